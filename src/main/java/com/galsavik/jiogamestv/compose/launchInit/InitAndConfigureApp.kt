/*
 * Sets up and clears app-wide state around the main activity. On launch it stores flags and the
 * start time in MyPreferenceManager, passes the stored subscriber id to trackers, and gives
 * ApplicationController an app context and analytics if it has none. On exit it releases JioAds,
 * clears a launch marker and drops that context. initWatchAndShareCookie copies any live
 * "sessionid" cookie from the default CookieManager, along with stored profile fields, into
 * SessionStore.
 */
package com.galsavik.jiogamestv.compose.launchInit

import android.content.Context
import android.util.Log
import analytics.Tracker
import app.session.SessionStore
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import java.lang.ref.WeakReference
import java.net.CookieHandler
import java.net.CookieManager

object InitAndConfigureApp {

    fun initConfigsOnMainActivityLaunch(context: Context, trackerVm: TrackerViewModel) {
        val mMyPreferenceManager = MyPreferenceManager.getInstance(context)
        mMyPreferenceManager.putBoolean("Logout", false)

        var SUBSCRIBER_ID = mMyPreferenceManager.getString("subscriber-id")
        // Only a stored, non-null id is sent to the view model's tracker.
        if (SUBSCRIBER_ID != null) {
            trackerVm.getTracker().setSubscriberID(SUBSCRIBER_ID)
        }

        mMyPreferenceManager.putLong("appStartTime", System.currentTimeMillis())

        mMyPreferenceManager.putBoolean("SSO_Done", true)

        // Analytics is set up only while no app context is stored, and exitFormalities sets it
        // back to null, so each launch after an exit runs this setup again.
        if (ApplicationController.getAppContext() == null) {
            ApplicationController.setAppContext(
                ApplicationController.getInstance().applicationContext
            )
            ApplicationController.getInstance().initAnalytics()
        }

        val appStartTime = System.currentTimeMillis()

        // A second Tracker, separate from trackerVm's, gets this launch's time and the subscriber
        // id read again from preferences.
        val tracker: Tracker = Tracker.create(context, null, null)
        tracker.updateAppTime(appStartTime)
        tracker.setSubscriberID(mMyPreferenceManager.getString("subscriber-id"))
    }

    fun exitFormalities(context: Context) {
        try {
            // This inner try means a JioAds failure is only logged, so the preference and context
            // cleanup below still runs. The outer try logs anything that cleanup throws.
            try {
                JioAds.getInstance().release()
            } catch (e: java.lang.Exception) {
                Log.d("exitFormalities", e.message.toString())
            }
            val mMyPreferenceManager = MyPreferenceManager.getInstance(context)
            mMyPreferenceManager.putString("NATIVE_APP_LAUNCHED", null)
            ApplicationController.setAppContext(null)
        } catch (e: java.lang.Exception) {
            Log.d("exitFormalities", "exception $e")
        }
    }

    fun initWatchAndShareCookie(
        context: WeakReference<Context?>,
        pref: MyPreferenceManager,
    ) {
        // The key "name" feeds gamername and the key "gamername" feeds username, and they reach
        // saveSession in that order.
        val gamername = pref.getString("name")
        val username = pref.getString("gamername")
        val profile_image = pref.getString("profile_image")

        val cookieManager = CookieHandler.getDefault() as CookieManager

        // الحصول على قائمة ملفات تعريف الارتباط الموجودة في ذاكرة التخزين المؤقت
        val cookieList = cookieManager.getCookieStore().getCookies()
        // Every unexpired cookie whose name is exactly "sessionid" is saved, so several matches
        // mean several saveSession calls, and the last match is written last.
        if (cookieList != null && cookieList.size >= 1) {
            for (cookie in cookieList) {
                if (cookie.name
                        .contentEquals("sessionid") && (!cookie.hasExpired())
                ) {
                    Log.d(
                        "initWatchAndShareCookie",
                        "LP session cookie for mediahub uri : " + cookie.domain
                    )
                    // The !! operators throw NullPointerException if the context has been
                    // garbage-collected or no profile_image is stored.
                    SessionStore.saveSession(
                        context.get()!!,
                        cookie.value,
                        gamername,
                        profile_image!!,
                        username
                    )
                }
            }
        }
    }


}
