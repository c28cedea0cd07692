/*
 * Room access to NotificationAnalytics rows, read as NotificationEvent: reads one session's rows
 * or all rows, and deletes single rows by their own id.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Query
import app.analytics.session.NotificationEvent

@Dao
interface NotificationAnalyticsDao {
    @Query("SELECT * FROM NotificationAnalytics WHERE sessionId = :sessionId")
    suspend fun getBySessionId(sessionId: Int): List<NotificationEvent>
    @Query("SELECT * FROM NotificationAnalytics")
    suspend fun getAll(): List<NotificationEvent>

    /**
     * Removes one row by its row id, not by sessionId as the first read does.
     */
    @Query("DELETE FROM NotificationAnalytics WHERE id = :id")
    suspend fun deleteById(id: Int)
}
