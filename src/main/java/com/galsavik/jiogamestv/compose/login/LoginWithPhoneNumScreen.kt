/*
 * Renders the sign-in screen where the user types a mobile number, asks for an OTP and is sent on
 * to the verification screen. Each edit updates three remembered states: the field value, whether
 * the text has reached 10 characters, and the result of isValidPhoneNumber. Those states decide
 * the button colours, the "Invalid Number" line and whether a Get OTP click calls getOtp. The
 * caller hands the request outcome back as response, and a LaunchedEffect keyed on it either
 * navigates to Screens.VerifyOtpScreen or shows an error. A final line of text carries URL
 * annotations on its terms and policy parts.
 */
package com.galsavik.jiogamestv.compose.login

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.common.PrefixTransformation
import com.galsavik.jiogamestv.compose.common.isValidPhoneNumber
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.login.GetOtpResponse

/**
 * getOtp receives the raw field text, which never includes the "+91 " shown on screen. A null
 * response, or any ApiResult that is neither Success nor Error, makes the effect do nothing.
 */
@Composable
fun LoginWithPhoneNum(
    navController: NavHostController,
    getOtp: (String) -> Unit,
    response: ApiResult<GetOtpResponse>?,
) {
    // Holds the field text and cursor together, so the whole TextFieldValue is stored on each
    // accepted edit. Storing only the string would lose the cursor position.
    val phoneNum =
        remember {
            mutableStateOf(TextFieldValue(text = "", selection = TextRange(10)))
        }
    // True exactly when the stored text has 10 characters. It turns the button green and is the
    // first of the two conditions the click checks.
    val isEnterdPhoneNum =
        remember {
            mutableStateOf(false)
        }
    // Recomputed only when the text reaches 10 characters. After a deletion it keeps its last
    // value, so every reader also checks the length or isEnterdPhoneNum.
    val isValidPhoneNum =
        remember {
            mutableStateOf(false)
        }
    // Empty means no error line is shown. It is filled by the Error branch of the effect and
    // cleared on the next valid Get OTP click.
    val failedText = remember { mutableStateOf("") }

    // Each pushStringAnnotation tags every character appended until the matching pop(). The click
    // handler below finds a URL by looking up the tag at the tapped offset.
    val annotatedString: AnnotatedString =
        buildAnnotatedString {
            append("By Logging in, I agree to PlayZone ")
            pushStringAnnotation("terms", "https://tv-games.example/AndroidTV/TNC.html")
            withStyle(
                style =
                    SpanStyle(
                        color = Color.White,
                        fontSize = 24.sp,
                        fontFamily = jiomediumfont,
                        textDecoration = TextDecoration.Underline,
                    ),
            ) {
                append("Terms & Conditions")
            }
            // Ends the "terms" annotation, so " and " carries no tag.
            pop()
            append(" and ")
            pushStringAnnotation("policy", "https://tv-games.example/AndroidTV/PP.html")
            withStyle(
                style =
                    SpanStyle(
                        color = Color.White,
                        fontSize = 24.sp,
                        fontFamily = jiomediumfont,
                        textDecoration = TextDecoration.Underline,
                    ),
            ) {
                append("Privacy Policy")
            }
            // Ends the "policy" annotation, so it covers only "Privacy Policy".
            pop()
        }

    val uriHandler = LocalUriHandler.current
    // Color(Long) keeps only the low 32 bits of the value
    val containerColor = Color(if (isEnterdPhoneNum.value) 0xFF28B028 else 0xFFFA151515)
    // Button content is white once 10 characters are entered and gray before that. The colour does
    // not depend on the validity check.
    val contentColor = if (isEnterdPhoneNum.value) Color.White else Color.Gray
    val stroke = if (isEnterdPhoneNum.value) BorderStroke(0.dp, Color.Transparent) else BorderStroke(1.dp, Color.Gray)

    val keyboardController = LocalSoftwareKeyboardController.current

    // Runs again only when a different response value arrives, not on every recomposition. Typing
    // therefore does not resend navigation or replace the error.
    LaunchedEffect(key1 = response) {
        Log.d("TAG", "LoginWithPhoneNum: $response")

        when (response) {
            is ApiResult.Success -> {
                // Passes the phone text as it is at the moment the result arrives, together with
                // the token from the success payload, into the OTP route.
                navController.navigate(Screens.VerifyOtpScreen.extraData(phoneNum.value.text, (response as ApiResult.Success<GetOtpResponse>).data.success.token))
            }
            is ApiResult.Error -> {
                // Uses the message as both of the first two arguments along with the response
                // code. Whatever string errorHandler returns becomes failedText, and a non-empty
                // string shows the red line below.
                failedText.value = errorHandler((response as ApiResult.Error).message, response.message, response.responseCode)
            }
            else -> {
            }
        }
    }

    // loginpageMainComponent supplies the screen frame and back action, then passes a modifier
    // into this content lambda. The column starts from that modifier.
    loginpageMainComponent("Sign in", onback = {
        navController.popBackStack()
    }) { modifier ->
        Column(
            modifier =
                modifier
                    .padding(top = 124.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(10.dp))
            Text(
                text = "Sign in with mobile number",
                color = Color.White,
                fontSize = 28.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = "For all new gaming experience!",
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 24.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(48.dp))
            Text(
                text = "Enter Mobile Number",
                color = Color.White,
                fontSize = 24.sp,
                fontFamily = jiomediumfont,
                modifier = Modifier.width(726.dp),
            )
            Spacer(Modifier.height(16.dp))
            // Shows "+91 " through visualTransformation only. phoneNum and the value given to
            // getOtp hold just the typed characters.
            TextField(
                value = phoneNum.value,
                onValueChange = {
                    // Accept at most 10 digits and validate once the number is complete
                    if (it.annotatedString.length <= 10) {
                        // An edit that would go past 10 characters is dropped whole rather than
                        // cut down. Pasting 11 characters leaves the previous value in place.
                        phoneNum.value = it
                        isEnterdPhoneNum.value =
                            it.annotatedString.length == 10
                        if (isEnterdPhoneNum.value) {
                            // Checks the stored text, which at this point equals it.text.
                            isValidPhoneNum.value = isValidPhoneNumber(phoneNum.value.text)
                        }
                    }
                },
                textStyle =
                    TextStyle(
                        fontSize = 24.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Start,
                    ),
                placeholder = {},
                leadingIcon = null,
                singleLine = true,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        },
                    ),
                colors =
                    TextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        disabledTextColor = Color.Transparent,
                        focusedContainerColor = Color(0xFF0E1013),
                        unfocusedContainerColor = Color(0xFF0E1013),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                    ),
                modifier =
                    Modifier
                        .width(726.dp)
                        .height(76.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(BorderStroke(1.dp, Color(0xFF3D4043)), RoundedCornerShape(8.dp))
                        .background(Color.White),
                visualTransformation = PrefixTransformation("+91 "),
            )
            Spacer(Modifier.height(16.dp))
            // Example: 9 characters shows nothing, and 10 characters that fail isValidPhoneNumber
            // show the message. Deleting one of those characters hides it again through the length
            // test, even though isValidPhoneNum stays false.
            if (!isValidPhoneNum.value && phoneNum.value.text.length == 10) {
                Spacer(Modifier.height(10.dp))
                Text(
                    text = "Invalid Number",
                    color = Color(0xFFEF0000),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.width(726.dp),
                )
            }
            // Stays visible while the user edits the number. It is cleared only by a Get OTP click
            // that passes both checks.
            if (failedText.value.isNotEmpty()) {
                Spacer(Modifier.height(10.dp))
                Text(failedText.value, color = Color(0xFFEF0000), fontSize = 24.sp, textAlign = TextAlign.Start, modifier = Modifier.width(726.dp))
            }
            Button(
                onClick = {
                    if (isEnterdPhoneNum.value && isValidPhoneNum.value) {
                        // Clearing before the request hides a stale error while the new result is
                        // awaited.
                        failedText.value = ""
                        // The request is sent only when 10 digits are present and
                        // isValidPhoneNum is true.
                        getOtp(phoneNum.value.text)
                    }
                },
                colors = ButtonDefaults.buttonColors(containerColor, contentColor),
                shape = RoundedCornerShape(50.dp),
                border = stroke,
                contentPadding = PaddingValues(0.dp),
                modifier = Modifier.padding(top = 25.dp).width(347.dp).height(76.dp),
            ) {
                Text(text = "Get OTP", fontSize = 24.sp, fontFamily = jioboldfont)
            }
            Spacer(Modifier.height(55.dp))
            // it is the character offset that was tapped. Each lookup returns only annotations
            // with the given tag whose range contains that offset. A tap on plain text, such as "
            // and ", matches neither tag and does nothing.
            ClickableText(
                text = annotatedString,
                style =
                    TextStyle(
                        color = Color.White,
                        fontSize = 24.sp,
                        fontFamily = jiolightfont,
                    ),
                onClick = {
                    annotatedString
                        .getStringAnnotations("policy", start = it, end = it)
                        .firstOrNull()
                        ?.let { stringAnnotation ->
                            Log.d("policy URL", stringAnnotation.item)
                        }

                    annotatedString
                        .getStringAnnotations("terms", start = it, end = it)
                        .firstOrNull()
                        ?.let { stringAnnotation ->
                            Log.d("terms URL", stringAnnotation.item)
                        }
                },
            )
        }
    }
}
