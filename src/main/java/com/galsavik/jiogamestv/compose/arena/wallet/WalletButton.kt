/*
 * Draws a pill-shaped Material 3 button that keeps a focus flag in local state. When focused it
 * fills green with black content; otherwise it is transparent with light text. The preview renders
 * it at 90 by 28 dp with empty content.
 */
package com.galsavik.jiogamestv.compose.arena.wallet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.R

@Preview
@Composable
fun PreviewRoundedGreenButton() {
    WalletGreenButton(modifier = Modifier
        .width(90.dp)
        .height(28.dp), onClick = {}, content = {

    })
}

@Composable
fun WalletGreenButton(
    modifier: Modifier,
    onClick: () -> Unit,
    content: @Composable (RowScope.() -> Unit),
) {

    // Remembered across recompositions and written only by onFocusChanged below; both color
    // choices read it.
    var isFocussed by remember { mutableStateOf(false) }
    // Rounded corner sizes clamp to half the smaller side, so 500.dp yields a full pill; at 28.dp
    // height each end gets a 14.dp radius.
    val cornerShape = RoundedCornerShape(500.dp)
    // Replaces Button's default content padding, leaving the full size to the content.
    val paddingValues = PaddingValues(all = 0.dp)
    val backgroundColor =
        if (isFocussed) colorResource(R.color.compose_button_green) else Color.Transparent
    val contentColor =
        if (isFocussed) colorResource(R.color.black) else colorResource(R.color.compose_button_text_light)

    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor,
        contentColor = contentColor
    )
    Button(
        onClick = onClick,
        shape = cornerShape,
        modifier = modifier
            .onFocusChanged {
                // hasFocus also covers a focused descendant, so the highlight stays while focus
                // sits inside the content.
                isFocussed = it.isFocused || it.hasFocus
            },
        colors = buttonColors,
        contentPadding = paddingValues,
        border = if (isFocussed) BorderStroke(
            1.dp,
            Color.Transparent
        ) else BorderStroke(1.dp, Color.Transparent),
        content = content
    )
}
