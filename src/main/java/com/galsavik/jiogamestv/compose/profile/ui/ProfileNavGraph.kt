/*
 * Hosts the profile section's navigation as a NavHost with a single home route. On entering that
 * route, profile data is requested from ProfileViewModel, and ProfilePage is drawn from the
 * observed result. Click events from the page go to TrackerViewModel as analytics records, and a
 * page view is logged for the route.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.profile.navigation.ProfileScreens
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel

/**
 * The destination is used as the NavHost start route, so it must equal a route registered below.
 */
@Composable
fun ProfileNavGraph(destination: String = ProfileScreens.ProfileHomeScreen.title, backHandler: () -> Unit) {

    val navController = rememberNavController()
    // Because this is obtained outside the NavHost, the graph shares one instance rather than
    // tying it to a back-stack entry.
    val viewModel = hiltViewModel<ProfileViewModel>()
    val viewModelTracker = hiltViewModel<TrackerViewModel>()
    // With enabled set to false, this handler does not intercept back presses.
    BackHandler(enabled = false, backHandler)



    NavHost(navController = navController, startDestination = destination) {

        composable(ProfileScreens.ProfileHomeScreen.title) {
            // Holds the LiveData's current value, which is null until a profile is posted; each
            // new value recomposes this route.
            val response = viewModel.userProfile.observeAsState()
            // Keyed on Unit, so the fetch runs once when the route enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                viewModel.getProfileData()
            }
            // getProfileData is passed as a reference so the page can call it again. The click
            // lambda fills any null eventValue with "Profile" and tags each record "clk".
            ProfilePage(
                navigationController = navController,
                response = response.value,
                cdnToken = viewModel.getCDNToken(),
                mobileNum = viewModel::getMobileNumber,
                getProfileData = viewModel::getProfileData,
                addOnClickEvent = { eventName, eventAction, eventUUID, eventValue, defaultScreenNameOfCMSResult ->
                    viewModelTracker.insertAnalyticsData(
                        eventName, "", eventAction,
                        eventValue ?: "Profile",
                        defaultScreenNameOfCMSResult,
                        "",
                        "",
                        eventUUID,
                        "",
                        "clk"
                    )
                }
            )

            analiticsPageView("p")
        }
    }
}
