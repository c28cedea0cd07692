/*
 * Stores subscription plans in the plan table, replacing rows with an existing primary key on
 * insert, and reads them back all together or by id.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galsavik.jiogamestv.models.sub.Plan

@Dao
interface SubscriptionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(plan: Array<Plan>);

    /**
     * The table name is quoted with backticks because PLAN is an SQLite keyword.
     */
    @Query("SELECT * FROM `plan`")
    suspend fun getAllPlans(): List<Plan>

    @Query("SELECT * FROM `plan` WHERE id LIKE :id")
    suspend fun findSubscriptions(id: Int?): Plan;

    @Query("DELETE FROM `plan`")
    suspend fun delete()

}
