/*
 * Shows the change-mobile destination. It gets a MobileVerificationViewModel from Hilt, works out
 * which phone number to prefill, observes the OTP request response, and hands the view model's
 * request and clear methods to ProfileChangeMobileScreen.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.editprofile.ui.ProfileChangeMobileScreen
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationViewModel

internal class ProfileChangeMobileNavContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry
    ) {
        val viewModel: MobileVerificationViewModel = hiltViewModel()
        // A phno stored in the current entry's saved-state handle wins over the route argument,
        // and if it is stored as null it becomes empty. Without it, the route's phno is used and
        // may be null. The !! throws if no entry is current.
        val phone = if (navController.currentBackStackEntry!!.savedStateHandle.contains("phno")) {
            navController.currentBackStackEntry!!.savedStateHandle.get<String>("phno") ?: ""
        } else {
            backStackEntry.arguments?.getString("phno")
        }
        // Recomposes the screen whenever a new OTP request response is posted.
        val result by viewModel.mobileOtpResponse.observeAsState()
        ProfileChangeMobileScreen(
            navController = navController,
            profileDetailsResponse = result,
            getPhnoOtp = viewModel::getMobileOtp,
            navUserEntry = phone,
            clearMobileOtpResponse = viewModel::clearMobileOtpResponse
        )
    }
}
