/*
 * Collects a mobile number, asks the view model for an OTP and moves to the OTP verification
 * screen once the response carries a token. Each edit writes to mobileText, which drives the
 * Continue button's enabled flag and focus, the button's colors and the error text shown under the
 * field. Pressing Continue calls model.getOtp, and the reply comes back through the
 * mGetOtpResponse LiveData. A LaunchedEffect keyed on that reply sets the loading spinner, shows
 * errors or toasts, or navigates on success. Focus starts on the input field and moves to the
 * button as soon as the number becomes valid.
 */
package com.galsavik.jiogamestv.compose.login.views

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.common.isValidPhoneNumber
import com.galsavik.jiogamestv.compose.login.errorHandler
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.NetworkUtils

@Composable
fun LoginWithMobileNum(navController: NavHostController) {
    val context = LocalContext.current

    val model: OtpLoginViewModel = hiltViewModel()
    // observeAsState holds null until the LiveData emits, which is why the response handler below
    // ends with an empty else branch.
    val response = model.mGetOtpResponse.observeAsState()

    // The two requesters are remembered so they stay the same across recompositions, and
    // requestFocus only works once each one is attached through a focusRequester modifier.
    val (mobileNumFieldRef, continueButtonRef) = remember { FocusRequester.createRefs() }

    val mobileText = remember { mutableStateOf("") }
    val isContinueFocused = remember { mutableStateOf(false) }
    val faildText = remember { mutableStateOf("") }

    val isLoading = remember { mutableStateOf(false) }

    // Because this is keyed on the text, each edit builds a new MutableState. For example, "98765"
    // has length 5 and gives false, while a 10-character string gives true only if
    // isValidPhoneNumber also accepts it.
    val continueButtonEnable = remember(mobileText.value) {
        mutableStateOf(mobileText.value.length == 10 && isValidPhoneNumber(mobileText.value))
    }
    Log.d("TAG", "LoginWithMobileNum: continueButtonEnable" + continueButtonEnable.value)

    // The green fill and white content appear only when the button is both focused and enabled; in
    // every other state the other pair is used.
    val containerColor: Color = if ((isContinueFocused.value && continueButtonEnable.value)) {
        Color(0xFF28B028)
    } else {
        Color(1099412346133)
    }
    val contentColor: Color = if ((isContinueFocused.value && continueButtonEnable.value)) {
        Color.White
    } else {
        Color.Gray
    }
    // SetBorderColor
    val borderStroke = when {
        // With a valid 10-digit number, the border is hidden while the button is focused and is
        // solid gray while it is not. Any other input gets a half-transparent gray border.
        mobileText.value.length == 10 && continueButtonEnable.value -> {
            if (isContinueFocused.value && continueButtonEnable.value) {
                BorderStroke(0.dp, Color.Transparent)
            } else {
                BorderStroke(1.dp, Color.Gray)
            }
        }

        else -> {
            BorderStroke(1.dp, Color.Gray.copy(alpha = 0.5f))
        }
    }
    // text color
    val textColor = when {
        // The label color follows the same three cases as the border: white when focused and
        // valid, green when valid but unfocused, and faded otherwise.
        mobileText.value.length == 10 && continueButtonEnable.value -> {
            if (isContinueFocused.value && continueButtonEnable.value) {
                Color.White
            } else {
                Color(0xFF5ACD94)
            }
        }

        else -> {
            Color(1097370094996).copy(alpha = 0.3f)
        }
    }

    // handler input
    LaunchedEffect(continueButtonEnable) {
        // The effect is keyed on the state object, so it runs again after every edit. A valid
        // number sends focus straight to Continue, while 10 characters that fail validation show
        // "Invalid Number".
        if (continueButtonEnable.value) {
            continueButtonRef.requestFocus()
        } else {
            if (mobileText.value.length == 10) {
                faildText.value = "Invalid Number"
            }
        }
    }

    // handler input
    LaunchedEffect(mobileText.value) {
        // The error text is cleared only when the field becomes empty, so a shorter, non-empty
        // number keeps the previous message.
        if (mobileText.value.isEmpty()) {
            faildText.value = ""
        }
    }
    // handler api response status
    LaunchedEffect(response.value) {
        // This runs each time the LiveData emits a value that differs from the last one.
        Log.d("TAG", "LoginWithPhoneNum: ${response.value}")
        when (response.value) {
            is ApiResult.Success -> {
                isLoading.value = false
                // A success without a token only stops the spinner. With a token, the number and
                // token are passed to the verify screen, and then emptyOtp is called on the model.
                if (response.value?.data?.success?.token != null) {
                    response.value?.data?.success?.token?.let {
                        navController.navigate(Screens.VerifyOtpScreen.extraData(mobileText.value, it))
                    }
                    model.emptyOtp()
                }
            }

            is ApiResult.Error -> {
                isLoading.value = false

                // A response code of -1 shows the connection toast in two cases: when the device
                // is offline, or when it is online and the message contains "check network".
                if (response.value?.responseCode == -1) {
                    if (NetworkUtils.isInternetConnected()) {
                        if (response?.value?.message?.contains("check network") == true) {
                            Toast.makeText(
                                context,
                                "Check your internet connection and try again.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            context,
                            "Check your internet connection and try again.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Every error that has both a message and a code goes through errorHandler, with
                // the message passed as both of its first two arguments. The result is shown under
                // the field.
                response.value?.message?.let {
                    response.value?.responseCode?.let { responseCode ->
                        faildText.value = errorHandler(
                            it, it, responseCode
                        )
                    }
                }
            }

            is ApiResult.Loading -> {
                // While loading, the button shows a spinner in place of the "Continue" label.
                isLoading.value = true
            }
            else -> {}
        }
    }
    // Keying on Unit makes this run once, on first composition, so the input field starts with
    // focus.
    LaunchedEffect(key1 = Unit, block = {
        mobileNumFieldRef.requestFocus()
    })

    LoginBackground(
        renderView = {
            Column(modifier = Modifier.padding(start = 44.dp, top = 211.dp)) {
                // Every edit flows through this callback into mobileText, and the derived state
                // above is recomputed from it.
                CustomEditTextField(modifier = Modifier.padding(4.dp),
                    lable = "Enter Mobile No.",
                    hintText = "Enter Mobile No.",
                    value = mobileText.value,
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Phone,
                    focusRequester = mobileNumFieldRef,
                    textChangedCallback = { mobileText.value = it })

                // The red message takes up space only when there is text to show.
                if (faildText.value.isNotEmpty()) {
                    Text(
                        text = faildText.value,
                        color = Color.Red,
                        fontSize = 9.sp,
                        fontFamily = jiomediumfont,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))



                // Clicking with an empty field does nothing. Otherwise the OTP is requested only
                // if the number passes validation, and the button itself stays disabled until the
                // number is 10 characters long and valid.
                Button(
                    onClick = {
                        Log.d("TAG", "LoginWithMobileNum: ")
                        if (mobileText.value.length <= 0) {

                        } else {
                            if (isValidPhoneNumber(mobileText.value)) {
                                model.getOtp(mobileText.value)
                            }
                        }

                    },
                    modifier = Modifier
                        .onFocusChanged {
                            // The focus state recorded here decides the container, content, border
                            // and label colors above.
                            isContinueFocused.value = it.isFocused
                        }
                        .focusRequester(continueButtonRef)
                        .width(193.dp)
                        .height(28.dp),
                    enabled = continueButtonEnable.value,
                    shape = RoundedCornerShape(50.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = containerColor,
                        contentColor = contentColor
                    ),
                    border = borderStroke,
                    contentPadding = PaddingValues(0.dp),
                    content = {
                        if (isLoading.value) {
                            // A small white spinner is sized to fit inside the 28 dp tall button.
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
                                color = textColor,
                                fontSize = 9.sp,
                                fontFamily = jiomediumfont,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                )
            }

        },
        title = "Get Started",
        subTitle = ""
    )

}
