/*
 * Shows the OTP entry step for either signing in with a phone number or recovering a forgotten
 * password, and reacts to three API results passed in by the caller. The caller owns the network
 * calls. The screen only invokes verifyOtp, verifyForgetOtp or getOtp, then waits for the matching
 * ApiResult parameter to change. Each result has its own LaunchedEffect, which either navigates
 * onward or writes a message into faildText, shown under the OTP row. Local state holds the typed
 * OTP, whether it is six characters long, and a resend countdown that ticks once a second and
 * enables Resend at zero.
 */
package com.galsavik.jiogamestv.compose.login

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.login.ForgetPasswordOTPVerificationModel
import com.galsavik.jiogamestv.models.login.GetOtpResponse
import com.galsavik.jiogamestv.models.login.LoginBody
import com.galsavik.jiogamestv.models.login.LoginRespose
import app.common.data.ApiResult
import kotlinx.coroutines.delay
import java.text.DecimalFormat

/**
 * isforgetpassword selects which verification call the Sign in button makes. token is used only on
 * the login path. phoneNum must hold at least 10 characters because the subtitle takes the
 * substring from index 8 to 10.
 */
@Composable
fun VerifyOtpScreen(
    navController: NavController,
    phoneNum: String,
    token: String?,
    isforgetpassword: Boolean,
    verifyOtp: (LoginBody, String) -> Unit,
    response: ApiResult<LoginRespose>?,
    saveLoginData: (LoginRespose) -> Unit,
    verifyForgetOtp: (JsonObject) -> Unit,
    forgetotpResponse: ApiResult<ForgetPasswordOTPVerificationModel>?,
    getOtp: (String) -> Unit,
    getOtpResponse: ApiResult<GetOtpResponse>?
) {
    // Holds the current error text. An empty string means no error row is drawn, and the Sign in
    // button clears it before each new attempt.
    val faildText = remember { mutableStateOf("") }

    // otpValue is the typed code and isValidOtp is true only while it has exactly six characters.
    // Both use plain remember, so unlike the countdown they are not restored by rememberSaveable.
    val otpValue = remember { mutableStateOf("") }
    val isValidOtp = remember { mutableStateOf(false) }
    // rememberSaveable keeps the countdown value across configuration changes, so the timer
    // continues rather than restarting from 30.
    val remainingTime = rememberSaveable { mutableStateOf(30) } // Countdown starts from 30 seconds
    // Runs again only when the caller passes a different getOtpResponse value. A successful resend
    // changes nothing here, and only an error updates faildText.
    LaunchedEffect(key1 = getOtpResponse) {
        Log.d("TAG", "LoginWithPhoneNum: ${getOtpResponse}")

        when (getOtpResponse) {
            is ApiResult.Success -> {

            }

            is ApiResult.Error -> {
                faildText.value = errorHandler(
                    getOtpResponse.message,
                    getOtpResponse.message,
                    getOtpResponse.responseCode
                )
            }

            else -> {
                // Handle loading state if needed
            }
        }
    }

    // Drives the countdown. Each change of the value restarts this effect, which waits one second
    // and decrements, producing the next change. At 0 the value stops changing, so the chain ends
    // until Resend sets it to 60; for example 30, 29, …, 0 takes about 30 seconds.
    LaunchedEffect(key1 = remainingTime.value) {
        delay(1000L)
        if (remainingTime.value > 0) {
            remainingTime.value = remainingTime.value - 1
        }
    }
    // Result of the login verification. On success the login data is saved before navigating to
    // the main screen.
    LaunchedEffect(key1 = response) {
        Log.d("TAG", "LoginWithPhoneNum: ${response}")

        when (response) {
            is ApiResult.Success -> {
                saveLoginData(response.data)
                // popUpTo LoginScreen with inclusive = true removes LoginScreen and everything
                // above it from the back stack, so Back from the main screen does not return to
                // the login flow.
                navController.navigate(Screens.MainScreen.route) {
                    popUpTo(Screens.LoginScreen.route) { inclusive = true }
                }

            }

            is ApiResult.Error -> {
                faildText.value = errorHandler(
                    response.message,
                    response.message,
                    response.responseCode
                )
            }

            else -> {
                // Handle loading state if needed
            }
        }
    }

    // Result of the forgot-password verification. On success it passes phoneNum and the OTP
    // currently typed to extraData to build the reset-password route.
    LaunchedEffect(key1 = forgetotpResponse) {
        Log.d("TAG", "LoginWithPhoneNum: ${response}")

        when (forgetotpResponse) {
            is ApiResult.Success -> {
                navController.navigate(
                    Screens.ResetPasswordScreen.extraData(phoneNum, otpValue.value)
                ) {
                }


            }

            is ApiResult.Error -> {
                faildText.value = errorHandler(
                    forgetotpResponse.message,
                    forgetotpResponse.message,
                    forgetotpResponse.responseCode
                )
            }

            else -> {
                // Handle loading state if needed
            }
        }
    }

    // Pads numbers to at least two digits for the timer text, so 5 becomes 05.
    val formatter = DecimalFormat("00")
    val formattedTime: String = formatter.format(1)

    // Button styling follows isValidOtp: green with black text and no visible border for a
    // six-character OTP, otherwise the other fill color with gray text and a 1dp gray border.
    val buttonBackgroundColor = if (isValidOtp.value) Color(0xFF28B028) else Color(0xFFFA151515)
    val buttonTextColor = if (isValidOtp.value) Color.Black else Color.Gray
    val borderStroke =
        if (isValidOtp.value) BorderStroke(0.dp, Color.Transparent) else BorderStroke(
            1.dp,
            Color.Gray
        )
    val sentToMobileNumber = phoneNum

    // Wraps the content in the shared login page frame, with a title and a back action that pops
    // this screen off the navigation stack.
    loginpageMainComponent(
        "Verify OTP",
        {
            navController.popBackStack()
        }
    ){


            Column(
                modifier = it.padding(top = 128.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title
                Text(
                    text = "Verify OTP",
                    color = Color.White,
                    fontSize = 28.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center
                )

                // The subtitle below masks the number as its first two characters, six asterisks
                // and the characters at indexes 8 and 9; for 9876543210 it shows 98******10.
                Spacer(modifier = Modifier.height(8.dp))

                // Subtitle
                Text(
                    text = "Sent to mobile number ${
                        sentToMobileNumber.substring(
                            0,
                            2
                        )
                    }******${sentToMobileNumber.substring(8, 10)}",
                    modifier = Modifier.padding(5.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(48.dp))

                // Enter OTP label
                Row(
                    modifier = Modifier
                        .padding(start = 584.dp, end = 584.dp)
                        .width(616.dp),
                    horizontalArrangement = Arrangement.SpaceBetween, // Distribute space between labels
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Enter OTP",
                        color = Color.White,
                        fontSize = 24.sp,
                        fontFamily = jiomediumfont
                    )

                    // Display remaining time at the end of the row if remainingTime is not 0
                    if (remainingTime.value != 0) {
                        // Shown only while counting. Minutes and seconds come from / 60 and % 60,
                        // so 60 renders as 01:00 and 45 as 00:45.
                        Text(
                            text = " ${formatter.format(remainingTime.value / 60)}:${formatter.format(remainingTime.value % 60)}",
                            color = Color.White,
                            fontSize = 24.sp,
                            fontFamily = jiomediumfont
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // OTP entry fields
                Row(
                    modifier = Modifier
                        .padding(start = 584.dp, end = 345.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Every edit stores the new text and recomputes isValidOtp from its length, so
                    // deleting a digit disables the button again.
                    OtpTextField(
                        Modifier.width(616.dp),
                        otpValue.value,
                        onValueChange = { value, otpInputFilled ->
                            otpValue.value = value
                            isValidOtp.value = value.length == 6
                            Log.d("TAG", "VerifyOtpScreen: ${otpValue.value}")
                        }
                    )
                    // The icon appears once six characters are typed, which is the same condition
                    // that sets isValidOtp.
                    if (otpValue.value.length == 6) {
                        Image(
                            painterResource(R.drawable.addicon),
                            "", modifier = Modifier
                                .padding(start = 32.dp, top = 10.dp)
                                .size(44.dp)
                                .clip(CircleShape), contentScale = ContentScale.Crop

                        )

                    }
                    // Resend turns green only at 0 seconds. Taps made earlier are ignored by the
                    // check inside clickable.
                    Text(
                        text = "Resend",
                        color = if (remainingTime.value == 0) Color(0xFF28B028) else Color.Gray,
                        fontSize = 24.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(
                                start = 66.dp,
                                top = 25.dp,
                                end = if (otpValue.value.length == 6) 0.dp else 80.dp
                            )
                            .width(97.dp)
                            .height(50.dp)
                            .clickable {
                                // Setting 60 changes the countdown effect's key, which restarts
                                // the ticking and turns Resend gray again for a minute. getOtp
                                // then requests a new code for the same number.
                                if (remainingTime.value == 0) {
                                    // Reset countdown when "Resend" is clicked
                                    remainingTime.value = 60
                                    getOtp(sentToMobileNumber)
                                }
                            }
                    )

                }
                // The error row appears only after one of the result effects has written a
                // non-empty message.
                if (faildText.value.length > 0) {
                    Spacer(modifier = Modifier.height(10.dp))

                    Text(
                        text = faildText.value,
                        modifier = Modifier.width(726.dp),
                        color = Color(0xFFEF0000),
                        fontSize = 24.sp,
                        textAlign = TextAlign.Start
                    )

                }

                // Sign In Button
                Button(
                    onClick = {
                        faildText.value = ""
                        if (isValidOtp.value) {
                            // The forgot-password path sends a JSON body with phone and otp keys.
                            // Its result arrives later through forgetotpResponse and is handled by
                            // the effect above.
                            if (isforgetpassword) {
                                val jsonObject = JsonObject().apply {
                                    addProperty("phone", phoneNum)
                                    addProperty("otp", otpValue.value)
                                }

                                verifyForgetOtp(jsonObject)
                            } else {
                                // The login path calls verifyOtp only when token is non-null; with
                                // a null token nothing is sent and no error is shown. The middle
                                // LoginBody argument is passed as an empty string.
                                token?.let { it1 ->
                                    verifyOtp(
                                        LoginBody(
                                            phoneNum,
                                            "",
                                            otpValue.value
                                        ), it1
                                    )
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(top = 25.dp, end = 10.dp)
                        .width(347.dp)
                        .height(76.dp),
                    shape = RoundedCornerShape(100.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = buttonBackgroundColor,
                        contentColor = buttonTextColor
                    ),
                    border = borderStroke,
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // Rainbow text gradient
                    val rainbowGradient = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFFF5F6D),
                            Color(0xFFFFC371),
                            Color(0xFF4CD1AF),
                            Color(0xFF2D9CDB)
                        )
                    )


                    // The label is painted with the four-color horizontal gradient through the
                    // text style's brush, drawn over the container color chosen from isValidOtp.
                    Text(
                        text = "Sign in",
                        style = MaterialTheme.typography.labelLarge.copy(
                            brush = rainbowGradient
                        )
                    )
                }
            }
        }

}
