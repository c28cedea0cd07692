/*
 * Wraps a text field's inner field in a fixed-height box and shows a gray placeholder while the
 * shared text state is empty. The invoke operator takes the inner field lambda, so an instance can
 * be called like a composable function. The placeholder and the field share one inner box, so the
 * hint appears where typing starts.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jioboldfont

/**
 * Text field decorator for rating input; shows a placeholder while the text is empty.
 */
class TextFieldDecorator(
    private val text: MutableState<TextFieldValue>
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The outer box adds 5dp of padding on every side around an area 40dp high.
        Box(
            modifier = Modifier
                .padding(5.dp)
                .defaultMinSize(
                    minWidth = 193.dp,
                    minHeight = 40.dp
                )
                .width(188.dp)
                .height(40.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.CenterStart
            ) {
                // Reading text.value here makes this part recompose on each edit, so the
                // placeholder hides once the text has any characters.
                if (text.value.text.isEmpty()) {
                    Text(
                        modifier = Modifier.align(Alignment.CenterStart),
                        text = "Type your review here",
                        style = TextStyle(
                            color = Color.Gray.copy(alpha = 0.7f),
                            fontSize = 9.sp
                        ),
                        fontWeight = FontWeight.W600,
                        fontFamily = jioboldfont
                    )
                }
                // The field is drawn after the placeholder, so it sits on top of it in the same
                // box.
                innerTextField()
            }
        }
    }
}
