/*
 * Room table of home page elements, each kept as raw JSON with its order and expiry.
 */
package com.galsavik.jiogamestv.models.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index makes a second row with the same elementId, tid and erefId conflict.
 */
@Entity(
    indices = [Index(value = arrayOf("elementId", "tid", "erefId"), unique = true)]
)
data class HomePageLocalModel(
    @PrimaryKey(autoGenerate = true)
    val tableId: Long = 0L,
    var elementId: String,
    var tid: Int,
    var erefId: Int,
    var elementOrder: Int,
    var elementJson: String,
    var expiryTime: Long = 0L,
    var userRecommendations: String? = "",
    var jgsData: String? = ""
)
