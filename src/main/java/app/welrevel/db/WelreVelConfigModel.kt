package app.welrevel.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class WelreVelConfigModel(
    @PrimaryKey(autoGenerate = true) val id: Int=0,
    val data: String,
    val lastsynctime: Long = 0
)
