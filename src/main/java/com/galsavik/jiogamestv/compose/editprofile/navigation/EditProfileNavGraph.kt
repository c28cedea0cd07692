/*
 * Hosts the edit-profile flow as a Compose navigation graph that opens at the route the caller
 * passes in. One EditProfileViewModel is shared by the image, username, date-of-birth, gender and
 * password destinations, so an update made on one screen is seen by the others. The UserProfile in
 * the bundle is read once and goes only to the loading screen, together with the raw bundle. Every
 * other destination declares its typed route arguments and hands the destination scope and back
 * stack entry to a content builder.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.galsavik.jiogamestv.compose.editprofile.ui.*
import com.galsavik.jiogamestv.compose.editprofile.viewmodel.EditProfileViewModel
import com.galsavik.jiogamestv.compose.profile.model.UserProfile

@Composable
fun EditProfileNavGraph(
    destination: String,
    args: Bundle?,
) {
    // The controller is remembered across recompositions, so the back stack survives them; every
    // destination below navigates through this one instance.
    val navController = rememberNavController()
    // This is fetched outside the NavHost, so it is scoped to the enclosing ViewModelStoreOwner
    // rather than to a single back stack entry. That is what lets all the destinations share its
    // state.
    val profileViewModel: EditProfileViewModel = hiltViewModel()
    // This is null when args is null or has no "user_profile" entry. The loading screen then gets
    // null.
    val userProfile = args?.getParcelable<UserProfile>("user_profile")
    // destination must equal one of the route titles registered below, or the host has no start
    // screen to show.
    NavHost(navController = navController, startDestination = destination) {
        composable(route = EditProfileScreen.ProfileLoadingScreen.title) {
            LoadingScreen(
                navController,
                userProfile,
                args,
            )
        }
        composable(
            route = EditProfileScreen.ProfileHomeScreen.title,
            arguments = listOf(
                navArgument("keyId") {
                    type = NavType.StringType
                },
                navArgument("value") {
                    type = NavType.StringType
                },
            ),
        ) {
            // The keyId and value strings declared above reach the builder through the back stack
            // entry it.
            EditProfileNavGraphLambda1.invoke(this, it)
        }
        composable(
            route = EditProfileScreen.ProfilePicEditScreen.title,
            arguments = listOf(
                navArgument("image") {
                    type = NavType.StringType
                },
            ),
        ) {
            // The picker and the password screen are the only builders here that take both the
            // shared view model and the controller.
            EditProfileImagePickerRoute(profileViewModel, navController)(this, it)
        }
        composable(
            route = EditProfileScreen.ProfileUserNameEditScreen.title,
            arguments = listOf(
                navArgument("username") {
                    type = NavType.StringType
                },
                navArgument("fullname") {
                    type = NavType.StringType
                },
                navArgument("keyId") {
                    type = NavType.StringType
                },
            ),
        ) {
            ChangeUsernameRoute(navController, profileViewModel)(this, it)
        }
        composable(
            route = EditProfileScreen.ProfileDateOfBirthEditScreen.title,
            arguments = listOf(
                navArgument("dob") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("keyId") {
                    type = NavType.StringType
                    // With this default, a route without keyId still yields "name", so the
                    // requireNotNull below only fails when the arguments bundle itself is missing.
                    defaultValue = "name"
                },
            ),
        ) {
            val dob = it.arguments?.getString("dob")
            // requireNotNull throws IllegalArgumentException instead of passing a null key on to
            // the page.
            val keyId = requireNotNull(it.arguments?.getString("keyId"))

            // The state holds null until updateProfileData first emits. Each later emission
            // recomposes the page with the new response.
            val updateProfileStateLiveData = profileViewModel.updateProfileData.observeAsState()

            // An empty date of birth is passed on as no date
            DateOfBirthEditPage(
                navController,
                dob = if (dob.isNullOrEmpty()) null else dob,
                keyId,
                updateProfileData = profileViewModel::updateProfileDetails,
                response = updateProfileStateLiveData.value,
            )
        }
        composable(
            route = EditProfileScreen.ProfileGenderEditScreen.title,
            arguments = listOf(
                navArgument("gender") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("keyId") {
                    type = NavType.StringType
                    defaultValue = "name"
                },
            ),
        ) {
            // As with dob, a missing gender falls back to "", so the builder always gets a string.
            GenderNavContent(profileViewModel, navController)(this, it)
        }
        composable(
            route = EditProfileScreen.ProfilePhoneNumEditScreen.title,
            arguments = listOf(
                navArgument("phno") {
                    type = NavType.StringType
                    // The route has no {phno}: the number comes from saved state, else none.
                    nullable = true
                },
            ),
        ) {
            ProfileChangeMobileNavContent(navController)(this, it)
        }
        composable(
            route = EditProfileScreen.ProfileVerifyPhOtpScreen.title,
            arguments = listOf(
                navArgument("phno") {
                    type = NavType.StringType
                },
            ),
        ) {
            // Unlike the edit screen, phno here is neither nullable nor defaulted, so the route
            // must supply it.
            ProfilePhnoOtpNavContent(navController)(this, it)
        }
        composable(
            route = EditProfileScreen.ProfileEmailEditScreen.title,
            arguments = listOf(
                navArgument("email") {
                    type = NavType.StringType
                },
            ),
        ) {
            ProfileChangeEmailDestination(navController)(this, it)
        }
        composable(
            route = EditProfileScreen.ProfileVerifyEmailOtpScreen.title,
            arguments = listOf(
                navArgument("emailId") {
                    type = NavType.StringType
                },
            ),
        ) {
            ProfileEmailOtpVerificationDestination(navController)(this, it)
        }
        composable(
            route = EditProfileScreen.ProfileChangePasswordScreen.title,
            arguments = listOf(
                navArgument("isSetPassword") {
                    // The value is parsed from the route as a boolean and read by the
                    // shared-view-model password builder.
                    type = NavType.BoolType
                },
            )
        ) {
            SetOrResetPasswordDestination(profileViewModel, navController)(this, it)
        }
    }
}
