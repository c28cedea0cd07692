/*
 * A single-line login text input that keeps its own saveable text, reports each accepted edit
 * through a callback, and draws a label, a hint and an optional error row inside a dark rounded
 * box. Focus drives the white border and the label's visibility. Focus also starts a coroutine
 * that shows the keyboard, requests focus and, after a pause, moves focus inward. When the label
 * is exactly the mobile-number string, any edit longer than ten characters is dropped. The
 * caller's value only seeds the state on first composition, because the saveable state has no
 * keys.
 */
package com.galsavik.jiogamestv.compose.login.views

import android.util.Log
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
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
import androidx.compose.ui.res.painterResource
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
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import kotlinx.coroutines.delay

/**
 * The default focusRequester is a fresh remembered instance. A caller that passes its own can move
 * focus here, because the same instance is attached to the text field and requested again whenever
 * focus arrives.
 */
@Composable
@OptIn(ExperimentalUnitApi::class)
fun CustomEditTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    hintText: String = "",
    lable: String = "",
    errorMsg: String = "",
    imeAction: ImeAction = ImeAction.Done,
    keyboardType: KeyboardType = KeyboardType.Text,
    focusRequester: FocusRequester = remember { FocusRequester() },
    textChangedCallback: (String) -> Unit = {}
) {
    val localFocusRequester = remember { FocusRequester() }
    // TextFieldValue.Saver lets the text survive recreation. Only the string is read back and each
    // edit builds a new TextFieldValue from the string alone, so no selection is stored beyond the
    // default.
    val text = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        (mutableStateOf(TextFieldValue(value)))
    }
    var focusManager = LocalFocusManager.current
    var isFocused by remember { mutableStateOf(false) }
    val borderColor by animateColorAsState(targetValue = if (isFocused) colorResource(R.color.white) else Color(0xFFDDDEE7), label = "")
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on isFocused, the effect restarts on every focus change. Losing focus runs nothing,
    // and it cancels any pending delay from the previous run.
    LaunchedEffect(key1 = isFocused) {
        Log.d("TAG", "SearchView:isFocused  $isFocused")
        if (isFocused) {
            keyboardController?.show()
            focusRequester.requestFocus()
            delay(200) // Introduce a delay of 200 milliseconds
            // This step is only reached if isFocused stays true for the whole 200 ms. A focus
            // change in that window cancels the coroutine before moveFocus runs.
            focusManager.moveFocus(FocusDirection.Enter)
        }
    }
    var passwordVisible by remember { mutableStateOf(false) }
    val image = if (passwordVisible)
        painterResource(id = R.drawable.design_ic_visibility)
    else painterResource(id = R.drawable.design_ic_visibility_off)
    // Clip comes before background so that the dark fill follows the 5 dp rounded corners. The
    // border is 0 dp and transparent when unfocused and 2 dp white when focused, so it matches the
    // isFocused flag set below.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .border((if (!isFocused) BorderStroke(0.dp, Color.Transparent) else BorderStroke(2.dp, Color.White)), RoundedCornerShape(5.dp))
            .background(Color(0xFF2B2B2B))
            .width(193.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Only the plain string is passed in, so this String overload of BasicTextField tracks its
        // own cursor and selection.
        BasicTextField(
            value = text.value.text,
            onValueChange = { newValue ->
                when (lable) {
                    "Enter Mobile No." -> {
                        // For example, typing an eleventh digit gives a newValue of length 11,
                        // which is ignored: the state and callback stay unchanged and the field
                        // keeps its ten characters. A pasted 12-character string is dropped whole,
                        // not truncated.
                        if (newValue.length <= 10) {
                            // The state is updated before the callback runs, so the caller only
                            // ever receives text that the field actually shows.
                            text.value = TextFieldValue(newValue)
                            textChangedCallback(newValue)
                        }
                    }
                    else -> {
                        // Any other label has no length limit, and every edit is stored and
                        // reported.
                        text.value = TextFieldValue(newValue)
                        textChangedCallback(newValue)
                    }
                }
            },
            modifier = modifier
                .padding(start = 10.dp, top = 2.dp)
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // This is true when the node or any child holds focus. Every focus-dependent
                    // part reads this flag: the border, the label, the keyboard effect and the
                    // hint layout.
                    isFocused = it.isFocused || it.hasFocus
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
            maxLines = 1,
            minLines = 1,
            cursorBrush = SolidColor(colorResource(R.color.white)),
            decorationBox = { innerTextField ->
                Column(modifier = Modifier
                    .width(193.dp)
                    .defaultMinSize(minHeight = 24.dp)
                    .clipToBounds(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start) {
                    // The label appears once the field is focused or has text. Focused and empty
                    // therefore shows both the label and the grey hint.
                    if (isFocused || text.value.text.isNotEmpty()) {
                        Text(
                            lable,
                            color = colorResource(R.color.white),
                            modifier = Modifier,
                            fontSize = 7.sp,
                            fontFamily = jioboldfont,
                            maxLines = 1
                        )
                        // A Spacer with only padding takes the padding as its size, so this adds a
                        // 2 dp vertical gap between the label and the input in the column.
                        Spacer(modifier = Modifier.padding(start = 4.dp, top = 2.dp))
                    }
                    // The hint and the inner text field are stacked in one Box at CenterStart, so
                    // the hint sits where the first typed character will appear.
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The hint disappears as soon as any character exists, including
                        // characters restored from saved state.
                        if (text.value.text.isEmpty()) {
                            Text(
                                text = hintText,
                                modifier = Modifier.align(Alignment.CenterStart),
                                fontWeight = FontWeight.W600,
                                fontFamily = jioboldfont,
                                style = TextStyle(
                                    color = Color.Gray.copy(alpha = 0.7f),
                                    fontSize = 9.sp
                                )
                            )
                        }
                        innerTextField()
                    }
                    // With the default empty errorMsg, the spacer and error row are left out,
                    // which keeps the field at its 24 dp minimum height plus any label.
                    if (errorMsg.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(6.dp))
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_error),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(8.dp),
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                            // With maxLines set to 1, a long error message is cut to a single line
                            // inside the 193 dp wide column.
                            Text(
                                errorMsg,
                                color = colorResource(R.color.white),
                                modifier = Modifier,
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
