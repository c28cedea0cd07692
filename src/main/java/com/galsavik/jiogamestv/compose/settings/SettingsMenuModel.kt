/*
 * Holds a menu entry's label and navigation route, which the menu compares.
 */
package com.galsavik.jiogamestv.compose.settings

data class SettingsMenuModel(
    val text: String,
    val navigation: String
)
