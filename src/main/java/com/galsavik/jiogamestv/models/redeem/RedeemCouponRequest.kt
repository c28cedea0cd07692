/*
 * Immutable value of an integer coin balance plus five strings, including sponsor_name.
 */
package com.galsavik.jiogamestv.models.redeem

data class RedeemCouponRequest(
    val coinBalance: Int,
    val couponCategory: String,
    val couponId: String,
    val flag: String,
    val journeyId: String,
    val sponsor_name: String
)
