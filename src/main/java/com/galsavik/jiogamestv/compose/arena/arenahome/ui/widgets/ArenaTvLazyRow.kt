/*
 * Shows one horizontal TV row with an optional title and description above a TvLazyRow whose cells
 * come from the caller's drawItem lambda. Items arrive as Any, so drawing and typing are left to
 * the caller.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
internal fun ArenaTvLazyRow(
    modifier: Modifier = Modifier,
    shape: Shape,
    hasFocus: Boolean = false,
    title: String = "",
    description: String = "",
    items: List<Any>,
    onClick: (Any) -> Unit,
    drawItem: @Composable (Any, Int) -> Unit,
) {
    // The state is remembered before the empty check, so the scroll position is kept when the list
    // is briefly empty and later refills.
    val lazyListState = rememberTvLazyListState()

    // An empty list draws nothing at all, not even the title or description.
    if (items.isEmpty()) {
        return
    }

    Column(
        modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The literal text "null" counts as no title, so a stringified null never shows as a
        // heading.
        if (title.isNotEmpty() && title != "null") {
            Text(
                text = title,
                modifier = Modifier.padding(start = 0.dp),
                color = Color(0xC7FFFFFF),
                fontSize = 16.sp,
                fontFamily = jioboldfont,
                fontWeight = FontWeight(450),
                lineHeight = 16.sp,
            )
            Spacer(modifier = Modifier.height(4.dp))
        }

        if (description.isNotEmpty() && items.isNotEmpty()) {
            Text(
                text = description,
                modifier = Modifier
                    .padding(start = 0.dp),
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 10.sp,
                fontFamily = jiomediumfont,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The caller's modifier applies only to the row, not to the surrounding Column with its
        // fixed padding.
        TvLazyRow(
            modifier = modifier,
            state = lazyListState,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            pivotOffsets = PivotOffsets(parentFraction = 0.004f),
        ) {
            items(items.size) { index ->
                val item = items[index]
                // The index is passed along so the caller can vary a cell by its position.
                drawItem(item, index)
            }
            // With spacedBy(16.dp) before it, this 12dp spacer leaves 28dp after the last item.
            item { Spacer(modifier = Modifier.width(12.dp)) }
        }
    }
}
