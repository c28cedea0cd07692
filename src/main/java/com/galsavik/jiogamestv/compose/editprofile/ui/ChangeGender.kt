/*
 * A Compose screen lets the user pick one of three gender codes and save it as a profile update.
 * The chosen value is kept in local state for highlighting and copied into EditProfileViewModel.
 * Save reads the view model's stored value, wraps it in a JsonObject under the caller's key and
 * calls updateProfileDetails. The caller passes the resulting ApiResult back in as response, and
 * an effect keyed on it shows a toast and navigates to the profile home screen. Save does nothing
 * until an option has been picked, because it only acts when profileGenderSelected is non-null.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.PageTitle
import com.galsavik.jiogamestv.compose.common.RoundedCornerText
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileScreen
import com.galsavik.jiogamestv.compose.editprofile.viewmodel.EditProfileViewModel
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
@Composable
fun ChangeGender(navController: NavHostController, name: String,key:String,profileViewModel:EditProfileViewModel,response: ApiResult<ProfileUpdateResponse>?){
    // Seeded with the incoming name, so the current gender is highlighted until the user picks
    // another; remember keeps it across recompositions.
    val selectedProfile = remember { mutableStateOf(name) }
    val apiResponse = remember { mutableStateOf<ProfileUpdateResponse?>(null) }
    val context = LocalContext.current
    // createRefs yields the requesters in order, matching indices 0, 1 and 2 of the item list
    // below.
    val (focusRequesterMale, focusRequesterFemale, focusRequesterOther) = remember { FocusRequester.createRefs() }
    val initFocus = remember { FocusRequester() }

    // Restarts whenever a new response object arrives; null and any state other than Success or
    // Error fall to the else branch, which only logs.
    LaunchedEffect(response){
        when(response){
            is ApiResult.Success -> {
                Log.d(
                    "TAG",
                    "changeUsername: ${response.data}"
                )
                // Stored first so the toast below can read the server's message from it.
                apiResponse.value =  response.data
                Toast.makeText(context, apiResponse.value?.message, Toast.LENGTH_LONG).show()
                // Carries the chosen value to the home screen, for example selecting "F" then a
                // successful save navigates with ("gender", "F").
                navController.navigate(EditProfileScreen.ProfileHomeScreen.extraData("gender",selectedProfile.value))
            }
            is ApiResult.Error -> {
                Toast.makeText(context, apiResponse.value?.message, Toast.LENGTH_LONG).show()
                // The error path navigates with no extra data, so no gender value is passed back.
                navController.navigate(EditProfileScreen.ProfileHomeScreen.extraData())
                Log.d(
                    "TAG",
                    "changeUsername: ${response.data}"
                )
            }
            else -> {
                Log.d(
                    "TAG",
                    "changeUsername: ${response?.data}"
                )
            }
        }
    }


    // A full-screen dark backdrop; the title and the column are both children of this Box and are
    // placed by their own alignments.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF141414)),
        contentAlignment = Alignment.TopStart) {
        // Aligned to the top end, while the column below sits at the top centre of the same Box.
        PageTitle(title = "Edit Profile",modifier = Modifier.align(Alignment.TopEnd))
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The 60 dp top padding pushes the note row down, below the page title.
                Row(modifier = Modifier
                    .padding(top = 60.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_note),
                        contentDescription = "",
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.CenterVertically))
                    Spacer(modifier = Modifier.width(6.dp))
                    // The fixed 320 dp width and maxLines of 2 keep the notice to two lines at
                    // this font size.
                    Text(
                        text = "Your gender is never disclosed to anyone. We use this information only \n" +
                                "to recommend personalized content to you.",
                        modifier = Modifier.width(320.dp),
                        color = Color.White,
                        fontSize = 9.sp,
                        fontFamily = jiomediumfont,
                        maxLines = 2)
                }

                // Each item is rendered with the requester for its index; an index beyond 2 gets a
                // fresh requester that no other code holds.
                ProfileGenderRow(hasFocus = false, title = "", items = mutableListOf("M","F","O")) { index, item ->
                    val focusRequester = when (index) {
                        0 -> focusRequesterMale
                        1 -> focusRequesterFemale
                        2 -> focusRequesterOther
                        else -> FocusRequester()
                    }

                    // The first option takes focus when the screen opens
                    if(index == 0){
                        // Keyed on Unit, so the request runs once when the first item enters
                        // composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            focusRequesterMale.requestFocus()
                        }
                    }
                    // item.toString() turns the Any item into the code compared with
                    // selectedGender; selecting updates local state for the highlight and the view
                    // model for Save.
                    GenderItem(gender = item.toString(), selectedGender = selectedProfile.value, focusRequester = focusRequester, onGenderSelected = {
                        selectedProfile.value = it
                        profileViewModel.setProfileGenderSelected(it)
                    })
                  }
                Spacer(modifier = Modifier.height(32.dp))
                RoundedCornerText(
                    text = "Save",
                    textColor = colorResource(id = R.color.compose_button_text_light),
                    backgroundColor = colorResource(id = R.color.compose_button_green),
                    borderColor = colorResource(id = R.color.compose_button_text_dark),
                    modifier = Modifier.width(500.dp).height(30.dp),
                    cornerRadius = 6.dp,
                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                    fontSize = 9.sp,
                    onClick = {
                        profileViewModel.profileGenderSelected?.let {jsonPayLoad->
                            // The comparison result is not used
                            selectedProfile.value.equals(jsonPayLoad, ignoreCase = false)
                            // With a key of "gender" and a picked value of "O", the payload
                            // becomes {"gender":"O"}.
                            val jsonObj = JsonObject()
                            jsonObj.addProperty(key, jsonPayLoad)
                            // The outcome of this call is not read here; it reaches this screen
                            // only as the response parameter, which triggers the effect above.
                            profileViewModel.updateProfileDetails(jsonObj)
                        }
                    })
            }
    }
}


/**
 * Renders only ProfileGenderRow's own layout, since the item lambda draws nothing.
 */
@Preview
@Composable
fun genderList(){
    ProfileGenderRow(hasFocus = false, title = "", items = mutableListOf("M","F","O")) { index, item ->
    }
}

// Renders a gender entry with "M" as the selected value and a no-op selection callback.
internal val genderItemContent: @Composable (Int, Any) -> Unit =
    { _: Int, gender: Any ->
        GenderItem(
            gender as String,
            "M",
            FocusRequester(),
            {},
        )
    }
