package com.galsavik.jiogamestv.compose.subscription

import com.galsavik.jiogamestv.models.sub.CurrentPlan

/** Forwards a click on any current-plan card to the row's click handler with this row's plan. */
internal fun onCurrentPlanClick(
    currentPlanClick: (CurrentPlan) -> Unit,
    plan: CurrentPlan
): (CurrentPlan) -> Unit = { _: CurrentPlan -> currentPlanClick(plan) }
