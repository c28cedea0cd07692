/*
 * Stores and reads subscription status rows through Room. Insert writes a whole array at once and
 * replaces any row whose primary key already exists. The reads pick rows by status flag, by group,
 * by id, or by the highest total amount.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galsavik.jiogamestv.models.sub.SubscriptionStatusItem

@Dao
interface MySubscriptionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(plan: Array<SubscriptionStatusItem>);

    @Query("SELECT * FROM SubscriptionStatusItem")
    suspend fun getAllPlans(): List<SubscriptionStatusItem>

    /**
     * Room binds the Boolean as 1 or 0, so the default true matches rows whose status is stored as
     * 1, and the caller must always supply the group.
     */
    @Query("SELECT * FROM SubscriptionStatusItem WHERE status LIKE :status  AND group_id LIKE :group_id")
    suspend fun isAnyActivePlans(status: Boolean = true,group_id: Int): SubscriptionStatusItem;
    @Query("SELECT * FROM SubscriptionStatusItem WHERE status LIKE :status")
    suspend fun isAnyActivePlan(status: Boolean = true): SubscriptionStatusItem;

    @Query("SELECT * FROM SubscriptionStatusItem WHERE id LIKE :id AND status LIKE :status")
    suspend fun findMYSubscriptions(id: Int?, status: Boolean = true): SubscriptionStatusItem;

    @Query("DELETE FROM SubscriptionStatusItem")
    suspend fun delete()

    /**
     * The subquery finds the largest total_amount. The outer query then selects the rows carrying
     * that amount, so when several rows tie only the first one returned is given back.
     */
    @Query("SELECT * FROM SubscriptionStatusItem WHERE total_amount = (SELECT MAX(total_amount) FROM SubscriptionStatusItem)")
    suspend fun getMaxPrice(): SubscriptionStatusItem;

}
