/*
 * Caches response text under a string key in UserRecommendedModel. It stores a timestamp alongside
 * the text, and updateResponseByKey refreshes both together.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galsavik.jiogamestv.models.db.UserRecommendedModel

@Dao
interface RecommendedResponseDao {
    /**
     * Uses the default abort conflict strategy, so an array holding a row whose primary key
     * already exists makes the whole insert fail.
     */
    @Insert
    suspend fun insert(myReponseModel: Array<UserRecommendedModel>)

    @Query("SELECT * FROM UserRecommendedModel WHERE keyResponse LIKE :key LIMIT 1")
    suspend fun findResponseByKey(key: String?): UserRecommendedModel?

 @Query("SELECT * FROM UserRecommendedModel where keyResponse like :key Limit 1 ")
    suspend fun getMyResponse(key : String?):UserRecommendedModel?



    @Query("UPDATE UserRecommendedModel set Response = :response , lastInsertedTimeStamp =:timestamp where keyResponse = :key")
    suspend fun updateResponseByKey(response: String, timestamp: String,key: String)

    @Query("DELETE FROM UserRecommendedModel WHERE keyResponse LIKE :key")
    suspend fun deleteByKey(key: String)

}
