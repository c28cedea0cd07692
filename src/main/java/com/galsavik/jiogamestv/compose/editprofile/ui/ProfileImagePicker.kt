/*
 * Shows a TV grid of avatar choices from an API response, lets the user pick one and saves the
 * pick through EditProfileViewModel. The first effect turns the incoming response into grid items,
 * a loading flag or an error exit. Each tap stores the chosen model in the view model and its full
 * URL in local state. Save then sends a JSON body, and the second effect reacts to the upload
 * result. Local state is shared between the effects and the grid: the image list, the selected
 * URL, the loading flag and a one-time focus flag.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import android.widget.Toast
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import app.common.data.ApiResult
import app.model.ProfileImageModel
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.PageTitle
import com.galsavik.jiogamestv.compose.common.RoundedCornerText
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileScreen
import com.galsavik.jiogamestv.compose.editprofile.viewmodel.EditProfileViewModel
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import com.galsavik.jiogamestv.compose.theme.jioboldfont

/**
 * selectedImage only seeds the highlighted URL. A null response matches no branch below, so
 * nothing is drawn until a result arrives.
 */
@Composable
fun ProfileImagePicker(
    navigationController: NavHostController,
    response: ApiResult<ArrayList<ProfileImageModel>>?,
    selectedImage:String="",
    profileViewModel: EditProfileViewModel) {
    val context = LocalContext.current

    // Rows from Success responses are appended here. The grid is built from this list only while
    // it is non-empty.
    val images = remember { mutableStateListOf<ProfileImageModel>() }
    // After a tap this holds the tokened URL of the tapped item, and a successful save passes it
    // back as image_url.
    val selectedImageState = remember { mutableStateOf(selectedImage)  }
    val isLoading = remember { mutableStateOf(false)  }
    // Kept outside the grid so the first-cell focus request happens at most once for this screen,
    // even when grid items are recomposed.
    val initialFocusDone = remember { mutableStateOf(false)  }


    // Runs again each time a different response object arrives. The Success, Error and Loading
    // branches each set isLoading, so the shimmer and the grid never show together.
    LaunchedEffect(key1 =response) {
        if(response is ApiResult.Success){
            isLoading.value=false
            images.addAll(response.data)
        }else if(response is ApiResult.Error){
            isLoading.value=false
            Toast.makeText(context,"Something went wrong",Toast.LENGTH_LONG).show()

            // An error leaves the picker for the profile home screen with no extra data.
            navigationController.navigate(EditProfileScreen.ProfileHomeScreen.extraData())
        }else if(response is ApiResult.Loading){
            isLoading.value=true
        }

    }
    // Holds null until the LiveData emits, and null matches neither branch of the effect below.
    val uploadResponse= profileViewModel.updateProfileData.observeAsState()
    // Keyed on the emitted value, so each new upload result shows its toast once.
    LaunchedEffect(key1 =uploadResponse.value) {
        if(uploadResponse.value is ApiResult.Success){
            val message = uploadResponse.value?.data?.message
            Toast.makeText(context,message,Toast.LENGTH_LONG).show()
            // The URL sent back includes the AkaToken query, because that is the form stored at
            // selection time.
            navigationController.navigate(EditProfileScreen.ProfileHomeScreen.extraData("image_url",selectedImageState.value))

        }else if(uploadResponse.value is ApiResult.Error){
            Toast.makeText(context,"Something went wrong",Toast.LENGTH_LONG).show()
        }
    }
    // When the list is empty and nothing is loading, the screen draws nothing at all.
    if(images.isNotEmpty() && !isLoading.value){

        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF141414)),
            contentAlignment =  Alignment.TopStart) {
            PageTitle(title = "Edit Profile", modifier = Modifier.align(Alignment.TopEnd))
            Column(modifier = Modifier
                .padding(top = 60.dp)
                .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {


                Text("Change Avatar", modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color(0xFFFFFFFF), fontSize = 16.sp, fontFamily = jioboldfont, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(4.dp))
                Text("Choose a profile avatar", modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color(0xC7FFFFFF), fontSize = 9.sp, fontFamily = jioboldfont, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(38.dp))

                // Six fixed columns. For example, 8 unique avatars give one row of 6 and a second
                // row of 2.
                TvLazyVerticalGrid(
                    columns = TvGridCells.Fixed(6),
                    modifier = Modifier
                        .padding(32.dp)
                        .defaultMinSize(minHeight = 152.dp),
                    contentPadding = PaddingValues(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp)

                ) {
                    // Keep only the first avatar for each 100px image URL
                    val listData: ArrayList<ProfileImageModel> = ArrayList()
                    // HashSet.add returns false for a URL already seen, so only the first item per
                    // URL is kept. For URLs a, b, a, null, null the kept items are a, b and the
                    // first null. The set is rebuilt whenever this content lambda runs.
                    val repeatedImage: HashSet<String?> = HashSet()

                    for (item in images) {
                        val imageUrl = item.availableImages?.imagesize_100
                        if (repeatedImage.add(imageUrl)) {
                            listData.add(item)
                        }
                    }

                    items(listData.size){index->
                        val focus =remember { FocusRequester() }

                        val data=listData[index]
                        // The 100px URL and the view model's CDN token are joined into one string.
                        // A null size field becomes the text "null" through the string template.
                        val imageUrl="${data.availableImages?.imagesize_100}?AkaToken=${profileViewModel.getCDNToken()}"
                        // Only index 0 is flagged as the first cell. The tap updates both the view
                        // model selection and the local URL so that Save and the highlight agree.
                        ProfilePictureItem(selectedImageState.value,imageUrl,index==0,focus,onImageSelected = {
                            profileViewModel.setProfileImageSelected(data)
                            selectedImageState.value=imageUrl

                        })

                        // Runs when the item enters composition. The first cell asks for focus
                        // only once, so bringing it back into view does not move focus.
                        LaunchedEffect(Unit) {
                            // Both conditions must hold, so scrolling the first cell out of view
                            // and back does not pull focus to it again.
                            if(index==0 && !initialFocusDone.value){
                                focus.requestFocus()
                                initialFocusDone.value = true
                            }
                        }


                    }
                }

                Spacer(modifier = Modifier.height(42.dp))
                Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {
                    // Cancel navigates home without saving and without passing data back.
                    RoundedCornerText(
                        text = "Cancel",
                        textColor = colorResource(id = R.color.compose_button_text_light),
                        backgroundColor =colorResource(
                            id = R.color.compose_button_green
                        ),
                        borderColor =colorResource(
                            id = R.color.compose_button_text_dark
                        ),
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        onClick = {
                            navigationController.navigate(EditProfileScreen.ProfileHomeScreen.extraData())
                        },
                        cornerRadius = 8.dp,
                        modifier = Modifier.width(97.dp)

                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // Save does nothing until an avatar has been tapped, because
                    // profileImageSelected stays null until then.
                    RoundedCornerText(
                        text = "Save",
                        textColor = colorResource(id = R.color.compose_button_text_light),
                        backgroundColor =colorResource(
                            id = R.color.compose_button_green
                        ),
                        borderColor =colorResource(
                            id = R.color.compose_button_text_dark
                        ),
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        onClick = {

                            profileViewModel.profileImageSelected?.let {
                                val jsonObject = JsonObject()
                                jsonObject.addProperty("avatar_id",it.id)
                                // The dimension is always the fixed 100X100, which matches the
                                // imagesize_100 URLs shown in the grid.
                                jsonObject.addProperty("image_dimension","100X100")
                                // The result comes back through updateProfileData and is handled
                                // by the effect above.
                                profileViewModel.updateProfileImageDetails(jsonObject)
                            }


                        },
                        cornerRadius = 8.dp,
                        modifier = Modifier.width(97.dp)

                    )
                }

            }
        }
    }else if(isLoading.value){

        // The shimmer replaces the whole screen while a Loading response is current.
        EditProfileImageShimmer(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF141414))
        )
    }

}
