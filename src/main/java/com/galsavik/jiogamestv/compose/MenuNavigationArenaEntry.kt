package com.galsavik.jiogamestv.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import connection.NoInternetScreen
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.ArenaNavigation

/**
 * Composable function that represents the entry point for the Arena section
 * within the app. It handles the deeplink menu selection and
 * displays the Arena content or handles no internet connectivity scenarios.
 *
 * @param selectedMenuItem A mutable state holding the currently selected menu item.
 * @param changeFocusedIndex A lambda function to update the focused index.
 * @param handleBackPressClick A lambda function triggered when the back button is pressed.
 */
@Composable
fun AnimatedContentScope.MenuNavigationArenaEntry(
    selectedMenuItem: MutableState<MenuItem>,
    changeFocusedIndex: (Int) -> Unit,
    handleBackPressClick: () -> Unit,
) {
    // Selection runs before the content, so Arena is marked as the selected menu item even when
    // this screen is reached directly rather than from the menu.
    deeplinkMenuSelect(
        selectedMenuItem = selectedMenuItem,
        menuItem = MenuItem.ArenaMenuItem,
        focusedIndex = changeFocusedIndex
    )
    // Display the NoInternetScreen and pass in the arena content
    NoInternetScreen(
        onRetry = {}
    ) {
        // Back presses inside Arena go straight to the caller's handleBackPressClick.
        ArenaNavigation(
            handleBackPress = {
                handleBackPressClick()
            }
        )
    }
}
