/*
 * Renders a titled, horizontally scrolling TV row of 16:9 cards from an untyped item list, and
 * emits nothing at all when the list is empty. The caller draws each card's content through
 * drawItem. This composable wraps that content in a clickable image card that gets a 3dp white
 * border when focused or pressed and does not scale up on focus. Clicks report the item to
 * onClick, and focus reports the item and its index to selectedItem, both read from the same
 * snapshot of the list.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.tv.material3.Border
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.CardLayoutDefaults
import androidx.tv.material3.ShapeDefaults
import androidx.tv.material3.StandardCardLayout
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.compose.theme.jioboldfont

@Composable
fun RecommenedTvLazyRow(
        modifier: Modifier = Modifier,
        hasFocus: Boolean,
        title: String,
        description: String = "",
        items: List<Any>,
        onClick: (item: Any) -> Unit,
        selectedItem: (item: Any, position: Int) -> Unit,
        elementtype: String,
        drawItem: @Composable (item: Any, position: Int) -> Unit
) {
    val contentPadding = 0.dp
    // Remembered before the empty-list return, so the same scroll state stays in place while the
    // list is briefly empty, and scrolling resumes where it was.
    val state = rememberTvLazyListState()
    // An empty list shows no title, no description and no top padding, so the row takes no space.
    if (items.isEmpty()) {
        return
    } else {
        androidx.compose.foundation.layout.Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(top = 30.dp)
        ) {
            // The title is skipped when it is empty or is the literal text "null"; the 4dp spacer
            // below it appears only with a title.
            if (title.length > 0 && !title.equals("null")) {
                Text(
                        text = title,
                        fontFamily = jioboldfont,
                        fontSize = 16.sp,
                        modifier = Modifier.padding(start = contentPadding),
                        fontWeight = FontWeight(450),
                        color = Color(0xC7FFFFFF),
                        lineHeight = 16.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // The description defaults to empty, so by default the row shows only the title above
            // the cards.
            if (description.length > 0 && !items.isEmpty()) {
                Text(
                        text = description,
                        fontFamily = jiomediumfont,
                        color = Color.White.copy(alpha = (0.5f)),
                        fontSize = 10.sp,
                        modifier = Modifier.padding(start = contentPadding)
                )
            }
            // This 12dp gap above the cards is always present, even when both title and
            // description are skipped.
            Spacer(modifier = Modifier.height(12.dp))
            // The caller's modifier is applied to the row only, while the surrounding column keeps
            // its own fixed 30dp top padding.
            TvLazyRow(
                    modifier = modifier,
                    state = state,
                    reverseLayout = false,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    pivotOffsets = PivotOffsets(0.004f)
            ) {
                // Every card indexes into this one copy, so a click and a focus event for the same
                // index always refer to the same item.
                val i = items.toList()
                Log.d("rtvlr", "homepage data item before passing to gametype : ${i}")
                // One card is built per index, and the content lambda captures that index for
                // click, focus and drawing.
                items(i.size) { index ->
                    StandardCardLayout(
                            imageCard = { interactionSource ->
                                CardLayoutDefaults.ImageCard(
                                        onClick = { onClick.invoke(i[index]) },
                                        interactionSource = interactionSource,
                                        colors = CardDefaults.colors(
                                                containerColor = Color.Transparent,
                                        ),
                                        scale = CardDefaults.scale(
                                                focusedScale = 1f
                                        ),
                                        border = CardDefaults.border(
                                                focusedBorder = Border(
                                                        border = BorderStroke(3.dp, Color.White),
                                                        shape = ShapeDefaults.ExtraSmall
                                                ),
                                                pressedBorder = Border(
                                                        border = BorderStroke(3.dp, Color.White),
                                                        shape = ShapeDefaults.ExtraSmall
                                                )
                                        ),
                                ) {
                                    // The caller's drawing fills the card's image slot, and the
                                    // card's own container stays transparent behind it.
                                    drawItem(i[index], index)
                                }
                            },
                            contentColor = CardLayoutDefaults.contentColor(Color.Transparent),
                            modifier = Modifier
                                    .aspectRatio(16f / 9f)
                                    .background(Color.Transparent)
                                    .onFocusChanged {
                                        // The focus callback also runs when focus leaves a card,
                                        // and that case is ignored here; moving from card 2 to
                                        // card 3 calls selectedItem(i[3], 3) once.
                                        if (it.isFocused || it.hasFocus) {
                                            selectedItem.invoke(i[index], index)
                                        }
                                    },
                            title = {}

                    )
                }
                // Trailing item after the last card
                item { }
            }
        }
    }
}
