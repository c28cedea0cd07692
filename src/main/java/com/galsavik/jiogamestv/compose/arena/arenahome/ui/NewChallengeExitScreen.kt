/*
 * Draws the end-of-challenge result screen for a TV game: the game's landscape artwork dimmed by a
 * dark overlay, a card with a win or nice-try animation, the score, a prize badge,
 * target/current/best figures and two buttons. All game data comes in through the
 * ChallengeScoreResponse and the two score/image parameters, and both buttons only hand control
 * back through the onPlayAgain and exitGame callbacks. Each button's focus flag is held in
 * remembered state, written by onFocusChanged and read at the top of the function, so a focus move
 * recomposes and swaps that button's colours. A Hilt view model's enabledCheck flow decides when
 * Play Again is given focus, which the LaunchedEffect does after composition.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import app.games.model.ChallengeScoreResponse

/**
 * Composable entry point; targetscrore is printed twice, in the "Score:" row and under "Target
 * Score", gameUrlLandscape feeds the background image, and data supplies the completion flag,
 * prize and the current and best scores; the two callbacks are run directly on click with no other
 * work here.
 */
@Composable
fun NewChallengeExitScreen(
    targetscrore: Int?,
    gameUrlLandscape: String,
    data: ChallengeScoreResponse,
    onPlayAgain: () -> Unit,
    exitGame: () -> Unit,
) {
    // Keyed on data?.completed, so a new completion value discards the old remembered copy instead
    // of keeping a stale outcome across recompositions.
    var isWon by remember(data?.completed) { mutableStateOf(data?.completed) }
    // Set only by the Play Again button's onFocusChanged; every colour and border value for that
    // button below is derived from it.
    var isPlayAgainFocused by remember { mutableStateOf(false) }
    var isExitFocused by remember { mutableStateOf(false) }
    // Obtained through Hilt, so the instance is shared with other callers in the same ViewModel
    // store owner rather than created fresh for this screen.
    val tournamentViewModel = hiltViewModel<TournamentDetailsViewModel>()
    // Collected as Compose State so that each emission recomposes and restarts the LaunchedEffect
    // keyed on its value at the bottom of the function.
    val state = tournamentViewModel.enabledCheck.collectAsState()
    // Destructures two separate FocusRequesters from one remembered factory, so they survive
    // recomposition and stay bound to the same buttons.
    val (playAgainRef, exitButton) = remember { FocusRequester.createRefs() }
    // Nullable in use, since every read below goes through ?. and falls back to an empty string or
    // to no badge content.
    val prize = data.prize

    // Focused buttons use a solid green fill; unfocused ones are transparent, so only the border
    // and text colour show.
    val playAgainContainerColor =
        if (isPlayAgainFocused) Color(0xFF14B866)
        else Color.Transparent

    val playAgainContentColor =
        if (isPlayAgainFocused) Color.White
        else Color.Gray

    // Passed explicitly to the button Text; the explicit colour parameter takes precedence over
    // anything in its TextStyle.
    val playAgainTextColor =
        if (isPlayAgainFocused) Color.White
        else Color(0xFF06371F)

    // Unfocused Play Again gets a faint 1dp gray outline at 30% alpha; when focused the outline is
    // dropped to 0dp so only the green fill shows.
    val playAgainBorder =
        if (!isPlayAgainFocused) BorderStroke(1.dp, Color.Gray.copy(alpha = 0.3f))
        else if (isPlayAgainFocused) BorderStroke(0.dp, Color.Transparent)
        else BorderStroke(1.dp, Color.Gray)

    val exitContainerColor =
        if (isExitFocused) Color(0xFF14B866)
        else Color.Transparent

    val exitContentColor =
        if (isExitFocused) Color.White
        else Color.Gray

    val exitTextColor =
        if (isExitFocused) Color.White
        else Color(0xFF06371F)

    // Same scheme as Play Again, but the unfocused Exit outline uses 72% alpha, so Exit shows a
    // stronger outline than Play Again while neither has focus.
    val exitBorder =
        if (!isExitFocused) BorderStroke(1.dp, Color.Gray.copy(alpha = 0.72f))
        else if (isExitFocused) BorderStroke(0.dp, Color.Transparent)
        else BorderStroke(1.dp, Color.Gray)

    val giftBoxText = remember { mutableStateOf("") }


    // Box stacks its children in declaration order, so the background image is drawn first, the
    // dark overlay over it, and the content column on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The Android context is needed to build the Coil ImageRequest; the default card drawable
        // is shown while the landscape URL loads.
        val context = LocalContext.current
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(gameUrlLandscape)
                .placeholder(R.drawable.default_card_bg)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            placeholder = painterResource(R.drawable.default_card_bg)
        )


        // Semi-transparent overlay over the background

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color(0xFF000000).copy(alpha = 0.7f)
                )
        ) {

        }

        // Full-size column that centres the 238x265dp result card both horizontally and vertically
        // on the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color.Transparent
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {

            // Fixed-size translucent card; the animation and the bottom-aligned content column
            // below both sit inside it and overlap.
            Box(
                modifier = Modifier
                    .width(238.dp)
                    .height(265.dp)
                    .background(
                        color = Color(0xFF595959).copy(0.7f),
                        shape = RoundedCornerShape(20.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {

                // isWon is a nullable Boolean, so a null completion flag takes the nice-try branch
                // just as false does.
                if (isWon == true) {
                    // For a win the congratulations animation fills the whole 238x265dp card
                    // behind the text.
                    AnimatedPreloader(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .width(238.dp)
                            .height(265.dp),
                        R.raw.congratulations
                    )
                } else {
                    // For a non-win the smaller 141x90dp animation sits 30dp below the card's top
                    // edge, keeping the lower part free for the text.
                    AnimatedPreloader(
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .align(Alignment.TopCenter)
                            .width(141.dp)
                            .height(90.dp),
                        R.raw.nice_try
                    )

                }



                // Aligned to the card's bottom centre with 20dp bottom padding, so it grows upward
                // over the animation as content is added.
                Column(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .align(Alignment.BottomCenter)
                        .width(238.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Label and value sit in a centred row; maxLines = 1 with ellipsis keeps a
                        // long value from wrapping inside the 238dp card width.
                        Text(
                            text = "Score: ",
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color(0xC7FFFFFF),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(250),
                                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                lineHeight = 16.sp
                            )
                        )
                        // The value here is the targetscrore parameter, not data.currentScore; the
                        // 12dp end padding offsets the row slightly left of centre.
                        Text(
                            text = "$targetscrore Points",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = Modifier.padding(start = 4.dp, end = 12.dp,),
                            style = TextStyle(
                                color = Color(0xFF95DFBA),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(250),
                                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                lineHeight = 16.sp
                            )
                        )
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // Fixed 100x20dp badge; after 4dp horizontal padding 92dp remains for the icon
                    // and text inside it.
                    Row(
                        modifier = Modifier
                            .width(100.dp)
                            .height(20.dp)
                            .background(
                                color = Color(0x80595959),
                                shape = RoundedCornerShape(2.dp)
                            )
                            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The badge checks data.completed directly, not the remembered isWon copy;
                        // a true value shows "You Won" and hides the prize details.
                        if (data.completed == true) {
                            Text(
                                text = "You Won",
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(350),
                                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                    lineHeight = 16.sp
                                )
                            )
                        } else {
                            // Without a completion, the prize's currencyType string picks the
                            // badge content; any other type, or a null prize, leaves the badge
                            // empty.
                            if (prize?.currencyType == "CouponCDS") {
                                // A coupon prize shows the gift box icon followed by the sponsor
                                // name, or an empty string when no metadata is present.
                                Image(
                                    painter = painterResource(id = R.drawable.giftbox),
                                    contentDescription = "image description",
                                    modifier = Modifier
                                        .size(16.dp)
                                        .padding(1.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                Text(
                                    text = prize?.currencyMetadata?.sponsorer ?: "",
                                    style = TextStyle(
                                        color = Color(0xffffffff),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight(350),
                                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                        lineHeight = 16.sp
                                    )
                                )
                            } else if (prize?.currencyType == "Crowns") {
                                // A crown prize prints its value before the crown icon, for
                                // example a value of 50 renders "Get: 50"; a null value leaves
                                // just "Get: ".
                                Text(
                                    text = "Get: ${prize?.value ?: ""}",
                                    style = TextStyle(
                                        color = Color(0xffffffff),
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight(350),
                                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                        lineHeight = 12.sp,
                                        textAlign = TextAlign.Start
                                    )
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                Image(
                                    painter = painterResource(id = R.drawable.crown1),
                                    contentDescription = "image description",
                                    modifier = Modifier
                                        .size(16.dp)
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // Prize description under the badge, shown whatever the completion state; it
                    // falls back to an empty string when the prize or metadata is null.
                    Text(
                        text = prize?.currencyMetadata?.description ?: "",
                        style = TextStyle(
                            color = Color(0xFFFCE2B2),
                            fontSize = 9.sp,
                            fontWeight = FontWeight(350),
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            lineHeight = 12.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Stats strip of 198dp width with 12dp padding on each side, leaving 174dp for
                    // three columns.
                    Row(
                        modifier = Modifier
                            .width(198.dp)
                            .height(50.dp)
                            .background(
                                color = Color(0xFF675228),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each of the three stats columns has weight(1f), so each gets a third of
                        // 174dp, 58dp, however long its label or number is.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "Target Score",
                                style = TextStyle(
                                    color = Color(0xC7FFFFFF),
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight(250),
                                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 12.sp
                                )
                            )
                            Spacer(modifier = Modifier.height(4.dp))

                            Text(
                                text = "$targetscrore",
                                style = TextStyle(
                                    color = Color(0xffffffff),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(350),
                                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 16.sp
                                )
                            )

                        }

                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "Your Score",
                                style = TextStyle(
                                    color = Color(0xC7FFFFFF),
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight(250),
                                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 12.sp
                                )
                            )
                            Spacer(modifier = Modifier.height(4.dp))

                            // data.currentScore is interpolated as is, with no formatting or null
                            // fallback.
                            Text(
                                text = "${data.currentScore}",
                                style = TextStyle(
                                    color = Color(0xffffffff),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(350),
                                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 16.sp
                                )
                            )

                        }

                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "Best Score",
                                style = TextStyle(
                                    color = Color(0xC7FFFFFF),
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight(250),
                                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 12.sp
                                )
                            )
                            Spacer(modifier = Modifier.height(4.dp))

                            // Best score shown beside the current score; the two are not compared
                            // here, that is left to whoever filled the response.
                            Text(
                                text = "${data.bestScore}",
                                style = TextStyle(
                                    color = Color(0xffffffff),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(350),
                                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 16.sp
                                )
                            )

                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // Two 82dp buttons with an 8dp gap give a 172dp row, which fits inside the
                    // 238dp card.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Zero content padding lets the 9sp label fit inside the 28dp-high pill;
                        // the pill shape comes from the 50dp corner radius exceeding half the
                        // height.
                        Button(
                            onClick = {
                                onPlayAgain()
                            },
                            modifier = Modifier
                                .focusRequester(playAgainRef)
                                .onFocusChanged {
                                    // Writing this state recomposes the whole function, which
                                    // recomputes the container, content, text and border values at
                                    // the top.
                                    isPlayAgainFocused = it.isFocused
                                }
                                .width(82.dp)
                                .height(28.dp),
                            shape = RoundedCornerShape(50.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = playAgainContainerColor,
                                contentColor = playAgainContentColor
                            ),
                            border = playAgainBorder,
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            // The explicit fontFamily parameter, jiomediumfont, takes precedence
                            // over the FontFamily given inside style, because Text merges its
                            // explicit parameters over the style.
                            Text(
                                text = "Play Again",
                                color = playAgainTextColor,
                                fontFamily = jiomediumfont,
                                textAlign = TextAlign.Center,

                                style = TextStyle(
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight(350),
                                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 12.sp
                                )
                            )
                        }

                        Spacer(modifier = Modifier.width(8.dp))
                        // The Exit button has its own FocusRequester, but only Play Again is ever
                        // given focus by code here; Exit is reached by moving focus with the
                        // remote.
                        Button(
                            onClick = {
                                exitGame()
                            },
                            modifier = Modifier
                                .focusRequester(exitButton)
                                .onFocusChanged { isExitFocused = it.isFocused }
                                .width(82.dp)
                                .height(28.dp),
                            shape = RoundedCornerShape(50.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = exitContainerColor,
                                contentColor = exitContentColor
                            ),
                            border = exitBorder,
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            // fontSize is given both as a parameter and in the style; both are
                            // 9sp, so the result is the same either way.
                            Text(
                                text = "Exit",
                                fontSize = 9.sp,
                                color = exitTextColor,
                                fontFamily = jiomediumfont,
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight(350),
                                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 12.sp
                                ))
                        }
                    }
                }
            }
        }
    }

    // Focus the Play Again button whenever the view becomes enabled
    LaunchedEffect(state.value) {

        // Focus is requested only when the flow reports true; a false value restarts the effect
        // but leaves focus where it is.
        if (state.value)
            // requestFocus throws an IllegalStateException when its requester is not yet attached
            // to a focusRequester modifier; the empty catch ignores that, and no retry is made
            // until enabledCheck emits a new value.
            try {
                playAgainRef.requestFocus()
            } catch (_: Exception) {

            }

    }
}
