/*
 * Keeps the four strings of a signed-in session in private shared preferences, named by a string
 * resource, and reads them back as one list. saveSession opens the preferences from the given
 * context and writes all four keys. loadSession falls back to the application context when no
 * preferences object is held yet. The listener callbacks it implements all do nothing.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import app.leanback.JioWatchListener
import com.example.jiolivsample.R
import com.galsavik.jiogamestv.controller.ApplicationController

object SessionStore : JioWatchListener {
    private const val TAG = "JioWatch"
    /**
     * Set by saveSession, or by loadSession from the application's context when nothing was saved
     * in this process yet, so a session saved before a restart is still read.
     */
    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun saveSession(
        context: Context,
        sessionID: String,
        gamerName: String,
        thumbnail: String,
        fullName: String
    ) {
        prefs = context.getSharedPreferences(
            context.getString(R.string.preferences_name),
            Context.MODE_PRIVATE
        )
        prefs?.edit()?.apply {
            putString("session_id", sessionID)
            putString("gamer_name", gamerName)
            putString("thumbnail", thumbnail)
            putString("full_name", fullName)
            // commit writes to disk before returning, so a loadSession right after sees the
            // values; its boolean result is not checked.
            commit()
        }
    }

    /**
     * Returns session ID, gamer name, thumbnail and full name in that order, so callers read them
     * by index. It returns null when any key is missing, or when no preferences exist and the
     * application context is null; an empty string still counts as present.
     */
    fun loadSession(): List<String>? {
        prefs = prefs ?: ApplicationController.appContext?.let {
            it.getSharedPreferences(it.getString(R.string.preferences_name), Context.MODE_PRIVATE)
        }
        val sessionID = prefs?.getString("session_id", null)
        val gamerName = prefs?.getString("gamer_name", null)
        val thumbnail = prefs?.getString("thumbnail", null)
        val fullName = prefs?.getString("full_name", null)

        return if (sessionID != null && gamerName != null && thumbnail != null && fullName != null) {
            listOf(sessionID, gamerName, thumbnail, fullName)
        } else null
    }

    override fun insertVideoAnalytics(actionType: String, videoType: String, videoLoadTime: String, videoId: String, videoName: String, channelName: String, videoCategory: String,
        timeStamp: String, videoLength: String, watchDuration: String, videoQualitySelected: String, viewType: String, playListName: String, isReplay: String) {}

    override fun insertPVAnalyticsData(pageId: String?, pageName: String?, sessionId: String?){}

    override fun insertAnalyticsData(actionType: String?,channelName: String?,channelCategory: String?, channelLanguage: String?, channelType: String?,
        channelId: String?,pvTime: String?,browsingCategory: String?,bannerName: String?,sourceClicked: String?) {}

    override fun destroyPVAnalyticsData(pageName: String?, sessionId: String?) {}

    override fun removeFocusFromJioWatch() {}

    override fun onAuthError() {}

}
