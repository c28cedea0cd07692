/*
 * Shows a titled, horizontally scrolling TV row of items drawn by the caller, and shows nothing
 * when the list is empty. An optional bold title and a dimmed description sit above a TvLazyRow,
 * whose scroll state is remembered across recompositions. Each cell is drawn by drawItem, which
 * gets the item and its position.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun CustomImageTvLazyRowWithBackgroundNumbers(
    modifier: Modifier = Modifier.padding(top = 0.dp),
    hasFocus : Boolean,
    title: String,
    description: String = "",
    items: List<Any>,
    elementtype: String,
    drawItem: @Composable (item: Any, index: Int) -> Unit,
) {
    // This is an Int turned into dp below, so the title and description start 10 dp in, close to
    // the row's 8 dp content padding.
    val horizontalPadding = 10

    val lazyListState = rememberTvLazyListState()

    // An empty list emits nothing at all, so no title, description or spacing takes up room.
    if(items.isNotEmpty()){

        Column(
            modifier = modifier.padding(top = 30.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ){
            // Title Text
            if(title.isNotEmpty() && title!= "null") {
                // The title is skipped when empty or when it is the literal text "null".
                Text(
                    modifier = Modifier.padding(start = horizontalPadding.dp),
                    text = title,
                    color = Color.White ,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont
                )
                // This is 2.dp * 2, a 4 dp gap under the title.
                Spacer(Modifier.height(2.dp * 2))
            }

            if(description.isNotEmpty() && items?.size!! > 0){
                Text(
                    modifier = Modifier.padding(start = horizontalPadding.dp),
                    text = description,
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont
                )
            }

            Spacer(Modifier.height(12.dp))

            // A parentFraction of 0.015 keeps the focused item near the row's start edge, about
            // 1.5% of its width in, as focus moves.
            TvLazyRow(
                contentPadding = PaddingValues(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                state = lazyListState,
                pivotOffsets = PivotOffsets(parentFraction = 0.015f)
            ) {
                val finalItems = items.toList()
                // Each item is its own key, so items must be distinct, because duplicate keys make
                // the lazy list throw.
                items(count = finalItems.size, key =  {
                    finalItems[it]
                }
                ) { index ->
                    drawItem(finalItems[index], index)
                }
            }
        }




    }


}
