package com.galsavik.jiogamestv.models.redeem

/**
 * The coupon list of rewardsapi/api/coupons. The categories come from a second call and are set
 * into it before the list is shown.
 */
data class RewardCouponsModel(
    var categories: ArrayList<String> = arrayListOf(),
    val coupons: ArrayList<PriorityCoupons> = arrayListOf(),
    var priorityCoupons: ArrayList<PriorityCoupons> = arrayListOf(),
    val promotedCoupons: ArrayList<PriorityCoupons>? = null
)
