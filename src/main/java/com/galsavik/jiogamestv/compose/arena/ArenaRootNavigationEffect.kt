/*
 * Navigates to the route stored in root using single-top options that may first pop back to that
 * route's page; a null root does nothing.
 */
package com.galsavik.jiogamestv.compose.arena

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal fun navigateToRoot(root: MutableState<String?>,navController: NavHostController){
    root.value?.let {
        Log.d("TAG", "onCreate:LaunchedEffect $it")

        navController.navigate(it,
            LaunchSingleTopNavigation(it)
        )
    }
}
