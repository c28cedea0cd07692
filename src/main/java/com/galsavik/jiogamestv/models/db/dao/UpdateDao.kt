/*
 * Tracks per-package update rows that carry a status and a time_stamp. Callers can pick the oldest
 * row in a given status, either as a one-shot read or as LiveData. They can also change a row's
 * status by package name and delete rows.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galsavik.jiogamestv.models.db.UpdatingModel

@Dao
interface UpdateDao {
    @Insert
    suspend  fun insertAll(vararg updatingModels : UpdatingModel )
    @Update
    suspend fun update(updatingModel: UpdatingModel)
    @Query("SELECT * FROM UpdatingModel")
    suspend fun getAll(): List<UpdatingModel>
    @Query("SELECT * FROM UpdatingModel WHERE gameId LIKE :gameId LIMIT 1")
    suspend fun findByGameId(gameId : String): UpdatingModel
    /**
     * Ascending time_stamp with LIMIT 1 gives the oldest match: rows with time_stamp 5 and 9 in
     * the requested status yield the row with 5. Not suspend, so it runs on the calling thread.
     */
    @Query("SELECT * FROM UpdatingModel WHERE status LIKE :status ORDER BY time_stamp ASC LIMIT 1")
    fun findByStatusAndOrderBy(status: Int): UpdatingModel
    @Query("SELECT * FROM UpdatingModel WHERE status LIKE :status ORDER BY time_stamp ASC LIMIT 1")
    fun findByStatusAndOrderByLiveData(status: Int): LiveData<UpdatingModel>
    @Query("SELECT * FROM UpdatingModel WHERE package_name LIKE :packageName LIMIT 1")
    suspend fun findByPackageName(packageName : String): UpdatingModel
    @Delete
    suspend fun delete(updatingModel: UpdatingModel)
    /**
     * LIKE ignores ASCII case and treats % and _ as wildcards. updateStatusByPackageName compares
     * with = and matches the exact text only.
     */
    @Query("DELETE FROM UpdatingModel WHERE package_name LIKE :packageName")
    suspend fun deleteByPackageName(packageName: String)
    @Query("DELETE FROM UpdatingModel")
    suspend fun deleteAll()
    @Query("UPDATE UpdatingModel set status = :sta where package_name = :packageName")
    suspend fun updateStatusByPackageName(sta : Int , packageName: String)
}
