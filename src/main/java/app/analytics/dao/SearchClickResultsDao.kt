/*
 * Room access to SearchClickResults rows, read as SearchEvent and grouped by an integer sessionId:
 * reads a session's rows, inserts a batch, or deletes them all.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.analytics.session.SearchEvent

@Dao
interface SearchClickResultsDao {
    @Query("SELECT * FROM SearchClickResults WHERE sessionId = :sessionId")
    suspend fun getBySessionId(sessionId: Int): List<SearchEvent>
    @Insert
    suspend fun insertAll(searchEvents: Array<SearchEvent>)
    @Query("DELETE FROM SearchClickResults WHERE sessionId = :sessionId")
    suspend fun deleteBySessionId(sessionId: Int)
}
