/*
 * Defines the profile section's navigation routes, each identified by its title string.
 */
package com.galsavik.jiogamestv.compose.profile.navigation

sealed class ProfileScreens(val title: String) {


    object ProfileHomeScreen : ProfileScreens("ProfileHomeScreen")

}
