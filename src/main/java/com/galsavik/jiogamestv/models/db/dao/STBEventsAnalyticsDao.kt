/*
 * Holds analytics event rows. insertAll adds any number of events and getAll returns every stored
 * event. Rows can be removed one at a time, matched by primary key, or all together.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.galsavik.jiogamestv.models.db.STBEventsAnalytics

@Dao
interface STBEventsAnalyticsDao {
    @Insert
    suspend fun insertAll(vararg mSTBEventsAnalytics : STBEventsAnalytics )
    @Query("SELECT * FROM STBEventsAnalytics")
    suspend fun getAll(): List<STBEventsAnalytics>
    @Delete
    suspend fun delete(mSTBEventsAnalytics: STBEventsAnalytics)
    @Query("DELETE FROM STBEventsAnalytics")
    suspend fun deleteAll()
}
