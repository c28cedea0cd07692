/*
 * Callback that records in Compose state whether the latest reported index is zero; the item
 * argument is ignored.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class FirstIndexFocusSetter(private val isFocusedFirstIndex: MutableState<Boolean>) :
    Lambda<Unit>(2), Function2<Any, Int, Unit> {
    override fun invoke(item: Any, i: Int) {
        // Any other index, negative ones included, sets the flag to false.
        if (i == 0) {
            isFocusedFirstIndex.value = true
        } else {
            isFocusedFirstIndex.value = false
        }
    }
}
