/*
 * Selection callback for DetailsModel items. It flags whether index 0 is the one focused, copies
 * the response's view_type into selectedViewType, and stores the item in imageSelected.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.runtime.MutableState

import com.galsavik.jiogamestv.models.homepage.DetailsModel

import kotlin.jvm.internal.Ref

internal class HomeTestPageItemSelectedHandler(
    val isFocusedFirstIndex: MutableState<Boolean>,
    val selectedViewType: MutableState<Int>,
    val homeResponse: com.galsavik.jiogamestv.models.homepage.HomeResponseModel,
    val imageSelected: MutableState<DetailsModel?>
) : Function2<DetailsModel, Int, Unit> {
    override fun invoke(item: DetailsModel, it: Int) {
        if (it == 0) {
            isFocusedFirstIndex.value = true
        } else {
            isFocusedFirstIndex.value = false
        }
        // Both states are written on every call, even when the same item is selected again.
        selectedViewType.value = homeResponse.view_type
        imageSelected.value = item
    }
}
