/*
 * Room entity storing a phone number, session id and token in each row.
 */
package com.galsavik.jiogamestv.models.redeem

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RedeemLoginResponse(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val phoneNo: String,
    val sessionid: String,
    val token: String
)
