/*
 * Shows the OTP entry step for a phone number and sends the entered code to one of two checks,
 * chosen by isforgetpassword: the login check through verifyOtp or the forgot-password check
 * through verifyForgetOtp. The caller makes the network calls. This screen only fires the
 * callbacks and reacts when the matching ApiResult parameter changes, each result in its own
 * LaunchedEffect. A login success saves the data and opens the main screen, and a forgot-password
 * success opens the reset screen with the phone and code. Resend results set or clear the red
 * error line, and a saveable countdown decides when Resend is active.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import android.content.Context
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
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.login.errorHandler
import com.galsavik.jiogamestv.compose.login.loginpageMainComponent
import com.galsavik.jiogamestv.compose.login.OtpTextField
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.login.ForgetPasswordOTPVerificationModel
import com.galsavik.jiogamestv.models.login.GetOtpResponse
import com.galsavik.jiogamestv.models.login.LoginBody
import com.galsavik.jiogamestv.models.login.LoginRespose
import java.text.DecimalFormat
import kotlinx.coroutines.delay

@Composable
fun ProfileVerifyOtpScreen(
    navController: NavController,
    phoneNum: String,
    token:String?,
    isforgetpassword:Boolean,
    verifyOtp: (LoginBody,String?) -> Unit,
    response: ApiResult<LoginRespose>?,
    saveLoginData: (LoginRespose, Context) -> Unit,
    verifyForgetOtp: (JsonObject) -> Unit,
    forgetotpResponse: ApiResult<ForgetPasswordOTPVerificationModel>?,
    getOtp: (String) -> Unit,
    getOtpResponse: ApiResult<GetOtpResponse>?
) {

    // Captured here so the login success effect can pass it to saveLoginData.
    val context = LocalContext.current
    // Red error text under the OTP row, hidden while empty. It is cleared on each Verify tap and
    // on a resend success.
    var faildText = remember {
        mutableStateOf("")
    }
    var otpValue = remember { mutableStateOf("") }
    // True only when the entry is exactly six characters. It drives the Verify button's look and
    // whether a tap sends anything.
    var isValidOtp by remember { mutableStateOf(false) }
    // Seconds left before Resend works. rememberSaveable keeps it across activity recreation,
    // while the OTP text and error use plain remember and start over. The first wait is 30 seconds
    // and each later wait is 60.
    val remainingTime = rememberSaveable { mutableStateOf(30) }


    // Fill, label colour and border all follow isValidOtp, so the button looks enabled only for a
    // six-character code. It stays clickable either way.
    val buttonColor = Color(if (isValidOtp) 0xFF28B028 else 0xFFFA151515)
    val textColor = if (isValidOtp) Color.Black else Color.Gray
    val border: BorderStroke = if (isValidOtp) {
        BorderStroke(0.dp, Color.Transparent)
    } else {
        BorderStroke(1.dp, Color.Gray)
    }

    // Keyed on the resend result, so each new result is handled once. Success stays here and
    // clears any error, and an error is shown in the red text below.
    LaunchedEffect(getOtpResponse) {
        Log.d("TAG", "LoginWithPhoneNum: $getOtpResponse")
        when (getOtpResponse) {
            is ApiResult.Success -> {

                faildText.value = ""

            }

            is ApiResult.Error -> {

                // errorHandler is given the message twice plus the response code, and its result
                // is shown as returned.
                faildText.value = errorHandler(
                    getOtpResponse.message,
                    getOtpResponse.message,
                    getOtpResponse.responseCode
                )

            }

            else -> {}
        }
    }

    // Counts the resend timer down one second at a time
    LaunchedEffect(remainingTime.value) {
        // The effect is keyed on the value it changes, so each decrement cancels and relaunches
        // it, giving one tick per second. At zero the value stops changing and the loop ends until
        // Resend sets it again. For example, 30 reaches 0 after about 30 seconds.
        delay(1000L)
        if (remainingTime.value > 0) {
            remainingTime.value--
        }
    }

    // Only a Success is acted on. An Error or null verify result shows nothing on this screen.
    LaunchedEffect(response) {
        Log.d("TAG", "LoginWithPhoneNum: $response")
        when (response) {
            is ApiResult.Success -> {
                // Save user data
                saveLoginData(response.data, context)
                // Navigate to main screen
                navController.navigate(Screens.MainScreen.route) {
                    // Clear the back stack up to the login screen
                    popUpTo(Screens.LoginScreen.route) {
                        inclusive = true
                    }
                }

            }
            else -> {}
        }
    }


    // Runs when the forgot-password result changes. On Success it navigates without popping
    // anything, so going back returns to this screen.
    LaunchedEffect(forgetotpResponse) {
        Log.d("TAG", "LoginWithPhoneNum: $response")
        when (forgetotpResponse) {
            is ApiResult.Success -> {
                // Reads otpValue when the success arrives, so the reset screen gets the code as
                // currently typed.
                navController.navigate(Screens.ResetPasswordScreen.extraData(phoneNum,otpValue.value)){

                }

            }
            else -> {}
        }
    }

    // Pads to at least two digits for the mm:ss timer. For example, 75 seconds gives 75/60 = 1 and
    // 75%60 = 15, shown as 01:15, and 9 seconds shows as 00:09.
    val decimalFormat = DecimalFormat("00")

    val formattedRemainingTime: String = decimalFormat.format(1)

    // The shared login frame gets the title and a back action that pops this screen, and it
    // supplies the modifier for the content column.
    loginpageMainComponent(
        "Verify OTP",
        { navController.popBackStack() }
    ) { modifier ->
        Column(
            modifier = modifier.padding(top = 128.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Verify OTP", color = Color.White,
                fontSize = 28.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

                // Masks the number down to its first two and its ninth and tenth characters, so
                // abcdefghij shows as ab******ij. phoneNum needs at least ten characters, or
                // substring throws.
                Text(
                    "Sent to mobile number ${
                        phoneNum.substring(
                            0,
                            2
                        )
                    }******${phoneNum.substring(8, 10)}",
                    color = Color.White,
                    fontSize = 24.sp,
                    fontFamily = jiomediumfont,
                    modifier = Modifier.padding(5.dp),
                    textAlign = TextAlign.Center
                )

            Spacer(modifier = Modifier.height(48.dp))

            // Both rows start 584 dp in, so the label, the timer and the OTP field share one left
            // edge.
            Row(
                modifier = Modifier
                    .padding(start = 584.dp, end = 584.dp)
                    .width(616.dp),
                horizontalArrangement = Arrangement.SpaceBetween, // Space out the elements
                verticalAlignment = Alignment.Top // Align them vertically
            ) {
                Text(
                    "Enter OTP", color = Color.White,
                    fontSize = 24.sp,
                    fontFamily = jiomediumfont
                )
                // The timer disappears at zero, which is also when Resend turns green and starts
                // accepting taps.
                if (remainingTime.value != 0) {
                    Text(
                        "${decimalFormat.format(remainingTime.value / 60)}:${decimalFormat.format(remainingTime.value % 60)}", color = Color.White,
                        fontSize = 24.sp,
                        fontFamily = jiomediumfont
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.padding(start = 584.dp, end = 345.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top // Align them vertically
            ) {

                // Each change stores the text and recomputes isValidOtp. The second lambda
                // argument is ignored.
                OtpTextField(
                    modifier = Modifier.width(616.dp),
                    value = otpValue.value,
                    onValueChange = { value, _ ->
                        otpValue.value = value
                        isValidOtp = value.length == 6
                        Log.d("TAG", "VerifyOtpScreen: ${otpValue.value}")
                    }
                )
                // The icon appears at six characters, the same test that sets isValidOtp.
                if (otpValue.value.length == 6) {
                    Image(
                        painter = painterResource(id = R.drawable.addicon),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 10.dp, start = 32.dp)
                            .size(44.dp)
                            .clip(CircleShape), // Apply circular shape
                        contentScale = ContentScale.Crop
                    )
                }


                // End padding drops from 80 dp to 0 while the icon (32 dp start padding plus 44 dp
                // size) is shown.
                Text(
                    text = "Resend",
                    modifier = Modifier
                        .padding(
                            top = 25.dp,
                            end = if (otpValue.value.length == 6) 0.dp else 80.dp,
                            start = 66.dp
                        )
                        .width(97.dp)
                        .height(50.dp)
                        .clickable(onClick = {
                            if (remainingTime.value == 0) {
                                // Taps during the countdown are ignored. Setting 60 changes the
                                // countdown key and restarts it, and the result of the new request
                                // comes back through getOtpResponse.
                                remainingTime.value = 60
                                getOtp(phoneNum)
                            }
                        }),
                    fontFamily = jiomediumfont,
                    color = if (remainingTime.value == 0) Color(0xFF28B028) else Color.Gray,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )

            }

            // The spacer and the message take up space only when there is an error.
            if (faildText.value.length > 0){
                Spacer(modifier = Modifier.height(10.dp))
                Text(text = faildText.value, modifier = Modifier.width(726.dp), color = Color(0xFFEF0000), fontSize = 24.sp, textAlign = TextAlign.Start)
            }
            // A tap first clears the old error, then sends nothing unless the code has six
            // characters.
            Button(
                onClick = {
                    faildText.value =""
                    if(isValidOtp) {
                        if (isforgetpassword){
                            // The forgot-password check gets a JSON body with phone and otp
                            // fields.
                            val margin = JsonObject().apply {
                                addProperty("phone", phoneNum)
                                addProperty("otp", otpValue.value)
                            }
                            verifyForgetOtp(margin)

                        }else {
                            // In login mode a null token means nothing is sent and no error is
                            // shown.
                            if(token != null) {
                                verifyOtp(
                                    LoginBody(phoneNum, "", otpValue.value ), token
                                )
                            }
                        }
                    }
                          },
                shape = RoundedCornerShape(100.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = buttonColor,
                    contentColor = textColor
                ),
                border = border,
                modifier = Modifier
                    .padding(0.dp, top = 25.dp, end = 10.dp, bottom = 0.dp)
                    .width(347.dp)
                    .height(76.dp),
                contentPadding = PaddingValues(0.dp),
            ) {
                Text(
                    text = "Verify OTP", fontSize = 24.sp,
                    fontFamily = jiomediumfont,
                )
            }

        }
    }
}
