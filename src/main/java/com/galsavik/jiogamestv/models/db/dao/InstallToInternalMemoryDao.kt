/*
 * Room DAO for the InstallToInternalMemoryModel table; two reads map its rows into
 * InstallingModel, and the other functions use the table's own class.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.galsavik.jiogamestv.models.db.InstallToInternalMemoryModel
import com.galsavik.jiogamestv.models.db.InstallingModel

@Dao
interface InstallToInternalMemoryDao {

    /**
     * Room fills InstallingModel from this table's columns by matching column names to its fields.
     */
    @Query("SELECT * FROM InstallToInternalMemoryModel")
    suspend fun getAll(): List<InstallingModel>

    @Query("SELECT * FROM InstallToInternalMemoryModel WHERE id IN (:userIds)")
    suspend fun loadAllByIds(userIds: IntArray): List<InstallToInternalMemoryModel>

    @Query("SELECT * FROM InstallToInternalMemoryModel WHERE package_name LIKE :packageName LIMIT 1")
    suspend fun findByPackageName(packageName: String): InstallingModel?

    @Query("DELETE FROM InstallToInternalMemoryModel")
    suspend fun deleteAll()

    /**
     * Deletes all rows whose package name matches the LIKE pattern.
     */
    @Query("DELETE FROM InstallToInternalMemoryModel WHERE package_name LIKE :packageName")
    suspend fun deleteByPackageName(packageName: String)

    /**
     * With the default ABORT conflict strategy, a duplicate primary key makes the insert throw.
     */
    @Insert
    suspend fun insertAll(vararg installingModel: InstallToInternalMemoryModel)

    @Delete
    suspend fun delete(installingModel: InstallToInternalMemoryModel)

}
