package com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview canvas is 1920 by 1080 measured in dp rather than pixels, at 420 dpi density.
 */
@Preview(
    device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=420",
    showBackground = true
)
@Composable
fun ArenaContestCompletedCardViewPreview() {
    Box(

        modifier = Modifier
            .background(Color.White)


    ) {
    }
}
