/*
 * Handles a Resend press by restarting the countdown and requesting a new OTP.
 */
package com.galsavik.jiogamestv.compose.login.views

import androidx.compose.runtime.MutableState
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel
import kotlin.jvm.internal.Ref

class ResendClickAction(
    private val remainingTime: MutableState<Int>,
    private val viewModel: OtpLoginViewModel?,
    private val phonenum: String
) : () -> Unit {
    override fun invoke() {
        // Resending is only possible once the countdown has run out
        if (remainingTime.value == 0) {
            // Restarts at 60 rather than the initial 30; the reset happens even when viewModel is
            // null and nothing is sent.
            remainingTime.value = 60
            viewModel?.getOtp(phonenum)
        }
    }
}
