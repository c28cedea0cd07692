/*
 * Lets the user enter a new email address for the profile and asks for a one-time code for it. The
 * field's text lives in this screen's state, and TextContainer edits it. Effects keyed on that
 * text recompute whether Continue is enabled and whether the address is the already-verified one;
 * that result sets the message under the field. Continue sends {"email": address} through
 * getEmailOtp and records the address. When otpResponse becomes a success with a true status, the
 * recorded address goes to the OTP-entry route. A failed or error response shows its detail as a
 * toast and under the field.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Text
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.PageTitle
import com.galsavik.jiogamestv.compose.common.isValidEmail
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileScreen
import com.galsavik.jiogamestv.compose.login.emailverification.EmailGetOtpResponse
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.pref.MyPreferenceManager
// Label shown inside the Continue button.
internal val changeEmailContinueLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Continue",
            fontSize = 9.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Center,
        )
    }

/**
 * Renders the screen with no navigation controller, no response and an empty address, so the OTP
 * effect does nothing and every navigation call is skipped through the null controller.
 */
@Preview(device = "id:tv_1080p", name = "tv")
@Composable
fun EmailVerificationPreview() {
    ProfileChangeEmailScreen(null, null, getEmailOtp = {}, email = "")
}

/**
 * Never calls an API itself, only getEmailOtp, and reacts to whatever otpResponse the caller
 * passes in. email seeds the field and is compared with the typed text to decide whether the
 * already-verified message applies.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun ProfileChangeEmailScreen(
    navController: NavHostController?,
    otpResponse: ApiResult<EmailGetOtpResponse>?,
    getEmailOtp: (JsonObject) -> Unit,
    email: String?
) {
    // Gives the field its initial focus and is the target of the Continue button's up key.
    val textFieldFocusRequester = remember {
        FocusRequester()
    }
    val context=LocalContext.current
    // Holds the whole TextFieldValue, text and cursor, so the cursor can be moved; a null email
    // starts the field empty.
    val emailidText = remember { mutableStateOf(TextFieldValue(email?:"")) }
    val emailidVerified = remember(emailidText.value.text) { mutableStateOf(MyPreferenceManager.getInstance(context).getBoolean("MAIL_VERIFIED")&&email==emailidText.value.text) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Message shown under the field while the address is valid; set by the verified-state effect
    // and by failed OTP responses.
    val faildText = remember { mutableStateOf("") }
    // The address most recently sent in an OTP request.
    val sentEmail = remember { mutableStateOf("") }

    val continueFocusRequester = remember { FocusRequester() }
    // Written by the button's focus listener; together with isContinueEnabled it picks the
    // button's colours and border.
    var isContinueFocussed = remember { mutableStateOf(false) }

    // Starts from the prefilled text so a valid address enables Continue on the first frame; the
    // text-keyed effect below keeps it current afterwards.
    var isContinueEnabled = remember { mutableStateOf(emailidText.value.text.isValidEmail())}
    // The button is filled only while focused: green when enabled, the disabled-focused colour
    // when not. Unfocused, it is transparent and shows only its border.
    val containerColor = when {
        isContinueEnabled.value && isContinueFocussed.value -> colorResource(R.color.compose_button_green)
        !isContinueEnabled.value && isContinueFocussed.value -> colorResource(R.color.button_background_disabled_focussed)
        else -> Color.Transparent
    }

    // Text colour covers all four enabled/focused combinations: dark on the green fill, light on
    // the transparent one, and the disabled colours otherwise.
    val contentColor = when {
        isContinueEnabled.value && isContinueFocussed.value -> colorResource(R.color.compose_button_text_dark)
        isContinueEnabled.value && !isContinueFocussed.value -> colorResource(R.color.compose_button_text_light)
        !isContinueEnabled.value && isContinueFocussed.value -> colorResource(R.color.button_content_disabled_focussed)
        else -> colorResource(R.color.button_content_disabled_unfocussed)
    }

    val colors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor
    )

    val borderWidth = 1.dp
    // A focused button drops its border because the fill marks focus instead; unfocused, the
    // border is grey when enabled and the disabled border colour otherwise.
    val borderColor = when {
        isContinueFocussed.value -> Color.Transparent
        isContinueEnabled.value -> Color(0xFFA1A1A1)
        else -> colorResource(R.color.button_border_disabled)
    }
    val border = BorderStroke(borderWidth, borderColor)
    // Place the cursor at the end of the prefilled email
    LaunchedEffect(Unit) {
        emailidText.value =emailidText.value.copy(
            selection = TextRange(
                emailidText.value.text.length
            )
        )}
    // Keyed on the response object: it runs when the screen is composed and when a new result
    // arrives. A successful status navigates to OTP entry with the address that was sent.
    LaunchedEffect(otpResponse) {
        when (otpResponse) {
            is ApiResult.Success -> {
                // A true status means the code was sent; a false status is treated like an error
                // and its detail is shown.
                if (otpResponse.data!!.status) {
                    // The view model keeps this result, so it is seen again when BACK returns here:
                    // only a request sent from this screen (sentEmail set) goes on to the OTP entry.
                    if (sentEmail.value.isNotEmpty()) {
                        // Passes the address recorded at click time, not the field's current text,
                        // so edits made while the request is in flight do not change the target.
                        navController?.navigate(
                            EditProfileScreen.ProfileVerifyEmailOtpScreen.extraData(
                                sentEmail.value
                            )
                        )
                        // Cleared after navigating so that the same success object does not
                        // navigate a second time if this effect runs again while this state is
                        // kept.
                        sentEmail.value = ""
                    }

                } else {

                    // Feedback appears twice: as a short toast and, through faildText, under the
                    // field.
                    Toast.makeText(context, otpResponse.data?.detail.toString(), Toast.LENGTH_SHORT)
                        .show()
                    // Falls back to a generic message when the response carries no detail.
                    faildText.value = otpResponse?.data?.detail ?: "Something went wrong."
                }
            }
            is ApiResult.Error -> {
                // An error may also carry a payload with a detail, which is shown the same way,
                // with the same fallback.
                Toast.makeText(context, otpResponse.data?.detail.toString(), Toast.LENGTH_SHORT)
                    .show()
                faildText.value = otpResponse?.data?.detail ?: "Something went wrong."
            }
           is ApiResult.Loading->{}
            // Loading and the initial null leave the screen unchanged.
            null -> {}
        }
    }

    LaunchedEffect(Unit) {
        // Focus starts in the field so the user can type at once.
        textFieldFocusRequester.requestFocus()
    }

    LaunchedEffect(emailidText.value.text) {
        // Recomputed on every text change; the result both colours the button and gates its click
        // handler.
        isContinueEnabled.value=emailidText.value.text.isValidEmail()
    }
    // Runs whenever the verified state changes, so edits that change it reset this message; an
    // OTP result also replaces it.
    LaunchedEffect(emailidVerified.value) {
        faildText.value =if (emailidVerified.value) "email already verified" else  ""
    }

    // Full-screen dark page, with the title pinned to the top end and the content column centred
    // at the top.
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF141414)), contentAlignment = Alignment.TopStart,) {
        PageTitle("Edit Profile", Modifier.align(Alignment.TopEnd))
        Column(
            modifier = Modifier.padding(start = 44.dp, end = 44.dp).align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            Spacer(Modifier.height(60.dp))

            Row(
                modifier = Modifier.width(300.dp).height(32.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(R.drawable.ic_light), modifier = Modifier.size(16.dp), contentDescription = "")
                Spacer(Modifier.width(6.dp))
                Text(text = "Your email is never disclosed to anyone, and we only send updates related to your billing and account status only.", color = Color.White, fontSize = 9.sp, fontFamily = jiolightfont)
            }

            Spacer(Modifier.height(40.dp))

            Text(
                text = "Enter your email",
                color = Color(0xC7FFFFFF),
                fontSize = 16.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center

            )

            Spacer(Modifier.height(16.dp))

            // The message passed down is faildText while the address is valid and "Invalid Email"
            // otherwise. TextContainer shows it only when the field is not empty, so an empty
            // field shows no error.
            TextContainer(
                textFieldFocusRequester, continueFocusRequester, emailidText, keyboardController,if (isContinueEnabled.value)faildText.value else "Invalid Email",emailidVerified.value, onBackPressed = { navController?.navigate(
                    EditProfileScreen.ProfileHomeScreen.extraData()
                ) })


            Button(
                onClick = {
                    if (isContinueEnabled.value){
                        // Only a valid address sends a request; a click while disabled does
                        // nothing and gives no feedback.
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("email", emailidText.value.text.toString())
                        // Recorded before the request so the OTP effect's success branch knows the
                        // result belongs to a request from this screen, and which address to pass
                        // on.
                        sentEmail.value = emailidText.value.text
                        getEmailOtp(jsonObject)
                    }

                },
                modifier = Modifier
                    .focusRequester(continueFocusRequester)
                    .onFocusChanged {
                        // hasFocus also counts focus held by a child of the button.
                        isContinueFocussed.value = it.isFocused || it.hasFocus
                    }
                    .focusProperties {
                        // Pressing up on the remote returns to the email field.
                        up = textFieldFocusRequester
                    }
                    .padding(top = 24.dp).width(183.dp).height(28.dp),
                shape = RoundedCornerShape(50.dp),

                // below line is used to pass our
                // border and colors to button/

                colors = colors,
                border = border,
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(
                    text = "Continue",
                    modifier = Modifier

                        .wrapContentSize(),
                    textAlign = TextAlign.Center,
                    fontFamily = jioboldfont,
                    fontSize = 16.sp
                )
            }
        }
    }
}


/**
 * Draws and edits the email field. emailId is the caller's state and is written on every
 * keystroke, so the caller's validity and verified checks see each change. errorMsg appears
 * beneath the text only when both it and the field text are non-empty. It comes with a check icon
 * when emailverified is true and an error icon otherwise.
 */
@Composable
private fun TextContainer(
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester,
    emailId: MutableState<TextFieldValue>,
    keyboardController: SoftwareKeyboardController?,
    errorMsg : String,
    emailverified:Boolean=false,
    onBackPressed: () -> Unit,
) {

    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    // Drives the white focus borders and whether the small "Email Id" label is shown.
    var isFocused = remember { mutableStateOf(false) }

    // Inner border of the column: 2 dp white while focused, none otherwise. The outer box draws a
    // matching border, so focus is shown by both.
    val color = if (!isFocused.value) BorderStroke(
        width = (0.dp),
        Color.Transparent
    ) else BorderStroke(
        width = 2.dp,
        color = Color.White
    )
    Box(
        modifier = Modifier
            .width(280.dp)
            .background(Color(0xFF2B2B2B), RoundedCornerShape(4.dp)) // Background inside
            .border(
                BorderStroke(2.dp, if (isFocused.value) Color.White else Color.Transparent),
                RoundedCornerShape(4.dp)
            ), // Outer border
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(5.dp)
                )
                .border(color, RoundedCornerShape(5.dp))
                .background(Color(0xFF2B2B2B))
                .width(280.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The callback stores the whole TextFieldValue, so cursor and selection stay in step
            // with the typing. The Done action only hides the keyboard and leaves focus on the
            // field.
            BasicTextField(
                value = emailId.value,
                onValueChange = {
                    emailId.value = it
                },
                modifier = Modifier
                    .padding(
                        start = 10.dp,
                        top = 6.dp
                    )
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Same focus rule as the button: the field, or any child holding focus,
                        // counts.
                        isFocused.value = it.isFocused || it.hasFocus
                    },
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = FontFamily.SansSerif,
                    textAlign = TextAlign.Start
                ), // Optional: Set text color and style
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                singleLine = true,

                cursorBrush = SolidColor(colorResource(R.color.white)),
                decorationBox = @Composable { innerTextField ->


                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .width(280.dp)
                            .defaultMinSize(
                                minHeight = 24.dp
                            )
                            .clipToBounds()
                    ) {

                        // The small "Email Id" label appears above the value once the field is
                        // focused or holds text.
                        if (isFocused.value || emailId.value.text.isNotEmpty()) {
                            Spacer(modifier = Modifier.padding(top = 6.dp))
                            androidx.compose.material.Text(
                                "Email Id",
                                modifier = Modifier,
                                maxLines = 1,
                                color = colorResource(R.color.white),
                                fontSize = 7.sp,
                                fontFamily = jioboldfont
                            )
                            Spacer(modifier = Modifier.padding(start = 4.dp, top = 2.dp))
                        }
                        Box(contentAlignment = Alignment.CenterStart) {
                            // The placeholder is drawn in the same box as the inner text field, so
                            // it sits under the cursor and disappears with the first character.
                            if (emailId.value.text.isEmpty()) {

                                androidx.compose.material.Text(
                                    "Enter your email id here",
                                    Modifier.align(Alignment.CenterStart),
                                    fontWeight = FontWeight.W600,
                                    fontFamily = jioboldfont,
                                    style = TextStyle(color = Color.Gray.copy(alpha = 0.7f), fontSize = 9.sp)
                                )

                            }
                            innerTextField()
                        }
                        // For example, with "abc" typed, errorMsg is "Invalid Email" and shows
                        // with the error icon. With the verified address, it is "email already
                        // verified" and shows with the check icon.
                        if(errorMsg.isNotEmpty()&&emailId.value.text.isNotEmpty()) {
                            Spacer(Modifier.height(6.dp))

                            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                                Image(painter = painterResource(if (emailverified)R.drawable.ic_check else R.drawable.ic_error), modifier = Modifier.size(8.dp), contentDescription = "")
                                Spacer(modifier = Modifier.width(5.dp))
                                androidx.compose.material.Text(errorMsg, maxLines = 1, color = colorResource(R.color.white), fontSize = 7.sp, fontWeight = FontWeight.W600, fontFamily = jiolightfont)
                            }
                        }
                        // Keeps the text off the lower edge whether or not the error row is shown.
                        Spacer(Modifier.height(6.dp))
                    }
                })

        }
    }
}
