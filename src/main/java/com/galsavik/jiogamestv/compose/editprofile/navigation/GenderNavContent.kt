/*
 * Shows the gender-editing destination. It reads the gender and keyId arguments from the
 * back-stack entry and observes the shared EditProfileViewModel's update result. It then passes
 * both, together with the navigation controller from construction, to ChangeGender.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.editprofile.ui.ChangeGender
import com.galsavik.jiogamestv.compose.editprofile.viewmodel.EditProfileViewModel

internal class GenderNavContent(
    private val profileViewModel: EditProfileViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // If the gender argument is missing, the name shown is empty instead of the screen
        // failing.
        val gender = backStackEntry.arguments?.getString("gender") ?: ""
        // keyId has no fallback: if it is absent, requireNotNull throws IllegalArgumentException
        // while composing.
        val keyId = requireNotNull(backStackEntry.arguments?.getString("keyId"))

        // Each new update result recomposes ChangeGender with the latest response, which is null
        // until one arrives.
        val updateProfileData by profileViewModel.updateProfileData.observeAsState()

        ChangeGender(
            navController = navController,
            name = gender,
            key = keyId,
            profileViewModel = profileViewModel,
            response = updateProfileData
        )
    }
}
