/*
 * Hosts the app's Compose entry screen. On create it checks free internal storage and whether the
 * app and its database are initialized, then either builds the navigation UI or shows an exit
 * dialog. A launch with a data URI goes back to SplashActivity when the cookie check fails;
 * otherwise the link is routed unless its "code" query parameter is "2000". Once the UI is set, it
 * passes the screen height to older fragments and syncs the tracker session in the background. New
 * intents are routed as deep links, and exit formalities run only when the activity stops while
 * finishing.
 */
package com.galsavik.jiogamestv.compose

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.galsavik.jiogamestv.activity.SplashActivity
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.auth.CookieValidator
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.gamedetail.ui.AppExitDialog
import com.galsavik.jiogamestv.compose.launchInit.InitAndConfigureApp
import com.galsavik.jiogamestv.compose.navigation.LocalMainNavController
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.navigation.navigationGraph
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ComposeMainActivity : Hilt_ComposeMainActivity() {

    /**
     * Activity-scoped tracker, shared by deep-link handling and launch initialization.
     */
    val tracker: TrackerViewModel by viewModels()
    @Inject
    lateinit var mPref: MyPreferenceManager

    /**
     * If windowManager is null, metrics keeps its default values, so MainFragment receives a
     * height of 0.
     */
    private fun setHeightToOldFragments() {
        val metrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(metrics)
        MainFragment.setScreenHeight(metrics.heightPixels)
    }

    /**
     * Launches only when the tracker is initialized. The coroutine runs in a new IO scope that is
     * not tied to this activity's lifecycle.
     */
    private fun syncAppSessionToServer() {
        if (ApplicationController.instance.isTrackerInitialized()) {
            CoroutineScope(Dispatchers.IO).launch {
                // The app tracker syncs the current session (state "al") to the server.
                ApplicationController.instance.tracker.syncCurrentSessionToServer("al")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * The app is only launched if the available internal storage memory is at least
         * the default APK size and the application is initialized; otherwise the exit dialog is shown.
         */
        if (Common.availableInternalMemorySize >= Common.defaultApkSize) {
            // All three conditions must hold. If any fails, control falls through to the exit
            // dialog below.
            val shouldContinue = ApplicationController.isInstanceInitialized() && applicationContext != null && ApplicationController.isDbInitialized()
            if (shouldContinue) {
                val screensController = this
                setContent {
                    val context = LocalContext.current
                    val navController = rememberNavController()
                    val profileViewModel: ProfileViewModel = hiltViewModel()
                    // Only intents that carry a data URI are inspected. The inner it is the Uri,
                    // not the Intent.
                    intent?.let {
                        it.data?.let {
                            // On a failed check, SplashActivity receives this intent's data and
                            // action. Returning here means the navigation graph is never composed.
                            if (!CookieValidator.isCookieValid(screensController)) {
                                val intent =
                                    Intent(screensController, SplashActivity::class.java).also {
                                        it.data = screensController.intent.data
                                        it.action = screensController.intent.action
                                    }
                                screensController.startActivity(intent)
                                screensController.finish()
                                return@setContent
                            } else if (!it.getQueryParameter("code").equals("2000")) {
                                // Here intent is the activity's intent, because the local intent
                                // exists only in the branch above.
                                SwitchScreens.handleDeepLinkFromIntent(intent, screensController, tracker)
                            }
                        }
                    }
                    InitAndConfigureApp.initConfigsOnMainActivityLaunch(
                        this@ComposeMainActivity, tracker
                    )

                    // Keyed on Unit, so the profile fetch runs once while this composition stays
                    // active. Success does nothing; failure opens the login screens.
                    LaunchedEffect(Unit) {
                        profileViewModel.getProfileDataSaveAddrees({

                        }, {
                            SwitchScreens.navigateToLoginScreens(context)
                        })

                    }

                    Box(
                        modifier = Modifier.background(
                            Color.Transparent
                        ), contentAlignment = Alignment.TopStart
                    ) {
                        // Screens inside the graph read navController through
                        // LocalMainNavController. The start route is the left menu screen.
                        CompositionLocalProvider(LocalMainNavController provides navController) {
                            navigationGraph(
                                navController,
                                Screens.LeftMenuScreen.route
                            )
                        }
                    }

                }
                // These run only on the success path. The return then skips the exit-dialog
                // content below.
                setHeightToOldFragments()
                syncAppSessionToServer()
                return
            }
        }

        // Reached when storage is low or initialization is incomplete. Dismissing hides the dialog
        // but leaves the activity open; the yes button finishes it.
        setContent {
            var showDialog by remember { mutableStateOf(true) }
            if (showDialog) {
                AppExitDialog(onDismissRequest = {showDialog=false}, yesClick = {finish()})
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Every new intent is routed directly, without the cookie or "code" checks done in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            SwitchScreens.handleDeepLinkFromIntent(it, this, tracker)
        }
    }

    override fun onStop() {
        // isFinishing separates a final exit from moving to the background, so exit formalities
        // run only on exit, before super.onStop.
        if (isFinishing) InitAndConfigureApp.exitFormalities(context = this)
        super.onStop()
    }

}
