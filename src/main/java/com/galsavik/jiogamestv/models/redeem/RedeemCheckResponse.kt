/*
 * Immutable value of three integer amounts, three coupon and journey strings, and a success
 * boolean.
 */
package com.galsavik.jiogamestv.models.redeem

data class RedeemCheckResponse(
    val pointValue: Int,
    val burnValue: Int,
    val coinBalance: Int,
    val couponId: String,
    val flag: String,
    val journeyId: String,
    val success: Boolean
)
