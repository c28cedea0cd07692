/*
 * Focus callback for DetailsModel items. The shared isFocusedFirstIndex state becomes true when
 * index 0 gains focus and false for any other index; for example, focusing index 3 clears it.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.runtime.MutableState

import com.galsavik.jiogamestv.models.homepage.DetailsModel

import kotlin.jvm.internal.Ref

internal class HomeTestPageFocusFirstItemHandler(
    val isFocusedFirstIndex: MutableState<Boolean>
) : Function2<DetailsModel, Int, Unit> {
    override fun invoke(
        item: DetailsModel,
        it: Int
    ) {
        if (it == 0) {
            isFocusedFirstIndex.value = true
        } else {
            isFocusedFirstIndex.value = false
        }
    }
}
