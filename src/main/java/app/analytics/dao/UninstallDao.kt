/*
 * Room access to Uninstall rows, read as GameStartEvent: reads or deletes all rows of one integer
 * sessionId.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Query
import app.analytics.session.GameStartEvent

@Dao
interface UninstallDao {
    @Query("SELECT * FROM Uninstall WHERE sessionId = :sessionId")
    suspend fun getBySessionId(sessionId: Int): List<GameStartEvent>
    @Query("DELETE FROM Uninstall WHERE sessionId = :sessionId")
    suspend fun deleteBySessionId(sessionId: Int)
}
