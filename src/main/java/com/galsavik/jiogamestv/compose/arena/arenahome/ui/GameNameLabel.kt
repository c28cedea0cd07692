/*
 * Shows a game name as bold white 12sp text, aligned to the end of a full-width box with padding
 * above and at the end, and meant for use inside a TV lazy list item.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.compose.theme.jioboldfont

@Composable
private fun TvLazyListItemScope.GameNameLabel(gameName: String?) {
    // A null name is not skipped: Kotlin's toString on a null value returns the text null, so that
    // word is shown.
    Text(
        text = gameName.toString(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 28.dp, end = 44.dp),
        color = Color.White,
        fontSize = 12.sp,
        fontFamily = jioboldfont,
        textAlign = TextAlign.End,
    )
}
