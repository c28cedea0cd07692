/*
 * Defines a Room table whose rows store one session record as flat string columns, plus a boolean
 * flag that defaults to false.
 */
package app.analytics.session

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign the next key on insert.
 */
@Entity
data class AdsGameSession(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val ts: String,
    val adm: String,
    val ads: String,
    val ec: String,
    val bls: String,
    val cmp: String,
    val pn: String,
    val gid: String,
    val adf: String,
    val gsid: String,
    val p1: String,
    val p2: String,
    val p3: String,
    val p4: String,
    val sid: String,
    val unm: String,
    val tysrc: String,
    val gn: String,
    var asid: String = "",
    var dsn: String = "",
    val isAd: Boolean = false

)
