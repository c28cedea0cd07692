/*
 * Shows the profile image picker. On first composition it asks the view model to load the
 * available images. It then observes the loaded list as Compose state and passes it, with the
 * selected image from the route argument, to ProfileImagePicker.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.editprofile.ui.ProfileImagePicker
import com.galsavik.jiogamestv.compose.editprofile.viewmodel.EditProfileViewModel

class EditProfileImagePickerRoute(
    private val profileViewModel: EditProfileViewModel,
    private val navController: NavHostController,
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // The key is the constant null, so the load starts once when this route enters composition
        // and does not restart on recomposition.
        LaunchedEffect(key1 = null, block = {
           profileViewModel.getProfileImages()
        })
        val profileImages = profileViewModel.getAllProfileImages.observeAsState()
        Log.d("TAG", "EditProfileNavGraph: ${it.arguments?.getString("image")}")
        // profileImages.value stays null until the LiveData emits. A missing image argument
        // becomes an empty string.
        ProfileImagePicker(
            navigationController = navController, response = profileImages.value, selectedImage = it.arguments?.getString("image") ?: "", profileViewModel = profileViewModel
        )
    }
}
