/*
 * Renders the new-password step of a reset flow: it collects a password and its confirmation and
 * submits them together with the phone number and OTP passed in as arguments. Field callbacks
 * write into remembered state, and two derived states decide whether the Continue button is
 * enabled and which of three colour sets it uses. When both entries pass Common.isValidPassword, a
 * press sends a JSON body through OtpLoginViewModel.forgotPasswordChange. The screen then reacts
 * to the view model's mForgetPasswordOTP LiveData: success navigates to the login main screen, and
 * an error fills a red message line.
 */
package com.galsavik.jiogamestv.compose.login.views

import android.util.Log
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.JsonObject
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.login.errorHandler
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.Common

@Composable
fun ResetPasswordScreen(navController: NavHostController,phonenum:String,otp:String) {
    // hiltViewModel resolves the view model from the current ViewModelStoreOwner, so the request
    // and its observed result live in the same instance.
    val model: OtpLoginViewModel =
        hiltViewModel()
    // observeAsState starts from the LiveData's current value, which is null until something is
    // posted, and recomposes on every later emission.
    val forgetPassword = model.mForgetPasswordOTP.observeAsState()
    val focusRequester = remember { FocusRequester() }
    val isUserNameError = remember { mutableStateOf("") }
    val isPasswordError = remember { mutableStateOf("") }
    val isConfirmPasswordText = remember { mutableStateOf("") }
    val isPasswordText = remember { mutableStateOf("") }
    // Written only by the button's onFocusChanged, so it tracks whether the Continue button itself
    // holds focus, not the text fields.
    val isLoginFocused = remember { mutableStateOf(false) }
    val isfailedRes = remember { mutableStateOf("") }
    // True only when the password is non-empty and exactly equals the confirmation; "Abc@1234"
    // with "Abc@1234" gives true, while "Abc@1234" with "Abc@123" or with "" gives false.
    val isLoginFilled = remember {
        derivedStateOf {
            isPasswordText.value.isNotEmpty()  && isPasswordText.value == isConfirmPasswordText.value
        }
    }
    // This does not check that the two entries match. The colour choices below test isLoginFilled
    // first, so this value only matters once the entries already match.
    val isFieldFilled = remember {
        derivedStateOf {
            isConfirmPasswordText.value.isNotEmpty() && isPasswordText.value.isNotEmpty() && isLoginFocused.value
        }
    }
    // Each of the style blocks checks isLoginFilled first, so mismatched entries get the faded
    // style even while the button has focus. Only a matching pair on a focused button reaches the
    // second branch.
    val signInButtonColor = when {
        !isLoginFilled.value -> Color(0xFFFA151515).copy(alpha = 0.3f) // Inactive
        isFieldFilled.value -> Color(0xFF28B028) // Enabled and focused
        else -> Color(0xFFFA151515) // Enabled but not focused
    }

    val signInTextColor = when {
        !isLoginFilled.value -> Color.Gray.copy(alpha = 0.3f) // Inactive
        isFieldFilled.value -> Color.White // Enabled and focused
        else -> Color.Gray // Enabled but not focused
    }

    val signInBorderColor = when {
        !isLoginFilled.value -> Color(0xFFFF06371F).copy(alpha = 0.3f) // Inactive
        isFieldFilled.value -> Color.White // Enabled and focused
        else -> Color(0xFF5ACD94) // Enabled but not focused
    }

    // When the button is focused and filled, the border drops to zero width. The background colour
    // then provides the highlight instead.
    val borderStroke = when {
        !isLoginFilled.value -> BorderStroke(1.dp, Color.Gray.copy(alpha = 0.3f)) // Inactive
        isFieldFilled.value -> BorderStroke(0.dp, Color.Transparent) // Enabled and focused
        else -> BorderStroke(1.dp, Color.Gray) // Enabled but not focused
    }

    // Keyed on the observed result, so the effect restarts whenever a new value arrives. When the
    // result is null or any other state, the else branch does nothing.
    LaunchedEffect(key1 = forgetPassword.value) {
        Log.d("TAG", "LoginWithPhoneNum: ${forgetPassword.value}")
        when (forgetPassword.value) {
            is ApiResult.Success -> {
                // popUpTo with inclusive removes this reset entry and anything above it from the
                // back stack, so pressing Back from the login screen does not reopen the reset
                // form.
                navController.navigate(Screens.LoginMainScreen.route) {
                    popUpTo(Screens.ResetPasswordScreen.route) {
                        inclusive = true
                    }
                }
            }

            is ApiResult.Error -> {
                // The error text is only set when both message and responseCode are non-null.
                // Otherwise isfailedRes keeps whatever it held before.
                forgetPassword.value?.message?.let { res ->
                    forgetPassword.value?.responseCode?.let { code ->
                        isfailedRes.value = errorHandler(res, res, code.toInt())
                    }
                }

            }
            else -> {}
        }
    }

    // Runs once on first composition and puts focus in the first password field, which is the
    // field that receives focusRequester.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

        // The form is passed as the renderView slot, and the heading and subtitle strings are
        // handed to the shared login background.
        LoginBackground(
            renderView = {
                Column(
                    modifier = Modifier.padding(start = 44.dp, top = 211.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Every keystroke replaces isPasswordText, which recomputes both derived
                    // states and the button styling.
                    CustomEditTextField(
                        modifier = Modifier.padding(4.dp),
                        hintText = "Enter new password",
                        lable = "Password",
                        errorMsg = isUserNameError.value,
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Text,
                        focusRequester = focusRequester,
                        textChangedCallback = { data ->
                            isPasswordText.value = data
                        },
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // This field gets no FocusRequester, so it can only receive focus through
                    // normal focus movement from the first field.
                    CustomEditTextField(
                        modifier = Modifier.padding(4.dp),
                        hintText = "Enter new password",
                        lable = "Confirm Password",
                        errorMsg = isPasswordError.value,
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Text,
                        textChangedCallback = { data ->
                            isConfirmPasswordText.value = data
                        },
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // This text only describes the rules. The actual check is
                    // Common.isValidPassword in the button's onClick.
                    Text(
                        text = "Password must contain the following:\n" +
                                "At least one lowercase,\n" +
                                "one uppercase letter,\n" +
                                "At least one number, \n" +
                                "one special character & Minimum of 8 characters.",
                        color = Color.White,
                        fontSize = 8.sp,
                        fontFamily = jiolightfont,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // The red error line and its spacer are composed only while an error message
                    // is present.
                    if (isfailedRes.value.isNotEmpty()) {
                        Text(
                            text = isfailedRes.value,
                            color = Color.Red,
                            fontSize = 8.sp,
                            fontFamily = jiolightfont,
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                    // If either entry fails isValidPassword, the press does nothing and no message
                    // is shown. Because the button is only enabled when both entries are equal,
                    // both calls check the same string.
                    Button(
                        onClick = {
                            if(Common.isValidPassword(isPasswordText.value.toString())&&Common.isValidPassword(isConfirmPasswordText.value.toString())) {
                                // The request body carries three keys: phone, otp and password.
                                // The confirmation value is not sent.
                                val params = JsonObject().apply {
                                    addProperty("phone", phonenum)
                                    addProperty("otp", otp)
                                    addProperty("password", isPasswordText.value)
                                }
                                // The outcome arrives asynchronously through mForgetPasswordOTP
                                // and is handled by the LaunchedEffect above.
                                model.forgotPasswordChange(params)
                            }

                        },
                        Modifier
                            .onFocusChanged {
                                // This feeds isFieldFilled, which switches the button to its
                                // focused colours.
                                isLoginFocused.value = it.isFocused
                            }
                            .width(193.dp)
                            .height(28.dp),
                        enabled = isLoginFilled.value,
                        shape = RoundedCornerShape(50.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = signInButtonColor,
                            contentColor = signInTextColor
                        ),
                        border = borderStroke,
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The label colour comes from signInBorderColor rather than
                        // signInTextColor. It is white when the button is focused, light green
                        // when it is enabled but unfocused, and faded when it is inactive.
                        Text(
                            text = "Continue",
                            color = signInBorderColor,
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            },
            title = "Experience the living \nroom gaming!",
            subTitle = "Play Games, Watch Live Streams, Participate in Tournaments \nto Win Exciting Prizes",
        )



}
