/*
 * Click handler that logs a terms-and-conditions event for the coupon, then points the shared url
 * state at the tnc text and raises showTnc.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.runtime.MutableState
import analytics.Tracker
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons

class OpenTermsAction(
    private val tracker: Tracker,
    private val coupon: PriorityCoupons,
    private val url: MutableState<String>,
    private val tnc: String,
    private val showTnc: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        tracker.insertAnalyticsData(
            "T&C pop up",
            "",
            "aci_t&c",
            "Terms & Conditions",
            coupon.couponName,
            "",
            "",
            "Terms and Conditions",
            "",
            "clk"
        )
        // url is written before showTnc is set, so anything reacting to showTnc already sees the
        // new value.
        url.value = tnc
        showTnc.value = true
    }
}
