/*
 * Renders the arena's challenge page for a TV screen: a loading skeleton, the live view of one
 * Challenge, and the header card that the live view uses. AllChallengesView builds a prize summary
 * string from the challenge and passes it to MainCard with the title, description, icon and end
 * time. It then lays the challenge's tasks out in a three-column TV grid whose key, content type
 * and cell body come from helpers given the task list. The view holds focus state and an activity
 * launcher that every grid cell receives, and requests focus on the stored FocusRequester once
 * composed. MainCard counts its end time down once a second and shows the remaining time only
 * while it is positive.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.grid.itemsIndexed
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.formatTime
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import analytics.Tracker
import app.games.model.Challenge
import kotlinx.coroutines.delay

/**
 * Uses the same label, 96dp header row, 80dp image slot and three-column grid with 16dp gaps as
 * AllChallengesView, with shapes passed through shimmerEffect where the live view shows content;
 * its outer padding is 56dp on every side rather than the live view's 56/20/56.
 */
@Composable
@Preview
fun AllChallengePageLoadingView() {
    Box(
        modifier = Modifier
            .padding(56.dp)
    ) {
        Text(
            text = "Crown Challenges", style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                fontWeight = FontWeight(350),
                color = Color(0xC7FFFFFF),
                textAlign = TextAlign.Right,
                lineHeight = 16.sp
            ),
            modifier = Modifier.align(Alignment.TopEnd)
        )
        // The 56dp top padding keeps the header row and grid below the label, which shares this
        // Box at TopEnd.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 56.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Modifier order matters here: the shadow and rounded background cover the full 96dp
            // row, and the padding that follows only insets the children and the shimmerEffect
            // area, not the background.
            Row(
                modifier = Modifier
                    .shadow(
                        elevation = 8.dp,
                        spotColor = Color(0x14000000),
                        ambientColor = Color(0x14000000)
                    )
                    .fillMaxWidth()
                    .height(96.dp)
                    .background(
                        color = Color(0xFF2B2B2B), shape = RoundedCornerShape(12.dp)
                    )
                    .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                    .shimmerEffect(shape = RoundedCornerShape(16.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(80.dp)
                        .shimmerEffect(shape = RoundedCornerShape(16.dp))
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .shimmerEffect(shape = RoundedCornerShape(16.dp)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                }
            }

            Spacer(modifier = Modifier.height(height = 35.dp))

            // Three fixed columns with 16dp spacing match the live task grid; fillMaxHeight lets
            // the grid take whatever height the column leaves after the header and spacer.
            TvLazyVerticalGrid(
                columns = TvGridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                contentPadding = PaddingValues(bottom = 50.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                items(2) { index ->
                }
            }

        }
    }

}

@Composable
fun AllChallengesView(value: Challenge, tracker: Tracker) {

    // Registered once at this level so that every grid cell is handed the same launcher instead of
    // registering its own.
    val gameLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }
    // Both focus states are passed into every grid cell, so one cell can store its index and
    // FocusRequester here for the LaunchedEffect below to use.
    val selectedFocusIndex = remember { mutableStateOf(0) }
    val selectedFocus = remember { mutableStateOf<FocusRequester?>(null) }
    val context = LocalContext.current

    // Keyed on value, so the message is rebuilt only when a different challenge is passed.
    // Example: prizePool 10 and prizesWon 4 gives "You Won 4/10" followed by the play-more line,
    // while 10 of 10 gives the congratulations line.
    val dialogMessage = remember(value) {
        val totalPrize = value.prizePool?.value ?: 0
        val prizeWon = value.prizesWon?.value ?: 0

        // A missing pool and a missing won count both fall back to 0, so a challenge with neither
        // field compares 0 == 0 and shows the congratulations text.
        if (prizeWon == totalPrize) {
            "You Won $prizeWon/$totalPrize \nCongratulations"
        } else {
            "You Won $prizeWon/$totalPrize \nPlay More & Win More !!!"
        }
    }
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.padding(start = 56.dp, top = 20.dp, end = 56.dp)
    ) {


        // Sits in the top-right corner of the padded Box, while the Column below starts 56dp lower
        // so the two do not overlap.
        Text(
            text = "Crown Challenges", style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                fontWeight = FontWeight(350),
                color = Color(0xC7FFFFFF),
                textAlign = TextAlign.Right,
                lineHeight = 16.sp
            ),
            modifier = Modifier.align(Alignment.TopEnd)
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 56.dp)
        ) {

            // A missing end time becomes 0, which MainCard treats as no countdown, so the time
            // badge is hidden.
            val timerValue = value.endTime ?: 0

            MainCard(
                endTime = timerValue,
                title = value.title ?: "",
                description = value.description ?: "",
                icon = value.icon ?: "",
                completedValue = dialogMessage,
            )

            Spacer(modifier = Modifier.height(height = 20.dp))

            // A null task list and an empty one both take the else branch and show the
            // no-challenges message instead of an empty grid.
            if (value.tasks?.isNotEmpty() == true) {
                value.tasks?.let {
                    TvLazyVerticalGrid(
                        columns = TvGridCells.Fixed(3),
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        contentPadding = PaddingValues(bottom = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // The count comes from the task list, and the same list is passed to the
                        // key, content type and body helpers; the body also receives this item
                        // scope and the index of the cell being built.
                        items(
                            count = it.size,
                            key = AllChallengesItemKey(AllChallengeItemKey, it),
                            contentType = AllChallengesItemType(it),
                            itemContent = { index ->
                                AllChallengesItemBody(it, selectedFocus, selectedFocusIndex, tracker, context, gameLauncher, value)(this, index)
                            }
                        )
                    }

                    // Keyed on Unit, so it runs once when this branch enters composition and not
                    // when value changes later; if no cell has stored a FocusRequester yet, the
                    // safe call does nothing.
                    LaunchedEffect(Unit) {
                        selectedFocus.value?.requestFocus()
                    }
                }
            } else {
                // fillMaxSize with centred text places the message horizontally centred across the
                // space below the header card.
                Text(
                    text = "Currently no challenges are live, Please check after some time.",
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        fontWeight = FontWeight(350),
                        color = Color(0xC7FFFFFF),
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp
                    ),
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }


}

@Composable
fun MainCard(endTime: Int, title: String, description: String, icon: String, completedValue: String) {
    // Read on every recomposition, but only the first reading reaches the remembered timer below.
    val currentTimeSec = System.currentTimeMillis() / 1000
    // Gives seconds left. Example: an endTime 90 seconds after now starts the timer at 90. An
    // endTime already past gives a negative value, and 0 or less gives 0. remember has no key, so
    // a new endTime passed to the same card does not reset the timer.
    var timerValue by remember { mutableStateOf(if (endTime > 0) endTime - currentTimeSec else 0L) }
    var timerRunning by remember { mutableStateOf(true) }

    // Decrements once per second until the value reaches 0. A start value of 0 or below skips the
    // loop, and leaving composition cancels the coroutine.
    LaunchedEffect(Unit) {
        while (timerValue > 0) {
            delay(1000L)
            timerValue--
        }
        timerRunning = false
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .shadow(
                elevation = 8.dp, spotColor = Color(0x14000000), ambientColor = Color(0x14000000)
            )
            .fillMaxWidth()
            .height(96.dp)
            .background(
                color = Color(0xFF2B2B2B), shape = RoundedCornerShape(12.dp)
            )
            .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
    ) {
        // The request's placeholder is the card background drawable, while AsyncImage below is
        // also given its own placeholder painter.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(icon)
            .placeholder(R.drawable.default_card_bg)
            .build()

        // ContentScale.None draws the image at its own size without scaling, so anything outside
        // the 80dp circle clip is cut off.
        AsyncImage(
            model = imageRequest,
            contentDescription = "image description",
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .background(Color.Transparent),
            placeholder = painterResource(R.drawable.cocacola_circle),
            contentScale = ContentScale.None,
        )

        Spacer(modifier = Modifier.width(width = 16.dp))

        Box {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The badge shows only while seconds remain, so it disappears when the countdown
                // reaches 0 and never appears for a past or missing end time.
                if (timerValue > 0) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(top = 8.dp, end = 8.dp)
                            .width(97.dp)
                            .height(21.dp)
                            .background(
                                color = Color(0x80757575), shape = RoundedCornerShape(165.dp)
                            )
                            .padding(
                                start = 4.dp,
                                top = 3.dp,
                                end = 4.dp,
                                bottom = 3.dp,
                            )
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.stop_watch),
                            contentDescription = "image description",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(width = 4.dp))
                        // Re-renders each second as timerValue changes, and is limited to one line
                        // in the fixed 97dp by 21dp pill, so longer formatted times are cut with
                        // an ellipsis.
                        Text(
                            text = "Ends ${formatTime(timerValue)}",
                            style = TextStyle(
                                fontSize = 9.sp,
                                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                fontWeight = FontWeight(350),
                                color = Color(0xFFFFFFFF),
                                textAlign = TextAlign.Start,
                                lineHeight = 13.sp
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                Text(
                    text = title,
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 14.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        fontWeight = FontWeight(450),
                        color = Color(0xFFFFFFFF),
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 2.dp, top = 8.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = description,
                    style = TextStyle(
                        fontSize = 9.sp,
                        lineHeight = 12.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_light)),
                        fontWeight = FontWeight(250),
                        color = Color(0xC7FFFFFF),
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 2.dp, top = 8.dp, end = 12.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // Drawn in the same Box as the column above and pinned to its bottom-right corner in a
            // 200dp-wide slot, so it can overlap the title and description text. The embedded
            // newline splits it into the score line and the message line.
            Text(
                text = completedValue,
                style = TextStyle(
                    fontSize = 9.sp,
                    lineHeight = 12.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    fontWeight = FontWeight(250),
                    color = Color(0xC7FFFFFF),
                ),
                textAlign = TextAlign.Right,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .width(200.dp)
                    .padding(start = 2.dp, top = 8.dp, end = 12.dp)
            )
        }
    }
}
