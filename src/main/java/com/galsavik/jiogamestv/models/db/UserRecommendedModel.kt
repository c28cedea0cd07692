package com.galsavik.jiogamestv.models.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class UserRecommendedModel : Serializable{
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "Response")
    var response: String? = null

    @ColumnInfo(name = "lastInsertedTimeStamp")
    var lastInsertedTimeStamp: String? = null

    /**
     * The Kotlin name key maps to the keyResponse column.
     */
    @ColumnInfo(name = "keyResponse")
    var key: String? = null
}
