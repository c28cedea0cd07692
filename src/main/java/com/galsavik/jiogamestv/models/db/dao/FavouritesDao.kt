/*
 * Room DAO for FavouriteIdsModel rows, looked up and deleted by gameId, with bulk insert, update
 * and deletion.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galsavik.jiogamestv.models.db.FavouriteIdsModel

@Dao
interface FavouritesDao {

    @Query("SELECT * FROM FavouriteIdsModel")
    suspend fun getAll():List<FavouriteIdsModel>

    @Insert
    suspend fun insertAll(vararg updatingModels: FavouriteIdsModel)

    @Delete
    suspend fun delete(favouriteIdsModel: FavouriteIdsModel)

    /**
     * Room updates the row with the same primary key; nothing changes if no such row exists.
     */
    @Update
    suspend fun update(favouriteIdsModel: FavouriteIdsModel)

    //find by gameId
    @Query("SELECT * FROM FavouriteIdsModel WHERE gameId LIKE :gameId LIMIT 1")
    suspend fun findByGameId(gameId: Int): FavouriteIdsModel?

    @Query("DELETE FROM FavouriteIdsModel")
    suspend fun deleteAll()

    /**
     * The subquery picks at most one id, so duplicate gameId rows are removed one per call.
     */
    @Query("DELETE FROM FavouriteIdsModel WHERE id IN (SELECT id FROM FavouriteIdsModel where gameId LIKE :gameId LIMIT 1)")
    suspend fun deleteByGameId(gameId: Int)

    /**
     * MAX(id) is NULL when the table is empty.
     */
    @Query("SELECT MAX(id) from FavouriteIdsModel")
    suspend fun getMaxId(): Int

}
