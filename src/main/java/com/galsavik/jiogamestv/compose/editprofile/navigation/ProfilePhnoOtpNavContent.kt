/*
 * Shows the phone OTP verification destination. It reads phno from the route and gets a
 * MobileVerificationViewModel from Hilt. It observes that view model's verification result and
 * passes both to ProfilePhnoOtpVerificationScreen.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.editprofile.ui.ProfilePhnoOtpVerificationScreen
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationViewModel

internal class ProfilePhnoOtpNavContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry
    ) {
        // A missing phno argument becomes an empty string.
        val phno = backStackEntry.arguments?.getString("phno") ?: ""
        val viewModel: MobileVerificationViewModel = hiltViewModel()
        val verifyMobileOtpResponse by viewModel.verifyphnoOtp.observeAsState()
        // The getMobileOtp callback ignores a null input, so verifyMobileOtp is only called with a
        // non-null value.
        ProfilePhnoOtpVerificationScreen(
            navController = navController,
            phno = phno,
            getMobileOtp = { it?.let(viewModel::verifyMobileOtp) },
            verifyResponse = verifyMobileOtpResponse
        )
    }
}
