/*
 * Immutable value whose five fields match RedeemCheckResponse's, minus pointValue and success.
 */
package com.galsavik.jiogamestv.models.redeem

data class RedeemCouponCheckRequest(
    val coinBalance: Int,
    val couponId: String,
    val flag: String,
    val journeyId: String,
    val burnValue: Int
)
