/*
 * Renders the Leaderboard row: a title over a horizontal TV list of up to ten entries. When there
 * are ten or more entries, the tenth slot shows a More tile that calls moreClick instead of a
 * leader. Nothing is drawn for an empty list. The FocusGroup wrapper governs which entry takes
 * focus when the row is entered.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyListState
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.itemsIndexed
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard.LeaderboardItemView
import com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard.LeaderboardMoreView
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.leaderboards.LeadersItem

private val lambda1: @Composable TvLazyListItemScope.() -> Unit = {
  Spacer(Modifier.width(8.dp))
}

@Composable
fun LeaderboardComposeItem(leaders: List<LeadersItem>, moreClick: () -> Unit) {

    if(leaders.isEmpty()){
        return
    }

    // Show at most the first 10 leaders
    val leaderList = ArrayList<LeadersItem>()
    // subList is copied into a new list. For example, 25 leaders are cut to the first 10, while 7
    // leaders stay 7 and get no More tile.
    leaderList.addAll(if (leaders.size > 10) leaders.subList(0, 10) else leaders)
    val state: TvLazyListState = rememberTvLazyListState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "Leaderboard",
            modifier = Modifier.padding(start = 4.dp),
            color = Color.White,
            fontSize = 12.sp, fontFamily = jioboldfont,
        )

        Spacer(modifier = Modifier.height(12.dp))

        FocusGroup {
            TvLazyRow(
                userScrollEnabled = true,
                modifier = Modifier
                    .restorableFocus()
                    .initiallyFocused(),
                state = state,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                pivotOffsets = PivotOffsets(0.015f)
            ) {

                // Entries are keyed by the LeadersItem objects themselves. The index is kept so
                // the slot check below can work.
                itemsIndexed(leaderList, key = { _, item ->
                    item
                }) { index, item ->
                    Log.d("TAG", "LeaderboardMore:create ")
                    // Index 9 is the last slot left after the cap. So with exactly 10 or more
                    // leaders, the tenth leader's slot shows the More tile and that leader is not
                    // drawn.
                    if (index == 9) {
                        LeaderboardMoreView { moreClick() }
                    } else
                        LeaderboardItemView(item)
                }
                item {
                    Log.d("TAG", "itemsIndexed: ")
                }

            }
        }
    }
}
