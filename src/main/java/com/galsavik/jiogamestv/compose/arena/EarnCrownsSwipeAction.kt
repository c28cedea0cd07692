/*
 * The callback for a swiped video card. It tells the view model about the swipe, records one more
 * rewarded ad, and resets the ad state to Initial.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.compose.runtime.State

import com.galsavik.jiogamestv.compose.arena.earncrowns.RewardedAdState
import com.galsavik.jiogamestv.models.db.RewardedAdsModel

class EarnCrownsSwipeAction(
    private val activity: ArenaChildActivity,
    private val dailyRewardedAdsState: State<List<RewardedAdsModel>>
) : () -> Unit {
    override fun invoke() {
        activity.earnCrownsViewModel.swipeVideoCard()
        // Passes the current list size plus one; for example, 2 recorded ads give 3.
        activity.earnCrownsViewModel.insertRewardedAds(dailyRewardedAdsState.value.size + 1)
        activity.earnCrownsViewModel.updateRewardedVideoAdState(RewardedAdState.Initial)
    }
}
