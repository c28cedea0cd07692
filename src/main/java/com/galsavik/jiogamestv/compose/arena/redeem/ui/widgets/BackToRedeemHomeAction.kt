/*
 * Click handler that logs a "Back to Redeem Home Page" analytics event for this coupon, then hides
 * the confirmation by clearing the shared flag.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.runtime.MutableState
import analytics.Tracker
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons

class BackToRedeemHomeAction(
    private val tracker: Tracker,
    private val coupon: PriorityCoupons,
    private val showConfirmation: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        tracker.insertAnalyticsData(
            "Back to Redeem Home Page",
            "",
            "aci_s_rhp",
            "Spend",
            coupon.couponName,
            "",
            "",
            "No",
            "",
            "clk"
        )
        // Clearing the flag lets whatever reads showConfirmation stop showing the confirmation UI.
        showConfirmation.value = false
    }
}
