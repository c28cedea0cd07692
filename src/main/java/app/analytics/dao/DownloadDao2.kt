/*
 * Room access to Download rows, read as GameLaunch and grouped by an integer sessionId: reads a
 * session's rows, inserts a batch at once, or deletes every row of one session.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.analytics.session.GameLaunch

@Dao
interface DownloadDao2 {
    @Query("SELECT * FROM Download WHERE sessionId = :sessionId")
    suspend fun getBySessionId(sessionId: Int): List<GameLaunch>
    @Insert
    suspend fun insertAll(downloads: Array<GameLaunch>)
    @Query("DELETE FROM Download WHERE sessionId = :sessionId")
    suspend fun deleteBySessionId(sessionId: Int)
}
