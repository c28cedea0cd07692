/*
 * Shows the cloud menu's home screen inside a no-internet wrapper. On each composition it first
 * marks the cloud item as the selected menu entry, then takes the shared no-internet focus
 * requester from the composition local and hands it to NoInternetScreen. HomeScreen is the
 * wrapper's content, and it reports focus and no-network visibility back through the constructor
 * callbacks.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import connection.NoInternetScreen
import com.galsavik.jiogamestv.compose.home.HomeScreen
import com.galsavik.jiogamestv.compose.navigation.LocalLeftFocusHandler

/**
 * Shows the cloud menu's home content, wrapped in a no-internet screen whose retry action calls
 * NoOpAction.
 */
class CloudMenuContent(
    private val selectedMenuItem: MutableState<MenuItem>,
    private val changeFocusedIndex: (Int) -> Unit,
    private val drawerState: DrawerState,
    private val handleBackPressClick: () -> Unit,
    private val isFocusedToHorizontalPager: (Boolean) -> Unit,
    private val isNoNetScreenVisible: (Boolean) -> Unit
) {

    /**
     * Runs as a navigation destination body; scope and backStackEntry are accepted to match that
     * signature.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Runs on every recomposition, passing the shared selection state, this screen's item and
        // the focus-index callback.
        deeplinkMenuSelect(
            selectedMenuItem,
            MenuItem.CloudMenuItem,
            changeFocusedIndex
        )
        // Reading the composition local here ties this screen to the focus requester supplied by
        // the enclosing navigation tree.
        val focusRequester =
            LocalLeftFocusHandler.current.focusRequesterNoInterNet
        NoInternetScreen(
            onRetry = {
                NoOpAction()
            }, focusRequester
        ) {
            // The string parses to the fixed tid 197 each time, and navDrawerClose is true only
            // while the drawer's current value is Closed.
            HomeScreen(
                tid = "197".toInt(),
                handleBackPress = handleBackPressClick,
                navDrawerClose = drawerState.currentValue == DrawerValue.Closed,
                isFocusedToHorizontalPager = isFocusedToHorizontalPager,
                isNoNetScreenVisible = {
                    isNoNetScreenVisible(it)
                }
            )

        }
    }

}
