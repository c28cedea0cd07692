/*
 * Renders one titled horizontal row of home-page cards for a TV screen, and only when there are
 * items or a non-empty ad map. An optional title and description sit above a TvLazyRow. Each card
 * is wrapped in a Box that reports focus gains back through selectedItem. Drawing the card itself
 * is left to the caller's drawItem lambda, which receives the item, its index and whether it is
 * the final card. An empty trailing item always follows the cards.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import androidx.cardview.widget.CardView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.homepage.DetailsModel

@Composable
fun CustomAdsTvLazyRow(
    modifier: Modifier = Modifier,
    hasFocus: Boolean,
    title : String,
    description: String? = "",
    items: List<Any>,
    adView: SnapshotStateMap<String, Pair<JioAdView,CardView>>? = null,
    elementtype: String,
    selectedItem: (model: DetailsModel,pos : Int) -> Unit,
    viewtype : Int,
    drawItem: @Composable (item: Any, pos: Int,islast : Boolean) -> Unit
) {
    val start = 0.dp
    val state = rememberTvLazyListState()
    // The ad map only decides whether the row appears at all. With no items but a non-empty map,
    // the header still shows and the row holds only the trailing empty item.
    if ((items.isNotEmpty() || ((adView!=null && adView.isNotEmpty())))) {
        Column(
            modifier = modifier.padding(top = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is skipped when it is empty, when it is the literal text "null", or when
            // viewtype is 80201.
            if (title.isNotEmpty() && title!="null" && viewtype!=80201) {
                Text(
                    text = title,
                    color =  Color(0xC7FFFFFF),
                    fontSize =16.sp,
                    fontWeight = FontWeight(450),
                    fontFamily = jioboldfont,
                    modifier = Modifier.padding(start = start),
                    lineHeight = 16.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // The description also requires items, so a row shown only because of the ad map never
            // shows it.
            if (!description.isNullOrEmpty() && items.isNotEmpty() && viewtype!=80201) {
                Text(
                    text = description,
                    color = Color.White.copy(0.5f),
                    fontSize =10.sp,
                    fontFamily = jiomediumfont,
                    modifier = Modifier.padding(start = start)
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // A parentFraction of 0.004 places the focused card's pivot almost at the row's start
            // edge.
            TvLazyRow(
                state = state,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                pivotOffsets = PivotOffsets(parentFraction = 0.004f),
                modifier = Modifier
            ) {
                // Items serve as their own keys, so duplicates are dropped
                val rowItems = items.distinct()

                // Count, keys and indices all come from the deduplicated list. For example, items
                // [a, b, a] give two cards, and index 1 counts as last.
                items(
                    count = rowItems.size, key = { rowItems[it] }
                ) { index ->
                val islastitem = index == rowItems.size - 1
                    Log.d("TAG", "CustomAdsTvLazyRow: $islastitem")
                Log.d("TAG", "CustomAdsTvLazyRow: $index")
                Log.d("TAG", "CustomAdsTvLazyRow: ${rowItems.size}")

                    Box(modifier = Modifier
                        .background(Color.Transparent)
                        .onFocusChanged {
                        // Only focus gains are reported, not losses. The item is cast to
                        // DetailsModel, and the index passed on is its position in the
                        // deduplicated list.
                        if (it.isFocused) {
                            selectedItem(rowItems[index] as DetailsModel, index)
                        }
                    }, contentAlignment = Alignment.TopStart) {
                        // The trailing empty item does not count toward islastitem, so the last
                        // real card still gets true.
                        drawItem(
                            rowItems[index],
                            index,
                            islastitem
                        )
                    }


                }

                // Trailing item after the last entry
                item { }

            }
        }

    }

}
