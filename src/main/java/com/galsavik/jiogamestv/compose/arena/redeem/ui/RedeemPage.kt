/*
 * Shows the redeem shop screen: a header, a toolbar with a rewards button and a crowns balance
 * button, and a coupon section below them. Tapping a coupon stores it and opens a detail dialog.
 * The dialog gets the coupon along with the check, redeem and balance states and the buy and
 * balance callbacks. Request results live in the caller's State objects. This screen only holds
 * the chosen coupon and whether the dialog is open. Closing the dialog calls resetResultStates, so
 * the next coupon's dialog does not show stale results.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.tv.material3.Text
import analytics.Tracker
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets.CouponDetailDialog
import com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets.CouponsSection
import com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets.CrownsButton
import com.galsavik.jiogamestv.compose.common.RoundedGreenButton
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.models.redeem.RedeemCheckResponse
import com.galsavik.jiogamestv.models.redeem.RedeemCouponResponse
import com.galsavik.jiogamestv.models.redeem.RewardCouponsModel
import app.games.model.AppEconomyAccountBalanceResponse
import kotlinx.coroutines.delay
import app.common.data.ApiResult

/**
 * The four State parameters are only read here and passed down; the caller owns them and updates
 * them. The check and redeem states may hold null, so consumers must handle an empty result.
 * Navigation, category selection and buying go through the supplied controller and callbacks.
 */
@Composable
fun RedeemPage(
    accountBalanceState: State<ApiResult<AppEconomyAccountBalanceResponse>>,
    couponListState: State<ApiResult<RewardCouponsModel>>,
    couponCheckState: State<ApiResult<RedeemCheckResponse>?>,
    redeemCouponState: State<ApiResult<RedeemCouponResponse>?>,
    navController: NavHostController,
    tracker: Tracker,
    buyCoupon: (PriorityCoupons, Int) -> Unit,
    getAccountBalance: () -> Unit,
    onCategorySelected: (String, Int) -> Unit,
    resetResultStates: () -> Unit
) {
    val context = LocalContext.current
    // This requester has two uses: first-composition focus, and the focusRequesterTop argument of
    // CouponsSection, which lets the coupon area point back up to the toolbar button.
    val myRewardsFR = remember { FocusRequester() }
    val crownsFocusRequester = remember { FocusRequester() }
    // It is kept with remember, so it survives recomposition but is lost if the composable leaves
    // the composition. It is set only by the coupon click handler.
    var selectedCoupon by remember { mutableStateOf<PriorityCoupons?>(null) }
    // It is held as a MutableState object rather than a delegated var because the same object is
    // handed to CouponsSection. That lets the section read or change the dialog's visibility
    // directly.
    val showCouponDetailDialog = remember { mutableStateOf(false) }
    val couponCardFocusRequester = remember { FocusRequester() }

    // The dialog appears only when the flag is true and a coupon has been chosen. The click
    // handler sets selectedCoupon before raising the flag, so by the time the dialog is shown it
    // has a coupon. If the flag were true with no coupon, nothing would render.
    if (showCouponDetailDialog.value) {
        selectedCoupon?.let { coupon ->
            CouponDetailDialog(
                coupon = coupon,
                buyCoupon = buyCoupon,
                couponCheckState = couponCheckState,
                redeemCouponState = redeemCouponState,
                navController = navController,
                getAccountBalance = getAccountBalance,
                accountBalanceState = accountBalanceState,
                onDismissRequest = {
                    showCouponDetailDialog.value = false
                    resetResultStates()
                },
                tracker = tracker
            )
        }
    }

    // Main content
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF141414))
    ) {
        // Header text at top right
        Text(
            text = "Redeem Shop",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    start = 0.dp,
                    top = 28.dp,
                    end = 56.dp
                ),
            fontFamily = jioboldfont,
            fontSize = 12.sp,
            color = Color(0xC7FFFFFF),
            textAlign = TextAlign.End
        )

        // The header Text is drawn directly in the Box, aligned to the top end, so it overlays
        // this Column instead of taking space in it. That is why the toolbar row needs its own 74
        // dp top padding to sit below the header.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Navigation Toolbar
            Row(
                modifier = Modifier.padding(start = 56.dp, top = 74.dp, end = 0.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This button holds myRewardsFR, so it receives the initial focus and is the
                // target CouponsSection gets as its top focus requester.
                RoundedGreenButton(
                    modifier = Modifier
                        .width(78.dp)
                        .height(24.dp)
                        .focusRequester(myRewardsFR)
                        .focusProperties {

                        },
                    onClick = {
                        navController.navigate(ArenaScreens.MyRewards.route)
                    }
                ) {
                    Text(text = "My Rewards")
                }
                Spacer(modifier = Modifier.width(12.dp))

                // This button takes the same accountBalanceState that the dialog uses, so a
                // balance refresh triggered from the dialog also reaches it.
                CrownsButton(
                    onClick = {
                        navController.navigate(ArenaScreens.MyWalletScreen.route)
                    },
                    modifier = Modifier.focusRequester(crownsFocusRequester),
                    accountBalanceState = accountBalanceState
                )

                // Move focus to the rewards button shortly after the first composition
                LaunchedEffect(Unit) {
                    // LaunchedEffect(Unit) runs once each time this screen enters composition. The
                    // short delay lets the requester attach to its button before requestFocus is
                    // called, because calling requestFocus on an unattached FocusRequester throws
                    // in Compose.
                    delay(50)
                    myRewardsFR.requestFocus()
                }
            }

            // Coupons Section
            CouponsSection(
                couponResponseState = couponListState,
                showCouponDetailDialogState = showCouponDetailDialog,
                focusRequesterTop = myRewardsFR,
                focusRequsterEmptyButton = couponCardFocusRequester,
                onClickCoupon = { coupon, position ->
                    selectedCoupon = coupon
                    showCouponDetailDialog.value = true

                    tracker.insertAnalyticsData(
                        "",
                        "",
                        "ar_ci",
                        "Coupon Icon",
                        coupon.planId,
                        position.toString(),
                        "",
                        "",
                        "Sliders",
                        "clk"
                    )
                },
                onClickHome = {
                    navController.navigate(ArenaScreens.ArenaHomeScreen.route)
                },
                onClickCategory = { categoryId, position ->
                    onCategorySelected(categoryId, position)
                }
            )
        }
    }
}
