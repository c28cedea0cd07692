/*
 * Renders a tab's title as centred bold text in a fixed-width cell; the title is captured at
 * construction and drawn by a composable extension.
 */
package com.galsavik.jiogamestv.compose.arena.wallet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R

class TabTitleContent(
    private val title: String
) {
    @androidx.compose.runtime.Composable
    fun androidx.compose.foundation.layout.RowScope.TabTitleContent() {
        androidx.tv.material3.Text(
            text = title,
            modifier = androidx.compose.ui.Modifier
                .width(90.dp)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            fontSize = 8.sp,
            fontFamily = androidx.compose.ui.text.font.FontFamily(androidx.compose.ui.text.font.Font(R.font.jiotype_bold)),
            textAlign = androidx.compose.ui.text.style.TextAlign.Center
        )
    }
}
