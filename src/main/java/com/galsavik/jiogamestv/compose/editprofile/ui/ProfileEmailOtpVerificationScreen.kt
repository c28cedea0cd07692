/*
 * Takes the one-time code sent to a new email address and confirms it. A saveable countdown starts
 * at 30 and ticks once a second; at zero the resend button unlocks. A resend asks for a new code
 * with {"email": email} and restarts the count at 60. Six entered characters enable Proceed and
 * move focus to it; Proceed sends the email and code through verifyOtp. verifyResponse decides the
 * exit: a verified result stores MAIL_VERIFIED and returns to profile home, and anything else
 * shows a toast. emailOtpResponse only produces toasts here.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.tv.material3.Text
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.common.PageTitle
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileScreen
import com.galsavik.jiogamestv.compose.login.OtpTextField
import com.galsavik.jiogamestv.compose.login.emailverification.EmailGetOtpResponse
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.models.login.EmailVerifyStatus
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.stripApiErrorPrefix
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import org.json.JSONObject
// Content of the Resend button: reset icon followed by the label.
internal val emailOtpResendLabel: @Composable RowScope.() -> Unit =
    {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_reset),
                contentDescription = "",
                modifier = Modifier.size(12.dp),
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = "Resend",
                fontSize = 8.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center,
            )
        }
    }

// Label shown inside the Continue button.
internal val emailOtpContinueLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Continue",
            color = Color.White,
            fontSize = 8.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Center,
        )
    }

/**
 * Preview with a sample address and no-op callbacks; with no responses, both result effects do
 * nothing.
 */
@Composable
@Preview(device = "id:tv_1080p", name = "tv")
fun ProfileEmailOtpScreenPreview() {
    ProfileEmailOtpVerificationScreen(controller = null, "user@mail.example", getEmailOtp = {}, {}, null, null)
}

/**
 * Two callbacks send requests and two parameters report their results: getEmailOtp pairs with
 * emailOtpResponse, and verifyOtp with verifyResponse. The screen reacts only to the results it is
 * given.
 */
@Composable
fun ProfileEmailOtpVerificationScreen(
    controller: NavHostController?,
    email: String,
    getEmailOtp: (JsonObject) -> Unit,
    verifyOtp: (JsonObject) -> Unit,
    verifyResponse: ApiResult<EmailVerifyStatus>?,
    emailOtpResponse: ApiResult<EmailGetOtpResponse>?
) {
    val context = LocalContext.current
    val otpFocusRequester = FocusRequester()
    val continueFocusRequester = FocusRequester()
    val resendFocusRequester = FocusRequester()
    var isResendFocus by remember { mutableStateOf(false) }
    var isContinueFocused by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }

    // Locked until the countdown reaches zero, and locked again by each resend.
    var isResendEnabled by remember { mutableStateOf(false) }
    // Set by the OTP field's callback; true only for six characters.
    var isContinueEnabled by remember { mutableStateOf(false) }
    var otpValue by remember { mutableStateOf("") }
    // Seconds left before a resend is allowed. rememberSaveable keeps the count across recreation
    // of the screen's state instead of restarting at 30.
    val remainingTime = rememberSaveable { mutableIntStateOf(30) }

    BackHandler(false) {
        controller?.popBackStack()
    }
    // Each decrement changes the key, which cancels and restarts this effect, giving one step per
    // second. At zero the effect runs once more and unlocks resend a second later, so from 30 that
    // is about 31 seconds after opening.
    LaunchedEffect(remainingTime.intValue) {
        delay(1000L)
        if (remainingTime.intValue > 0) {
            remainingTime.intValue--
        } else {
            if (!isResendEnabled) {
                isResendEnabled = true
            }
        }
    }

    // Pads to two digits for the mm:ss label; for example, 75 seconds shows as 01:15.
    val formatter = DecimalFormat("00")
    // Proceed is filled only while focused: green when enabled, the disabled-focused colour when
    // not. Its text colour covers all four enabled/focused cases.
    val continueButtonColors = ButtonDefaults.buttonColors(
        containerColor = when {
            isContinueEnabled && isContinueFocused -> colorResource(id = R.color.compose_button_green)
            !isContinueEnabled && isContinueFocused -> colorResource(id = R.color.button_background_disabled_focussed)
            else -> Color.Transparent
        },
        contentColor = when {
            isContinueEnabled && isContinueFocused -> colorResource(id = R.color.compose_button_text_dark)
            isContinueEnabled && !isContinueFocused -> colorResource(id = R.color.compose_button_text_light)
            !isContinueEnabled && isContinueFocused -> colorResource(id = R.color.button_content_disabled_focussed)
            else -> colorResource(id = R.color.button_content_disabled_unfocussed)
        }
    )

    // No border while focused; grey when enabled and the disabled border colour otherwise.
    val continueButtonBorder = BorderStroke(
        1.dp,
        if (isContinueFocused) {
            Color.Transparent
        } else {
            if (isContinueEnabled) {
                Color(0xFFA1A1A1)
            } else {
                colorResource(id = R.color.button_border_disabled)
            }
        }
    )
    // The resend button follows the same colour rules, driven by isResendEnabled and
    // isResendFocus.
    val resendButtonColors = ButtonDefaults.buttonColors(
        containerColor = when {
            isResendEnabled && isResendFocus -> colorResource(id = R.color.compose_button_green)
            !isResendEnabled && isResendFocus -> colorResource(id = R.color.button_background_disabled_focussed)
            else -> Color.Transparent
        },
        contentColor = when {
            isResendEnabled && isResendFocus -> colorResource(id = R.color.compose_button_text_dark)
            isResendEnabled && !isResendFocus -> colorResource(id = R.color.compose_button_text_light)
            !isResendEnabled && isResendFocus -> colorResource(id = R.color.button_content_disabled_focussed)
            else -> colorResource(id = R.color.button_content_disabled_unfocussed)
        }
    )

    val resendButtonBorder =
        BorderStroke(
            1.dp, if (isResendFocus) {
                Color.Transparent
            } else {
                if (isResendEnabled) {
                    Color(0xFFA1A1A1)
                } else {
                    colorResource(id = R.color.button_border_disabled)
                }
            }
        )

    // Also runs on first composition, so a send result already present when the screen opens is
    // toasted then; afterwards it reports resend results. Success shows the detail or "OTP sent
    // successfully."; Loading and null do nothing.
    LaunchedEffect(emailOtpResponse) {
        if (emailOtpResponse is ApiResult.Success) {
            Toast.makeText(
                context,
                (emailOtpResponse.data?.detail ?: "OTP sent successfully."),
                Toast.LENGTH_SHORT
            ).show()
        } else if (emailOtpResponse is ApiResult.Error) {
            Toast.makeText(
                context,
                (emailOtpResponse.data?.detail ?: "Something went wrong."),
                Toast.LENGTH_SHORT
            ).show()
        } else if (emailOtpResponse is ApiResult.Loading) {
        }

    }

    // Only a success whose status and email_verified are both true counts as verified; any other
    // success toasts its detail.
    LaunchedEffect(verifyResponse) {
        if (verifyResponse is ApiResult.Success) {
            Log.d("TAG", "EmailOtpVerificationScreen: ${verifyResponse.data}")
            if (verifyResponse.data.status && verifyResponse.data.email_verified) {
                // Stores the flag that ProfileChangeEmailScreen reads when deciding whether an
                // address is already verified.
                MyPreferenceManager.getInstance(context)!!
                    .putBoolean("MAIL_VERIFIED", true)
                // Returns to profile home with "email" and the address. It removes back-stack
                // entries up to and including the route named by
                // ProfileVerifyEmailOtpScreen.title, so back does not lead to this screen again.
                controller?.navigate(
                    EditProfileScreen.ProfileHomeScreen.extraData(
                        "email",
                        email
                    )
                ) {
                    popUpTo(EditProfileScreen.ProfileVerifyEmailOtpScreen.title) { inclusive = true }

                }
            } else {
                Log.d(
                    "EditProfileActivity",
                    "ProfileEmailOtpVerificationScreen: ${verifyResponse.data.detail}"
                )
                Toast.makeText(context, verifyResponse.data.detail, Toast.LENGTH_SHORT).show()
            }
        } else if (verifyResponse is ApiResult.Error) {
            // The error message is stripped of its response-code prefix by stripApiErrorPrefix and
            // parsed as JSON, and its "detail" string is shown. A parse failure or a missing
            // "detail" throws and falls through to the generic toast.
            try {
                val jsonObject =
                    JSONObject(verifyResponse.message.stripApiErrorPrefix(verifyResponse.responseCode))
                Toast.makeText(context, jsonObject.getString("detail"), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    "Something went wrong, try after some time",
                    Toast.LENGTH_SHORT
                ).show()

            }
        } else if (verifyResponse is ApiResult.Loading) {
        }
    }

    // Once six characters are entered, focus jumps to Proceed so one press submits. Dropping below
    // six does not move focus back.
    LaunchedEffect(isContinueEnabled) {
        if (isContinueEnabled) {
            continueFocusRequester.requestFocus()
        }
    }

    // UI Layout
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF141414))
    ) {
        PageTitle(
            "Edit Profile", modifier = Modifier
                .align(Alignment.TopEnd)

        )
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 44.dp, end = 44.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(60.dp))
            Row(
                modifier = Modifier
                    .width(300.dp)
                    .height(32.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_light),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    "Your email is never disclosed to anyone, and we only send updates related to your billing and account status only.",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiolightfont
                )
            }
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                "Enter OTP",
                color = Color(0xC7FFFFFF),
                fontSize = 16.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(color = Color(0xFF2B2B2B))
                   .padding(10.dp)
                    .width(264.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The back key is handled at key-up by popping the back stack. Returning false
                // lets the event carry on to other handlers. Down moves to the resend button.
                OtpTextField(
                    modifier = Modifier
                        .onKeyEvent { event ->
                            if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK && event.nativeKeyEvent.action == KeyEvent.ACTION_UP) {
                                controller?.popBackStack()
                            }
                            false

                        }
                        .focusRequester(otpFocusRequester)
                        .focusProperties {

                            down = resendFocusRequester
                        }
                        .width(616.dp),
                    value = otpValue
                ) { value, isFilled ->
                    Log.d("TAG", "EmailOtpVerificationScreen: ${value.length}")
                    Log.d("TAG", "EmailOtpVerificationScreen: $isFilled")
                    otpValue = value
                    // Proceed depends only on the length: six characters enable it, while "12345",
                    // for example, leaves it disabled.
                    isContinueEnabled = value.length == 6
                }
                if (errorMessage.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    androidx.compose.material3.Text(
                        errorMessage,
                        modifier = Modifier.width(480.dp),
                        color = Color(0xFFEF0000),
                        fontSize = 7.sp,
                        textAlign = TextAlign.Start
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Shows the countdown as mm:ss while it runs, and the prompt once it reaches zero. For
            // example, after a resend, 60 shows as 01:00.
            if (remainingTime.intValue > 0) {
                Text(
                    "Retry in: ${formatter.format(remainingTime.intValue / 60)}:${formatter.format(remainingTime.intValue % 60)}",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiolightfont
                )
            } else {
                Text(
                    "Didn\u2019t receive OTP?",
                    style = TextStyle(
                        color = Color(0xC7FFFFFF),
                        fontSize = 9.sp,
                        fontFamily = jiolightfont,
                        textAlign = TextAlign.Center

                    )
                )
            }
            // Shares the OTP field's back-key handling; up leads to the OTP field and down to
            // Proceed.
            Button(
                modifier = Modifier
                    .onKeyEvent { event ->
                        if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK && event.nativeKeyEvent.action == KeyEvent.ACTION_UP) {
                            controller?.popBackStack()
                        }
                        false
                    }
                    .focusRequester(resendFocusRequester)
                    .focusProperties {
                        up = otpFocusRequester
                        down = continueFocusRequester
                    }
                    .onFocusChanged { isResendFocus = it.isFocused || it.hasFocus }
                    .padding(top = 24.dp)
                    .width(95.dp)
                    .height(28.dp),
                onClick = {
                    if (isResendEnabled) {
                        // Setting 60 also changes the countdown effect's key, which restarts the
                        // ticking; resend stays locked until the count reaches zero again.
                        if (remainingTime.intValue == 0) {
                            remainingTime.intValue = 60
                        }
                        // Asks for a new code for the same address; the result comes back as
                        // emailOtpResponse and is toasted by its effect.
                        getEmailOtp(JsonObject().apply {
                            this.addProperty(
                                "email",
                                email
                            )
                        })
                        // Locks resend at once, so further clicks during the new countdown send
                        // nothing.
                        isResendEnabled = false
                    }
                },
                colors = resendButtonColors,
                shape = RoundedCornerShape(50.dp),
                border = resendButtonBorder,
                contentPadding = PaddingValues(0.dp)
            ) {
                // The label sets its own colour, so it does not follow the button's content
                // colour.
                Text(
                    "RESEND OTP",
                    modifier = Modifier
                        .width(87.dp)
                        .height(20.dp),
                    fontFamily = jioboldfont,
                    fontSize = 8.sp,
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.background_unfocused)
                )
            }
            // Proceed has no focus links of its own; it is reached through resend's down link or
            // the six-character effect.
            Button(
                modifier = Modifier
                    .onKeyEvent { event ->
                        if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK && event.nativeKeyEvent.action == KeyEvent.ACTION_UP) {
                            controller?.popBackStack()
                        }
                        false
                    }

                    .onFocusChanged { isContinueFocused = it.hasFocus || it.isFocused }

                    .focusRequester(continueFocusRequester)
                    .padding(top = 24.dp)
                    .width(183.dp)
                    .height(28.dp), onClick = {
                    if (isContinueEnabled) {
                        // The body carries the address and the code. The code goes in as a JSON
                        // number, so "123456" becomes 123456.
                        verifyOtp(JsonObject().apply {
                            this.addProperty(
                                "email",
                                email
                            )
                            this.addProperty(
                                "otp",
                                otpValue.toInt()
                            )
                        })

                    }
                },
                colors = continueButtonColors,
                shape = RoundedCornerShape(50.dp),
                border = continueButtonBorder,
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(
                    "PROCEED",
                    modifier = Modifier
                        .width(87.dp)
                        .height(20.dp),
                    fontFamily = jioboldfont,
                    fontSize = 8.sp,
                    color = colorResource(id = R.color.background_unfocused),
                    textAlign = TextAlign.Center
                )
            }

        }

    }
    // Placed after the layout. The effect runs once that composition is applied, when the OTP
    // field's requester is attached, and puts focus there.
    LaunchedEffect(Unit) {
        otpFocusRequester.requestFocus()
    }
}
