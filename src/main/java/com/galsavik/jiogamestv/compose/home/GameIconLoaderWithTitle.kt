/*
 * Draws one game tile as a dark rectangle with a thin grey rounded border and the game's title in
 * small bold white text. It shows only text, and the title is chosen from the given DetailsModel.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.homepage.DetailsModel

/**
 * Only the model is passed in, with no Modifier, so callers cannot size or place the tile from
 * outside.
 */
@Composable
fun GameIconLoaderWithTitle(
    mDetailsModel: DetailsModel
) {
    // The Box has no size of its own, so it wraps the Text; the Text's own align(Center) takes the
    // place of the TopStart default.
    Box(
        modifier = Modifier
            .background(Color(0xFF2B2B2B))
            .border(
                1.dp,
                Color(0xFFA1A1A1),
                RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.TopStart

    ) {

            // The first entry is read only when games is not empty, so an empty list gives no
            // index error; with game, games and name all empty, the title is "Game".
            Text(
                // Title falls back from the game, to the first listed game, to the details name, then to "Game"
                text = (mDetailsModel.game?.name ?: if (mDetailsModel.games.isNotEmpty()) mDetailsModel.games[0].game.name else mDetailsModel.name) ?: "Game",
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.Center)
            )

    }


}
