/*
 * Draws a compact single-line password field with a floating label, a grey hint, an optional error
 * line and an eye button that toggles masking. The text lives in saveable local state seeded from
 * value, and each accepted edit is stored and also reported through textChangedCallback. Focus
 * drives most of the look: the text field's focus flag starts an effect that raises the keyboard,
 * and the outer box's focus flag draws the white border. The text field and the eye button point
 * at each other through two FocusRequesters, so D-pad left and right move between them.
 */
package com.galsavik.jiogamestv.compose.login.views

import android.util.Log
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.focus.focusProperties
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import kotlinx.coroutines.delay

/**
 * The modifier parameter is applied to the inner text field, not to the outer box, so a caller's
 * padding lands inside the bordered frame. Passing a focusRequester lets a caller move focus into
 * this field; the default is a remembered instance.
 */
@Composable
@OptIn(ExperimentalUnitApi::class)
fun PasswordEditTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    hintText: String = "",
    lable: String = "",
    errorMsg: String = "",
    imeAction: ImeAction = ImeAction.Done,
    keyboardType: KeyboardType = KeyboardType.Text,
    focusRequester: FocusRequester = remember { FocusRequester() },
    textChangedCallback: (String) -> Unit = { }
)


{
    // This requester is the target of the text field's right link and is attached to the eye
    // button. It must be attached before a D-pad right press can use it.
    val passwordEyeImageRef = remember { FocusRequester() }

    // The text is seeded from value only on first composition. rememberSaveable has no keys here,
    // so a later, different value from the caller does not replace the text, while the saver keeps
    // typed text across configuration changes.
    var text by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(value))
    }


    val focusManager = LocalFocusManager.current

    // Only the text field's focus callback sets this flag. The keyboard effect and the label
    // condition read it.
    val isFocused = remember { mutableStateOf(false) }
    // The outer Column sets this flag; it is true while the Column or any child, the text field or
    // the eye button, holds focus.
    val childFocused = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    val tintColor = if (isFocused.value) colorResource(R.color.white) else Color(0xFFDDDEE7)
    val color = animateColorAsState(
        targetValue = tintColor, label = ""
    )
    // The effect restarts on each change of isFocused and cancels any pending delay. Losing focus
    // only logs.
    LaunchedEffect(isFocused.value)  {
        Log.d("TAG", "SearchView:isFocused  "+isFocused.value)

        if (isFocused.value){
            keyboardController?.show()
            focusRequester.requestFocus()
            // The 200 ms wait lets the focus request above settle before moving focus Enter. If
            // focus leaves during the wait, the effect is cancelled and the move never runs.
            delay(200)
            focusManager.moveFocus(FocusDirection.Enter)
        }

    }




    // False shows the visibility_off icon with masked text; true shows the visibility icon with
    // plain text. The state uses remember rather than rememberSaveable, so it returns to masked
    // after recreation.
    var passwordVisibility = remember { mutableStateOf(false) }
    var icon = if (passwordVisibility.value) painterResource(id = R.drawable.design_ic_visibility)
    else painterResource(id = R.drawable.design_ic_visibility_off)

    // When unfocused, a zero-width transparent stroke keeps the border call in place, so only the
    // stroke value changes between the two states.
    val strok = if (childFocused.value) {
        BorderStroke(2.dp,Color.White)
    }else{
        BorderStroke(0.dp, Color.Transparent)
    }
    // The clip comes before the border and background so both follow the 5 dp rounded corners. The
    // width is fixed at 193 dp, and the height can grow past 24 dp when the label or the error
    // line shows.
    val modifier1= Modifier.clip(RoundedCornerShape(5.dp))        //Outer material box
        .border(strok, RoundedCornerShape(5.dp))
        .background(Color(0xff2b2b2b))
        .width(193.dp)
        .defaultMinSize(minHeight = 24.dp)
        .onFocusChanged {
            childFocused.value = it.isFocused || it.hasFocus
        }



    Column(
        modifier = modifier1
        ,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        Row(
            modifier = Modifier.padding(0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {


            // This is chosen on every recomposition from passwordVisibility, so a tap on the eye
            // redraws the same text masked or unmasked without changing the stored value.
            val visualTransformation = if (passwordVisibility.value) VisualTransformation.None
            else PasswordVisualTransformation()

            val textStyle = TextStyle(
                color = Color.White,
                fontSize = 9.sp,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Start
            )
            val cursorBrush = SolidColor(colorResource(R.color.white))
            // The field receives text.text as a plain String, so it keeps its own cursor and
            // selection. onValueChange decides whether an edit is kept.
            BasicTextField(value = text.text,
                onValueChange = {
                    if (lable.equals("Enter Mobile No."))
                    {
                        // This check applies only to that exact label. An edit that makes the text
                        // longer than 10 characters is dropped whole, so neither the state nor the
                        // callback changes. For example, with 10 digits typed, an 11th gives
                        // it.length 11 and the field stays at 10. A paste that would go past 10 is
                        // dropped too, not cut short.
                        if (it.length<=10)
                        {
                            // State and callback are updated together, so the caller always sees
                            // the same string the field shows.
                            text = TextFieldValue(it)
                            textChangedCallback(it)
                        }
                    }else{
                        text = TextFieldValue(it)
                        textChangedCallback(it)
                    }


                },
                modifier = Modifier
                    .then(modifier)
                    .weight(.9f, true)
                    .padding(start = 10.dp, top = 2.dp).focusRequester(focusRequester)
                    .focusProperties {
                        // D-pad right from the text moves to the eye button, and the button's left
                        // goes back, so the two form a closed pair in the row.
                        right=passwordEyeImageRef
                    }

                    .onFocusChanged {
                        // This flag feeds both the keyboard effect above and the floating label
                        // below.
                        isFocused.value = it.isFocused || it.hasFocus
                    }
                    .focusable(),
                readOnly = false,
                textStyle = textStyle,
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = imeAction
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        /* Hide Keyboard */
                        keyboardController?.hide()
                    }
                ),
                singleLine = true,
                visualTransformation = visualTransformation,
                cursorBrush = cursorBrush,
                decorationBox = { innerTextField ->
                    Column(
                        modifier =
                        Modifier
                            .width(193.dp)
                            .defaultMinSize(minHeight = 24.dp)
                            .clipToBounds(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The label floats above the input once the field has focus or holds text,
                        // so it stays visible after focus leaves a filled field.
                        if (isFocused.value|| text.text.length>0) {
                            Text(
                                text = lable,
                                modifier = Modifier,
                                color = colorResource(R.color.white),
                                fontSize = 7.sp,
                                fontFamily = jioboldfont,
                                maxLines = 1
                            )
                            Spacer(
                                modifier = Modifier
                                    .padding(start = 4.dp, top = 2.dp)
                            )
                        }

                        Box(
                            contentAlignment = Alignment.CenterStart
                        ) {

                            // The hint sits in the same Box beneath innerTextField and disappears
                            // when the first character is typed.
                            if(text.text.length==0){
                                Text(
                                    text = hintText,
                                    modifier = Modifier.align(Alignment.CenterStart),
                                    fontWeight = FontWeight(600),
                                    fontFamily = jioboldfont,
                                    style = TextStyle(
                                        color = Color.Gray.copy(alpha = 0.7f),
                                        fontSize = 9.sp
                                    )
                                )
                            }

                            // innerTextField is drawn after the hint, so the cursor and the typed
                            // text lie over the hint's position.
                            innerTextField()
                        }
                        //errorMsg


                        if(errorMsg.length>0) {
                            // The error row appears only for a non-empty errorMsg. It adds height
                            // below the input, which the minHeight constraint allows.
                            Spacer(modifier = Modifier.height(6.dp))
                            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {

                                Image(
                                    painter = painterResource(id = R.drawable.ic_error),
                                    contentDescription = "",
                                    modifier = Modifier.size(8.dp)
                                )

                                Spacer(modifier = Modifier.width(5.dp))


                                Text(
                                    text = errorMsg,
                                    color = colorResource(id = R.color.white),
                                    fontSize = 7.sp,
                                    fontWeight = FontWeight(600),
                                    fontFamily = jiolightfont,
                                    maxLines = 1
                                )
                            }

                        }
                    }
                })

            // Each tap flips the masking state. The 0.9 and 0.1 weights, both with fill set to
            // true, split the row nine to one between the text and this button.
            IconButton(
                onClick = {

                    passwordVisibility.value = passwordVisibility.value.not()
                },




                modifier = Modifier
                    .padding(end = 10.dp)
                    .height(20.dp).padding(0.dp)
                    .weight(.1f, true)
                    .focusRequester(passwordEyeImageRef)
                    .focusProperties {
                        // Mirrors the right link on the text field, so focus can go back from the
                        // eye button to the text.
                        left = focusRequester
                    }

            ) {

                // The painter comes from passwordVisibility above; at 9 dp it fits inside the 20
                // dp button height.
                Image(painter = icon, contentDescription = "", modifier = Modifier.size(9.dp))
            }


        }
    }
}









@Preview
@Composable
fun priviewe()
{
    // The preview renders the empty, unfocused state: the hint shows, and the label and error row
    // stay hidden because the text and errorMsg are empty.
    PasswordEditTextField(
        modifier = Modifier.padding(4.dp),
        hintText = "Enter password",
        lable = "Password",
        errorMsg = "",
        imeAction = ImeAction.Next,
        keyboardType = KeyboardType.Password,
        focusRequester = remember { FocusRequester() },
        textChangedCallback = {}
    )
}
