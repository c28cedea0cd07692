package app.results.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galsavik.jiogamestv.models.search.Results

/**
 * The recent search results (table Results). ResultsDao is its Room implementation.
 */
@Dao
interface SearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(results: List<Results>)

    @Query("DELETE FROM Results")
    suspend fun deleteAll()

    /**
     * Newest first.
     */
    @Query("SELECT * FROM Results ORDER BY result_shown DESC")
    fun getAll(): List<Results>

    /**
     * Runs insertDefault inside one transaction.
     */
    @Transaction
    suspend fun insertInTransaction(resultsList: List<Results>) {
        insertDefault(resultsList)
    }

    suspend fun insertDefault(resultsList: List<Results>) {
        insert(resultsList)
    }
}
