/*
 * Room access to Update rows, read as VersionUpdate and grouped by an integer sessionId. The table
 * name is quoted with backticks because UPDATE is an SQL keyword.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.analytics.session.VersionUpdate

@Dao
interface UpdateDao2 {
    @Query("SELECT * FROM `Update` WHERE sessionId = :sessionId")
    suspend fun getBySessionId(sessionId: Int): List<VersionUpdate>
    @Insert
    suspend fun insertAll(update: Array<VersionUpdate>)
    @Query("DELETE FROM `Update` WHERE sessionId = :sessionId")
    suspend fun deleteBySessionId(sessionId: Int)
}
