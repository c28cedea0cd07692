package com.galsavik.jiogamestv.models.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Single-row-per-insert entity. With autoGenerate, an id of 0 counts as unset, so Room assigns a
 * new id on insert.
 */
@Entity
data class TimeStampModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int=0,
    var home_api_ts : Long =0L,
    var prev_app_lauch_ts : Long = 0L,
    var current_app_lauch_ts : Long =0L,
)
