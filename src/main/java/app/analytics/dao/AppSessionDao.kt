/*
 * Room access to the Appsession table, whose rows are read as SessionWithDetails. A row is
 * inserted once, then its open, close and loaded times and its duration are changed in place by
 * single-column updates. The row can be found by its integer id or by its string sessionId.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.analytics.session.SessionWithDetails

@Dao
interface AppSessionDao {
    @Query("SELECT * FROM Appsession")
    suspend fun getAll(): List<SessionWithDetails>

    /**
     * Returns the row id Room gives the new row, which is the integer id the update and delete
     * methods below take.
     */
    @Insert
    suspend fun insert(session: SessionWithDetails):Long

    /**
     * Keyed by the integer row id, unlike updateOpenTime, which is keyed by the string sessionId.
     */
    @Query("UPDATE Appsession set closetime = :close_time where id = :id")
    suspend fun updateCloseTime(close_time:Long,id:Int)

    @Query("UPDATE Appsession set opentime = :open_time where sessionId = :id")
    suspend fun updateOpenTime(open_time:Long,id: String?)

    @Query("SELECT * FROM Appsession ORDER BY opentime ASC")
    suspend fun getAllOrderedByOpenTime(): List<SessionWithDetails>

    @Query("SELECT * FROM Appsession WHERE sessionId = :sessionId LIMIT 1")
    suspend fun getBySessionId(sessionId: String?): SessionWithDetails

    @Query("DELETE FROM Appsession WHERE id = :id")
    suspend fun deleteById(id: Int)

    /**
     * Adds to the stored value rather than replacing it: 300 stored plus 120 gives 420. A NULL
     * duration stays NULL under SQL arithmetic.
     */
    @Query("UPDATE Appsession set duration = duration + :duration where id = :id")
    suspend fun updateDuration(duration: Long, id:Int)

    @Query("UPDATE Appsession set apploadedtime = :close_time where id = :id")
    suspend fun updateAppLoadedTime(close_time:Long,id:Int)
}
