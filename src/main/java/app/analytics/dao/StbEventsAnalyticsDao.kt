/*
 * Room access to STBEventsAnalytics rows, read as ButtonClick. A row is inserted, then its dms, c1
 * and rca columns are patched one at a time by integer id. Rows can be found by session or exact
 * timestamp, and the newest click row can be read.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.analytics.session.ButtonClick

@Dao
interface StbEventsAnalyticsDao {
    @Query("SELECT * FROM STBEventsAnalytics WHERE sessionId = :sessionId")
    suspend fun getListBySessionId(sessionId: String): List<ButtonClick>

    /**
     * A null timeStamp binds as NULL, and = NULL matches no row in SQL, so the result is then
     * null.
     */
    @Query("SELECT * FROM STBEventsAnalytics WHERE timeStamp = :timeStamp")
    suspend fun getByTimeStamp(timeStamp: Long?): ButtonClick?

    @Insert
    suspend fun insert(stbEventsAnalytics: ButtonClick)

    @Query("UPDATE STBEventsAnalytics set dms = :duration where id like :id")
    suspend fun updateDms(duration: Long, id:Int)

    @Query("UPDATE STBEventsAnalytics set c1 = :c1 where id like :id")
    suspend fun updateC1(c1: String?, id:Int)

    @Query("UPDATE STBEventsAnalytics set rca = :rca where id like :id")
    suspend fun updateRca(rca: String?, id:Int)

    /**
     * Takes an integer sessionId, while getListBySessionId takes a String.
     */
    @Query("DELETE FROM STBEventsAnalytics WHERE sessionId = :sessionId")
    suspend fun deleteBySessionId(sessionId: Int)

    /**
     * Picks the row with the largest timeStamp among those whose ect is 'clk'.
     */
    @Query("SELECT * FROM STBEventsAnalytics WHERE ect = 'clk' ORDER BY timeStamp DESC LIMIT 1")
    suspend fun getLatestClick(): ButtonClick
}
