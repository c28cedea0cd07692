/*
 * Room access to the WelreVelConfigModel table: insert a batch, read every row, or delete them
 * all.
 */
package app.welrevel.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface WelreVelConfigDao {
    /**
     * Uses the default ABORT strategy, so a duplicate id fails the insert.
     */
    @Insert
    suspend fun insert(mWelreVelConfigModel:Array<WelreVelConfig>)

    @Query("SELECT * FROM WelreVelConfigModel")
    suspend fun getAll(): List<WelreVelConfig>

    @Query("DELETE FROM WelreVelConfigModel")
    suspend fun deleteAll()

}
