/*
 * Shows the search screen's no-results state: a title line, then a full-width box whose column
 * stacks an error icon, a "No Results found" heading and a hint, each centered horizontally. The
 * title, the first spacer and the box are emitted straight into the caller's layout with no
 * wrapping container, so how they stack depends on the parent composable.
 */
package com.galsavik.jiogamestv.compose.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.compose.theme.jioboldfont

@Composable
fun searchResultsEmptyView(
    title: String="",
) {

    // With the default empty title, a Text is still emitted, along with its padding.
    Text(
        title,
        color = Color.White,
        fontFamily = jioboldfont,
        fontSize = 16.sp,
        modifier = Modifier
            .padding(start = 4.dp,top = 20.dp)

    )
    Spacer(modifier = Modifier.height(32.dp))
    val errorImage = painterResource(id = R.drawable.ic_error_search_results)

    // Full-width container holding the centered column
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 25.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The column is centered inside the full-width box; the box's own TopStart alignment
        // applies only to children without an align modifier.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Error image centered horizontally
            if(errorImage != null) {
                Image(
                    painter = errorImage,
                    contentDescription = "error image",
                    modifier = Modifier
                        .size(60.dp)
                        .align(Alignment.CenterHorizontally)
                )

                // This is the gap between the icon and the heading, and it sits inside the same
                // condition as the image.
                Spacer(modifier = Modifier.height(16.dp))
            }



            // Title text centered horizontally
            Text(
                text = "No Results found",
                color = Color.White,
                fontFamily = jioboldfont,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
            )

            // Together with the subtitle's 8 dp top padding, this leaves 16 dp between the heading
            // and the subtitle.
            Spacer(modifier = Modifier.height(8.dp))

            // Subtitle text centered horizontally
            Text(
                text = "Please check with spelling or try some other keyword",
                color = Color(0xC7FFFFFF),
                fontFamily = jiomediumfont,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }
    }

}
