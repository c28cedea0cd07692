/*
 * Shows the nested settings content as an animated navigation graph whose routes are the title
 * strings of SettingsScreens, and it opens on the app version page. The caller supplies the
 * NavHostController and drives it with those same route strings, such as the ones SettingsMenuData
 * pairs with menu labels. Each destination fades in through tabEnterTransition while the outgoing
 * one fades out through tabExitTransition. Some destinations draw through the top-level composable
 * lambda values, and others call their page directly. The subscription destination also records an
 * analytics event each time it is shown.
 */
package com.galsavik.jiogamestv.compose.settings

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galsavik.jiogamestv.compose.settings.subpages.AppVerstionPage
import com.galsavik.jiogamestv.compose.settings.subpages.HelpAndSupportScreen
import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.settings.subpages.ManageSubscription
import com.galsavik.jiogamestv.compose.settings.subpages.Streampoint.StreamLocationPointers
import androidx.compose.animation.ExperimentalAnimationApi

/**
 * Each screen value has the same receiver and parameter types as a destination's content lambda,
 * so a destination can call it as Component(this, it), passing its own animation scope and back
 * stack entry.
 */
val AppVersionScreenComponent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    AppVerstionPage()
}
val HelpAndSupportScreenComponent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    Log.d("TAG", "NestedSettingsScreenNavigation: HelpAndSupportScreen")
    HelpAndSupportScreen()
}
val ManageSubscriptionsScreenComponent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {

    AppVerstionPage()
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun NestedSettingsScreenNavigation(
    navController: NavHostController,
    focusRequester: FocusRequester,
    handleBackPressClick: () -> Unit,
    requestSelectedParentItem: () -> Unit
) {

    BackHandler(
        enabled = false
    ) {
            handleBackPressClick()
    }
    // Routes are matched as plain strings, so any navigate call on this controller must pass
    // exactly one of the SettingsScreens titles registered below.
    AnimatedNavHost(navController = navController, startDestination = SettingsScreens.AppVersion.title) {
        composable(
            SettingsScreens.AppVersion.title,
            enterTransition = { tabEnterTransition() },
            exitTransition = { tabExitTransition() },
        ) {
            AppVersionScreenComponent(this, it)
        }
        composable(
            SettingsScreens.ManageSubscriptions.title,
            enterTransition = { tabEnterTransition() },
            exitTransition = { tabExitTransition() },
        ) {
            // Inside a navigation destination, hiltViewModel scopes the view model to this route's
            // back stack entry, so it is cleared when the entry leaves the stack.
            val trackerViewModel = hiltViewModel<TrackerViewModel>()
            // With Unit as the key, the effect runs once each time this destination enters
            // composition and not on recomposition, so one event is recorded per visit.
            LaunchedEffect(Unit) {
                trackerViewModel?.insertAnalyticsData(
                    "Subscibe page",
                    "",
                    "m_mr_ms",
                    "Manage Subscription",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "clk")
            }
            ManageSubscription(navController = navController)
        }
        composable(
            SettingsScreens.HelpAndSupport.title,
            enterTransition = { tabEnterTransition() },
            exitTransition = { tabExitTransition() },
        ) {
            HelpAndSupportScreenComponent(this, it)
        }

        composable(
            SettingsScreens.StreamLocations.title,
            enterTransition = { tabEnterTransition() },
            exitTransition = { tabExitTransition() },
        ) {
            Log.d("TAG", "NestedSettingsScreenNavigation: HelpAndSupportScreen")
                StreamLocationPointers() {
                }

        }

        composable(
            SettingsScreens.Logout.title,
            enterTransition = { tabEnterTransition() },
            exitTransition = { tabExitTransition() },
        ) {
        }

    }
}
/**
 * With the defaults, delay is 500 - 350 = 150 and delayMillis becomes 500 - 150 = 350, so the
 * incoming page waits 350 ms and then fades in over 500 ms.
 */
fun tabEnterTransition(
    duration: Int = 500,
    delay: Int = duration - 350
): EnterTransition {
    return fadeIn(
        animationSpec =
        when {
            else -> tween(durationMillis = duration, delayMillis = duration - delay)
        }
    )
}

/**
 * With the default 500, the fade-out lasts 250 ms at a constant rate, so it ends before the 350 ms
 * wait in tabEnterTransition is over.
 */
fun tabExitTransition(
    duration: Int = 500
): ExitTransition {
    return fadeOut(
        animationSpec =
        tween(durationMillis = duration / 2, easing = LinearEasing)
    )
}
