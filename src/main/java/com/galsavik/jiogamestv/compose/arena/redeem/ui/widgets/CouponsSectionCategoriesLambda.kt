/*
 * Emits one lazy-list item per category string, each drawn as a CategoryItem followed by a 16dp
 * spacer, with only the first item given 56dp start padding. Focus moving up from a category goes
 * to the featured coupons when there are any, else to the top requester. Focus moving down goes to
 * the coupon list when it has entries, else to the empty-state button. A click records the
 * category as the selected filter, then reports it with a one-based position.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListScope

import com.galsavik.jiogamestv.models.redeem.PriorityCoupons

/**
 * The lists and focus requesters are held by reference, so items built later read their current
 * contents.
 */
internal class CouponsSectionCategoriesLambda(
    private val categoriesStateList: SnapshotStateList<String>,
    private val featuredCouponsStateList: SnapshotStateList<PriorityCoupons>,
    private val featureCouponFR: FocusRequester,
    private val focusRequesterTop: FocusRequester,
    private val couponsStateList: SnapshotStateList<PriorityCoupons>,
    private val couponFR: FocusRequester,
    private val focusRequsterEmptyButton: FocusRequester,
    private val selectedFilterState: MutableState<String>,
    private val onClickCategory: (String, Int) -> Unit
) : Function1<TvLazyListScope, Unit> {
    override fun invoke(lazyListScope: TvLazyListScope) {
        // The item count is taken from the category list each time this scope content runs.
        return lazyListScope.items(
            count = categoriesStateList.size,
            // No content type is used; the item is only read.
            contentType = { index: Int ->
                categoriesStateList[index]
                null
            },
            itemContent = { index: Int ->
                val category = categoriesStateList[index]
                CategoryItem(
                    (if (index == 0)
                        Modifier.padding(start = 56.dp)
                    else Modifier).focusProperties(
                        remember<FocusProperties.() -> Unit>(
                            featuredCouponsStateList,
                            featureCouponFR,
                            focusRequesterTop,
                            couponsStateList,
                            couponFR,
                            focusRequsterEmptyButton
                        ) {
                            {
                                // The remembered lambda keeps the list itself and checks emptiness
                                // whenever it runs, so it follows a featured list that fills in
                                // later.
                                up = if (featuredCouponsStateList.isNotEmpty()) {
                                    featureCouponFR
                                } else {
                                    focusRequesterTop
                                }

                                // With zero coupons, down-focus lands on focusRequsterEmptyButton
                                // instead.
                                down = if (couponsStateList.isNotEmpty()) {
                                    couponFR
                                } else {
                                    focusRequsterEmptyButton
                                }
                            }
                        }
                    ),
                    category,
                    selectedFilterState.value,
                    remember(selectedFilterState, category, onClickCategory, index) {
                        {
                            // The filter is written before the callback, so onClickCategory
                            // reading selectedFilterState sees the clicked category.
                            selectedFilterState.value = category
                            // The position is one-based: clicking the first category, index 0,
                            // passes 1.
                            onClickCategory(category, index + 1)
                        }
                    }
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        )
    }
}
