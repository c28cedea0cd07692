/*
 * Hosts the login flow by setting the activity's Compose content to a navigation host that maps
 * each route in Screens to a login screen composable. Every screen receives the same
 * NavHostController, so the screens navigate among themselves through it. Routes that carry data
 * declare typed arguments with defaults, and each destination reads them from its back stack
 * entry's arguments bundle before building its screen. The set-or-change-password destination also
 * gets an OtpLoginViewModel through Hilt and passes the screen that view model's two password
 * functions and the observed values of its two LiveData fields.
 */
package com.galsavik.jiogamestv.compose.login.views

import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.login.SetOrResetPassword
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel
import com.galsavik.jiogamestv.compose.navigation.Screens
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    val tracker: TrackerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("LoginActivity", "onCreate: ")
        setContent {
            // rememberNavController keeps one controller across recompositions of this content, so
            // the back stack is not reset each time setContent recomposes.
            val navController = rememberNavController()
            navigationGraph(navController)
        }
    }

}

/**
 * Callers can pass any route as destination to start the graph somewhere other than the main login
 * page.
 */
@Composable
fun navigationGraph(
    navController: NavHostController,
    destination: String = Screens.LoginMainScreen.route
) {
    NavHost(
        navController = navController,
        startDestination = destination,
    ) {
        composable(Screens.LoginMainScreen.route) {
            LoginFirstPage(navController)
        }
        composable(Screens.LoginWithPhoneNumScreen.route) {
            LoginWithMobileNum(navController)
        }

        composable(Screens.LoginWithUserNameScreen.route) {
            LoginUserNameView(navController)
        }

        // If a navigation call leaves an argument out, its default applies: phonenum and token
        // read as "Default" and isForgetPassword as false.
        composable(
            Screens.VerifyOtpScreen.route,
            arguments = listOf(
                navArgument("phonenum") {
                    type = NavType.StringType
                    defaultValue = "Default"
                },
                navArgument("token") {
                    type = NavType.StringType
                    defaultValue = "Default"
                }, navArgument("isForgetPassword") {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
        )
        { entry ->
            val phoneNum = requireNotNull(entry.arguments?.getString("phonenum"))
            // token is kept nullable, unlike phonenum, so the screen below is guarded rather than
            // forced.
            val token = entry.arguments?.getString("token")
            // getBoolean returns a primitive, so requireNotNull only throws, with
            // IllegalArgumentException, when the entry has no arguments bundle at all.
            val isForgetPasswordType = requireNotNull(entry.arguments?.getBoolean("isForgetPassword"))

            // When token is null this destination composes nothing, leaving a blank screen rather
            // than crashing.
            token?.let { it1 -> VerifyOTPScreen(navController, phoneNum, it1, isForgetPasswordType) }
        }

        composable(
            Screens.ForgetPasswordScreen.route
        ) {
            ForgetPasswordScreen(navController)
        }

        composable(
            Screens.ResetPasswordScreen.route,
            arguments = listOf(
                navArgument("phonenum") {
                    type = NavType.StringType
                    defaultValue = "Default"
                },
                navArgument("otp") {
                    type = NavType.StringType
                    defaultValue = "Default"
                })
        )
        { entry ->
            val phoneNum = requireNotNull(entry.arguments?.getString("phonenum"))
            // Both values are required; a missing arguments bundle throws here before the screen
            // is built.
            val otp = requireNotNull(entry.arguments?.getString("otp"))
            ResetPasswordScreen(navController, phoneNum, otp)
        }
        composable(
            Screens.SetOrChangePasswordScreen.route,
            arguments = listOf(
                navArgument("issetPassword") {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
        )
        { entry ->
            val loginViewModel: OtpLoginViewModel = hiltViewModel()
            val issetPassword = requireNotNull(entry.arguments?.getBoolean("issetPassword"))

            // hiltViewModel scopes the view model to this back stack entry. Function references
            // let the screen call setPassword or changePassword without holding the view model.
            // Each observeAsState recomposes this destination when its LiveData changes, and its
            // value can be null before the LiveData holds anything.
            SetOrResetPassword(
                navController,
                issetPassword,
                loginViewModel::setPassword,
                loginViewModel::changePassword,
                loginViewModel.mForgetPasswordOTP.observeAsState().value,
                loginViewModel.mChangePasswordOTP.observeAsState().value
            )
        }
    }
}
