/*
 * Shows the empty state for a user's tournament list: an icon, a bold title, a dimmer subtitle and
 * a green button, stacked and centred horizontally. The caller supplies the button's modifier and
 * click handler, and the preview shows the view with defaults.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments.ui.widgets

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.RoundedGreenButton
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

/**
 * The caller's modifier reaches only the button, not the outer Box. Pressing the button runs
 * onClickParticipateNow and nothing else.
 */
@Composable
fun EmptyTournamentView(@SuppressLint("ModifierParameter") buttonModifier: Modifier, onClickParticipateNow: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The explicit align(Alignment.Center) overrides the Box's TopStart contentAlignment for
        // this Column. Because the Box only fills the width, the Column ends up centred
        // horizontally.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This fixed 90dp gap, rather than vertical centring, sets how far the icon sits below
            // the top of the Box.
            Spacer(modifier = Modifier.height(90.dp))
            Image(
                painter = painterResource(R.drawable.ic_empty_tournaments),
                contentDescription = "No Tournament",
                modifier = Modifier
                    .width(60.dp)
                    .height(60.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = "No Tournament",
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // This ARGB literal is white at alpha 0xC7, about 78% opacity, so the subtitle reads
            // dimmer than the title.
            Text(
                text = "You have not participated in any tournament yet",
                color = Color(0xC7FFFFFF),
                fontSize = 9.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The 93x24dp size is appended after the caller's modifier. A size the caller has
            // already set on buttonModifier constrains first and takes precedence.
            RoundedGreenButton(
                modifier = buttonModifier
                    .width(93.dp)
                    .height(24.dp),
                onClick = onClickParticipateNow
            ) {
                Text(
                    text = "Participate Now",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewEmptyTournamentView() {
    // The preview passes a bare Modifier and a no-op click handler.
    EmptyTournamentView(Modifier, {})
}
