package analytics

import android.util.Log
import com.galsavik.AnalyticsSDK.model.db.AppDatabase
import app.analytics.session.SessionWithDetails
import e4.GameSessionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.a1_2
import kotlinx.coroutines.launch

class SessionSyncer {

    /**
     * Returns at once; the deletes run later on a new scope made per call, so callers cannot wait
     * for them. A null list or DAO is skipped.
     */
    fun deleteSyncedData(details: List<SessionWithDetails>?, db: AppDatabase, isFullDelete: Boolean) {
        val scope = CoroutineScope(a1_2.b())
        scope.launch {
            details?.forEach { session ->
                if (session != null) {
                    Log.e("TAG", "Deleting session related data " + session.id)
                    Log.e("TAG", "Deleting session related data " + session.sessionId)
                    db.downloadDao?.deleteBySessionId(session.id)
                    db.installDao?.deleteBySessionId(session.id)
                    db.updateDao?.deleteBySessionId(session.id)
                    db.uninstallDao?.deleteBySessionId(session.id)
                    db.searchClickResultsDao?.deleteBySessionId(session.id)
                    db.deepLinksDao?.deleteBySessionId(session.id)
                    db.stbEventsAnalyticsDao?.deleteBySessionId(session.id)
                    // Video and payment rows are keyed by sessionId, the rows above by id.
                    db.stbVideoAnalyticsDao?.deleteBySessionId(session.sessionId)
                    db.paymentAnalyticsDao?.deleteBySessionId(session.sessionId)
                    if (session.notifications != null && session.notifications.size > 0) {
                        for (notificationAnalytics in session.notifications) {
                            db.notificationAnalyticsDao?.deleteById(notificationAnalytics.id)
                        }
                    }
                    // The session row itself is removed only when isFullDelete is false, after its
                    // child rows.
                    if (!isFullDelete) {
                        Log.e("TAG", "Deleting entire sesssion " + session.id)
                        db.appSessionDao?.deleteById(session.id)
                    }
                }
            }
        }
    }

    /**
     * Marks the game session as posted instead of deleting it, asynchronously like
     * deleteSyncedData.
     */
    fun markKgsDeleted(session: GameSessionItem, db: AppDatabase) {
        val scope = CoroutineScope(a1_2.b())
        scope.launch {
            db.gameSessionDao?.updatePosted(true, session.sessionId)
        }
    }
}
