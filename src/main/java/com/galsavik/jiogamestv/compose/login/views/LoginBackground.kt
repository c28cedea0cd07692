/*
 * Draws the shared backdrop for login screens as a full-screen Box whose children stack in order:
 * a remote background image loaded with Coil, a gradient overlay, the logo row, an optional title
 * and subtitle column, and last the caller's content. A Box draws later children on top of earlier
 * ones. As a result, renderView sits above all the decoration and gets the whole screen area, and
 * it overlaps the header unless it is positioned away from it.
 */
package com.galsavik.jiogamestv.compose.login.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont

/**
 * An empty title or subTitle skips that text entirely, so screens can show either one, both or
 * neither.
 */
@Composable
fun LoginBackground(
    renderView: @Composable () -> Unit,
    title:String,
    subTitle:String
) {
    // Infinite offsets resolve to the Box's size, so the gradient runs from the bottom-left corner
    // to the top-right corner. The listed colours are spaced evenly along that diagonal.
    val gradient = Brush.linearGradient(
        colors = listOf(Color(0xFF000000), Color(0xFF000000), Color(0xFF8C000000), Color(0xFF00000000)),
        start = Offset(0f, Float.POSITIVE_INFINITY),
        end = Offset(Float.POSITIVE_INFINITY, 0f)
    )

    // The request is rebuilt on every recomposition. Memory and disk caching are both enabled, so
    // repeat loads of the same image can skip the network.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data("https://media.example/appdefaults/stb_login_bg.webp")
        .placeholder(R.drawable.default_card_bg)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .build()


    Box(
        Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the image to its bounds without keeping the aspect ratio. The image
        // fills the Box's height and is anchored to the top-right corner, with the gradient drawn
        // over it next.
        AsyncImage(
            imageRequest,
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            placeholder = painterResource(id = R.drawable.login_background),
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.TopEnd)
        )

// Background Box with Gradient
        Box(
            modifier = Modifier
                .fillMaxSize() // Ensures the gradient covers the entire background
                .background(gradient)
        )

        // The Box aligns children TopStart, so this padding offsets the logo row from the top-left
        // corner.
        Row(
            modifier = Modifier.padding(start = 40.dp, top = 43.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.logo_login_top),
                contentDescription = "",
                modifier = Modifier.size(25.dp)
            )
            Spacer(modifier = Modifier.width(3.dp))
            Image(
                painter = painterResource(R.drawable.ic_jiogames_text),
                contentDescription = "",
                modifier = Modifier
                    .height(19.dp)
                    .width(64.dp)
            )
        }
        // The column starts at 106dp, below the logo row, which begins at 43dp and is at most 25dp
        // tall, so it ends by 68dp and the text never overlaps it.
        Column(
            modifier = Modifier.padding(start = 44.dp, top = 106.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            if (title.isNotEmpty()) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize =20.sp,
                        fontFamily = jioboldfont,
                        lineHeight = 20.sp
                    ),
                )
                // The spacer lives inside the title check, so a subtitle shown without a title has
                // no gap above it.
                Spacer(modifier = Modifier.height(12.dp))

            }
            if (subTitle.isNotEmpty()) {
                Text(
                    text = subTitle,
                    style = TextStyle(
                        color = Color(0xC7FFFFFF),
                        fontSize = 9.sp,
                        fontFamily = jiolightfont,
                        lineHeight = 12.sp,
                    )
                )
            }
        }
        // Drawn last so the caller's content appears above the image, gradient and header.
        renderView()
    }


}
