/*
 * Room DAO for InstallingModel rows. Rows are read by id list or package name, and deleted singly,
 * by package name or all at once.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.galsavik.jiogamestv.models.db.InstallingModel

@Dao
interface InstallingDao {

    @Query("SELECT * FROM InstallingModel")
    suspend fun getAll(): List<InstallingModel>

    @Query("SELECT * FROM InstallingModel WHERE id IN (:userIds)")
    suspend fun loadAllByIds(userIds: IntArray): List<InstallingModel>

    /**
     * LIMIT 1 without ORDER BY returns one unspecified match, or null when none match.
     */
    @Query("SELECT * FROM InstallingModel WHERE package_name LIKE :packageName LIMIT 1")
    suspend fun findByPackageName(packageName: String): InstallingModel?

    @Query("DELETE FROM InstallingModel")
    suspend fun deleteAll()

    @Query("DELETE FROM InstallingModel WHERE package_name LIKE :packageName")
    suspend fun deleteByPackageName(packageName: String)

    /**
     * With the default ABORT strategy, inserting an existing primary key throws.
     */
    @Insert
    suspend fun insertAll(vararg installingModel: InstallingModel)

    /**
     * Room deletes the row whose primary key equals the argument's.
     */
    @Delete
    suspend fun delete(installingModel: InstallingModel)

}
