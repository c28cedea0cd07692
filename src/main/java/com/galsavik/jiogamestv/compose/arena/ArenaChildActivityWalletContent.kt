/*
 * Builds the wallet destination. It gets the wallet and tracker view models through Hilt, observes
 * walletState as Compose state and calls analiticsPageView with the code "amw". It starts a
 * one-time transaction load, intercepts back presses, and renders MyWalletScreen with the state,
 * tracker and nav controller.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.arena.viewmodel.MyWalletViewModel
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.arena.wallet.MyWalletScreen

class ArenaChildActivityWalletContent(
    private val navController: NavHostController,
    private val activity: ArenaChildActivity
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val walletViewModel = hiltViewModel<MyWalletViewModel>()
        val trackerViewModel = hiltViewModel<TrackerViewModel>()
        // No initial value is given, so walletState is null until the LiveData first emits, and
        // MyWalletScreen must handle null.
        val walletState by walletViewModel.walletState.observeAsState()

        analiticsPageView("amw","","","n") { ArenaChildActivityWalletTimeCallback(it) }

        LaunchedEffect(Unit, ArenaChildActivityWalletLoadEffect(walletViewModel))

        // Intercepts system back, so leaving the wallet goes through the pop-or-finish logic.
        BackHandler(onBack = ArenaChildActivityWalletBackAction(navController,activity))

        MyWalletScreen(walletState, trackerViewModel.getTracker(), navController)
    }
}
