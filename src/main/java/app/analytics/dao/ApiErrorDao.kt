/*
 * Room access to ApiError rows, read as ApiCallLog and grouped by an integer sessionId; reads one
 * session's rows or inserts a batch in one call.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.analytics.session.ApiCallLog

@Dao
interface ApiErrorDao {
    @Query("SELECT * FROM ApiError WHERE sessionId = :sessionId")
    suspend fun getBySessionId(sessionId: Int): List<ApiCallLog>
    @Insert
    suspend fun insertAll(apiError: Array<ApiCallLog>)
}
