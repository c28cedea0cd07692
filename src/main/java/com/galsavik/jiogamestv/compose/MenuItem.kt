/*
 * Declares the menu entries as a sealed hierarchy, each with an index from 0 to 8, a title and
 * drawable ids for its unselected and selected states. The profile entry is a class whose
 * constructor reads the stored profile name, image URL and full name through the helpers in
 * MenuItemKt.kt. Every other entry is a singleton object with fixed values.
 */
package com.galsavik.jiogamestv.compose

import com.galsavik.jiogamestv.R

/**
 * title is mutable, so callers can rename an entry after it is built; painterResource and subTitle
 * stay null for every entry except the profile one.
 */
sealed class MenuItem(
    val index: Int,
    var title: String,
    val unselectImage: Int,
    val selectImage: Int,
    val painterResource: String? = null,
    val subTitle: String? = null,
) {

    /**
     * Its arguments are evaluated on each construction, so an instance built before login keeps
     * the "Sign up/ Log in" title until a new one is made.
     */
    class SignUpOrLogInMenuItem : MenuItem(
        0,
        getProfileName(),
        R.drawable.ic_profile_male,
        R.drawable.ic_profile_male,
        getProfileImage(),
        getFullName()

    )


    object SearchMenuItem : MenuItem(
        index = 1,
        title = "Search",
        unselectImage = R.drawable.search_unselect,
        selectImage = R.drawable.search_select,
    )

    object HomeMenuItem : MenuItem(
        index = 2,
        title = "Home",
        unselectImage = R.drawable.home_unselect,
        selectImage = R.drawable.home_select
    )

    object CloudMenuItem : MenuItem(
        index = 3,
        title = "Cloud Games",
        unselectImage = R.drawable.ic_cloud_menu,
        selectImage = R.drawable.ic_cloud_menu
    )

    object InstantMenuItem : MenuItem(
        index = 4,
        title = "Instant Games",
        unselectImage = R.drawable.instant_unselect,
        selectImage = R.drawable.instant_select,
    )

    object WatchMenuItem : MenuItem(
        index = 5,
        title = "Watch",
        unselectImage = R.drawable.watch_unselect,
        selectImage = R.drawable.ic_watch_select,
    )

    object ArenaMenuItem :
        MenuItem(index = 6, title = "Arena",
            unselectImage = R.drawable.arena_unselect,
            selectImage =
            R.drawable.arena_select
        )

    object SettingsMenuItem : MenuItem(
        index = 7,
        title = "Settings",
        unselectImage = R.drawable.settings_unselect,
        selectImage = R.drawable.settings_select
    )

    object ExitAppMenuItem :
        MenuItem(8, "Exit Arcadia", unselectImage = R.drawable.exit_app_unselect,
            selectImage = R.drawable.exit_app_unselect)
}
