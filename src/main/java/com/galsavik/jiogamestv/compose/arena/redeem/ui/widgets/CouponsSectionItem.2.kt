package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.itemsIndexed
import androidx.tv.foundation.lazy.list.rememberTvLazyListState

import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons

/**
 * Renders the coupon row, or an empty view when the list is empty.
 */
internal class CouponsSectionItem(
    private val couponsStateList: SnapshotStateList<PriorityCoupons>,
    private val couponFR: FocusRequester,
    private val categoryFR: FocusRequester,
    private val onClickCoupon: (PriorityCoupons, Int) -> Unit,
    private val showCouponDetailDialogState: MutableState<Boolean>,
    private val onClickHome: () -> Unit,
    private val focusRequsterEmptyButton: FocusRequester,
    private val focusRequesterTop: FocusRequester
) {

    @Composable
    operator fun invoke(item: TvLazyListItemScope) {
        if (couponsStateList.isNotEmpty()) {
            // The top gap is added only when coupons exist. The empty view gets no spacer.
            Spacer(modifier = Modifier.height(24.dp))

            val isFocused = remember { mutableStateOf(false) }
            val lazyRowState = rememberTvLazyListState()

            TvLazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(couponFR)
                    .onFocusChanged { isFocused.value = it.hasFocus }
                    .bringIntoViewIfChildrenAreFocused(),
                state = lazyRowState,
                content = {
                    itemsIndexed(couponsStateList) { index, coupon ->
                        CouponItem(
                            modifier = Modifier
                                .focusProperties {
                                    left = when {
                                        // Only the first coupon sends Left to the category row.
                                        // The others keep default focus movement within the row.
                                        index == 0 -> categoryFR
                                        else -> FocusRequester.Default
                                    }
                                },
                            coupon = coupon,
                            onClick = {
                                onClickCoupon.invoke(coupon, index)
                            }
                        )
                    }
                }
            )
            // Keyed on focus, so this reruns on every focus change. When focus leaves the row,
            // including on first composition before it is focused, the row scrolls back to the
            // first coupon.
            LaunchedEffect(key1 = isFocused.value) {
                if (!isFocused.value) {
                    lazyRowState.animateScrollToItem(0)
                }
            }

        } else if (!showCouponDetailDialogState.value) {
            // The empty view appears only while no coupon detail dialog is shown.
            EmptyCouponsView(
                onClickHome,
                Modifier
                    .focusRequester(focusRequsterEmptyButton)
                    .focusProperties {
                        // Up from the empty button goes to focusRequesterTop.
                        up = focusRequesterTop
                    },
            )
        }
    }
}
