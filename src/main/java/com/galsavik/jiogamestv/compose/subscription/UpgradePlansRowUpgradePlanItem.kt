/*
 * Renders one upgrade option as a card in a TV lazy row. The plan is held untyped and cast to
 * UpgradePlan, so any other type throws ClassCastException during composition. Focus reports are
 * dropped, and a click passes the cast plan to upgradePlanClicked.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jiogamestv.models.sub.UpgradePlan

internal class UpgradePlansRowUpgradePlanItem(
    private val plan: Any,
    private val isComingFromDetailPage: Boolean,
    private val upgradePlanClicked: (UpgradePlan) -> Unit,
) {
    @Composable
    operator fun invoke(item: TvLazyListItemScope) {
        // Keying by the plan id keeps card state tied to the plan across recompositions.
        key((plan as UpgradePlan).id) {
            UpgradeSubscriptionCardView(
                plan = plan as UpgradePlan,
                iscomingfromDetailPage = isComingFromDetailPage,
                modifier = Modifier,
                isFocused = UpgradePlansRowUpgradePlanNoop,
                onClick = { upgradePlanClicked(plan as UpgradePlan) },
            )
        }
    }
}
