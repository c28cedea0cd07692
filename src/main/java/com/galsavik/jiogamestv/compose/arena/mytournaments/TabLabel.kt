/*
 * Renders a tab's title as centered 8sp text in the bundled jiotype_bold font, sized to fill the
 * tab. It is called with the tab's RowScope, which it does not use.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R

internal class TabLabel(private val title: String) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The Box fills the tab, so both its contentAlignment and the Text's align modifier center
        // the title in the whole tab area.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The FontFamily is built anew on each composition of this label.
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                fontSize = 8.sp,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(
                    Font(R.font.jiotype_bold)
                )
            )
        }
    }
}
