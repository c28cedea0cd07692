package com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import app.games.model.GameSummary

/**
 * Splits a non-negative count into h:m:s. Negative input keeps every part at or below zero, so it
 * renders "__" like zero.
 */
fun formatTime(seconds: Long): String {
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60

    return when {
        (hours <= 0 && minutes <= 0 && remainingSeconds <= 0) -> "__"

        // Only more than 24 whole hours switches to days, so 86400 s still shows "24:00:00", while
        // 90000 s (25 h) shows "1 Days".
        hours > 24 -> {
            val days = hours / 24
            "$days Days"
        }

        else -> String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
    }
}

/**
 * True exactly when seconds is zero or negative, the same case in which formatTime renders "__".
 */
fun isValidDate(seconds: Long): Boolean {
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60

    return when {
        (hours <= 0 && minutes <= 0 && remainingSeconds <= 0) -> true
        else -> false
    }
}


@Preview
@Composable
fun ArenaMenuViewPreview() {
}


@Composable
fun PoplarGames(
    game: GameSummary,
) {

    // The clip keeps the image and the bottom bar inside the 8 dp rounded corners of the 128×171
    // dp card.
    Box(
        modifier = Modifier
            .width(128.dp)
            .height(171.dp)
            .background(Color.Transparent, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))

    ) {
        // The card background shows while the thumbnail loads.
        val imageReq = ImageRequest.Builder(LocalContext.current)
            .data(game.portraitThumbnail)
            .placeholder(R.drawable.default_card_bg)
            .build()
        AsyncImage(
            model = imageReq,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.drawable.default_card_bg),
            contentScale = ContentScale.FillBounds,
        )


        // Text at the bottom
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .width(128.dp)
                .height(32.dp)
                .background(
                    Color(0x80595959), RoundedCornerShape(0.dp),

                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,

            ) {

            // A null name shows an empty label. Full-width centred text centres the name even
            // though the row starts items at the left.
            Text(
                text = game.name ?: "",
                modifier = Modifier.width(128.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight
                        (350),
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                ),

                )
        }
    }
}


@Preview
@Composable
fun poplargamesP() {
}
