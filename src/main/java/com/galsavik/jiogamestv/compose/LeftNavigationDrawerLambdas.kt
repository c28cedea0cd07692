/*
 * Provides the composable content for several navigation destinations: an empty placeholder, a
 * payment invoice screen, an email entry screen and an email OTP verification screen. Each
 * destination lambda gets a Hilt view model, observes its LiveData as Compose state so the screen
 * recomposes when a response arrives, and passes view model methods down as callbacks. String
 * arguments are read from the back stack entry's bundle and fall back to an empty string when
 * absent.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel
import com.galsavik.jiogamestv.compose.paymethistory.EmailOtpVerificationScreen
import com.galsavik.jiogamestv.compose.paymethistory.EnterEmailScreen
import com.galsavik.jiogamestv.compose.paymethistory.PaymentHistoryViewModel
import com.galsavik.jiogamestv.compose.paymethistory.PaymentInvoice
import com.galsavik.jiogamestv.models.payment.TxnReport
import container.ScreenContainer

internal object LeftNavigationDrawerLambdas {
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val model = hiltViewModel<PaymentHistoryViewModel>()
        val mInvoiceResponse by model.mInvoiceResponse.observeAsState()
        val gson = Gson()
        val txnReport = it.arguments?.getString("txnReport") ?: ""
        ScreenContainer({}) {
            // The txnReport argument holds JSON, which is parsed into a TxnReport here, inside the
            // container content.
            val txnInvoice = gson.fromJson(txnReport, TxnReport::class.java)
            PaymentInvoice(
                txnInvoice,
                mInvoiceResponse,
                model::getInvoice
            )
        }
    }

    /**
     * hiltViewModel is scoped to this back stack entry, so this screen and the OTP screen each get
     * their own EmailVerificationViewModel.
     */
    val lambda3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val model = hiltViewModel<EmailVerificationViewModel>()
        val emailOtpResponse by model.emailOtpResponse.observeAsState()

        EnterEmailScreen(
            otpResponse = emailOtpResponse,
            getEmailOtp = model::getEmailOtp
        )
    }

    /**
     * The email argument lets the OTP screen both request a fresh code and verify it.
     */
    val lambda4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val email = it.arguments?.getString("email") ?: ""

        val model = hiltViewModel<EmailVerificationViewModel>()
        val verifyEmailOtpResponse by model.verifyEmailOtp.observeAsState()

        EmailOtpVerificationScreen(
            email = email,
            getEmailOtp = model::getEmailOtp,
            verifyEmailOtp = model::verifyEmailOtp,
            verifyResponse = verifyEmailOtpResponse
        )
    }
}
