/*
 * Makes four view model calls in order: balance, streak, today's count, and finally a reset of the
 * rewarded ad state to Initial.
 */
package com.galsavik.jiogamestv.compose.arena

import com.galsavik.jiogamestv.compose.arena.earncrowns.RewardedAdState

suspend fun earnCrownsInitCoroutine(activity: ArenaChildActivity) {
    activity.earnCrownsViewModel.getAccountBalance()
    activity.earnCrownsViewModel.getStreak()
    activity.earnCrownsViewModel.getTodayDataCount()
    activity.earnCrownsViewModel.updateRewardedVideoAdState(RewardedAdState.Initial)
}
