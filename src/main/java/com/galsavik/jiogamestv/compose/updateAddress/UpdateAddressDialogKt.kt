/*
 * Renders two TV screens in Compose: a profile and billing address form, and a screen that sends
 * and checks a one-time password by email or phone. The form shows each field from the incoming
 * profileData and sends every edit to ProfileViewModel.updateValues under a field key. On Continue
 * it validates profileData, not the typed text, then calls updateAddress and passes the returned
 * message to hideAddressView. The OTP screen observes four LiveData results from two Hilt view
 * models, reacts to each in its own LaunchedEffect, and runs a one-second countdown that gates
 * Resend. A block of small private helpers reads and writes MutableState values.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.LocalContext
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.compose.common.isValidEmail
import com.galsavik.jiogamestv.compose.profile.ui.getGender
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.scaledDp
import androidx.compose.runtime.MutableState
import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.login.OtpTextField
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationViewModel
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.stripApiErrorPrefix
import com.galsavik.jiogamestv.util.toDp
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import app.common.data.ApiResult
import org.json.JSONObject
@Composable
fun addressComponent(
    modifier: Modifier = Modifier,
    profileViewModel: ProfileViewModel,
    profileData: UpdateProfileData?,
    isShowTitle: Boolean = true,
    hideAddressView: (String) -> Unit
) {
    val context = LocalContext.current
    // Tracks whether the Continue button holds focus; the button's border, background and label
    // colours all switch on this flag.
    var isFocusConfirm by remember { mutableStateOf(false) }
    var isLoaderProgress by remember { mutableStateOf(false) }
    // Initialize FocusRequester
    val focusRequester = androidx.compose.runtime.remember { FocusRequester() }
    // Set true when valid input is submitted and false again in the updateAddress callback; while
    // it is true the Continue label is replaced by a spinner.
    var isLoading by remember { mutableStateOf(false) }

    // Runs on every composition, so profileData is logged each time this component recomposes.
    Log.d("EditProfileActivity", "addressComponent: 140" + profileData)

    //Error Message
    var fullnameError by remember { mutableStateOf("") }
    // Each error string stays empty until Continue finds that field invalid; a non-empty string
    // grows the matching text field from 34 dp to 43 dp so the message fits, and typing in the
    // field clears it again.
    var doberror by remember { mutableStateOf("") }
    var gendererror by remember { mutableStateOf("") }
    var billingaddresserror by remember { mutableStateOf("") }
    var stateerror by remember { mutableStateOf("") }
    var pincodeerror by remember { mutableStateOf("") }
    var cityerror by remember { mutableStateOf("") }
    var emailiderror by remember { mutableStateOf("") }

    //Start DropDown
    val genderList = listOf("Male", "Female", "Other")
    // rememberSaveable keeps this flag and the selected gender across configuration changes,
    // unlike the plain remember values around it.
    var categoryExpanded by rememberSaveable { mutableStateOf(false) }
    // Seeded once from profileData.gender through getGender; a null profileData or gender leaves
    // it null.
    var categorySelectedOptionText by rememberSaveable {
        mutableStateOf(profileData?.gender?.let { getGender(it) })
    }
    // Built once on first composition because remember has no keys, so the parameter keeps the
    // expanded flag and selection it had then; a null selection falls back to "Other".
    var genderParameter = remember {
        mutableStateOf(
            DropDownMenuParameter(
                options = genderList,
                expended = categoryExpanded, // recomposition
                selectedOption = categorySelectedOptionText ?: "Other", // recomposition
                textColor = Color.White,
            )
        )
    }


    // Read from the view model on each composition, but only the list present at first composition
    // reaches stateParameter below.
    val stateList = profileViewModel.stateList

    var stateExpanded by rememberSaveable { mutableStateOf(false) }
    // Seeded once from the saved state name through getState; a null profileData, address or state
    // leaves it null, which stateParameter turns into "".
    var stateSelectedOptionText by rememberSaveable {
        mutableStateOf(
            profileData?.fullAddress?.state?.let {
                // Any exception from getState is caught here and turns into an empty selection, so
                // a state that cannot be resolved does not stop the form from composing.
                try {
                    profileViewModel.getState(it)
                } catch (e: Exception) {
                    ""
                }
            })
    }
    // Like genderParameter, remembered without keys, so later changes to stateList or the selected
    // state do not rebuild it.
    var stateParameter = remember {
        mutableStateOf(
            StateDropDownMenuParameter(
                options = stateList,
                expended = stateExpanded, // recomposition
                selectedOption = stateSelectedOptionText ?: "", // recomposition
                textColor = Color.White
            )
        )
    }


    // Runs once after the first composition, when the full-name field's modifier has attached
    // focusRequester, so D-pad focus starts on that field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }


    // Fixed outer size via scaledDp; the form column and the Continue row below are both placed
    // inside this box.
    Box(
        modifier = modifier
            .padding(scaledDp(32))
            .width(scaledDp(856))
            .height(scaledDp(879))
    ) {

        Column(
            modifier = Modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            // The two heading texts appear only when isShowTitle is true; the same flag also moves
            // the Continue row further down.
            if (isShowTitle) {
                Text(
                    text = "One-Time Purchase",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = "Effortless Payments Begin with a Quick and Simple Form",
                    modifier = Modifier
                        .padding(top = scaledDp(10), bottom = 10.dp)
                        .fillMaxWidth(),
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )

            }

            Spacer(modifier = Modifier.height(32.dp))


            // Takes initial focus through focusRequester; the text shown comes from profileData,
            // and each edit clears fullnameError and is passed to updateValues under FULLNAME.
            UpdateTextField(
                modifier = Modifier
                    .run { focusRequester(focusRequester) }
                    .width(344.dp)
                    .height(if (fullnameError.isEmpty()) 34.dp else 43.dp),
                value = profileData?.full_name.orEmpty(),
                label = "Enter Fullname",
                name = "FullName",
                error = fullnameError,
                onValueChange = {
                    fullnameError = ""
                    profileViewModel.updateValues("FULLNAME", it)
                }
            )

            Spacer(modifier = Modifier.height(12.dp))

            // DOB and gender share one 344 dp row with equal weights, each padded 10 dp on the
            // inner side.
            Row(
                modifier = Modifier.width(344.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // DOB and Gender Components
                Log.d("EditProfileActivity", "addressComponent: 222" + profileData?.dob)
                // Accepts at most 8 characters on a number keyboard, with DateTransformation
                // shaping only how the digits are displayed; edits go to updateValues under DOB.
                UpdateTextField(
                    modifier = Modifier
                        .weight(1f)
                        .height(if (doberror.isEmpty()) 34.dp else 43.dp)
                        .padding(end = 10.dp),
                    value = profileData?.dob.orEmpty(),
                    label = "Enter DOB",
                    name = "DOB",
                    error = doberror,
                    maxLength = 8,
                    keyboardType = KeyboardType.Number,
                    visualTransformation = DateTransformation(),
                    onValueChange = {
                        doberror = ""
                        profileViewModel.updateValues("DOB", it)
                    }
                )
                // Has no error line, so its height stays 34 dp; a chosen option goes to
                // updateValues under GENDER.
                GenderDropDownMenuComponent(
                    modifier = Modifier
                        .weight(1f)
                        .height(34.dp)
                        .padding(start = 10.dp),
                    parameter = genderParameter.value,
                    onSelected = {
                        profileViewModel.updateValues("GENDER", it)
                    }
                )

            }

            Spacer(modifier = Modifier.height(12.dp))

            // Billing address edits go to updateValues under BILLINGADDRESS and clear
            // billingaddresserror.
            UpdateTextField(
                modifier = Modifier
                    .width(344.dp)
                    .height(if (billingaddresserror.isEmpty()) 34.dp else 43.dp),
                value = profileData?.fullAddress?.address.orEmpty(),
                label = "Enter Billing Address",
                name = "Billing Address",
                error = billingaddresserror,
                onValueChange = {
                    billingaddresserror = ""
                    profileViewModel.updateValues("BILLINGADDRESS", it)
                })
            Spacer(modifier = Modifier.height(12.dp))

            // Pin code is capped at 6 characters here while Continue rejects anything shorter than
            // 6, so only exactly 6 characters pass; city sits beside it with equal weight.
            Row(
                modifier = Modifier.width(344.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Pin Code Component
                UpdateTextField(
                    modifier = Modifier
                        .weight(1f)
                        .height(if (pincodeerror.isEmpty()) 34.dp else 43.dp)
                        .padding(end = 10.dp),
                    value = profileData?.fullAddress?.pincode.orEmpty(),
                    label = "Enter Pin code",
                    name = "Pin code",
                    error = pincodeerror,
                    maxLength = 6,
                    keyboardType = KeyboardType.Number,
                    onValueChange = {
                        pincodeerror = ""
                        profileViewModel.updateValues("PINCODE", it)
                    })
                // City Component
                UpdateTextField(
                    modifier = Modifier
                        .weight(1f)
                        .height(if (cityerror.isEmpty()) 34.dp else 43.dp)
                        .padding(start = 10.dp),
                    value = profileData?.fullAddress?.city.orEmpty(),
                    label = "Enter City",
                    name = "City",
                    error = cityerror,
                    onValueChange = {
                        cityerror = ""
                        profileViewModel.updateValues("CITY", it)
                    })

            }
            Spacer(modifier = Modifier.height(12.dp))

            // Sends the chosen entry's stateName, not the whole object, to updateValues under
            // STATE; like gender it has no error line.
            StateDropDownMenuComponent(
                modifier = Modifier
                    .width(344.dp)
                    .height(34.dp),
                parameter = stateParameter.value,
                onSelected = {
                    profileViewModel.updateValues("STATE", it.stateName)
                }
            )

            // The email field below is checked on Continue with isValidEmail; edits go to
            // updateValues under EMAILID.
            Spacer(modifier = Modifier.height(12.dp))
            // Email Component
            UpdateTextField(
                modifier = Modifier
                    .width(344.dp)
                    .height(if (emailiderror.isEmpty()) 34.dp else 43.dp),
                value = profileData?.email.orEmpty(),
                label = "Enter Email Id",
                name = "Email id",
                error = emailiderror,
                onValueChange = {
                    emailiderror = ""
                    profileViewModel.updateValues("EMAILID", it)
                }
            )
        }
        // With a title the button row is centred at the bottom; without one it aligns bottom end
        // with 60 dp end padding.
        Row(
            modifier = Modifier
                .width(344.dp)
                .align(if (isShowTitle) Alignment.BottomCenter else Alignment.BottomEnd)
                .padding(end = if (isShowTitle) 0.dp else 60.dp, bottom = 24.dp)
                .height(30.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A transparent container lets the background modifier on the button decide the fill
            // colour from isFocusConfirm.
            val colors = androidx.tv.material3.ButtonDefaults.colors(
                containerColor = Color.Transparent,
            )
            // Every check below runs, with no early exit, so all failing fields show their
            // messages together; errorMsg only records whether any check failed.
            Button(
                onClick = {
                    // Validation Check
                    var errorMsg: Boolean = false
                    if (profileData?.full_name.isNullOrEmpty()) {
                        // Covers both a null profileData and a null or empty name, so submission
                        // can never reach updateAddress with a null profileData.
                        fullnameError = "Invalid Full Name"
                        // A name such as "Al" (length 2) fails the length check below just as an
                        // empty one does.
                        errorMsg = true
                    } else if (profileData?.full_name!!.length < 3) {
                        fullnameError = "Invalid Full Name"
                        errorMsg = true
                    }
                    if (profileData?.dob?.isEmpty() == true) {
                        // Only a non-null empty DOB is flagged; a null DOB passes this check.
                        // Address, city and the first email check work the same way.
                        doberror = "Invalid DOB"
                        errorMsg = true
                    }
                    if (profileData?.fullAddress?.address?.isEmpty() == true) {
                        billingaddresserror = "Invalid Billing Address"
                        errorMsg = true
                    }
                    if (profileData?.fullAddress?.pincode?.isEmpty() == true) {
                        // Empty pin codes fail here; otherwise a null pin code counts as length 0
                        // and a value such as "56001" (length 5) fails the next check.
                        pincodeerror = "Invalid Pin code"
                        errorMsg = true
                    } else if ((profileData?.fullAddress?.pincode?.length ?: 0) < 6) {
                        pincodeerror = "Invalid Pin code"
                        errorMsg = true
                    }
                    if (profileData?.fullAddress?.city?.isEmpty() == true) {
                        cityerror = "Invalid City"
                        errorMsg = true
                    }
                    if (profileData?.email?.isEmpty() == true) {
                        emailiderror = "Invalid Email id"
                        errorMsg = true
                    } else if (profileData?.email?.let { !isValidEmail(it) } == true) {
                        // A non-null email that isValidEmail rejects fails here; a null email
                        // skips both email checks.
                        emailiderror = "Invalid Email id"
                        errorMsg = true
                    }
                    if (!errorMsg) {
                        // isLoading switches the button to the spinner until updateAddress invokes
                        // its callback.
                        isLoading = true
                        // The callback clears isLoading and forwards the message to
                        // hideAddressView, which is how the caller learns that submission
                        // finished.
                        profileViewModel.updateAddress(profileData) { message ->
                            isLoading = false
                            if (profileData != null) {
                                hideAddressView(message)
                            }
                        }
                    } else {
                        // Shown once for any number of failed fields, alongside the per-field
                        // messages.
                        Toast.makeText(
                            context,
                            "Please Provide the necessary details",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                },
                modifier = Modifier
                    .width(120.dp)
                    .height(30.dp)
                    .onFocusChanged { isFocusConfirm = it.isFocused }
                    .border(
                        BorderStroke(
                            1.dp,
                            if (!isFocusConfirm) Color(0xFF5A5A5A) else Color.Transparent
                        ),
                        RoundedCornerShape(25.dp)
                    )
                    .clip(RoundedCornerShape(25.dp))
                    .focusable(enabled = false)
                    .background(if (isFocusConfirm) Color(0xFF28B028) else Color.Transparent),
                colors = colors,
                contentPadding = PaddingValues(0.dp),
            ) {
                // Spinner and label share the button's 120 by 30 dp area so the button keeps its
                // size while loading.
                if (isLoading) {
                    Column(
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(15.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    }
                } else {
                    Text(
                        "Continue",
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        color = if (!isFocusConfirm) Color(0xFF28B028) else Color.Black,
                        fontSize = 8.sp
                    )
                }
            }
        }

    }
}

// Getters and setters over the MutableState holders remembered by the address component.

private fun addressComponentLambda10(state: MutableState<Boolean>): Boolean {
    // Returns the current value of the given state; the helpers below follow the same read or
    // write pattern for Boolean, String and dropdown parameter states.
    return state.value
}

/**
 * The only setter here declared internal rather than private, so other files in the module can
 * call it.
 */
internal fun addressComponentLambda11(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun addressComponentLambda13(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda14(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda16(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda17(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda19(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda20(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda22(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda23(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda25(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda26(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda28(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda29(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda3(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun addressComponentLambda31(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda32(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda34(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda35(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda36(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun addressComponentLambda37(state: MutableState<String>): String {
    return state.value
}

/**
 * Reader for the gender dropdown parameter state held by the address component.
 */
private fun addressComponentLambda39(state: MutableState<DropDownMenuParameter>): DropDownMenuParameter {
    return state.value
}

private fun addressComponentLambda4(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun addressComponentLambda40(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun addressComponentLambda41(state: MutableState<String>): String {
    return state.value
}

/**
 * Reader for the state dropdown parameter state held by the address component.
 */
private fun addressComponentLambda43(state: MutableState<StateDropDownMenuParameter>): StateDropDownMenuParameter {
    return state.value
}

private fun addressComponentLambda6(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun addressComponentLambda7(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/*
 * The verifyOtp screen with its OTP entry, resend and verify controls, and the
 * email and mobile verification effects that run while it is shown.
 */

@Composable
fun verifyOtp(onBack: () -> Unit, isShowMobileContent:Boolean, email: String, emailOtpVerified: () -> Unit) {
    // Both view models come from hiltViewModel and are scoped to the nearest ViewModelStoreOwner,
    // so the send and verify results outlive recomposition.
    val emailVerificationViewModel: EmailVerificationViewModel = hiltViewModel()
    val mobileVerificationViewModel: MobileVerificationViewModel = hiltViewModel()
    // Each screen flow exposes two LiveData streams: one for the result of sending an OTP and one
    // for the result of checking it.
    val verifyOtpEmail = emailVerificationViewModel.verifyEmailOtp
    val otpResponse = emailVerificationViewModel.emailOtpResponse
    val responseMobileOtp = mobileVerificationViewModel.mobileOtpResponse
    val verifymobileOTP = mobileVerificationViewModel.verifyphnoOtp

    // observeAsState turns each LiveData into Compose state, so every new value recomposes this
    // screen and restarts the LaunchedEffect keyed on it.
    val OtpResponse = otpResponse.observeAsState()
    val verifyOTPState = verifyOtpEmail.observeAsState()
    // Despite its name, this holds the mobile send-OTP response, while verifyphnoOtpState below
    // holds the mobile verification result.
    val verifymobileOTPState = responseMobileOtp.observeAsState()
    val verifyphnoOtpState = verifymobileOTP.observeAsState()

    // Driven by the two verify effects: Loading sets it, Error and Success clear it, and the
    // Verify button shows a spinner while it is true.
    var isLoading by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // These requesters link the OTP field, Resend and Verify for D-pad moves and for the
    // programmatic focus requests below.
    val otpFocusRequester = FocusRequester()
    val okBtnFocusRequester = FocusRequester()
    val resendFocusRequester = FocusRequester()
    var resendButtonFocused by remember { mutableStateOf(false) }
    // Becomes true exactly when the OTP field holds 6 characters, and it controls both the Verify
    // button's enabled state and its colours.
    var verifyOtpButtonEnabled by remember { mutableStateOf(false) }
    var verifyOtpButtonFocused by remember { mutableStateOf(false) }
    var otpViewFocused by remember { mutableStateOf(false) }
    // Shown under the OTP field in red when it holds text.
    val otpErrorMessage = remember { mutableStateOf("") }

    var enterOtp by remember { mutableStateOf("") }
    // Starts at 0, so the first countdown run enables Resend after one second; setting it to 60
    // starts a new countdown.
    var timeLeft by rememberSaveable { mutableIntStateOf(0) }
    var isResendEnabled by remember { mutableStateOf(false) }

    // An empty handler consumes system Back here, so leaving the screen happens only through the
    // onBack calls in the controls' key handlers.
    BackHandler { }

    // Counts down one second per launch; each change of timeLeft restarts the effect
    LaunchedEffect(timeLeft) {
        // Trace after a Resend tap: timeLeft goes 60, 59 and so on down to 0 at one step per
        // second, and one second after reaching 0 Resend is enabled again, about 61 seconds in
        // total.
        delay(1000L)
        if (timeLeft > 0) {
            timeLeft--
        } else if (!isResendEnabled) {
            isResendEnabled = true
        }
    }


    // Fill colour: green when enabled and focused, the disabled-focus colour when disabled and
    // focused, and transparent whenever unfocused.
    val verifyOtpButtonColor = when {
        verifyOtpButtonEnabled && verifyOtpButtonFocused -> colorResource(R.color.compose_button_green)
        !verifyOtpButtonEnabled && verifyOtpButtonFocused -> colorResource(R.color.button_background_disabled_focussed)
        else -> Color.Transparent
    }

    // Text colour covers all four enabled and focused combinations, so the label changes even when
    // the fill stays transparent.
    val verifyOtpButtonTextColor = when {
        verifyOtpButtonEnabled && verifyOtpButtonFocused -> colorResource(R.color.compose_button_text_dark)
        verifyOtpButtonEnabled && !verifyOtpButtonFocused -> colorResource(R.color.compose_button_text_light)
        !verifyOtpButtonEnabled && verifyOtpButtonFocused -> colorResource(R.color.button_content_disabled_focussed)
        else -> colorResource(R.color.button_content_disabled_unfocussed)
    }

    // The white 2 dp outline appears only while the OTP box or its child field has focus.
    val otpLineColor = when (otpViewFocused) {
        true -> {
            BorderStroke(2.dp, Color.White)
        }

        else -> {
            BorderStroke(0.dp, Color.Transparent)
        }
    }

    // Border: hidden while focused, since the fill then marks focus, grey when enabled, and the
    // disabled border colour otherwise.
    val verifyOtpBtnColor = BorderStroke(
        1.dp,
        when {
            verifyOtpButtonFocused -> {
                Color.Transparent
            }

            verifyOtpButtonEnabled -> {
                Color(0xFFA1A1A1)
            }

            else -> {
                colorResource(R.color.button_border_disabled)
            }
        },
    )

    // Resend uses the same colour rules as Verify, keyed on isResendEnabled instead of
    // verifyOtpButtonEnabled.
    val resendButtonColor = when {
        isResendEnabled && resendButtonFocused -> colorResource(R.color.compose_button_green)
        !isResendEnabled && resendButtonFocused -> colorResource(R.color.button_background_disabled_focussed)
        else -> Color.Transparent
    }
    val resendButtonTextColor = when {
        isResendEnabled && resendButtonFocused -> colorResource(R.color.compose_button_text_dark)
        isResendEnabled && !resendButtonFocused -> colorResource(R.color.compose_button_text_light)
        !isResendEnabled && resendButtonFocused -> colorResource(R.color.button_content_disabled_focussed)
        else -> colorResource(R.color.button_content_disabled_unfocussed)
    }

    val  resendBtnColor = BorderStroke(
        1.dp,
        when {
            resendButtonFocused -> {
                Color.Transparent
            }

            isResendEnabled -> {
                Color(0xFFA1A1A1)
            }

            else -> {
                colorResource(R.color.button_border_disabled)
            }
        },
    )

    // Reacts to the email send-OTP result: it shows the server's detail as a toast on error or
    // success, or a default text when detail is null.
    LaunchedEffect(key1 = OtpResponse.value) {
        when (OtpResponse.value) {
            is ApiResult.Error -> {
                val errorMessage = OtpResponse.value as ApiResult.Error
                val errormsg = errorMessage.data?.detail ?: "Something went wrong."
                Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show()
            }

            is ApiResult.Loading -> {
                // Show loading indicator if needed
            }

            is ApiResult.Success -> {
                val successMessage = (OtpResponse.value as ApiResult.Success).data?.detail ?: "OTP sent successfully."
                Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }

    // Reacts to the email verification result; besides the toasts, this effect and the mobile one
    // are the only places that change isLoading.
    LaunchedEffect(key1 = verifyOTPState.value) {
        when (verifyOTPState.value) {
            is ApiResult.Error -> {
                try {
                    isLoading = false
                    // When responseCode is null nothing is shown, and the spinner is simply
                    // cleared.
                    val code = (verifyOTPState.value as ApiResult.Error)?.responseCode
                    if (code != null) {
                        // stripApiErrorPrefix(code) turns the error message into text that is then
                        // parsed as a JSON object whose "detail" string is shown.
                        val jsonObject = verifyOTPState.value?.message?.let { it1 ->
                            it1.stripApiErrorPrefix(code)
                        }
                        val detailsObject = jsonObject?.let { JSONObject(it) }
                        val detailValue = detailsObject!!.getString("detail")
                        Toast.makeText(context, detailValue, Toast.LENGTH_SHORT).show()
                    }
                }catch (e:Exception){
                    // Any failure while parsing, such as a null message, text that is not JSON or
                    // a missing "detail" key, falls back to this generic toast.
                    var message = "Something went wrong, try after some time"
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }

            is ApiResult.Loading -> {
                // Loading from the verification stream alone drives the spinner; the send streams
                // do not touch isLoading.
                isLoading = true
            }

            is ApiResult.Success -> {
                Log.d("TAG", "EmailOtpVerificationScreen: ${(verifyOTPState.value as ApiResult.Success).data}")
                // Any success clears isLoading; only a result with status true and email_verified
                // stores MAIL_VERIFIED and calls emailOtpVerified.
                isLoading = false
                val detailsData = (verifyOTPState.value as ApiResult.Success).data
                if (detailsData?.status == true){
                    if (detailsData.email_verified){
                        val sharedPreference = MyPreferenceManager.getInstance(context)!!
                        sharedPreference.putBoolean("MAIL_VERIFIED",true)
                        emailOtpVerified()
                    }
                }
            }

            else -> {}
        }
    }

    // Same handling as the email send result, for the mobile send-OTP response.
    LaunchedEffect(key1 = verifymobileOTPState.value) {
        when (verifymobileOTPState.value) {
            is ApiResult.Error -> {
                val errorMessage = verifymobileOTPState.value as ApiResult.Error
                val errormsg = errorMessage.data?.detail ?: "Something went wrong."
                Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show()
            }

            is ApiResult.Loading -> {
                // Show loading indicator if needed
            }

            is ApiResult.Success -> {
                val successMessage = (verifymobileOTPState.value as ApiResult.Success).data?.detail ?: "Something went wrong."
                Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }

    // Mobile verification result, handled like the email one on error and loading.
    LaunchedEffect(key1 = verifyphnoOtpState.value) {
        when (verifyphnoOtpState.value) {
            is ApiResult.Error -> {
                try {
                    isLoading = false
                    val code = (verifyphnoOtpState.value as ApiResult.Error)?.responseCode
                    if (code != null) {
                        val jsonObject = verifyphnoOtpState.value?.message?.let { it1 ->
                            it1.stripApiErrorPrefix(code)
                        }
                        val detailsObject = jsonObject?.let { JSONObject(it) }
                        val detailValue = detailsObject!!.getString("detail")
                        Toast.makeText(context, detailValue, Toast.LENGTH_SHORT).show()
                    }
                }catch (e:Exception){
                    var message = "Something went wrong, try after some time"
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }

            is ApiResult.Loading -> {
                isLoading = true
            }

            is ApiResult.Success -> {
                isLoading = false
                Log.d("TAG", "EmailOtpVerificationScreen: ${(verifyphnoOtpState.value as ApiResult.Success).data}")
                val detailsData = (verifyphnoOtpState.value as ApiResult.Success).data
                // Success requires both status true and mobile_verified; only then is
                // MOBILE_VERIFIED stored and emailOtpVerified called, the same callback used by
                // the email flow.
                if (detailsData?.status == true && detailsData.mobile_verified){
                    val sharedPreference = MyPreferenceManager.getInstance(context)!!
                    sharedPreference.putBoolean("MOBILE_VERIFIED",true)
                    emailOtpVerified()
                }else {
                    // Any other success shows the server's detail, or an empty toast when detail
                    // is null.
                    Toast.makeText(context, detailsData?.detail ?: "", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {}
        }
    }

    // Keyed on the flag, so focus jumps to Verify only when the sixth digit turns it from false to
    // true, not on later recompositions.
    LaunchedEffect(verifyOtpButtonEnabled) {
        if (verifyOtpButtonEnabled) {
            okBtnFocusRequester.requestFocus()
        }
    }

    // Fixed dark panel sized through toDp, with the content column centred at the top.
    Box(
        modifier = Modifier
            .width(896.toDp())
            .height(628.toDp())
            .then(
                Modifier
                    .background(
                        Color(0xFF141414), RoundedCornerShape(16.dp)
                    )
            ),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .padding(
                    start = 44.dp,
                    end = 44.dp
                )
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(32.dp))


            Row(
                modifier = Modifier
                    .width(300.dp)
                    .height(32.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Log.d("EditProfileActivity", "verifyOtp:Image recompile ")
                Image(
                    painter = painterResource(id = R.drawable.ic_light),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )

                Spacer(modifier = Modifier.width(6.dp))

                androidx.tv.material3.Text(
                    text = if (isShowMobileContent) "Please enter the 6-digit One-Time Password (OTP) that has been sent to \u2028the Mobile Number you provided " + email
                    else "Please enter the 6-digit One-Time Password (OTP) that has been sent to \u2028the email address you provided " + email,
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiolightfont
                )
            }
            Spacer(modifier = Modifier.height(40.dp))

            androidx.tv.material3.Text(
                text = "Enter OTP",
                color = Color(0xC7FFFFFF),
                fontSize = 16.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(16.dp))
            // onFocusChanged on this wrapper also sees hasFocus, so the outline shows while the
            // inner OtpTextField is focused.
            Column(
                modifier = Modifier
                    .onFocusChanged {
                        otpViewFocused = it.isFocused || it.hasFocus
                    }
                    .border(
                        otpLineColor, shape = RoundedCornerShape(10.dp)
                    )

                    .clip(shape = RoundedCornerShape(10.dp))
                    .background(Color(0xFF2B2B2B))
                    .width(264.dp)
                    .height(38.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {

                // Each change stores the text and enables Verify only at exactly 6 characters; for
                // example, deleting one digit from a full code disables it again.
                OtpTextField(
                    Modifier
                        .fillMaxWidth()
                        .onKeyEvent {
                            // Returning false leaves the key event unconsumed after onBack runs,
                            // so it keeps propagating.
                            if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                                onBack()
                            }
                            false
                        }
                        .focusRequester(
                            otpFocusRequester
                        )
                        .focusProperties {
                            // Pressing down from the OTP field moves to Resend rather than to
                            // whatever lies below it geometrically.
                            this.down = resendFocusRequester
                        }
                        .width(264.dp),
                    value = enterOtp,
                    onValueChange = { otp, isFilled ->
                        Log.d("TAG", "EmailOtpVerificationScreen: ${otp.length}")
                        Log.d(
                            "TAG",
                            "EmailOtpVerificationScreen: $isFilled"
                        )
                        enterOtp = otp
                        if (otp.length == 6) {
                            verifyOtpButtonEnabled = true
                        } else {
                            verifyOtpButtonEnabled = false
                        }
                    },
                )


                if (otpErrorMessage.value.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = otpErrorMessage.value,
                        color = Color(0xFFEF0000),
                        fontSize = 7.sp,
                        modifier = Modifier
                            .width(480.dp),
                        textAlign = TextAlign.Start
                    )
                }
            }


            Spacer(modifier = Modifier.height(16.dp))
            //resend button
            if (timeLeft > 0) {
                val minutes = "00"
                val seconds = DecimalFormat("00").format(timeLeft)
                androidx.tv.material3.Text(
                    text = "Retry in: $minutes:$seconds",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiolightfont
                )
            } else {
                androidx.tv.material3.Text(
                    text = "Didn\u2019t receive OTP?",
                    style = TextStyle(
                        color = Color(0xC7FFFFFF),
                        fontSize = 9.sp,
                        fontFamily = jiolightfont,
                        textAlign = TextAlign.Center
                    )
                )
            }
            // Resend does nothing while disabled; when enabled it restarts the 60-second
            // countdown, asks for a new OTP by phone or email, and disables itself.
            Button(
                onClick = {
                    if (isResendEnabled) {
                        if (timeLeft == 0) {
                            timeLeft = 60 //1 min = 60 second
                        }
                        // Which request is sent depends on isShowMobileContent; the same email
                        // argument is sent as "phone" or "email".
                        if (isShowMobileContent){
                            val phoneObj = JsonObject()
                            phoneObj.addProperty("phone",email)
                            mobileVerificationViewModel.getMobileOtp(phoneObj)
                        }else {
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("email",email)
                            emailVerificationViewModel.getEmailOtp(jsonObject)
                        }
                        // Set false after the request so the countdown effect re-enables it only
                        // when timeLeft has run back down to 0.
                        isResendEnabled = false

                    }

                },
                modifier = Modifier
                    .onKeyEvent {
                        if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                            onBack()
                        }
                        false
                    }
                    .focusRequester(resendFocusRequester)
                    .focusProperties {
                        // Up returns to the OTP field and down goes to Verify, completing the
                        // vertical focus chain.
                        this.up = otpFocusRequester
                        this.down = okBtnFocusRequester
                    }
                    .onFocusChanged {
                        resendButtonFocused = it.isFocused || it.hasFocus
                    }
                    .focusable(enabled = false)
                    .padding(top = 8.dp)
                    .width(95.dp)
                    .height(28.dp),
                shape = RoundedCornerShape(
                    50.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = resendButtonColor,
                    contentColor = resendButtonTextColor
                ),
                border = resendBtnColor,
                contentPadding = PaddingValues(
                    0.dp
                )
            ) {


                Text(
                    "Resend"
                )

            }

            // Verify builds a JSON body with the identifier and the OTP as a number and calls the
            // matching verify method; progress and results come back through the effects above.
            Button(
                onClick = {
                    if (verifyOtpButtonEnabled) {
                        val jsonObject = JsonObject()
                        if (isShowMobileContent){
                            jsonObject.addProperty("phone",email)
                            // parseInt needs digits only, and the OTP is sent as a number, so
                            // leading zeros are lost: "012345" is sent as 12345.
                            jsonObject.addProperty("otp",Integer.parseInt(enterOtp))
                            mobileVerificationViewModel.verifyMobileOtp(jsonObject)
                        }else{
                            jsonObject.addProperty("email",email)
                            jsonObject.addProperty("otp",Integer.parseInt(enterOtp))
                            emailVerificationViewModel.verifyEmailOtp(jsonObject)
                        }



                    }
                },
                modifier = Modifier
                    .onKeyEvent {
                        if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                            onBack()
                        }
                        false
                    }
                    .focusable(enabled = false)
                    .onFocusChanged {
                        // Focus state feeds the colour and border selections computed at the top
                        // of this function.
                        verifyOtpButtonFocused = it.hasFocus || it.isFocused
                    }
                    .focusRequester(okBtnFocusRequester)
                    .padding(top = 32.dp)
                    .width(183.dp)
                    .height(28.dp),
                enabled = verifyOtpButtonEnabled,
                shape = RoundedCornerShape(
                    50.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = verifyOtpButtonColor,
                    contentColor = verifyOtpButtonTextColor
                ),
                border = verifyOtpBtnColor,
                contentPadding = PaddingValues(
                    0.dp
                )
            ) {
                // isLoading is true from a verify Loading result until its Error or Success
                // arrives.
                if (isLoading) {
                   Column(modifier= Modifier
                       .width(120.dp).height(30.dp),
                       verticalArrangement = Arrangement.Center,
                       horizontalAlignment = Alignment.CenterHorizontally)
                   {
                       CircularProgressIndicator(modifier = Modifier.size(15.dp), color = Color.White, strokeWidth = 2.dp)
                   }
                } else{
                    Text(
                        "Verify",
                        color = if (verifyOtpButtonEnabled) Color.White else Color.Gray,
                        fontSize = 8.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Center
                    )
                }

            }

        }

        // Placed after the content so it runs once after the first composition, when
        // otpFocusRequester is attached, putting initial focus on the OTP field.
        LaunchedEffect(Unit) {
            otpFocusRequester.requestFocus()
        }
    }
}
