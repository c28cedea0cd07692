/*
 * Renders one focusable card for an ongoing tournament, meant for remote-control navigation. The
 * card shows a thumbnail loaded with Coil, the game text, two RoundedGreenButton actions, and a
 * stats column with players, prize pool, entry fee and a live countdown. OngoingTournamentItem
 * keeps its focus and timer state in remember blocks keyed on the tournament, so giving the card a
 * different tournament resets all of that state. One LaunchedEffect lowers the remaining seconds
 * once per second, and formatTime turns them into the displayed text. A second effect passes focus
 * from the card to its Play Again button, and index decides whether up-presses leave through
 * upFocusRequester.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import kotlinx.coroutines.delay
import app.games.model.Price
import app.games.model.PrizeDistributionTemplates
import app.games.model.Tournaments

/**
 * Only the row with index 0 sends up-presses to upFocusRequester. The two callbacks are passed
 * straight to the buttons, and this function does not call them itself.
 */
@Composable
fun OngoingTournamentItem(
    modifier: Modifier,
    upFocusRequester: FocusRequester,
    index: Int,
    tournament: Tournaments,
    onClickPlayAgain: () -> Unit,
    onClickMoreInfo: () -> Unit
) {
    val context = LocalContext.current
    val gameImageUrl = tournament.landscapeThumbnail
    // Takes the value of the first joining-fee price. Any null along the chain, an empty fee list
    // or a null value gives "Free". For example, the preview fee of 10 is shown as "10".
    val joiningFee =
        tournament.prizeDistributionTemplates?.joiningFee?.firstOrNull()?.value?.toString() ?: "Free"

    // These requesters are keyed on the tournament, so a reused item gets new requesters rather
    // than keeping ones tied to the previous tournament.
    val playAgainFR = remember(tournament) { FocusRequester() }
    val moreInfoFocusRequester = remember(tournament) { FocusRequester() }
    // This is true while the card or any of its children holds focus. It drives the border and the
    // focus-forwarding effect at the end.
    var isFocussed by remember(tournament) { mutableStateOf(false) }
    // Remaining seconds until the tournament ends
    var timerValue by remember(tournament) {
        mutableStateOf(
            (tournament.endTime ?: 0L).let {
                // endTime is treated as epoch seconds because it is compared with
                // currentTimeMillis divided by 1000. For example, with endTime 1000 and now at 940
                // the value is 60. An end time that has passed is clamped to 0, and a missing or
                // non-positive endTime also gives 0.
                if (it > 0) (it - System.currentTimeMillis() / 1000).coerceAtLeast(0L) else 0L
            }
        )
    }
    var timerRunning by remember(tournament) { mutableStateOf(true) }
    // Keyed on tournament, so this restarts when the item shows a different tournament. It counts down
    // locally, one per second, rather than re-reading the clock.
    LaunchedEffect(key1 = tournament) {
        // If the starting value is already 0, the loop never runs and timerRunning becomes false
        // at once.
        while (timerValue > 0) {
            delay(1000L)
            timerValue--
        }
        timerRunning = false
    }
    // hasFocus is checked as well as isFocused. This keeps the white 2dp border while focus sits
    // on one of the buttons inside the card, not only on the card itself.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(148.dp)
            .onFocusChanged { isFocussed = it.isFocused || it.hasFocus }
            .border(
                width = if (isFocussed) 2.dp else 0.dp,
                color = if (isFocussed) Color(0xffffffff) else Color.Transparent,
                RoundedCornerShape(12.dp)
            )
            .background(Color(0xff2b2b2b), RoundedCornerShape(12.dp))
            .focusable(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The decode size is the 206x116 dp display size converted to pixels, so Coil does not
        // load a larger bitmap than it draws. The memory and disk cache keys are the URL, so cards
        // with the same thumbnail share one cached image.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(gameImageUrl)
                    .placeholder(R.drawable.default_card_bg)
                    .memoryCacheKey(gameImageUrl)
                    .diskCacheKey(gameImageUrl)
                    .size(
                        Size(
                            with(LocalDensity.current) { 206.dp.toPx().toInt() },
                            with(LocalDensity.current) { 116.dp.toPx().toInt() }
                        )
                    )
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
        // The fixed 116dp height matches the thumbnail. SpaceBetween keeps the text group at the
        // top and the button row at the bottom, however many lines the text uses.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .width(338.dp)
                .height(116.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column {
                //Header
                Text(
                    text = tournament.gameName ?: "",
                    color = Color(0xffffffff),
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(8.dp))
                //Subheader
                Text(
                    text = tournament.description ?: "",
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(8.dp))

                //Leaderboard Conte
                Text(
                    text = "Leaderboard Contes",
                    color = Color(0xffffffff),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            //Buttons
            Row {
                // For the first row, pressing up from this button moves focus to upFocusRequester.
                // Pressing left is always cancelled, so focus cannot move to the left of the card
                // from here.
                RoundedGreenButton(
                    modifier = Modifier
                        .focusRequester(playAgainFR)
                        .focusProperties {
                            if (index == 0) {
                                this.up = upFocusRequester
                            }
                            left = FocusRequester.Cancel
                        }
                        .width(132.dp)
                        .height(24.dp),
                    onClick = onClickPlayAgain,
                    content = {})
                Spacer(modifier = Modifier.width(6.dp))

                // Only the first-row up override is set here. Unlike Play Again, left navigation
                // is not cancelled.
                RoundedGreenButton(
                    modifier = Modifier
                        .focusRequester(moreInfoFocusRequester)
                        .focusProperties {
                            if (index == 0) {
                                this.up = upFocusRequester
                            }
                        }
                        .width(132.dp)
                        .height(24.dp),
                    onClick = onClickMoreInfo, content = {})
            }
        }
        Spacer(modifier = Modifier.width(74.dp))
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The players row and the spacer after it appear only when currentEnrollment is not
            // null. The value is passed through toInt before it is shown, so the preview's 3 is
            // displayed as "3".
            tournament.currentEnrollment?.let {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_tournament_player),
                        contentDescription = null,
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Players: ",
                        color = Color(0xC7FFFFFF),
                        fontSize = 12.sp,
                        fontFamily = jiomediumfont
                    )
                    Text(
                        text = it.toInt().toString(),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = jiomediumfont
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            // The value comes from the first entry of crownPrizePool. An empty list or a null
            // value hides both the row and its trailing spacer. The preview's 1000 is displayed as
            // "1000".
            tournament.crownPrizePool.firstOrNull()?.value?.let {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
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
                        text = "Prize Pool: ",
                        color = Color(0xC7FFFFFF),
                        fontSize = 12.sp,
                        fontFamily = jiomediumfont
                    )
                    Text(
                        text = it.toInt().toString(),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = jiomediumfont
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_crown_small),
                        contentDescription = null,
                        modifier = Modifier
                            .width(12.dp)
                            .height(12.dp)
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }

            // Unlike the rows above, the entry row is always drawn. The crown icon appears even
            // when joiningFee falls back to "Free".
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_tournament_entry),
                    contentDescription = null,
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Entry: ",
                    color = Color(0xC7FFFFFF),
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont
                )
                Text(
                    text = joiningFee,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont
                )
                Spacer(modifier = Modifier.width(2.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_crown_small),
                    contentDescription = null,
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp)
                )
            }
            Spacer(modifier = Modifier.height(12.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_tournament_time),
                    contentDescription = null,
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Ends In: ",
                    color = Color(0xC7FFFFFF),
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont
                )
                // timerValue is snapshot state, so each one-second decrement recomposes this Text
                // with the new formatted value.
                Text(
                    text = formatTime(timerValue),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont
                )
                Spacer(modifier = Modifier.width(2.dp))
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
    // Moves focus to the Play Again button shortly after the card gains focus
    LaunchedEffect(key1 = isFocussed) {
        // Because the effect is keyed on isFocussed, a focus change within these 50 ms cancels the
        // effect and starts it again, so only a focus state that holds is acted on. Moving between
        // the two buttons keeps isFocussed true, so the effect does not run again and pull focus
        // back from More Info.
        delay(50L)
        if (isFocussed) {
            playAgainFR.requestFocus()
        }
    }
}

@Composable
@Preview(widthDp = 1080)
fun PreviewOngoingTournamentItem() {
    // The requester is created without remember, which is enough for a static preview. The fixed
    // endTime is compared with the clock at preview time, so the countdown shows zeros once that
    // moment has passed.
    val focusRequester = FocusRequester()
    OngoingTournamentItem(
        modifier = Modifier,
        upFocusRequester = focusRequester,
        index = 0,
        tournament = Tournaments(
            gameName = "Tiny Cricket",
            description = "Paid Tournament",
            currentEnrollment = 3,
            landscapeThumbnail = "https://cdn.example/tournaments/landscape_thumbnails/thumbnail.png",
            crownPrizePool = arrayListOf(
                Price(
                    currencyMetadata = null,
                    currencyType = "Crowns",
                    value = 1000
                )
            ),
            endTime = 1714501740L,
            prizeDistributionTemplates = PrizeDistributionTemplates(
                joiningFee = arrayListOf(
                    Price(
                        currencyMetadata = null,
                        currencyType = "Crowns",
                        value = 10
                    )
                )
            )
        ),
        onClickPlayAgain = {},
        onClickMoreInfo = {}
    )
}

@Composable
fun formatTime(seconds: Long): String {
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60

    return String.format(
        "%02dh:%02dm:%02ds",
        hours,
        minutes,
        remainingSeconds
    )
}
