package com.galsavik.jiogamestv.models.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class InstallToInternalMemoryModel: Serializable {
    /**
     * Left at 0, the id is assigned by Room on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0


    @ColumnInfo(name = "package_name")
    var package_name: String? = null


}
