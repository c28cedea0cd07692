/*
 * Picks the first screen at launch. An instance that is not its task root finishes at once.
 * Otherwise a stored Logout flag leads to login. Being offline with no cached home data shows a
 * connection error. In all other cases the cookie store's sessionid cookie is checked: an
 * unexpired one opens the main activity as logged in, and a missing or expired one leads to login.
 */
package com.galsavik.jiogamestv.activity

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.launchInit.InitAndConfigureApp
import com.galsavik.jiogamestv.login.LoginViewModelLocal
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.FormatUtils
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.net.CookieManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashActivity :
    BaseSplashActivity() {

    @Inject lateinit var mPref: MyPreferenceManager
    @Inject lateinit var cookieManager: CookieManager


    private val loginViewModel: LoginViewModelLocal by viewModels()

    companion object {
        // @JvmField exposes this flag to Java as a plain static field, and onCreate sets it to
        // true on each root launch.
        @JvmField
        var isAppStarted: Boolean = true
    }

    private val tag = "SplashActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish when this activity is not the root of its task
        if (!isTaskRoot) {
            Log.d(tag, "finishing since its not root")
            finish()
            return
        }

        isAppStarted = true
        startSplashScreen()
    }

    private fun navigateToLogin() {
        SwitchScreens.navigateToLoginScreens(this@SplashActivity)
        finish()
    }

    /**
     * Runs the watch-and-share cookie setup, clears Logout and sets LOGGED_IN, then opens the main
     * activity with this launch intent and finishes so that back does not return here.
     */
    private fun completeLogin() {
        InitAndConfigureApp.initWatchAndShareCookie(WeakReference(this@SplashActivity), mPref)
        mPref.putBoolean("Logout", false)
        mPref.putBoolean("LOGGED_IN", true)
        SwitchScreens.navigateToMainActivity(this@SplashActivity, getIntent())
        finish()

    }


    private fun startSplashScreen() {
        Log.d(tag, "inside startSplashScreen: " + mPref.getBoolean("Logout"))
        if (mPref.getBoolean("Logout")) {
            SwitchScreens.navigateToLoginScreens(this@SplashActivity)
            finish()
        } else {
            // The if has no braces, so the coroutine launch is its whole body. The error appears
            // only when offline with an empty cache, and with cached data the session check still
            // runs offline.
            if (!FormatUtils.isInternetConnected() && mPref.getString("cache_home_data").isNullOrEmpty())
            CoroutineScope(Dispatchers.IO).launch {
                Common.showConnectionError(this@SplashActivity)
            } else {
                checkSessionCookie(mPref)
            }
        }

    }

    /**
     * Looks for the first cookie whose name contains sessionid. If it is unexpired, completeLogin
     * runs; if it is expired or absent, navigateToLogin runs. Any exception is caught and ignored,
     * and no navigation happens from here after it.
     */
    private fun checkSessionCookie(sessionFragment: MyPreferenceManager) {
        try {
            var cookieExits = false
            var cookieFound = false
            val cookies = cookieManager.cookieStore.cookies
            if (cookies != null && cookies.size >= 1) {
                for (cookie in cookies) {
                    if (cookie.name.contains("sessionid")) {
                        cookieFound = true
                        if (cookie.hasExpired()) {
                            Log.d(tag, "Cookie has been expired. Please make call for SSO: ")
                            navigateToLogin()
                            cookieExits = false
                        } else {
                            Log.d(tag, "Cookie exist")
                            cookieExits = true
                        }
                        // The loop stops at the first match, so later cookies whose names also
                        // contain sessionid are never examined.
                        break
                    }
                }
                if (!cookieFound) {
                    navigateToLogin()
                }
                if (cookieExits && sessionFragment != null) {
                    sessionFragment.putBoolean("LOGGED_IN", true)
                    completeLogin()
                }
            } else {
                Log.d(tag, "Cookie doesn't exist: $cookies")
                navigateToLogin()
            }
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        Log.d(tag, "callback...onBackPressed: ")
        finish()
        super.onBackPressed()
    }

}
