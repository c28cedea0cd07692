/*
 * Room DAO for home-page paging keys per tid, giving the oldest stored timestamp, key lookup by
 * element, bulk upsert and per-tid clearing.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galsavik.jiogamestv.models.db.HomePageRemoteKeysModel

@Dao
interface HomePageRemoteKeysDao {

    /**
     * min() yields NULL when the tid has no rows, hence the nullable Long.
     */
    @Query("SELECT min(timestamp) FROM HomePageRemoteKeysModel WHERE tid = :tid")
    suspend fun getOldestTimestamp(tid : Int): Long?

    @Query("SELECT * FROM HomePageRemoteKeysModel WHERE elementId = :elementId AND tid= :tid")
    fun remoteKeyByElementId(elementId: String,tid : Int): HomePageRemoteKeysModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun insertAll(remoteKeys: List<HomePageRemoteKeysModel>)

    @Query("DELETE FROM HomePageRemoteKeysModel WHERE tid =:tid")
     fun clearRemoteKeys(tid : Int)
}
