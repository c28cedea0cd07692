/*
 * Draws a full-screen dark error panel for a TV screen, with an optional 60dp image, a bold title,
 * a description, and optionally one action button. The button is drawn by RoundedCornerText and
 * tied to a focus requester. That requester is asked for focus once the button enters composition,
 * so the remote's select key reaches the button without the user navigating to it. A preview
 * composable renders a sample with a retry button.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

/**
 * The default focusRequester is remembered at this call site, so it survives recompositions; pass
 * your own to move focus from outside. onButtonClick is only reachable when toShowButton is true.
 */
@Composable
fun ErrorShimmer(
    title: String,
    description: String?,
    painter: Painter?,
    toShowButton: Boolean = false,
    buttontext: String = "",
    focusRequester: FocusRequester = remember { FocusRequester() },
    onButtonClick: () -> Unit,
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF141414)),
        contentAlignment = Alignment.TopStart,
    ) {
        // align(Center) on this child overrides the Box's TopStart contentAlignment, so the whole
        // group sits in the middle of the screen.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image and its 16dp spacer are skipped together when painter is null, so the
            // title moves up with no leftover gap.
            painter?.let {
                Image(
                    painter = painter,
                    contentDescription = "error image",
                    modifier = Modifier
                        .size(60.dp)
                        .align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A null description shows "Something went wrong". The visible gap under the title is
            // the 8dp spacer plus this 8dp top padding, 16dp in all.
            Text(
                text = description ?: "Something went wrong",
                modifier = Modifier
                    .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color(0xC7FFFFFF),
                fontSize = 9.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center,
            )
            if (toShowButton) {
                Spacer(modifier = Modifier.height(40.dp))
                // The focusRequester modifier attaches the requester to this button, which is what
                // the effect below focuses.
                RoundedCornerText(
                    buttontext,
                    colorResource(id = R.color.compose_button_text_light),
                    colorResource(id = R.color.compose_button_green),
                    colorResource(id = R.color.compose_button_text_dark),
                    125.dp,
                    12.dp,
                    6.dp,
                    true,
                    FontFamily(Font(R.font.jiotype_bold)),
                    onButtonClick,
                    9.sp,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .align(Alignment.CenterHorizontally)
                )
                // Keyed on Unit, this runs once each time the button branch enters composition,
                // not on every recomposition. Effects run after the composition is applied, so the
                // requester is already attached when requestFocus is called.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
        }
    }
}

@Preview
@Composable
fun check() {
    // The empty click handler means the preview button does nothing when pressed.
    ErrorShimmer(
        title = "No Internet Connection",
        description = "Check your internet connection and try again.",
        painter = painterResource(id = R.drawable.error_category_list),
        toShowButton = true,
        buttontext = "Retry",
        onButtonClick = {

        }
    )
}
