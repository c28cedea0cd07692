/*
 * Room access to DeepLinks rows, read as PageVisit and grouped by an integer sessionId: reads a
 * session's rows, inserts a batch at once, or deletes every row of one session.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.analytics.session.PageVisit

@Dao
interface DeepLinksDao {
    @Query("SELECT * FROM DeepLinks WHERE sessionId = :sessionId")
    suspend fun getBySessionId(sessionId: Int): List<PageVisit>
    @Insert
    suspend fun insertAll(deepLinks: Array<PageVisit>)
    @Query("DELETE FROM DeepLinks WHERE sessionId = :sessionId")
    suspend fun deleteBySessionId(sessionId: Int)
}
