/*
 * Provides a rounded button for TV that shows a text label, plus a preview of it. The rounded
 * shape comes from clipping and filling the button's modifier, not from the button's own
 * parameters. The button's content padding is zero, so the label's padding alone sets the space
 * around the text.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R

@Preview
@Composable
fun RoundedButtonPreview() {
    RoundedButtonText("Play More", onClick = { })
}
@Composable
fun RoundedButtonText(
    text: String,
    textColor: Color = Color.White,
    backgroundColor: Color = colorResource(R.color.compose_button_green),
    cornerRadius: Dp = 32.dp,
    horizontalTextPadding: Dp = 16.dp,
    verticalTextPadding: Dp = 8.dp,
    onClick: () -> Unit
) {
    // Clip comes before background so the fill is drawn only inside the rounded corners; in the
    // reverse order the background would be painted square.
    Button(
        modifier = Modifier.clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor),
        contentPadding = PaddingValues(
            all = 0.dp,
        ),
        onClick = { onClick() }
    ) {
        // Because the content padding is zero, this padding alone sets the gap between the label
        // and the button edge, 16 dp across and 8 dp down by default.
        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = horizontalTextPadding,
                vertical = verticalTextPadding
            ),
            color = textColor,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.jiotype_light))

        )
    }
}
