/*
 * Carries the values sent to request a subscription plan.
 */
package com.galsavik.jiogamestv.models.sub

/**
 * trialPeriod and man default to 0 when left out.
 */
data class SubRequestBody(
    val plan_action: String,
    val plan_id: Int,
    val store: Int,
    val subscribable: Boolean,
    val total_amount: String,
    val total_discount: String,
    val trialPeriod: Int = 0,
    val man: Int = 0
)
