/*
 * Room entity storing nullable previous and next page keys for one home-page element, along with a
 * tid and a caller-supplied timestamp.
 */
package com.galsavik.jiogamestv.models.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class HomePageRemoteKeysModel (
                                    @PrimaryKey(autoGenerate = true) val tableId: Long = 0,
                                    val elementId: String,
                                    val tid:Int,
                                    val timestamp: Long,
                                    val prevKey: Int?, val nextKey: Int?)
