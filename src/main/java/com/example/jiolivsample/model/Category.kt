/*
 * Category record that serves both as a Room row in the categories table, keyed by category_id,
 * and as a Moshi-mapped JSON model.
 */
package com.example.jiolivsample.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

/**
 * Embedded stores the thumbnail's fields as columns of this same row instead of in a separate
 * table.
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "categories")
data class  Category (
    @PrimaryKey val category_id: String,
    val created_at: String,

    val deep_link: String,
    val description: String,
    val followers : Long,
    @Embedded val images: CategoryThumbnail,
    val name: String,
    val tags: List<String>,
    val title: String,
    val view_count: Long
)
