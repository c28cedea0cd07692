/*
 * Room access to the AdsGameSession table: reads every stored row, or inserts one and returns the
 * new row id.
 */
package app.analytics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.analytics.session.AdsGameSession

@Dao
interface AdsGameSessionDao {
    @Query("SELECT * FROM AdsGameSession")
    suspend fun getAll(): List<AdsGameSession>

    @Insert
    suspend fun insert(mAdsGameSession: AdsGameSession):Long
}
