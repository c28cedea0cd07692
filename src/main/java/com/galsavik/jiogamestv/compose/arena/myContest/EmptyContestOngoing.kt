/*
 * Draws the placeholder screen for when there are no ongoing contests. A full-size column stacks a
 * padded spacer row, an icon, a heading, a subtitle and a small green button, all centred
 * horizontally. The composable takes no parameters and reads no state, so every call draws the
 * same content. The preview at the end renders it on a 960 by 540 dp landscape screen.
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
fun EmptyContestOngoing() {

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The row holds only a spacer with a width and no height, so its height comes from its
        // vertical padding alone: 28 + 28 = 56 dp.
        Row(
            modifier = Modifier
                .padding(horizontal = 50.dp, vertical = 28.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With no height set, this spacer is measured at the column's minimum height of zero
            // and only widens the row.
            Spacer(
                Modifier
                    .width(70.dp)
            )
        }
        // Together with the row above, this pushes the icon 56 + 110 = 166 dp below the top of the
        // column.
        Spacer(modifier = Modifier.height(110.dp))
        // The icon is fixed at 60 by 60 dp whatever the size of the drawable.
        Image(
            painter = painterResource(id = R.drawable.ic_empty_rewards),
            contentDescription = "",
            modifier = Modifier
                .size(60.dp)
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The colour is white with alpha 0xC7, about 78 percent opaque, and the same colour is
        // used in both text blocks.
        Text(
            text = "You haven’t participated in any contest",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = TextStyle(
                color = Color(0xC7FFFFFF),
                fontSize = 12.sp,
                fontWeight =  FontWeight(900),
                fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                textAlign = TextAlign.Center,

                lineHeight = 14.sp,
            ),
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The subtitle is smaller (9 sp) and lighter (weight 250, medium font) than the heading,
        // so it reads as secondary text.
        Text(
            text = "All your ongoing participated contests will appear here",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = TextStyle(
                color = Color(0xC7FFFFFF),
                fontSize = 9.sp,
                fontWeight =  FontWeight(250),
                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
            ),
        )
        Spacer(modifier = Modifier.height(20.dp))

        // The button is fixed at 97 by 24 dp, and maxLines = 1 keeps its label from wrapping
        // inside that small box.
        RedeemGreenButton(modifier = Modifier
            .width(97.dp)
            .height(24.dp)
            .align(Alignment.CenterHorizontally),
            onClick = {},
            content = {
                Text(text = "REDEEM NOW", maxLines = 1,
                    style = TextStyle(
                        color = Color.White,

                        fontSize = 10.sp,
                        fontWeight = FontWeight(900),
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        lineHeight = 12.sp
                    ))
            })

    }
}

@Composable
@Preview(device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape")
fun PreviewEmptyWallet() {
    EmptyContestOngoing()
}
