/*
 * Renders a TV screen where the user enters an email address and asks for a one-time code to be
 * sent to it. The field starts with the address stored under "MAIL_ID" in MyPreferenceManager.
 * Each edit re-runs isValidEmail, which drives the button colours and clears any error. The button
 * either passes a JsonObject with an "email" property to getEmailOtp or shows an inline error, and
 * a LaunchedEffect keyed on the response parameter navigates to the OTP verification route once a
 * Success result with a true status arrives.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.tv.material3.Text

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
 * Preview entry for a 1080p TV device; its body is empty, so the preview shows nothing.
 */
@Composable
@Preview(device = "id:tv_1080p", name = "tv")
fun EmailVerificationPreview() {

}

/**
 * Makes no network request itself: it only invokes getEmailOtp and reacts when it is recomposed
 * with a new response. A null response, or a Loading or Error result, leaves the screen unchanged.
 */
@Composable
fun EnterMobileScreen(response: ApiResult<EmailGetOtpResponse>?, getEmailOtp: (JsonObject) -> Unit) {
    // May be null; the navigate call below uses a safe call, so without a provided controller a
    // successful response navigates nowhere.
    val navController = LocalLeftMenuNavController.current

    val context = LocalContext.current
    // Attached to the TextField through focusRequester and used by the LaunchedEffect at the end
    // of this function to focus the field when the screen opens.
    var focusRequester = FocusRequester()
    // Because of remember, the stored address is read once when the screen enters composition and
    // not on each recomposition, so later changes to the preference do not reach the field while
    // it stays shown.
    val emailIdText = remember { mutableStateOf(TextFieldValue(MyPreferenceManager.getInstance(context).getString("MAIL_ID"))) }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // An empty string means no error; the red message under the field is composed only when this
    // is non-empty.
    val error = remember { mutableStateOf("") }
    // Checked first against the pre-filled text, then again on each edit, so the button colours
    // below reflect the field's current text.
    val mEmailValid = remember { mutableStateOf(emailIdText.value.text.isValidEmail()) }
    // Derived from mEmailValid on every recomposition, so a keystroke that makes the address valid
    // or invalid switches the container, content and border colours together.
    val containerColor = if (mEmailValid.value) Color(0xFF28B028) else Color(0XFFFA151515)
    val contentColor = if (mEmailValid.value) Color.Black else Color.Gray
    // A valid address gets a zero-width transparent border; an invalid one gets a 1 dp gray
    // outline.
    val borderColor = if (mEmailValid.value) BorderStroke(0.dp, Color.Transparent) else BorderStroke(1.dp, Color.Gray)

    // Keyed on response, so the block runs again only when a different value is passed;
    // recomposing with the same instance does not navigate twice.
    LaunchedEffect(response) {
        when (response) {
            is ApiResult.Success -> {
                // A Success whose status is false does nothing, so the user stays on this screen
                // without any message.
                if (response.data.status) {
                    // Passes the field's text at the moment the result arrives, which can differ
                    // from the text that was sent if the user edited the field while waiting.
                    navController?.navigate(Screens.EmailOtpVerificationRoute.extraData(emailIdText.value.text))
                }
            }
            is ApiResult.Error -> {}
            is ApiResult.Loading -> {}
            else -> {}
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 44.dp, end = 44.dp, top = 56.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = "Edit Profile",
            textAlign = TextAlign.End,
            fontSize = 12.sp,
            color = Color(0xC7FFFFFF),
            fontFamily = jiomediumfont,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .width(300.dp)
                .height(32.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_light), contentDescription = "",
                modifier = Modifier.size(32.dp)
            )

            Text(
                text = "Your email is never disclosed to anyone, and we only send updates related to your billing and account status only.",
                fontSize = 9.sp,
                color = Color.White,
                fontFamily = jiolightfont,
            )
        }

        Spacer(modifier = Modifier.height(40.dp))


        Text(
            text = "Enter your email",
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
            color = Color(0xC7FFFFFF),
            fontFamily = jioboldfont,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFF2B2B2B))
                .padding(10.dp)
                .width(264.dp)
        ) {

            androidx.compose.material3.Text(
                text = "EmailId",
                modifier = Modifier
                    .padding(start = 15.dp, top = 10.dp),
                fontSize = 7.sp,
                color = Color.White.copy(alpha = 0.5f),
                fontFamily = jiomediumfont
            )

            // Every edit stores the new value, re-checks validity and clears the error, so a shown
            // error disappears on the next keystroke. The keyboard's Done action only hides the
            // soft keyboard; it does not submit.
            TextField(
                value = emailIdText.value,
                onValueChange = {
                    emailIdText.value = it
                    mEmailValid.value = it.text.isValidEmail()
                    error.value = ""
                },
                modifier = Modifier
                    .height(43.dp)
                    .padding(0.dp)
                    .background(Color.Transparent)
                    .focusable()
                    .focusRequester(focusRequester),
                textStyle = TextStyle(color = Color.White, fontSize = 9.sp, fontFamily = jiomediumfont),
                placeholder = {
                    androidx.compose.material3.Text(text = "EmailId")
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        softwareKeyboardController?.hide()
                    }
                ),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color(0xFF2B2B2B),
                    unfocusedContainerColor = Color(0xFF2B2B2B),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
            )

            // The error is set only by a button click with an invalid address, so this block
            // appears after such a click and stays until the text changes.
            if (error.value.isNotEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                androidx.compose.material3.Text(
                    text = error.value,
                    color = Color(0xFFEF0000),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.width(480.dp),
                    fontSize = 7.sp
                )
            }
        }

        // When the field holds a valid email, the click sends {"email": <field text>} through
        // getEmailOtp. Otherwise it shows an error message and sends nothing.
        Button(
            onClick = {
                if (emailIdText.value.text.isValidEmail()) {
                    val request = JsonObject()
                    request.addProperty("email", emailIdText.value.text.toString())
                    getEmailOtp.invoke(request)
                } else {
                    // Nothing is sent in this branch, and the button colours already show the
                    // invalid state, so this message is the only feedback the click gives.
                    error.value = "Please enter a valid email"
                }
            },
            modifier = Modifier
                .padding(top = 24.dp)
                .width(183.dp)
                .height(28.dp),
            shape = RoundedCornerShape(50.dp),
            colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
            border = borderColor,
            contentPadding = PaddingValues(0.dp),
            content = enterMobileContinueButtonContent
        )
    }

    // The Unit key makes this run once, when the screen first composes. Effects run after the
    // composition is applied, by which time the requester is attached to the TextField, so the
    // field takes focus as soon as the screen opens.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }
}
