/*
 * Shows a TV screen where the user types the OTP sent to a phone number, can ask for a new OTP
 * once a 60-second countdown ends, and submits the code for verification. The caller's callbacks
 * do the network work. Their results come back as the two ApiResult parameters, which
 * LaunchedEffects watch to show toasts, switch the loading spinner and, on a verified number,
 * record a preference flag, refresh the profile and navigate to payment. Local flags for OTP
 * completeness, resend availability and button focus set the colours and borders. Focus starts on
 * the OTP field and jumps to Continue once the OTP is complete.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.tv.material3.Text
import app.common.data.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.login.OtpTextField
import com.galsavik.jiogamestv.compose.login.emailverification.EmailGetOtpResponse
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.login.EmailVerifyStatus
import com.galsavik.jiogamestv.models.sub.Plan
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.stripApiErrorPrefix
import kotlinx.coroutines.delay
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Sends requests only through getMobileNumberOtp and verifyMobileNumberOtp, and reacts to their
 * outcomes only through verifyResponse and emailOTPResponse, so the caller must feed each new
 * result back in as a parameter.
 */
@Composable
fun MobileNumberOtpVerificationScreen(
    phonenum: String,
    getMobileNumberOtp: (JsonObject) -> Unit,
    verifyMobileNumberOtp: (JsonObject) -> Unit,
    verifyResponse: ApiResult<EmailVerifyStatus>?,
    emailOTPResponse: ApiResult<EmailGetOtpResponse>?,
    navController: NavHostController,
    iscomingfromDetailPage: Boolean = false,
    plan: Plan?,
    navigateToDoPayment: (String, Boolean) -> Unit
) {
    // Becomes true when verifyResponse is Loading and false on Error or Success; while true,
    // Continue ignores clicks and shows a spinner instead of its label.
    val isLoading = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Resolves the view model against the current ViewModelStoreOwner; checkNotNull throws
    // IllegalStateException with the given message when no owner is provided.
    val profileViewModel: ProfileViewModel =
        hiltViewModel(checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        })
    // Three focus targets: the OTP field, Continue and Resend. They are tied together through the
    // focusRequester modifiers and the Resend button's focusProperties.
    var focusRequester = FocusRequester()
    var focusRequesterContinue = FocusRequester()
    var focusRequesterResend = FocusRequester()
    var isResendFocus = remember { mutableStateOf(false) }
    var isContinueFocus = remember { mutableStateOf(false) }
    val isOtpSubmitted = remember { mutableStateOf(false) }

    val keyboardController = LocalSoftwareKeyboardController.current
    val faildText = remember { mutableStateOf("") }
    // Set from the second argument of OtpTextField's callback, so it is true only while that field
    // reports every digit filled; it drives Continue's enabled state, colours, border and
    // automatic focus.
    val isContinueButtonEnable = remember { mutableStateOf(false) }
    var otpValue by remember { mutableStateOf("") }

    // Chooses among four colour pairs from the enabled and focused flags: enabled and focused
    // gives a filled green button, enabled but unfocused is transparent with light text, and the
    // two disabled cases use the disabled-focused or disabled-unfocused resources.
    val continueButtonColors = if (isContinueButtonEnable.value && isContinueFocus.value) {
        ButtonDefaults.buttonColors(
            colorResource(id = R.color.compose_button_green),
            colorResource(id = R.color.compose_button_text_dark)
        )
    } else if (isContinueButtonEnable.value && !isContinueFocus.value) {
        ButtonDefaults.buttonColors(
            Color.Transparent,
            colorResource(id = R.color.compose_button_text_light)
        )
    } else if (!isContinueButtonEnable.value && isContinueFocus.value) {
        ButtonDefaults.buttonColors(
            colorResource(id = R.color.button_background_disabled_focussed),
            colorResource(id = R.color.button_content_disabled_focussed)
        )
    } else {
        ButtonDefaults.buttonColors(
            Color.Transparent,
            colorResource(id = R.color.button_content_disabled_unfocussed)
        )
    }

    // An enabled, focused button gets a transparent outline because its fill marks it. An enabled,
    // unfocused one gets a white outline, and a disabled one, focused or not, uses the disabled
    // border colour.
    val border = if (isContinueButtonEnable.value && isContinueFocus.value) {
        BorderStroke(1.dp, Color.Transparent)
    } else if (!isContinueFocus.value && isContinueButtonEnable.value) {
        BorderStroke(1.dp, Color.White)
    } else {
        BorderStroke(1.dp, colorResource(id = R.color.button_border_disabled))

    }

    val isOtpViewFocused = remember { mutableStateOf(false) }
    // The container draws a 2 dp white outline only while isOtpViewFocused is true; the
    // container's onFocusChanged below sets that flag.
    val otpViewBorder = if (!isOtpViewFocused.value) {
        BorderStroke(0.dp, Color.Transparent)
    } else {
        BorderStroke(2.dp, Color.White)
    }

    // Keyed on the enabled flag, this runs each time OTP completeness changes. Focus moves to
    // Continue only when the OTP becomes complete, so a single select press submits it; turning
    // false leaves focus where it is.
    LaunchedEffect(isContinueButtonEnable.value) {
        if (isContinueButtonEnable.value) focusRequesterContinue.requestFocus()
    }

    val isResendEnabled = remember { mutableStateOf(false) }
    // Uses the same four-way colour scheme as Continue, driven by the resend flags.
    val resendButtonColors = if (isResendEnabled.value && isResendFocus.value) {
        ButtonDefaults.buttonColors(
            colorResource(id = R.color.compose_button_green),
            colorResource(id = R.color.compose_button_text_dark)
        )
    } else if (isResendEnabled.value && !isResendFocus.value) {
        ButtonDefaults.buttonColors(
            Color.Transparent,
            colorResource(id = R.color.compose_button_text_light)
        )
    } else if (!isResendEnabled.value && isResendFocus.value) {
        ButtonDefaults.buttonColors(
            colorResource(id = R.color.button_background_disabled_focussed),
            colorResource(id = R.color.button_content_disabled_focussed)
        )
    } else {
        ButtonDefaults.buttonColors(
            Color.Transparent,
            colorResource(id = R.color.button_content_disabled_unfocussed)
        )
    }

    // A focused button gets a transparent outline whether or not it is enabled. An enabled,
    // unfocused one gets a grey outline, and any other case gets the disabled border colour.
    val resendBorder = if (isResendFocus.value) {
        BorderStroke(1.dp, Color.Transparent)
    } else if (isResendEnabled.value) {
        BorderStroke(1.dp, Color(0xFFA1A1A1))
    } else {
        BorderStroke(1.dp, colorResource(id = R.color.button_border_disabled))

    }

    // rememberSaveable keeps the seconds left across recreation, so the countdown continues
    // instead of restarting at 60.
    val remainingTime = rememberSaveable { mutableIntStateOf(60) }

    // Re-runs on every tick: waits a second, then counts down or enables resend at zero
    LaunchedEffect(remainingTime.intValue) {
        delay(1000)
        if (remainingTime.intValue > 0) {
            remainingTime.intValue = remainingTime.intValue - 1
        } else  {
            // At zero the key stops changing, so the effect does not run again until a resend
            // click resets the count to 60. From 60 the label counts down to 0, and Resend turns
            // on one more second later.
            if (!isResendEnabled.value) {
                isResendEnabled.value = true
            }
        }
    }
    // The "00" pattern pads to two digits: 75 seconds gives "01:15", and 9 gives "00:09".
    val formatter: NumberFormat = DecimalFormat("00")

    // Runs again whenever the caller passes a different resend result. Error and Success each
    // toast the server's detail, or a fixed message when the data or its detail is null; Loading
    // and null do nothing.
    LaunchedEffect(emailOTPResponse) {
        when (emailOTPResponse) {
            is ApiResult.Loading -> {}

            is ApiResult.Error -> {
                val errorMessage = emailOTPResponse.data?.detail ?: "Something went wrong."
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            }

            is ApiResult.Success -> {
                val successMessage = emailOTPResponse.data?.detail
                    ?: "OTP sent successfully."
                Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }
    // Runs again whenever the caller passes a different verification result and keeps isLoading in
    // step with it.
    LaunchedEffect(verifyResponse) {
        when (verifyResponse) {
            is ApiResult.Loading -> {
                isLoading.value = true
            }

            is ApiResult.Error -> {
                try {
                    // Clears loading before parsing, so the spinner goes away even if parsing
                    // throws.
                    isLoading.value = false
                    // The error message has its prefix removed using the response code and is then
                    // read as JSON for its "detail" field. A body that is not JSON or lacks
                    // "detail" throws, and the catch shows a generic toast instead.
                    val error = verifyResponse.message.let {
                        it.stripApiErrorPrefix(verifyResponse.responseCode)
                    }
                    val jsonObject = JSONObject(error)
                    val errorMessage = jsonObject.getString("detail")
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()

                } catch (ex: Exception) {
                    Toast.makeText(
                        context,
                        "Something went wrong, try after some time",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            }

            is ApiResult.Success -> {
                isLoading.value = false
                val verificationStatus = verifyResponse.data
                Log.d("TAG", "EmailOtpVerificationScreen: $verificationStatus")
                // Both status and mobile_verified must be true; if either is false, the server's
                // detail is shown and the user stays on this screen.
                if (verificationStatus.status && verificationStatus.mobile_verified) {
                    val pref = MyPreferenceManager.getInstance(context)!!
                    pref.putBoolean("MOBILE_VERIFIED", true)
                    // Navigation is passed as a callback, so it happens only if and when
                    // getProfileDataSaveAddrees calls it. The plan is serialised with Gson, and a
                    // null plan becomes the string "null".
                    profileViewModel.getProfileDataSaveAddrees({
                        navigateToDoPayment(Gson().toJson(plan), true)
                    })
                } else {
                    Toast.makeText(context, verificationStatus.detail, Toast.LENGTH_SHORT).show()
                }

            }
            else -> {}
        }
    }

    FocusGroup {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 44.dp, top = 56.dp, end = 44.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Edit Profile",
                color = Color(0xC7FFFFFF),
                fontSize = 12.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.End,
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
                    painter = painterResource(id = R.drawable.ic_light),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp)
                )
                // Appends the phone number as given, with no formatting.
                Text(
                    text = "Please enter the 6-digit One-Time Password (OTP) that has been sent to \u2028the Mobile Number you provided "+phonenum,
                    fontSize = 9.sp,
                    color = Color.White,
                    fontFamily = jiolightfont
                ) }
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                text = "Enter OTP",
                color = Color(0xC7FFFFFF),
                fontSize = 16.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The outline and dark background wrap the OTP field and the optional error text; the
            // padding comes before the width, so the padding sits outside the 264 dp content.
            Column (
                modifier = Modifier
                    .onFocusChanged {
                        isOtpViewFocused.value = (it.isFocused)
                    }
                    .border(
                        border = otpViewBorder,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFF2B2B2B))
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                    .width(264.dp)
            ) {


                // The callback gives the new text and whether all digits are filled. The text is
                // kept in otpValue, which Continue sends as "otp".
                OtpTextField(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .width(616.dp),
                    value = otpValue,
                    onValueChange = { value, otpInputFilled ->
                        otpValue = value
                        isContinueButtonEnable.value = otpInputFilled
                    }
                )
                if(faildText.value.isNotEmpty()){
                    Spacer(Modifier.height(10.dp))
                    androidx.compose.material3.Text(
                        text = faildText.value,
                        modifier = Modifier.width(480.dp),
                        color = Color(0xFFEF0000),
                        fontSize = 7.sp,
                        textAlign = TextAlign.Start
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Shows the countdown as minutes:seconds while time remains, for example 45 gives
            // "Retry in: 00:45". At zero it shows the prompt instead, and Resend becomes usable.
            if (remainingTime.intValue > 0) {
                Text(
                    text = "Retry in: ${formatter.format(remainingTime.intValue / 60)}:${formatter.format(remainingTime.intValue % 60)}",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiolightfont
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

            // The button has no enabled parameter, so it stays focusable during the countdown and
            // its click only checks isResendEnabled. Setting the count back to 60 changes the
            // countdown effect's key and starts a new countdown, and disabling resend blocks
            // repeat requests until the count runs out again.
            Button(
                onClick = {
                    if (isResendEnabled.value) {
                        remainingTime.intValue = 60
                        isResendEnabled.value = false
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("mobile", phonenum)
                        getMobileNumberOtp(jsonObject)
                    }
                },
                modifier = Modifier
                    .onKeyEvent {
                        // Back pressed on this button pops the navigation back stack and consumes
                        // the event; any other key passes through unhandled.
                        if (it.key == Key.Back) {
                            navController.popBackStack()
                            return@onKeyEvent true
                        }
                        false
                    }
                    .focusRequester(focusRequesterResend)
                    .focusProperties {
                        up = focusRequester
                        right = focusRequesterContinue
                    }
                    .onFocusChanged {
                        isResendFocus.value = (it.isFocused)
                    }
                    .padding(top = 8.dp)
                    .width(95.dp)
                    .height(28.dp),
                shape = RoundedCornerShape(50.dp),
                colors = resendButtonColors,
                border = resendBorder,
                contentPadding = PaddingValues(0.dp)
            ) {
                Text("Resend OTP")
            }
            // Checks both flags, so no second verify request goes out while one is still loading.
            // The request body carries the phone number and the OTP typed so far.
            Button(
                onClick = {
                    if (isContinueButtonEnable.value && !isLoading.value) {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("mobile", phonenum)
                        jsonObject.addProperty("otp", otpValue)
                        verifyMobileNumberOtp(jsonObject)
                    }
                },
                modifier = Modifier
                    .onFocusChanged {
                        isContinueFocus.value = (it.isFocused)
                    }
                    .focusRequester(focusRequesterContinue)
                    .padding(top = 24.dp)
                    .width(183.dp)
                    .height(28.dp),
                enabled = isContinueButtonEnable.value,
                shape = RoundedCornerShape(50.dp),
                colors = continueButtonColors,
                border = border,
                contentPadding = PaddingValues(0.dp)
            ) {
                // The spinner is black on the green fill of an enabled button and white otherwise.
                if (isLoading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = if (isContinueButtonEnable.value) Color.Black else Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text("Continue")
                }
            }



        }
        // Runs once on first composition to put focus on the OTP field.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()

        }
    }


}

@Composable
@Preview(device = "id:tv_1080p", name = "tv")
fun MobileNumberOtpVerificationScreen() {
}
