package com.galsavik.jiogamestv.models.db

import androidx.room.Entity
import androidx.room.PrimaryKey

// This table contains the home page data and its expiry time
@Entity
data class SaveHomePageData(@PrimaryKey(autoGenerate = true) var id: Int = 0,
                            var homeresponsedata:String,
                            var expirytime: Long = 0)
