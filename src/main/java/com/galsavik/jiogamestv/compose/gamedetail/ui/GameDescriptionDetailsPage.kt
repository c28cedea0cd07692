/*
 * Builds a full-screen detail panel for one game: a landscape header image under a gradient, with
 * two columns drawn on top of it. The left column holds the name, rating chips and a description
 * that D-pad keys can scroll; the right holds labelled metadata rows and a Back button.
 * GameDescriptionDetailsPage only arranges HeaderImage, DescriptionMeta and MetaInfo. Data flows
 * one way from the GameDescription passed in, and the only outward call is onBackPressed from the
 * button. DescriptionMeta moves focus onto the description box once, so key presses go to
 * ScrollableTextContent first. simpleVerticalScrollbar is a separate lazy-list modifier that draws
 * a fading position bar.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import com.galsavik.jiogamestv.compose.common.GameDetailsRatingCtgContol
import com.galsavik.jiogamestv.compose.common.StarttoEndBottomtoTopGradient
import com.galsavik.jiogamestv.compose.gamedetail.navigation.GameDescription
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

private suspend fun ScrollState.scrollByDelta(delta: Float) {
  scrollBy(delta)
}

/**
 * Stacks two rounded boxes. The outer paints a half-transparent black backdrop (ARGB alpha 0x80).
 * The inner clips to 16dp corners and paints near-black, so the header image and columns inside
 * never spill past the rounded edges. HeaderImage is composed first inside the inner Box and fills
 * it, so the Row of columns composed after it is drawn over the image.
 */
@Composable
fun GameDescriptionDetailsPage(
    gameDetails: GameDescription,
    onBackPressed: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x80000000), RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .clip(shape = RoundedCornerShape(16.dp))
                .background(color = Color(0xFF111111), RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            HeaderImage(gameDetails)
            // The horizontal budget is 60dp start padding plus the 416dp description column, an
            // 88dp gap, then the 416dp metadata column: 980dp in all. The 20dp bottom padding
            // keeps both columns off the panel's lower edge.
            Row(
                modifier = Modifier.padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                DescriptionMeta(gameDetails)
                Spacer(Modifier.width(88.dp))
                MetaInfo(gameDetails, onBackPressed)
            }
        }
    }
}

/**
 * Fills the panel with the game's landscape artwork and passes an empty string to
 * GameDetailsImageWrapper.getLandScape when icon is null. StarttoEndBottomtoTopGradient is
 * composed after the image, so it lies on top of the artwork and beneath the text columns that the
 * caller composes later. FillBounds stretches the image to the box, so its aspect ratio is not
 * kept; the 16dp shadow is drawn before the 8dp clip.
 */
@Composable
private fun HeaderImage(description: GameDescription) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        val image = GameDetailsImageWrapper.getLandScape(description.gameIcon, description.icon ?: "")

        AsyncImage(
            model = image,
            contentDescription = "game header icon",
            modifier = Modifier.fillMaxSize()
                .shadow(
                    elevation = 16.dp,
                    shape = RoundedCornerShape(8.dp),
                    ambientColor = Color(0x3D000000),
                    spotColor = Color(0x3D000000),
                )
                .clip(shape = RoundedCornerShape(8.dp)), contentScale = ContentScale.FillBounds
        )
        StarttoEndBottomtoTopGradient()
    }
}

/**
 * Left column, 416dp wide and 100dp down from the top. It shows the title, the rating and category
 * chips, then the description, which takes the remaining height.
 */
@Composable
private fun DescriptionMeta(description: GameDescription) {
    Column(
        modifier = Modifier
            .padding(start = 60.dp, top = 100.dp)
            .width(416.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier,
            text = description.name,
            color = Color(0xC7FFFFFF),
            fontSize = 20.sp,
            fontFamily = jioboldfont,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The player label is chosen from the two flags in order: both true gives "Multi Player,
        // Local Co-op", only isLocalcoop gives "Local Co-op", only isIs_multi_player gives "Multi
        // Player", and neither gives "Single Player".
        GameDetailsRatingCtgContol(
            age = description.age_rating,
            category = description.catname,
            player = if (description.isIs_multi_player && description.isLocalcoop) {
                "Multi Player, Local Co-op"
            } else if (description.isLocalcoop) {
                "Local Co-op"
            } else if (description.isIs_multi_player) {
                "Multi Player"
            } else {
                "Single Player"
            },
            rating = description.game_rating,
            apkSize = description.apkSize
        )
        Spacer(modifier = Modifier.height(12.dp))

        // The requester is remembered so the same instance survives recomposition.
        // ScrollableTextContent attaches it to its focusable Box, and the effect below uses it.
        val focusRequester = remember { FocusRequester() }
        ScrollableTextContent(description.description, focusRequester)
        // Keyed on Unit, so it runs once when DescriptionMeta enters composition. Effects run
        // after the composition is applied, so the requester is already attached to the
        // description Box by then. This puts focus on the description, so Up and Down scroll it at
        // once, and the Back button in MetaInfo is not focused first.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Right column of label/value rows, 416dp wide and 150dp from the top. Labels are 142dp wide in a
 * dimmer white and values are 189dp wide in full white. Contains, Last updated, Release date and
 * Game Version appear only when their data exists, while Developer, Publisher and Controllers
 * Supported always show. isFocused follows the Back button's focus and swaps its colours.
 */
@Composable
fun MetaInfo(gameDetails: GameDescription, onBackPressed: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .width(416.dp)
            .padding(top = 150.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // getContainsString turns the ads and in-app-purchase values into display text or null. A
        // null result hides the whole Contains row together with its trailing 5dp spacer.
        val containsString = GameDetailsFilters.getContainsString(
            gameDetails.include_ads,
            gameDetails.include_iap
        )
        if (containsString != null) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier
                        .width(142.dp)
                        .padding(start = 4.dp),
                    text = "Contains: ",
                    color = Color(0xC7FFFFFF),
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont
                )
                Text(
                    modifier = Modifier
                        .width(189.dp)
                        .padding(start = 4.dp),
                    text = containsString,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier
                    .width(142.dp)
                    .padding(start = 4.dp),
                text = "Developer: ",
                color = Color(0xC7FFFFFF),
                fontSize = 12.sp,
                fontFamily = jiomediumfont
            )
            Text(
                modifier = Modifier
                    .width(189.dp)
                    .padding(start = 4.dp),
                text = gameDetails.vendorName, color = Color.White,
                fontSize = 12.sp,
                fontFamily = jiomediumfont,
                overflow = TextOverflow.Ellipsis
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier
                    .width(142.dp)
                    .padding(start = 4.dp),
                text = "Publisher: ",
                color = Color(0xC7FFFFFF), fontSize = 12.sp,
                fontFamily = jiomediumfont
            )
            Text(
                modifier = Modifier
                    .width(189.dp)
                    .padding(start = 4.dp),
                text = gameDetails.vendorName,
                color = Color.White, fontSize = 12.sp,
                fontFamily = jiomediumfont,
                overflow = TextOverflow.Ellipsis
            )
        }
        // This spacer always comes before the optional Last updated row, and the later optional
        // rows each carry their own leading spacer. So the gap between any two visible rows stays
        // 5dp whichever optional rows are absent.
        Spacer(modifier = Modifier.height(5.dp))
        if (gameDetails.updated_at.length > 0) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier
                        .width(142.dp)
                        .padding(start = 4.dp),
                    text = "Last updated: ",
                    color = Color(0xC7FFFFFF), fontSize = 12.sp,
                    fontFamily = jiomediumfont
                )
                // Shows only the first ten characters of updated_at. The emptiness check above
                // decides whether the row appears at all.
                Text(
                    modifier = Modifier
                        .width(189.dp)
                        .padding(start = 4.dp),
                    text = gameDetails.updated_at.substring(0, 10), color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        if (gameDetails.created_at.length > 0) {
            Spacer(modifier = Modifier.height(5.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier
                        .width(142.dp)
                        .padding(start = 4.dp),
                    text = "Release date: ",
                    color = Color(0xC7FFFFFF), fontSize = 12.sp,
                    fontFamily = jiomediumfont
                )
                // Cut to the first ten characters in the same way as Last updated.
                Text(
                    modifier = Modifier
                        .width(189.dp)
                        .padding(start = 4.dp),
                    text = gameDetails.created_at.substring(0, 10), color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        if (gameDetails.versionName.length > 0) {
            Spacer(modifier = Modifier.height(5.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier
                        .width(142.dp)
                        .padding(start = 4.dp),
                    text = "Game Version: ",
                    color = Color(0xC7FFFFFF), fontSize = 12.sp,
                    fontFamily = jiomediumfont
                )
                Text(
                    modifier = Modifier
                        .width(189.dp)
                        .padding(start = 4.dp),
                    text = gameDetails.versionName, color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // This fixed spacer sits before the always-shown Controllers Supported row, so it still
        // follows the last visible optional row by 5dp.
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier
                    .width(142.dp)
                    .padding(start = 4.dp),
                text = "Controllers Supported: ",
                color = Color(0xC7FFFFFF),
                fontSize = 12.sp,
                fontFamily = jiomediumfont
            )
            Text(
                modifier = Modifier
                    .width(189.dp)
                    .padding(start = 4.dp),
                text = gameDetails.supported_controller, color = Color.White,
                fontSize = 12.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
        // The TV Button's own container is transparent and its content padding is zero, so its
        // look comes from the modifier chain. Unfocused, it shows a grey 1dp outline on a clear
        // background; focused, the outline goes transparent and the pill fills green. Both use a
        // 25dp radius, which rounds the 20dp-high button fully at the ends.
        Button(
            onClick = { onBackPressed() },
            modifier = Modifier.width(84.dp)
                .height(20.dp)
                .onFocusChanged { isFocused = it.isFocused }
                .border(1.dp, if (!isFocused) Color(0XFF5A5A5A) else Color.Transparent, shape = RoundedCornerShape(25.dp))
                .clip(shape = RoundedCornerShape(25.dp))
                .background(if (isFocused) Color(0XFF28B028) else Color.Transparent),
            colors = ButtonDefaults.colors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The label colours run opposite to the fill: green text while unfocused on the clear
            // background, black text while focused on the green fill. This keeps the label
            // readable in both states.
            androidx.tv.material3.Text(
                text = "Back",
                modifier = Modifier.fillMaxWidth(),
                color = if (!isFocused) Color(0XFF28B028) else Color.Black,
                fontSize = 8.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Shows long text inside a 416dp-wide, full-height Box that takes focus itself. The Text holds no
 * focus, so the key handling lives on the Box and drives the Text's vertical scroll state. freq is
 * the caller's FocusRequester, which lets the caller move focus here.
 */
@Composable
fun ScrollableTextContent(content: String, freq: FocusRequester) {
    var offsetY by remember { mutableStateOf(0.dp) }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    var boxHeight by remember { mutableStateOf(0) }
    Box(
        modifier = Modifier
            .width(416.dp)
            .fillMaxHeight()
            .focusRequester(freq)
            .focusable()
            .background(Color.Transparent)
            .onPreviewKeyEvent { keyEvent ->
                // Up/Down keys scroll the text by a fixed step; other keys pass through
                val delta = when (keyEvent.key) {
                    Key.DirectionUp -> -10.dp
                    Key.DirectionDown -> 10.dp
                    else -> return@onPreviewKeyEvent false
                }
                // Up and Down are consumed for both KeyDown and KeyUp, but only KeyDown scrolls. A
                // held key that repeats KeyDown events scrolls once per repeat.
                if (keyEvent.type != KeyEventType.KeyDown) return@onPreviewKeyEvent true
                offsetY += delta
                // Each press launches its own animation in the remembered scope. That scope lives
                // across recompositions and is cancelled when this composable leaves composition.
                coroutineScope.launch {
                    // delta.value is the plain number inside the Dp, so 10.dp becomes 10f and
                    // animateScrollBy moves 10 pixels. On a density-2 screen that is 5dp. Negative
                    // values move toward the top, and the scroll state stops at 0 and at its
                    // maximum.
                    scrollState.animateScrollBy(delta.value)
                }
                true
            }, contentAlignment = Alignment.TopStart
    ) {
        // verticalScroll lets the Text grow past the Box height. The shared scrollState is the one
        // the key handler drives.
        Text(
            modifier = Modifier
                .verticalScroll(scrollState),
            text = content, color = Color(0xC7FFFFFF),
            fontSize = 12.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Justify
        )
    }
}

/**
 * Draws a red bar on the right edge of a lazy list. The bar is sized and placed from item counts,
 * not pixel offsets, and its alpha animates so it appears while scrolling and fades afterwards.
 */
@Composable
fun Modifier.simpleVerticalScrollbar(
    state: LazyListState,
    width: Dp = 8.dp,
): Modifier {
    // Both the target and the duration switch with scrolling: a quick 150ms fade-in while a scroll
    // is in progress, and a slower 500ms fade-out after it ends.
    val targetAlpha = if (state.isScrollInProgress) 1f else 0f
    val duration = if (state.isScrollInProgress) 150 else 500

    val alpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(durationMillis = duration)
    )

    // drawContent runs first, so the bar is painted over the list items.
    return drawWithContent {
        drawContent()

        val firstVisibleElementIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
        // Drawing goes on while alpha is still fading toward 0, not only while a scroll is in
        // progress.
        val needDrawScrollbar = state.isScrollInProgress || alpha > 0.0f

        // With no visible items, firstVisibleElementIndex is null and nothing is drawn. This also
        // skips the division when the list is empty.
        if (needDrawScrollbar && firstVisibleElementIndex != null) {
            // Every item gets an equal share of the height, whatever its real size. For a
            // 600px-tall list of 20 items each share is 30px; with item 4 first visible and 5
            // items on screen, the bar starts at 120px and is 150px tall.
            val elementHeight = this.size.height / state.layoutInfo.totalItemsCount
            val scrollbarOffsetY = firstVisibleElementIndex * elementHeight
            val scrollbarHeight = state.layoutInfo.visibleItemsInfo.size * elementHeight

            // The bar's left edge is the list width minus the bar width, so it hugs the right side
            // whatever the list width.
            drawRect(
                color = Color.Red,
                topLeft = Offset(this.size.width - width.toPx(), scrollbarOffsetY),
                size = Size(width.toPx(), scrollbarHeight),
                alpha = alpha
            )
        }
    }
}

@Composable
@Preview
private fun DescriptionMetaPrev() {

}
