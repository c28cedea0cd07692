/*
 * Builds rounded, pill-shaped text labels for a TV Compose UI. The main label keeps its own focus
 * state and uses it to swap its fill, border and text colours, shows a spinner in place of its
 * text while loading, and passes every focus change to the caller. One variant always paints its
 * background and reacts to clicks only when enabled. Another is a bordered badge that never reacts
 * to focus or clicks.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R

/**
 * Preview that renders the focusable label with sample rating text and an empty click handler, so
 * it shows the unfocused look.
 */
@Preview
@Composable
fun RoundedCorner() {
    RoundedCornerText(
        text = "U/A 7+",
        onClick = {
        })
}


/**
 * Focusable pill label. When unfocused it shows a transparent fill, a fixed grey-toned border and
 * textColor. When focused it shows backgroundColor, no visible border, and borderColor as the text
 * colour.
 */
@Composable
fun RoundedCornerText(
    text: String,
    textColor: Color = Color.White,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = Color.White,
    cornerRadius: Dp = 40.dp,
    horizontalTextPadding: Dp = 6.dp,
    verticalTextPadding: Dp = 4.dp,
    isClickable: Boolean = false,
    fontFamily: FontFamily = FontFamily(Font(R.font.jiotype_light)),
    onClick: () -> Unit,
    fontSize: TextUnit = 12.sp,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,  // Parameter to show loading
    focusChange: (Boolean) -> Unit = {}  // Reports focus state.. Optional
) {

    // Remembered so the focus flag survives recomposition. Every colour choice in this label reads
    // this flag.
    var isFocused by remember { mutableStateOf(false) }
    // onFocusChanged sits before clickable so it sees the focus state of the focus target that
    // clickable adds. The border and background are drawn after the clip, using the same
    // cornerRadius, so the outline and fill share one rounded shape.
    Box(
        modifier = modifier
            .onFocusChanged {
                isFocused = it.isFocused
                // Runs on every focus event, not only on changes, and passes the value just
                // stored.
                focusChange(isFocused)
            }.clickable(
                onClick = { onClick() }
            )
            .clip(RoundedCornerShape(cornerRadius))
            .background(if (isFocused) backgroundColor else Color.Transparent)
            .border(
                width = 1.dp,
                color = if (isFocused) Color.Transparent else Color(0xFFA1A1A1),
                shape = RoundedCornerShape(cornerRadius)
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // While loading, a fixed 120 by 30 dp area replaces the text. The label's size then no
        // longer depends on how long the text is.
        if (isLoading) {
            Column(
                modifier = Modifier
                    .width(120.dp)
                    .height(30.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 15 dp white spinner is centred in both directions by the Column's
                // arrangement and alignment.
                CircularProgressIndicator(
                    modifier = Modifier.size(15.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }
        } else {
            // When focused the text takes borderColor. With the defaults that is white in both
            // states, so a caller must pass a different borderColor to see the text colour change.
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        horizontal = horizontalTextPadding,
                        vertical = verticalTextPadding
                    )
                    .align(Alignment.Center),
                color = if (isFocused) borderColor else textColor,
                fontSize = fontSize,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )
        }

    }
}

/**
 * Filled label with no focus tracking. The background is always painted, and clicks reach onClick
 * only when isClickable is true, which is false by default.
 */
@Composable
fun RoundedCornerTextLeaderRank(
    text: String,
    textColor: Color = Color.White,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = Color.White,
    cornerRadius: Dp = 40.dp,
    horizontalTextPadding: Dp = 6.dp,
    verticalTextPadding: Dp = 4.dp,
    isClickable: Boolean = false,
    fontFamily: FontFamily = FontFamily(Font(R.font.jiotype_light)),
    onClick: () -> Unit,
    fontSize: TextUnit = 12.sp,
    modifier: Modifier = Modifier
) {

    Box(
        modifier = modifier
            .clickable(
                enabled = isClickable,
                onClick = onClick
            )
            .clip(RoundedCornerShape(cornerRadius))
            .background(
                backgroundColor
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxWidth stretches the text across the box, so TextAlign.Center centres it within
        // whatever width the caller's modifier gives.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalTextPadding, vertical = verticalTextPadding),
            color = textColor,
            fontSize = fontSize,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Non-interactive badge. It has no click handling and no focus state, and it always draws a 1 dp
 * border in borderColor.
 */
@Composable
fun RoundedCornerUAageText(
    text: String,
    textColor: Color = Color.White,
    cornerRadius: Dp = 40.dp,
    horizontalTextPadding: Dp = 6.dp,
    verticalTextPadding: Dp = 4.dp,
    fontFamily: FontFamily = FontFamily(Font(R.font.jiotype_light)),
    fontSize: TextUnit = 12.sp,
    modifier: Modifier = Modifier,
    borderColor: Color = Color(0xFFA1A1A1)
) {
    // The same cornerRadius drives both the clip and the border shape, which keeps the outline
    // matched to the clipped corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(cornerRadius)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The text is not stretched, so the box wraps the padded text. TextAlign.Center only
        // matters if the text wraps onto several lines.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = horizontalTextPadding, vertical = verticalTextPadding),
            color = textColor,
            fontSize = fontSize,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    }
}
