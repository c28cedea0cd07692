/*
 * Connects the watch screen's callbacks to the rest of the app. Each analytics callback builds a
 * Tracker with Tracker.create(context, null, null) and passes its arguments on. The auth-error and
 * focus callbacks instead act on the activity behind the stored context. The only state is the
 * constructor's context and lambda, so the callbacks can arrive in any order.
 */
package com.galsavik.jiogamestv.compose.watch

import android.content.Context
import android.util.Log
import analytics.Tracker
import app.leanback.JioWatchListener
import com.galsavik.jiogamestv.compose.ComposeMainActivity
import com.galsavik.jiogamestv.compose.auth.LoginData
import com.galsavik.jiogamestv.compose.common.getActivity
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import java.lang.ref.WeakReference

class WatchCallbackImpl(
    val context: Context,
    val handleLoginResponse: (LoginData?, WeakReference<Context?>?, Boolean) -> Unit
) : JioWatchListener {

    override fun destroyPVAnalyticsData(currentURL: String?, pageTimeSpent: String?) {
        // pageTimeSpent is parsed as a Long, and null becomes 0; text that is not a whole number
        // makes toLong throw NumberFormatException, which nothing here catches.
        Tracker.create(context = context, null, null)
            .updateAnalyticsPVData(pageTimeSpent?.toLong() ?: 0)
    }

    override fun insertAnalyticsData(
        Category_label: String?, Action_label: String?,
        Event_Action: String?, Event_Catory: String?, Event_label: String?,
        Event_value: String?, pageName: String?, currentURl: String?,
        SrcURl: String?, entiteType: String?
    ) {
        Log.d(
            "WatchCallbackImpl",
            " eventAnalyticsData $Category_label $Action_label $Event_Action $Event_Catory $Event_label $Event_value $pageName $currentURl $SrcURl $entiteType "
        )

        // Action_label goes first and Category_label second, the reverse of this method's own
        // parameter order; the other eight arguments keep their order.
        Tracker.create(context = context, null, null)
            .insertAnalyticsData(
                Action_label,
                Category_label,
                Event_Action,
                Event_Catory,
                Event_label,
                Event_value,
                pageName,
                currentURl,
                SrcURl,
                entiteType,
            )
    }

    override fun insertPVAnalyticsData(SrcURL: String?, pageTitle: String?, currentURL: String?) {
        Log.d(
            "WatchCallbackImpl",
            " insertPVAnalyticsData $SrcURL $pageTitle $currentURL "
        )
        // SrcURL goes in second place, and currentURL is parsed as a Long into sixth place, with
        // null becoming 0. A non-numeric value throws NumberFormatException from toLong.
        Tracker.create(context = context, null, null)
            .insertAnalyticsPVData(
                "pv",
                SrcURL,
                "",
                "",
                "",
                currentURL?.toLong() ?: 0,
                0
            )
    }


    override fun insertVideoAnalytics(
        actionType: String,
        videoType: String,
        videoLoadTime: String,
        videoId: String,
        videoName: String,
        channelName: String,
        videoCategory: String,
        timeStamp: String,
        videoLength: String,
        watchDuration: String,
        videoQualitySelected: String,
        viewType: String,
        playListName: String,
        isReplay: String
    ) {
        Log.d(
            "WatchCallbackImpl",
            "insertVideoAnalytics $videoLength"
        )
        // The fourteen strings are passed through in the same order. The stored SUBS_ID preference
        // is appended as the fifteenth argument, so this call also reads preferences.
        Tracker.create(context = context, null, null)
            .videoAnalytics(
                actionType,
                videoType,
                videoLoadTime,
                videoId,
                videoName,
                channelName,
                videoCategory,
                timeStamp,
                videoLength,
                watchDuration,
                videoQualitySelected,
                viewType,
                playListName,
                isReplay,
                MyPreferenceManager.getInstance(context).getString(MyPreferenceManager.SUBS_ID)
            )
    }


    override fun onAuthError() {
        Log.d("WatchCallbackImpl", "onAuthError:WatchCallbackImpl ")
        // When no activity can be found for the context, the auth error is only logged and nothing
        // else happens.
        val activity = context.getActivity()
        if (activity != null) {
            Common.navigateToLoginAndExit(activity)
        }
    }

    override fun removeFocusFromJioWatch() {
        // Only a ComposeMainActivity host reacts: focus leaves the watch screen by the same path
        // as a back press. For any other host, or none, the call does nothing.
        if (context.getActivity() is ComposeMainActivity) {
            (context.getActivity() as ComposeMainActivity).onBackPressed()
        }
    }

}
