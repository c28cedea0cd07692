/*
 * Shows the featured coupons as one horizontally scrolling row inside a TV lazy list, with a
 * gradient backdrop and D-pad routing to the top and category requesters. The caller calls invoke
 * with the item scope. The row reads the coupon and category snapshot lists, so it recomposes when
 * they change. A remembered focus flag, set from the row's focus callback, keys an effect that
 * resets the scroll position. Clicks report the coupon and its one-based position through
 * onClickCoupon.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.itemsIndexed
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons

/**
 * "Featured" row — hidden entirely when there are no featured coupons.
 */
class CouponsSectionFeaturedItem(
    private val featuredCouponsStateList: SnapshotStateList<PriorityCoupons>,
    private val featureCouponFR: FocusRequester,
    private val focusRequesterTop: FocusRequester,
    private val categoriesStateList: SnapshotStateList<String>,
    private val categoryFR: FocusRequester,
    private val onClickCoupon: (PriorityCoupons, Int) -> Unit,
    private val dirty: Int,
) {

    /**
     * Being an operator, an instance can be called like a composable function from the lazy list's
     * item block.
     */
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        // The remembered flag and scroll state live inside this branch, so they leave composition
        // when the list empties, and a later refill starts unfocused and scrolled to the start.
        if (featuredCouponsStateList.isNotEmpty()) {
            val isFeaturedRowFocussed = remember { mutableStateOf(false) }
            val scrollState = androidx.tv.foundation.lazy.list
                .rememberTvLazyListState()
            TvLazyRow(
                modifier =
                    Modifier
                        .focusRequester(featureCouponFR)
                        .onFocusChanged {
                            // hasFocus covers a focused coupon card and isFocused covers the row
                            // itself, so moving between cards keeps the flag true.
                            isFeaturedRowFocussed.value = it.hasFocus || it.isFocused
                        }.height(176.dp)
                        .fillMaxWidth()
                        .background(
                            Brush.horizontalGradient(
                                colors =
                                    listOf(
                                        Color(0xFF304352),
                                        Color(0xFF40C7CC),
                                        Color(0xFF262930),
                                    ),
                            ),
                        ).padding(vertical = 16.dp)
                        .bringIntoViewIfChildrenAreFocused(),
                state = scrollState,
            ) {
                itemsIndexed(
                    items = featuredCouponsStateList,
                ) { idx, coupon ->
                    val paddingModifier =
                        if (idx == 0) {
                            // Only the first card gets the 56 dp leading inset; later cards follow
                            // the previous card's spacer directly.
                            Modifier.padding(start = 56.dp)
                        } else {
                            Modifier
                        }
                    // The click position is idx + 1, so the first coupon is reported as 1 and the
                    // third as 3.
                    FeaturedCouponItem(
                        modifier =
                            paddingModifier.focusProperties {
                                // Up goes to the top requester; Down goes to the
                                // category row, or is cancelled when there are
                                // no categories.
                                up = focusRequesterTop
                                down = if (categoriesStateList.isEmpty()) {
                                    // Cancel stops the Down move, so focus stays on the current
                                    // coupon.
                                    FocusRequester.Cancel
                                } else {
                                    categoryFR
                                }
                            },
                        index = idx,
                        coupon = coupon,
                        onClick = { onClickCoupon(coupon, idx + 1) },
                    )
                    // A 12 dp gap follows every card, the last one included.
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }

            // Snap back to the first coupon whenever the featured row gains focus.
            LaunchedEffect(isFeaturedRowFocussed.value) {
                // The effect also restarts when the flag turns false, and this guard skips
                // scrolling in that case. For example, after leaving the row scrolled to the fifth
                // coupon, re-entering it brings coupon 0 back into view.
                if (isFeaturedRowFocussed.value) {
                    // scrollToItem jumps straight to the item, with no animation.
                    scrollState.scrollToItem(0)
                }
            }
        }
    }
}
