/*
 * Keeps TimeStampModel rows. Callers insert new rows, update existing ones matched by primary key,
 * and look up a single row by its id string.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galsavik.jiogamestv.models.db.TimeStampModel

@Dao
interface TimeStampDao {
    @Insert
    suspend  fun insertAll(vararg mTimeStampModel : TimeStampModel )
    @Update
    suspend fun update(mTimeStampModel: TimeStampModel)
    @Query("SELECT * FROM TimeStampModel")
    suspend fun getAll(): List<TimeStampModel>
    /**
     * LIMIT 1 returns at most one row even when LIKE matches several, for example when id contains
     * % or _.
     */
    @Query("SELECT * FROM TimeStampModel WHERE id LIKE :id LIMIT 1")
    suspend fun findByGameId(id : String): TimeStampModel
    @Delete
    suspend fun delete(mTimeStampModel: TimeStampModel)
    @Query("DELETE FROM TimeStampModel")
    suspend fun deleteAll()
}
