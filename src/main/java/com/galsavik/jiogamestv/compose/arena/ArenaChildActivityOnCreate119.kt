/*
 * Supplies the Compose content for the rewards destination, using a Hilt-scoped RedeemViewmodel
 * rather than the activity's view model. It asks for rewards with the "all" filter once on entry,
 * observes the response and renders RewardsScreen with a tracker and the nav controller.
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
import com.galsavik.jiogamestv.compose.arena.redeem.RedeemViewmodel
import com.galsavik.jiogamestv.compose.rewards.RewardsScreen

internal class ArenaChildActivityOnCreate119(
    private val navController: NavHostController,
    private val activity: ArenaChildActivity,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        val viewmodel = hiltViewModel<RedeemViewmodel>()
        val trackerViewModel = hiltViewModel<TrackerViewModel>()
        // There is no initial value, so RewardsScreen gets null until the first response arrives
        // and recomposes on each new emission.
        val mRewardsResponse = viewmodel.mRewardsResponse.observeAsState()
        // If nothing is left to pop, the activity finishes instead of showing an empty host.
        BackHandler() {
            if (navController.popBackStack().not())
                activity.finish()
        }

        analiticsPageView("amr", "", "", "n", result = {
            System.currentTimeMillis()
        })
        // Keyed on Unit, so the rewards request runs once per entry, not on each recomposition.
        LaunchedEffect(key1 = Unit, block = {
            viewmodel.logActivityRewards("all")
        })
        RewardsScreen(
            mRewardsResponse = mRewardsResponse.value,
            navController,
            trackerViewModel.getTracker()
        )
    }
}
