/*
 * Room access to STBVideoAnalytics rows: reads all, inserts one, and deletes every row of one app
 * session, matched on appSessionId.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.analytics.session.STBVideoAnalytics

@Dao
interface StbVideoAnalyticsDao {
    @Query("SELECT * FROM STBVideoAnalytics")
    suspend fun getAll(): List<STBVideoAnalytics>

    @Insert
    suspend fun insert(stbEventsAnalytics: STBVideoAnalytics)

    @Query("DELETE FROM STBVideoAnalytics WHERE appSessionId = :sessionId")
    suspend fun deleteBySessionId(sessionId: String)
}
