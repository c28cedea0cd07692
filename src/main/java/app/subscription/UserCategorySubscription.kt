/*
 * Room row linking a user to a category; the (user_id, category_id) pair is the key, so each link
 * is stored once.
 */
package app.subscription

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "user_category_subscription", primaryKeys = ["user_id", "category_id" ])
data class UserCategorySubscription (
        @ColumnInfo(name = "user_id") val userId: Int = 0,
        @ColumnInfo(name = "category_id") val categoryId: String,
        )
