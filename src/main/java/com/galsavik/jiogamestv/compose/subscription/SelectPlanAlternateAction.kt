/*
 * Returns a callback that replaces the held selection with each plan passed.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.runtime.MutableState
import com.galsavik.jiogamestv.models.sub.Plan

private fun selectPlan(selectedPlan: MutableState<Plan?>): (Plan) -> Unit =
    { plan -> selectedPlan.value = plan }
