/*
 * One plansList entry, pairing a current plan with its upgrade plan list.
 */
package com.galsavik.jiogamestv.models.sub

data class UpgradePlansItem(
    val current_plan: CurrentPlan,
    val upgrade_plan: List<UpgradePlan>
)
