/*
 * Watches two API results supplied by the caller, one for setting a password and one for changing
 * it, and turns each new result into navigation and a toast. The screen keeps its own remembered
 * state for two text fields and a visibility flag. It derives background, placeholder and border
 * colours from that flag on each composition.
 */
package com.galsavik.jiogamestv.compose.login

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.models.login.ChangePasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel

@Composable
fun SetOrResetPassword(navController: NavHostController,
                       issetPassword: Boolean,
                       setPassword:(JsonObject,String)->Unit,
                       changePassword:(JsonObject)->Unit,
                       setpasswordresponse:ApiResult<ForgetPasswordModel>?,
                       changepasswordResponse:ApiResult<ChangePasswordModel>?){
    val mContext = LocalContext.current
    val cooroutine = rememberCoroutineScope()
    // Both fields start empty; being remembered, typed text survives recomposition but is lost
    // once this composable leaves the composition.
    val number = remember {
        mutableStateOf(TextFieldValue("", TextRange(10)))
    }
    val confirm = remember {
        mutableStateOf(TextFieldValue("", TextRange(10)))
    }
    val passWordVisibility= remember {
        mutableStateOf(false)
    }
    // Example: with the flag true the background is white, the placeholder black and the border
    // white; with it false they are the dark colour, gray and gray.
    val disAbledBackground = if(passWordVisibility.value) Color.White else Color(0xFFFA151515)
    val placeHOlderText = if(passWordVisibility.value) Color.Black else Color.Gray
    val border = if (passWordVisibility.value) BorderStroke(1.dp, Color.White) else BorderStroke(1.dp,
        Color.Gray
    )
    val controller = LocalSoftwareKeyboardController.current
    // Keyed on the response object, so this reruns only when a new result arrives; a Success
    // navigates and toasts once per result, an Error toasts a message, and loading or null do nothing here.
    LaunchedEffect(setpasswordresponse) {
        // Logs every new value, including the initial null and any state that is neither Success
        // nor Error, before the type checks below.
        Log.d("TAG", "LoginWithPhoneNum: $setpasswordresponse")
        if(setpasswordresponse is ApiResult.Success){
            // Navigation runs before the toast, and the toast uses the context read from
            // LocalContext during composition rather than one looked up after the route changes.
            navController.navigate(Screens.LoginMainScreen.route)
            Toast.makeText(mContext,"Password created successfully.", Toast.LENGTH_SHORT).show()

        }else if(setpasswordresponse is ApiResult.Error){
            Toast.makeText(mContext,"Could not create password. Please try again.", Toast.LENGTH_SHORT).show()
        }
    }
    // Same pattern for the change-password result, under its own key, so a new result from one
    // request never reruns the other effect.
    LaunchedEffect(changepasswordResponse) {
        Log.d("TAG", "LoginWithPhoneNum: $changepasswordResponse")
        if(changepasswordResponse is ApiResult.Success){
            navController.navigate(Screens.LoginMainScreen.route)
            Toast.makeText(mContext,"Password changed successfully.", Toast.LENGTH_SHORT).show()

        }else if(changepasswordResponse is ApiResult.Error){
            Toast.makeText(mContext,"Could not change password. Please try again.", Toast.LENGTH_SHORT).show()
        }
    }
}
