/*
 * Builds two sections of a coupon screen as lazy-list items: a category row and a coupon row. Both
 * rows share focus requesters passed in from outside, so focus can move between them and to a top
 * target. Each row tracks its own focus in remembered state and runs an effect keyed on that
 * state. The category row snaps to its first entry when it gains focus, while the coupon row
 * animates back to its first card when it loses focus. If there are no coupons, an empty-state
 * view takes the coupon row's place unless the detail dialog is showing.
 */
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyListState
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import androidx.compose.ui.focus.focusProperties
import androidx.tv.foundation.lazy.list.itemsIndexed

/**
 * Lazy-list item that holds the category row. The state lists, requesters, selected filter and
 * click callback are all forwarded unchanged to the row's content lambda.
 */
internal class CouponsSectionItem(
    private val categoryFR: FocusRequester,
    private val categoriesStateList: SnapshotStateList<String>,
    private val featuredCouponsStateList: SnapshotStateList<PriorityCoupons>,
    private val featureCouponFR: FocusRequester,
    private val focusRequesterTop: FocusRequester,
    private val couponsStateList: SnapshotStateList<PriorityCoupons>,
    private val couponFR: FocusRequester,
    private val focusRequsterEmptyButton: FocusRequester,
    private val selectedFilterState: MutableState<String>,
    private val onClickCategory: (String, Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        Spacer(modifier = Modifier.height(32.dp))

        // Remembered across recompositions, so the flag written by the focus listener survives and
        // can key the effect below.
        val isCouponListFocussed: MutableState<Boolean> = remember { mutableStateOf(false) }

        val scrollState: TvLazyListState = rememberTvLazyListState()

        // Has a fixed 34dp height. categoryFR is attached at row level, which makes this row the
        // target when other sections send focus up or left to the categories.
        TvLazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(34.dp)
                .focusRequester(categoryFR)
                .onFocusChanged(
                    CouponListFocusListener(isCouponListFocussed),
                )
                .bringIntoViewIfChildrenAreFocused(),
            state = scrollState,
            content = CouponsSectionCategoriesLambda(
                categoriesStateList = categoriesStateList,
                featuredCouponsStateList = featuredCouponsStateList,
                featureCouponFR = featureCouponFR,
                focusRequesterTop = focusRequesterTop,
                couponsStateList = couponsStateList,
                couponFR = couponFR,
                focusRequsterEmptyButton = focusRequsterEmptyButton,
                selectedFilterState = selectedFilterState,
                onClickCategory = onClickCategory,
            ),
        )

        // Re-run whenever the row gains or loses focus
        LaunchedEffect(key1 = isCouponListFocussed.value) {
            // Runs on both focus transitions, but the helper scrolls only when the flag is true.
            // So the row resets to its first category on entry and keeps its position when focus
            // leaves.
            scrollCouponsToTopIfFocused(
                isCouponListFocussed = isCouponListFocussed,
                scrollState = scrollState,
            )
        }
    }
}

/**
 * Lazy-list item for the coupon cards, or for the empty-state view when the coupon list is empty.
 */
internal class CouponsGridRow(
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
        // When the list is empty, nothing in this branch is composed, including the spacer. The
        // row's remembered focus flag and scroll state are then dropped.
        if (couponsStateList.isNotEmpty()) {
            Spacer(modifier = Modifier.height(24.dp))

            // Set from hasFocus only, so the flag is true while any card inside the row has focus.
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
                                    // Only the first card overrides left, sending focus to the
                                    // category row. The other cards keep default traversal to
                                    // their neighbours.
                                    left = when {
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
            // Keyed on the focus flag, so it restarts on each change. On losing focus, the row
            // animates back to its first card: after browsing to card 5 and leaving, card 0 is
            // shown on return.
            LaunchedEffect(key1 = isFocused.value) {
                if (!isFocused.value) {
                    lazyRowState.animateScrollToItem(0)
                }
            }

        } else if (!showCouponDetailDialogState.value) {
            // Shown only while the detail dialog is closed, and reachable from outside through
            // focusRequsterEmptyButton. With an empty list and the dialog open, this item renders
            // nothing.
            EmptyCouponsView(
                onClickHome,
                Modifier
                    .focusRequester(focusRequsterEmptyButton)
                    .focusProperties {
                        // Up from the empty-state view goes to the top requester.
                        up = focusRequesterTop
                    },
            )
        }
    }
}
