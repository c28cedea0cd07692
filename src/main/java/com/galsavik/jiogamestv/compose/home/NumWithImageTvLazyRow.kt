/*
 * Draws a titled horizontal TV row of DetailsModel cards, each rendered by
 * ImageCardWithNumberBehind with its index. Nothing is drawn when items is empty. When a card or
 * its content gains focus, the row reports that item and its index through selectedItem. Clicks
 * report the item and elementtype through onClick, gated by a per-card flag that a coroutine
 * re-arms one second after each accepted click.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.tv.material3.CardScale
import androidx.tv.material3.ShapeDefaults
import androidx.tv.material3.StandardCardLayout
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import kotlinx.coroutines.delay

/**
 * Every element of items must be a DetailsModel, because the element is cast to that type for
 * focus, click and rendering, and the cast throws for any other type.
 */
@Composable
fun NumWithImageTvLazyRow(
    modifier: Modifier = Modifier,
    hasFocus: Boolean,
    title: String,
    description: String = "",
    items: List<Any>,
    selectedItem: (DetailsModel, Int) -> Unit,
    onClick: (DetailsModel, String) -> Unit,
    elementtype: String,
    mItemCardSize: ItemCardSize
) {
    // The list state is created before the empty check, so it stays remembered even while no row
    // is drawn.
    val state = rememberTvLazyListState()
    if (items.isNotEmpty()) {
        Column(
            modifier = Modifier.padding(top = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is hidden when it is empty or is the literal text "null".
            if (title.isNotEmpty() && title != "null") {
                Text(
                    text = title, Modifier.padding(start = 0.dp),
                    color = Color(0xC7FFFFFF),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(450),
                    fontFamily = jioboldfont,
                    lineHeight = 16.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
            }

            if (description.isNotEmpty() && items.size > 0) {
                Text(
                    text = description, Modifier.padding(start = 0.dp),
                    color = Color.White.copy(0.5f),
                    fontSize = 10.sp,
                    fontFamily = jiomediumfont
                )
            }

            // This 12dp gap is always added, even when neither a title nor a description was
            // shown.
            Spacer(modifier = Modifier.height(12.dp))

            // A parent fraction of 0.004 makes the row scroll the focused card to about 0.4% of
            // the row's width from its start edge.
            val pivotOffsets = PivotOffsets(0.004F)
            TvLazyRow(
                modifier = Modifier,
                state = state,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                pivotOffsets = pivotOffsets
            ) {
                // Each element is its own key, so keys rely on the element's equals and hashCode,
                // and two equal elements in the list would produce a duplicate key.
                val list = items.toList()
                val size = list.size
                items(
                    size,
                    key = { index -> list[index] }) { index ->


                    val isFocused = remember { mutableStateOf(false) }
                    // While this is true the card accepts a click. An accepted click sets it to
                    // false until the effect below turns it back on.
                    val debouncedClick = remember { mutableStateOf(true) }

                    // Reset clickable state after 1 second
                    LaunchedEffect(debouncedClick.value) {
                        // The effect restarts whenever the flag changes. On first composition it
                        // only rewrites true. After a click sets it to false, it waits 1000 ms and
                        // re-enables clicks. For example, clicks at 0 s and 0.5 s produce one
                        // onClick call, and a click at 1.2 s produces another.
                        delay(1000)
                        debouncedClick.value = true
                    }

                    // The card layout's content colour is transparent, so the card adds no visible
                    // colour of its own.
                    val outlineBorder = CardLayoutDefaults.contentColor(Color.Transparent)
                    StandardCardLayout(
                        modifier = Modifier
                            .aspectRatio(ratio = 1.7777778f)
                            .background(color = Color.Transparent)
                            .onFocusChanged { focusState ->
                                isFocused.value =
                                    focusState.isFocused || focusState.hasFocus
                                // This fires when the card itself or any child holds focus, and it
                                // can fire again on later focus events while either is still true.
                                if (focusState.isFocused || focusState.hasFocus) {
                                    selectedItem.invoke(list[index] as DetailsModel, index)
                                }
                            },
                        imageCard = { interactionSource ->
                            val borderDefault = CardDefaults.colors(
                                containerColor = Color.Transparent
                            )
                            val border = CardDefaults.border(
                                focusedBorder = Border(
                                    border = BorderStroke(3.dp, color = Color.Transparent),
                                    shape = ShapeDefaults.ExtraSmall
                                ),
                                pressedBorder = Border(
                                    border = BorderStroke(3.dp, color = Color.Transparent),
                                    shape = ShapeDefaults.ExtraSmall
                                )
                            )
                            val scale: CardScale = CardDefaults.scale(focusedScale = 1.0f)
                            CardLayoutDefaults.ImageCard(
                                onClick =
                                {
                                    if (debouncedClick.value) {
                                        // Both the outer card and the inner image content call
                                        // onClick. They share one flag, so a press seen by both
                                        // paths still reports only once per second.
                                        onClick.invoke(list[index] as DetailsModel, elementtype)
                                        debouncedClick.value = false
                                    }
                                }, interactionSource = interactionSource,
                                colors = borderDefault,
                                scale = scale,
                                border = border,
                                content = {
                                    ImageCardWithNumberBehind(
                                        index,
                                        list[index] as DetailsModel,
                                        mItemCardSize,
                                        isFocused = isFocused.value
                                    ) {
                                        if (debouncedClick.value) {
                                            onClick.invoke(list[index] as DetailsModel, elementtype)
                                            debouncedClick.value = false
                                        }
                                    }
                                }
                            )
                        },
                        title = {},
                        colors = outlineBorder
                    )
                }
                // Trailing space after the last card
                item {
                    // Because spacedBy also puts 16dp before this spacer, the last card ends up
                    // with 32dp of room after it.
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
        }
    }
}
