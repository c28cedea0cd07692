/*
 * Room entity for one analytics row keyed by sessionId. Every field defaults to an empty string.
 */
package com.galsavik.jiogamestv.models.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class STBEventsAnalytics(
    @PrimaryKey var sessionId:String="",
    var cta:String="",var buttonId:String="",var gameid:String="",
    var ctaId:String="",var c1:String="",var slotId:String=""
)
