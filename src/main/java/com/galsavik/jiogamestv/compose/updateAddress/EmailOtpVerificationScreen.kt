/*
 * Shows a TV screen where the user types the one-time code sent to an email address, counts down
 * before a new code may be requested, and acts on the results of both requests. Typing fills
 * otpValue; once the code field reports a complete code, Continue is enabled and takes focus, and
 * pressing it sends the email and code through verifyEmailOtp. The caller feeds results back as
 * verifyResponse and emailOTPResponse, each handled by its own LaunchedEffect. A verified result
 * stores the email in preferences, asks ProfileViewModel to refresh the profile, and only on that
 * success navigates on to payment with the plan. Resend is locked until the countdown reaches
 * zero, then sends the email through getEmailOtp and restarts the countdown.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.tv.material3.Text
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
import com.galsavik.jiogamestv.models.sub.toJson
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.stripApiErrorPrefix
import app.common.data.ApiResult
import kotlinx.coroutines.delay
import org.json.JSONObject
import java.text.DecimalFormat

/**
 * Both request callbacks return nothing, so every outcome has to come back as a new ApiResult in
 * verifyResponse or emailOTPResponse, which the caller must pass in on a later recomposition for
 * this screen to react.
 */
@Composable
fun EmailOtpVerificationScreen(email:String,getEmailOtp: (JsonObject)-> Unit ,verifyEmailOtp:(JsonObject) -> Unit ,verifyResponse: ApiResult<EmailVerifyStatus>?,emailOTPResponse: ApiResult<EmailGetOtpResponse>?,navController: NavHostController, iscomingfromDetailPage : Boolean = false, plan: Plan?, navigateToDoPayment: (String?, Boolean) -> Unit) {

    val context = LocalContext.current
    // Set only by the verify-result effect: true while the verify call is in Loading, false on
    // Success or Error; while true the Continue button shows a spinner instead of its label.
    var isLoading by remember { mutableStateOf(false) }
    // Used only after a successful verification, to refresh profile data before moving on to
    // payment.
    val profileViewModel:ProfileViewModel = hiltViewModel()
    // The three requesters link the code field, Continue and Resend for explicit focus requests
    // and for the focus moves set on the Resend button.
    var focusRequester = FocusRequester()
    var focusRequesterContinue = FocusRequester()
    var focusRequesterResend = FocusRequester()
    // Each focus flag is written by its button's onFocusChanged and read only to choose that
    // button's colors and border.
    var isResendFocus  by remember { mutableStateOf(false) }
    var isContinueFocus  by remember { mutableStateOf(false) }
    var isKeyboardVisible by remember { mutableStateOf(false) }
    val controller = LocalSoftwareKeyboardController.current

    var faildText by remember { mutableStateOf("") }
    // True only while the code field reports a complete code; it gates Continue's onClick and
    // enabled state and triggers the focus move to Continue.
    var isContinueButtonEnable by remember { mutableStateOf(false) }
    // Raw text from the code field, sent unchanged as the "otp" property.
    var otpValue by remember { mutableStateOf("") }

    // Continue Button
    val continueButtonColors = ButtonDefaults.buttonColors(
        containerColor = if (isContinueButtonEnable && isContinueFocus) colorResource(id = R.color.compose_button_green) else if(!isContinueButtonEnable && isContinueFocus)  colorResource(id = R.color.button_background_disabled_focussed) else Color.Transparent,
        contentColor = if (isContinueButtonEnable && isContinueFocus) colorResource(id = R.color.compose_button_text_dark) else if(isContinueButtonEnable && !isContinueFocus) colorResource(id = R.color.compose_button_text_light) else if(!isContinueButtonEnable && isContinueFocus) colorResource(id = R.color.button_content_disabled_focussed) else colorResource(id = R.color.button_content_disabled_unfocussed),
    )

    // Enabled and focused gives a transparent border so the green fill stands alone; enabled and
    // unfocused gives white; disabled gives the disabled border whether focused or not.
    val border = BorderStroke(
        width = 1.dp,
        color =  if(isContinueButtonEnable && isContinueFocus) Color.Transparent else if(!isContinueFocus && (isContinueButtonEnable)) Color.White else colorResource(id = R.color.button_border_disabled)
    )

    // Written by the onFocusChanged on the column around the code field and read only by
    // otpViewBorder.
    var isOtpViewFocused by remember { mutableStateOf(false) }

    // The focused border is 2 dp white; when unfocused, a zero-width transparent stroke keeps the
    // same modifier chain without drawing anything.
    val otpViewBorder = if (!isOtpViewFocused) BorderStroke(0.dp,Color.Transparent) else BorderStroke(2.dp, Color.White)

    // move focus to Continue as soon as it becomes enabled
    LaunchedEffect (isContinueButtonEnable) {
        // The effect also runs when the flag drops back to false, for example after a digit is
        // deleted; this check ignores that case.
        if (isContinueButtonEnable) {
            focusRequesterContinue.requestFocus()
        }
    }

    // Starts false so Resend is locked for the first countdown; the tick effect sets it true at
    // zero and the Resend click sets it false again.
    var isResendEnabled by remember {
        mutableStateOf(false)
    }


    // Resend Button
    var resendButtonColors = ButtonDefaults.buttonColors(
        containerColor = if (isResendEnabled && isResendFocus) colorResource(id = R.color.compose_button_green) else if(!isResendEnabled && isResendFocus)  colorResource(id = R.color.button_background_disabled_focussed) else Color.Transparent,
        contentColor = if (isResendEnabled && isResendFocus) colorResource(id = R.color.compose_button_text_dark) else if(isResendEnabled && !isResendFocus) colorResource(id = R.color.compose_button_text_light) else if(!isResendEnabled && isResendFocus) colorResource(id = R.color.button_content_disabled_focussed) else colorResource(id = R.color.button_content_disabled_unfocussed),
    )
    // A focused Resend has no visible border; an unfocused one shows grey when enabled, otherwise
    // the disabled border color.
    val resendBorder = BorderStroke(
        width = 1.dp,
        color =  if(isResendFocus) Color.Transparent else if(isResendEnabled) Color(0xFFA1A1A1) else colorResource(id = R.color.button_border_disabled)
    )


    // rememberSaveable keeps the remaining seconds across configuration changes and activity
    // recreation, so the countdown does not restart at 30.
    var remainingTime by rememberSaveable {
        mutableIntStateOf(30)
    }
    // The value read here is the effect key; each decrement changes it, which cancels the finished
    // effect and launches a new one for the next second.
    val time = remainingTime
    // one tick per launch; the effect restarts whenever the remaining time changes
    LaunchedEffect(key1 = time) {
        // Trace: the key is 30, one second passes, and it becomes 29, which relaunches the effect;
        // this repeats down to 0. At 0 the effect unlocks Resend, the key stays the same, and no
        // more ticks run until Resend sets the value back to 30.
        delay(1000L)
        if (remainingTime>0){
            remainingTime--
        }
        else{
            if (isResendEnabled){
            }else{
                isResendEnabled = true
            }
        }
    }

    // The "00" pattern pads to two digits, so 7 seconds left reads "Retry in: 00:07" and 30 reads
    // "00:30".
    val format = DecimalFormat("00")
    // Keyed on the response object, so each new result from the caller shows one toast; Loading
    // and null do nothing here.
    LaunchedEffect (key1 = emailOTPResponse){
        when(emailOTPResponse){
            is ApiResult.Success -> {
                // Uses the server's detail text when present, otherwise a fixed success message;
                // the Error branch below falls back the same way.
                Toast.makeText(
                    context,
                    emailOTPResponse.data?.detail ?: "OTP sent successfully.",
                    Toast.LENGTH_SHORT
                ).show()
            }

            is ApiResult.Error -> {
                Toast.makeText(
                    context,
                    emailOTPResponse.data?.detail ?: "Something went wrong.",
                    Toast.LENGTH_SHORT
                ).show()
            }

            is ApiResult.Loading -> {

            }

            null -> {}
        }
    }


    // Turns the verify result into spinner state, a toast, or storage plus navigation; each new
    // result object runs this once.
    LaunchedEffect (key1 = verifyResponse){
        when(verifyResponse){
            is ApiResult.Success -> {
                isLoading = false
                Log.d("TAG", "EmailOtpVerificationScreen: ${verifyResponse.data}")
                // Both flags must be true to count as verified; otherwise the server's detail is
                // shown and the user stays on this screen to try again.
                if(verifyResponse.data.status && verifyResponse.data.email_verified){
                    val prefs = MyPreferenceManager.getInstance(context)!!
                    // Records which address was verified under the "MAIL_VERIFIED" key; the
                    // getInstance result is forced non-null.
                    prefs.putString("MAIL_VERIFIED" , email)

                    // Navigation waits for the profile refresh to succeed; the plan goes along as
                    // JSON, or null when there is no plan.
                    profileViewModel.getProfileDataSaveAddrees(onSuccess = {
                        navigateToDoPayment(plan?.toJson(), false)
                    })
                }else{
                    Toast.makeText(context, verifyResponse.data.detail, Toast.LENGTH_SHORT).show()
                }
            }

            is ApiResult.Error -> {
                // Any failure while reading the error body lands in the catch and shows a generic
                // message: a null response code, a body that is not JSON, or a body without
                // "detail".
                try{
                    // Cleared before any parsing, so the spinner stops even when the steps below
                    // throw.
                    isLoading = false
                    val code = verifyResponse.responseCode!!
                    // The message is passed through stripApiErrorPrefix with the response code,
                    // and the result is expected to be a JSON object with a "detail" string.
                    val serverResponse = verifyResponse.message?.let { it.stripApiErrorPrefix(code) }
                    val jsonObject = JSONObject(serverResponse)
                    val detail = jsonObject.getString("detail")
                    Toast.makeText(context, "$detail", Toast.LENGTH_SHORT).show()

                }catch (e:java.lang.Exception){
                    Toast.makeText(context, "Something went wrong, try after some time", Toast.LENGTH_SHORT).show()
                }

            }

            is ApiResult.Loading -> {
                // Replaces the Continue label with a spinner until a Success or Error arrives.
                isLoading = true
            }

            null -> {}
        }
    }

    FocusGroup {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 44.dp, end = 44.dp, top = 56.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            Text(
                text = "Edit Profile",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xC7ffffff),
                fontSize = 12.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Companion.End,
            )

            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .width(300.dp)
                    .height(32.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_light),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp)
                )
                Text(
                    text = "Please enter the 6-digit One-Time Password (OTP) that has been sent to \u2028the email address you provided " +
                            "${email}",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiolightfont,
                )
            }
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                text = "Enter OTP",
                color = Color(0xC7ffffff),
                fontSize = 16.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The focus state seen by this column drives otpViewBorder, outlining the code box
            // while it has focus.
            Column(
                modifier = Modifier
                    .onFocusChanged {
                        isOtpViewFocused = it.isFocused
                    }
                    .border(
                        border = otpViewBorder,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        color = Color(0xFF2B2B2B)
                    )
                    .padding(
                        start = 10.dp,
                        end = 10.dp,
                        top = 10.dp,
                        bottom = 10.dp
                    )
                    .width(264.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top

            ) {

                // The callback gives both the current text and whether the code is complete; the
                // attached focusRequester is the target of the first-focus effect and of the
                // Resend button's up move.
                OtpTextField(
                    modifier = Modifier.focusRequester(focusRequester).width(616.dp),
                    value = otpValue,
                    onValueChange = { value, isOtpComplete ->
                        otpValue = value
                        isContinueButtonEnable = isOtpComplete
                    },
                )

                if (faildText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))

                    androidx.compose.material3.Text(
                        text = faildText,
                        modifier = Modifier.width(480.dp),
                        color = Color(0xFFEF0000),
                        fontSize = 7.sp,
                        textAlign = TextAlign.Start,
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))

            // While seconds remain, the countdown label shows; once it reaches zero, the prompt to
            // resend shows instead.
            if (remainingTime > 0) {
                Text(
                    text = "Retry in: 00:" + format.format(remainingTime),
                    color = Color(0xFFFFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiolightfont,
                )
            }
            else {
                Text(
                    text = "Didn\u2019t receive OTP?",
                    style = TextStyle(
                        color = Color(0xC7ffffff),
                        fontSize = 9.sp,
                        fontFamily = jiolightfont,
                        textAlign = TextAlign.Center,
                    )
                )
            }


            // The button always stays clickable so it can take focus; its onClick does work only
            // when Resend is unlocked.
            Button(
                onClick = {
                    if (isResendEnabled) {
                        // Locks Resend and sets the countdown back to 30; that change of key
                        // restarts the tick effect, so Resend unlocks again 30 seconds later.
                        isResendEnabled = false
                        remainingTime = 30
                        // The resend request carries only the email; its result comes back through
                        // emailOTPResponse.
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("email", email)
                        getEmailOtp(jsonObject)
                    }
                },
                modifier = Modifier
                    .onKeyEvent {
                        // Back is handled on key release only while Resend holds focus; it pops
                        // the back stack and consumes the event.
                        if (it.key == Key.Back && it.type == KeyEventType.KeyUp) {
                            navController.popBackStack()
                            true
                        } else false
                    }
                    .focusRequester(focusRequesterResend)
                    .focusProperties {
                        // Pressing up from Resend goes to the code field and pressing down goes to
                        // Continue, matching the vertical order on screen.
                        up = focusRequester
                        down = focusRequesterContinue
                    }
                    .onFocusChanged {
                        isResendFocus = it.isFocused
                    }
                    .padding(top = 8.dp)
                    .width(95.dp)
                    .height(28.dp),
                shape = RoundedCornerShape(50.dp),
                colors = resendButtonColors,
                border = resendBorder,
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(text = "Resend OTP")
            }

            // Both enabled and the onClick check depend on a complete code; the request sends the
            // email with the typed code.
            Button(
                onClick = {
                    if (isContinueButtonEnable) {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("email", email)
                        jsonObject.addProperty("otp", otpValue)
                        verifyEmailOtp(jsonObject)
                    }
                },
                modifier = Modifier
                    .onFocusChanged {
                        // Focus is tracked even while the button is disabled, so a focused
                        // disabled Continue gets the disabled focused colors.
                        isContinueFocus = it.isFocused
                    }
                    .focusRequester(focusRequesterContinue)
                    .padding(top = 24.dp)
                    .width(183.dp)
                    .height(28.dp),


                enabled = isContinueButtonEnable,
                shape = RoundedCornerShape(50.dp),

                colors = continueButtonColors, border = border,
                contentPadding = PaddingValues(0.dp)
            ) {
                // Shown while isLoading is true, between the verify call's Loading result and its
                // Success or Error.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                } else {
                    Text(text = "Continue")
                }
            }

        }

        // Keyed on Unit so it runs once, when this group first enters composition, and puts the
        // first focus on the code field.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }


}

@Preview(
    "tv", device = "id:tv_1080p"
)
@Composable
fun EmailOtpVerificationScreenP() {
}
