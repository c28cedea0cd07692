package com.galsavik.jiogamestv.models.rewards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One won reward: the coupon with its code, validity and terms.
 */
@Parcelize
data class WinnerDetail(
    val name: String,
    val desc: String,
    val img: String,
    val couponName: String,
    val couponDesc: String,
    val couponCode: String,
    val expiryDate: String,
    val tnc: String,
    val knowMoreText: String
) : Parcelable
