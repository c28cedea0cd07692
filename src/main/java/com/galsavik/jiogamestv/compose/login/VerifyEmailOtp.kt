/*
 * Shows the OTP entry step for email login and for the forgotten-password flow, and reacts to API
 * results passed in by the caller. The caller makes the network calls. This screen only invokes
 * the verifyOtp, verifyForgetOtp and getOtp lambdas, and watches response, forgetotpResponse and
 * getOtpResponse, each in its own LaunchedEffect keyed on that value. Local state holds the typed
 * OTP, whether it has six characters, the error text and a seconds countdown that gates the Resend
 * link. A successful login result saves the data and opens the main screen, while error results
 * fill faildText, which is shown under the OTP row.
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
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
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlinx.coroutines.delay

/**
 * isforgetpassword chooses which verify lambda the button calls, and token matters only for the
 * normal login path. The nullable ApiResult parameters are null until the caller has a result, and
 * a null value falls into the else branches below.
 */
@Composable
fun VerifyEmailOtpScreen(
    navController: NavController,
    emailId: String,
    token: String?,
    isforgetpassword: Boolean,
    verifyOtp: (LoginBody, String) -> Unit,
    response: ApiResult<LoginRespose>?,
    saveLoginData: (LoginRespose) -> Unit,
    verifyForgetOtp: (JsonObject) -> Unit,
    forgetotpResponse: ApiResult<ForgetPasswordOTPVerificationModel>?,
    getOtp:(String)->Unit,
    getOtpResponse:ApiResult<GetOtpResponse>?
) {
    // Cleared on every button press and set from errorHandler on an error result; while it is
    // empty, neither the error Text nor its spacer is drawn.
    var faildText by remember { mutableStateOf("") }
    // Plain remember, so the typed OTP, like isValidOtp and faildText, is not kept across
    // configuration changes, unlike remainingTime.
    var otpValue by remember {
        mutableStateOf("")
    }
    var isValidOtp by remember {
        mutableStateOf(false)
    }

    // Seconds left before Resend is enabled; rememberSaveable keeps the value across recreation,
    // so the countdown resumes instead of restarting at 30.
    var remainingTime by
        rememberSaveable {
            mutableStateOf(30)
        }


    // The button's colors and border follow isValidOtp: one container and content color pair with
    // no visible border once six characters are entered, otherwise another pair with a 1 dp gray
    // border.
    val containerColor = if (isValidOtp) Color(0xFF28B028) else Color(0xFFFA151515)
    val contentColor = if (isValidOtp) Color.Black else Color.Gray
    val border = if (isValidOtp)
        BorderStroke(0.dp, Color.Transparent)
    else
        BorderStroke(1.dp, Color.Gray)


    // Keyed on the getOtpResponse instance, so it reruns only when the caller supplies a new
    // result, for example after Resend calls getOtp; only the Error case changes the screen, by
    // showing the handled message.
    LaunchedEffect(key1 = getOtpResponse) {
        Log.d("TAG", "LoginWithPhoneNum: $getOtpResponse")
        when (getOtpResponse) {
            is ApiResult.Success -> {

            }

            is ApiResult.Error -> {
                val errorMessage = errorHandler(
                    getOtpResponse.message,
                    getOtpResponse.message,
                    getOtpResponse.responseCode
                )
                faildText = errorMessage
            }

            else -> {}
        }
    }

    // Countdown: restarts every time the value changes, ticking once per second
    LaunchedEffect(key1 = remainingTime) {
        delay(1000L)
        // Each tick is one run of the effect: after a second the value drops by one, which changes
        // the key, cancels this run and starts the next. At 0 the value stops changing, so the
        // chain ends; for example, 30 reaches 0 after about 30 seconds, and Resend setting it to
        // 60 starts a new chain.
        if (remainingTime > 0) {
            remainingTime -= 1
        }
    }

    // On Success the data is saved before navigating, so it is stored when the main screen opens;
    // popUpTo with inclusive = true also removes the login route from the back stack, so going
    // back from the main screen does not return to this flow.
    LaunchedEffect(key1 = response) {
        Log.d("TAG", "LoginWithPhoneNum: $response")
        when (response) {
            is ApiResult.Success -> {
                val resipedata = response.data
                saveLoginData(resipedata)
                navController.navigate(Screens.MainScreen.route) {
                    popUpTo(Screens.LoginScreen.route) {
                        inclusive = true
                    }
                }
            }

            is ApiResult.Error -> {
                faildText = errorHandler(
                    response.message,
                    response.message,
                    response.responseCode
                )
            }

            else -> {}
        }
    }

    LaunchedEffect(key1 = forgetotpResponse) {
        when (forgetotpResponse) {
            is ApiResult.Success -> {

            }

            is ApiResult.Error -> {

            }

            else -> {}
        }
    }


    // Pads each number to at least two digits, for example 5 formats as "05", for the
    // minutes:seconds timer below.
    val formatter: NumberFormat = DecimalFormat("00")
    formatter.format(1)

    // The title and back action go to the shared login layout, which supplies the modifier used by
    // the content column; pressing back pops this screen off the stack.
    loginpageMainComponent(
        "Verify OTP",
        onback = {
            navController.popBackStack()
        }
    ) { modifier ->
        Column(
            modifier = modifier
                .padding(
                    top = 128.dp
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Verify OTP",
                color = Color.White, fontSize = 28.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "Sent to email Id $emailId",
                modifier = Modifier.padding(5.dp),
                color = Color.White, fontSize = 24.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(48.dp))

            // A fixed-width row with wide side padding; SpaceBetween puts the label at one end and
            // the timer at the other.
            Row(
                modifier = Modifier
                    .padding(start = 584.dp, end = 584.dp)
                    .width(616.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {


                Text(
                    text = "Enter OTP",
                    color = Color.White, fontSize = 24.sp,
                    fontFamily = jiomediumfont,
                )

                // The timer is hidden at 0; otherwise it shows minutes and seconds, for example 75
                // gives "01:15" and 30 gives "00:30".
                if (remainingTime.toInt() != 0) {
                    Text(
                        text = "${formatter.format(remainingTime / 60)}:${formatter.format(remainingTime % 60)}",
                        color = Color.White, fontSize = 24.sp,
                        fontFamily = jiomediumfont,
                    )
                }


            }
            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.padding(start = 584.dp, end = 345.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Validity comes only from the length of the entered value, so exactly six
                // characters enables verification no matter what they are; the callback's second
                // argument plays no part here.
                OtpTextField(
                    modifier = Modifier
                        .width(616.dp),
                    otpValue
                ) { value, otpFill ->

                    otpValue = value
                    isValidOtp = value.length == 6

                    Log.d("TAG", "VerifyOtpScreen: ${otpValue.length} digits")
                }

                // The icon appears only with a full six-character entry, and the Resend end
                // padding below shrinks from 80 dp to 0 at the same time to make room.
                if (otpValue.length == 6) {
                    Image(
                        painter = painterResource(id = R.drawable.addicon),
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .padding(
                                start = 32.dp,
                                top = 10.dp
                            )
                            .size(44.dp)
                            .clip(CircleShape)
                    )
                }

                Text(
                    text = "Resend",
                    modifier = Modifier
                        .padding(start = 66.dp, top = 25.dp, end = if (otpValue.length == 6) 0.dp else 80.dp)
                        .width(97.dp)
                        .height(50.dp)
                        .clickable{
                            // Clicks while the countdown runs do nothing. Once it reaches 0, the
                            // timer is set to 60 before a new code is requested, which restarts
                            // the countdown effect and turns the link gray again.
                            if(remainingTime == 0){
                                remainingTime = 60
                                getOtp(emailId)
                            }
                        },
                    color = if (remainingTime == 0) Color(0xFF28B028) else Color.Gray,
                    fontSize = 24.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )

            }

            if (faildText.isNotEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    faildText,
                    modifier = Modifier.width(726.dp),
                    color = Color(0xFFEF0000),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Start
                )
            }
            val shape = RoundedCornerShape(100.dp)

            // Each press first clears the error text, so an old message does not stay during a new
            // attempt; with fewer than six characters, nothing else happens.
            Button(
                onClick = {
                    faildText = ""
                    if (isValidOtp) {
                        // The forgotten-password flow sends a JSON body with emailid and otp. The
                        // login flow builds a LoginBody with an empty middle argument and calls
                        // verifyOtp only when token is non-null; otherwise no request is made.
                        if (isforgetpassword) {
                            val body = JsonObject()
                            body.addProperty("emailid", emailId)
                            body.addProperty("otp", otpValue)
                            verifyForgetOtp(body)
                        } else {
                            token?.let {
                                val loginData = LoginBody(emailId, "", otpValue)
                                verifyOtp(loginData, token)
                            }
                        }
                    }

                },
                modifier = Modifier
                    .padding(top = 25.dp, end = 10.dp)
                    .width(347.dp)
                    .height(76.dp),
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor
                ),
                border = border,
                contentPadding = PaddingValues(0.dp),
            ) {
                Text(
                    "Get OTP",
                    color = Color(0XFF000000),
                    modifier = Modifier.padding(start = 0.dp, end = 0.dp),
                    fontSize = 32.sp, fontWeight = FontWeight.W500, letterSpacing = 0.15.sp,
                    lineHeight = 39.1.sp, fontFamily = jioboldfont,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
