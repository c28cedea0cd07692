/*
 * Builds the composable content for the email OTP verification destination. It reads the "email"
 * argument, which becomes empty when absent, and an optional "plan" string that is parsed by
 * fromJson. It gets an EmailVerificationViewModel from Hilt and observes its OTP-request and
 * OTP-verify LiveData as Compose state, so the screen recomposes on each new response. The request
 * and verify callbacks forward to the view model, and payment navigation is passed as a no-op.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel
import com.galsavik.jiogamestv.compose.updateAddress.EmailOtpVerificationScreen
import com.galsavik.jiogamestv.models.sub.fromJson

fun EmailOtpRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val email = it.arguments?.getString("email").orEmpty()

        val viewModel = hiltViewModel<EmailVerificationViewModel>()
        val verifyEmailOtpRespose by viewModel.verifyEmailOtp.observeAsState()
        val otpResponse by viewModel.emailOtpResponse.observeAsState()
        val plan = it.arguments?.getString("plan")?.let {
            // This logs the raw plan string before it is parsed, and runs only when a plan
            // argument is present; otherwise plan stays null.
            Log.d("TAG", "SubscriptionNavigation: $it")
            fromJson(it)
        }
        val getEmailOtp: (JsonObject) -> Unit = GetEmailOtpAction(viewModel)
        val verifyEmailOtp: (JsonObject) -> Unit = VerifyEmailOtpAction(viewModel)
        val onbackpress: (String?, Boolean) -> Unit = NoOpEmailAction()
        EmailOtpVerificationScreen(
            email,
            getEmailOtp,
            verifyEmailOtp,
                verifyEmailOtpRespose,
            otpResponse,
            navController,
            plan = plan,
            navigateToDoPayment = onbackpress
        )
    }
