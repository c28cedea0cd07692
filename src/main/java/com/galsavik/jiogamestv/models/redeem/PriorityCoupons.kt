package com.galsavik.jiogamestv.models.redeem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A coupon of the rewards store, as listed by rewardsapi/api/coupons. Cost is pointValue, or
 * burnValue when pointValue is 0. Handed between the redeem screens as a Parcelable.
 */
@Parcelize
data class PriorityCoupons(
    val __v: Int,
    val actualURL: String,
    val burnValue: Int,
    var pointValue: Int,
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
    val maxCap: Int,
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
) : Parcelable
