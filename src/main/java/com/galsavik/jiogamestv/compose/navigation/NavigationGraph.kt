/*
 * Builds the app's Compose navigation tree: a nested login flow plus top-level menu, leaderboard
 * and video player destinations. navigationGraph creates the NavHost and calls loginGraph to add
 * the login subgraph. Each login destination gets an OtpLoginViewModel from Hilt, turns its
 * LiveData fields into Compose state and passes the current values, plus method references for the
 * actions, into the screen. Screen arguments come from typed navArguments on the back stack entry.
 */
package com.galsavik.jiogamestv.compose.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.galsavik.jiogamestv.compose.login.ForgetPasswordPage
import com.galsavik.jiogamestv.compose.login.LoginMainPage
import com.galsavik.jiogamestv.compose.login.LoginWithPhoneNum
import com.galsavik.jiogamestv.compose.login.LoginWithUserNameScreen
import com.galsavik.jiogamestv.compose.login.ResetPasswordpage
import com.galsavik.jiogamestv.compose.login.SetOrResetPassword
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel
import com.galsavik.jiogamestv.compose.profile.ui.ProfileVerifyOtpScreen
import com.galsavik.jiogamestv.compose.videoPlayer.VideoPlayerScreen

fun NavGraphBuilder.loginGraph(
    navController: NavHostController,

    ) {
    // Nested graph: navigating to Screens.LoginScreen.route opens Screens.LoginMainScreen.route
    // first.
    navigation(
        startDestination = Screens.LoginMainScreen.route,
        route = Screens.LoginScreen.route
    ) {
        composable(Screens.LoginMainScreen.route) {
            LoginMainPage(navController)
        }

        composable(Screens.LoginWithPhoneNumScreen.route) {
            // hiltViewModel() is scoped to this destination's back stack entry, so each login
            // destination holds its own OtpLoginViewModel and sees only the responses its own
            // calls produce.
            val otpLoginViewModel: OtpLoginViewModel = hiltViewModel()
            // observeAsState yields null until the LiveData emits, so the screen must handle a
            // null response; each emission recomposes with the new value.
            val getOtpResponseValue = otpLoginViewModel.mGetOtpResponse.observeAsState()
            LoginWithPhoneNum(
                navController,
                otpLoginViewModel::getOtp,
                getOtpResponseValue.value
            )
        }

        composable(Screens.LoginWithUserNameScreen.route) {
            val otpLoginViewModel: OtpLoginViewModel = hiltViewModel()
            val loginResponseValue = otpLoginViewModel.mloginResponse.observeAsState()
            LoginWithUserNameScreen(
                navController, otpLoginViewModel::loginWithUsernamePassword,
                loginResponseValue.value, otpLoginViewModel::handleResponse
            )
        }

        composable(
            Screens.VerifyOtpScreen.route,
            arguments = listOf(navArgument("phonenum") {
                type = NavType.StringType
                defaultValue = "Default"
            }, navArgument("token") {
                type = NavType.StringType
                defaultValue = "Default"
            }, navArgument("isForgetPassword") {
                type = NavType.BoolType
                defaultValue = false
            }
            )

        ) {
            val otpLoginViewModel: OtpLoginViewModel = hiltViewModel()
            // Because a default is declared, getString falls back to it when the argument is
            // absent, so requireNotNull here fails only if the entry has no arguments bundle at
            // all.
            val phonenum = requireNotNull(it.arguments?.getString("phonenum"))
            // The token stays nullable; the verify lambda below turns null into an empty string
            // before calling verifyOTP.
            val token = it.arguments?.getString("token")
            // Bundle.getBoolean returns false for a missing key, so the value is null only when
            // arguments itself is null.
            val isForgetPassword = requireNotNull(it.arguments?.getBoolean("isForgetPassword"))

            val loginResponseValue = otpLoginViewModel.mloginResponse.observeAsState()
            val forgotPasswordResponse =
                otpLoginViewModel.mForgetPasswordOTPVerify.observeAsState()
            val getOtpResponseValue = otpLoginViewModel.mGetOtpResponse.observeAsState()
            // Passes three LiveData snapshots: OTP login, forgot-password OTP check and OTP
            // resend. The screen picks the relevant one from isForgetPassword.
            ProfileVerifyOtpScreen(
                navController,
                phonenum,
                token,
                isForgetPassword,
                { loginBody, otpToken -> otpLoginViewModel.verifyOTP(loginBody, otpToken.orEmpty()) },
                loginResponseValue.value,
                otpLoginViewModel::handleResponse,
                otpLoginViewModel::forgotValidateOtp,
                forgotPasswordResponse.value, otpLoginViewModel::getOtp, getOtpResponseValue.value
            )
        }

        composable(Screens.ForgetPasswordScreen.route) {

            val otpLoginViewModel: OtpLoginViewModel = hiltViewModel()

            val loginOTPResponseValue = otpLoginViewModel.mForgetPasswordOTP.observeAsState()

            ForgetPasswordPage(
                navController,
                otpLoginViewModel::validateMobileForget,
                loginOTPResponseValue.value
            )

        }

        composable(
            Screens.ResetPasswordScreen.route,
            arguments = listOf(
                navArgument("phonenum") {
                    type = NavType.StringType
                    defaultValue = "Default"
                }, navArgument("otp") {
                    type = NavType.StringType
                    defaultValue = "Default"
                }
            )
        ) {

            val otpLoginViewModel: OtpLoginViewModel = hiltViewModel()
            val phonenum = requireNotNull(it.arguments?.getString("phonenum"))
            val otp = requireNotNull(it.arguments?.getString("otp"))


            val loginResponseValue = otpLoginViewModel.mloginResponse.observeAsState()
            val loginOTPResponseValue = otpLoginViewModel.mForgetPasswordOTP.observeAsState()

            // The reset screen reads its result from mForgetPasswordOTP, the same field the
            // forget-password screen observes, but in this entry's own view model instance.
            ResetPasswordpage(
                navController,
                phonenum,
                otp,
                loginOTPResponseValue.value,
                otpLoginViewModel::forgotPasswordChange
            )

        }

        composable(
            Screens.SetOrChangePasswordScreen.route,
            arguments = listOf(

                navArgument("issetPassword") {
                    type = NavType.BoolType
                    defaultValue = false
                },

                )
        ) {

            val otpLoginViewModel: OtpLoginViewModel = hiltViewModel()

            // Chooses between the set-password and change-password paths. It is false when the
            // route gives no value.
            val issetPassword = requireNotNull(it.arguments?.getBoolean("issetPassword"))

            val setPasswordResponse = otpLoginViewModel.mForgetPasswordOTP.observeAsState()
            val changePasswordResponse = otpLoginViewModel.mChangePasswordOTP.observeAsState()

            // Both responses are observed and passed in so the screen can show whichever action
            // issetPassword selected.
            SetOrResetPassword(
                navController, issetPassword,
                otpLoginViewModel::setPassword,
                otpLoginViewModel::changePassword,
                setPasswordResponse.value, changePasswordResponse.value
            )
        }
    }
}

@Composable
fun navigationGraph(
    navController: NavHostController,
    destination: String = Screens.LeftMenuScreen.route
) {

    NavHost(
        navController = navController,
        startDestination = destination
    ) {

        // Registers the login subgraph inside this NavHost so its routes are reachable from any
        // destination here.
        loginGraph(navController)

        composable(Screens.LeftMenuScreen.route, content = ComposableSingletonsNavigationGraph.lambda2)

        composable(
            Screens.AllLeaderBoard.route,
            arguments = listOf(
                navArgument("gameId") { type = NavType.IntType; defaultValue = 0 },
                navArgument("gameName") { type = NavType.StringType; defaultValue = "" }),
            content = ComposableSingletonsNavigationGraph.lambda3
        )

        composable(
            Screens.PlayVideoScreen.route,
            arguments = listOf(navArgument("urlString") {
                type = NavType.StringType
                defaultValue = "Default"
            })
        ) {
            // The URL arrives as a string argument and is parsed into a Uri for the player.
            val url = Uri.parse(it.arguments?.getString("urlString"))
            // Back press pops this entry, returning to whichever destination opened the player.
            VideoPlayerScreen(url, onBackPress = {
                navController.popBackStack()
            })
        }
    }


}
