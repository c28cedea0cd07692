/*
 * Lets a TV user edit one profile text value, the full name when key is "full_name" and the gamer
 * name for any other key, and reacts to the server's answer. ChangeUsername owns the field text,
 * the error text and the focus state, and hands the text field to the private TextContainer. On
 * Save it either passes a JsonObject with a "full_name" property to updateProfileData or passes
 * the raw text to saveGamername. The caller is expected to pass the outcome back in as response,
 * and the effect keyed on it then navigates to the profile home screen or shows a toast and error
 * text. Focus moves from the field to Save through the keyboard's Done action, and back up through
 * Save's focus properties.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import android.util.Log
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.PageTitle
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileScreen
import com.galsavik.jiogamestv.compose.login.errorHandlerProfileUpdate
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import kotlinx.coroutines.delay

/**
 * Renders the gamer-name variant, because any key other than "full_name" selects it. A null
 * navController makes every navigate call a no-op, and a null response lands in the effect's else
 * branch. The field starts with the 12 characters of "sample_gamer", so the counter reads 20/32.
 */
@Preview(device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=420")
@Composable
fun ChangeUserNamePreview() {
    ChangeUsername(
        navController = null,
        name = "sample_gamer",
        key = "gamer_name",
        updateProfileData = {},
        response = null,
        saveGamername = {}
    )

}

/**
 * The key parameter picks the variant: "full_name" gives a 42-character limit and a JSON update,
 * and anything else gives a 32-character limit and the saveGamername callback. The response
 * parameter is the only input that triggers navigation back to the profile home screen.
 */
@Composable
fun ChangeUsername(
    navController: NavHostController?,
    name: String?,
    key: String,
    updateProfileData: (JsonObject) -> Unit,
    response: ApiResult<ProfileUpdateResponse?>?,
    saveGamername: (String) -> Unit
) {
    // Attached to the BasicTextField inside TextContainer; the delayed effect requests it, and
    // Save's focus properties use it as the target when moving up.
    val textFieldFocusRequester:FocusRequester = remember { FocusRequester() }
    // Attached to the Save button, so the text field's Done action can move focus straight to
    // Save.
    val next:FocusRequester = remember { FocusRequester() }
    // Set from Save's focus callback, and drives Save's fill, border and text colours.
    val isSaveFocussed = remember { mutableStateOf(false) }
    // Non-empty text here makes TextContainer draw its error row, but only for the gamer-name
    // variant. It is cleared by the onBackPressed lambda handed to TextContainer.
    val errorMsg = remember { mutableStateOf("") }
    // The name argument is read only on the first composition, so a later change to name does not
    // reset what the user typed. A null name starts the field empty.
    val username = remember { mutableStateOf(TextFieldValue(name ?: "")) }
    // Holds the last successful response body, and the Error branch reads it later for its
    // message.
    val responseData = remember { mutableStateOf<ProfileUpdateResponse?>(null) }
    val context = LocalContext.current
    // A fresh TextFieldValue has its cursor at offset 0. Running this once on entry moves the
    // cursor after the preset text, so typing appends: for "sample_gamer" the selection becomes
    // TextRange(12).
    LaunchedEffect(Unit) {
        username.value = username.value.copy(
            selection = TextRange(username.value.text.length)
        )
    }
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    // Re-runs whenever a different response object arrives, and also on first composition. A
    // Success already present when the screen opens therefore navigates away at once.
    LaunchedEffect(response) {
        when(response) {
            is ApiResult.Success -> {
                Log.d("TAG", "changeUsername: "+response.data)
                responseData.value = response.data
                // The comparison is exact and case-sensitive; a null status compares unequal, so
                // it falls to the failure branch.
                if (responseData.value?.status.equals("Success")) {
                    // For the full name, the server message is toasted before leaving. Both
                    // branches navigate with the text currently in the field, not with the text
                    // that was sent.
                    if (key == "full_name") {
                        Toast.makeText(context, responseData.value?.message.orEmpty(), Toast.LENGTH_LONG).show()
                        navController?.navigate(EditProfileScreen.ProfileHomeScreen.extraData("fullname",username.value.text))
                    }
                    else {
                        navController?.navigate(EditProfileScreen.ProfileHomeScreen.extraData("username",username.value.text))
                    }
                } else {
                    // A response with a non-"Success" status keeps the user on the page.
                    Toast.makeText(context, responseData.value?.message.orEmpty(), Toast.LENGTH_LONG).show()
                    // The page's error row (TextContainer) shows errorMsg, e.g. a taken gamer name.
                    errorMsg.value = responseData.value?.message ?: ""
                }
            }
            is ApiResult.Error -> {
                // A null error message skips the toast, the error text and the navigation, so the
                // screen stays open with nothing shown.
                response.message?.let {
                    // The toast text comes from errorHandlerProfileUpdate, which is given both the
                    // message and the HTTP-style response code.
                    val err = it.errorHandlerProfileUpdate(it, response.responseCode)
                    // Any exception from building or showing the toast is swallowed, so execution
                    // still reaches the navigation below.
                    try {
                        Toast.makeText(context,err, Toast.LENGTH_LONG).show()
                    }catch (e:Exception){

                    }
                    errorMsg.value = responseData.value?.message  ?: ""
                    // Leaves for the profile home screen without extra data, unlike the success
                    // paths.
                    navController?.navigate(EditProfileScreen.ProfileHomeScreen.extraData())
                }
                Log.d("TAG", "changeUsername: "+response.data)
            }
            else -> {
                // Loading or null responses only log; the screen state is untouched.
                Log.d("TAG", "changeUsername: "+ response?.data)
            }
        }
    }
    // Waits one second after first composition before moving focus into the text field.
    LaunchedEffect(Unit) {
        delay(1000)
        textFieldFocusRequester.requestFocus()
    }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFF141414)),
        contentAlignment = Alignment.TopStart ) {
        PageTitle("Edit Profile", modifier = Modifier.align(Alignment.TopEnd))

        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Row(modifier= Modifier.padding(top = 60.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(id = R.drawable.ic_note),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically)
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The note is capped at two lines in a 320 dp column, so the longer gamer-name
                // text may be cut off on small font scales.
                Text(
                    modifier= Modifier.width(320.dp),
                    text = if(key=="full_name") "Your full name is never disclosed to anyone" else "Username can be changed only once every 60 days. The update takes effect immediately and will affect how your friends and followers recognise you.",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }
            Column(modifier = Modifier
                .padding(top = 44.dp)
                .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = if(key=="full_name") "Enter Full name" else "Enter Username", color = Color.White, fontSize = 16.sp, fontFamily = jioboldfont)
                Spacer(modifier = Modifier.height(16.dp))
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The limit passed here (42 or 32) matches the figure the counter inside
                    // TextContainer subtracts from. Because edits above it are rejected, the
                    // remaining count never drops below zero.
                    TextContainer( textFieldFocusRequester,next, username, key, keyboardController, errorMsg.value,if(key=="full_name") 42 else 32,onBackPressed = {
                        if (errorMsg.value.isNotEmpty()) errorMsg.value = ""
                        navController?.navigate(EditProfileScreen.ProfileHomeScreen.extraData())
                    })
                    Spacer(Modifier.width(16.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_tip),
                        contentDescription = "",
                        modifier = Modifier
                            .width(4.dp)
                            .height(18.dp)
                            .padding(top = 6.dp)
                    )
                    // A fixed 176 by 62 dp box, so the requirement text must fit within two lines
                    // at 8 sp.
                    Column(
                        modifier = Modifier
                            .background(Color(0xFF2B2B2B), RoundedCornerShape(4.dp))
                            .width(176.dp)
                            .height(62.dp)
                            .padding(horizontal = 8.dp, vertical = 6.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Requirements",
                            style = TextStyle(
                                color = Color(0xC7FFFFFF), fontSize = 8.sp, fontFamily = jioboldfont
                            )
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // Only the length stated here is enforced in the UI, through the field's
                        // limit; the character rules are not checked on this screen.
                        Text(
                            text = if(key=="full_name") "Max 42 characters containing letters, numbers" else "Max 32 characters containing letters, numbers & one underscore (-)",
                            style = TextStyle(
                                color = Color(0xC7FFFFFF),
                                fontSize = 8.sp,
                                fontFamily = jiomediumfont
                            ),
                            maxLines = 2
                        )
                    }
                }
            }


            // The button has three looks. Three or more characters with focus gives a green fill
            // and dark text. Three or more without focus gives a transparent fill, a grey border
            // and light text. Fewer than three gives a half-transparent border and grey text, and
            // only the border colour follows focus.
            Button(
                modifier = Modifier
                    .focusRequester(next)
                    .focusProperties { up = textFieldFocusRequester }
                    .onFocusChanged {
                        // hasFocus is included so the button also counts as focused when focus
                        // sits on a descendant.
                        isSaveFocussed.value = it.isFocused || it.hasFocus
                    }
                    .padding(top = 24.dp)
                    .width(112.dp)
                    .height(26.dp),
                onClick = {
                    if(username.value.text.length >= 3){
                        // The click handler checks the same three-character minimum that sets
                        // enabled. With "ab" nothing is sent; with "abc" the callback fires.
                        if(key =="full_name"){
                            // Only the full_name property is put in the request body.
                            var jsonObject = JsonObject()
                            jsonObject.addProperty("full_name",username.value.text)
                            updateProfileData(jsonObject)
                        }else {
                            // The gamer name goes out as plain text, and the caller decides how to
                            // send it.
                            saveGamername(username.value.text)
                        }
                    }
                },
                enabled = username.value.text.length>=3,
                shape = RoundedCornerShape(125.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if(username.value.text.length>=3)if(isSaveFocussed.value)colorResource(id = R.color.compose_button_green) else Color.Transparent else Color.Transparent),
                border = if(username.value.text.length>=3) BorderStroke(1.dp,if(isSaveFocussed.value) Color.Transparent else Color(0xFFA1A1A1)) else BorderStroke(1.dp,if(isSaveFocussed.value) Color.Transparent else Color(0xFFA1A1A1).copy(alpha = 0.5f)),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The text colour follows the same enabled and focus split as the container colour
                // above.
                Text(
                    text = "Save",
                    color = if(username.value.text.length>=3) colorResource(id = if(isSaveFocussed.value) R.color.compose_button_text_dark else R.color.compose_button_text_light) else Color.Gray,
                    fontSize = 9.sp,
                    textAlign = TextAlign.Center,
                    fontFamily = jioboldfont
                )
            }
        }


    }
}

/**
 * Draws the bordered text field with a floating label, a placeholder, a remaining-character
 * counter and an optional error row. It writes edits straight into the shared username state. The
 * maxLenth parameter caps edits, while the counter uses its own 42 or 32 chosen by key.
 */
@Composable
private fun TextContainer(
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester,
    username: MutableState<TextFieldValue>,
    key: String,
    keyboardController: SoftwareKeyboardController?,
    errorMsg: String,
    maxLenth: Int = 40,
    onBackPressed: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Local to this field. It drives both the white focus borders and whether the floating label
    // is shown.
    val isFocused = remember { mutableStateOf(false) }
    // The 194 dp start padding shifts the field right inside the parent Row, and the tip image and
    // requirements box follow it.
    Box(modifier = Modifier
        .padding(start = 194.dp)
        .width(280.dp)
        .background(Color(0xFF2B2B2B), RoundedCornerShape(4.dp))
        .border(
            BorderStroke(2.dp, if (isFocused.value) Color.White else Color.Transparent),
            RoundedCornerShape(4.dp)
        ),
        contentAlignment = Alignment.TopStart) {
        // Draws a second white border, with a 5 dp radius, inside the outer 4 dp one while the
        // field is focused.
        Column(modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .border(
                if (!isFocused.value) BorderStroke(0.dp, Color.Transparent) else BorderStroke(
                    2.dp,
                    Color.White
                ),
                shape = RoundedCornerShape(5.dp)
            )
            .background(Color(0xFF2B2B2B))
            .width(280.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {


                // With single-line input and the Done action, the keyboard's confirm key moves
                // focus to the Save button instead of inserting text.
                BasicTextField(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 6.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged {
                            // Flips isFocused, which recomposes both borders and the label or
                            // placeholder logic in the decoration box.
                            isFocused.value = it.isFocused || it.hasFocus
                        },
                    value = username.value,
                    onValueChange = { newText ->
                        if (newText.text.length <= maxLenth) {
                            // An edit that would exceed maxLenth is dropped whole, not truncated.
                            // With maxLenth 32 and 30 characters present, pasting 5 more leaves
                            // the field unchanged.
                            username.value = newText
                        }
                    },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 9.sp,
                        fontFamily = FontFamily.SansSerif,
                        textAlign = TextAlign.Start
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            nextFocusRequester.requestFocus()
                        },
                        onGo = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        }
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(colorResource(id = R.color.white)),
                    decorationBox = { innerTextField ->
                        Column(
                            modifier= Modifier
                                .width(280.dp)
                                .defaultMinSize(minHeight = 24.dp)
                                .clipToBounds(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The small label appears when the field is focused or holds text. An
                            // empty, unfocused field shows only the placeholder below.
                            if(isFocused.value || username.value.text.isNotEmpty()) {
                                Spacer(Modifier.padding(top=6.dp))
                                androidx.compose.material.Text(
                                    text = "Username",
                                    color = colorResource(id = R.color.white),
                                    fontSize = 7.sp,
                                    fontFamily = jioboldfont,
                                    maxLines = 1,
                                )
                                Spacer(
                                    Modifier.padding(
                                        start = 4.dp,
                                        top = 2.dp
                                    )
                                )
                            }
                            Box(contentAlignment = Alignment.CenterStart) {
                                // The placeholder is drawn in its own box above the input row, not
                                // behind innerTextField.
                                if(username.value.text.isEmpty()) {
                                    androidx.compose.material.Text(
                                        text = if(key=="full_name") "Enter your full name here" else "Enter your name here",
                                        modifier = Modifier.align(
                                            Alignment.CenterStart
                                        ),
                                        style = TextStyle(
                                            color = Color.Gray.copy(alpha = 0.7f),
                                            fontSize = 9.sp
                                        ),
                                        fontWeight = FontWeight.W600,
                                        fontFamily = jioboldfont,
                                    )

                                }
                            }
                            // The input takes 90% of the row width and the counter takes the
                            // remaining 10%.
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                Box(modifier=Modifier.weight(0.9f), contentAlignment = Alignment.TopStart) {
                                    innerTextField()
                                }
                                Box(modifier=Modifier.weight(0.1f), contentAlignment = Alignment.TopStart) {
                                    // Shows remaining characters over the limit. For a gamer name
                                    // of 12 characters it reads "20/32"; for a 10-character full
                                    // name it reads "32/42".
                                    Text(text = "${(if(key=="full_name") 42 else 32)-username.value.text.length}${if(key=="full_name") "/42" else "/32"}",color = Color.White,fontSize = 7.sp)
                                }
                            }
                            // Full-name errors never reach this row; they appear only as toasts
                            // from ChangeUsername.
                            if(errorMsg.isNotEmpty() && key!="full_name"){
                                Spacer(Modifier.height(6.dp))
                                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                    Image(painter = painterResource(id = R.drawable.ic_error), contentDescription = "", modifier = Modifier.size(8.dp))
                                    Spacer(Modifier.width(5.dp))
                                    androidx.compose.material.Text(text = errorMsg, color = colorResource(id = R.color.white), maxLines = 1, fontSize = 7.sp, fontFamily = jiolightfont , fontWeight = FontWeight.W600)
                                }
                            }
                            // Keeps bottom spacing inside the field whether or not the error row
                            // is shown.
                            Spacer(Modifier.height(6.dp))
                        }

                    },
                )



        }


    }
}
