/*
 * Builds the redeem screen. It gets the redeem and tracker view models from Hilt, turns the redeem
 * view model's LiveData into Compose state, and hands that state and its callbacks to RedeemPage.
 * On first composition it requests the account balance and logs activity. The filter callback
 * records a click event and then logs activity for the chosen category. Back presses pop the nav
 * stack, or finish the activity when nothing is left to pop.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.common.data.ApiResult
import app.redeem.RedeemCategoryRegistry

import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.arena.redeem.RedeemViewmodel
import com.galsavik.jiogamestv.compose.arena.redeem.ui.RedeemPage

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ArenaRedeemContent(
    navController: NavHostController,
    activity: ArenaChildActivity,
    animatedScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // hiltViewModel takes both view models from the current ViewModelStoreOwner, so recomposition
    // reuses the same instances.
    val redeemViewModel: RedeemViewmodel = hiltViewModel()
    val trackerViewModel: TrackerViewModel = hiltViewModel()

    // Loading is the initial value so the page shows loading before the first emission;
    // couponCheck and buyCoupon start as null.
    val balanceLiveData = redeemViewModel.accountbalance.observeAsState(ApiResult.Loading())
    val couponListLiveData = redeemViewModel.cuponList.observeAsState(ApiResult.Loading())
    val couponCheckLiveData = redeemViewModel.couponCheck.observeAsState()
    val buyCouponLiveData = redeemViewModel.buyCoupon.observeAsState()

    // Uses the same logic as ArenaBackAction: pop one destination, or finish the activity when
    // nothing was popped.
    BackHandler {
        if (!navController.popBackStack()) {
            activity.finish()
        }
    }

    analiticsPageView(
        pid = "arhp",
        cn = "",
        cid = "",
        rca = "n"
    ) {
    }

    // Keyed on Unit, so it runs once when this content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        redeemViewModel.getAccountBalance()
        redeemViewModel.logActivity()
    }

    // The arguments are positional, so their order must match RedeemPage's parameters. In the
    // filter lambda, buttonId is null when the category is not in the registry.
    RedeemPage(
        balanceLiveData,
        couponListLiveData,
        couponCheckLiveData,
        buyCouponLiveData,
        navController,
        trackerViewModel.getTracker(),
        redeemViewModel::buyCoupon,
        redeemViewModel::getAccountBalance,
        { category, position ->
            trackerViewModel.getTracker().insertAnalyticsData(
                "",
                "",
                RedeemCategoryRegistry.getCategories()[category]?.buttonId,
                category,
                "",
                position.toString(),
                "",
                "Coupon Icon",
                "Filter",
                "clk"
            )
            // The "All" filter is logged in lower case; any other category name is passed on
            // unchanged.
            redeemViewModel.logActivity(
                if (category == "All") {
                    "all"
                } else {
                    category
                }
            )
        },
        redeemViewModel::resetResultStates
    )
}
