/*
 * Shows a screen where the user types a six-digit OTP, sends it either as a login or as a
 * forgot-password check, and can ask for a new code after a 30-second countdown. Three LiveData
 * results from OtpLoginViewModel are read as Compose state, and each one feeds a LaunchedEffect
 * keyed on its value. Those effects set the loading flag, write an error into failedText, or move
 * on: login success opens the main activity, and forgot-password success goes to the reset screen.
 * FocusRequesters move D-pad focus into the OTP field first and then to Continue once six digits
 * are typed. The countdown is an effect that keys on its own counter, so it runs again on each
 * tick.
 */
package com.galsavik.jiogamestv.compose.login.views

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.login.OtpTextField
import com.galsavik.jiogamestv.compose.login.errorHandler
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import app.common.data.ApiResult
import java.text.DecimalFormat
import kotlinx.coroutines.delay

/**
 * phonenum must have at least 10 characters, because the subtitle takes substring(0, 2) and
 * substring(8, 10); a shorter string throws StringIndexOutOfBoundsException. FocusDirection.Enter
 * is experimental API, which is why the opt-in is needed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun VerifyOTPScreen(
    navController: NavHostController, phonenum: String, token: String, isForgetPassword : Boolean
) {
    val viewModel: OtpLoginViewModel = hiltViewModel()
    // observeAsState gives null until the LiveData emits, so on first composition every effect
    // below falls into its else branch.
    val mGetOtpResponse = viewModel.mGetOtpResponse.observeAsState()
    val mLoginResponse = viewModel.mloginResponse.observeAsState()
    val mForgetPasswordOTPverify = viewModel.mForgetPasswordOTPVerify.observeAsState()
    // The field's text is the single source for the OTP. Its length gates Continue and triggers
    // the focus jump. The state object itself, not a snapshot, is handed to VerifyClickAction and
    // reused by the reset-password navigation.
    val otpvalue = remember { mutableStateOf("") }
    // Destructuring createRefs yields one FocusRequester, which is attached to OtpTextField and
    // targeted by both focus effects.
    val (focusBorder) = remember { FocusRequester.createRefs() }
    val isLoading = remember { mutableStateOf(false) }
    // An empty string hides the error row. Any of the three result effects can fill it through
    // errorHandler.
    val failedText = remember { mutableStateOf("") }
    val isOtpFocused = remember { mutableStateOf(false) }
    val continueFocusRequester = remember { FocusRequester() }
    val isContinueFocused = remember { mutableStateOf(false) }
    val isResendFocused = remember { mutableStateOf(false) }
    val localFocusManager = LocalFocusManager.current
    // rememberSaveable keeps the countdown across configuration changes, so rotating the screen
    // does not restart it at 30.
    val remainingTimeInSeconds = rememberSaveable { mutableStateOf(30) }
    val context = LocalContext.current
    // DecimalFormat("00") pads to two digits, so 5 becomes "05" and 0 becomes "00".
    val decimalFormat = DecimalFormat("00")

    // Each new ApiResult value restarts this effect. On success the logged-in flag is stored
    // before the response is handed off and the main activity is shown.
    LaunchedEffect(mLoginResponse.value) {
        Log.d("TAG", "LoginWithPhoneNum: " + mLoginResponse.value?.javaClass?.simpleName)
        when (mLoginResponse.value) {
            is ApiResult.Success -> {
                isLoading.value = false
                MyPreferenceManager.getInstance(context)
                    .putBoolean("MOBILE_LOGGED_IN", true)
                // The value is already known to be Success here; let only unwraps the nullable
                // State value to pass its data on.
                mLoginResponse.value?.let { viewModel.handleResponse(it.data, context) }
                showMainActivity(context)
            }

            is ApiResult.Error -> {
                isLoading.value = false
                // The message is shown only when both the message and the responseCode are
                // non-null. If either is missing, failedText keeps its previous text.
                mLoginResponse.value?.message?.let { message ->
                    mLoginResponse.value?.responseCode?.let { code ->
                        failedText.value = errorHandler(
                            message,
                            message, code.toInt()
                        )
                    }
                }
            }

            is ApiResult.Loading -> {
                isLoading.value = true
            }

            else -> {}
        }
    }

    // This path only reports success or error; it never touches isLoading, so the Loading case
    // needs no branch here.
    LaunchedEffect(mForgetPasswordOTPverify.value) {
        Log.d("TAG", "LoginWithPhoneNum: " + mLoginResponse.value?.javaClass?.simpleName)
        when (mForgetPasswordOTPverify.value) {
            is ApiResult.Success -> {
                // The reset screen receives the phone number and whatever is in otpvalue when the
                // success arrives.
                navController.navigate(Screens.ResetPasswordScreen.extraData(phonenum,otpvalue.value))
            }

            is ApiResult.Error -> {
                mForgetPasswordOTPverify.value?.message?.let { message ->
                    mForgetPasswordOTPverify.value?.responseCode?.let { code ->
                        failedText.value = errorHandler(
                            message,
                            message, code.toInt()
                        )
                    }
                }
            }

            else -> {}
        }
    }

    // A successful resend changes nothing on screen here. Only a failed resend writes its message
    // into the error row.
    LaunchedEffect(mGetOtpResponse.value) {
        Log.d("TAG", "LoginWithPhoneNum: ${mGetOtpResponse.value}")
        when (mGetOtpResponse.value) {
            is ApiResult.Success -> {}

            is ApiResult.Error -> {
                mGetOtpResponse.value?.message?.let { message ->
                    mGetOtpResponse.value?.responseCode?.let { code ->
                        failedText.value = errorHandler(
                            message,
                            message, code.toInt()
                        )
                    }
                }
            }

            else -> {}
        }
    }
    // The key is the text, so this runs on every edit. Focus moves to Continue only at exactly six
    // characters, and deleting a digit leaves focus where it is. By the time the effect runs, the
    // recomposition that enabled Continue has already been applied.
    LaunchedEffect(otpvalue.value) {
        if (otpvalue.value.length == 6) {
            continueFocusRequester.requestFocus()
        }
    }

    // When the bordered wrapper gains focus, focus is pushed down to the field's requester and
    // then entered, so D-pad navigation onto the box lands inside the input.
    LaunchedEffect(key1 = isOtpFocused.value) {
        if (isOtpFocused.value) {
            focusBorder.requestFocus()
            localFocusManager.moveFocus(FocusDirection.Enter)
        }
    }

    // The Unit key runs this once, on first composition, so the screen opens with focus inside the
    // OTP field.
    LaunchedEffect(Unit) {
        focusBorder.requestFocus()
        localFocusManager.moveFocus(FocusDirection.Enter)
    }
    // Each decrement changes the key, which cancels this effect and launches it again, giving one
    // tick per second. At zero the effect waits once more, skips the decrement, and stops because
    // the key no longer changes. Ticking resumes only if the state is set above zero again; the
    // state is handed to ResendClickAction.
    LaunchedEffect(key1 = remainingTimeInSeconds.value) {
        delay(1000)
        if (remainingTimeInSeconds.value > 0) {
            remainingTimeInSeconds.value--
        }
    }

    // The subtitle masks the middle of the number: "0123456789" shows as "01******89".
    LoginBackground(
        renderView = {
            // parent column offset from the top-left corner
            Column(
                modifier = Modifier.padding(start = 44.dp, top = 211.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //field parent column
                Column(
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(5.dp))
                        .border(
                            border = if (!isOtpFocused.value) BorderStroke(0.dp, Color.Transparent) else BorderStroke(
                                2.dp,
                                Color.White
                            ),
                            shape = RoundedCornerShape(5.dp)
                        )
                        .background(color = Color(0xFF2B2B2B))
                        .width(193.dp)
                        .padding(4.dp)
                        .onFocusChanged { isOtpFocused.value = it.isFocused },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The second argument of onValueChange is ignored; only the new text is
                    // stored.
                    OtpTextField(
                        value = otpvalue.value,
                        modifier = Modifier
                            .focusRequester(focusBorder)
                            .width(198.dp), onValueChange = { value, _ -> otpvalue.value = value }
                    )
                    // The error row adds height inside the bordered box, so the buttons below
                    // shift down while a message is shown.
                    if (failedText.value.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(6.dp))
                        androidx.compose.foundation.layout.Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(
                                painterResource(id = R.drawable.ic_error),
                                "",
                                modifier = Modifier.size(8.dp)
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                            Text(
                                text = failedText.value,
                                color = Color.White,
                                textAlign = TextAlign.Start,
                                fontSize = 7.sp,
                                modifier = Modifier.width(198.dp)
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                //otp resend text
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.width(193.dp)
                ) {
                    // The timer is shown as minutes and seconds, so 30 reads "Time :00:30" and 75
                    // would read "Time :01:15". At zero the prompt text replaces it.
                    Text(
                        text = if (remainingTimeInSeconds.value != 0) {
                            //formatting as mm:ss
                            "Time :" + decimalFormat.format(remainingTimeInSeconds.value / 60) + ":" +
                                    decimalFormat.format(remainingTimeInSeconds.value % 60)
                        } else {
                            "Didn\u2019t receive OTP?"
                        },
                        color = Color.Gray,
                        textAlign = TextAlign.Center,
                        style = TextStyle(fontSize = 9.sp, fontFamily = jioboldfont)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    //resend OTP button
                    Button(
                        onClick = ResendClickAction(remainingTimeInSeconds, viewModel, phonenum),
                        enabled = remainingTimeInSeconds.value == 0,
                        modifier = Modifier
                            .onFocusChanged { isResendFocused.value = it.isFocused }
                            .width(124.dp)
                            .height(28.dp),
                        shape = RoundedCornerShape(50.dp),
                        border =
                        if (remainingTimeInSeconds.value != 0) {
                            // A faded border marks the disabled state while the countdown runs.
                            BorderStroke(1.dp, Color.Gray.copy(0.5f))
                        } else if (isResendFocused.value) {
                            // When focused, the border is dropped and the green fill alone shows
                            // focus.
                            BorderStroke(0.dp, Color.Transparent)
                        } else {
                            BorderStroke(1.dp, Color.Gray)
                        },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isResendFocused.value) {
                                // containerColor from buttonColors applies only while the button
                                // is enabled, so this green fill can only appear after the
                                // countdown ends.
                                Color(0xFF28B028)
                            } else {
                                Color(0xFFFA151515)
                            },
                            contentColor = if (isResendFocused.value) Color.White else Color.Gray
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Text(
                            "Resend OTP",
                            color =
                            if (remainingTimeInSeconds.value != 0) {
                                // copy(0.3f) replaces the alpha, so the label is drawn at 30%
                                // opacity while disabled.
                                Color(0xFF805ACD94).copy(0.3f)
                            } else {
                                if (isResendFocused.value) {
                                    Color.White
                                } else {
                                    Color(0xFF5ACD94)
                                }
                            },
                            style = TextStyle(fontSize = 9.sp, fontFamily = jioboldfont),
                            textAlign = TextAlign.Center
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                //continue button
                Button(
                    onClick = VerifyClickAction(isForgetPassword,phonenum,token,otpvalue,viewModel),
                    modifier = Modifier
                        .focusRequester(continueFocusRequester)
                        .onFocusChanged { isContinueFocused.value = it.isFocused }
                        .width(193.dp)
                        .height(28.dp),
                    shape = RoundedCornerShape(50.dp),
                    border = if (otpvalue.value.length != 6) {
                        BorderStroke(1.dp, Color.Gray.copy(0.5f))
                    } else if (isContinueFocused.value) {
                        BorderStroke(0.dp, Color.Transparent)
                    } else {
                        BorderStroke(1.dp, Color.Gray)
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (isContinueFocused.value) {
                            Color(0xFF28B028)
                        } else {
                            Color(0xFFFA151515)
                        },
                        contentColor = if (isContinueFocused.value) Color.White else Color.Gray
                    ),
                    enabled = otpvalue.value.length == 6,
                    contentPadding = PaddingValues(0.dp)

                ) {
                    Text(
                        "Continue",
                        color =
                        if (otpvalue.value.length != 6) {
                            // This matches the Resend label: faded to 30% alpha until the OTP is
                            // complete.
                            Color(0xFF805ACD94).copy(0.3f)
                        } else {
                            // When the button is enabled and focused, it shows a white label on
                            // the green fill. When it is enabled but unfocused, the label uses the
                            // accent color on the dark container.
                            if (isContinueFocused.value) {
                                Color.White
                            } else {
                                Color(0xFF5ACD94)
                            }
                        },
                        style = TextStyle(fontSize = 9.sp, fontFamily = jioboldfont),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }, title = "Get Started", subTitle = "Enter OTP Sent on Mobile Number " +
                phonenum.substring(0, 2) + "******" + phonenum.substring(8, 10)
    )
}
