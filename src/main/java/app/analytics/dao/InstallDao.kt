/*
 * Room access to Install rows, read as GameLoadEvent: reads or deletes all rows of one integer
 * sessionId.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Query
import app.analytics.session.GameLoadEvent

@Dao
interface InstallDao {
    @Query("SELECT * FROM Install WHERE sessionId = :sessionId")
    suspend fun getBySessionId(sessionId: Int): List<GameLoadEvent>
    @Query("DELETE FROM Install WHERE sessionId = :sessionId")
    suspend fun deleteBySessionId(sessionId: Int)
}
