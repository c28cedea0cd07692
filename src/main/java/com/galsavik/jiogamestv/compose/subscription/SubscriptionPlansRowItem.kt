/*
 * Renders one subscription plan as a card inside a TV lazy row, called once per item with the
 * row's item scope. Focus reports from the card are dropped by a no-op, and a click invokes the
 * payments QR dialog callback.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jiogamestv.models.sub.Plan

internal class SubscriptionPlansRowItem(
    private val plan: Plan,
    private val isComingFromDetailPage: Boolean,
    private val focusSelectedTab: () -> Unit,
    private val onLaunchPaymentsQRDialog: () -> Unit,
) {
    @Composable
    operator fun invoke(item: TvLazyListItemScope) {
        // Keying by plan id ties the card's composition state to its plan, not its position in the
        // row.
        key(plan.id) {
            SubscriptionCardView(
                plan = plan,
                modifier = Modifier,
                iscomingfromDetailPage = isComingFromDetailPage,
                isFocused = SubscriptionPlansRowFocusNoop,
                focusSelectedTab = focusSelectedTab,
                onClick = { onLaunchPaymentsQRDialog() },
            )
        }
    }
}
