/*
 * Shows the empty state for the completed-contests list: an icon, two centered lines of text and
 * an Explore button, stacked in a single full-size column. The preview at the end renders it at a
 * fixed landscape size.
 */
package com.galsavik.jiogamestv.compose.arena.myContest

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.rewards.RedeemGreenButton

@Composable
fun EmptyContestCompleted() {

    // Children stack downward from the top and are centered horizontally, so the fixed spacers,
    // not centering, set how far down each element sits.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The only child is a spacer with width and no height, so this row is exactly as tall as
        // its vertical padding: 28 + 28 = 56dp of empty band at the top.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(horizontal = 50.dp, vertical = 28.dp)
        ) {
            Spacer(Modifier.width(70.dp))
        }

        // Centered empty-state content
        Spacer(Modifier.height(110.dp))
        // With the 56dp row and the 110dp spacer above it, the icon's top edge lands 166dp below
        // the column's top.
        Image(
            painter = painterResource(id = R.drawable.ic_empty_rewards),
            contentDescription = "",
            modifier = Modifier.size(60.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
        // textAlign centers each line when the message wraps onto more than one line, while align
        // centers the whole text block within the column.
        Text(
            text = "You haven’t participated in any contest",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = TextStyle(
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                fontWeight = FontWeight(900),
                fontSize = 12.sp,
                lineHeight = 14.sp,
                color = Color(0xC7FFFFFF)
            )
        )

        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "All your Completed participated contests will appear here",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = TextStyle(
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                fontWeight = FontWeight(250),
                fontSize = 9.sp,
                lineHeight = 12.sp,
                color = Color(0xC7FFFFFF)
            )
        )

        Spacer(Modifier.height(20.dp))
        // The size is fixed at 97 by 24dp, so a longer label than Explore has to fit in that box.
        // The trailing lambda supplies the button's content.
        RedeemGreenButton(
            modifier = Modifier
                .width(97.dp)
                .height(24.dp)
                .align(Alignment.CenterHorizontally),
            onClick = { }) {
            Text(text = "Explore")
        }

    }

}

/**
 * Renders the screen on a 960 by 540dp landscape canvas.
 */
@Preview(
    device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape"
)
@Composable
fun PreviewEmptyWalletC() {
    EmptyContestCompleted()
}
