/*
 * Collects a ten-digit mobile number, wraps it in a JSON object under "phone" and passes it to the
 * caller's getotp callback, which is expected to return the outcome through response. A
 * LaunchedEffect keyed on response moves to the OTP verification screen on success, or shows the
 * text produced by errorHandler on failure. Local state holds the field value, whether ten
 * characters are entered, whether they pass isValidPhoneNumber, and the failure text. These flags
 * drive the button's look, the "Invalid Number" warning and whether a click sends anything, all
 * inside loginpageMainComponent.
 */
package com.galsavik.jiogamestv.compose.login

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.common.isValidPhoneNumber
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel

/**
 * The screen makes no network call itself: it only calls getotp and reacts to response. Any
 * response that is neither Success nor Error, including null, leaves the screen unchanged.
 */
@Composable
fun ForgetPasswordPage(
    navController: NavHostController,
    getotp: (JsonObject) -> Unit,
    response: ApiResult<ForgetPasswordModel>?,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Holding a TextFieldValue rather than a String keeps cursor and selection state across
    // recompositions along with the text.
    var phonenum by remember {
        mutableStateOf(
            TextFieldValue(
                text = "",
                selection = TextRange(10)
            )
        )
    }
    // True only at exactly ten characters. It drives the button's colours and border but not
    // whether a click sends a request.
    var isEnterdphonenum by remember { mutableStateOf(false) }
    // The only gate for sending. It needs both the ten-character length and a passing
    // isValidPhoneNumber check.
    var isvalidphonenum by remember { mutableStateOf(false) }
    // Empty means no server error is shown. It is filled from an Error response and cleared before
    // each new request.
    var faildText by remember { mutableStateOf("") }
    // Fill, text colour and border all switch on isEnterdphonenum. A ten-digit number that fails
    // validation therefore still looks active, but clicking it does nothing.
    val backgroundColor = Color(if (isEnterdphonenum) 0xFF28B028 else 0xFFFA151515)
    val textColor = if (isEnterdphonenum) Color.Black else Color.Gray
    // The grey outline is dropped once the button looks active, so the solid fill alone marks it.
    val borderStroke = if (isEnterdphonenum) {
        BorderStroke(0.dp, Color.Transparent)
    } else {
        BorderStroke(1.dp, Color.Gray)
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // Keying on response means the block runs once per new result object rather than on every
    // recomposition. Typing alone never triggers navigation or a repeat error.
    LaunchedEffect(response) {
        Log.d("TAG", "LoginWithPhoneNum: " + response)
        when (response) {
            is ApiResult.Success -> {
                // Passes the field's text as it is when the effect runs, along with an empty
                // string and true, to extraData to build the OTP route.
                navController.navigate(
                    Screens.VerifyOtpScreen.extraData(
                        phonenum.text,
                        "",
                        true
                    )
                )
            }

            is ApiResult.Error -> {
                // The same message goes in both of the first two arguments, together with the
                // response code. The returned text is what appears in red below the field.
                faildText = errorHandler(
                    response.message,
                    response.message,
                    response.responseCode
                )
            }

            else -> {
            }
        }
    }

    // The shared login frame supplies the title bar and back handling; the back action pops this
    // screen off the stack. drawItem receives the frame's modifier, and the Column extends it with
    // top padding.
    loginpageMainComponent(
        title = "Forget Password",
        onback = { navController.popBackStack() },
        drawItem = { modifier ->
            Column(
                modifier = modifier
                    .padding(start = 0.dp, top = 124.dp, end = 0.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "Forget Password with mobile number",
                    color = Color.White,
                    fontSize = 28.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "For all new gaming experience!",
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 24.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(48.dp))

                Text(
                    text = "Enter Mobile Number",
                    modifier = Modifier.width(726.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontFamily = jiomediumfont
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The Done key on the phone keypad only hides the keyboard and does not submit.
                // Sending happens only through the Get OTP button.
                TextField(
                    value = phonenum,
                    onValueChange = { newText ->
                        if (newText.annotatedString.length <= 10) {
                            phonenum = newText
                            // With nine digits entered both flags are false. Typing the tenth sets
                            // this flag true, and the next line decides validity.
                            isEnterdphonenum = newText.annotatedString.length == 10
                            // Reads phonenum after it was just assigned, so validation sees the
                            // new text.
                            isvalidphonenum = isEnterdphonenum && isValidPhoneNumber(phonenum.text)
                        }
                    },
                    modifier = Modifier
                        .width(726.dp)
                        .height(76.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(
                            border = BorderStroke(1.dp, Color(0xFF3D4043)),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .background(Color.White),
                    textStyle = TextStyle(
                        fontSize = 24.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Start
                    ),
                    placeholder = {
                        Text(
                            text = "Mobile Number",
                            fontSize = 24.sp,
                            fontFamily = jiomediumfont
                        )
                    },
                    leadingIcon = null,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        }
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        disabledTextColor = Color.Transparent,
                        focusedContainerColor = Color(0xFF0E1013),
                        unfocusedContainerColor = Color(0xFF0E1013),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Shown only when ten characters are present and validation failed. Shorter input
                // never shows the warning.
                if (!isvalidphonenum && phonenum.text.length == 10) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = "Invalid Number",
                        modifier = Modifier.width(726.dp),
                        color = Color(0xFFEF0000),
                        fontSize = 24.sp,
                        textAlign = TextAlign.Start
                    )
                }

                // Server-side failures appear here, separate from the local format warning above,
                // and both can show at once.
                if (faildText.length > 0) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = faildText,
                        modifier = Modifier.width(726.dp),
                        color = Color(0xFFEF0000),
                        fontSize = 24.sp,
                        textAlign = TextAlign.Start
                    )
                }

                // A click with an invalid or incomplete number is ignored without feedback beyond
                // the existing warning.
                Button(
                    onClick = {
                        if (isvalidphonenum) {
                            // Clearing first hides the previous server error while the new request
                            // is pending, until a new Error response arrives.
                            faildText = ""
                            val jsonobject = JsonObject()
                            // The request body carries only the digits under the "phone" key. Any
                            // other fields must be added by whoever handles getotp.
                            jsonobject.addProperty("phone", phonenum.text.toString())
                            getotp.invoke(jsonobject)
                        }

                    },
                    modifier = Modifier
                        .padding(start = 0.dp, top = 25.dp, end = 0.dp, bottom = 0.dp)
                        .width(347.dp)
                        .height(76.dp),
                    shape = RoundedCornerShape(50.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = backgroundColor,
                        contentColor = textColor,
                    ),
                    border = borderStroke,
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(
                        text = "Get OTP",
                        fontSize = 24.sp,
                        fontFamily = jioboldfont
                    )
                }
            }
        }
    )

}
