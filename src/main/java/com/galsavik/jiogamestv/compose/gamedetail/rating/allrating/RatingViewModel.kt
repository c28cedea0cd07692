/*
 * Supplies paged review lists for a game. Each call builds a Pager whose source is a
 * RatingPagination over the injected API service, and cachedIn keeps loaded pages for the
 * ViewModel's lifetime.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating.allrating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService
import com.galsavik.jiogamestv.models.rating.Feedbacks
import kotlinx.coroutines.flow.Flow

class RatingViewModel(private val mGameDetailPageApiService: GameDetailPageApiService) : ViewModel() {

    /**
     * Pages hold 10 items, and the next load starts once the list is within 5 items of the end. No
     * placeholders are used.
     */
    val pagingConfig = PagingConfig(pageSize = 10, prefetchDistance = 5, enablePlaceholders = false)

    /**
     * Each call makes a new Pager and flow, so callers should keep the returned flow. The factory
     * builds a fresh source on every invalidation.
     */
    fun getRatingList(model: String, game_id: String, sort: String = ""): Flow<PagingData<Feedbacks>> = Pager(
        config = pagingConfig,
        pagingSourceFactory = {
            RatingPagination(
                mGameDetailPageApiService,
                model,
                game_id,
                sort
            )
        }
    ).flow.cachedIn(viewModelScope)
}
