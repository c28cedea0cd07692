/*
 * Draws a fixed 132 by 153 dp "See More" tile for a TV leaderboard: a dark rounded card with a
 * small circular icon badge above a bold label. A remembered focus flag, updated from the tile's
 * focus events, turns the border white while the tile or anything inside it has focus. Pressing
 * the tile with the remote's OK runs the caller's onClick, and the tile itself performs no
 * navigation.
 */
package com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R

@Composable
fun LeaderboardMoreView(
    onClick: () -> Unit
) {
    // remember keeps the flag across recompositions, and writing it makes the border color
    // recompose. The border is always 3 dp wide and only its color changes, so gaining focus never
    // shifts the tile's size.
    val isFocused = remember { mutableStateOf(false) }

    // onFocusChanged sits before the clickable so it sees the tile's own focus target (no focusable()
    // before the clickable: it took the focus and the remote's OK never reached the click).
    Column(
        modifier = Modifier
            .width(132.dp)
            .height(153.dp)
            .onFocusChanged {
                // hasFocus also counts a focused descendant, so the highlight stays on if focus
                // moves inside the tile.
                isFocused.value = it.isFocused || it.hasFocus
            }
            .clickable {
                // This is the tile's only action, and the caller decides what "more" opens.
                onClick()
            }
            .background(
                color = Color(0xFF2B2B2B),
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                border = BorderStroke(
                    width = 3.dp,
                    color = if (isFocused.value) Color.White else Color.Transparent
                ),
                shape = MaterialTheme.shapes.medium
            )
            .clip(RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Center, // Centers Box inside Column
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // A 100 dp corner radius is more than half of 24 dp, so the badge draws as a full circle.
        // The 4 dp padding on each side leaves exactly 16 dp for the icon.
        Box(
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .background(
                    color = Color(0x80595959),
                    shape = RoundedCornerShape(100.dp)
                )
                .padding(4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.swap_me),
                contentDescription = "",
                modifier = Modifier
                    .width(16.dp)
                    .height(16.dp)
            )
        }
        // The column centers the badge, this 4 dp gap and the label as one block, both vertically
        // and horizontally.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = "See More",
            color = Color.White,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
            textAlign = TextAlign.Center,
            lineHeight = 16.sp
        )
    }
}
