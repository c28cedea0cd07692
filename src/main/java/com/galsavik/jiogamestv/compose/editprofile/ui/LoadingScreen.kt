/*
 * Shows no UI of its own and, once a user profile is supplied, navigates to an edit-profile route
 * and removes itself from the back stack. The route comes from getNavDestination, which reads a
 * "destination" string from the launch Bundle. It maps that string to a screen route built from
 * other values in the same Bundle, and falls back to the profile home route.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileScreen
import com.galsavik.jiogamestv.compose.profile.model.UserProfile

@Composable
fun LoadingScreen(
    navController: NavController?,
    userProfile: UserProfile?,
    args: Bundle?,
) {
    // Keyed on userProfile, so a new profile instance reruns the effect and navigates again; a
    // null profile goes straight to home.
    LaunchedEffect(userProfile) {
        Log.d("EditProfileActivity", "User Profile Data: $userProfile")
        if (userProfile != null) {
            navController?.navigate(
                args?.let { getNavDestination(it) }
                    ?: EditProfileScreen.ProfileHomeScreen.extraData(),
            ) {
                // Popping up to the loading route inclusively means Back from the target screen
                // does not land on this screen.
                popUpTo(EditProfileScreen.ProfileLoadingScreen.title) {
                    inclusive = true
                }
            }
        } else {
            // No popUpTo here, so the loading screen stays on the back stack below home.
            navController?.navigate(EditProfileScreen.ProfileHomeScreen.extraData())
        }
    }
}

@Preview(device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=420")
@Composable
fun LoadingScreenPreview() {
    // With all nulls, the effect takes the null-profile branch and the null controller makes
    // navigate a no-op.
    LoadingScreen(null, null, null)
}

/**
 * For example, "edit_email" yields the email edit route built from the Bundle's "email" value and
 * the key "email".
 */
private fun getNavDestination(args: Bundle): String {
    // "edit_phone" returns the bare route title and passes no arguments; a missing or unknown
    // destination gives the home route.
    val nextDestination: String =
        when (args.getString("destination")) {
            "edit_username" ->
                EditProfileScreen.ProfileUserNameEditScreen.extraData(
                    args.getString("username"),
                    "",
                    "gamer_name",
                )

            "edit_fullname" ->
                EditProfileScreen.ProfileUserNameEditScreen.extraData(
                    "",
                    args.getString("fullname"),
                    "full_name",
                )

            "edit_age" ->
                EditProfileScreen.ProfileDateOfBirthEditScreen.extraData(
                    args.getString("dob"),
                    "dob",
                )

            "edit_email" ->
                EditProfileScreen.ProfileEmailEditScreen.extraData(
                    args.getString("email"),
                    "email",
                )

            "edit_gender" ->
                EditProfileScreen.ProfileGenderEditScreen.extraData(
                    args.getString("gender"),
                    "gender",
                )

            "edit_password" ->
                EditProfileScreen.ProfileChangePasswordScreen.extraData(
                    args.getBoolean("is_set_password", false),
                )

            "edit_phone" -> EditProfileScreen.ProfilePhoneNumEditScreen.title

            "edit_avatar" ->
                EditProfileScreen.ProfilePicEditScreen.extraData(
                    args.getString(
                        "image_url",
                        "",
                    ),
                )

            else -> EditProfileScreen.ProfileHomeScreen.extraData()
        }

    Log.d("EditProfileActivity", "getRootDestination: $nextDestination")
    return nextDestination
}
