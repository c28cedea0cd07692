/*
 * Draws a focusable rating summary card. A header shows five stars lit up to the whole part of the
 * net rating, followed by the rating and the total count. Below it comes one row per star level,
 * from five down to one. Each level row shows that many highlighted mini stars and a bar whose
 * fill is that level's percentile value read as a percentage. Focus is kept in remembered state,
 * and the card's border grows thicker and turns white while the card or a child holds focus. Null
 * inputs fall back to zero everywhere, which gives dim stars, empty bars and the text 0 (0).
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.rating.Percentile

/**
 * Both arguments may be null, and each is replaced by zero where it is used.
 */
@Composable
fun AllRatingView(percentile: Percentile?, netRating:Double?) {

// Now you can use isFocused to determine the border color
    var isFocused = remember {
        // Remembered so the flag survives recomposition; writing to it from the focus callback
        // recomposes the card with the matching border.
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier
            .width(272.dp)
            .height(172.dp)
            .onFocusChanged {
                // hasFocus also counts focus held by a descendant. This callback sits before
                // focusable() in the chain so that it reports that node's focus.
                isFocused.value = it.isFocused || it.hasFocus
            }
            .border(
                width = if (isFocused.value) 3.dp else 1.dp,
                color = if (isFocused.value) Color.White else Color(0xFFA1A1A1),
                RoundedCornerShape(8.dp)
            )
            .background(color = Color.Transparent)
            .focusable(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for (i in 1..5) {
                // toInt() truncates, so a rating of 3.7 lights stars 1 to 3 and leaves 4 and 5 in
                // the dim tint; a null rating lights none.
                val isOrange = (netRating?.toInt() ?: 0) >= i
                Image(
                    painter = painterResource(id = R.drawable.ic_rating),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(
                        if (isOrange) Color(
                            0xFF5ACD94
                        ) else
                            Color(0xFFA1A1A1)
                    )
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
            // With netRating 4.5 and totalCount 120 this reads 4.5 (120); a null value prints as
            // 0.
            Text(
                text = "${netRating ?: 0} (${percentile?.totalCount ?: 0})",
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = jiomediumfont
            )
        }

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    Color(0xFFA1A1A1)
                )
        )


        // Reassigned on each pass of the loop below, where it holds the percentile value for the
        // current star level.
        var strRating: Int?
        for (i in 5 downTo 1) {
            // Picks the percentile field that matches i. Because the loop counts down from 5, the
            // five-star row is drawn at the top.
            strRating = when (i) {
                1 -> {
                    percentile?.`1`
                }

                2 -> {
                    percentile?.`2`
                }

                3 -> {
                    percentile?.`3`
                }

                4 -> {
                    percentile?.`4`
                }

                5 -> {
                    percentile?.`5`
                }

                else -> 0
            }
            Log.d("TAG", "AllRatingView: " + strRating)

            Row(
                modifier = Modifier.padding(start = 10.dp, top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            )
            {


                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    for (j in 1..5) {
                        // Row i lights its first i mini stars, so the three-star row shows three
                        // highlighted stars and two dim ones.
                        val isOrange = i >= j
                        Log.d("TAG", "AllRatingView: ")
                        Image(
                            painter = painterResource(id = R.drawable.ic_rating),
                            contentDescription = "",
                            modifier = Modifier
                                .size(12.dp),
                            colorFilter = ColorFilter.tint(
                                if (isOrange) Color(
                                    0xFF5ACD94
                                ) else
                                    Color(0xFFA1A1A1)
                            )
                        )
                    }
                }

                // The value is read as a percentage, and the Float divisor keeps the division
                // fractional: 40 gives a bar 0.4 full, while a null field or a null percentile
                // gives an empty bar.
                LinearProgressIndicator(
                    progress = ((strRating ?: 0) / 100f),
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp)
                        .clip(RoundedCornerShape(50)),
                    color = Color(0xFF5ACD94),
                    trackColor = Color(0xFF5A5A5A),
                )
            }
        }

    }
}
