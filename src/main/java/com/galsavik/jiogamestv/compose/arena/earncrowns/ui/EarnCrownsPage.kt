/*
 * Renders a crowns screen with an account balance, a weekly login streak and daily rewarded ads,
 * built from State holders and lambdas supplied by the caller. EarnCrownsPage never fetches data
 * itself: it calls the passed lambdas and reacts to the resulting State changes through three
 * LaunchedEffect blocks. Those effects set local flags that choose between a progress spinner, the
 * section column, a streak result dialog and toasts. Two private helpers send click events to the
 * Tracker when a streak claim or a daily ad is tapped.
 */
package com.galsavik.jiogamestv.compose.arena.earncrowns.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.tv.material3.Text

import analytics.Tracker

import app.common.data.ApiResult
import app.games.model.AppEconomyAccountBalanceResponse
import app.games.model.AppEconomyStreakBalanceResponse
import app.games.model.AppEconomySwipeCardResponse
import app.games.model.CurrentBalance
import app.games.model.CurrentStreak

import toast.ToastUtils

import com.galsavik.jiogamestv.compose.arena.earncrowns.RewardedAdState
import com.galsavik.jiogamestv.compose.arena.earncrowns.ui.widgets.CrownBalanceSection
import com.galsavik.jiogamestv.compose.arena.earncrowns.ui.widgets.DailyRewardsSection
import com.galsavik.jiogamestv.compose.arena.earncrowns.ui.widgets.DailyStreakResultDialog
import com.galsavik.jiogamestv.compose.arena.earncrowns.ui.widgets.WeeklyStreakSection
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.db.RewardedAdsModel
import com.galsavik.jiogamestv.util.getErrorMessage

/**
 * Every State parameter is only read here, so any new data or ad status must come from the caller;
 * the lambda parameters are the page's only way to ask for it.
 */
@Composable
fun EarnCrownsPage(
    streakDataState: State<ApiResult<AppEconomyStreakBalanceResponse>>,
    accountBalanceState: State<ApiResult<AppEconomyAccountBalanceResponse>>,
    dailyRewardedAdsState: State<List<RewardedAdsModel>>,
    swipeResponseState: State<ApiResult<AppEconomySwipeCardResponse>?>,
    adState: State<RewardedAdState?>,
    swipeVideoCardResponseState: State<ApiResult<AppEconomySwipeCardResponse>?>,
    tracker: Tracker,
    navController: NavHostController,
    getStreak: () -> Unit,
    getAccountBalance: () -> Unit,
    getTodayDataCount: () -> Unit,
    swipeScratchCard: () -> Unit,
    updateRewardedAdState: (RewardedAdState) -> Unit,
    loadRewardedAd: () -> Unit,
    onDailyAdRewarded: () -> Unit,
    navigateToArenaHome: () -> Unit
) {
    // Each requester goes to two sections, once as a section's own and once as a neighbour's top
    // or bottom target, forming one vertical focus chain: balance, then weekly streak, then daily
    // rewards.
    val week1RequestFocus = remember { FocusRequester() }
    val weeklyStreakRequester1 = remember { FocusRequester() }
    val accountBalanceRequester1 = remember { FocusRequester() }
    val context = LocalContext.current
    // Nullable Boolean passed to WeeklyStreakSection as isTodaySelected; nothing in this file
    // reads or writes it afterwards.
    val isWeeklyStreakExpanded = remember { mutableStateOf<Boolean?>(false) }
    // Shared by both swipe effects; while true, the spinner replaces the whole section column.
    val isProcessingClaimReward = remember { mutableStateOf(false) }
    // Set when a streak day is tapped and cleared when the dialog closes; the dialog needs both
    // this and showBottomSheetData.
    val clickedItemWeekly = remember { mutableStateOf<CurrentStreak?>(null) }
    val showBottomSheetData = remember { mutableStateOf(false) }
    val rewardBalance = remember { mutableStateOf<CurrentBalance?>(null) }


    // The key is the ApiResult value, so the effect restarts only when the value changes by
    // equals. A null value reaches the else branch and leaves every flag untouched.
    LaunchedEffect(swipeVideoCardResponseState.value) {
        when (val response = swipeVideoCardResponseState.value) {
            is ApiResult.Success -> {
                // The chain must evaluate to true; a false or null anywhere still counts as a
                // success result but only shows the error toast. Both paths then stop the spinner.
                if (response.data.responseBuffer?.swipeCard?.isRewardSuccess == true) {
                    getTodayDataCount()
                    getAccountBalance()
                } else {
                    ToastUtils.showShort(
                        context,
                        response.getErrorMessage()
                    )
                }
                //Stop Progress Dialog
                isProcessingClaimReward.value = false
            }

            is ApiResult.Error -> {
                //Stop Progress Dialog
                isProcessingClaimReward.value = false
                ToastUtils.showShort(
                    context,
                    response.getErrorMessage()
                )


            }

            is ApiResult.Loading -> {
                //Start Progress Dialog
                isProcessingClaimReward.value = true
            }
            else -> {}
        }
    }

    // A Success here only raises the dialog flag. The dialog appears only because the tap handler
    // stored the streak item before calling swipeScratchCard.
    LaunchedEffect(swipeResponseState.value) {
        when (val response = swipeResponseState.value) {
            is ApiResult.Success -> {
                // An empty or null reward list gives null, and the dialog still opens with a null
                // balance.
                rewardBalance.value =
                    response.data.responseBuffer?.swipeCard?.currencyReward?.getOrNull(0)
                showBottomSheetData.value = true

                //Stop Progress Dialog
                isProcessingClaimReward.value = false
            }

            is ApiResult.Error -> {
                //Stop Progress Dialog
                isProcessingClaimReward.value = false
                ToastUtils.showShort(
                    context,
                    response.getErrorMessage()
                )
            }

            is ApiResult.Loading -> {
                //Start Progress Dialog
                isProcessingClaimReward.value = true

            }
            else -> {}
        }
    }

    // Rewarded calls onDailyAdRewarded each time the state changes to it. Resetting Failed to
    // Initial makes a later Failed a new key, so its toast shows again.
    LaunchedEffect(adState.value) {
        when (adState.value) {
            RewardedAdState.Rewarded -> {
                onDailyAdRewarded()
            }

            RewardedAdState.Failed -> {
                ToastUtils.showShort(
                    context,
                    "Failed to load ad! Please try again sometime later."
                )
                updateRewardedAdState(RewardedAdState.Initial)
            }

            else -> {}
        }
    }

    // Copied to a local val so the null check can smart-cast; a State's value property cannot be
    // smart-cast directly.
    val currentStreakData = clickedItemWeekly.value
    if (showBottomSheetData.value && currentStreakData != null) {
        DailyStreakResultDialog(
            true,
            currentStreakData,
            rewardBalance.value,
            onClickEarnMore = navigateToArenaHome
        ) {
            // Dismissal clears both flags so the dialog closes, then getStreak refreshes streak
            // data after the claim.
            clickedItemWeekly.value = null
            showBottomSheetData.value = false
            getStreak()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF141414))
    ) {
        Text(
            "Earn Crown", modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = 16.dp,
                    end = 56.dp
                ),
            color = Color(0xC7FFFFFF),
            fontSize = 12.sp,
            fontFamily = jioboldfont,
            textAlign = TextAlign.End
        )

        // While an ad is Visible, the Box stops after the title, so neither the spinner nor any
        // section is composed.
        if (adState.value == RewardedAdState.Visible) {
            return@Box
        }
        // Either a pending claim or a loading ad shows the spinner. For example, with adState
        // Loading and no claim pending, the sections are still hidden.
        if ((isProcessingClaimReward.value || adState.value == RewardedAdState.Loading)) {
            CircularProgressIndicator(
                color = Color.White,
                strokeWidth = 2.dp,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(76.dp)
            )

        } else {
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(
                        start = 56.dp,
                        end = 56.dp,
                        top = 48.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                CrownBalanceSection(
                    accountBalanceState = accountBalanceState,
                    focusRequester = accountBalanceRequester1,
                    focusRequesterBottom = weeklyStreakRequester1,
                )
                Spacer(modifier = Modifier.height(12.dp))
                WeeklyStreakSection(
                    isTodaySelected = isWeeklyStreakExpanded,
                    streakDataState = streakDataState,
                    focusRequesterWeekly = weeklyStreakRequester1,
                    focusRequesterTop = accountBalanceRequester1,
                    focusRequesterBottom = week1RequestFocus,
                    getAccountBalance = getAccountBalance
                ) {
                    // Stored before the swipe request so the Success branch above has the tapped
                    // streak item ready for the dialog.
                    clickedItemWeekly.value = it
                    swipeScratchCard()
                    // Logged right at the tap, whatever the swipe outcome turns out to be.
                    logLoginStreakClicked(tracker)
                }
                Spacer(modifier = Modifier.height(12.dp))
                DailyRewardsSection(
                    dailyRewardedAdsState = dailyRewardedAdsState,
                    focusRequester = week1RequestFocus,
                    focusRequesterTop = weeklyStreakRequester1
                ) {
                    // Loading progress is reflected only through adState, which drives the spinner
                    // and the Visible early return.
                    loadRewardedAd()
                    logDailyAdRewardClicked(tracker)
                }
            }
        }
    }


}


/**
 * Preview of the spinner alone, at 48dp rather than the 76dp used on the page.
 */
@Preview
@Composable
fun PreviewLoader() {
    CircularProgressIndicator(
        color = Color.White,
        strokeWidth = 2.dp,
        modifier = Modifier.size(48.dp)
    )
}

/**
 * Positional event with only the third, fourth and last arguments filled; the two loggers differ
 * only in the third and fourth values.
 */
private fun logDailyAdRewardClicked(tracker: Tracker) {
    tracker.insertAnalyticsData(
        "",
        "",
        "aec_rab",
        "Rewarded Ads Bonus",
        "",
        "",
        "",
        "",
        "",
        "clk"
    )

}

/**
 * Same event shape as the ad logger; it records a streak claim tap with a "Claim" label.
 */
private fun logLoginStreakClicked(tracker: Tracker) {
    tracker.insertAnalyticsData(
        "",
        "",
        "aec_c",
        "Claim",
        "",
        "",
        "",
        "",
        "",
        "clk"
    )
}
