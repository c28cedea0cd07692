/*
 * Renders the set-or-reset password screen in the mode given by the route's isSetPassword flag.
 * EditProfileViewModel is supplied by the caller, while TrackerViewModel comes from Hilt. The
 * screen gets both password actions, both OTP results as observed state, and a click callback.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.editprofile.ui.SetOrResetPassword
import com.galsavik.jiogamestv.compose.editprofile.viewmodel.EditProfileViewModel

class SetOrResetPasswordDestination(
    private val profileViewModel: EditProfileViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Bundle.getBoolean returns false for a missing key, so this throws only when the entry
        // has no arguments bundle.
        val isSetPassword = entry.arguments?.getBoolean("isSetPassword")
            ?: throw IllegalArgumentException("Required value was null.")
        val forgetPasswordOTP = profileViewModel.mForgetPasswordOTP.observeAsState().value
        val changePasswordOTP = profileViewModel.mChangePasswordOTP.observeAsState().value
        val trackerViewModel: TrackerViewModel = hiltViewModel()
        // Each click becomes an analytics row that carries the button, category and options, plus
        // a fixed screen label and "clk".
        SetOrResetPassword(
            navController,
            isSetPassword,
            profileViewModel::setPassword,
            profileViewModel::changePassword,
            forgetPasswordOTP,
            changePasswordOTP
        ) { buttonId: String, category: String, options: String ->
            trackerViewModel.insertAnalyticsData("", "", buttonId, "set/change Password", category, "", "", options, "", "clk")
        }
    }
}
