/*
 * Supplies a row label reading Terms & Conditions in the bold font resource, drawn with the
 * androidx.tv.material3 Text rather than the androidx.compose.material3 one.
 */
package com.galsavik.jiogamestv.compose.rewards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R

internal object ComposableSingletonsRewardDialogKt1 {
    /**
     * The height is pinned to 10.dp whatever the 12.sp line height. CenterVertically, reachable
     * through the RowScope receiver, centers that box in the row, and FontWeight(400) is the
     * normal weight.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = "Terms & Conditions",
            modifier = Modifier
                .height(10.dp)
                .align(Alignment.CenterVertically),
            style = TextStyle(
                fontSize = 8.sp,
                fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                lineHeight = 12.sp,
                fontWeight = FontWeight(400)
            )
        )
    }
}
