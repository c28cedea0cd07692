/*
 * Caches home page data with an expiry time. getAll returns only a row whose expirytime is later
 * than the given time: expirytime 1000 qualifies at time 900 but not at time 1000.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galsavik.jiogamestv.models.db.SaveHomePageData

@Dao
interface SaveHomePageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(saveHomePageData: SaveHomePageData)

    @Query("SELECT * FROM SaveHomePageData where expirytime > :time")
    suspend fun getAll(time: Long): SaveHomePageData

    @Query("DELETE FROM SaveHomePageData")
    suspend fun deleteAll()
}
