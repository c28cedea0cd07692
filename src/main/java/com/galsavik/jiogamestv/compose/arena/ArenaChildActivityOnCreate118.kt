/*
 * Supplies the Compose content for the earn-crowns destination, backed by the host activity's
 * shared earnCrownsViewModel. Each invoke starts one-time setup and a daily-count fetch, then
 * turns the view model's LiveData into Compose State. It passes those states, method references
 * and small action objects to EarnCrownsPage. The activity and navController are fixed at
 * construction and reused on every composition.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.arena.earncrowns.ui.EarnCrownsPage
import app.common.data.ApiResult

internal class ArenaChildActivityOnCreate118(
    private val activity: ArenaChildActivity,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Keyed on Unit, so this runs once when the destination enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) { earnCrownsInitCoroutine(activity) }
        val trackerViewModel = hiltViewModel<TrackerViewModel>()
        // Loading() is the initial value, so the page shows a loading state until the LiveData
        // emits.
        val streakData = activity.earnCrownsViewModel.streakData.observeAsState(ApiResult.Loading())
        val accountBalance = activity.earnCrownsViewModel.accountbalance.observeAsState(ApiResult.Loading())
        val inventoryCount = activity.earnCrownsViewModel.todayRewardedAds.observeAsState(listOf())
        // With no initial value, this state is null until the first emission, and the page must
        // accept null.
        val swipeCardState = activity.earnCrownsViewModel.swipeCard.observeAsState()

        val rewardedVideoStates = activity.earnCrownsViewModel.rewardedAdState.observeAsState()

        val swipeCardResponseDataState = activity.earnCrownsViewModel.swipeVideoCardResponseData.observeAsState()


        // popBackStack returns false when there is nothing left to pop, so the activity finishes
        // instead of leaving an empty host.
        BackHandler { if (navController.popBackStack().not()) activity.finish() }

        analiticsPageView("aec", "", "", "n", result = {
            System.currentTimeMillis()
        })

        // This separate effect fetches today's count once on entry, and the same method is also
        // handed to the page for later refreshes.
        LaunchedEffect(Unit) {
            activity.earnCrownsViewModel.getTodayDataCount()
        }

        EarnCrownsPage(
            streakDataState = streakData,
            accountBalanceState = accountBalance,
            dailyRewardedAdsState = inventoryCount,
            swipeResponseState = swipeCardState,
            adState = rewardedVideoStates,
            swipeVideoCardResponseState = swipeCardResponseDataState,
            tracker = trackerViewModel.getTracker(),
            navController = navController,
            getStreak = EarnCrownsStreakAction(activity.earnCrownsViewModel),
            getAccountBalance = EarnCrownsBalanceAction(activity.earnCrownsViewModel),
            getTodayDataCount = activity.earnCrownsViewModel::getTodayDataCount,
            swipeScratchCard = activity.earnCrownsViewModel::swipeScratchCard,
            updateRewardedAdState = activity.earnCrownsViewModel::updateRewardedVideoAdState,
            loadRewardedAd = EarnCrownsLoadAdIfInitialAction(
                rewardedVideoStates,
                activity,
                inventoryCount
            ),
            onDailyAdRewarded = EarnCrownsSwipeAction(activity, inventoryCount),
            navigateToArenaHome = ArenaHomeNavigateAction(navController)
        )
    }
}
