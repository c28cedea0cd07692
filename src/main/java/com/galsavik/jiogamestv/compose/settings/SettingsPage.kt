/*
 * Builds the settings screen as a row with a menu on the left and a nested navigation host beside
 * it. Both share one NavHostController and one FocusRequester. Picking a menu item either raises
 * the isLogout flag, which shows a confirmation dialog, or navigates the shared controller to the
 * item's route. The current route is fed back into the menu, and the nested host can return focus
 * to the menu through its parent-item callback.
 */
package com.galsavik.jiogamestv.compose.settings

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.navigation.localLeftFocusHandler
import com.galsavik.jiogamestv.compose.subscription.TwoButtonDialog
import com.galsavik.jiogamestv.pref.MyPreferenceManager

/**
 * Passes its four arguments unchanged, in the same order, to NestedSettingsScreenNavigation.
 */
@Composable
fun SettingsNavigation(
    navController: NavHostController,
    focusRequester: FocusRequester,
    handleBackPressClick: () -> Unit,
    requestSelectedParentItem: () -> Unit
) {

    NestedSettingsScreenNavigation(
        navController,
        focusRequester,
        handleBackPressClick,
        requestSelectedParentItem
    )
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun SettingsPage(
    logout: (param: String) -> Unit,
    handleBackPressClick: () -> Unit,
    isLoading: Boolean = false
) {
    // The menu's navigate calls and the nested host both use this controller, so they act on the
    // same back stack.
    val navController = rememberAnimatedNavController()
    val context = LocalContext.current
    // remember keeps one requester across recompositions; the menu attaches it and the nested
    // host's callback requests focus on it.
    var focusRequester = remember {
        FocusRequester()
    }

    val focusManager = localLeftFocusHandler.current
    val focusRequesterSettings = focusManager.focusRequesterSettings

    val trackerViewModel = hiltViewModel<TrackerViewModel>()
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = currentBackStackEntry?.destination?.route
    // Keyed on currentRoute, so it is recomputed only when the route changes; it is null when the
    // back stack is empty or the destination has no route.
    val currentSettingsScreen = remember(currentRoute) {
        currentBackStackEntry?.destination?.route
    }
    // A plain local, reset to "All" on every recomposition; it is read only as the analytics value
    // for "my_purchase".
    var selectedFilter = "All"
    val isLogout = remember {
        mutableStateOf(false)
    }
    // The dialog stays shown while the flag is true and dismissing clears it; yesClick passes the
    // stored SUBS_ID to logout without clearing the flag itself.
    if (isLogout.value) {
       TwoButtonDialog(title = "Alert",
          subTitle = "Are you sure, You want to Logout?",
          isLoading = isLoading,
          onDismissRequest = {isLogout.value = false
                       },
          yesClick = {
              logout(MyPreferenceManager.getInstance(context).getString(MyPreferenceManager.SUBS_ID))
          })
    }
    // Reports a page view under "stg", with a lambda that returns the current time in
    // milliseconds.
    analiticsPageView("stg","","","n") {
        System.currentTimeMillis()
    }
    Row(
        Modifier
            .focusRequester(focusRequesterSettings)
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // For "logout" it records a click and shows the dialog instead of navigating; for
        // "my_purchase" it records a filter click before navigating; any other route is navigated
        // to directly.
        SettingsMenu(Modifier.focusRequester(focusRequester), currentSettingsScreen, focusRequester, {
            Log.d("Settings Screen","MenuItem selected: ${it.navigation}")
            if(it.navigation == "logout"){
                trackerViewModel.insertAnalyticsData(
                    "Login Options", "", "st_lgt", "Logout", "", "", "", "", "", "clk"
                )
                isLogout.value = true
            } else{
                if(it.navigation == "my_purchase"){
                    trackerViewModel.insertAnalyticsData(
                        "", "", "stg_f_mp", selectedFilter, "", "", "", "", "Filters", "clk"
                    )
                    navController.navigate(it.navigation)
                } else{
                    navController.navigate(it.navigation)
                }
            }
        })
        SettingsNavigation(navController,
            focusRequester,
            handleBackPressClick,
            {
                // Passed as requestSelectedParentItem so the nested host can move focus back to
                // the menu.
                Log.d("TAG", "SettingsPage: focused item")
                focusRequester.requestFocus()
            }
        )
    }
}

@Composable
@Preview
fun SettingsPrivPage(){
}
