/*
 * Draws a fixed-width "See All" tile that can take focus and be clicked. A remembered focus flag
 * drives the border: 3dp white when focused, 1dp grey otherwise. A click starts
 * AllRatingComposeActivity and passes the game id as the "game_id" extra, which that activity
 * reads back.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.gamedetail.rating.allrating.AllRatingComposeActivity
import com.galsavik.jiogamestv.compose.theme.jioboldfont

@Composable
fun SeeAllRatingView(gameid: Int) {
    val isFocused = remember { mutableStateOf(false) }
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .padding(start = 10.dp)
            .width(272.dp)
            .defaultMinSize(minHeight = 172.dp)
            .onFocusChanged {
                // The highlight turns on when this node is focused or when focus sits anywhere
                // inside it. onFocusChanged is placed before clickable and focusable, so it
                // reports the focus state those modifiers add further down the chain.
                isFocused.value = it.isFocused || it.hasFocus
            }
            .border(
                width = if (isFocused.value) 3.dp else 1.dp,
                color = if (isFocused.value) Color.White else Color(0xFFA1A1A1),
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = Color.Transparent,

                )
            .clickable {
                val intent = Intent(context, AllRatingComposeActivity::class.java)
                // This key must match the one read by getIntExtra in AllRatingComposeActivity. If
                // the keys differ, the activity quietly falls back to game id 0.
                intent.putExtra("game_id", gameid)
                context.startActivity(intent)
            }
            .focusable(),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier.align(Alignment.Center) overrides the Box's TopStart contentAlignment for this
        // child only, so the label is centred in the tile.
        Text(
            text = "See All",
            modifier = Modifier.align(Alignment.Center),
            color = Color.White, fontSize = 18.sp, fontFamily = jioboldfont,
            textAlign = TextAlign.Center
        )
    }

}
