/*
 * Collects a new mobile number for the profile and asks for a one-time code for it. The field
 * keeps only digits, up to ten, and Continue is enabled exactly when ten digits are present. A
 * click sends {"mobile": number} through getPhnoOtp. The profileDetailsResponse effect then takes
 * one of two paths. On success it clears the stored response and opens the phone OTP route with
 * the field's number. On failure it shows the detail under the field and as a toast.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.PageTitle
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileScreen
import com.galsavik.jiogamestv.compose.login.emailverification.EmailGetOtpResponse
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.compose.theme.jiomediumfont

// Label shown inside the Continue button.
internal val changeMobileContinueLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Continue",
            fontSize = 8.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Center,
        )
    }

/**
 * Change-mobile step of Edit Profile, the twin of ProfileChangeEmailScreen: the number is typed
 * (10 digits), Continue asks for an OTP with {"mobile": number} and a successful answer opens the
 * OTP entry for that number. A failed answer shows its detail under the field. navUserEntry seeds
 * the field (a number handed back from the OTP step, or the route's "phno").
 */
@Composable
fun ProfileChangeMobileScreen(
    navController: NavHostController?,
    profileDetailsResponse: ApiResult<EmailGetOtpResponse>?,
    getPhnoOtp: (JsonObject) -> Unit,
    navUserEntry: String?,
    clearMobileOtpResponse: () -> Unit
) {
    val context = LocalContext.current
    val textFieldFocusRequester = remember { FocusRequester() }
    val continueFocusRequester = remember { FocusRequester() }
    // Seeded from navUserEntry as given; the digit filter applies only to later edits, so a seed
    // is shown without filtering.
    val phoneText = remember { mutableStateOf(TextFieldValue(navUserEntry ?: "")) }
    // Failure text shown under the field; any edit clears it.
    val faildText = remember { mutableStateOf("") }
    // Controls the field's white 2 dp border.
    var isFieldFocused = remember { mutableStateOf(false) }
    var isContinueFocussed = remember { mutableStateOf(false) }
    // Derived on every recomposition rather than stored: true only for exactly ten digit
    // characters. For example, "12345" gives false and "0123456789" gives true.
    val isContinueEnabled = phoneText.value.text.length == 10 && phoneText.value.text.all { it.isDigit() }

    // A new answer opens the OTP entry (success) or shows why it failed; it is cleared after use so
    // coming back to this step does not navigate again.
    LaunchedEffect(profileDetailsResponse) {
        when (profileDetailsResponse) {
            is ApiResult.Success -> {
                // A true status means the code was sent.
                if (profileDetailsResponse.data.status) {
                    clearMobileOtpResponse()
                    // The number is read from the field when the response arrives.
                    navController?.navigate(EditProfileScreen.ProfileVerifyPhOtpScreen.extraData(phoneText.value.text))
                } else {
                    // A false status shows the detail, or a generic text when there is none, both
                    // under the field and as a toast.
                    faildText.value = profileDetailsResponse.data.detail ?: "Something went wrong."
                    Toast.makeText(context, faildText.value, Toast.LENGTH_SHORT).show()
                }
            }
            is ApiResult.Error -> {
                // Error results use the same fallback, since their payload may be absent.
                faildText.value = profileDetailsResponse.data?.detail ?: "Something went wrong."
                Toast.makeText(context, faildText.value, Toast.LENGTH_SHORT).show()
            }
            is ApiResult.Loading -> {}
            null -> {}
        }
    }

    // Puts focus in the number field on first composition.
    LaunchedEffect(Unit) {
        textFieldFocusRequester.requestFocus()
    }

    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF141414)), contentAlignment = Alignment.TopStart) {
        PageTitle("Edit Profile", Modifier.align(Alignment.TopEnd))
        Column(
            modifier = Modifier.padding(start = 44.dp, end = 44.dp).align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.height(100.dp))
            Text(
                text = "Enter your mobile number",
                color = Color(0xC7FFFFFF),
                fontSize = 16.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            // Down from the field goes to Continue, and the keyboard is the phone pad with a Done
            // action. The filter below turns "12-34 5" into "12345", and each edit also clears the
            // previous failure message.
            BasicTextField(
                value = phoneText.value,
                onValueChange = {
                    // Only digits are kept, at most 10.
                    phoneText.value = it.copy(text = it.text.filter { c -> c.isDigit() }.take(10))
                    faildText.value = ""
                },
                modifier = Modifier
                    .width(280.dp)
                    .background(Color(0xFF2B2B2B), RoundedCornerShape(4.dp))
                    .border(BorderStroke(2.dp, if (isFieldFocused.value) Color.White else Color.Transparent), RoundedCornerShape(4.dp))
                    .padding(10.dp)
                    .focusRequester(textFieldFocusRequester)
                    .onFocusChanged { isFieldFocused.value = it.isFocused || it.hasFocus }
                    .focusProperties { down = continueFocusRequester },
                textStyle = TextStyle(color = Color.White, fontSize = 9.sp, fontFamily = FontFamily.SansSerif),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(R.color.white)),
            )
            // The message row exists only while there is a failure to show.
            if (faildText.value.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                Text(faildText.value, color = Color.White, fontSize = 7.sp, fontFamily = jiolightfont)
            }
            // The click handler checks the same ten-digit rule as the colours, so a disabled
            // button sends nothing.
            Button(
                onClick = {
                    if (isContinueEnabled) {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("mobile", phoneText.value.text)
                        getPhnoOtp(jsonObject)
                    }
                },
                modifier = Modifier
                    .focusRequester(continueFocusRequester)
                    .onFocusChanged { isContinueFocussed.value = it.isFocused || it.hasFocus }
                    .focusProperties { up = textFieldFocusRequester }
                    .padding(top = 24.dp).width(183.dp).height(28.dp),
                shape = RoundedCornerShape(50.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isContinueFocussed.value) {
                        // Fill appears only while focused: green with ten digits, the
                        // disabled-focused colour without. The text colour depends only on whether
                        // the button is enabled, and the border only on focus.
                        if (isContinueEnabled) colorResource(R.color.compose_button_green) else colorResource(R.color.button_background_disabled_focussed)
                    } else Color.Transparent,
                    contentColor = if (isContinueEnabled) colorResource(R.color.compose_button_text_light) else colorResource(R.color.button_content_disabled_unfocussed)
                ),
                border = BorderStroke(1.dp, if (isContinueFocussed.value) Color.Transparent else Color(0xFFA1A1A1)),
                contentPadding = PaddingValues(0.dp),
                content = changeMobileContinueLabel
            )
        }
    }
}
