/*
 * A closed set of settings destinations, each a singleton object that carries a fixed title
 * string.
 */
package com.galsavik.jiogamestv.compose.settings

sealed class SettingsScreens(val title: String) {
    object AppVersion : SettingsScreens(title = "app_verstion")
    object HelpAndSupport : SettingsScreens(title = "help&support")
    object StreamLocations : SettingsScreens(title = "StreamLocations")
    object Logout : SettingsScreens(title = "logout")
    object ManageSubscriptions : SettingsScreens(title = "manage_subscriptions")
}
