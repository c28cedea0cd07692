/*
 * Renders a static settings subpage that shows an app version. A full-screen column on a fixed
 * background holds a bold title, a small gap, and then a row pairing a white-tinted drawable with
 * a hardcoded version string. It takes no parameters and reads no state.
 */
package com.galsavik.jiogamestv.compose.settings.subpages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.util.toDp

@Composable
fun AppVerstionPage() {
    // Modifier order matters here: the background is applied before the padding, so the colour
    // fills the whole screen while the content is offset from the start and top edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = Color(0xFF2B2B2B)
            )
            .padding(
                start = 180.toDp(),
                top = 184.toDp()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("App Version",
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = jioboldfont,
        )
        // The Spacer's only size comes from its top padding, which leaves a 5 dp vertical gap
        // between the title and the row.
        Spacer(
            Modifier.padding(
                top = 5.dp,
            )
        )
        Row (
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,){

            val painter: Painter = painterResource(id = R.drawable.app_verstion)


            // The size modifier comes before the padding, so the end padding is taken out of the
            // fixed square rather than added to it, and the icon is drawn smaller inside that
            // square.
            Image(
                painter = painter,
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color.White),

                modifier = Modifier.size(115.toDp())
                    .padding(end = 12.toDp())
            )

            // The two chained paddings stack: the end side gets 12 plus 80 units, while the other
            // sides get only the first padding.
            Text("4.1.0.5", modifier = Modifier
                .padding(
                    horizontal = 12.toDp(),
                    vertical = 8.toDp(),
                )
                .padding(
                    end = 80.toDp(),
                ),
                color = Color.White)


        }
    }
}
