/*
 * Builds the composable content for the mobile-number OTP verification destination. It reads the
 * "mobilenumber" argument, which becomes empty when absent, and an optional "plan" string that is
 * parsed by fromJson. It gets a MobileVerificationViewModel from Hilt and observes its OTP-request
 * and OTP-verify LiveData as Compose state, so the screen recomposes when either response changes.
 * The request and verify callbacks forward to the view model, while the payment navigation
 * callback does nothing.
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
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationViewModel
import com.galsavik.jiogamestv.compose.updateAddress.MobileNumberOtpVerificationScreen
import com.galsavik.jiogamestv.models.sub.fromJson

fun MobileNumberOtpRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val mobilenumber =
            it.arguments?.getString("mobilenumber").orEmpty()

        val plan = it.arguments?.getString("plan")?.let {
            // This runs only when a plan argument exists, and it logs the raw string before
            // parsing.
            Log.d("TAG", "SubscriptionNavigation: $it")
            // When there is no plan argument, the screen receives a null plan.
            fromJson(it)
        }

        val viewModel = hiltViewModel<MobileVerificationViewModel>()
        val mobileOtpResponse by viewModel.mobileOtpResponse.observeAsState()
        val verifyMobileOtpResponse by viewModel.verifyphnoOtp.observeAsState()
        val getPhnoOtp: (JsonObject) -> Unit = GetMobileOtpAction(viewModel)

        val verifyMobileOtp: (JsonObject) -> Unit = VerifyMobileOtpAction(viewModel)
        val onbackpress: (String, Boolean) -> Unit = NoOpMobileAction()

        MobileNumberOtpVerificationScreen(
            mobilenumber,
            getPhnoOtp,
            verifyMobileOtp,
            verifyMobileOtpResponse,
            mobileOtpResponse,
            navController,
            plan = plan,
            navigateToDoPayment = onbackpress
        )
    }
