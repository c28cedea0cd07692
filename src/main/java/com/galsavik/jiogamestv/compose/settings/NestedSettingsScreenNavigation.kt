package com.galsavik.jiogamestv.compose.settings

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galsavik.jiogamestv.compose.settings.subpages.AppVerstionPage
import com.galsavik.jiogamestv.compose.settings.subpages.HelpAndSupportScreen

/**
 * Typed to fit Navigation Compose's composable() content slot; the back stack entry goes unused.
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

/**
 * Titles are the shared string per screen; the settings menu reads them instead of repeating
 * literals.
 */
sealed class SettingsScreens(val title:String) {
    data object Logout:SettingsScreens(title = "Logout")
    data object AppVersion:SettingsScreens(title = "App Version")
    data object ManageSubscriptions:SettingsScreens(title = "Manage Subscription")
    data object HelpAndSupport:SettingsScreens(title = "Help And Support")
}
