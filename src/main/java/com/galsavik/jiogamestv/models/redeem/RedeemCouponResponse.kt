/*
 * Immutable value; the backticks on customCode and remaining_points leave those property names
 * unchanged.
 */
package com.galsavik.jiogamestv.models.redeem

data class RedeemCouponResponse(
    val `customCode`: Int,
    val message: String,
    val messageType: String,
    val `remaining_points`: Int,
    val success: Boolean
)
