/*
 * Renders the event detail destination. It reads the tournament id from the back-stack entry, logs
 * it, and calls analiticsPageView with the code "atdp". It then passes the id and a leaderboard
 * navigation object to EventDetailPage.
 */
package com.galsavik.jiogamestv.compose.arena

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.EventDetailPage

class ArenaChildActivityEventDetailContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing arguments bundle gives -1. A bundle without the key gives getInt's default of
        // 0.
        val func = backStackEntry.arguments?.getInt("tornamentid")?:-1
        Log.d("TAG", "onCreate: tornamentid $func")
        analiticsPageView("atdp","","","n") { System.currentTimeMillis() }

        EventDetailPage(navController, func, ArenaChildLeaderBoardNavigate(navController))
    }
}
