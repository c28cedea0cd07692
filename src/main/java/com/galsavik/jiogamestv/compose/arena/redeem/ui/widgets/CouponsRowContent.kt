/*
 * Supplies the content of a horizontal TV lazy list, with one coupon card for each entry of a
 * snapshot-backed list and a fixed gap after each card. From any card, focus goes up to the
 * category row and never down. A click reports the coupon with a 1-based position, so the first
 * card reports 1.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListScope

import com.galsavik.jiogamestv.models.redeem.PriorityCoupons

internal class CouponsRowContent(
    private val couponsStateList: SnapshotStateList<PriorityCoupons>,
    private val categoryFR: FocusRequester,
    private val onClickCoupon: (PriorityCoupons, Int) -> Unit,
) : (TvLazyListScope) -> Unit {
    override fun invoke(scope: TvLazyListScope) {
        // The count is read from the snapshot list each time this runs, so the items follow
        // additions and removals. No key is given, so items are tracked by position.
        scope.items(
            count = couponsStateList.size,
            key = null,
            contentType = {
                val coupon = couponsStateList[it]
                null
            },
            itemContent = {
                val currentItem = couponsStateList[it]
                val startPadding = if (it == 0) Modifier.padding(start = 56.dp) else Modifier
                CouponItem(
                    modifier = startPadding.focusProperties {
                        // Pressing up from any card jumps to the category row's requester. Down is
                        // cancelled, so focus stays in this row.
                        up = categoryFR
                        down = FocusRequester.Cancel
                    },
                    coupon = currentItem,
                    onClick = { onClickCoupon.invoke(currentItem, it + 1) },
                )
                Spacer(modifier = Modifier.width(width = 12.dp))
            },
        )
    }
}
