/*
 * Room entity holding a count of rewarded ads with a reward type, a day string and a time. The
 * defaults fill these when a row is built in code, while Room sets them from the columns on read.
 */
package com.galsavik.jiogamestv.models.db

import androidx.databinding.BaseObservable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date

@Entity
data class RewardedAdsModel (var reward_type:String="DAILY",
                             @PrimaryKey(autoGenerate = true) var id: Int = 0,
                             var dayTimeStamp:String= SimpleDateFormat("dd/MM/yyyy").format(Date()),
                             var timestamp:Long=System.currentTimeMillis(),
                             var count:Int) : BaseObservable()
