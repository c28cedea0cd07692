/*
 * replace clears the table and inserts the given row inside one Room transaction, so the delete
 * and the insert commit or roll back together. getRedeemLogin then reads the first stored row.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galsavik.jiogamestv.models.redeem.RedeemLoginResponse

@Dao
interface RedeemLoginValidateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun createToken(mRedeemLoginResponse : RedeemLoginResponse)
    @Query("DELETE FROM redeemloginresponse")
    suspend fun deleteAll()
    @Transaction
    suspend fun replace(ctg : RedeemLoginResponse){
        deleteAll();
        createToken(ctg);
    }
    @Query("SELECT * FROM redeemloginresponse LIMIT 1")
    suspend fun getRedeemLogin() : RedeemLoginResponse
}
