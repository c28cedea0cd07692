/*
 * Room access to GameSession rows. A row is inserted, then marked posted or given cloud session
 * data by targeted updates. Rows can be read by id, by game, by app session, or by game type and
 * posted flag. Posted rows can be deleted in bulk, and the number removed is returned.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.analytics.session.GameSession

@Dao
interface GameSessionDao {
    @Query("SELECT * FROM GameSession")
    suspend fun getAll(): List<GameSession>

    @Insert
    suspend fun insert(gameSession: GameSession):Long

    @Update
    suspend fun update(gameSession: GameSession)

    /**
     * Both conditions must hold for a row to match. LIKE with arguments that hold no % or _ acts
     * as an equality match, case-insensitive for ASCII in SQLite.
     */
    @Query("SELECT * FROM GameSession WHERE gameId LIKE :gameId AND id LIKE :id")
    suspend fun getListByGameAndId(id: String?, gameId: String?): List<GameSession>

    @Query("SELECT * FROM GameSession WHERE gameId LIKE :gameId AND id LIKE :id")
    suspend fun getByGameAndId(id: String?, gameId: String?): GameSession?

    @Query("SELECT * FROM GameSession WHERE gameType LIKE :gameType AND posted LIKE :isPosted ORDER BY opentime DESC")
    suspend fun getByGameTypeAndPosted(gameType: String?, isPosted: Boolean): List<GameSession>

    /**
     * Booleans bind as 0 or 1, so true writes 1 to every row whose id matches.
     */
    @Query("UPDATE GameSession set posted = :isPosted where id like :id")
    suspend fun updatePosted(isPosted: Boolean, id: String?)
    @Query("UPDATE GameSession set cloudSessionId = :cloudSessionId, cloudProvider = :cloudProvider where id like :id")
    suspend fun updateCloudSession(id: String?, cloudSessionId: String?, cloudProvider: String?)
    /**
     * Returns the first matching row, or null when no id matches.
     */
    @Query("SELECT * FROM GameSession WHERE id like :id LIMIT 1")
    suspend fun getById(id: String?): GameSession?
    @Query("DELETE FROM GameSession WHERE posted = :isPosted")
    suspend fun deletePosted(isPosted:Boolean):Int

    /**
     * Returns at most one row of the given app session and game whose posted flag is still 0, or
     * null when there is none.
     */
    @Query("SELECT * FROM GameSession WHERE appSessionId like :sid  and gameId like :gid and posted == 0 LIMIT 1")
    suspend fun getUnpostedBySessionAndGame(sid: String?, gid: String?):GameSession?
}
