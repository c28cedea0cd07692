/*
 * Draws one completed-tournament card for a focus-driven (D-pad) list. The card shows a thumbnail,
 * the description and game name, and then one of two things: a static cancelled badge, or a "SEE
 * RESULTS" button with the player's rank, score and first prize. The whole card is focusable and
 * tracks whether focus is on it or inside it. When it gains focus, a short delayed effect moves
 * focus to the results button, so the card itself rarely stays the focused node. getPriceText and
 * getPriceImage choose the prize label and icon from the price's currency type, and a preview
 * renders a sample tournament.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.RoundedGreenButton
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import app.games.model.Price
import app.games.model.PrizeDistributionTemplates
import app.games.model.Tournaments
import kotlinx.coroutines.delay

/**
 * The caller supplies the list position and an upward focus target; onClickResults is the only
 * action the card exposes, and it only runs from the results button.
 */
@Composable
fun CompletedTournamentItem(
    modifier: Modifier,
    upFocusRequester: FocusRequester,
    index: Int,
    tournament: Tournaments,
    onClickResults: () -> Unit

) {
    val context = LocalContext.current
    // Keyed on the tournament, so passing a different tournament object creates a new requester
    // and resets the focus flag instead of reusing the previous card's state.
    val seeResultsFR = remember(tournament) { FocusRequester() }
    var isFocussed by remember(tournament) { mutableStateOf(false) }
    val isCancelled = remember(tournament) {
        // The match ignores case and only needs the substring, so any state text containing
        // "cancel" in any casing counts as cancelled, for example "CANCELLED".
        tournament.state.contains("CANCEL", true)
    }
    // This shadows the parameter so the caller's modifier stays first in the chain. onFocusChanged
    // comes before focusable, so it sees this card's own focus target. Because it also uses
    // hasFocus, isFocussed stays true while focus sits on the results button inside the card, and
    // the white border stays visible.
    val modifier = modifier
        .fillMaxWidth()
        .height(148.dp)
        .onFocusChanged { isFocussed = it.isFocused || it.hasFocus }
        .border(
            width = if (isFocussed) 2.dp else 0.dp,
            color = if (isFocussed) Color(0xFFFFFFFF) else Color.Transparent,
            shape = RoundedCornerShape(12.dp)
        )
        .background(Color(0xFF2B2B2B), RoundedCornerShape(12.dp))
        .focusable()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The URL serves as both the memory and the disk cache key, so cards with the same
        // thumbnail URL share cached images.
        val imageUrl = tournament.landscapeThumbnail
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(imageUrl)
                    .memoryCacheKey(imageUrl)
                    .diskCacheKey(imageUrl)
                    .size(Size(with(LocalDensity.current) { 206.dp.toPx() }.toInt(), with(LocalDensity.current) { 116.dp.toPx() }.toInt()))
                    .build()
            ),
            contentDescription = "Game Image",
            modifier = Modifier
                .padding(16.dp)
                .width(206.dp)
                .height(116.dp)
                .clip(RoundedCornerShape(12.dp))
                .focusable(),
            contentScale = ContentScale.FillBounds
        )

        Spacer(modifier = Modifier.width(16.dp))

        // The fixed 116 dp height matches the image, and SpaceBetween pushes the button row to the
        // bottom so it lines up with the thumbnail's lower edge.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .width(338.dp)
                .height(116.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null description renders as empty text rather than being skipped, so the
                // spacers below keep their positions.
                tournament.description.also {
                    Text(
                        text = it ?: "",
                        fontFamily = jioboldfont,
                        color = Color.White,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                tournament.gameName.also {
                    Text(
                        text = it ?: "",
                        fontFamily = jiomediumfont,
                        color = Color(0xC7FFFFFF),
                        fontSize = 9.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
            // The cancelled badge is a Button with an empty click handler and no focus requester.
            // It works only as a label, and the focus hand-off effect never targets it.
            if (isCancelled) {
                Button(
                    modifier = Modifier
                        .width(132.dp)
                        .height(24.dp),
                    onClick = { },
                    shape = RoundedCornerShape(125.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                    ),
                    contentPadding = PaddingValues(0.dp),
                    border = BorderStroke(1.dp, Color(0xFFA1A1A1)),
                    content = {
                        Text(
                            text = "CANCELLED",
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = Color(0xFFfec121),
                                fontSize = 9.sp,
                                lineHeight = 18.sp
                            )
                        )
                    })
            } else {
                // The results button carries the requester that the focus effect calls.
                // onClickResults is passed straight through as its click action.
                RoundedGreenButton(
                    Modifier
                        .focusRequester(seeResultsFR)
                        .focusProperties {
                            // Only the first item hands focus upwards to the given requester
                            if (index == 0) {
                                up = upFocusRequester
                            }
                            // Cancel blocks moving left out of the button. Right and down keep
                            // their default behaviour, and up does too for every item except the
                            // first.
                            left = FocusRequester.Cancel
                        }
                        .width(132.dp)
                        .height(24.dp),
                    onClickResults
                ) {
                    Text(
                        text = "SEE RESULTS",
                        fontFamily = jioboldfont,
                        color = Color.White,
                        fontSize = 9.sp,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(74.dp))
        // The stats column is omitted entirely for cancelled tournaments, even if result data is
        // present.
        if (!isCancelled) {
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each stat row renders only when its value is non-null. A missing selfResult
                // hides all three rows but still leaves an empty padded column.
                tournament.selfResult?.rank?.also {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_tournament_rank),
                            contentDescription = null,
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "Your Rank: ",
                            fontFamily = jiomediumfont,
                            color = Color(0xC7FFFFFF),
                            fontSize = 12.sp,
                        )
                        Text(
                            text = it.toString(),
                            fontFamily = jiomediumfont,
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                }

                // Same pattern as rank: the score row and its trailing 12 dp spacer appear only
                // when a score exists.
                tournament.selfResult?.score?.also {

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_tournament_score),
                            contentDescription = null,
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "Score: ",
                            fontFamily = jiomediumfont,
                            color = Color(0xC7FFFFFF),
                            fontSize = 12.sp,
                        )
                        Text(
                            text = it.toString(),
                            fontFamily = jiomediumfont,
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                }

                // Only the first prize entry is shown, and an empty or null prize list hides the
                // row.
                tournament.selfResult?.prize?.firstOrNull()?.also {

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_tournament_prize),
                            contentDescription = null,
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "Prize: ",
                            fontFamily = jiomediumfont,
                            color = Color(0xC7FFFFFF),
                            fontSize = 12.sp,
                        )
                        // For an unrecognised currency this text is empty, so the row shows
                        // "Prize: " followed directly by the icon.
                        Text(
                            text = getPriceText(it),
                            fontFamily = jiomediumfont,
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        // The 12 dp icon sits after the value, so a crown prize of 1000 reads
                        // "Prize: 1000" with the crown to its right.
                        Image(
                            painter = painterResource(id = getPriceImage(it)),
                            contentDescription = null,
                            modifier = Modifier
                                .width(12.dp)
                                .height(12.dp)
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
    // Once the card gains focus, hand it on to the results button
    LaunchedEffect(key1 = isFocussed) {
        // Any change to isFocussed cancels and restarts this effect. If focus leaves within 50 ms,
        // the new run sees false and does nothing, so only focus that stays on the card is
        // redirected. After the button takes focus, hasFocus keeps isFocussed true, so the effect
        // does not run again.
        delay(50L)
        if (isFocussed) {
            if (!isCancelled) seeResultsFR.requestFocus()
        }
    }
}

/**
 * The comparison is exact and case-sensitive. "Crowns" maps to the crown icon; "CouponCDS" and
 * every other value, including different casing, fall back to the gift box.
 */
fun getPriceImage(price: Price): Int {
    return if (price.currencyType == "Crowns") {
        R.drawable.ic_crown_small
    } else if (price.currencyType == "CouponCDS") {
        R.drawable.giftbox
    } else {
        R.drawable.giftbox
    }
}

/**
 * "Crowns" shows the numeric value, for example 1000 becomes "1000". "CouponCDS" shows the
 * sponsorer from the metadata, or an empty string when the metadata or sponsorer is null. Any
 * other currency yields an empty string.
 */
fun getPriceText(price: Price): String {
    return if (price.currencyType == "Crowns") {
        price.value.toString()
    } else if (price.currencyType == "CouponCDS") {
        price.currencyMetadata?.sponsorer ?: ""
    } else {
        ""
    }
}

/**
 * The 1080 dp width leaves room for the fixed-width parts: 16 + 206 + 16 padding and image, 16
 * spacer, 338 text column and 74 spacer, which total 666 dp before the stats column.
 */
@Preview(widthDp = 1080)
@Composable
fun PreviewCompletedTournamentItem() {
    // The tournament is passed by position after the named arguments, which works because it sits
    // in its declared fourth slot. The trailing lambda is a no-op results handler, and the upward
    // requester is a fresh one not attached to any other composable.
    CompletedTournamentItem(
        modifier = Modifier,
        upFocusRequester = FocusRequester(),
        index = 0,
        Tournaments(
            gameName = "Tiny Cricket",
            description = "Paid Tournament",
            currentEnrollment = 3,
            landscapeThumbnail = "https://images.example/tournaments/landscape_thumbnails/42321da4_b223e521.png",
            crownPrizePool = arrayListOf(
                Price(
                    currencyType = "Crowns",
                    value = 1000,
                    currencyMetadata = null
                )
            ),
            endTime = 1714501740L,
            prizeDistributionTemplates = PrizeDistributionTemplates(
                joiningFee = arrayListOf(
                    Price(
                        currencyType = "Crowns",
                        value = 10,
                        currencyMetadata = null
                    )
                )
            ),
        ),
    ) {

    }
}
