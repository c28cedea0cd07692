/*
 * Shows the coupon redemption section of a TV screen: a shimmer placeholder while the coupon
 * request is loading, otherwise a vertical TV list with a featured row, a category row and a
 * coupon grid. CouponsSection copies each ApiResult it receives into remembered snapshot lists
 * inside an effect keyed on that result, and the three rows read those lists rather than the
 * response. The lists, the selected filter string and three local focus requesters are handed to
 * the row builders together with the caller's top and empty-button requesters. EmptyCouponsView is
 * the no-coupons placeholder, and the preview renders the shimmer.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.Text
import app.common.data.ApiResult
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.RoundedGreenButton
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.models.redeem.RewardCouponsModel
import kotlinx.coroutines.delay

/**
 * Top-level constant, so it is visible to the whole package as TAG. It is the log tag for the
 * response effect's debug output.
 */
const val TAG = "CouponsSection"

/**
 * The response is observed through a State, so each new ApiResult recomposes this function and
 * restarts the effect below. The lists the rows read change only in that effect. The filter state
 * is shared with the category row, which receives it along with onClickCategory.
 */
@Composable
fun CouponsSection(
    couponResponseState: State<ApiResult<RewardCouponsModel>>,
    showCouponDetailDialogState: MutableState<Boolean>,
    focusRequesterTop: FocusRequester,
    focusRequsterEmptyButton: FocusRequester,
    onClickCoupon: (PriorityCoupons, Int) -> Unit,
    onClickHome: () -> Unit,
    onClickCategory: (String, Int) -> Unit
) {
    // Starts false, so the first composition shows the list, not the shimmer, until the effect
    // sees a Loading result.
    val isLoading = remember { mutableStateOf(false) }
    // Holds priority coupons, or promoted coupons when there are no priority coupons, and only
    // when the filter is "All".
    val featuredCouponsStateList = remember { mutableStateListOf<PriorityCoupons>() }
    // Holds the featured coupons first, then the regular coupons, so featured ones appear in the
    // grid too.
    val couponsStateList = remember { mutableStateListOf<PriorityCoupons>() }
    // Gets "All" at index 0 whenever the response has any categories; it stays empty when the
    // response has none.
    val categoriesStateList = remember { mutableStateListOf<String>() }
    // Compared as the literal "All" to decide whether featured coupons are rebuilt and whether the
    // featured shimmer is drawn.
    val selectedFilterState = remember { mutableStateOf("All") }

    // These three requesters are created once per composition of this section and shared across
    // the rows, so one row can hold a requester that belongs to another.
    val categoryFR = remember { FocusRequester() }
    val couponFR = remember { FocusRequester() }
    val featureCouponFR = remember { FocusRequester() }

    val couponsResponse = couponResponseState.value
    // Keyed on the result value, so it reruns only when a result that is not equal to the previous
    // one arrives. Inside, it reads couponResponseState.value again instead of the captured key.
    LaunchedEffect(couponsResponse) {
        Log.d(TAG, "couponsResponse: ${couponResponseState.value}")
        Log.d(TAG, "selectedFilter: ${selectedFilterState.value}")
        when (couponResponseState.value) {
            is ApiResult.Success -> {
                val response = couponResponseState.value
                // Example for "All": priority [A,B], promoted [C], categories [Food], coupons [D]
                // gives featured [A,B], grid [A,B,D] and categories [All,Food]. With no priority
                // coupons, promoted takes their place: featured [C], grid [C,D].
                if (selectedFilterState.value == "All") {
                    categoriesStateList.clear()
                    couponsStateList.clear()
                    featuredCouponsStateList.clear()
                    val priorityCoupons = response.data?.priorityCoupons
                    val promotedCoupons = response.data?.promotedCoupons
                    val categories = response.data?.categories
                    val coupons = response.data?.coupons

                    // Priority and promoted coupons are exclusive; promoted ones are ignored
                    // whenever priority ones exist.
                    if (!priorityCoupons.isNullOrEmpty()) {
                        featuredCouponsStateList.addAll(priorityCoupons)
                        couponsStateList.addAll(priorityCoupons)
                    } else if (!promotedCoupons.isNullOrEmpty()) {
                        featuredCouponsStateList.addAll(promotedCoupons)
                        couponsStateList.addAll(promotedCoupons)
                    }

                    if (!categories.isNullOrEmpty()) {
                        categoriesStateList.add(0, "All")
                        categoriesStateList.addAll(categories)
                    }

                    if (!coupons.isNullOrEmpty()) {
                        couponsStateList.addAll(coupons)
                    }
                } else {
                    categoriesStateList.clear()
                    couponsStateList.clear()
                    featuredCouponsStateList.clear()
                    val categories = response.data?.categories
                    val coupons = response.data?.coupons
                    if (!categories.isNullOrEmpty()) {
                        categoriesStateList.add(0, "All")
                        categoriesStateList.addAll(categories)
                    }
                    if (!coupons.isNullOrEmpty()) {
                        couponsStateList.addAll(coupons)
                    }
                }
                // Cleared only after the lists are filled, so the list branch first composes with
                // complete data.
                isLoading.value = false
            }

            is ApiResult.Loading -> {
                isLoading.value = true
            }

            is ApiResult.Error -> {
                // The lists are not cleared on error, so whatever the last success loaded stays on
                // screen.
                isLoading.value = false
            }
        }
    }

    // Emitted into the caller's layout ahead of both branches, so the 24dp gap stays while
    // loading.
    Spacer(modifier = Modifier.height(24.dp))
    if (isLoading.value) {
        // The filter is passed so the featured shimmer is skipped when a category is selected,
        // matching the empty featured row.
        CouponsSectionShimmer(selectedFilterState.value)
    } else {
        TvLazyColumn(
            modifier = Modifier.bringIntoViewIfChildrenAreFocused(),
        ) {
            // Each row builder is called with its arguments, and the value it returns is invoked
            // with this item scope.
            item {
                CouponsSectionFeaturedItem(featuredCouponsStateList,featureCouponFR,focusRequesterTop,categoriesStateList,categoryFR,onClickCoupon, 0)(this)
            }
            // Category Header Row
            item {
                CouponsSectionItem(categoryFR,categoriesStateList,featuredCouponsStateList,featureCouponFR,focusRequesterTop,couponsStateList,couponFR,focusRequsterEmptyButton,selectedFilterState,onClickCategory)(this)
            }
            item {
                CouponsGridRow(couponsStateList,couponFR,categoryFR, onClickCoupon,showCouponDetailDialogState,onClickHome, focusRequsterEmptyButton,focusRequesterTop)(this)
            }
        }
        // Keyed on Unit inside the non-loading branch, so it runs each time loading ends and the
        // list re-enters composition. The 100ms delay lets the rows attach their requesters.
        // requestFocus throws when a requester is not attached, and the catch discards that.
        // Featured coupons take focus first, then the grid. After a category switch the featured
        // list is empty, so the grid gets focus.
        LaunchedEffect(Unit) {
            delay(100)
            try {
                if (featuredCouponsStateList.isNotEmpty()) {
                    featureCouponFR.requestFocus()
                } else if (couponsStateList.isNotEmpty()) {
                    couponFR.requestFocus()
                }
            } catch (_: Exception) {}
        }
    }
}

/**
 * Placeholder laid out like the three real rows: featured cards, category pills, then coupon
 * cards. Each row keeps the same 56dp start inset.
 */
@Composable
fun CouponsSectionShimmer(selectedFilter: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Featured coupons shimmer - only show for "All" filter
        if (selectedFilter == "All") {
            // Padding comes after the background, so the gradient covers the padded area. 176dp
            // minus 2×16dp padding leaves exactly the 144dp card height.
            var modifier = Modifier
                .height(176.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFF050505),
                            Color(0x80141414),
                            Color(0x00141414L)
                        )
                    )
                ).padding(vertical = 16.dp)

            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(56.dp))
                Box(
                    modifier = Modifier
                        .width(272.dp)
                        .height(144.dp)
                        .shimmerEffect(RoundedCornerShape(12.dp))
                )
                Spacer(modifier = Modifier.width(12.dp))
                Box(
                    modifier = Modifier
                        .width(272.dp)
                        .height(144.dp)
                        .shimmerEffect(RoundedCornerShape(12.dp))
                )
                Spacer(modifier = Modifier.width(12.dp))
                Box(
                    modifier = Modifier
                        .width(272.dp)
                        .height(144.dp)
                        .shimmerEffect(RoundedCornerShape(12.dp))
                )
            }
        }
        Spacer(modifier = Modifier.height(32.dp))

        // Category header shimmer
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(56.dp))
            // Four pills, each followed by a 16dp spacer, including the last one.
            repeat(4) {
                Box(
                    modifier = Modifier
                        .width(106.dp)
                        .height(32.dp)
                        .background(Color(0xFF2B2B2B), RoundedCornerShape(16.dp))
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        Spacer(modifier = Modifier.height(24.dp))

        // Grid shimmer
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(56.dp))
            // Six cards at 128dp plus a 12dp spacer each, after the 56dp inset: 56 + 6×140 = 896dp
            // of row width.
            repeat(6) {
                // Padding comes before the size, so the grey 204dp card sits above a 20dp
                // transparent gap, 224dp in all. Clip and background apply only to the 204dp area.
                Box(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .width(128.dp)
                        .height(204.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFF2B2B2B))
                ) {
                    Column(
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The button row below fills the card's 128dp, so the outer column is
                        // 128dp wide. This 112dp column is centered in it with 8dp on each side.
                        Column(
                            modifier = Modifier.width(112.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(8.dp))
                            Box(
                                modifier = Modifier
                                    .width(52.dp)
                                    .height(8.dp)
                                    .shimmerEffect(RoundedCornerShape(16.dp))
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Box(
                                modifier = Modifier
                                    .width(112.dp)
                                    .height(112.dp)
                                    .shimmerEffect(RoundedCornerShape(8.dp))
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Box(
                                modifier = Modifier
                                    .width(85.dp)
                                    .height(8.dp)
                                    .shimmerEffect(RoundedCornerShape(16.dp))
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Box(
                                modifier = Modifier
                                    .width(96.dp)
                                    .height(8.dp)
                                    .shimmerEffect(RoundedCornerShape(16.dp))
                            )
                        }
                        // Button shimmer
                        Row(
                            modifier = Modifier
                                .height(32.dp)
                                .fillMaxWidth()
                                .background(Color(0x80595959)),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .width(100.dp)
                                    .height(15.dp)
                                    .shimmerEffect(RoundedCornerShape(16.dp))
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
    }
}

/**
 * Placeholder for an empty coupon list. The caller supplies the button modifier so it can attach
 * focus handling. Align(Center) on the column overrides the box's TopStart alignment, which
 * centers the content horizontally across the full width.
 */
@Composable
fun EmptyCouponsView(onClickHome: () -> Unit,buttonModifier: Modifier) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.align(Alignment.Center), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(
                modifier = Modifier.height(
                    76.dp
                )
            )
            Image(
                painter = painterResource(id = R.drawable.ic_empty_coupons
                ),
                contentDescription = "No Coupons",
                modifier = Modifier
                    .width(60.dp)
                    .height(60.dp)
            )
            Spacer(
                modifier = Modifier.height(
                    24.dp
                )
            )
            Text(
                text = "No Coupons Available",
                color = Color(0xFFFFFFFF),
                fontSize = 12.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier.height(
                    8.dp
                )
            )
            Text(
                text = "There are no coupons available currently",
                color = Color(0xC7FFFFFF),
                fontSize = 9.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier.height(
                    20.dp
                )
            )
            // The caller's modifier comes first and the fixed 64×24dp size is added after it. The
            // content lambda passed is empty.
            RoundedGreenButton(modifier = buttonModifier.width(64.dp).height(24.dp), onClick = onClickHome, content = {})
        }
    }
}


/**
 * The 1080dp width leaves room for the 896dp grid shimmer. The "All" filter makes the featured
 * shimmer row appear.
 */
@Preview(widthDp = 1080)
@Composable
fun PreviewCouponShimmer() {
    CouponsSectionShimmer("All")
}
