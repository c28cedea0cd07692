/*
 * Immutable value of three strings: coupon category, flag and question id.
 */
package com.galsavik.jiogamestv.models.redeem

data class LogactivityRequestModel(
  val couponCategory: String,
  val flag: String,
  val serverquestionid: String
)
