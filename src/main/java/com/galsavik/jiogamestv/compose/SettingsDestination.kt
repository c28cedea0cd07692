/*
 * Composes the settings destination. It marks the settings entry as selected in the shared menu
 * state and observes the view model's logout result. That result drives a loading flag. On success
 * it clears the stored login, clears the navigation cache, opens LoginActivity and finishes the
 * hosting activity. SettingsPage is drawn in every state and receives the logout action, the back
 * handler and the loading flag.
 */
package com.galsavik.jiogamestv.compose

import android.content.Intent
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.common.getActivity
import com.galsavik.jiogamestv.compose.login.views.LoginActivity
import com.galsavik.jiogamestv.compose.settings.SettingsPage
import com.galsavik.jiogamestv.settings.SettingsViewModel
import com.galsavik.jiogamestv.settings.clearLoginOnLogout

/**
 * The host supplies the menu selection state and the callbacks, and invoke runs as the navigation
 * destination's content.
 */
internal class SettingsDestination(
    private val selectedMenuItem: MutableState<MenuItem>,
    private val changeFocusedIndex: (Int) -> Unit,
    private val handleBackPressClick: () -> Unit,
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        deeplinkMenuSelect(
            selectedMenuItem = selectedMenuItem,
            menuItem = MenuItem.SettingsMenuItem,
            focusedIndex = changeFocusedIndex,
        )
        val context = LocalContext.current
        // hiltViewModel scopes the view model to the current ViewModelStoreOwner, which is the
        // back stack entry inside a navigation graph.
        val settingsViewModel: SettingsViewModel = hiltViewModel<SettingsViewModel>()

        // The state is null until the LiveData emits, and that case hits the empty branch below.
        val logout = settingsViewModel.getMlogout().observeAsState()

        // remember keeps the flag across recompositions; it starts false, so no spinner shows
        // before a logout begins.
        val loading: MutableState<Boolean> = remember { mutableStateOf(false) }

        when (val result = logout.value) {
            is ApiResult.Error -> {
                // A failed logout only stops the spinner; the user stays on settings.
                loading.value = false

            }
            is ApiResult.Loading -> {
                loading.value = true
            }

            is ApiResult.Success
            -> {
                loading.value = false

                Log.d("logoutCurrentUser", "LogOut data ${result.data}")

                // Clear the stored session before returning to the login screen
                clearLoginOnLogout(context)

                // Keyed on Unit, so the effect launches once while this branch stays in
                // composition: it opens login first (once, though the loading flag set above
                // recomposes this branch), then finishes the hosting activity so Back does not
                // return to the logged-out settings screen.
                LaunchedEffect(Unit) {
                    // The cache is cleared before the activity starts, so login opens after the
                    // clearing.
                    MenuNavigationClearCache()()
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.getActivity()?.finish()
                }
            }
            // No logout has been requested yet, so the flag keeps its current value.
            null -> {}
        }


        // The page is drawn under every result, with the spinner controlled only by the loading
        // flag.
        SettingsPage(
            logout = MenuNavigationLogout(settingsViewModel),
            handleBackPressClick = handleBackPressClick,
            isLoading = loading.value
        )
    }
}
