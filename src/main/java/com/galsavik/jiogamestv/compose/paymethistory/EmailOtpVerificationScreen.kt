/*
 * Shows a screen where the user types a six-digit code for a given email address, can ask for the
 * code to be sent again, and submits the code. The screen makes no network calls itself. It passes
 * JsonObject payloads to the caller's getEmailOtp and verifyEmailOtp lambdas, and the caller hands
 * the outcome back as verifyResponse. A LaunchedEffect reacts to that response. A verified result
 * stores the email in preferences and pops the left-menu navigation back to the payment invoice
 * route; any other result shows the server's detail text in a toast. Remembered MutableState
 * values track focus, the typed code and whether Continue is enabled, and the button styling is
 * derived from them on every recomposition.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.login.OtpTextField
import com.galsavik.jiogamestv.compose.navigation.LocalLeftMenuNavController
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.login.EmailVerifyStatus
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import app.common.data.ApiResult

/**
 * The caller owns the request and response cycle. It must turn each payload into a call and pass
 * the latest ApiResult back through verifyResponse, since this screen only reads that value and
 * never stores its own copy.
 */
@Composable
fun EmailOtpVerificationScreen(
    email: String,
    getEmailOtp: (JsonObject) -> Unit,
    verifyEmailOtp: (JsonObject) -> Unit,
    verifyResponse: ApiResult<EmailVerifyStatus>?,
    isDialog: Boolean = false
) {
    // This value is nullable, so on success the back-stack pop at the end of the verify handler is
    // skipped when no left-menu controller is provided.
    val navMenu = LocalLeftMenuNavController.current
    val context = LocalContext.current
    // This requester is attached to the OTP field and used by the LaunchedEffect at the end of the
    // layout to give that field first focus.
    var focusRequester = FocusRequester()
    var focusRequesterContinue = FocusRequester()
    var focusRequesterResend = FocusRequester()
    // The Resend button's onFocusChanged keeps this value equal to the button's focus state. That
    // value decides its fill, border, icon tint and label color.
    var isResendFocus = remember { mutableStateOf(false) }
    var isContinueFocus = remember { mutableStateOf(false) }
    val isError = remember { mutableStateOf(false) }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val faildText = remember { mutableStateOf("") }
    // This is true only while the typed code is exactly six characters long. It drives both the
    // Continue styling and whether a Continue click sends anything.
    val isContinueButtonEnable = remember { mutableStateOf(false) }
    // This holds the code as typed, and the Continue click reads it when building the verify
    // payload.
    var otpValue by remember { mutableStateOf("") }

    // The Resend colors swap on focus: focused gives a filled green button, unfocused gives a dark
    // button with a 1.dp gray border.
    val resendButtonColor = if (isResendFocus.value) Color(0xFF28B028) else Color(0xFFFA151515)
    val contentResendColor = if (isResendFocus.value) Color.Transparent else Color.Gray
    val borderResend = if (isResendFocus.value) BorderStroke(0.dp, Color.Transparent) else BorderStroke(1.dp, Color.Gray)
    // The Continue colors follow whether the button is enabled, not its focus. With fewer than six
    // characters it stays dark with a gray border and gray text.
    val containerColor = if (isContinueButtonEnable.value) Color(0xFF28B028) else Color(0xFFFA151515)
    val contentColor = if (isContinueButtonEnable.value) Color.Black else Color.Gray
    val border = if (isContinueButtonEnable.value) BorderStroke(0.dp, Color.Transparent) else BorderStroke(1.dp, Color.Gray)

    // This effect is keyed on verifyResponse, so it re-runs only when the caller passes a result
    // that is not equal to the previous one. Loading and null results do nothing.
    LaunchedEffect(verifyResponse) {
        when (verifyResponse) {
            is ApiResult.Success -> {
                Log.d("TAG", "EmailOtpVerificationScreen: ${verifyResponse.data}")
                // Both flags must be true. For example, status true with email_verified false
                // takes the toast branch and stays on this screen.
                if (verifyResponse.data.status && verifyResponse.data.email_verified) {
                    val instance = MyPreferenceManager.getInstance(context)
                    // The double-bang operator throws if no preferences instance is returned. The
                    // saved value under MAIL_VERIFIED is the verified email itself.
                    instance!!.putString("MAIL_VERIFIED", email)
                    // With inclusive set to false, entries above the PaymentInvoice route are
                    // removed and that route stays on top of the stack.
                    navMenu?.popBackStack(Screens.PaymentInvoice.route, false)
                } else {
                    Toast.makeText(context, verifyResponse.data.detail, Toast.LENGTH_SHORT).show()
                }
            }

            is ApiResult.Error -> {
                // The error payload is nullable here, so the toast text comes from a safe call on
                // data.
                Toast.makeText(context, verifyResponse.data?.detail, Toast.LENGTH_SHORT).show()
            }

            is ApiResult.Loading -> {

            }
            null -> {}
        }
    }

    FocusGroup {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 44.dp, top = 56.dp, end = 44.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = "Edit Profile",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xC7FFFFFF),
                fontSize = 12.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.End,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The row is a fixed 300.dp wide, so the notice text wraps beside the 32.dp icon
            // instead of widening the layout.
            Row(
                modifier = Modifier
                    .width(300.dp)
                    .height(32.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_light),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp)
                )
                Text(
                    text = "Your email is never disclosed to anyone, and we only send updates related to your billing and account status only.",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiolightfont,
                )

            }
            Spacer(modifier = Modifier.height(40.dp))

            Text(
                text = "Enter your email",
                color = Color(0xC7FFFFFF),
                fontSize = 16.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))

            // This rounded card groups the OTP field with the optional error line beneath it.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFF2B2B2B))
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                    .width(264.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OtpTextField(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .width(616.dp),
                    value = otpValue,
                    onValueChange = { value, isFilled ->
                        Log.d("TAG", "EmailOtpVerificationScreen: $value")
                        Log.d("TAG", "EmailOtpVerificationScreen: $isFilled")
                        otpValue = value
                        // Continue is only enabled once all six digits are entered
                        isContinueButtonEnable.value = value.length == 6
                    },
                )
                // The error line and its spacer are composed only when faildText holds some text,
                // so an empty value leaves no gap.
                if (faildText.value.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))

                    androidx.compose.material3.Text(
                        text = faildText.value,
                        modifier = Modifier.width(480.dp),
                        color = Color(0xFFEF0000),
                        fontSize = 7.sp,
                        textAlign = TextAlign.Start,

                        )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = "Didn\u2019t receive OTP?",
                style = TextStyle(
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiolightfont,
                    textAlign = TextAlign.Center,
                )
            )

            // Each Resend click builds a fresh {"email": email} payload and calls getEmailOtp.
            // There is no enabled check, so repeated clicks produce repeated calls.
            Button(
                onClick = {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("email", email)
                    getEmailOtp.invoke(jsonObject)
                },
                modifier = Modifier
                    .focusRequester(focusRequesterResend)
                    .onFocusChanged { focusState ->
                        isResendFocus.value = focusState.isFocused
                    }
                    .padding(top = 24.dp)
                    .width(95.dp)
                    .height(28.dp),
                shape = RoundedCornerShape(50.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = resendButtonColor,
                    contentColor = contentResendColor
                ),
                border = borderResend,
                contentPadding =PaddingValues(0.dp)
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {

                    // The icon tint is the inverse of the button fill: white on the green focused
                    // fill, green on the dark unfocused fill. The label below uses the same rule.
                    Image(
                        painter = painterResource(id = R.drawable.ic_reset),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        colorFilter = ColorFilter.tint(
                            if (isResendFocus.value)
                                Color.White
                            else
                                Color(0xFF28B028)
                        )
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    androidx.compose.material3.Text(
                        text = "Resend",
                        color = if (isResendFocus.value) Color.White else Color(0xFF28B028),
                        fontSize = 8.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // Continue is always clickable, but the click does nothing unless the enable flag is
            // set, so fewer than six characters produce no call.
            Button(
                onClick = {
                    if (isContinueButtonEnable.value) {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("email", email)
                        // The code is sent as a JSON number rather than a string, so typing 123456
                        // yields {"email": email, "otp": 123456}.
                        jsonObject.addProperty("otp", otpValue.toInt())
                        verifyEmailOtp.invoke(jsonObject)
                    }
                },
                modifier = Modifier
                    .onFocusChanged { focusState ->
                        isContinueFocus.value = true
                    }
                    .focusRequester(focusRequesterContinue)
                    .padding(top = 24.dp)
                    .width(183.dp)
                    .height(28.dp),
                shape = RoundedCornerShape(50.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor
                ),
                border = border,
                contentPadding =PaddingValues(0.dp)
            ) {
                // No color is given here, so the text uses the button's contentColor: black when
                // enabled and gray otherwise.
                Text(
                    text = "Continue",
                )

            }
        }

        // Keyed on Unit, this runs once when the screen enters composition and moves focus to the
        // OTP field, so the first key input goes there.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

@Preview(name = "tv", device = "id:tv_1080p")
@Composable
fun EmailOtpVerificationScreenP() {

}
