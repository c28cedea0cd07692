package com.galsavik.jiogamestv.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import connection.NoInternetScreen
import app.fentano.FentaNoFragment
import com.galsavik.jiogamestv.compose.watch.WatchCallbackImpl
import com.galsavik.jiogamestv.login.LoginViewModelLocal

/**
 * Watch menu entry: it marks Watch as selected, registers the fragment's callbacks, and then shows
 * the watch content inside NoInternetScreen.
 */
@Composable
fun AnimatedContentScope.MenuNavigationWatchEntry(
    selectedMenuItem: MutableState<MenuItem>,
    changeFocusedIndex: (Int) -> Unit,
    jiowatchFragment: FentaNoFragment,
    handleBackPressClick: () -> Unit
) {
    // Initialize the ViewModel for login state
    val loginViewModel: LoginViewModelLocal = hiltViewModel()

    // Mark the watch menu item as selected
    deeplinkMenuSelect(
        selectedMenuItem = selectedMenuItem,
        menuItem = MenuItem.WatchMenuItem,
        focusedIndex = changeFocusedIndex
    )

    // Register the watch callbacks on the jiowatch fragment
    // A new WatchCallbackImpl is registered on every recomposition.
    jiowatchFragment.setWatchListener(WatchCallbackImpl(LocalContext.current, SsoLoginHandler(loginViewModel)))

    // Display the NoInternetScreen and pass in the jioWatch content
    NoInternetScreen(
        onRetry = { }
    ) {
        // The fragment's content is only reached through NoInternetScreen's content slot.
        FragmentContent(handleBackPressClick, jiowatchFragment)()
    }
}
