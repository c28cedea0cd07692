/*
 * Records rewarded ad rows and reads them back, either all of them or only those whose
 * dayTimeStamp matches a given date string.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galsavik.jiogamestv.models.db.RewardedAdsModel

@Dao
interface RewardedAdsDao {
    @Insert
    suspend  fun insertAll(vararg mRewardedAdsModel : RewardedAdsModel )
    @Update
    suspend fun update(mRewardedAdsModel: RewardedAdsModel)
    @Query("SELECT * FROM RewardedAdsModel")
    suspend fun getAll(): List<RewardedAdsModel>
    /**
     * LIKE treats % and _ in date as wildcards and ignores ASCII case. Without those characters it
     * matches dayTimeStamp text that equals date apart from case.
     */
    @Query("SELECT * FROM RewardedAdsModel WHERE dayTimeStamp LIKE :date")
    suspend fun getTodayData(date: String): List<RewardedAdsModel>
    @Delete
    suspend fun delete(mRewardedAdsModel: RewardedAdsModel)
    @Query("DELETE FROM RewardedAdsModel")
    suspend fun deleteAll()
}
