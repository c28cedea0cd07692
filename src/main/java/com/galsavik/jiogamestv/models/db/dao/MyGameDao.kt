/*
 * Room DAO for MyGameModel rows. Reads filter by recent, favourite, platform, name or id, mostly
 * newest-first by time_stamp. Update queries change single columns on rows matched by gameId or
 * package name, and deletes by package name or gameId remove at most one row per call. Name search
 * wraps the term in '%', so 'race' matches 'Car Race'.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galsavik.jiogamestv.models.db.MyGameModel

@Dao
interface MyGameDao {

    @Query("SELECT * FROM MyGameModel ORDER BY time_stamp desc")
    suspend fun getAll(): List<MyGameModel>

    /**
     * Room stores Boolean as 0 or 1, so passing true selects rows flagged 1.
     */
    @Query("SELECT * FROM MyGameModel WHERE is_recentally = :fieldValue ORDER BY time_stamp desc")
    suspend fun getAllRecentallyData(fieldValue: Boolean): List<MyGameModel>

    @Query("SELECT * FROM MyGameModel WHERE is_favorite = :fieldValue ORDER BY time_stamp desc")
    suspend fun getAllfavoriteData(fieldValue: Boolean): List<MyGameModel>

    @Query("SELECT * FROM MyGameModel WHERE game_platform LIKE :fieldValue ORDER BY time_stamp desc")
    suspend fun getAllDownLoadedData(fieldValue: String): List<MyGameModel>

    /**
     * Same filter as getAllDownLoadedData but without ordering, so row order is unspecified.
     */
    @Query("SELECT * FROM MyGameModel WHERE game_platform LIKE :platform")
    suspend fun findByGamePlatform(platform: String): List<MyGameModel>

    //SearchList
    @Query("SELECT * FROM MyGameModel WHERE name LIKE '%' || :fieldValue || '%'")
    suspend fun getSearchData(fieldValue: String): List<MyGameModel>

    /**
     * LOWER makes the sort ignore ASCII case, so 'apex' sorts before 'Zed' instead of after it.
     */
    @Query("SELECT * FROM MyGameModel ORDER BY LOWER(name) ASC")
    suspend fun getAllDataSortBy(): List<MyGameModel>

    @Query("SELECT * FROM MyGameModel WHERE gameId LIKE :gameId LIMIT 1")
    suspend fun findByGameId(gameId: Int): MyGameModel?

    @Query("SELECT * FROM MyGameModel WHERE package_name LIKE :packageName LIMIT 1")
    suspend fun findByPackageName(packageName: String): MyGameModel?

    @Query("UPDATE MyGameModel set is_recentally = :is_recentally , time_stamp= :timestamp where gameId = :gameId")
    suspend fun updateRecentPlayedGameById(is_recentally: Boolean,gameId : Int, timestamp: Long)

    /**
     * These updates change every row with the given gameId, not only the first.
     */
    @Query("UPDATE MyGameModel set download_timestamp = :time where gameId = :gameId")
    suspend fun updateDownloadTimeByGameId(time: Long,gameId : Int)

    @Query("UPDATE MyGameModel set favorite_timestamp = :time where gameId = :gameId")
    suspend fun updateFavoriteTimeByGameId(time: Long,gameId : Int)

    @Query("UPDATE MyGameModel set time_stamp = :time where gameId = :gameId")
    suspend fun updateTimeStampGameId(time: Long, gameId: Int)

    @Query("UPDATE MyGameModel set last_play_time = :time where gameId = :gameId")
    suspend fun updateLastPlayTimeByGameId(time: String,gameId : Int)

    /**
     * Sets status and download id together on every row with exactly this package name.
     */
    @Query("UPDATE MyGameModel set download_status = :status, download_id = :id where package_name = :pkgName")
    suspend fun updateByPkgName(status: Int,id : Long, pkgName: String)

    @Query("UPDATE MyGameModel set is_favorite = :fav where gameId = :gameId")
    suspend fun updateFavByGameId(fav: Boolean,gameId : Int)


  //get max_id from db
  @Query("SELECT MAX(id) from MyGameModel")
   suspend fun getMaxId(): Int

    @Query("DELETE FROM MyGameModel")
    suspend fun deleteAll()

    /**
     * The LIMIT 1 subquery restricts deletion to one matching row per call.
     */
    @Query("DELETE FROM MyGameModel WHERE id IN (SELECT id FROM MyGameModel where package_name LIKE :packageName LIMIT 1)")
    suspend fun deleteByPackageName(packageName: String)

    @Query("DELETE FROM MyGameModel WHERE id IN (SELECT id FROM MyGameModel where gameId LIKE :gameId LIMIT 1)")
    suspend fun deleteByGameId(gameId: Int)

    /**
     * IGNORE skips rows that conflict on a key instead of throwing, so re-inserting an existing
     * game leaves the stored row unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(vararg myGameModels: MyGameModel)

    /**
     * Matches by primary key; if no such row exists, nothing is written.
     */
    @Update
    suspend fun update(favouriteIdsModel: MyGameModel)


    @Delete
    suspend fun delete(favouriteIdsModel: MyGameModel)

}
