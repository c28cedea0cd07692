/*
 * Draws a dark rounded "See More" tile at a size the caller chooses, with a small circular icon
 * badge centered above a label, and a preview that renders one tile at 206 by 275.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R

@Composable
fun MoreCard(width: Int, height: Int) {
    // Centering on both axes keeps the badge, spacer and label together as one block in the middle
    // of the card for any size passed in.
    Column(
        modifier = Modifier
            .size(width.dp, height = height.dp)
            .background(color = Color(0xFF2B2B2B), shape = RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,


        ) {

        // The 24 dp box with 4 dp padding leaves 16 dp for the icon. The background comes before
        // the padding, so it covers the full 24 dp, and a 100 dp corner radius is more than half
        // of 24 dp, so it draws as a full circle.
        Box(
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .background(color = Color(0x80595959), shape = RoundedCornerShape(100.dp)) // Circular background
                .padding(4.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.swap_me),
                contentDescription = "",
                modifier = Modifier
                    .width(16.dp)
                    .height(16.dp)
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = "See More",
            color = Color(0xFFFFFFFF),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
            textAlign = TextAlign.Center,
            lineHeight = 16.sp

        )

    }
}

@Composable
@Preview
fun MoreCardPrev() {
    MoreCard(206, 275)
}
