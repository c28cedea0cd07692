/*
 * Holds the fixed settings menu, pairing each label with the SettingsScreens title that serves as
 * its navigation route.
 */
package com.galsavik.jiogamestv.compose.settings

object SettingsMenuData {
    /**
     * The list is built on first read and the same instance is returned afterwards.
     */
    val menu by lazy { listOf(
        SettingsMenuModel("App Version", SettingsScreens.AppVersion.title),
        SettingsMenuModel("Manage Subscription", SettingsScreens.ManageSubscriptions.title),
        SettingsMenuModel("Help & Support", SettingsScreens.HelpAndSupport.title),
        SettingsMenuModel("Logout", SettingsScreens.Logout.title),
    ) }
}
