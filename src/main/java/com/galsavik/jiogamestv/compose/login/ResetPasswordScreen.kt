/*
 * Shows a set-password form with two password fields, checks that they match and pass
 * Common.isValidPassword, then passes a JSON body holding the phone, otp and password to the
 * caller's forgotPasswordChange callback. The caller sends the outcome back in through response. A
 * LaunchedEffect keyed on that value navigates to the login main screen on success or shows a
 * toast on error. isContinueEnable is recomputed on every edit of either field and controls both
 * the button's colours and whether a click does anything. Pressing Done on the confirm field opens
 * a popup that shows the confirm text.
 */
package com.galsavik.jiogamestv.compose.login

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.navigation.NavHostController
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.login.popupmenu.BubbleShapeSample
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel
import com.galsavik.jiogamestv.util.Common

/**
 * phoneNum and otp are copied unchanged into the request body. response is read only inside the
 * LaunchedEffect, so it reacts only when the caller supplies a new value after
 * forgotPasswordChange runs; null and any state other than Success or Error do nothing.
 */
@Composable
fun  ResetPasswordpage(navController: NavHostController,phoneNum:String,otp:String,response: ApiResult<ForgetPasswordModel?>?,forgotPasswordChange: (JsonObject) -> Unit){
    val context= LocalContext.current
    val coroutineScope= rememberCoroutineScope()
    var  enterPassword by remember { mutableStateOf(TextFieldValue("", TextRange(10))) }
    var  confirmPassword by remember { mutableStateOf(TextFieldValue("", TextRange(10))) }
    // Starts false even though both empty fields are equal, so Continue stays inert until the
    // first edit. After that it tracks equality: with "abc" entered and "ab" confirmed it is
    // false, and typing "c" into the confirm field makes it true. Clearing both fields also makes
    // it true.
    var isContinueEnable by remember { mutableStateOf(false) }
    // These three values derive from isContinueEnable and are recalculated on each recomposition.
    // When enabled, the button has a green fill, black text and a white border; otherwise it uses
    // the other fill with gray text and a gray border.
    val containerColor= if(isContinueEnable) Color(0xFF28B028) else Color(0xFFFA151515)
    val contentColor= if(isContinueEnable) Color.Black else Color.Gray
    val stroke= if(isContinueEnable) BorderStroke(1.dp, Color.White) else BorderStroke(1.dp, Color.Gray)
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on response, so the effect restarts only when a different response object arrives, not
    // on every recomposition. The same result is therefore not handled twice while the screen
    // redraws.
    LaunchedEffect(response) {
        Log.d("TAG", "LoginWithPhoneNum: $response")
        when (response) {
            is ApiResult.Success -> {
                // Pushes the login main screen without popping anything, so this screen stays on
                // the back stack beneath it.
                navController.navigate(Screens.LoginMainScreen.route)
            }

            is ApiResult.Error -> {
                // The message is fixed, so any error detail carried by the Error result is not
                // shown to the user.
                Toast.makeText(context, "Unable to set password. Please try again.", Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }
    // Only the Done action on the confirm field sets this flag, and only the popup's dismiss
    // request clears it.
    var showPopup by remember { mutableStateOf(false) }
    if (showPopup) {
        // The fixed padding, width and height position this Box as the anchor area, and the popup
        // is aligned against it.
        Box(
            modifier = Modifier.padding(start = 904.dp, top = 360.dp, end = 400.dp)
                .width(480.dp)
                .height(308.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // onDismissRequest resets showPopup, so the next composition leaves out this whole
            // branch and the popup disappears.
            Popup(
                alignment = Alignment.BottomEnd,
                onDismissRequest = { showPopup = false }
            ) {
                // Receives the live confirm text, so the bubble content recomposes as the user
                // edits that field while the popup is open.
                BubbleShapeSample(confirmPassword.text)

            }
        }
    }
    // The shared login layout gets the title and a back handler that pops this screen. The content
    // lambda receives a modifier, which the Column below extends.
    loginpageMainComponent("Set Password", onback = {
        navController.popBackStack()
    }) { modifier ->
        Column(modifier = modifier.padding(top = 48.dp).fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
           Spacer(Modifier.height(10.dp))
           Text("Set password to your account", color = Color.White, fontSize = 28.sp, fontFamily = jioboldfont, textAlign = TextAlign.Center)
            Spacer(Modifier.height(8.dp))
           Text(text = "You can access your account from any device and \n" +
                   "continue with your paid services",  color = Color.White, fontSize = 24.sp, fontFamily = jiomediumfont, textAlign = TextAlign.Center)
           Spacer(Modifier.height(48.dp))
            Row(
                modifier = Modifier.padding(start = 168.dp, end = 61.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text("Enter password", modifier = Modifier.width(480.dp), color = Color.White, fontSize = 24.sp, fontFamily = jiomediumfont)
                    Spacer(Modifier.height(16.dp))
                    // Each keystroke replaces the whole TextFieldValue. Because state writes are
                    // visible immediately, reading enterPassword right after the assignment
                    // compares the new text against the current confirm text.
                    TextField(
                        value = enterPassword,
                        onValueChange = { newText ->
                            enterPassword = newText
                            isContinueEnable = enterPassword.text == confirmPassword.text
                        },
                        modifier = Modifier
                            .width(480.dp)
                            .height(76.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .border(BorderStroke(1.dp, Color(0xFF3D4043)), shape = RoundedCornerShape(8.dp))
                            .background(Color.White),
                        textStyle = TextStyle(
                            fontSize = 24.sp, fontFamily = jiomediumfont,textAlign = TextAlign.Start

                        ),
                        placeholder = { Text(text = "Password", style = TextStyle(fontSize = 24.sp, fontFamily = jiomediumfont, textAlign = TextAlign.Center, color = Color(0xFFA6A6A6))  )  },
                        leadingIcon = null,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done,
                            ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                            }
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            unfocusedContainerColor = Color(0xFF0E1013),
                            focusedContainerColor = Color(0xFF0E1013),
                            disabledTextColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,

                        )
                    )
                }
                Spacer(Modifier.width(24.dp))
                 Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                     Text("Confirm Password", modifier = Modifier.width(480.dp), color = Color.White, fontSize = 24.sp, fontFamily = jiomediumfont)
                     Spacer(Modifier.height(16.dp))
                     // This mirrors the first field, except that its change handler updates
                     // confirmPassword before recomputing the equality flag.
                     TextField(
                           value = confirmPassword,
                         onValueChange = { newText ->
                             confirmPassword = newText
                             isContinueEnable = enterPassword.text == confirmPassword.text
                         },

                         modifier = Modifier
                             .width(480.dp)
                             .height(76.dp)
                             .clip(RoundedCornerShape(8.dp))
                             .border(BorderStroke(1.dp, Color(0xFF3D4043)), shape = RoundedCornerShape(8.dp))
                             .background(Color.White),
                         textStyle = TextStyle(
                             fontSize = 24.sp, fontFamily = jiomediumfont,textAlign = TextAlign.Start

                         ),
                         placeholder = { Text( text = "Confirm Password", style = TextStyle(fontSize = 24.sp, fontFamily = jiomediumfont, textAlign = TextAlign.Center, color = Color(0xFFA6A6A6))) },
                         leadingIcon = null,
                         keyboardOptions = KeyboardOptions(
                             keyboardType = KeyboardType.Password,
                             imeAction = ImeAction.Done,
                         ),
                         keyboardActions = KeyboardActions(
                             onDone = {
                                 keyboardController?.hide()
                                 showPopup=true
                              }
                         ),
                         singleLine = true,
                         colors = TextFieldDefaults.colors(
                             focusedTextColor = Color.White,
                             unfocusedTextColor = Color.White,
                             unfocusedContainerColor = Color(0xFF0E1013),
                             focusedContainerColor = Color(0xFF0E1013),
                             disabledTextColor = Color.Transparent,
                             focusedIndicatorColor = Color.Transparent,
                             unfocusedIndicatorColor = Color.Transparent,
                             disabledIndicatorColor = Color.Transparent,
                         )
                     )
                 }
            }
          // The button itself is always clickable; the isContinueEnable check inside onClick is
          // what makes it inert, while the colours only signal the state.
          Button(
                onClick = {
                    if(isContinueEnable) {


                       // Compares the texts as they are at click time, not the cached flag. A
                       // mismatch shows a toast and sends nothing.
                       if (enterPassword.text != confirmPassword.text) {
                           Toast.makeText(context,  "The password and confirm password do not match.",
                               Toast.LENGTH_SHORT
                           ).show()
                       } else  {

                           // At this point both texts are equal, so both validity calls receive
                           // the same string and either failing means the password is rejected.
                           if (Common.isValidPassword(enterPassword.text) && Common.isValidPassword(
                                   confirmPassword.text
                               )
                           )
                           {
                               // The request body uses the keys phone, otp and password. The
                               // password is taken from the first field, which equals the confirm
                               // field here.
                               val json = JsonObject().apply {
                                   addProperty("phone", phoneNum)
                                   addProperty("otp", otp)
                                   addProperty("password", enterPassword.text)
                               }
                               // Only this call starts the password change. Its result comes back
                               // later as a new response, which drives the LaunchedEffect above.
                               forgotPasswordChange(json)
                           }else{
                               // Shown when the two texts match but fail Common.isValidPassword;
                               // nothing is sent in that case.
                               Toast.makeText(context,  "Please enter a valid password", Toast.LENGTH_SHORT
                               ).show()
                           }
                       }

                    }
                },
                modifier = Modifier.padding(
                    top = 25.dp,
                    end = 10.dp
                ).width(245.dp).height(50.dp),
              shape = RoundedCornerShape(100.dp),
                 colors = ButtonDefaults.buttonColors(
                     containerColor = containerColor,
                     contentColor = contentColor
                 ),
                 border = stroke,
                 contentPadding = PaddingValues(0.dp),
            ) {
               // The label comes from a string resource, while every other text on this screen is
               // a hard-coded literal.
               Text(
                       text = stringResource(R.string.continueText),
                       style = TextStyle(
                           textAlign = TextAlign.Center,  // Center text
                           fontSize = 24.sp,              // Text size
                           fontWeight = FontWeight.W400,   // Regular weight (400)
                           fontFamily = jiomediumfont ,           // Jio font family
                       )
                   )
                  }

        }
    }
}
