/*
 * A single-line text input with a label that appears above the text, a placeholder hint, an
 * optional error row and a border that turns white on focus. The local TextFieldValue state holds
 * the text and cursor. Each edit must pass the length limit, and for two label values a
 * letters-and-spaces filter, before it is stored and sent to textChangedCallback. A focus flag
 * drives the border, the label visibility and a keyboard-show effect. The value parameter is
 * copied into local state one second after the first composition, and again whenever its length
 * changes.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import android.util.Log
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import kotlinx.coroutines.delay

/**
 * maxLength rejects a whole edit that would exceed it rather than truncating it. lable is both the
 * displayed label text and the switch for the character filter. The default focusRequester is
 * remembered per call site, and callers can pass their own to request focus from outside.
 */
@ExperimentalUnitApi
@Composable
fun UpdateTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    hintText: String = "",
    lable: String = "",
    errorMsg: String = "",
    maxLength: Int = Int.MAX_VALUE,
    imeAction: ImeAction = ImeAction.Done,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    focusRequester: FocusRequester = remember { FocusRequester() },
    textChangedCallback: (String) -> Unit = {},
) {
    val secondTextFieldFocusRequester = remember {
        FocusRequester()
    }
    // matches() needs the whole string to fit, and the star lets the empty string pass. For
    // example, "New York" is accepted, while "St. 5" is rejected because of the dot and the digit.
    val pattern = remember { Regex("[a-zA-Z\\s]*") }

    // remember has no key, so the value parameter only seeds the first composition. Later values
    // arrive through the delayed effect below.
    val textState = remember { mutableStateOf(TextFieldValue(value)) }
    val focusManager = LocalFocusManager.current
    val isFocused = remember { mutableStateOf(false) }
    val targetColor = if (isFocused.value) {
        colorResource(id = R.color.white)
    } else {
        Color(0xFFDDDEE7)
    }

    val color by animateColorAsState(targetColor, label = "")

    val controller = LocalSoftwareKeyboardController.current
    // Restarts on every focus flip. On gaining focus it shows the keyboard, waits 200 ms, then
    // moves focus with Enter. If focus is lost within those 200 ms, the key changes and the
    // coroutine is cancelled before moving focus.
    LaunchedEffect(isFocused.value) {
        Log.d("TAG", "SearchView:isFocused  ${isFocused.value}")
        if (isFocused.value) {
            controller?.show()
            delay(200)
            focusManager.moveFocus(FocusDirection.Enter)
        }
    }
    // Keyed on value.length, so changing value from "abc" to "abd" does not relaunch it. Each
    // launch waits 1000 ms, then overwrites the local text with value and puts the cursor at its
    // end, replacing whatever is in the field at that moment.
    LaunchedEffect(Unit, value.length) {
        delay(1000L)
        textState.value = textState.value.copy(text = value, selection= TextRange(value.length))
    }

    val showPassword = remember { mutableStateOf(false) }
    val visibleIcon = if (showPassword.value) {
        painterResource(id = R.drawable.design_ic_visibility)
    } else {
        painterResource(id = R.drawable.design_ic_visibility_off)
    }


    // The unfocused state uses a zero-width transparent stroke, so there is no visible border.
    // Focus gives a 2 dp white one.
    val stroke = if(!isFocused.value) BorderStroke(
        width = 0.dp, color = Color.Transparent) else BorderStroke(
        width = 2.dp, color = Color.White)

    // clip comes before border and background, so the dark fill is drawn inside the 5 dp rounded
    // corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(5.dp))
            .border(
                shape = RoundedCornerShape(5.dp),
                border = stroke
            ).background(Color(0xFF2B2B2B)),

        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start

    ) {

        val textStyle = TextStyle(
            color = Color.White,
            fontSize = 9.sp,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Start,
        )

        val cursorBrush=SolidColor(colorResource(R.color.white))
        val modified = Modifier
            .padding(start = 10.dp, top=2.dp)
            .focusRequester(focusRequester)
        // isFocused is also true when focus sits on a descendant (hasFocus), not only on this
        // node.
        val modifier2 = modified.onFocusChanged{ focusState ->
            isFocused.value = (focusState.isFocused || focusState.hasFocus)
        }

        val keyboardOptions= KeyboardOptions(
            keyboardType = keyboardType, imeAction = imeAction
        )

        // Only onDone is handled, by hiding the keyboard. Other IME actions passed in through
        // imeAction get no handler here.
        val keyboardActions= KeyboardActions(
            onDone = {
                controller?.hide()
            },

            )

        // A rejected edit leaves textState untouched, so the field keeps its previous text and
        // selection and the callback is not called. For example, with maxLength 6 and "Mumbai"
        // shown, typing a seventh character is simply ignored.
        BasicTextField(

            value = textState.value,
            onValueChange = {
                if (it.text.length <= maxLength) {
                    // update value

                    if (lable == "FullName" || lable == "City")
                    {
                        // The filter applies only when the label is exactly "FullName" or "City".
                        // Pasting "Pune1" into those fields drops the entire paste.
                        if (pattern.matches(it.text))
                        {
                            textState.value=it
                            textChangedCallback(it.text)
                        }}else
                    {
                        // Every other label accepts any characters within the length limit.
                        textState.value=it
                        textChangedCallback(it.text)
                    }
                }
            },
            modifier = Modifier.then(modifier2),

            textStyle = textStyle,

            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,

            visualTransformation = visualTransformation,//default None(password)

            cursorBrush = cursorBrush,


            decorationBox = { innerTextField: @Composable () -> Unit ->

                Column(

                    modifier = Modifier
                        .defaultMinSize(minHeight = if(errorMsg.isNotEmpty()) 30.dp else 24.dp)
                        .clipToBounds(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start

                ) {
                    // here the label...
                    if(isFocused.value ||
                        textState.value.text.isNotEmpty()
                    ) {
                        // Shown while focused or non-empty, so the label sits above the text
                        // instead of being visible over an empty, unfocused field.
                        Text(
                            text = lable,
                            modifier = Modifier,
                            color = colorResource(R.color.white),
                            fontSize = 7.sp,
                            fontFamily = jioboldfont,
                            maxLines = 1
                        )

                        // A Spacer's padding gives it a minimum size, which adds a 2 dp vertical
                        // gap under the label.
                        Spacer(
                            modifier = Modifier.padding(start = 4.dp, top = 2.dp)
                        )
                    }
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {

                        // hint
                        if (textState.value.text.isEmpty()) {
                            // Drawn in the same Box as the editable text, so the hint sits under
                            // the empty input and disappears on the first accepted character.
                            Text(

                                text = hintText,
                                modifier = Modifier.align(Alignment.CenterStart),
                                fontWeight = FontWeight.W600,
                                fontFamily = jioboldfont,
                                style = TextStyle(
                                    color = Color.Gray.copy(alpha = 0.7f), // More transparent
                                    fontSize = 9.sp
                                )
                            )
                        }

                        // The editable text itself. BasicTextField expects the decoration box to
                        // call this exactly once.
                        innerTextField()
                    }

                    // Appears together with the taller 30 dp minimum height chosen above for a
                    // non-empty errorMsg.
                    if (errorMsg.isNotEmpty()) {
                        Spacer(
                            modifier = Modifier.height(6.dp)
                        )

                        Row(
                            horizontalArrangement =Arrangement.Start,
                            verticalAlignment =Alignment.Top,// Align images to the top
                        ) {

                            // An 8 dp icon placed before the message, top-aligned within the row.
                            Image(
                                painter = painterResource(R.drawable.ic_error),
                                contentDescription = "",
                                modifier = Modifier.size(8.dp),
                            )
                            Spacer(modifier = Modifier.width(5.dp))

                            // maxLines = 1 keeps the error to a single line, so longer messages
                            // are cut off instead of growing the field.
                            Text(
                                text = errorMsg,
                                color = colorResource(R.color.white),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = jiolightfont,
                                maxLines = 1
                            )
                        }

                    }
                }
            }
        )

    }

}
