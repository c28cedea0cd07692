/*
 * Holds one composable that draws the Redeem Now label for a button row, in the medium font
 * resource at 9.sp with weight 175.
 */
package com.galsavik.jiogamestv.compose.rewards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R

/**
 * As an object, it builds the lambda once and reuses it. The 12.dp height matches the 12.sp line
 * height, and CenterVertically is reachable only through the RowScope receiver the lambda is typed
 * with.
 */
internal object ComposableSingletonsNoRewardsKt1 {
    // Label shown inside the redeem button
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = "Redeem Now",
            modifier = Modifier
                .height(12.dp)
                .align(Alignment.CenterVertically),
            style = TextStyle(
                fontSize = 9.sp,
                fontWeight = FontWeight(175),
                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                lineHeight = 12.sp
            )
        )
    }
}
