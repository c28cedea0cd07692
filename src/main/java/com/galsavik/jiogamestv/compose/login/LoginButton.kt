/*
 * Draws a fixed-size, green, pill-shaped button with a white caption in jiomediumfont, and passes
 * presses on to the caller's onClick.
 */
package com.galsavik.jiogamestv.compose.login

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun loginButton(buttonName: String = "", modifier: Modifier, onClick: () -> Unit) {
    val padding = PaddingValues(0.dp)
    // A 50dp radius is more than half of the 76dp height, so the ends are drawn as full
    // semicircles.
    val shape = RoundedCornerShape(50.dp)
    val colors = ButtonDefaults.buttonColors(
        containerColor = Color(0xFF28B028),
        contentColor = Color.White
    )
    // Width and height are chained after the caller's modifier, and content padding is zero, so
    // the default centred content sits in the middle of the whole 600dp by 76dp area.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .width(600.dp).height(76.dp),
        colors = colors,
        shape = shape,
        contentPadding = padding

    ) {

        Text(text = buttonName, fontSize = 24.sp, fontFamily = jiomediumfont)

    }

}
