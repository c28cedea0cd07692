/*
 * Shows the edit screen for one profile field from a back-stack entry. It reads the username, full
 * name and keyId string arguments, and picks which current value to show from keyId. It hands
 * ChangeUsername the view model's save and name-check functions. It also observes the view model's
 * update result, so each new value emitted there recomposes the screen with it.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.editprofile.ui.ChangeUsername
import com.galsavik.jiogamestv.compose.editprofile.viewmodel.EditProfileViewModel

class ChangeUsernameRoute(
    private val navController: NavHostController,
    private val profileViewModel: EditProfileViewModel,
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // A missing argument or bundle becomes an empty string, so the screen never receives null
        // text.
        val username = it.arguments?.getString("username") ?: ""
        val fname = it.arguments?.getString("fullname") ?: ""
        // Without a key there is nothing to edit, so go back to the profile home screen
        val keyId = it.arguments?.getString("keyId") ?: run {
            navController.navigate(EditProfileScreen.ProfileHomeScreen.extraData())
            // Returning here stops composing this route, so nothing is drawn while navigation
            // moves away.
            return@invoke
        }
        val updateResult = profileViewModel.updateProfileData.observeAsState()
        // If keyId is "full_name", the full name is shown as the value to edit. Any other key,
        // such as "username", shows the username.
        ChangeUsername(
            navController,
            if(keyId == "full_name") fname else username,
            keyId,
            profileViewModel::updateProfileDetails,
            updateResult.value,
            profileViewModel::gamerNameExists
        )
    }
}
