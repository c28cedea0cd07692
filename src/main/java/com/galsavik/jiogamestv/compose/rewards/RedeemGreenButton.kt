/*
 * A Material3 pill button for TV focus navigation whose look changes with focus. A remembered
 * focus flag is set by onFocusChanged, and every recomposition derives the fill colour, text
 * colour and outline from it. When unfocused the button is transparent, with light text and a grey
 * 1dp outline; when focused it fills green, the text turns black and the outline becomes
 * transparent. The caller sets the size through modifier and supplies the label as content, which
 * the preview shows at 90x28dp.
 */
package com.galsavik.jiogamestv.compose.rewards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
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
fun PreviewRoundedGreenButton(){
    RedeemGreenButton(
        modifier = Modifier.width(90.dp).height(28.dp),
        onClick = {},
        content = { Text("REDEEM") },
    )
}
@Composable
fun RedeemGreenButton(
    modifier: Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // The flag starts false, so the first frame draws the unfocused style; each write from
    // onFocusChanged triggers a recomposition with the other colours.
    var isButtonFocused by remember { mutableStateOf(false) }

    // Define the button shape, border, and colors
    val buttonShape = RoundedCornerShape(125.dp)
    // Zero padding replaces Button's default content padding so the label fits inside a short,
    // narrow button.
    val padding = PaddingValues(0.dp)

    // Set the background color and text color based on focus state
    val buttonColor = if (isButtonFocused) colorResource(R.color.compose_button_green) else Color.Transparent
    val textColor = if (isButtonFocused) colorResource(R.color.black) else colorResource(R.color.compose_button_text_light)

    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = buttonColor,
        contentColor = textColor
    )
    // Only the outline's colour changes with focus, while its width stays 1dp, so the layout does
    // not shift when focus moves.
    val bottomBorder = BorderStroke(1.dp, if (isButtonFocused) Color.Transparent else Color(0xFFA1A1A1))

    // Create the button using Material3 components
    Button(
        onClick = onClick,
        modifier = modifier
            .onFocusChanged { focusState ->
                isButtonFocused = (focusState.isFocused || focusState.hasFocus)
            },
        shape = buttonShape,
        colors = buttonColors,
        border = bottomBorder, // Grey outline while not focused
        contentPadding = padding,
        content=content
    )
}
