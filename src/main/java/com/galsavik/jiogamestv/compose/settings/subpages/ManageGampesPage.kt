/*
 * Draws a static settings subpage: a full-screen dark column, inset from the top-left, holding a
 * bold heading and one line of body text beneath it. It keeps no state, takes no input and has
 * nothing focusable, so it only renders.
 */
package com.galsavik.jiogamestv.compose.settings.subpages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.util.toDp

@Composable
fun ManageGampesPage() {
    // Padding comes after background in the chain, so the dark colour fills the whole screen,
    // inset area included.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF2B2B2B))
            .padding(start = 180.toDp(), top = 184.toDp()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "Manage Games",
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = jioboldfont
        )

        // This Spacer has no size of its own, so its 5 dp top padding alone makes the gap between
        // heading and body.
        Spacer(modifier = Modifier.padding(top = 5.dp))

        // The two padding calls stack, so the right side gets both insets, 12 and then 80.
        Text(
            modifier = Modifier
                .padding(horizontal = 12.toDp(), vertical = 8.toDp())
                .padding(end = 80.toDp()),
            text = "TODO - Manage Games",
            color = Color.White,
        )
    }

}
