/*
 * Renders a TV form that collects a full name and a ten-digit mobile number, then submits them
 * through the profile view model. Field edits go to ProfileViewModel under a key string, while the
 * values shown come from profileData, so the fields change only when the caller passes in updated
 * data. Pressing Continue sets a loading flag and calls updateAddressFiber with a callback that
 * holds the mobile view model and the loading state object. A LaunchedEffect watches that view
 * model's OTP response to clear loading, set an error text, or hand the number to hideAddressView,
 * and a second effect revalidates the number whenever it changes.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.compose.common.isValidPhno
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationViewModel
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.toDp
import app.common.data.ApiResult

/**
 * isShowTitle switches three things together: the two heading texts, the box height (600 or 879)
 * and where the Continue row is placed and aligned.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun addressComponentFiber(
    modifier: Modifier = Modifier,
    profileViewModel: ProfileViewModel,
    profileData: UpdateProfileData?,
    isShowTitle: Boolean = true,
    hideAddressView: (String?) -> Unit
) {
    // Obtained through Hilt rather than passed in, so it is scoped to the nearest
    // ViewModelStoreOwner, not to this composable.
    val mobileViewModel: MobileVerificationViewModel = hiltViewModel<MobileVerificationViewModel>()
    // Null until the LiveData first emits, and a null value falls through to the empty else branch
    // below.
    val mobileOtpResponse by  mobileViewModel.mobileOtpResponse.observeAsState()

    // Attached to the full name field so the startup effect can move focus there.
    val focusRequesterConfirm = remember { FocusRequester() }
    // Drives the Continue button's border, background and text colours.
    var isFocusConfirm by remember { mutableStateOf(false) }
    // Kept as a state object so the update callback can reset the loading flag
    val isLoadingState = remember { mutableStateOf(false) }
    // Delegates to the same state object the callback receives, so a reset from either side
    // reaches one shared value.
    var isLoading by isLoadingState

    // Runs on every recomposition, not just once.
    Log.d("EditProfileActivity", "addressComponent: 140$profileData")

    // An empty string means no error, and the mobile field grows from 34 to 42 dp whenever this is
    // not empty.
    var faildMobileNumErrorMsg by remember { mutableStateOf("") }

   // Keyed on the response, so it reruns only when a different value is emitted. In the Success
   // branch the checks run in order: status true, then mobile_verified true, then a detail text
   // containing "Mobile Not Available".
   LaunchedEffect(mobileOtpResponse) {
       when (val response = mobileOtpResponse) {
           is ApiResult.Success -> {
               isLoading = false
               if (response.data?.status == true) {
                   hideAddressView(profileData?.mobile_number)
                   // Cleared after success so the stored response no longer holds this success.
                   mobileViewModel.clearMobileOtpResponse()
               } else if (response.data?.mobile_verified == true) {
                   faildMobileNumErrorMsg =
                       "Mobile Number already in use. Please use another number"
               } else {
                   // A null detail makes the let yield null, which is not true, so the generic OTP
                   // message is shown.
                   if (response.data?.detail?.let {
                           it.contains("Mobile Not Available")
                       } == true) {
                       faildMobileNumErrorMsg =
                           "Mobile Number already in use. Please use another number"
                   } else {
                       faildMobileNumErrorMsg = "Unable to send Otp. Please try again later."
                   }
               }
           }
           is ApiResult.Error -> {
               isLoading = false
               // A responseCode of -1 only clears loading and leaves any existing error text
               // unchanged.
               if (response.responseCode != -1) {
                   // Falls back to a generic text when the error carries no detail.
                   val msg = response.data?.detail ?: "Something went wrong."
                   faildMobileNumErrorMsg = msg
               }
           }
           is ApiResult.Loading -> {
               isLoading = true
           }
           else -> {}
       }
   }
    // Clears the error on every number change, including one set by the OTP response, then flags
    // only complete numbers. For example, "123" shows nothing, while a ten-character value that
    // fails isValidPhno shows "Invalid Mobile Number".
    LaunchedEffect(profileData?.mobile_number) {
        faildMobileNumErrorMsg = ""
        profileData?.mobile_number?.let {
            if (!it.isValidPhno()) {
                if(it.length == 10){
                    faildMobileNumErrorMsg = "Invalid Mobile Number"
                }
            }
        }
    }

    // The Unit key runs this once, when the composable first enters composition.
    LaunchedEffect(Unit) {
        focusRequesterConfirm.requestFocus()
    }
    val borderGrey = Color(0xFF5A5A5A)
    val focusGreen = Color(0xFF28B028)

    // With the title the box is 600 tall, without it 879, both converted with toDp after 32 of
    // padding.
    Box(
        modifier = modifier
            .padding(32.toDp)
            .width(856.toDp)
            .height(if (isShowTitle) 600.toDp else 879.toDp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (isShowTitle) {
                Text(
                    text = "One-Time Purchase", modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    fontSize = 12.sp,
                    color = Color.White,
                    fontFamily = jioboldfont,
                )
                Text(
                    text = "Effortless Payments Begin with a Quick and Simple Form",
                    modifier = Modifier
                        .padding(top = 10.toDp, bottom = 10.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    fontSize = 9.sp,
                    color = Color(0xC7FFFFFF),
                    fontFamily = jiomediumfont,
                )
            }

            Spacer(modifier = Modifier.height(32.dp))


            // An empty errorTextMessage means this field never shows an error.
            UpdateTextField(
                modifier = Modifier
                    .focusRequester(focusRequesterConfirm)
                    .width(344.dp)
                    .height(34.dp),
                text = profileData?.full_name ?: "",
                label = "Enter Fullname",
                title = "FullName",
                errorTextMessage = "",
                onValueChanged = {
                    profileViewModel.updateValues("FULLNAME", it)
                }
            )

            Spacer(modifier = Modifier.height(12.dp))

            // maxCharacters of 10 lines up with the length check in the validation effect, so only
            // a full-length entry can be flagged.
            UpdateTextField(
                modifier = Modifier
                    .width(344.dp)
                    .height(if (faildMobileNumErrorMsg.isNotEmpty()) 42.dp else 34.dp),
                label = "Enter Mobile Number",
                title = "Mobile Number",
                errorTextMessage = faildMobileNumErrorMsg,
                maxCharacters = 10,
                keyboardType = KeyboardType.Number,
                text = profileData?.mobile_number ?: "",
                onValueChanged = {
                    profileViewModel.updateValues("MOBILENUMBER", it)
                }
            )
        }
        // Drawn in the same Box as the Column and pushed below the fields by top padding: 200 dp
        // and centred with the title, or 180 dp and end-aligned with 60 dp end padding without it.
        Row(
            modifier = Modifier
                .width(344.dp)
                .padding(top = if(isShowTitle) 200.dp else 180.dp)
                .align(if (isShowTitle) Alignment.TopCenter else Alignment.TopEnd)
                .padding(
                    end = if (isShowTitle) 0.dp else 60.dp,
                    bottom = 24.dp
                )
                .height(30.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // isLoading is set before the call so the spinner shows at once, and the callback
            // receives isLoadingState so it can clear the same flag.
            Button(
                onClick = {
                    isLoading = true
                    profileViewModel.updateAddressFiber(
                        profileData,
                        AddressUpdateCallback(profileData, mobileViewModel, isLoadingState)
                    )
                },
                colors = ButtonDefaults.colors(
                    containerColor = Color.Transparent
                ),
                modifier = Modifier
                    .width(120.dp)
                    .height(30.dp)
                    .onFocusChanged { isFocusConfirm = it.isFocused }
                    .border(
                        1.dp,
                        color = if (isFocusConfirm) Color.Transparent else borderGrey,
                        shape = RoundedCornerShape(25.dp)
                    )
                    .clip(shape = RoundedCornerShape(25.dp)) // Clip to the shape for proper background
                    .background(if (isFocusConfirm) focusGreen else Color.Transparent),
                contentPadding = PaddingValues(0.dp),
            ) {
                // The spinner replaces the label while loading, but the button stays clickable.
                if (isLoading) {
                    Column(
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(15.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    }
                } else {
                    // The text colour is the inverse of the background: black on the green focused
                    // fill, green on the transparent unfocused one.
                    Text(
                        text = "Continue",
                        modifier = Modifier
                            .fillMaxWidth(),
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center,
                        color = if (isFocusConfirm) Color.Black else focusGreen,
                    )
                }
            }

        }


    }


}
