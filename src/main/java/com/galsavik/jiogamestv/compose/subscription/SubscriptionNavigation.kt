/*
 * Defines the subscription navigation graph, which holds a plan browser, mobile and email OTP
 * screens, an address route and a "My Plans" list. A plan travels to the OTP screens as a JSON
 * string route argument and is decoded with fromJson. After verification, those screens pop back
 * to "Browse Subscriptions" and write "isPay" and "plan" into that entry's savedStateHandle. The
 * browse screen reads those keys when it is composed again. Each destination that calls
 * hiltViewModel gets a ViewModel scoped to its own back stack entry, so the browse and My Plans
 * screens do not share a SubscriptionViewModel instance.
 */
package com.galsavik.jiogamestv.compose.subscription

import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationViewModel
import com.galsavik.jiogamestv.compose.updateAddress.EmailOtpVerificationScreen
import com.galsavik.jiogamestv.compose.updateAddress.MobileNumberOtpVerificationScreen
import com.galsavik.jiogamestv.models.sub.CancelSubscription
import com.galsavik.jiogamestv.models.sub.fromJson
import com.galsavik.jiogamestv.subscription.SubscriptionViewModel

/**
 * Hosts the whole graph on the given controller. startDestination picks the first screen, and the
 * settings flag is forwarded unchanged to both plan pages.
 */
@Composable
fun SubscriptionNavigation(navController: NavHostController,startDestination:String = "My Plans",iscomingfromSettings: Boolean = false) {
    val iscomingfromSettings1  = iscomingfromSettings
    NavHost(navController,startDestination) {
        composable("Browse Subscriptions") { backStackEntry ->
            var doPayment = remember { mutableStateOf(backStackEntry.savedStateHandle.get<Boolean>("isPay") ?: false) }
            // Decoded only when a plan was handed back. It stays null on a first visit, and then
            // Subscriptionpage receives no preselected plan.
            var selectedPlan = remember { mutableStateOf(backStackEntry.savedStateHandle.get<String>("plan")?.let { fromJson(it) }) }
            Log.d("TAG", "SubscriptionNavigation: "+ doPayment)
            val subscriptionViewModel = hiltViewModel<SubscriptionViewModel>()
            // Wraps the LiveData state so the page always receives the latest plans list on
            // recomposition.
            val subscriptionplans by rememberUpdatedState(subscriptionViewModel.subscriptionPlans.observeAsState())
            val checkoutOrderPlans by rememberUpdatedState(subscriptionViewModel.checkoutOrder.observeAsState())
            // Plans are only reloaded when not returning from a payment flow
            LaunchedEffect(Unit) { if (!doPayment.value) {subscriptionViewModel.getSubscripstionPlans()}}

            // Remembered so the same FocusRequester instance survives recompositions of the page.
            val fr1 = remember {
                FocusRequester()
            }

            // The retry callback maps a null argument to an empty string before it reloads the
            // plans.
            Subscriptionpage(subscriptionplans.value,fr1,{ subscriptionViewModel.getSubscripstionPlans(it ?: "") }, false,navController,iscomingfromSettings1,selectedPlan.value)


        }


        composable("AddAddress?plan={plan}&isUpdateMobilenum={isUpdateMobilenum}",
        arguments = listOf(
            navArgument("plan") { type = NavType.StringType; defaultValue = "" },
            navArgument("isUpdateMobilenum") { type = NavType.BoolType; defaultValue = false }
        )
        ){
        }

        composable("MobileNumberOtpScreen?mobilenumber={mobilenumber}&plan={plan}",
            arguments = listOf(
                navArgument("mobilenumber") { type = NavType.StringType; defaultValue = "Default" },
            )

        ) { navBackStackEntry ->
            val mobilenumber = navBackStackEntry.arguments?.getString("mobilenumber") ?: ""
            // "plan" has no navArgument declaration, so it arrives as a raw string. It is decoded
            // only when present, and otherwise plans is null.
            val plan = navBackStackEntry.arguments?.getString("plan")
            val plans = plan?.let {
                Log.d("TAG", "SubscriptionNavigation: $it")
                fromJson(it)
            }
            // Scoped to this back stack entry, so OTP requests and their results live only as long
            // as this screen does.
            val mobileOtpViewModel = hiltViewModel<MobileVerificationViewModel>()
            val mobileNoOtpResponse = mobileOtpViewModel.mobileOtpResponse.observeAsState()
            val verifyOtpResponse = mobileOtpViewModel.verifyphnoOtp.observeAsState()

            MobileNumberOtpVerificationScreen(
                phonenum = mobilenumber,
                getMobileNumberOtp = mobileOtpViewModel::getMobileOtp,
                verifyMobileNumberOtp = mobileOtpViewModel::verifyMobileOtp,
                verifyResponse = verifyOtpResponse.value,
                emailOTPResponse = mobileNoOtpResponse.value,
                navController = navController,
                iscomingfromDetailPage = false,
                plan = plans,
                navigateToDoPayment = {plans,isPay -> // Return to the plans screen and hand over the payment state
                    navController.popBackStack("Browse Subscriptions", false,true)
                    navController.currentBackStackEntry?.savedStateHandle?.set("isPay", isPay)
                    navController.currentBackStackEntry?.savedStateHandle?.set("plan", plans)
                }

            )
        }

        composable("EmailOtpScreen?email={email}&plan={plan}",
            arguments = listOf(
                navArgument("email") { type = NavType.StringType; defaultValue = "Default" }
            )

        ) { navBackStackEntry ->
            val email = navBackStackEntry.arguments?.getString("email") ?: ""
            val emailOtpViewModel = hiltViewModel<EmailVerificationViewModel>()
            val verifyOtpResponse = emailOtpViewModel.verifyEmailOtp.observeAsState()
            val emailOtpResponse = emailOtpViewModel.emailOtpResponse.observeAsState()
            val plan = navBackStackEntry.arguments?.getString("plan")
            val plans = plan?.let {
                Log.d("TAG", "SubscriptionNavigation: $it")
                fromJson(it)
            }
            EmailOtpVerificationScreen(
                email = email,
                getEmailOtp = emailOtpViewModel::getEmailOtp,
                verifyEmailOtp = emailOtpViewModel::verifyEmailOtp,
                verifyResponse = verifyOtpResponse.value,
                emailOTPResponse = emailOtpResponse.value,
                navController = navController,
                iscomingfromDetailPage = false,
                plan = plans,
                navigateToDoPayment = {plans,isPay -> // Return to the plans screen and start the payment
                    navController.popBackStack("Browse Subscriptions", false,true)
                    navController.currentBackStackEntry?.savedStateHandle?.set("isPay", true)
                    navController.currentBackStackEntry?.savedStateHandle?.set("plan", plans)
                }
            )
        }




        composable("My Plans") { backStackEntry ->


            var context = LocalContext.current
            // Read from the entry's savedStateHandle under "isRefresh" when this destination is
            // composed. It is false unless another screen set that key.
            val isRefreshable = remember { mutableStateOf(backStackEntry.savedStateHandle.get<Boolean>("isRefresh") ?: false) }
              val subscriptionViewModel = hiltViewModel<SubscriptionViewModel>()
                // Starts true so that the effect below loads the user's plans on first
                // composition. The effect then resets it to false, so a later change to true can
                // trigger another load.
                val isCancelSuccess = remember {
                    mutableStateOf(true)
                }
                // Restarts whenever either key changes. For example, the flag goes true to false
                // after the first load, and a cancel result sets it back to true, which restarts
                // the effect and fetches again.
                LaunchedEffect(isCancelSuccess.value,isRefreshable.value) {
                    Log.d("TAG", "SubscriptionNavigation: isRefresh"+isRefreshable.value)
                    if (isCancelSuccess.value || isRefreshable.value) {
                        subscriptionViewModel.mySubPlans()
                        isCancelSuccess.value = false
                    }
                }
                // The current plan list for MyPlansPage. It is refreshed by every mySubPlans call
                // above.
                val subscriptionStatus = subscriptionViewModel.subscriptionStatus.observeAsState()
                val cancelSubscriptionStatus = subscriptionViewModel.cancelSubscription.observeAsState()
                val status: ApiResult<CancelSubscription>? = cancelSubscriptionStatus.value
                // Setting the flag schedules the effect's next refresh after a cancellation; once per
                // result (handled during composition it refetched and recomposed without end).
                LaunchedEffect(status) {
                // A successful cancel sets the flag, which also restarts the first effect, and
                // requests the plans directly. The toast uses the context captured from
                // LocalContext.
                if (status is ApiResult.Success) {
                    isCancelSuccess.value = true
                    subscriptionViewModel.mySubPlans()
                    Toast.makeText(
                        context,
                        "Subscription Cancelled Successfully",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (status is ApiResult.Error) {
                    // An error also sets the flag, so the plan list is reloaded after a failed
                    // cancel as well.
                    isCancelSuccess.value = true
                } else {
                    val equals: Boolean = status is ApiResult.Loading
                }
                }
                // Cancelling from the page calls cancelSubscription. Its result arrives through
                // cancelSubscriptionStatus and re-keys the effect above.
                MyPlansPage(
                    subscriptionStatus.value,
                    navController,
                    subscriptionViewModel::cancelSubscription,iscomingfromSettings = iscomingfromSettings1
                )
        }


    }
}
