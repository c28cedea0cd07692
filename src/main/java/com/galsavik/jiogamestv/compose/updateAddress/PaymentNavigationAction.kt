/*
 * Serializes the optional plan to JSON and passes it, with true, to the payment navigation
 * callback. A null plan passes null instead of skipping navigation.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import android.util.Log

import com.galsavik.jiogamestv.models.sub.Plan
import com.galsavik.jiogamestv.models.sub.toJson

internal class PaymentNavigationAction(
    private val plan: Plan?,
    private val navigateToDoPayment: (String?, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        Log.d("TAG", "EmailOtpVerificationScreen:136 ")
        val planJson = plan?.let { it.toJson() }
        navigateToDoPayment(planJson, true)
    }
}
