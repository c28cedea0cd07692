/*
 * Builds the home destination's content. Each invocation marks the home menu item as selected,
 * then wraps HomeScreen in NoInternetScreen, using the focus requester taken from
 * LocalLeftFocusHandler. The constructor holds the shared menu state, the drawer state and the
 * callbacks, and invoke passes them on to HomeScreen together with whether the drawer is closed.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import connection.NoInternetScreen
import com.galsavik.jiogamestv.compose.home.HomeScreen
import com.galsavik.jiogamestv.compose.navigation.LocalLeftFocusHandler

class HomeNavigationContent(
    private val selectedMenuItem: MutableState<MenuItem>,
    private val changeFocusedIndex: (Int) -> Unit,
    private val drawerState: DrawerState,
    private val handleBackPressClick: () -> Unit,
    private val isFocusedToHorizontalPager: (Boolean) -> Unit,
    private val isNoNetScreenVisible: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        deeplinkMenuSelect(selectedMenuItem, MenuItem.HomeMenuItem, changeFocusedIndex)
        val focusRequesterNoInterNet = LocalLeftFocusHandler.current.focusRequesterNoInterNet
        NoInternetScreen(NoOpAction, focusRequesterNoInterNet) {
            // The page id comes from parsing a fixed string on every composition, so "109" yields
            // the Int 109.
            val pageId = "109".toInt()
            HomeScreen(
                pageId,
                handleBackPress = handleBackPressClick,
                navDrawerClose = drawerState.currentValue == DrawerValue.Closed,
                isFocusedToHorizontalPager = isFocusedToHorizontalPager,
                isNoNetScreenVisible = remember(isNoNetScreenVisible) {
                    NoNetVisibilityCallback(isNoNetScreenVisible)
                }
            )
        }
    }
}
