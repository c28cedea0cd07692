/*
 * Focus callback for items of any type. It sets the shared flag to true only when the focused
 * index is 0, and to false for every other index.
 */
package com.galsavik.jiogamestv.compose.home

internal class HomeTestPageFocusFirstItemAnyHandler(
    val isFocusedFirstIndex: androidx.compose.runtime.MutableState<Boolean>
) : Function2<Any, Int, Unit> {
    override fun invoke(
        item: Any,
        it: Int
    ) {
        if (it == 0) {
            isFocusedFirstIndex.value = true
        } else {
            isFocusedFirstIndex.value = false
        }
    }
}
