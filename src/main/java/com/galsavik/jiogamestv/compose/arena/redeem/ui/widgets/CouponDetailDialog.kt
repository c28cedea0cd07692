/*
 * Shows a coupon's detail dialog and follows its redemption through two API result states that the
 * caller supplies. The body is drawn by CouponDetailDialogContent, which receives the buy
 * callback, the balance state and the shared flags for processing, confirmation and terms. Effects
 * keyed on the check and redeem state values toggle the processing flag. On an error, or on a
 * redeem success, they also swap the detail dialog for RedeemResultDialog. Every exit from the
 * result dialog clears the result flags and calls onDismissRequest, and two of those exits then
 * navigate to another arena screen.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import analytics.Tracker
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.common.RoundedCutoutShape
import com.galsavik.jiogamestv.compose.rewards.TncDialog
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.models.redeem.RedeemCheckResponse
import com.galsavik.jiogamestv.models.redeem.RedeemCouponResponse
import app.common.data.ApiResult
import kotlinx.coroutines.delay
import app.games.model.AppEconomyAccountBalanceResponse

/**
 * The caller owns the network work: it supplies buyCoupon and getAccountBalance and hands back
 * their outcomes through couponCheckState, redeemCouponState and accountBalanceState, which this
 * dialog only reads.
 */
@Composable
fun CouponDetailDialog(
    coupon: PriorityCoupons,
    buyCoupon: (PriorityCoupons, Int) -> Unit,
    couponCheckState: State<ApiResult<RedeemCheckResponse>?>,
    redeemCouponState: State<ApiResult<RedeemCouponResponse>?>,
    navController: NavHostController,
    getAccountBalance: () -> Unit,
    accountBalanceState: State<ApiResult<AppEconomyAccountBalanceResponse>>,
    onDismissRequest: () -> Unit,
    tracker: Tracker,
) {
    // Read again on every recomposition and passed straight into the content; they are not
    // remembered.
    var tnc = coupon.tnc
    var validity = coupon.expiryDate
    // Uses pointValue unless it is zero, then burnValue. For example, pointValue 0 and burnValue
    // 10 gives 10, while pointValue 25 gives 25 whatever burnValue is.
    var amount = remember(coupon) {
        if (coupon.pointValue == 0) {
            coupon.burnValue
        } else {
            coupon.pointValue
        }
    }
    // Every piece of state here is keyed on coupon, so passing a different coupon starts with
    // fresh flags and new focus requesters.
    val showTnc = remember(coupon) { mutableStateOf(false) }
    val url = remember(coupon) { mutableStateOf("") }
    val showConfirmation = remember(coupon) { mutableStateOf(false) }
    val spendButtonFR = remember(coupon) { FocusRequester() }
    val yesButtonFR = remember(coupon) { FocusRequester() }
    val isProcessing = remember(coupon) { mutableStateOf(false) }
    // Null means no result yet; the result dialog reads null as false.
    val maxCapReached = remember(coupon) { mutableStateOf<Boolean?>(null) }
    val buyCouponSuccessful = remember(coupon) { mutableStateOf<Boolean?>(null) }
    val showRedeemResultDialog = remember(coupon) { mutableStateOf(false) }

    // Restarts whenever the check result changes. A Success here sets nothing, so the result
    // dialog opens only from a check error or from the redeem state below.
    LaunchedEffect(couponCheckState.value) {
        when (val couponCheck = couponCheckState.value) {
            is ApiResult.Error -> {
                buyCouponSuccessful.value = false
                // Any error message containing "maxCap" in any letter case, such as "MAXCAP
                // exceeded", marks the failure as a cap limit rather than a general failure.
                maxCapReached.value = couponCheck.message.contains(
                    "maxCap", ignoreCase = true
                )
                showRedeemResultDialog.value = true
                isProcessing.value = false
            }

            is ApiResult.Loading -> {
                isProcessing.value = true
            }

            else -> {

            }
        }
    }

    // A redeem error always reports a general failure with the cap flag cleared, unlike the check
    // error above.
    LaunchedEffect(redeemCouponState.value) {
        when (redeemCouponState.value) {
            is ApiResult.Error -> {
                isProcessing.value = false
                buyCouponSuccessful.value = false
                maxCapReached.value = false
                showRedeemResultDialog.value = true
            }

            is ApiResult.Loading -> {
                isProcessing.value = true
            }

            is ApiResult.Success -> {
                isProcessing.value = false
                // Refreshes the balance before the success result is shown, so the caller's
                // balance state reflects the spent amount.
                getAccountBalance()
                buyCouponSuccessful.value = true
                maxCapReached.value = false
                showRedeemResultDialog.value = true
            }

            else -> {

            }
        }
    }

    // Closing the terms dialog also clears the stored URL.
    if (showTnc.value) {
        TncDialog(
            url.value,
            Modifier,
            { showTnc.value = false; url.value = "" },
        )
    }

    // The result dialog replaces the detail dialog rather than stacking on it, so the detail
    // dialog and its focus effects leave composition while a result is shown.
    if (showRedeemResultDialog.value) {
        val isSuccess = buyCouponSuccessful.value ?: false
        val isMaxCapReached = maxCapReached.value ?: false
        // The three callbacks go, in order, to EarnCrownsScreen, to MyRewards, and to a plain
        // close. Each one resets the tri-state flags to null before dismissing.
        RedeemResultDialog(
            coupon,
            isSuccess,
            isMaxCapReached,
            tracker,
            {
                showRedeemResultDialog.value = false
                buyCouponSuccessful.value = null
                maxCapReached.value = null
                onDismissRequest()
                navController.navigate(ArenaScreens.EarnCrownsScreen.route)
            },
            {
                showRedeemResultDialog.value = false
                buyCouponSuccessful.value = null
                maxCapReached.value = null
                onDismissRequest()
                navController.navigate(ArenaScreens.MyRewards.route)
            },
            {
                showRedeemResultDialog.value = false
                buyCouponSuccessful.value = null
                maxCapReached.value = null
                onDismissRequest()
            }
        )
    } else {
        // Dismissing the detail dialog clears the same flags as the result dialog's close action.
        Dialog(
            onDismissRequest = {
                showRedeemResultDialog.value = false
                buyCouponSuccessful.value = null
                maxCapReached.value = null
                onDismissRequest()
            },
        ) {
            // Kept inside the dialog content, so it starts again at 0 each time the dialog is
            // shown. The content writes the separator's offset here; the cutout follows it once
            // it is laid out, and there is none before.
            val separatorOffset = remember { mutableStateOf(0f) }
            // An offset of exactly 0 counts as not yet measured, so no cutout is passed until the
            // separator has been laid out.
            val cutoutOffset = separatorOffset.value.takeIf { it != 0f }
            Card(
                modifier = Modifier
                    .width(272.dp),
                shape = RoundedCutoutShape(
                    cutoutOffset,
                    12.dp,
                    60f
                ),
                backgroundColor = Color(0xFF2B2B2B),
            ) {
                // the dialog's body (details, Spend / Yes / No, terms) is CouponDetailDialogContent; the card was drawn empty
                CouponDetailDialogContent(
                    separatorOffset, showConfirmation, amount, coupon, validity, yesButtonFR, spendButtonFR,
                    tracker, accountBalanceState, buyCoupon, isProcessing, url, tnc, showTnc,
                )
            }
        }

        // Focus the spend button once the dialog is shown
        LaunchedEffect(Unit) {
            // Waits 100 ms so the spend button can compose and attach its requester before focus
            // is asked for. The effect sits in the else branch, so it runs again each time the
            // detail dialog comes back.
            delay(100)
            spendButtonFR.requestFocus()
        }

        // Runs again each time the confirmation flag flips; focus moves only when it turns true,
        // after the same 100 ms wait.
        LaunchedEffect(showConfirmation.value) {
            if (showConfirmation.value) {
                delay(100)
                yesButtonFR.requestFocus()
            }
        }
    }

}

/**
 * Builds a sample PriorityCoupons from positional constructor arguments, with several fields
 * holding the literal text "null" rather than a null value.
 */
@Preview
@Composable
fun PreviewCouponDetailDialog() {
    PriorityCoupons(
        0,
        "https://shop.example/collections/neckbands?utm_source=app&utm_medium=cpc&utm_campaign=tracker_{camp_id}_NCBND55_March&click_id={click_id}",
        10,
        10,
        "null",
        "null",
        "Others",
        "browser",
        0,
        "https://shop.example/collections/neckbands?utm_source=app&utm_medium=cpc&utm_campaign=tracker_{camp_id}_NCBND55_March&click_id={click_id}",
        "unltd",
        "",
        "https://short.example/v/I347",
        0,
        "null",
        0,
        "Get upto 55% OFF on all neckbands",
        "SampleBrand",
        "xp",
        false,
        "2024-04-15T18:29:59.000Z",
        false,
        false,
        false,
        true,
        true,
        true,
        "https://coupons.example/click?campaign_id=347&pub_rfid={Click_BuName}&p2={couponassign_id}&p3={dist_business}&p4={dist_programname}&p5={AchievementName}",
        "https://cdn.example/coupon/logo/jcn_i-0621444a-99ed-47ea-8c68-b04a9725fb75.png",
        "<p>Steps to Redeem:</p><ol><li><p>Click on Generate Code/Redeem to avail the offer</p></li><li><p>Go to the curated link</p></li><li><p>Select the products of your choice and add them to the cart.</p></li><li><p>Proceed to checkout and apply your coupon code in the 'Discount Code' field.</p></li></ol><p></p>",
        "null",
        "null",
        0,
        "SAMPLECODE24",
        0,
        0,
        "null",
        "null",
        "https://coupons.example/click?campaign_id=347&pub_rfid={Click_BuName}&p2={couponassign_id}&p3={dist_business}&p4={dist_programname}&p5={AchievementName}",
        "samplebrand",
        "active",
        "null",
        "https://coupons.example/termsandconditions/jcn_SAMPLECODE24.html",
        "https://cdn.example/coupon/logo/jcn_i-e92a2850-c4a0-43e2-b7ad-7a1b32250785.png",
    )
}
