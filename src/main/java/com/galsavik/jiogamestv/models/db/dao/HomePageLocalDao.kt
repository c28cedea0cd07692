/*
 * Room DAO for home-page items grouped by tid: a paged reader ordered by elementOrder, plus bulk
 * replace and per-tid delete.
 */
package com.galsavik.jiogamestv.models.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galsavik.jiogamestv.models.db.HomePageLocalModel

@Dao
interface HomePageLocalDao {

    /**
     * Room invalidates this PagingSource when the table changes, so paging reloads after inserts
     * or deletes.
     */
    @Query("SELECT * FROM HomePageLocalModel WHERE tid=:tid ORDER BY elementOrder ASC")
    fun observeHomePageItemsPaginated(tid: Int): PagingSource<Int, HomePageLocalModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHomePageList(homePageItems: List<HomePageLocalModel>)

    @Query("DELETE FROM HomePageLocalModel WHERE tid=:tid")
    suspend fun deleteAll(tid: Int)

}
