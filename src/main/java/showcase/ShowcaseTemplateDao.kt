/*
 * Room access to the showcase_template table, which holds one template row.
 */
package showcase

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ShowcaseTemplateDao {
    /**
     * A row whose id already exists is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(templateEntity: ShowcaseTemplateEntity)

    /**
     * Returns LiveData that reads one row of the table.
     */
    @Query("SELECT * from showcase_template LIMIT 1")
    fun getTemplate(): LiveData<ShowcaseTemplateEntity>
}
