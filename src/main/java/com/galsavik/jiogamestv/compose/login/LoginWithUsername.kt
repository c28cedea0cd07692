/*
 * Renders a sign-in form with username and password fields and turns on its Sign in action once
 * both fields hold more than three characters. Pressing Sign in hands a JSON body to the caller's
 * loginusingUsername callback. The result comes back through the response parameter. A
 * LaunchedEffect keyed on it either saves the data and moves to the main screen, or shows an error
 * line under the username field. Field text, the enabled flag, the error message and the
 * password-visibility toggle live in remembered state, and the line of links below the button only
 * logs which annotated span was tapped.
 */
package com.galsavik.jiogamestv.compose.login

import android.content.Context
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.google.gson.JsonObject
import app.common.data.ApiResult
import app.ui.AppUtils
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.login.LoginRespose

/**
 * Never calls an API itself: it invokes loginusingUsername with the request body and reacts when
 * the caller passes a new response back in, so the caller must feed that call's result through
 * this parameter for the screen to move on.
 */
@Composable
fun LoginWithUserNameScreen(navController : NavHostController,loginusingUsername: (JsonObject) -> Unit,response: ApiResult<LoginRespose>?, saveLoginData: (LoginRespose, Context) -> Unit)
{
    val coroutineScope = rememberCoroutineScope()
    // Read during composition because LocalContext is only available there; the LaunchedEffect
    // below later hands this context to saveLoginData.
    val mContext = LocalContext.current;

    // Each field holds a TextFieldValue rather than a String, so the cursor and selection are kept
    // along with the text on every edit.
    val username = remember {mutableStateOf(TextFieldValue("", TextRange(10)))}
    // Starts false and is recomputed only inside the two onValueChange handlers, so it follows the
    // fields only after the user types; it drives both the button colors and the guard in the
    // button's onClick.
    val isContinueButtonEnable = remember { mutableStateOf(false) }
    // Empty means no error. The text is set from an Error response and cleared when Sign in is
    // pressed with valid input.
    val faildText= remember { mutableStateOf("") }
    var password = remember { mutableStateOf(TextFieldValue("")) }
    val isUsernamePasswordValidate = (username.value.text.length > 3 && password.value.text.length > 3)

    // When true, the password shows as plain text with the Visibility icon; when false, it is
    // masked by PasswordVisualTransformation and shows VisibilityOff.
    var showPassword = remember { mutableStateOf(false) }


    // Builds the consent sentence with two underlined spans, each wrapped in a string annotation
    // whose tag, terms or policy, the ClickableText below looks up by tap offset.
    val annotatedString = buildAnnotatedString {
        append("By Logging in, I agree to JioGames ")
        // The annotation covers everything appended until the matching pop(), which here is
        // exactly the styled Terms & Conditions text.
        pushStringAnnotation(
            tag = "terms",
            annotation = "https://google.com/terms"
        )
        withStyle(
            style = SpanStyle(
                color = Color.White,
                fontSize = 24.sp,
                fontFamily = jiomediumfont,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("Terms & Conditions")
        }
        // Closes the terms annotation; without it, the " and " text and the policy link would also
        // carry the terms tag.
        pop()
        append(" and ")

        // We attach this *URL* annotation to the
        // following content until `pop()` is called
        pushStringAnnotation(
            tag = "policy",
            annotation = "https://google.com/policy"
        )

        withStyle(
            style = SpanStyle(
                color = Color.White,
                fontSize = 24.sp,
                fontFamily = jiomediumfont,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("Privacy Policy")
        }

        // Closes the policy annotation so it ends at the last appended character.
        pop()
    }

    // The button itself is never disabled; its enabled or disabled look is built from
    // isContinueButtonEnable, with a green container and black text when the input is valid, and
    // another container with gray text when it is not.
    val containerColor = if (isContinueButtonEnable.value) Color(0xFF28B028) else Color(0xFFFA151515)
    val contentColor = if (isContinueButtonEnable.value) Color.Black else Color.Gray
    // The valid state uses a 0 dp transparent border, so no outline shows; the invalid state draws
    // a 1 dp gray outline.
    val border = if (isContinueButtonEnable.value) BorderStroke(0.dp, Color.Transparent) else BorderStroke(1.dp,Color.Gray)

    // Can be null when no software keyboard controller is available, which is why both onDone
    // handlers use a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on response, so the block runs on first composition and again only when the caller
    // passes a response that is not equal to the previous one; null or any other ApiResult state
    // falls through both branches and does nothing.
    LaunchedEffect(response){
        Log.d("TAG", "LoginWithPhoneNum: $response")
        if(response is ApiResult.Success){
            // saveLoginData runs before navigate, using the context captured above.
            saveLoginData(response.data, mContext);
            navController.navigate(Screens.MainScreen.route ){
                // Pops the back stack up to and including the LoginScreen route, so pressing back
                // on the main screen does not lead back to login.
                popUpTo(Screens.LoginScreen.route) {
                    inclusive = true
                }
            }
        }
        else if(response is ApiResult.Error){
            // The error text comes from errorHandler, given the response's message and code; a
            // non-empty result makes the red line under the username field appear.
            faildText.value = errorHandler(response.message, response.message, response.responseCode)
        }

    }

    // The title and back handler go to loginpageMainComponent, which passes a Modifier into this
    // content lambda; the Column applies that Modifier first, then its own padding and height.
    // Back pops one back-stack entry.
    loginpageMainComponent("Sign in", onback = {navController.popBackStack()}){ modifier ->
        Column(
            modifier = modifier
                .padding(top = 48.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(10.dp))
            Text(
                text = "Sign in with username",
                color = Color.White,
                fontSize = 28.sp,
                fontFamily = jioboldfont,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )

            Spacer(Modifier.height(8.dp))
            Text(
                text = "For all new gaming experience!",
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 24.sp,
                fontFamily = jiomediumfont,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )
            Spacer(Modifier.height(48.dp))
            // Fixed start and end padding, two 480 dp columns and fixed spacers give the form set
            // sizes that do not adapt to the screen width.
            Row(
                modifier = Modifier
                    .padding(start = 168.dp, end = 61.dp,),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start){
                    Text(
                        text = "Username",
                        modifier = Modifier.width(480.dp),
                        color = Color.White,
                        fontSize = 24.sp,
                        fontFamily = jiomediumfont
                    )
                    Spacer(Modifier.height(16.dp))
                    // The new text is stored first, then validity is recomputed from the current
                    // state of both fields. For example, with "abc" (3 characters) in this field
                    // the flag stays false; "abcd" here plus a password of four or more characters
                    // sets it true.
                    TextField(
                        value = username.value,
                        enabled = true,
                        onValueChange = { newText ->
                            username.value = newText;
                            isContinueButtonEnable.value = username.value.text.length > 3 && password.value.text.length > 3;
                        },
                        modifier = Modifier
                            .width(480.dp)
                            .height(76.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .border(
                                BorderStroke(width = 1.dp, color = Color(0xFF3D4043)),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .background(Color(0xFFffffff)),
                        textStyle = TextStyle(
                            fontSize = 24.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Start,
                        ),
                        placeholder = {
                            Text(
                                text = "",
                                style = TextStyle(fontSize = 14.sp, color = Color(0xFF334443))
                            )},
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide();
                            }
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            disabledTextColor = Color.Transparent,
                            focusedContainerColor = Color(0xFF0E1013),
                            unfocusedContainerColor = Color(0xFF0E1013),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                        )
                    )

                    // Shown only under the username column, and only while faildText is non-empty.
                    if(faildText.value.isNotEmpty()){
                        Spacer(Modifier.height(10.dp))
                        Text(
                            text = faildText.value,
                            modifier = Modifier.width(480.dp),
                            textAlign = TextAlign.Start,
                            fontSize = 24.sp,
                            color = Color(0xFFEF0000),
                        )
                    }

                }
                Spacer(Modifier.width(24.dp))
                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start){
                    Text(
                        text = "Password",
                        modifier = Modifier.width(480.dp),
                        color = Color.White,
                        fontSize = 24.sp,
                        fontFamily = jiomediumfont
                    )
                    Spacer(Modifier.height(16.dp))
                    // Uses the same validity rule as the username field, repeated here so that
                    // editing either field updates the flag.
                    TextField(
                        value = password.value,
                        enabled = true,
                        onValueChange = { newText ->
                            password.value = newText;
                            isContinueButtonEnable.value = username.value.text.length > 3 && password.value.text.length > 3;
                        },
                        modifier = Modifier
                            .width(480.dp)
                            .height(76.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .border(
                                BorderStroke(width = 1.dp, color = Color(0xFF3D4043)),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .background(Color(0xFFffffff)),
                        textStyle = TextStyle(
                            fontSize = 24.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Start,
                        ),
                        placeholder = {
                            Text(
                                text = "",
                                style = TextStyle(fontSize = 14.sp, color = Color(0xFF334443))
                            )},
                        trailingIcon = {
                            if ( showPassword.value ){
                                // The icon shows the current state, not the action: tapping it
                                // while the password is visible masks the text again.
                                IconButton(
                                    onClick = {
                                        showPassword.value = false;
                                    }
                                ) {
                                    Icon(imageVector = Icons.Filled.Visibility, contentDescription = "",tint = Color(0xFFFFFFFF))
                                }
                            }
                            else{
                                // Tapping reveals the password; on the next recomposition
                                // visualTransformation switches to None.
                                IconButton(
                                    onClick = { showPassword.value = true;
                                    }
                                ) {
                                    Icon(imageVector = Icons.Filled.VisibilityOff, contentDescription = "",tint = Color(0xFFFFFFFF))
                                }
                            }
                        },
                        visualTransformation = if (showPassword.value)
                            VisualTransformation.None
                        else
                            PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide();
                            }
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            disabledTextColor = Color.Transparent,
                            focusedContainerColor = Color(0xFF0E1013),
                            unfocusedContainerColor = Color(0xFF0E1013),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                        )
                    )
                }

                Spacer(Modifier.width(66.dp))

                // Top padding pushes this link down within the Row's top alignment so it sits
                // lower than the field labels. Tapping it navigates to the forget-password route
                // without clearing the stack, so back returns here.
                Text(
                    text = "FORGOT PASSWORD",
                    modifier = Modifier
                        .padding(top = 70.dp)
                        .clickable { navController.navigate(Screens.ForgetPasswordScreen.route) },
                    textAlign = TextAlign.Center,
                    color = Color(0xFF28B028),
                    fontSize = 24.sp,
                    fontFamily = jiomediumfont,
                )
            }


            // Always clickable; the onClick guard checks isContinueButtonEnable, so a tap with
            // input that is too short does nothing.
            Button(
                onClick = {
                    if (isContinueButtonEnable.value) {
                        // The old error is cleared before the new request, so no stale message
                        // stays on screen while the next response is awaited.
                        faildText.value = ""
                        // The request body holds the username under gamer_name, the password after
                        // passing it through AppUtils.encrypt rather than as typed, and an en
                        // property fixed at 1.
                        val data = JsonObject();
                        data.addProperty("gamer_name", username.value.text.toString());
                        data.addProperty(
                            "password",
                            AppUtils.encrypt(password.value.text.toString())
                        );
                        data.addProperty("en", 1);
                        // The callback only receives the body; any result has to arrive later
                        // through the response parameter to trigger the LaunchedEffect.
                        loginusingUsername(data)
                    }
                },
                modifier = Modifier
                    .padding(top = 25.dp)
                    .width(347.dp)
                    .height(76.dp)
                ,
                shape = RoundedCornerShape(100.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor
                ),
                border = border,
                contentPadding = PaddingValues(0.dp),
            )
            {
                Text("Sign in",style = TextStyle(fontSize = 14.sp) , fontFamily = jiomediumfont)
            }

            Spacer(Modifier.height(55.dp))

            // The tap offset is a character index into annotatedString. Each getStringAnnotations
            // query, with start and end both set to that offset, returns the annotations of that
            // tag covering the index. Only the first match for each tag is logged; nothing is
            // opened.
            ClickableText(
                text = annotatedString,
                style = TextStyle(
                    fontSize = 24.sp,
                    color = Color.White,
                    fontFamily = jiolightfont
                ),
                onClick = { offset ->
                    // We check if there is an *URL* annotation attached to the text
                    // at the clicked position
                    annotatedString.getStringAnnotations(
                        tag = "policy", start = offset,
                        end = offset
                    )
                        .firstOrNull()?.let { annotation ->
                            // If yes, we log its value
                            Log.d("policy URL", annotation.item)
                        }

                    annotatedString.getStringAnnotations(
                        tag = "terms", start = offset,
                        end = offset
                    )
                        .firstOrNull()?.let { annotation ->
                            // If yes, we log its value
                            Log.d("terms URL", annotation.item)
                        }
                }
            )
        }
    }
}
