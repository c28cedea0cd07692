/*
 * Draws a single-line text input inside a dark rounded box of fixed width, with a floating label
 * and a grey hint inside the field's decoration. Typed text lives in saveable local state, and
 * each edit is passed to textChangedCallback. Focus drives most of the looks: onFocusChanged sets
 * isFocused, which switches the border and label and restarts the effect that opens the keyboard.
 * On first composition the field requests focus itself, so it starts focused with the keyboard
 * shown.
 */
package com.galsavik.jiogamestv.compose.login.views

import android.util.Log
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import kotlinx.coroutines.delay

@OptIn(ExperimentalUnitApi::class)
@Composable
fun CustomOTPTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    hintText: String = "",
    lable: String = "",
    imeAction: ImeAction = ImeAction.Done,
    keyboardType: KeyboardType = KeyboardType.Password,
    focusRequester: FocusRequester = remember { FocusRequester() },
    textChangedCallback: (String) -> Unit = {},
) {
    // The value parameter only seeds this state on first composition, because remember has no key.
    // Later changes to value from the caller are ignored, while TextFieldValue.Saver keeps typed
    // text across configuration changes.
    var textFieldValueState by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(text = value))
    }
    val focusManager = LocalFocusManager.current

    val isFocused = remember { mutableStateOf(false) }
    // Starts from the restored text, so a field that comes back with saved input does not show the
    // hint over it. After that, onValueChange is the only place that updates it.
    val showHint = remember { mutableStateOf(textFieldValueState.text.isEmpty()) }
    val backgroundColor = animateColorAsState(
        targetValue = if (isFocused.value) {
            colorResource(R.color.white)

        } else {
            Color(0xFFDDDEE7) // if color has to be static just pass fixed color.
        },
        label = ""
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    // Reruns whenever focus flips, and Compose cancels the running coroutine when the key changes.
    // If focus is lost during the 200 ms delay, moveFocus is never reached. On gaining focus, it
    // shows the keyboard and requests focus again before moving focus inward.
    LaunchedEffect(isFocused.value) {
        Log.d("TAG", "SearchView:isFocused  " + isFocused.value)
        if (isFocused.value) {
            keyboardController?.show()
            focusRequester.requestFocus()

            delay(200)
            focusManager.moveFocus(FocusDirection.Enter)
        }
    }

    // A 0 dp transparent stroke keeps the same modifier chain when unfocused, so only the stroke
    // values change on focus.
    val border = if (!isFocused.value)
        BorderStroke(0.dp, color = Color.Transparent)
    else
        BorderStroke(2.dp, Color.White)

    // The Unit key makes this run once, after the first composition, when the focusRequester
    // modifier is already attached. The focus it gains reaches onFocusChanged, which sets
    // isFocused and starts the keyboard effect above.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }


    // The outer Column uses a fresh Modifier, so the caller's modifier goes onto the text field
    // instead, and the box is always 193 dp wide.
    Column(modifier = Modifier
        .clip(RoundedCornerShape(5.dp))
        .border(
            border = border,
            shape = RoundedCornerShape(5.dp)
        )
        .background(
            Color(0xFF2B2B2B)
        )

        .width(193.dp)
        ,

        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){

        // onValueChange sets the hint flag first, stores the new text, then passes the raw string
        // to the callback. There is no filtering or length limit, so clearing the field sends an
        // empty string and brings the hint back.
        BasicTextField(
            value = textFieldValueState.text,
            onValueChange = {
                if (it.isNotEmpty()) {
                    showHint.value = false
                } else {
                    showHint.value = true
                }

                textFieldValueState = TextFieldValue(text = it)
                textChangedCallback(it)
            },
            modifier = modifier
                .padding(start = 10.dp, top = 2.dp)

                .focusRequester(focusRequester = focusRequester)
                .onFocusChanged {
                    // Counts the field as focused if it or any child holds focus. That keeps the
                    // border and label from switching off while focus sits inside it.
                    isFocused.value = it.isFocused || it.hasFocus
                }
                .focusable(),
            readOnly = false,

            textStyle = TextStyle(
                color = Color.White,
                fontSize = 9.sp,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Start,
            ),

            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            ),
            singleLine = true,

            cursorBrush = SolidColor(colorResource(R.color.white)),
            decorationBox = { innerTextField ->


                Column(

                    modifier = Modifier
                        .width(193.dp)
                        .defaultMinSize(minHeight = 24.dp)
                        .clipToBounds(),

                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The label shows while the field is focused or holds text. For example, after
                    // typing "12" and moving focus away, the label stays above the text.
                    if (isFocused.value || textFieldValueState.text.isNotEmpty()) {
                        Text(

                            text =lable,
                            color = colorResource(R.color.white),
                            fontSize = 7.sp,
                            fontFamily = jioboldfont,
                            fontWeight = FontWeight.W600,
                            maxLines = 1,
                            )

                    }

                    Spacer(modifier = Modifier.padding(start = 4.dp))


                    // The hint and innerTextField share one Box with the same start alignment, so
                    // the hint sits exactly where typed text begins.
                    Box(

                        contentAlignment = Alignment.CenterStart
                    ) {
                        // This depends on showHint, not focus, so a focused but empty field still
                        // shows the hint until the first character is typed.
                        if (showHint.value) {
                            Text(
                                modifier = Modifier
                                    .align(alignment = Alignment.CenterStart),
                                text = hintText,
                                fontWeight = FontWeight.W600,
                                fontFamily = jioboldfont,
                                style = TextStyle(
                                    color = Color.Gray.copy(alpha = 0.7f),
                                    fontSize = 9.sp,
                                ),
                            )
                        }


                        // Called after the hint, so the cursor and typed text draw on top of it.
                        // BasicTextField needs this call to show the editable text at all.
                        innerTextField()
                    }




                }
            },

            )

    }


}
