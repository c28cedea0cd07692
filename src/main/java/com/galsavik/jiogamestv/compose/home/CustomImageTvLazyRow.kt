/*
 * Renders a titled horizontal TV row of 16:9 image cards and draws nothing at all when the item
 * list is empty. An optional title and description sit above a TvLazyRow in which each item is
 * wrapped in a StandardCardLayout. The caller supplies each card's contents through drawItem and
 * is told about clicks and focus through onClick and selectedItem. Each card keeps its own
 * remembered focus flag, set by an onFocusChanged handler, which turns a white rounded border on
 * or off. The click and focus callbacks cast each item to DetailsModel.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.CardLayoutDefaults
import androidx.tv.material3.StandardCardLayout

import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.homepage.DetailsModel

@Composable
fun CustomImageTvLazyRow(
    modifier: Modifier = Modifier,
    hasFocus: Boolean,
    title: String,
    description: String? = "",
    items: List<Any>,
    onClick: (DetailsModel, String) -> Unit,
    elementtype: String,
    viewtype: Int,
    selectedItem: (DetailsModel, Int) -> Unit,
    drawItem: @Composable (Any, Int) -> Unit,
) {
    // Zero start padding keeps the title and description lined up with the first card.
    val padding = 0.dp
    val tvLazyListState = androidx.tv.foundation.lazy.list.rememberTvLazyListState()
    // An empty list shows no title or description either, so the whole section disappears.
    if (items.isNotEmpty()) {


        Column(
            modifier = modifier
                .padding(
                    top =  30.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A title that is empty or is the literal text "null" is hidden, and the spacer after
            // it goes with it.
            if (title.isNotEmpty() && title != null.toString()) {
                Text(
                    text = title,
                    color = Color(0xC7FFFFFF),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(450),
                    fontFamily = jioboldfont,
                    lineHeight = 16.sp,
                    modifier = Modifier.padding(start = padding)
                )

                Spacer(Modifier.height(4.dp))
            }
            if (!description.isNullOrEmpty() && items.isNotEmpty()) {
                Text(
                    text = description, color = Color.White.copy(alpha = 0.5f),
                    fontSize = 10.sp,
                    fontFamily = jiomediumfont,
                    modifier = Modifier.padding(start = padding)
                )
            }
            Spacer(Modifier.height(12.dp))

                // A parent fraction of 0.004 makes scrolling place the focused card almost at the
                // row's leading edge.
                var LocalPivotOffsets =
                    androidx.tv.foundation.PivotOffsets(0.004f)

            androidx.tv.foundation.lazy.list.TvLazyRow(
                state = tvLazyListState,
                modifier = Modifier,horizontalArrangement = Arrangement.spacedBy(
                    16.dp),
                pivotOffsets =  LocalPivotOffsets ) {
                val itemList = items.toList()
                // Each entry is keyed by the item itself
                items(itemList.size, key = { itemList[it] }) { it1 ->
                    val itemOne = itemList[it1]
                    // An item that is not a DetailsModel yields null here, so the videoUrl check
                    // below leaves the URL null.
                    val currentItem: DetailsModel? = when (itemOne) {
                        is DetailsModel -> itemOne
                        else -> null
                    }
                    var videoUrl: String? = null
                    // The URL is kept only when it is present and non-empty.
                    if (currentItem?.videoUrl != null && currentItem?.videoUrl.isNullOrEmpty() == false) {
                        videoUrl = currentItem?.videoUrl!!
                    }


                    // The flag is remembered per item slot, so each card tracks its own focus and
                    // starts unfocused.
                    val focused = remember { mutableStateOf(false) }

                    val contentColor =
                        CardLayoutDefaults.contentColor(contentColor = Color.Transparent)


                    // An aspect ratio of 1.7777778 is 16:9. The border is drawn before the clip,
                    // so the 3 dp white outline follows the same 15 dp corner radius.
                    val modifiercard =
                        Modifier
                            .aspectRatio(1.7777778f)
                            .background(Color.Transparent)
                            .border(
                                3.dp,
                                if (focused.value) Color.White else Color.Transparent,
                                RoundedCornerShape(15.dp)
                            )
                            .clip(
                                RoundedCornerShape(15.dp)
                            )
                            .onFocusChanged {
                                // hasFocus also counts focus held by a child inside the card, so
                                // the border stays on while focus is inside the card's content.
                                focused.value = it.isFocused || it.hasFocus
                                if (it.isFocused || it.hasFocus) {
                                    selectedItem(itemList[it1] as DetailsModel, it1)
                                }
                            }


                    // The title slot is left empty and focusedScale is 1.0, so a focused card does
                    // not grow and only the border marks focus.
                    StandardCardLayout(
                        imageCard = {
                            CardLayoutDefaults.ImageCard(
                                interactionSource = it,
                                onClick = {
                                    onClick(itemList[it1] as DetailsModel, elementtype)
                                },
                                content = { drawItem(itemList[it1], it1) },
                                colors = CardDefaults.colors(containerColor = Color.Transparent),
                                scale = CardDefaults.scale(focusedScale = 1.0f)

                            )
                        },
                        title = {},
                        modifier = modifiercard,
                        contentColor = contentColor

                    )
                }
                // Adds one empty entry after the last card.
                item { }
            }
        }
    }
}
