/*
 * Room access to the jgvalidate table, which replace keeps to at most one row; getValidate returns
 * that row, or null when the table is empty.
 */
package app.validate

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.games.model.JgValidate

@Dao
interface JgValidateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(jbValidate: JgValidate)

    @Query("SELECT * FROM jgvalidate LIMIT 1")
    suspend fun getValidate(): JgValidate?

    @Transaction
    suspend fun replace(ctg: JgValidate) {
        // Deleting first clears rows under any key, which REPLACE on insert alone would not.
        deleteAll()
        insert(ctg)
    }

    @Query("DELETE FROM jgvalidate")
    suspend fun deleteAll()
}
