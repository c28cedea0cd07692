/*
 * Renders a horizontal TV row of 16:9 cards, one per list entry, with an optional title and
 * description above it, or renders nothing when the list is empty. Each card passes clicks and
 * long-clicks to the caller with the entry at its index. Its content is drawn by the caller's
 * drawItem lambda. While a card is focused or pressed it keeps its size and shows a 3dp white
 * border in the caller's shape.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.Border
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.CardLayoutDefaults
import androidx.tv.material3.StandardCardLayout
import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

/**
 * Items are typed as Any, so drawItem, onClick and onLongClick must cast each entry themselves.
 * The modifier parameter applies to the row itself, not to the surrounding column.
 */
@Composable
fun ArenaTvLazyRowWithFocus(
    modifier: Modifier = Modifier,
    shape: Shape,
    hasFocus: Boolean = false,
    title:String="",
    description: String="",
    items: List<Any>,
    onClick: (Any) -> Unit,
    onLongClick: (Any) -> Unit,
    drawItem: @Composable (item: Any,index:Int) -> Unit,
) {
    // The state is remembered before the empty check. It stays in the composition while items is
    // empty, so the scroll position is still there when entries return.
    val lazyListState = rememberTvLazyListState()

    // An empty list produces no output at all, not even the header or the 30dp top padding.
    if (items.isNotEmpty()) {
        Column(modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 30.dp, bottom = 12.dp)) {

            // The title is skipped when it is empty or is exactly the text "null". Its 4dp spacer
            // is skipped along with it.
            if(title.isNotEmpty() && title!="null") {
                Text(
                    text = title, modifier = Modifier.padding(start = 0.dp),
                    color = Color(0xC7FFFFFF),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(450),
                    fontFamily = jioboldfont,
                    lineHeight = 16.sp,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // The description appears only when it is non-empty. With neither title nor
            // description, only the 12dp gap below sits above the row.
            if(description.isNotEmpty() && items.isNotEmpty()) {
                Text(
                    text = description, modifier = Modifier.padding(start = 0.dp),
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 10.sp,
                    fontFamily = jiomediumfont,
                )
            }
            // This gap is always present, whatever header text is shown.
            Spacer(modifier = Modifier.height(12.dp))

            FocusGroup {

                // initiallyFocused() is chained before the caller's modifier, so the caller's
                // modifiers come after it. A pivot fraction of 0.004 aligns the focused card
                // almost at the start edge: on a row 960dp wide, that is about 3.8dp in.
                TvLazyRow(
                    modifier = Modifier.initiallyFocused().then(modifier),
                    state = lazyListState,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    pivotOffsets = PivotOffsets(0.004f),
                ) {

                    // Cards are keyed only by position. Each callback reads items[index] when the
                    // card is clicked, so it receives whatever entry holds that index in the list
                    // this composition was given.
                    items(items.size) { index ->

                        StandardCardLayout(
                            imageCard = { interactionSource ->
                                CardLayoutDefaults.ImageCard(
                                    onClick = { onClick(items[index]) },
                                    interactionSource = interactionSource,
                                    onLongClick = { onLongClick(items[index]) },
                                    colors = CardDefaults.colors(containerColor = Color.Transparent),
                                    scale = CardDefaults.scale(
                                        focusedScale = 1f
                                    ),
                                    border = CardDefaults.border(
                                        focusedBorder = Border(
                                            border = BorderStroke(3.dp, Color.White),
                                            shape = shape
                                        ),
                                        pressedBorder = Border(
                                            border = BorderStroke(3.dp, Color.White),
                                            shape = shape
                                        )
                                    ),
                                    content = {
                                        drawItem(items[index],index)
                                    })
                            },
                            title = {},
                            modifier = Modifier
                                .aspectRatio(16f / 9f)
                                .background(Color.Transparent),
                            colors = CardLayoutDefaults.contentColor(contentColor = Color.Transparent),
                        )
                    }
                    // This empty trailing item leaves one more 16dp spacedBy gap after the last
                    // card.
                    item {}
                }
            }
        }
    }


}
