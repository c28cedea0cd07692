/*
 * Jumps a TV lazy list back to its first item, without animation, but only while the given focus
 * flag is set.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.runtime.MutableState
import androidx.tv.foundation.lazy.list.TvLazyListState

internal suspend fun scrollCouponsToTopIfFocused(
    isCouponListFocussed: MutableState<Boolean>,
    scrollState: TvLazyListState,
) {
    if (isCouponListFocussed.value) {
        scrollState.scrollToItem(0)
    }
}
