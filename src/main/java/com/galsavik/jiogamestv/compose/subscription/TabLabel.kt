/*
 * Shows a tab title as small, bold, centered text in a fixed-width cell.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R

@Composable
private fun RowScope.TabLabel(title: String) {
    // The font family is rebuilt on each recomposition from the bundled bold font resource.
    val fontBold = FontFamily(Font(R.font.jiotype_bold))
    // The fixed 90 dp width keeps every label the same size, so longer titles wrap inside it.
    Text(
        text = title,
        modifier = Modifier
            .width(90.dp)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        fontSize =  8.sp,
        fontFamily = fontBold,
        textAlign = TextAlign.Center
    )
}
