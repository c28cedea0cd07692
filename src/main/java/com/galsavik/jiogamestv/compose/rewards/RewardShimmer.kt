/*
 * A static loading placeholder for the rewards screen: a dark full-screen column holding a
 * shimmering title bar, a gap, and then a three-column TV grid of nine shimmering card boxes.
 * Every shape takes its animation from the shared shimmerEffect modifier. Nothing is interactive
 * or driven by data, and the preview renders it on a 960x540dp landscape device.
 */
package com.galsavik.jiogamestv.compose.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import com.galsavik.jiogamestv.compose.common.shimmerEffect

@Preview(device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape")
@Composable
fun RewardShimmePrev() {
    RewardShimmer()
}

@Composable
fun RewardShimmer(
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF111111)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Box(
            modifier = Modifier
                .size(width = 142.dp, height = 16.dp)
                .padding(start = 0.dp, top = 28.dp, end = 44.dp, bottom = 0.dp)
                .shimmerEffect(shape = RoundedCornerShape(8.dp))
        )
        // This fixed 32dp gap adds to the grid's own 50dp top padding below.
        Spacer(modifier = Modifier.height(32.dp))

        TvLazyVerticalGrid(
            columns = TvGridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 44.dp, top = 50.dp, end = 44.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp), // Horizontal spacing between items
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Nine items give three full rows of three placeholders.
            items(9) { item ->
                Box(
                    modifier = Modifier
                        .width(287.dp)
                        .height(221.dp)
                        .padding(top = 8.dp)
                        .shimmerEffect(shape = RoundedCornerShape(5.dp))
                )
            }

        }

    }

}
