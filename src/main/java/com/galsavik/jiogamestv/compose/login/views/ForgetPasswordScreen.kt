/*
 * Shows a forgot-password form with a mobile number field, a Continue button and a Back button,
 * all placed inside LoginBackground and driven by focus. When the number reaches ten characters,
 * focus moves to Continue. Pressing Continue with a number that isValidPhoneNumber accepts sends a
 * JSON body to OtpLoginViewModel.validateMobileForget. The view model's mForgetPasswordOTP
 * LiveData is observed: a Success navigates to VerifyOtpScreen, and an Error fills faildText,
 * which appears in red under the field. Button colors and borders are worked out again on every
 * recomposition from two focus flags and the current number length.
 */
package com.galsavik.jiogamestv.compose.login.views

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.common.isValidPhoneNumber
import com.galsavik.jiogamestv.compose.login.errorHandler
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel

@Composable
fun ForgetPasswordScreen(navController: NavHostController){

    // hiltViewModel scopes the view model to the current navigation entry, so mForgetPasswordOTP
    // may already hold a result when this screen composes.
    val mOtpLoginViewModel:OtpLoginViewModel= hiltViewModel()
    val mForgetPasswordOtp = mOtpLoginViewModel.mForgetPasswordOTP.observeAsState()
    // The three requesters are destructured in order (field, Continue, Back); the LaunchedEffect
    // blocks and focusProperties below use them to steer focus.
    val (mobileNumRef, continueButtonRef,backButtonRef) = remember { FocusRequester.createRefs() }
    val mobileNumText = remember { mutableStateOf("") }
    val faildText = remember { mutableStateOf("") }
    // This flag guards navigation: it is set only when Continue sends a request, so an old Success
    // already in the LiveData does not navigate on first composition.
    val isOtpRequested = remember { mutableStateOf(false) }
    val isContinueButtonFocused = remember { mutableStateOf(false) }
    val isBackButtonFocused = remember { mutableStateOf(false) }

    val continueButtonContentColor = if (isContinueButtonFocused.value) Color.White else Color.Gray
    val continueButtonBorder = if (isContinueButtonFocused.value) BorderStroke(0.dp, Color.Transparent) else BorderStroke(1.dp, Color.Gray)
    val getOtpTextColor = when {
        // Until the text is exactly ten characters, the Continue label is dimmed to 30% alpha
        // whatever the focus state; 9 or 11 characters both count as incomplete.
        mobileNumText.value.length != 10 -> Color(0xFF805ACD94).copy(alpha = 0.3f)
        isContinueButtonFocused.value -> Color.White
        else -> Color(0xFF5ACD94)
    }
    // For an incomplete number the border is a half-transparent gray, matching the disabled
    // button; otherwise it falls back to the focus-based border.
    val continueButtonBackgroundColor = if (mobileNumText.value.length != 10) BorderStroke(1.dp, Color.Gray.copy(alpha = 0.5f)) else continueButtonBorder

    val backButtonContentColor = if (isBackButtonFocused.value) Color.White else Color.Gray
    val backButtonBorder = if (isBackButtonFocused.value) BorderStroke(0.dp, Color.Transparent) else BorderStroke(1.dp, Color.Gray)
    val backButtonTextColor = when {
        isBackButtonFocused.value -> Color.White
        else -> Color(0xFF5ACD94)
    }

    // The effect is keyed on the observed value, so it restarts each time the LiveData emits a
    // different result.
    LaunchedEffect(mForgetPasswordOtp.value) {
        Log.d("TAG", "LoginWithPhoneNum: "+mForgetPasswordOtp.value)
        when (val response = mForgetPasswordOtp.value) {
            is ApiResult.Success -> {
                if (isOtpRequested.value) {
                    // The flag is cleared before navigating so that a later restart with the same
                    // Success does not navigate a second time.
                    isOtpRequested.value = false
                    // Passes the typed number on to the OTP screen along with an empty string and
                    // true.
                    navController.navigate(Screens.VerifyOtpScreen.extraData(mobileNumText.value,"", true))
                }
            }
            is ApiResult.Error -> {
                // An Error missing either its message or its code leaves faildText as it was,
                // including any earlier error text.
                if (response.message != null && response.responseCode != null) {
                    faildText.value = errorHandler(
                        response.message,
                        response.message,
                        response.responseCode.toInt()
                    )
                }
            }

            else -> {}
        }
    }

    LaunchedEffect(Unit) {

        // Runs once when the screen enters composition, putting initial focus on the number field.
        mobileNumRef.requestFocus()

    }

    // Keyed on the length, so focus jumps to Continue right when the tenth character is typed;
    // deleting back to nine does not move focus back to the field.
    LaunchedEffect(mobileNumText.value.length){
        if (mobileNumText.value.length == 10){
            continueButtonRef.requestFocus()
        }
    }

    LaunchedEffect(isContinueButtonFocused.value){

        // Continue is disabled unless there are ten characters, so if focus lands on it anyway it
        // is passed on to Back.
        if (isContinueButtonFocused.value && mobileNumText.value.length != 10){
            backButtonRef.requestFocus()
        }

    }

    // Passes the form as renderView, plus the heading "Forgot Password" and an empty string.
    LoginBackground(renderView = {

        Column(
            modifier = Modifier.padding(44.dp, 211.dp, 0.dp,0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The only field change handled here is the value lambda, which stores each edit in
            // mobileNumText and so drives every length check above.
            CustomEditTextField(
                Modifier.padding(4.dp),
                "",
                "Enter Mobile No.",
                "Enter Mobile No.",
                "",
                ImeAction.Next,
                KeyboardType.Phone,
                mobileNumRef,
                { value -> mobileNumText.value = value },
                )
            if (faildText.value.isNotEmpty()) {
                Text(
                    text = faildText.value,
                    color = Color.Red,
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Button(
                onClick = {
                    Log.d("TAG", "LoginWithMobileNum: ")

                    if (mobileNumText.value.isNotEmpty() && isValidPhoneNumber(mobileNumText.value)) {
                        // The request body is a single property, e.g. {"phone":"9876543210"};
                        // isOtpRequested is set before the call so that the matching Success is
                        // allowed to navigate.
                        var mpin = JsonObject()
                        mpin.addProperty("phone", mobileNumText.value)
                        isOtpRequested.value = true
                        mOtpLoginViewModel.validateMobileForget(mpin)
                    }
                },
                modifier = Modifier
                    .focusRequester(continueButtonRef)
                    .onFocusChanged { isContinueButtonFocused.value = it.isFocused }
                    .width(193.dp)
                    .height(28.dp),
                enabled = mobileNumText.value.length == 10,
                shape = RoundedCornerShape(50.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isContinueButtonFocused.value) Color(0xFF28B028) else Color(
                        0xFFFA151515
                    ), contentColor = continueButtonContentColor
                ),
                border = continueButtonBackgroundColor,
                content = {
                    Text(
                        text = "Continue",
                        color = getOtpTextColor,
                        fontSize = 9.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Center,
                    )
                },
                contentPadding = PaddingValues(0.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Back only pops the navigation stack and never looks at the typed number.
            Button(
                onClick = {
                    navController.popBackStack()
                },
                modifier = Modifier
                    .focusRequester(backButtonRef)
                    .focusProperties {
                        // Moving up from Back reaches Continue only while it is enabled (ten
                        // characters); otherwise it goes straight to the field, skipping the
                        // disabled button.
                        up = if(mobileNumText.value.length == 10) continueButtonRef else mobileNumRef
                    }
                    .onFocusChanged { isBackButtonFocused.value = it.isFocused }
                    .width(193.dp)
                    .height(28.dp),
                shape = RoundedCornerShape(50.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isBackButtonFocused.value) Color(0xFF28B028) else Color(
                        0xFFFA151515
                    ), contentColor = backButtonContentColor
                ),
                border = backButtonBorder,
                content = {
                    Text(
                        text = "Back",
                        color = backButtonTextColor,
                        fontSize = 9.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Center
                    )
                },
                contentPadding = PaddingValues(0.dp)
            )
        }
    }, "Forgot Password", "")

}
