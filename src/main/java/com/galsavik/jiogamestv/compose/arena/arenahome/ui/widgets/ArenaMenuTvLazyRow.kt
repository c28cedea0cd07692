/*
 * Draws a titled, horizontally scrolling row of items for a TV screen, or nothing when the list is
 * empty. An optional title and description sit above a TvLazyRow whose cells come entirely from
 * the caller's drawItem lambda, called with each item and its index. FocusGroup wraps the row so
 * D-pad focus moves among its cells as one group.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun ArenaMenuTvLazyRow(
    modifier: Modifier = Modifier,
    shape: Shape,
    hasFocus: Boolean = false,
    title: String = "",
    description: String = "",
    items: List<Any>,
    onClick: (Any) -> Unit,
    drawItem: @Composable (item: Any, index: Int) -> Unit
) {
    // Remembered across recompositions so the row keeps its scroll offset when the list redraws.
    val rowState = rememberTvLazyListState()
    val padding = 0.dp

    // An empty list emits no title, spacing or row at all.
    if (items.isNotEmpty()) {
        val lazyRowTopPaddingModifier = Modifier.padding(top = 30.dp)
        Column(
            lazyRowTopPaddingModifier, verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A title that is empty or the literal text "null" is treated as absent.
            if (title.isNotEmpty() && title != "null")
                Text(
                    title,
                    modifier = Modifier.padding(start = padding),
                    color = Color(0xC7FFFFFF),//translucent white
                    fontSize = 16.sp,
                    fontWeight = FontWeight(450),
                    fontFamily = jioboldfont,
                    lineHeight = 16.sp
                )

            if (description.isNotEmpty() && items.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    description,
                    modifier = Modifier.padding(start = padding),
                    color = Color.White.copy(alpha = .5f),
                    fontSize = 10.sp,
                    fontFamily = jiomediumfont
                )
            }

            Spacer(Modifier.height(12.dp))
            FocusGroup {
                val itemsList = items.toList()
                // The caller's modifier is chained after the focus modifiers, so it styles the row
                // itself rather than the column. A pivot fraction of 0.004 scrolls the focused
                // item to almost the row's start edge.
                TvLazyRow(
                    modifier = Modifier.focusGroup().initiallyFocused().then(modifier),
                    state = rowState,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    pivotOffsets = PivotOffsets(0.004f)
                ) {
                    items(itemsList.size) { index ->
                        drawItem(itemsList[index], index)
                    }
                    // This empty trailing item adds one more 16dp spacedBy gap after the last real
                    // item.
                    item {}
                }
            }
        }
    }
}
