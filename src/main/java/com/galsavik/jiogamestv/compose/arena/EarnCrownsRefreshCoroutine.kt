/*
 * Makes the same four calls as earnCrownsInitCoroutine, in the same order, and ends by setting the
 * rewarded ad state back to Initial.
 */
package com.galsavik.jiogamestv.compose.arena

import com.galsavik.jiogamestv.compose.arena.earncrowns.RewardedAdState

suspend fun earnCrownsRefreshCoroutine(activity: ArenaChildActivity) {
    activity.earnCrownsViewModel.getAccountBalance()
    activity.earnCrownsViewModel.getStreak()
    activity.earnCrownsViewModel.getTodayDataCount()
    activity.earnCrownsViewModel.updateRewardedVideoAdState(RewardedAdState.Initial)
}
