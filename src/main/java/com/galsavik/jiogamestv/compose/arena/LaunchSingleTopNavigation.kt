/*
 * Builds navigation options for a route: when ArenaScreens.AllChallengePage.getPageAndQueryParams
 * yields a non-empty string, the stack is popped through that destination, and the launch is
 * always single-top.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavOptionsBuilder
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens

internal class LaunchSingleTopNavigation(private val route: String) : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        val pageAndQueryParams = ArenaScreens.AllChallengePage.getPageAndQueryParams(route)
        // An empty result skips popping, leaving the back stack as it is.
        if (pageAndQueryParams.isNotEmpty())
            builder.popUpTo(pageAndQueryParams,
                PopUpToInclusive
            )
        builder.launchSingleTop = true
    }
}
