/*
 * Room entity for one config row, where an id of 0 lets Room generate the key.
 */
package app.welrevel.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "WelreVelConfigModel")
data class WelreVelConfig(
    @PrimaryKey(autoGenerate = true) val id: Int=0,
    val data: String?,
    @ColumnInfo(name = "lastsynctime") val lastSyncTime: Long = 0
)
