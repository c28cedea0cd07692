/*
 * Sets a first password or changes the existing one, chosen by isSetPassword. The screen shares
 * state with two PasswordTextField instances. In set mode they hold the password and its
 * confirmation; in change mode, the old and the new password. Every keystroke recomputes whether
 * Continue is enabled. A click sends the encrypted password or passwords through setPassword or
 * changePassword, and in set mode it adds the value of the "sessionid" cookie. The matching
 * response effect returns to profile home with a toast on success, or shows the handled error
 * message. It reports both outcomes through addAnalyticsEvent.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import app.common.data.ApiResult
import app.ui.AesEncryptor
import com.galsavik.jiogamestv.compose.common.PageTitle
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileScreen
import com.galsavik.jiogamestv.compose.login.errorHandlerProfileUpdate
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.login.ChangePasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import com.galsavik.jiogamestv.util.Common
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import java.net.HttpCookie
// Label shown inside the Continue button.
internal val setPasswordContinueLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Continue",
            fontSize = 9.sp,
            fontFamily = jioboldfont,
            textAlign = TextAlign.Center,
        )
    }

/**
 * Preview in change mode with no responses and no-op callbacks.
 */
@Composable
@Preview(
    device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=420"
)
fun SetOrResetPasswordPreview() {
    SetOrResetPassword(null, false, { _, _ -> }, { _ -> }, null, null,
        { _, _, _ -> }
    )
}

/**
 * Each request callback has its own response parameter: setPassword pairs with
 * setpasswordresponse, and changePassword with changepasswordResponse. setPassword also receives
 * the session cookie value.
 */
@Composable
fun SetOrResetPassword(
    navController: NavHostController?,
    isSetPassword: Boolean,
    setPassword: (JsonObject, String) -> Unit,
    changePassword: (JsonObject) -> Unit,
    setpasswordresponse: ApiResult<ForgetPasswordModel>?,
    changepasswordResponse: ApiResult<ChangePasswordModel>?,
    addAnalyticsEvent: (String, String, String) -> Unit

) {
    val mContext = LocalContext.current
    val scope = rememberCoroutineScope()
    // TextFieldValue clamps the selection to the text length, so with empty text the cursor starts
    // at 0.
    val enterPassword = remember {
        mutableStateOf(
            TextFieldValue(
                "",
                selection = TextRange(10)
            )
        )
    }

    val confirmPassword = remember {
        mutableStateOf(
            TextFieldValue(
                "",
                selection = TextRange(10)
            )
        )
    }
    // Focus of the first field; in set mode it decides whether the requirements bubble is shown.
    val isSetPasswordFocussed = remember { mutableStateOf(false) }

// Focus of the second field; in change mode it decides whether the requirements bubble is shown.
val isConfirmPasswordFocussed = remember { mutableStateOf(false) }
    // Written only by the two onValueChanged handlers, so it reflects the last edit to either
    // field.
    val isContinueEnabled = remember { mutableStateOf(false) }
    val isContinueFocussed = remember { mutableStateOf(false) }
    // Five requesters, for the two fields, Continue and the two show-password icons, linked to
    // each other through focusProperties.
    val (setPasswordFR, confirmPasswordFR, continueFR, showSetPassFR,showConfirmPassFR) = remember { FocusRequester.createRefs() }
    val keyboardController:SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    //observe response of set password
    LaunchedEffect(setpasswordresponse) {
        Log.d("TAG", "LoginWithPhoneNum: $setpasswordresponse")
            // Success navigates to profile home, then toasts and logs "Succes". An error logs
            // "Fail" and toasts the text that errorHandlerProfileUpdate builds from the message
            // and response code. Other states do nothing.
            when (setpasswordresponse) {
                is ApiResult.Success -> {
                    navController?.navigate(EditProfileScreen.ProfileHomeScreen.extraData())
                    Toast.makeText(mContext, "Password created successfully.", Toast.LENGTH_SHORT).show()
                    addAnalyticsEvent("pf_stpw", "Succes", "set Password")
                }

                is ApiResult.Error -> {
                    addAnalyticsEvent("pf_stpw", "Fail", "set Password")
                    val error = setpasswordresponse.message.errorHandlerProfileUpdate(setpasswordresponse.message, setpasswordresponse.responseCode)
                    // Any exception from showing the toast is caught and dropped.
                    try {
                        Toast.makeText(
                            context,
                            error,
                            Toast.LENGTH_LONG
                        ).show()
                    } catch (ex: Exception) {

                    }

                }
                else -> {}
            }

    }

    //observe response of change password
    LaunchedEffect(changepasswordResponse) {
        Log.d("TAG", "LoginWithPhoneNum: $changepasswordResponse")
        // Handled like the set-password result, with its own success text and the "pf_chpw" event.
        when (changepasswordResponse) {
            is ApiResult.Success -> {
                navController?.navigate(EditProfileScreen.ProfileHomeScreen.extraData())
                Toast.makeText(mContext, "Password changed successfully.", Toast.LENGTH_SHORT).show()
                addAnalyticsEvent("pf_chpw", "Succes", "change Password")
            }

            is ApiResult.Error -> {
                addAnalyticsEvent("pf_chpw", "Fail", "change Password")
                val error = changepasswordResponse.message.errorHandlerProfileUpdate(changepasswordResponse.message, changepasswordResponse.responseCode)
                try {
                    Toast.makeText(
                        context,
                        error,
                        Toast.LENGTH_LONG
                    ).show()
                } catch (ex: Exception) {

                }

            }
            else -> {}

        }

    }

    LaunchedEffect(key1 = Unit){
        // Focus starts in the first field when the screen opens.
        setPasswordFR.requestFocus()
    }


    // Only the focused button is filled: green when enabled, the disabled-focused colour when not.
    val continueContainerColor = when {
        !isContinueEnabled.value && !isContinueFocussed.value -> Color.Transparent
        !isContinueEnabled.value && isContinueFocussed.value -> colorResource(R.color.button_background_disabled_focussed)
        isContinueEnabled.value && isContinueFocussed.value -> colorResource(id = R.color.compose_button_green)
        isContinueEnabled.value && !isContinueFocussed.value -> Color.Transparent
        else -> Color.Transparent
    }



    // Text is dark on the green fill, light when enabled but unfocused, and in the disabled
    // colours otherwise.
    val continueTextColor = when {
        !isContinueEnabled.value && !isContinueFocussed.value -> colorResource(R.color.button_content_disabled_unfocussed)
        !isContinueEnabled.value && isContinueFocussed.value -> colorResource(R.color.button_content_disabled_focussed)
        isContinueEnabled.value && isContinueFocussed.value -> colorResource(id = R.color.compose_button_text_dark)
        isContinueEnabled.value && !isContinueFocussed.value -> colorResource(id = R.color.compose_button_text_light)
        else -> colorResource(R.color.button_content_disabled_unfocussed)
    }

    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = continueContainerColor,
        contentColor = continueTextColor
    )

    // No border while focused; grey when enabled and the disabled colour otherwise.
    val continueBorderStroke = BorderStroke(
        1.dp,
        if (isContinueFocussed.value)
            Color.Transparent
        else if (isContinueEnabled.value)
            Color(0xFFA1A1A1)
        else
            colorResource(R.color.button_border_disabled)
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF141414))
    ) {


        PageTitle(
            title = "Edit Profile", modifier = Modifier.align(Alignment.TopEnd)
        )

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // text
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(top = 60.dp)
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_note),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                        .align(alignment = Alignment.CenterVertically)
                )

                Spacer(modifier = Modifier.width(6.dp))

                Text(
                    text = "By setting password to your account, you can access your account from any device and continue with your paid services.",
                    modifier = Modifier.width(320.dp),
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    maxLines = 2,
                )

            }

            Column(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // define label
                Text(
                    text = if(isSetPassword) "Set Password" else "Change Password",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = jioboldfont
                )

                Spacer(modifier = Modifier.height(16.dp))
                //entry fields
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        // First field: the password in set mode, the old password in change mode.
                        // Down and Next go to the second field, and Right goes to its
                        // show-password icon.
                        PasswordTextField(
                            textValue = enterPassword,
                            placeHolderText = if(isSetPassword) "Enter password" else "Enter old password",
                            textFieldFR = setPasswordFR,
                            modifier = Modifier
                                .focusProperties {
                                    down = confirmPasswordFR
                                    next = confirmPasswordFR
                                    right = showSetPassFR
                                }
                                .onFocusChanged { state ->
                                    isSetPasswordFocussed.value =
                                        state.isFocused || state.hasFocus
                                },
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    if (isSetPassword && enterPassword.value.text != confirmPassword.value.text && confirmPassword.value.text.length > 0) {
                                        // In set mode, Done toasts a mismatch only once the
                                        // confirmation has text, so finishing the first field
                                        // before typing the second stays silent. The keyboard
                                        // hides either way.
                                        Toast.makeText(
                                            context,
                                            "The password and confirm password do not match.",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    keyboardController?.hide()
                                }
                            ),
                            showPasswordFR = showSetPassFR,
                            onValueChanged = { newText ->
                                enterPassword.value = newText
                                isContinueEnabled.value =
                                    if (isSetPassword) (enterPassword.value.text == confirmPassword.value.text && confirmPassword.value.text.isValidPassword()) else (enterPassword.value.text.length > 0 && confirmPassword.value.text.length > 0 && confirmPassword.value.text.isValidPassword())

                            }
                        )

                        // Second field: the confirmation in set mode, the new password in change
                        // mode; up returns to the first field, and down and Next go to Continue.
                        // Both fields' onValueChanged store the new value first, then apply one
                        // rule. Set mode needs equal texts and a confirmation that passes
                        // isValidPassword(). Change mode needs both fields non-empty and a new
                        // password that passes it. For example, in set mode "Abc" and "Abd"
                        // disable Continue whatever isValidPassword says.
                        PasswordTextField(
                            textValue = confirmPassword,
                            placeHolderText = if(isSetPassword) "Confirm Password" else "Enter New Password",
                            textFieldFR = confirmPasswordFR,
                            modifier = Modifier
                                .focusProperties {
                                    up = setPasswordFR
                                    down = continueFR
                                    next = continueFR
                                    right = showConfirmPassFR
                                }
                                .onFocusChanged {
                                    isConfirmPasswordFocussed.value = it.isFocused || it.hasFocus
                                },
                            keyboardActions = KeyboardActions(onDone = {
                                if (isSetPassword && enterPassword.value.text != confirmPassword.value.text) {
                                    // Unlike the first field, Done here toasts any mismatch in set
                                    // mode, including an empty confirmation.
                                    Toast.makeText(
                                        context,
                                        "The password and confirm password do not match.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                keyboardController?.hide()
                            }),
                            showPasswordFR = showConfirmPassFR,
                            onValueChanged = { newText ->
                                confirmPassword.value = newText
                                isContinueEnabled.value =
                                    if (isSetPassword) (enterPassword.value.text == confirmPassword.value.text && confirmPassword.value.text.isValidPassword()) else (enterPassword.value.text.length > 0 && confirmPassword.value.text.length > 0 && confirmPassword.value.text.isValidPassword())

                            }
                        )
                    }
                    // The requirements bubble follows one field per mode. In set mode it tracks
                    // the first field with arrowOffset 8 dp; in change mode, the new-password
                    // field with 64 dp. While that field is unfocused, a 190 dp spacer is laid out
                    // instead, matching the 190 dp start padding of each field.
                    if(isSetPassword) {
                        if (isSetPasswordFocussed.value) {
                            PasswordRequirementsBubble(
                                password = enterPassword.value.text,
                                arrowOffset = 8.dp
                            )
                        } else
                            Spacer(modifier = Modifier.width(190.dp))
                    }else{
                        if (isConfirmPasswordFocussed.value) {
                            PasswordRequirementsBubble(
                                password = confirmPassword.value.text,
                                arrowOffset = 64.dp
                            )
                        } else
                            Spacer(modifier = Modifier.width(190.dp))
                    }
                }
                // Sends a request only when Continue is enabled. Otherwise, set mode explains why,
                // checking for an invalid password first and then a mismatch. Change mode
                // complains only about an invalid new password, so an empty old password with a
                // valid new one shows nothing.
                Button(
                    onClick = {
                        if (isContinueEnabled.value) {
                            if(isSetPassword) {
                                // Set mode checks both texts again with Common.isValidPassword,
                                // separately from the isValidPassword() extension used for
                                // enabling. If either check fails, nothing is sent and no message
                                // is shown.
                                if (Common.isValidPassword(
                                        enterPassword.value.text
                                    ) && Common.isValidPassword(
                                        confirmPassword.value.text
                                    )
                                ) {
                                    var password = JsonObject()
                                    // The password goes out encrypted by AesEncryptor, together
                                    // with "en" set to 1.
                                    password.addProperty(
                                        "password",
                                        AesEncryptor
                                            .encrypt(enterPassword.value.text)
                                    )
                                    password.addProperty("en", 1)
                                    // Uses the process-wide default CookieManager. If none is
                                    // installed, it creates one backed by PersistentCookieStore
                                    // that accepts cookies only from the original server, and
                                    // installs it as the default so later lookups share it.
                                    var cookieManager: CookieManager? =
                                        CookieHandler.getDefault() as CookieManager?
                                    if (cookieManager == null) {
                                        cookieManager = CookieManager(
                                            PersistentCookieStore(mContext.applicationContext),
                                            CookiePolicy.ACCEPT_ORIGINAL_SERVER
                                        )
                                        CookieHandler.setDefault(cookieManager)
                                    }

                                    // getCookies
                                    val url: CookieStore = cookieManager.getCookieStore()
                                    var cookies: MutableList<HttpCookie>? = url.getCookies()
                                    // Without a "sessionid" cookie, no request is sent and no
                                    // message appears; setPassword is called once for each
                                    // matching cookie.
                                    if (cookies != null && cookies.size >= 1) {
                                        for (cookie in cookies) {
                                            val cookieName: String = cookie.getName()

                                            // contentEquals makes the name match exact and
                                            // case-sensitive.
                                            if (cookieName.contentEquals("sessionid")) {
                                                setPassword(password, cookie.getValue())
                                            }
                                        }
                                    }
                                }

                            }else{
                                // Change mode sends both passwords encrypted, old and new, with
                                // the same "en" value and no cookie.
                                var password = JsonObject()
                                password.addProperty("old_password", AesEncryptor.encrypt(enterPassword.value.text))
                                password.addProperty("new_password", AesEncryptor.encrypt(confirmPassword.value.text))
                                password.addProperty("en", 1)
                                changePassword(password)
                            }

                        }else if(isSetPassword){
                            if(!Common.isValidPassword(enterPassword.value.text)){
                                Toast.makeText(
                                    context,
                                    "Please enter a valid Password",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }else if(enterPassword.value.text != confirmPassword.value.text ) {
                                Toast.makeText(
                                    context,
                                    "The password and confirm password do not match.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }else{
                            if(!Common.isValidPassword(confirmPassword.value.text)){
                                Toast.makeText(
                                    context,
                                    "Please enter a valid Password",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        }
                    },
                    modifier = Modifier
                        .focusRequester(continueFR)
                        .focusProperties {
                            // Up from Continue returns to the second field.
                            up = confirmPasswordFR
                        }
                        .onFocusChanged { focusState ->
                            isContinueFocussed.value =
                                focusState.isFocused || focusState.hasFocus
                        }
                        .padding(top = 25.dp)
                        .width(140.dp)
                        .height(32.dp),
                    shape = RoundedCornerShape(100.dp),
                    colors = buttonColors,
                    border = continueBorderStroke,
                    contentPadding = PaddingValues(0.dp)
                ,content = {
                    Text(
                        text = "Continue",
                        fontFamily = jiomediumfont,
                        fontSize = 10.sp,
                    )
                })

            }



        }


    }
}

/**
 * One password input: a bordered box holding a Material TextField with an eye icon that toggles
 * masking. The caller's modifier comes first in the TextField's chain, so its focusProperties and
 * onFocusChanged act on the field itself. textFieldFR and showPasswordFR let the caller link focus
 * to the field and to its icon.
 */
@Composable
fun PasswordTextField(
    textValue: MutableState<TextFieldValue>,
    placeHolderText: String,
    textFieldFR: FocusRequester,
    modifier: Modifier,
    keyboardActions: KeyboardActions,
    showPasswordFR: FocusRequester,
    onValueChanged: (TextFieldValue) -> Unit) {
    // Visibility is kept per field, so revealing one field leaves the other masked.
    var passwordVisible by remember { mutableStateOf(false) }
    // Tracks the TextField's focus for the white box border, separately from the caller's focus
    // listener.
    val isFocussed = remember {
        mutableStateOf(false)
    }

    // The icon shows the current state, and the description names the action a click performs.
    val icon =  if (passwordVisible)
        R.drawable.ic_visible
    else
        R.drawable.ic_visible_off
    val description =  if (passwordVisible) "Hide password" else "Show password"

    // The 190 dp start padding shifts the box right, and the 12 dp bottom padding spaces the two
    // fields apart.
    Box(
        modifier = Modifier
            .padding(start = 190.dp, top = 0.dp, end = 12.dp, bottom = 12.dp)
            .width(280.dp)
            .height(50.dp)
            .background(
                Color(0xFF2B2B2B), RoundedCornerShape(4.dp)
            )
            .border(
                BorderStroke(
                    2.dp,
                    if (isFocussed.value) Color.White else Color.Transparent
                ),
                RoundedCornerShape(4.dp)
            )
    ) {
        // Text is masked with PasswordVisualTransformation until the icon is toggled. The keyboard
        // is the password type with Done, and the caller supplies Done's action.
        TextField(
            value = textValue.value,
            onValueChange = onValueChanged,
            modifier = modifier
                .focusRequester(textFieldFR)
                .onFocusChanged {
                    isFocussed.value = it.isFocused || it.hasFocus
                }
                .width(280.dp)
                .height(50.dp)
                .background(
                    Color(0xFF2B2B2B), RoundedCornerShape(4.dp)
                ),
            textStyle = TextStyle(
                fontSize = 10.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Start
            ),
            placeholder = {
                Text(
                    text = placeHolderText,
                    style = TextStyle(
                        fontSize = 10.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Start
                    ),
                )
            },
            trailingIcon = {
                IconButton(onClick = { passwordVisible = !passwordVisible }, modifier = Modifier.focusRequester(showPasswordFR).focusProperties {
                    // Left from the icon returns to its field; the caller links right from the
                    // field to the icon.
                    left = textFieldFR
                }) {
                    Image(
                        painter = painterResource(icon),
                        colorFilter = ColorFilter.tint(Color.White),
                        contentDescription = description,
                        modifier = Modifier
                            .width(12.5.dp)
                            .height(14.dp)
                            .padding(end = 12.dp)
                    )
                }
            },
            singleLine = true,
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = keyboardActions,
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                disabledTextColor = Color.White,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedLabelColor = Color.White,
                unfocusedLabelColor = Color.White,
                focusedPlaceholderColor = Color.White,
                unfocusedPlaceholderColor = Color.White,

                ))
    }
}
