/*
 * Draws one centered row of game details: an optional star rating, an optional U/A age badge, the
 * category, the player mode and an optional size. Neighboring parts are split by a 4 dp spacer, a
 * dot and another spacer. Each optional part is dropped by its own null check, and its dot goes
 * with it. The preview at the end calls the function with sample values.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

/**
 * comingSoon is typed Any? and is only compared with a Double below. apkSize defaults to null, so
 * callers can leave out the size part.
 */
@Composable
fun GameDetailsRatingCtgContol(
    age: String?, category: String?, player: String, rating: String?, comingSoon: Any? = 0, apkSize: String? = null
) {

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        if (rating != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The star, the value and the trailing dot show only when comingSoon is not equal
                // to the Double 1.0. The check uses equals on Any, so an Int 1, as passed by the
                // preview, does not match and the star still shows.
                if (comingSoon != 1.0) {
                    Image(
                        painter = painterResource(id = R.drawable.rating_star),
                        contentDescription = "rating star",
                        modifier = Modifier.offset(y = (-1).dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = rating, color = Color.White
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    RoundedDotSeparator()
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }
        if (age != null) {
            // For an age of "7", the badge reads "U/A 7".
            val formatedAge = "U/A $age"
            RoundedCornerUAageText(formatedAge, fontFamily = jiomediumfont)
            Spacer(modifier = Modifier.width(4.dp))
            RoundedDotSeparator()
            Spacer(modifier = Modifier.width(4.dp))
        }
        // The category is always drawn. A null category gives empty text, and the dot after it is
        // still drawn.
        Text(
            text = category ?: "",
            color = Color.White,
            fontSize = 12.sp,
            fontFamily = jiomediumfont
        )
        Spacer(modifier = Modifier.width(4.dp))
        RoundedDotSeparator()
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = player,
            color = Color.White,
            fontSize = 12.sp,
            fontFamily = jiomediumfont
        )
        // The size part puts its separator before itself. Because of that, the whole part, dot
        // included, is left out when apkSize is null or the string "0".
        if (apkSize != null) {
            if (apkSize != "0") {
                Spacer(modifier = Modifier.width(4.dp))
                RoundedDotSeparator()
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = apkSize, color = Color.White, fontSize = 12.sp,fontFamily = jiomediumfont)
            }
        }

    }
}

/**
 * This no-argument overload shares the function's name and differs only by its parameter list.
 */
@Preview
@Composable
fun GameDetailsRatingCtgContol() {
    GameDetailsRatingCtgContol("7", "Action", "Single Player", "3.5", 1, "15 MB")
}
