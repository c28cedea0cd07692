/*
 * Draws a small single-line numeric text field for one part of a date entry, with white text on a
 * transparent background. The caller owns the state. It passes in the current TextFieldValue and
 * gets back only the new plain text through onValueChange. The caller must then build the next
 * TextFieldValue itself, including where the cursor sits. Focus is controlled from outside through
 * two FocusRequesters and the focusProperties block. Pressing the keyboard's Done action moves
 * focus to downFocusRequester.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

/**
 * The same interactionSource is passed to both the text field and its decoration box, so the
 * decoration reacts to the field's own focus and press state. The label is used only as
 * placeholder text, which the decoration box shows while the value's text is empty.
 */
@Composable
fun DateInputTextField(
    label: String,
    value: TextFieldValue,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    downFocusRequester: FocusRequester,
    interactionSource: MutableInteractionSource,
    focusProperties: FocusProperties.() -> Unit
) {

    // The size is fixed at 68 by 18 dp with zero content padding, so the 9 sp input and 7 sp
    // placeholder must fit inside that box. Because singleLine is set, longer input scrolls
    // sideways instead of wrapping. The decoration box gets value.text, which matches what
    // BasicTextField shows. The focused and unfocused indicator colours are both white, so gaining
    // focus does not change the line under the field.
    BasicTextField(
        value = value,
        onValueChange = {
            onValueChange(it.text)
        },
        modifier = Modifier
            .width(68.dp)
            .height(18.dp)
            .focusRequester(focusRequester)
            .focusProperties(focusProperties),
        singleLine = true,
        textStyle = TextStyle(
            color = Color.White,
            fontSize = 9.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Start
        ),
        visualTransformation = VisualTransformation.None,
        enabled = true,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number
        ),
        keyboardActions = KeyboardActions(
            onDone = { downFocusRequester.requestFocus() }
        ),
        interactionSource = interactionSource,
        cursorBrush = SolidColor(Color.White),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value.text,
                singleLine = true,
                innerTextField = innerTextField,
                placeholder = {
                    Text(
                        text = label,
                        color = Color(0xFFDADCE0),
                        style = TextStyle(
                            color = Color(0xC7FFFFFF),
                            fontSize = 7.sp,
                            fontFamily = jiomediumfont
                        )
                    )
                },
                contentPadding = PaddingValues(0.dp),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    unfocusedContainerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent,
                    disabledTextColor = Color.White,
                    focusedIndicatorColor = Color.White,
                    unfocusedIndicatorColor = Color.White,
                    disabledIndicatorColor = Color.White,
                    unfocusedLabelColor = Color.White,
                    focusedLabelColor = Color.White,
                    unfocusedPlaceholderColor = Color.White,
                    focusedPlaceholderColor = Color.White,
                ),
                enabled = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource
            )
        },
    )
}
