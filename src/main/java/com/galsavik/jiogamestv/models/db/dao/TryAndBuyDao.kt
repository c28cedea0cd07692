/*
 * Tracks TryAndBuyIdsModel rows per gameId along with their played_count. Reads come either as a
 * one-shot suspend lookup or as LiveData, which Room re-queries whenever the table changes.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galsavik.jiogamestv.models.db.TryAndBuyIdsModel

@Dao
interface TryAndBuyDao {
    @Insert
    suspend fun insertAll(vararg tryAndBuyIdsModel : TryAndBuyIdsModel )
    @Update
    suspend fun update(tryAndBuyIdsModel: TryAndBuyIdsModel)

    @Query("SELECT * FROM TryAndBuyIdsModel WHERE gameId LIKE :gameId LIMIT 1")
    suspend fun findByGameId(gameId : Int): TryAndBuyIdsModel
    @Query("SELECT * FROM TryAndBuyIdsModel WHERE gameId LIKE :gameId LIMIT 1")
    fun findByGameIdLivedata(gameId : Int): LiveData<TryAndBuyIdsModel>

    /**
     * Not suspend, so the update runs on the calling thread. Observers of findByGameIdLivedata are
     * notified once played_count changes.
     */
    @Query("UPDATE TryAndBuyIdsModel set played_count = :played_count where gameId = :gameId")
     fun updatePlayedCount(played_count : Int , gameId: Int)

}
