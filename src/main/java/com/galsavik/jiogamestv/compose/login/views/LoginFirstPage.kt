/*
 * Shows the first login screen, where the user types a mobile number to request an OTP or switches
 * to username login. Each keystroke updates mobileText. A validity state rebuilt for each value
 * enables Continue, sets the colors and borders, and either moves focus to Continue or sets
 * "Invalid Number". Clicking Continue logs an analytics event and calls viewModel.getOtp. The
 * observed result drives one effect: Loading shows a spinner, Success with a token navigates to
 * the OTP screen, and Error fills the error text or shows a toast. The two top-level helpers at
 * the end store an SSO flag and restart into ComposeMainActivity with a cleared task.
 */
package com.galsavik.jiogamestv.compose.login.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.ComposeMainActivity
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.isValidPhoneNumber
import com.galsavik.jiogamestv.compose.login.errorHandler
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.login.LoginStep
import com.galsavik.jiogamestv.login.LoginViewModelLocal
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.NetworkUtils
import app.common.data.ApiResult

/**
 * navController serves both forward routes: the OTP verification screen after a successful
 * request, and the username login screen from the second button.
 */
@Composable
fun LoginFirstPage(navController: NavHostController) {

    // viewModel's mGetOtpResponse is the only channel for the OTP result; getOtp is called from
    // the Continue click and its outcome arrives back here through the observed state.
    val viewModel: OtpLoginViewModel = hiltViewModel()
    // response is null until the LiveData first emits, and the when below falls through to its
    // empty else branch for null.
    val response by viewModel.mGetOtpResponse.observeAsState()
    var mobileText by remember { mutableStateOf("") }
    var isContinueFocused by remember { mutableStateOf(false) }
    // faildText is passed to the text field as its error message. It is written by the validity
    // effect, cleared when the field is emptied, and overwritten by errorHandler on an API error.
    var faildText by remember { mutableStateOf<String>("") }
    // isLoading is set only by the response effect, true on Loading and false on Success or Error.
    // The Continue click returns early while it is true, so a second OTP request cannot start
    // mid-flight.
    var isLoading by remember {
        mutableStateOf(false)
    }

    // Kept as a state object: a new one per mobile number, also used as the effect key below
    val continueButtonEnable = remember(mobileText) {
        // Computed once per mobileText value, for example "98765" gives false. Ten characters that
        // pass isValidPhoneNumber give true, and ten that fail give false, which the effect below
        // turns into "Invalid Number".
        mutableStateOf(
            mobileText.length == 10 && isValidPhoneNumber(mobileText)
        )
    }

    // Runs on every recomposition, so it logs the current validity each time any observed state
    // changes.
    Log.d(
        "TAG",
        "LoginWithMobileNum: continueButtonEnable${continueButtonEnable.value}"
    )

    // The requesters are created once, so focus requests issued from effects keep targeting the
    // same nodes across recompositions. mobileNumFieldRef is attached to the text field,
    // continueButtonRef to Continue, and loginWithMobile to the username button.
    val (mobileNumFieldRef, continueButtonRef, usernameFocusRequester, loginWithMobile, passwordFocusRequester) =
        remember { FocusRequester.createRefs() }

    // Colors switch to the highlighted pair only when Continue is both focused and enabled; focus
    // alone on an invalid number keeps the default pair.
    val phoneButtonContainerColor =
        if (isContinueFocused && continueButtonEnable.value) Color(0xFF28B028) else Color(0xFFFA151515)
    val phoneButtonContentColor =
        if (isContinueFocused && continueButtonEnable.value) Color.White else Color.Gray

    // Three border states exist. A valid number on an unfocused button gets a 1dp gray border. A
    // valid number on a focused button gets a zero-width transparent border. Anything else gets a
    // 1dp gray border at half alpha.
    val phoneButtonBorder = if (mobileText.length == 10 && continueButtonEnable.value) {
        if (isContinueFocused && continueButtonEnable.value)
            BorderStroke(0.dp, Color.Transparent)
        else
            BorderStroke(1.dp, Color.Gray)
    } else
        BorderStroke(1.dp, Color.Gray.copy(alpha = 0.5f))

    // The username button's border follows Continue's focus and the number's validity, not the
    // username button's own focus.
    val continueWithUsernameButtonBorder = if (mobileText.length == 10 && continueButtonEnable.value) {
        if (isContinueFocused && continueButtonEnable.value)
            BorderStroke(0.dp, Color.Transparent)
        else
            BorderStroke(1.dp, Color.Gray)
    } else
        BorderStroke(1.dp, Color.Gray.copy(alpha = 0.5f))

    // Like the border, the Continue label has three states. Valid and focused is white, valid and
    // unfocused is the base color, and invalid uses a dimmed color with its alpha scaled by 0.3.
    val loginphoneTextColor = if (mobileText.length == 10 && continueButtonEnable.value) {
        if (isContinueFocused && continueButtonEnable.value)
            Color.White
        else
            Color(0xFF5ACD94)
    } else
        Color(0xFF805ACD94).copy(alpha = 0.3F)

    // cotext is the context for the network toasts in the error branch.
    val cotext = LocalContext.current

    // Keyed on the state object rather than its value, and a new object is made per mobileText, so
    // this runs after every edit. Typing a valid tenth digit moves focus to Continue. Typing an
    // invalid tenth digit sets "Invalid Number", and deleting back to nine digits hits neither
    // branch, so the message stays until the field is emptied.
    LaunchedEffect(continueButtonEnable) {
        if (continueButtonEnable.value) {
            continueButtonRef.requestFocus()
        } else if (mobileText.length == 10) {
            faildText = "Invalid Number"
        }
    }
    // The error text is reset only when the field becomes completely empty, not on any shorter
    // length.
    LaunchedEffect(mobileText) {
        if (mobileText.length == 0) {
            faildText = ""
        }
    }

    // Restarts whenever the observed response changes, cancelling any earlier run of this block.
    LaunchedEffect(response) {
        Log.d(
            "TAG",
            "LoginWithPhoneNum: " + response.toString()
        )
        when (response) {
            is ApiResult.Success -> {
                isLoading = false
                // Navigation happens only when the success payload carries a non-null token. The
                // mobile number and token are passed as route data, and a success without a token
                // just stops the spinner.
                response?.data?.success?.token?.let { token ->
                    navController.navigate(
                        Screens.VerifyOtpScreen.extraData(
                            mobileText,
                            token
                        )
                    )
                    // emptyOtp is reached only on the token path, right after the navigate call is
                    // issued.
                    viewModel.emptyOtp()
                }
            }

            is ApiResult.Error -> {
                isLoading = false

                // A response code of -1 gets the network check. When connected, the toast appears
                // only if the message contains "check network". When offline, it always appears.
                // Either way, the errorHandler step below still runs.
                if (response?.responseCode == -1) {
                    if (NetworkUtils.isInternetConnected()) {
                        if (response?.message?.contains("check network") == true) {
                            Toast.makeText(
                                cotext,
                                "Check your internet connection and try again.",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } else {
                        Toast.makeText(
                            cotext,
                            "Check your internet connection and try again.",
                            Toast.LENGTH_SHORT
                        )
                            .show()

                    }
                }
                // faildText is replaced only when both the message and the response code are
                // non-null; the message is passed as both of errorHandler's first two arguments.
                response?.message?.let { errorMsg ->
                    response?.responseCode?.let { responseCode ->
                        faildText = errorHandler(errorMsg, errorMsg, responseCode.toInt())
                    }
                }
            }

            is ApiResult.Loading -> isLoading = true
            else -> {}
        }
    }

    // On first composition, focus is placed on the mobile number field so the user can type
    // immediately.
    LaunchedEffect(Unit) {
        mobileNumFieldRef.requestFocus()
    }

    val isLoginFocused by remember { mutableStateOf(false) }
    val isLoginwithPwdFocused by remember { mutableStateOf(false) }
    var isLoginWithUsername by remember { mutableStateOf(false) }
    val isPasswordFocused by remember { mutableStateOf(false) }

    val otpLoginViewModel: OtpLoginViewModel = hiltViewModel()
    val mLoginResponse by otpLoginViewModel.mloginResponse.observeAsState()
    val loginViewModel: LoginViewModelLocal = hiltViewModel()
    val trackerViewModel: TrackerViewModel = hiltViewModel()

    // True exactly when the text has ten characters; the length > 0 test adds nothing, and unlike
    // continueButtonEnable this ignores isValidPhoneNumber.
    val isFilledFields by remember {
        derivedStateOf {
            mobileText.length > 0
                    && (mobileText.length == 10)
        }
    }
    val isLoginButtonFocus by remember {
        derivedStateOf {
            isFilledFields && isLoginFocused
        }
    }

    // Unlike the border, the username button's fill, content and text colors follow its own focus,
    // tracked through isLoginWithUsername.
    val usernameButtonContainerColor =
        if (isLoginWithUsername) Color(0xFF28B028) else Color(0xFFFA151515)
    val usernameButtonContentColor = if (isLoginWithUsername) Color.White else Color.Gray
    val loginUserNameTextColor = if (!isLoginWithUsername) Color(0xFF5ACD94) else Color.White

    val textKeyboardController = LocalFocusManager.current
    // isLoginFocused is never reassigned, so this runs once at first composition. With an empty
    // field, isFilledFields is false and focus is requested on the username button.
    LaunchedEffect(isLoginFocused) {
        if (!isFilledFields) {
            loginWithMobile.requestFocus()
        }
    }

    val localContext = LocalContext.current
    val defaultKeyboardController = LocalFocusManager.current
    LaunchedEffect(Unit) {
        mobileNumFieldRef.requestFocus()
    }

    // When Continue gains focus while fewer than ten characters are entered, focus is forwarded to
    // the username button.
    LaunchedEffect(isContinueFocused) {
        if (isContinueFocused && !isFilledFields) {
            loginWithMobile.requestFocus()
        }
    }

    // LoginBackground receives the form as renderView plus the title and subtitle text passed at
    // the end of this call.
    LoginBackground(renderView = {
        Column(
            modifier = Modifier
                .padding(start = 44.dp, top = 211.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Phone Number TextField
            CustomEditTextField(
                modifier = Modifier
                    .padding(4.dp),
                hintText = "Enter Mobile No.",
                lable = "Enter Mobile No.",
                errorMsg = faildText,
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Phone,
                focusRequester = mobileNumFieldRef,
                textChangedCallback = { mobileText = it },
            )

            // Continue Button
            Spacer(modifier = Modifier.height(12.dp))

            // The analytics event is recorded on every click made while no request is loading, before the
            // number is re-checked.
            androidx.compose.material3.Button(
                onClick = {
                    if (isLoading) return@Button
                    Log.d("TAG", "LoginWithMobileNum: ")
                    trackerViewModel.insertAnalyticsData(
                        "HomePage", "", "lgop_lgmb", "LoginwithMobile", "initiative", "", "", "", "", "clk"
                    )
                    if (mobileText.length > 0) {
                        // The number is checked again at click time against the current
                        // mobileText; the OTP result comes back through mGetOtpResponse, not
                        // through this call.
                        if (isValidPhoneNumber(mobileText)) {
                            viewModel.getOtp(mobileText)
                        }
                    }
                },
                enabled = continueButtonEnable.value,
                shape = RoundedCornerShape(50.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = phoneButtonContainerColor,
                    contentColor = phoneButtonContentColor
                ),
                contentPadding = PaddingValues(0.dp),
                border = phoneButtonBorder,
                modifier = Modifier
                    .onFocusChanged { focusState -> isContinueFocused = focusState.isFocused }
                    .focusRequester(continueButtonRef)

                    .width(193.dp)
                    .height(28.dp)
            ) {
                // Content of the Button
                if (isLoading) {

                    // While loading, a small spinner replaces the label, and the click handler
                    // ignores presses.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .size(15.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )

                } else {
                    Text(
                        text = "Continue",
                        color = loginphoneTextColor,
                        fontSize = 9.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            Spacer(modifier = Modifier.height(18.dp))

            Text(
                text = "or",
                modifier = Modifier
                    .width(193.dp),
                color = Color.White,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(18.dp))

            // This button has no enabled flag, so it always logs its analytics event and
            // navigates, whatever the number field holds.
            Button(
                onClick = {
                    trackerViewModel.insertAnalyticsData(
                        "HomePage", "", "lgop_lgun", "LoginwithUsername", "initiative", "", "", "", "", "clk"
                    )
                    navController.navigate(Screens.LoginWithUserNameScreen.route)
                },
                shape = RoundedCornerShape(50.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = usernameButtonContainerColor,
                    contentColor = usernameButtonContentColor
                ),
                contentPadding = PaddingValues(0.dp),
                border = continueWithUsernameButtonBorder,
                modifier = Modifier
                    .focusProperties {
                        // Pressing up goes to Continue when ten characters are entered and to the
                        // text field otherwise; for example, with "12345" typed, up goes back to
                        // the field.
                        up = if (isFilledFields) continueButtonRef else mobileNumFieldRef
                    }
                    .focusRequester(loginWithMobile)

                    .onFocusChanged { focusState ->
                        isLoginWithUsername = focusState.isFocused

                    }
                    .width(193.dp)
                    .height(28.dp)
            ) {
                Text(
                    text = "Continue with Username",
                    color = loginUserNameTextColor,
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center,
                )

            }

        }
    }, title = "Experience the living \nroom gaming!", subTitle = "Play Games, Watch Live Streams, Participate in Tournaments \nto Win Exciting Prizes"
    )

}




/**
 * Only LoginStep.Done acts; other steps are just logged. Any exception from the preference write
 * or the activity start is caught and logged, so callers never see it.
 */
fun loginSuccess(mLoginStatus: LoginStep, context: Context) {
    try {
        Log.d("TAG", "loginSuccess: " + mLoginStatus.toString())
        if (mLoginStatus is LoginStep.Done) {
            val pm = MyPreferenceManager.getInstance(context)
            // The flag is written before the activity switch, so the new activity can already read
            // it.
            pm.putBoolean("LOGIN_VIA_SSO", true)
            showMainActivity(context)
        }
    } catch (e: Exception) {
        Log.e("Exception", "loginSuccess " + e.message + " ")
    }
}
/**
 * CLEAR_TASK with NEW_TASK starts ComposeMainActivity in a fresh task with earlier activities
 * removed, so back cannot return to login. The cast needs an Activity context; any other context
 * throws after the new activity has already been started.
 */
fun showMainActivity(context: Context) {
    val intent = Intent(context, ComposeMainActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
    (context as Activity).finish()
}
