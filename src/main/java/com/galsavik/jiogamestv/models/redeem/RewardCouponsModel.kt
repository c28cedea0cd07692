package com.galsavik.jiogamestv.models.redeem

/**
 * The coupon list of rewardsapi/api/coupons. The categories come from a second call and are set
 * into it before the list is shown.
 */
data class RewardCouponsModel(
    var categories: ArrayList<String>? = null,
    val coupons: List<PriorityCoupons>? = null,
    val priorityCoupons: List<PriorityCoupons>? = null,
    val promotedCoupons: List<PriorityCoupons>? = null
)
