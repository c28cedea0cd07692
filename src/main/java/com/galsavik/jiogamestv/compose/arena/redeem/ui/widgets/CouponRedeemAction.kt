/*
 * Click handler that confirms a redemption: it hides the confirmation, passes the coupon and the
 * current balance to buyCoupon, then logs a "Coupon redeemed" event. The balance is read from
 * accountBalanceState when the click happens, not when the handler is built, so it reflects the
 * latest loaded value.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import analytics.Tracker
import app.common.data.ApiResult
import app.games.model.AppEconomyAccountBalanceResponse
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons

class CouponRedeemAction(
    private val showConfirmation: MutableState<Boolean>,
    private val accountBalanceState: State<ApiResult<AppEconomyAccountBalanceResponse>>,
    private val buyCoupon: (PriorityCoupons, Int) -> Unit,
    private val coupon: PriorityCoupons,
    private val tracker: Tracker
) : () -> Unit {
    override fun invoke() {
        showConfirmation.value = false
        // Currency value of the first balance entry, or 0 when the balance is unavailable
        buyCoupon(coupon, accountBalanceState.value.data?.responseBuffer?.body?.firstOrNull()?.currencyValue ?: 0)

        // This runs only after buyCoupon returns; if buyCoupon throws, the event is never logged.
        tracker.insertAnalyticsData(
            "",
            "",
            "aci_s_cr",
            "Spend",
            coupon.couponName,
            "",
            "",
            "Coupon redeemed",
            "",
            "clk"
        )
    }
}
