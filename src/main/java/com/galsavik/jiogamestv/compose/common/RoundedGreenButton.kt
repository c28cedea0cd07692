/*
 * Provides a pill-shaped Material 3 button that is transparent with a gray border when unfocused,
 * and filled green with no visible border when focused. Focus is kept in remembered state that
 * onFocusChanged updates; each change recomposes the button and picks new container, text and
 * border colors. Callers set the size through the modifier and pass row content, such as the bold
 * Installing label declared here.
 */
package com.galsavik.jiogamestv.compose.common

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont

/**
 * A fixed 8sp bold label, typed as a RowScope lambda so it can be passed directly as a button's
 * content.
 */
internal val installingLabel: @Composable RowScope.() -> Unit =
    {
        // Text composable
        Text(
            text = "Installing",
            fontFamily = jioboldfont,
            fontSize = 8.sp,
            textAlign = TextAlign.Center
        )

    }

@Preview
@Composable
fun PreviewRoundedGreenButton() {
    RoundedGreenButton(
        modifier = Modifier
            .width(90.dp)
            .height(28.dp), onClick = {}
    ) {
        Text(textAlign = TextAlign.Center, text = "FOLLOW")
    }
}

@Composable
fun RoundedGreenButton(
    modifier: Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {

    // Remembered so it survives recomposition; it starts false, so the first frame uses the
    // unfocused colors.
    val isFocussed = remember { mutableStateOf(false) }

    // Define dynamic colors based on focus state
    val dynamicContainerColor =
        if (isFocussed.value) {
            colorResource(id = R.color.compose_button_green)
        } else {
            Color.Transparent
        }

    val contentColor =
        if (isFocussed.value) {
            colorResource(id = R.color.compose_button_text_dark)
        } else {
            colorResource(id = R.color.compose_button_text_light)
        }

    // The 125.dp radius is clamped to half the shorter side, so a 28.dp-high button gets fully
    // round ends, and zero content padding gives the small area to the content.
    Button(
        modifier = modifier.onFocusChanged {
            // hasFocus also counts a focused child, so the button stays highlighted while focus is
            // inside its content.
            isFocussed.value = it.isFocused || it.hasFocus
        },
        shape = RoundedCornerShape(125.dp),
        colors = ButtonDefaults.buttonColors(dynamicContainerColor, contentColor),
        border = BorderStroke(
            1.dp, if (isFocussed.value) Color.Transparent else Color(
                0xFFA1A1A1
            )
        ),
        contentPadding = PaddingValues(0.dp),
        onClick = onClick
    ) {
        content()
    }
}
