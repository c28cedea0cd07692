/*
 * Continue action that serialises the selected plan to JSON and navigates to payment, passing true
 * as the second argument.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import android.util.Log
import com.galsavik.jiogamestv.models.sub.Plan
import com.galsavik.jiogamestv.models.sub.toJson

private class OtpScreenPlanNavigation(
    private val plan: Plan?,
    private val navigateToDoPayment: (String?, Boolean) -> Unit
) : Function0<Unit> {

    override fun invoke() {

        Log.d("TAG", "EmailOtpVerificationScreen:136 ")
        // If the plan is null, null is passed to the navigation callback.
        val planJson = plan?.toJson()
        navigateToDoPayment(planJson, true)

    }
}
