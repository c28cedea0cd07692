/*
 * Renders the email OTP verification screen. It passes the target email from the route, along with
 * the view model's request and verify functions as method references. Both result LiveData streams
 * are observed as state, so every emission recomposes the screen with the newest response.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.editprofile.ui.ProfileEmailOtpVerificationScreen
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel

class ProfileEmailOtpVerificationDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing arguments bundle or a missing key yields an empty email rather than null.
        val emailId: String = entry.arguments?.getString("emailId") ?: ""
        val emailVerificationViewModel: EmailVerificationViewModel = hiltViewModel()
        ProfileEmailOtpVerificationScreen(
            navController,
            emailId,
            emailVerificationViewModel::getEmailOtp,
            emailVerificationViewModel::verifyEmailOtp,
            emailVerificationViewModel.verifyEmailOtp.observeAsState().value,
            emailVerificationViewModel.emailOtpResponse.observeAsState().value
        )
    }
}
