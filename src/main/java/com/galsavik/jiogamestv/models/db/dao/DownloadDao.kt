/*
 * Room DAO for DownloadingModel rows. Suspend functions read, update and delete rows by id, status
 * or package name, while two status queries return a single row: the newest as LiveData, or the
 * oldest synchronously.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.galsavik.jiogamestv.models.db.DownloadingModel

@Dao
interface DownloadDao {

    @Query("SELECT * FROM DownloadingModel")
    suspend fun getAll(): List<DownloadingModel>

    @Query("SELECT * FROM DownloadingModel WHERE id IN (:userIds)")
    suspend fun loadAllByIds(userIds: IntArray): List<DownloadingModel>

    /**
     * SQLite LIKE compares as text, so the Int status is matched as its digits; without '%' or '_'
     * the whole value must match.
     */
    @Query("SELECT * FROM DownloadingModel WHERE status LIKE :status")
    suspend fun findByStatus(status: Int): List<DownloadingModel>

    //find by gameId
    @Query("SELECT * FROM DownloadingModel WHERE gameId LIKE :gameId LIMIT 1")
    suspend fun findByName(gameId: String): DownloadingModel?

    @Query("SELECT * FROM DownloadingModel WHERE package_name LIKE :packageName LIMIT 1")
    suspend fun findByPackageName(packageName: String?): DownloadingModel?

    @Query("DELETE FROM DownloadingModel")
    suspend fun deleteAll()

    /**
     * Removes every row whose package name matches the LIKE pattern, not just the first.
     */
    @Query("DELETE FROM DownloadingModel WHERE package_name LIKE :packageName")
    suspend fun deleteByPackageName(packageName: String)

    /**
     * These updates use '=', so unlike the LIKE lookups they match the package name
     * case-sensitively and treat '%' literally.
     */
    @Query("UPDATE DownloadingModel set retryCount = :count where package_name = :packageName")
    suspend fun updateRetryCountByPackageName(count: Int, packageName: String)

    @Query("UPDATE DownloadingModel set permissionState = :permission where package_name = :packageName")
    suspend fun updatePermissionByPackageName(permission: Boolean, packageName: String)

    @Query("UPDATE DownloadingModel set status = :sta where package_name = :packageName")
    suspend fun updateStatusByPackageName(sta: Int, packageName: String)

    /**
     * Room re-runs this query and emits again whenever DownloadingModel changes; the newest row by
     * time_stamp wins.
     */
    @Query("SELECT * FROM DownloadingModel WHERE status LIKE :status ORDER BY time_stamp DESC LIMIT 1")
    fun findByStatusAndOrderbyLiveData(status: Int): LiveData<DownloadingModel>

    /**
     * Not suspend, so it blocks the calling thread; ascending order yields the oldest matching
     * row, or null if none match.
     */
    @Query("SELECT * FROM DownloadingModel WHERE status LIKE :status ORDER BY time_stamp ASC LIMIT 1")
    fun findByStatusAndOrderby(status: Int): DownloadingModel?

    @Insert
    suspend fun insertAll(vararg downloadingModel: DownloadingModel)

    /**
     * Room deletes the row whose primary key equals the argument's.
     */
    @Delete
    suspend fun delete(downloadingModel: DownloadingModel)

}
