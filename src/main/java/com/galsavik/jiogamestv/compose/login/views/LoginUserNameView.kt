/*
 * Shows a TV login screen that collects a username and password and lets the user log in or go to
 * the forgot-password route. Typed text is held in remembered state, and the Login button turns on
 * only when both fields have at least three characters. Pressing Login builds a JSON body with the
 * encrypted password and passes it to OtpLoginViewModel. The screen then reacts to that view
 * model's mloginResponse LiveData: on success it hands the data to handleResponse and calls
 * showMainActivity, and on error it shows a toast.
 */
package com.galsavik.jiogamestv.compose.login.views

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.errorHandler
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.login.LoginViewModelLocal
import app.common.data.ApiResult
import app.ui.AppUtils

@Composable
fun LoginUserNameView(navController: NavHostController) {
    val loginViewModel: OtpLoginViewModel = hiltViewModel()
    // observeAsState yields null until the LiveData first emits, so the first run of the effect
    // below takes the else branch.
    val loginResponse = loginViewModel.mloginResponse.observeAsState()
    val local: LoginViewModelLocal = hiltViewModel()

    // Destructuring binds the refs by position, so the order of the four names decides which ref
    // each composable gets.
    val (usernameFocusRequester, passwordFocusRequester, ForgetFocusRequester, loginFocusRequester) = remember {
        FocusRequester.createRefs()
    }
    // These two hold the inline error text shown under each field. Here they are only ever set to
    // an empty string.
    val isUsernameError = remember { mutableStateOf("") }
    val isPasswordError = remember { mutableStateOf("") }


    val usernameText = remember { mutableStateOf("") }
    val passwordText = remember { mutableStateOf("") }

    var isFocusedForgetPassword by remember { mutableStateOf(false) }
    var isFocusededLogin by remember { mutableStateOf(false) }
    // derivedStateOf recomputes only when either text changes. Both fields need at least three
    // characters: "ab" with "secret" gives false, and "abc" with "abc" gives true.
    val isFilledFields by remember {
        derivedStateOf {
            usernameText.value.length > 0 && passwordText.value.length > 0 &&
                    usernameText.value.length >= 3 && passwordText.value.length >= 3
        }
    }


    // The highlighted style needs both enabled fields and actual focus. Focus alone on a disabled
    // button keeps the dimmed style.
    val isLoginButtonFocused by remember {
        derivedStateOf { isFilledFields && isFocusededLogin }
    }

    // The button colours, text colour and border below use the same three-way choice. Unfilled
    // fields give dimmed values at 30% alpha, a focused enabled button gives the highlight, and an
    // enabled but unfocused button gives the plain colours.
    val containerColor = if (!isFilledFields) {
        Color(0xFFFA151515).copy(alpha = 0.3f)
    } else if (isLoginButtonFocused) {
        Color(0xFF28B028)
    } else {
        Color(0xFFFA151515)
    }

    val contentColor = if (!isFilledFields) {
        Color.Gray.copy(alpha = 0.3f)
    } else if (isLoginButtonFocused) {
        Color.White
    } else {
        Color.Gray
    }

    val textColor = if (!isFilledFields) {
        Color(0xFF805ACD94).copy(alpha = 0.3f)
    } else if (isLoginButtonFocused) {
        Color.White
    } else {
        Color(0xFF5ACD94)
    }

    val outlineBorder = if (!isFilledFields) {
        BorderStroke(1.dp, Color.Gray.copy(alpha = 0.3f))
    } else if (isLoginButtonFocused) {
        // A zero-width transparent border lets the solid highlight fill the button's edge.
        BorderStroke(0.dp, Color.Transparent)
    } else {
        BorderStroke(1.dp, Color.Gray)
    }



    val falildText = remember { mutableStateOf("") }
    val context = LocalContext.current
    // Keying on the response value restarts this effect each time the LiveData emits a value that
    // is not equal to the previous one. The previous run is cancelled first.
    LaunchedEffect(key1 = loginResponse.value) {
        Log.d("TAG", "LoginWithPhoneNum: " + loginResponse.value.toString())
        when (loginResponse.value) {
            is ApiResult.Success -> {
                Log.d("TAG", "LoginFirstPage: " + loginResponse.value?.data)
                // handleResponse runs before showMainActivity, so anything it does with the
                // response data happens before the next screen is started.
                loginViewModel.handleResponse(loginResponse.value?.data, context)
                showMainActivity(context)
            }

            is ApiResult.Error -> {
                // The toast appears only when the error carries both a message and a response
                // code. If either is null, nothing is shown.
                loginResponse.value?.message?.let { msg ->
                    loginResponse.value?.responseCode?.let {
                        falildText.value =
                            errorHandler(msg, msg, it)
                        // Clearing the field errors leaves the toast as the only visible failure
                        // message.
                        isUsernameError.value = ""
                        isPasswordError.value = ""
                        Toast.makeText(context, falildText.value.toString(), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            else -> {

            }
        }
    }

    val focusManager = LocalFocusManager.current
    // The Unit key runs this effect once, on first composition, so focus starts on the username
    // field. Recomposition does not take focus back.
    LaunchedEffect(key1 = Unit) {
        // Focus on first text field initially
        usernameFocusRequester.requestFocus()
    }
    // The form is passed as the renderView slot, and LoginBackground supplies the title and
    // subtitle around it.
    LoginBackground(
        renderView = {
            Column(modifier = Modifier.padding(start = 44.dp, top = 211.dp)) {
                // The field reports each edit through textChangedCallback. Storing it in
                // usernameText is what drives isFilledFields.
                CustomEditTextField(
                    modifier = Modifier.padding(4.dp),
                    hintText = "Enter Username",
                    lable = "Username",
                    errorMsg = isUsernameError.value,
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Text,
                    focusRequester = usernameFocusRequester,
                    textChangedCallback = {
                        usernameText.value = it
                    }
                )
                Spacer(modifier = Modifier.height(12.dp))
                // This field is given ImeAction.Next and passwordFocusRequester, but no field or
                // button here requests focus on it.
                PasswordEditTextField(
                    modifier = Modifier.padding(4.dp),
                    hintText = "Enter password",
                    lable = "Password",
                    errorMsg = isPasswordError.value,
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Password,
                    focusRequester = passwordFocusRequester,
                    textChangedCallback = {
                        passwordText.value = it
                    }
                )
                Spacer(modifier = Modifier.height(12.dp))
                // onFocusChanged writes isFocusedForgetPassword, which switches the text colour
                // below between green and gray.
                Text(
                    text = "FORGOT PASSWORD",
                    modifier = Modifier
                        .focusRequester(ForgetFocusRequester)
                        .width(193.dp)
                        .onFocusChanged { isFocusedForgetPassword = it.isFocused }
                        .clickable {
                            // Pressing the focused text opens the forgot-password route. The clickable
                            // is focusable on a TV, so D-pad focus reaches it between the password
                            // field and the button.
                            navController.navigate(Screens.ForgetPasswordScreen.route)
                        },
                    color = if (isFocusedForgetPassword) Color(0xFF28B028) else Color.Gray,
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Because enabled is bound to isFilledFields, this handler runs only when both
                // fields have at least three characters. Each press builds a new body and starts a
                // new request. The result comes back through mloginResponse, not through a return
                // value.
                Button(
                    onClick = {
                        // Handle login button click
                        val passwordDataModel = JsonObject()
                        passwordDataModel.addProperty("gamer_name", usernameText.value.toString())
                        passwordDataModel.addProperty(
                            "password",
                            AppUtils.encrypt(passwordText.value.toString())
                        )
                        passwordDataModel.addProperty("en", 1)
                        loginViewModel.loginWithUsernamePassword(passwordDataModel)
                    },
                    modifier = Modifier
                        .focusRequester(loginFocusRequester)
                        .onFocusChanged { isFocusededLogin = it.isFocused }
                        .width(193.dp)
                        .height(28.dp),
                    enabled = isFilledFields,
                    shape = RoundedCornerShape(50.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = containerColor,
                        contentColor = contentColor
                    ),
                    border = outlineBorder,
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // The label takes its colour from textColor and ignores the button's
                    // contentColor, so label colour changes must go through textColor.
                    Text(
                        "Login",
                        color = textColor,
                        fontSize = 9.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Center
                    )
                }
            }
        },
        title = "Experience the living \nroom gaming!",
        subTitle = "Play Games, Watch Live Streams, Participate in Tournaments \nto Win Exciting Prizes"
    )


}
