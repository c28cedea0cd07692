/*
 * Renders event detail rows from untyped list elements: reward brackets, leaderboard rows and
 * loading placeholders. Each lambda takes an element and an index, ignores the index, and draws
 * only when the element matches its type.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.LeaderboardItemView
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import app.games.model.LeaderboardItem
import app.games.model.Rewards

// Shared composable lambdas of the event detail page.
internal object ComposableSingletonsEventDetailPage {
    internal val lambda1: @Composable (Any, Int) -> Unit = { item, _ ->
        if(item is Rewards) {
            // A single-rank bracket shows one number, e.g. start 3 and end 3 give "Rank 3", while
            // start 4 and end 10 give "Rank 4-10".
            val rankText = if (item.rankStart == item.rankEnd) {
                "Rank ${item.rankStart}"
            } else {
                "Rank ${item.rankStart}-${item.rankEnd}"
            }
            // Only the first static reward is shown; a missing currency type or sponsor becomes an
            // empty string, and a null value prints as "null".
            PrizeBrackUpView(
                rank = rankText,
                currency_type = item.staticReward[0].currencyType?: "",
                value = item.staticReward[0]?.value.toString(),
                discription = item.staticReward[0]?.currencyMetadata?.sponsorer?: ""
            )
        }
    }

    /**
     * LeaderboardItem elements are passed straight to LeaderboardItemView.
     */
    internal val lambda2: @Composable (Any, Int) -> Unit = { item, _ ->
        if(item is LeaderboardItem) {
            LeaderboardItemView(item)
        }
    }

    // Shimmer placeholder shown while event cards are loading.
    internal val lambda3: @Composable (Any, Int) -> Unit = { item, _ ->
        if(item is Int)
        Box(modifier = Modifier
                .width(128.dp)
                .height(123.dp)
                .border(2.dp, Color.Transparent, RoundedCornerShape(12.dp))
                .background(
                    color = Color(0xFF2B2B2B),
                    shape = RoundedCornerShape(12.dp)
                )
                .shimmerEffect(RoundedCornerShape(1.dp))) {
        }
    }
}
