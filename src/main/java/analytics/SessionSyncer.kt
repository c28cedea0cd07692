/*
 * Removes the stored event rows of sessions the server has taken, and flags game sessions as
 * posted; each call starts its own IO coroutine and returns before the work ends. deleteSyncedData
 * clears download, install, update, uninstall, search, deep link and event rows by the numeric id,
 * video and payment rows by the string sessionId, and each listed notification by its id.
 */
package analytics

import android.util.Log
import com.galsavik.AnalyticsSDK.model.db.AppDatabase
import app.analytics.session.SessionWithDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SessionSyncer {

    fun deleteSyncedData(details: List<SessionWithDetails>?, db: AppDatabase, isFullDelete: Boolean) {
        // The scope is not kept, so callers cannot wait for the deletions or cancel them.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            details?.forEach { session ->
                if (session != null) {
                    Log.e("TAG", "Deleting session related data " + session.id)
                    Log.e("TAG", "Deleting session related data " + session.sessionId)
                    db.getDownloadDao()?.deleteBySessionId(session.id)
                    db.getInstallDao()?.deleteBySessionId(session.id)
                    db.getUpdateDao()?.deleteBySessionId(session.id)
                    db.getUninstallDao()?.deleteBySessionId(session.id)
                    db.getSearchClickResultsDao()?.deleteBySessionId(session.id)
                    db.getDeepLinksDao()?.deleteBySessionId(session.id)
                    db.getSTBEventsAnalyticsDao()?.deleteBySessionId(session.id)
                    db.getSTBVideoAnalyticsDao()?.deleteBySessionId(session.sessionId)
                    db.getPaymentAnalyticsDao()?.deleteBySessionId(session.sessionId)
                    if (session.notifications != null && session.notifications.size > 0) {
                        for (notificationAnalytics in session.notifications) {
                            db.getNotificationAnalyticsDao()?.deleteById(notificationAnalytics.id)
                        }
                    }
                    // The session row itself goes only when isFullDelete is false; otherwise its
                    // child rows are cleared and the row stays.
                    if (!isFullDelete) {
                        Log.e("TAG", "Deleting entire sesssion " + session.id)
                        db.getAppsessionDao()?.deleteById(session.id)
                    }
                }
            }
        }
    }

    fun markKgsDeleted(session: GameSessionItem, db: AppDatabase) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            db.getGameSessionDao()?.updatePosted(true, session.gameSessionId)
        }
    }
}
