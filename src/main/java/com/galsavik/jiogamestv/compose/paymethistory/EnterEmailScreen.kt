/*
 * Collects an email address on a TV screen, prefilled from the stored "MAIL_ID" preference and
 * checked with isValidEmail on every edit. On a valid submission it builds a JSON request and
 * hands it to the caller's getEmailOtp callback. The caller owns the request and feeds its result
 * back as otpResponse, which an effect turns into navigation to the OTP verification route.
 * Validity state drives the button styling, while a separate error state is written only by the
 * button click. Focus is moved to the text field once, after the first composition.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.isValidEmail
import com.galsavik.jiogamestv.compose.login.emailverification.EmailGetOtpResponse
import com.galsavik.jiogamestv.compose.navigation.LocalLeftMenuNavController
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.pref.MyPreferenceManager

import app.common.data.ApiResult

/**
 * Stateless about the network: otpResponse is whatever result the caller currently holds, and null
 * is treated as nothing to react to.
 */
@Composable
fun EnterEmailScreen(otpResponse : ApiResult<EmailGetOtpResponse>?, getEmailOtp : (JsonObject)-> Unit) {
    // Nullable: if no controller is provided, a successful response is ignored and the screen
    // stays put.
    val navController = LocalLeftMenuNavController.current
    val context = LocalContext.current
    // Attached to the TextField below and used by the final effect to put focus in the field when
    // the screen opens.
    var focusRequester = FocusRequester()
    // remember reads the preference only on first composition, so later changes to the stored
    // address do not replace text the user is editing.
    val emailIdText = remember {
        mutableStateOf(
            TextFieldValue(
                MyPreferenceManager.getInstance(
                    context
                ).getString("MAIL_ID")
            )
        )
    }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Empty means no error line is drawn; only the button click sets or clears it.
    val errorMessage = remember {
        mutableStateOf("")
    }
    // Validity of the address in the field, starting from the prefilled one and updated on each
    // edit. The button colours, stroke and border below are all derived from this state.
    val isEmailValid = remember {
        // Seeded from the prefilled text, so a stored address that already passes validation shows
        // the enabled-looking button immediately.
        mutableStateOf(emailIdText.value.text.isValidEmail())
    }
    // Example: with a valid address the button gets the first container colour, black content and
    // a 0dp transparent border; with an invalid one it gets the second colour, gray content and a
    // 1dp gray border.
    val buttonColor =
        if (isEmailValid.value)
            Color(0xFF28B028)
        else
            Color(0xFFFA151515)
    val buttonContentColor = if (isEmailValid.value) Color.Black else Color.Gray
    val strokewidth = if (isEmailValid.value) 0.dp else 1.dp
    val borderColor = if (isEmailValid.value) Color.Transparent else Color.Gray

    // Keyed on otpResponse, so the block reruns only when the caller supplies a different result,
    // not on every recomposition caused by typing.
    LaunchedEffect(otpResponse){
        when (otpResponse) {
            is ApiResult.Success -> {
                // A success whose status is false leaves the user on this screen with no message
                // shown.
                if(otpResponse.data.status) {

                    // The address is read from the field when the response arrives, so text edited
                    // after the click is what the next screen receives.
                    navController?.navigate(
                        Screens.EmailOtpVerificationRoute
                            .extraData(emailIdText.value.text)
                    )
                }
            }
            is ApiResult.Error -> {

            }
            is ApiResult.Loading -> {

            }
            // Null before any request has been made.
            null -> {}
        }
    }

    // Screen content is laid out top-down and centred horizontally inside fixed side padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 56.dp, start = 44.dp, end = 44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        androidx.tv.material3.Text(
            text = "Edit Profile",
            modifier = Modifier
                .fillMaxWidth(),
            color = Color(0xC7FFFFFF),
            fontSize = 12.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.End
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Fixed 300dp by 32dp row holding the icon and the privacy note side by side.
        Row(
            Modifier
                .width(300.dp)
                .height(32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(id = R.drawable.ic_light), "", Modifier.size(32.dp)
            )
            androidx.tv.material3.Text(
                text = "Your email is never disclosed to anyone, and we only send updates related to your billing and account status only.",
                color = Color.White,
                fontSize = 9.sp,
                fontFamily = jiolightfont,
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
        androidx.tv.material3.Text(
            text = "Enter your email",
            color = Color(0xC7FFFFFF),
            fontSize = 16.sp,
            fontFamily = jioboldfont,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Clip comes before background so the fill is rounded; padding comes before width, so the
        // 264dp applies to the content and the card is 284dp wide overall.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFF2B2B2B))
                .padding(start = 10.dp, end = 10.dp, top = 10.dp, bottom = 10.dp)
                .width(264.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            androidx.compose.material3.Text(
                text = "EmailId",
                modifier = Modifier
                    .padding(top = 10.dp, start = 15.dp),
                color = Color.White.copy(0.5f),
                fontSize = 7.sp,
                fontFamily = jiomediumfont
            )
            // onValueChange updates the text and its validity together, so the button styling
            // follows each keystroke.
            TextField(
                value =   emailIdText.value,
                onValueChange = {
                    emailIdText.value = it
                    isEmailValid.value = it.text.isValidEmail()
                },
                modifier = Modifier
                    .height(43.dp)
                    .padding(0.dp)
                    .background(Color.Transparent)
                    .focusable()
                    .focusRequester(focusRequester),
                readOnly = false,
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont
                ),
                placeholder = {

                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color(0xFF2B2B2B),
                    unfocusedContainerColor = Color(0xFF2B2B2B),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    )

                )
                // Appears only after a click with an invalid address. Fixing the text does not
                // hide it; the next click with a valid address clears it.
                if (errorMessage.value.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    androidx.compose.material3.Text(
                        modifier = Modifier
                        .width(480.dp),
                        text = errorMessage.value, color = Color(0xFFEF0000),
                        fontSize = 7.sp, textAlign = TextAlign.Start
                    )
                }
        }
        // When the address is valid, the click builds {"email": <field text>} and hands it to
        // getEmailOtp; otherwise it shows an error. The outcome comes back through otpResponse,
        // which the effect above handles.
        Button(
            modifier = Modifier
                .padding(top = 24.dp)
                .width(183.dp)
                .height(28.dp),
            contentPadding = PaddingValues(0.dp),
            onClick = {
                if (emailIdText.value.text.isValidEmail()) {
                    // Clearing first removes a message left over from an earlier failed click.
                    errorMessage.value = ""
                    val request = JsonObject()
                    // The JSON key "email" is the only property the callback receives.
                    request.addProperty("email", emailIdText.value.text.toString())
                    // No loading guard here, so each valid click calls the callback again.
                    getEmailOtp.invoke(request)
                } else {
                    // Validity is re-checked at click time from the current text, not taken from
                    // isEmailValid.
                    errorMessage.value = "Please enter a valid email"
                }

            },

        shape = RoundedCornerShape(50.dp),
        colors = ButtonDefaults.buttonColors(
        containerColor = buttonColor,
        contentColor = buttonContentColor
        ),
        border = BorderStroke(strokewidth,borderColor),
        content = enterEmailContinueButtonContent
        )

    }

    // Keyed on Unit, so it runs once per entry into composition. Effects run after composition, so
    // the requester is already attached to the field when focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
