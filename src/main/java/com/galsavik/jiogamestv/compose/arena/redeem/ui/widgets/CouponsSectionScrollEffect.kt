/*
 * Jumps the list to its first item at zero offset only while the category row is focused.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.runtime.MutableState
import androidx.tv.foundation.lazy.list.TvLazyListState

suspend fun scrollToTopWhenCategoryFocused(
    isCategoryRowFocussed: MutableState<Boolean>,
    scrollState: TvLazyListState
) {
    if (isCategoryRowFocussed.value)
        scrollState.scrollToItem(0, 0)
}
