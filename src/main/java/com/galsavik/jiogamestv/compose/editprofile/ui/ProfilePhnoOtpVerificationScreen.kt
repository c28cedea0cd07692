/*
 * Takes the one-time code sent to a mobile number and confirms it. A saveable 30-second countdown
 * locks Resend, and each resend restarts it at 30 and asks for a new code with {"mobile": phno}.
 * Continue uses the same getMobileOtp callback and adds "otp" to the body, so that field is the
 * only difference between the two requests. verifyResponse decides the outcome: a verified result
 * stores MOBILE_VERIFIED and opens profile home with the number, and other outcomes show a toast.
 * Back from the OTP field goes to profile home; back from either button pops the back stack.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.tv.material3.Text
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.common.PageTitle
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileScreen
import com.galsavik.jiogamestv.compose.login.OtpTextField
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.models.login.EmailVerifyStatus
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import kotlinx.coroutines.delay
import app.common.data.ApiResult
import java.text.DecimalFormat
// Label shown inside the Continue button.
internal val phoneOtpContinueLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Continue",
            fontSize = 8.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Center,
        )
    }

/**
 * phno is the number sent in both requests and the one handed back to profile home; getMobileOtp
 * takes a nullable body, but both calls here pass one.
 */
@Composable
fun ProfilePhnoOtpVerificationScreen(
    navController: NavHostController?,
    phno: String,
    getMobileOtp: (JsonObject?) -> Unit,
    verifyResponse: ApiResult<EmailVerifyStatus>?,
) {

    val focusRequester = FocusRequester()
    val focusRequesterContinue = FocusRequester()
    val focusRequesterResend = FocusRequester()
    val context = LocalContext.current

    // Resend stays locked until the countdown has reached zero.
    val isResendEnabled = remember { mutableStateOf(false) }
    val isResendFocussed = remember { mutableStateOf(false) }
    val isContinueFocussed = remember { mutableStateOf(false) }
    // Follows the filled flag reported by OtpTextField.
    val isContinueEnabled = remember { mutableStateOf(false) }
    var faildText = remember { mutableStateOf("") }

    var otpValue by remember {
        mutableStateOf("")
    }

    // Seconds until Resend unlocks; rememberSaveable keeps the count across recreation instead of
    // restarting it.
    val remainingTime = rememberSaveable {
        mutableIntStateOf(30)
    }

    // Two-digit padding for the seconds in the countdown label.
    val formatter = DecimalFormat("00")

    // One tick per second; the changed key restarts the effect until the countdown reaches zero.
    LaunchedEffect(remainingTime.intValue) {
        delay(1000L)
        if (remainingTime.intValue > 0) {
            remainingTime.intValue = remainingTime.intValue - 1
        } else if (!isResendEnabled.value) {
            // Reached one tick after the count hits zero, so from 30 Resend unlocks about 31
            // seconds after the screen opens.
            isResendEnabled.value = true
        }
    }

    val continueButtonColor: Color
    val continueButtonTextColor: Color

    // Continue is filled only while focused: green when enabled, the disabled-focused colour when
    // not. Its text is dark on green, light when enabled but unfocused, and in the disabled
    // colours otherwise.
    if (isContinueEnabled.value) {
        continueButtonColor = if (isContinueFocussed.value) {
            colorResource(R.color.compose_button_green)
        } else {
            Color.Transparent
        }
        continueButtonTextColor = if (isContinueFocussed.value) {
            colorResource(R.color.compose_button_text_dark)
        } else {
            colorResource(R.color.compose_button_text_light)
        }
    } else {
        continueButtonColor = if (isContinueFocussed.value) {
            colorResource(R.color.button_background_disabled_focussed)
        } else {
            Color.Transparent
        }
        continueButtonTextColor = if (isContinueFocussed.value) {
            colorResource(R.color.button_content_disabled_focussed)
        } else {
            colorResource(R.color.button_content_disabled_unfocussed)
        }
    }

    val continueButtonColors = ButtonDefaults.buttonColors(
        containerColor = continueButtonColor,
        contentColor = continueButtonTextColor
    )

    // The border disappears while focused; it is grey when enabled and the disabled colour
    // otherwise.
    val continueButtonBorderColor =
        if (isContinueFocussed.value) Color.Transparent else if (isContinueEnabled.value) Color(0xFFA1A1A1) else colorResource(
            R.color.button_border_disabled
        )

    val border = BorderStroke(1.dp, continueButtonBorderColor)


    val resendButtonColor: Color
    val resendButtonTextColor: Color

    // Resend repeats the same rules with its own enabled and focused flags.
    if (isResendEnabled.value) {
        resendButtonColor = if (isResendFocussed.value) {
            colorResource(R.color.compose_button_green)
        } else {
            Color.Transparent
        }
        resendButtonTextColor = if (isResendFocussed.value) {
            colorResource(R.color.compose_button_text_dark)
        } else {
            colorResource(R.color.compose_button_text_light)
        }
    } else {
        resendButtonColor = if (isResendFocussed.value) {
            colorResource(R.color.button_background_disabled_focussed)
        } else {
            Color.Transparent
        }
        resendButtonTextColor = if (isResendFocussed.value) {
            colorResource(R.color.button_content_disabled_focussed)
        } else {
            colorResource(R.color.button_content_disabled_unfocussed)
        }
    }

    val resendButtonColors = ButtonDefaults.buttonColors(
        containerColor = resendButtonColor,
        contentColor = resendButtonTextColor
    )

    val resendButtonBorderColor =
        if (isResendFocussed.value) Color.Transparent else if (isResendEnabled.value) Color(
            0xFFA1A1A1
        ) else colorResource(
            R.color.button_border_disabled
        )

    val resendBorder = BorderStroke(1.dp, resendButtonBorderColor)


    // When Continue reports focus, focus is requested on it again through its own requester;
    // losing focus does nothing.
    LaunchedEffect(isContinueFocussed.value) {
        if (isContinueFocussed.value) {
            focusRequesterContinue.requestFocus()
        }
    }

    // Only a success with both status and mobile_verified true counts. Other successes toast their
    // detail, and errors toast their raw message.
    LaunchedEffect(key1 = verifyResponse) {
        when (verifyResponse) {
            is ApiResult.Success -> {
                Log.d("TAG", "MobileOtpVerificationScreen: " + verifyResponse.data)
                if (verifyResponse.data.status && verifyResponse.data.mobile_verified) {
                    // Records the verified state in preferences before leaving the screen.
                    MyPreferenceManager.getInstance(context)!!.putBoolean("MOBILE_VERIFIED", true)
                    // launchSingleTop avoids pushing a second copy of profile home when it is
                    // already on top.
                    navController?.navigate(
                        EditProfileScreen.ProfileHomeScreen.extraData(
                            "phone",
                            phno
                        )
                    ) {
                        launchSingleTop = true
                    }
                } else {
                    Toast.makeText(context, verifyResponse.data.detail, Toast.LENGTH_SHORT).show()
                }
            }

            is ApiResult.Error -> {
                Toast.makeText(context, verifyResponse.message, Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFF141414)),
        contentAlignment = Alignment.TopStart,
    ) {
        PageTitle(
            title = "Edit Profile",
            modifier = Modifier.align(Alignment.TopEnd)
        )

        FocusGroup(
            modifier = Modifier
                .align(Alignment.TopCenter)
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        start = 44.dp,
                        end = 44.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(
                    modifier = Modifier
                        .height(60.dp)
                )

                Row(
                    modifier = Modifier
                        .width(300.dp)
                        .height(32.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_light),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp)
                    )

                    Spacer(
                        modifier = Modifier
                            .width(6.dp)
                    )

                    Text(
                        text = "Your mobile number is never disclosed to anyone, and we only send update related to your billing and account status only.",
                        color = Color.White,
                        fontFamily = jiolightfont,
                        fontSize = 9.sp,
                    )
                }

                Spacer(
                    modifier = Modifier.height(40.dp)
                )

                Text(
                    textAlign = TextAlign.Center,
                    text = "Enter OTP",
                    color = Color(0xC7FFFFFF),
                    fontFamily = jioboldfont,
                    fontSize = 16.sp
                )

                Spacer(
                    modifier = Modifier.height(16.dp)
                )

                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFF2B2B2B))
                        .padding(10.dp)
                        .width(264.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    OtpTextField(
                        Modifier
                            .onKeyEvent {
                                // Back from the OTP field navigates to profile home with the
                                // number instead of popping. Returning true means no other handler
                                // sees the key.
                                if (it.key == Key.Back && it.type == KeyEventType.KeyUp) {
                                    navController?.navigate(
                                        EditProfileScreen.ProfileHomeScreen.extraData(
                                            "phone",
                                            phno
                                        )
                                    )
                                    true
                                } else {
                                    false
                                }
                            }
                            .focusRequester(focusRequester)
                            .focusProperties {
                                // Down moves to Resend; both buttons have an up link back toward
                                // the field.
                                down = focusRequesterResend
                            }
                            .width(616.dp),
                        otpValue
                    ) { text, otpInputFilled ->
                        otpValue = text
                        // Whether Continue is enabled comes straight from the filled flag, not
                        // from counting characters here.
                        isContinueEnabled.value = otpInputFilled
                    }
                    if (!faildText.value.isEmpty()) {
                        Spacer(
                            modifier = Modifier.height(10.dp),

                            )
                        androidx.compose.material3.Text(
                            modifier = Modifier.width(480.dp),
                            text = faildText.value,
                            textAlign = TextAlign.Start,
                            color = Color(0xFFEF0000),
                            fontSize = 7.sp
                        )
                    }
                }

                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )

                // Minutes are always written as 00, which fits because the count starts at 30 and
                // is reset to 30. For example, 7 shows as "Retry in: 00:07".
                if (remainingTime.intValue > 0) {
                    Text(
                        text = "Retry in: 00:${
                            formatter.format(
                                remainingTime.intValue
                            )
                        }",
                        color = Color.White,
                        fontFamily = jiolightfont,
                        fontSize = 9.sp
                    )
                } else {
                    Text(
                        text = "Didn\u2019t receive OTP?",
                        style = TextStyle(
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontFamily = jiolightfont,
                            textAlign = TextAlign.Center
                        )
                    )
                }

                // Locks Resend, restarts the count at 30 and asks for a new code; the changed
                // count restarts the countdown effect. A click while locked does nothing.
                Button(
                    onClick = {
                        if (isResendEnabled.value) {
                            isResendEnabled.value = false
                            remainingTime.intValue = 30
                            val body = JsonObject()
                            body.addProperty("mobile", phno)
                            getMobileOtp(body)
                        }
                    },
                    modifier = Modifier
                        .focusRequester(focusRequesterResend)
                        .onFocusChanged { isResendFocussed.value = it.isFocused }
                        .focusProperties {
                            up = focusRequester
                            down = focusRequesterContinue
                        }
                        .onKeyEvent {
                            // Back from either button pops the back stack and consumes the key.
                            if (it.key == Key.Back && it.type == KeyEventType.KeyUp) {
                                navController?.popBackStack()
                                true
                            } else {
                                false
                            }
                        }
                        .padding(top = 24.dp)
                        .width(95.dp)
                        .height(28.dp),
                    shape = RoundedCornerShape(50.dp),
                    colors = resendButtonColors,
                    border = resendBorder,
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(
                        text = "Resend OTP",
                        fontFamily = if (isResendFocussed.value) jioboldfont else jiolightfont,
                        fontSize = 9.sp
                    )
                }

                // Sends only when the OTP is filled. The body is {"mobile": phno, "otp": code},
                // with the code kept as a string.
                Button(
                    onClick = {
                        if (isContinueEnabled.value) {
                            val body = JsonObject()
                            body.addProperty("mobile", phno)
                            body.addProperty("otp", otpValue)
                            getMobileOtp(body)
                        }
                    },
                    modifier = Modifier
                        .onFocusChanged { isContinueFocussed.value = it.isFocused }
                        .focusRequester(focusRequesterContinue)
                        .focusProperties {
                            up = focusRequesterResend
                        }
                        .onKeyEvent {
                            if (it.key == Key.Back && it.type == KeyEventType.KeyUp) {
                                navController?.popBackStack()
                                true
                            } else {
                                false
                            }
                        }
                        .padding(top = 24.dp)
                        .width(183.dp)
                        .height(28.dp),
                    shape = RoundedCornerShape(50.dp),
                    colors = continueButtonColors,
                    border = border,
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text("Continue")
                }

            }

            // Runs once after the first composition and puts focus in the OTP field.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }

}


/**
 * Preview with a sample number, no response and a callback that does nothing.
 */
@Preview(device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=420")
@Composable
fun profilePhoneOtpVerificationPreview() {
    ProfilePhnoOtpVerificationScreen(null, "9000000XXX", {}, null)
}
