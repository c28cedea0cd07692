/*
 * Renders the user's current plan as a card in a TV lazy row. The plan is held untyped and cast to
 * CurrentPlan, so any other type throws ClassCastException during composition. Clicks use a
 * handler built by onCurrentPlanClick from the callback and plan.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jiogamestv.models.sub.CurrentPlan

internal class UpgradePlansRowCurrentPlanItem(
    private val plan: Any,
    private val isComingFromDetailPage: Boolean,
    private val currentPlanClick: (CurrentPlan) -> Unit,
) {
    @Composable
    operator fun invoke(item: TvLazyListItemScope) {
        // Keying by the plan id keeps card state tied to the plan across recompositions.
        key((plan as CurrentPlan).id) {
            CurrentSubscriptionCardView(
                plan = plan as CurrentPlan,
                iscomingfromDetailPage = isComingFromDetailPage,
                modifier = Modifier,
                isFocused = UpgradePlansRowUpgradePlanNoop,
                onClick = onCurrentPlanClick(currentPlanClick, plan as CurrentPlan),
            )
        }
    }
}
