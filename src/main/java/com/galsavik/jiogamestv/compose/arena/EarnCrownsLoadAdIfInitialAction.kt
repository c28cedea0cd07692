/*
 * A callback that loads a rewarded ad only while the ad state is Initial. It passes the number of
 * daily rewarded ads recorded so far.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.compose.runtime.State

import com.galsavik.jiogamestv.compose.arena.earncrowns.RewardedAdState
import com.galsavik.jiogamestv.models.db.RewardedAdsModel

class EarnCrownsLoadAdIfInitialAction(
    private val adState: State<RewardedAdState?>,
    private val activity: ArenaChildActivity,
    private val dailyRewardedAdsState: State<List<RewardedAdsModel>>
) : () -> Unit {
    override fun invoke() {
        // Both State values are read at call time, so a null or non-Initial state skips the load.
        if (adState.value == RewardedAdState.Initial) {
            activity.loadRewardedAd(dailyRewardedAdsState.value.size)
        }
    }
}
