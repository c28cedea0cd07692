/*
 * Renders the change-email screen for a navigation entry and wires it to an
 * EmailVerificationViewModel that Hilt resolves for the current back stack entry. The screen
 * receives the latest OTP response as plain state.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.editprofile.ui.ProfileChangeEmailScreen
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel

class ProfileChangeEmailDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val emailVerificationViewModel: EmailVerificationViewModel = hiltViewModel()
        ProfileChangeEmailScreen(
            navController,
            emailVerificationViewModel.emailOtpResponse.observeAsState().value,
            EmailOtpRequest(emailVerificationViewModel),
            entry.arguments?.getString("email")
        )
    }
}
