/*
 * Holds one promoted coupon as a read-only record of text, count, flag and identifier fields, with
 * no logic of its own.
 */
package com.galsavik.jiogamestv.models.redeem

/**
 * As a data class it gets equals, hashCode, toString and copy built from every constructor
 * property, so two coupons with equal values compare equal. Each property is a non-nullable val,
 * and id is typed Any, so callers must check its runtime type before use.
 */
data class PromotedCoupon(
    val __v: Int,
    val actualURL: String,
    val burnValue: Int,
    val cBy: String,
    val cOn: String,
    val category: String,
    val claimCTARedirection: String,
    val claimCount: Int,
    val claimUrl: String,
    val codeType: String,
    val commOfferText: String,
    val commURL: String,
    val copyCount: Int,
    val couponCode: String,
    val couponCount: Int,
    val couponDesc: String,
    val couponName: String,
    val currencyType: String,
    val displayOnRewardStore: Boolean,
    val expiryDate: String,
    val hideExpiry: Boolean,
    val id: Any,
    val isPromoted: Boolean,
    val isRedeemedDataAvailable: Boolean,
    val isStatic: Boolean,
    val isURLClaimed: Boolean,
    val isURLShortened: Boolean,
    val jpUIURL: String,
    val knowMoreCoverImgUrl: String,
    val knowMoreText: String,
    val mBy: String,
    val mOn: String,
    val maxCap :Int,
    val planId: String,
    val promotionIndex: Int,
    val redeemedCount: Int,
    val revenueModel: String,
    val sms: String,
    val spUIURL: String,
    val sponsorName: String,
    val status: String,
    val targetGroup: String,
    val tnc: String,
    val uploadImageUrl: String
)
