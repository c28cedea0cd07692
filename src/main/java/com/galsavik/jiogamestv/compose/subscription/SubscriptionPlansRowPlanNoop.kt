/*
 * Singleton callback that takes a plan and a flag and ignores both.
 */
package com.galsavik.jiogamestv.compose.subscription

import com.galsavik.jiogamestv.models.sub.Plan

internal object SubscriptionPlansRowPlanNoop : (Plan, Boolean) -> Unit {
    override fun invoke(p1: Plan, p2: Boolean) = Unit
}
