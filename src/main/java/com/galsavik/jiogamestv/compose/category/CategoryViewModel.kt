/*
 * Hands out Paging flows of category games, each backed by a new CategoryPagination, so stored
 * next links never carry over between lists.
 */
package com.galsavik.jiogamestv.compose.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

class CategoryViewModel(
    val categoryApiService: CategoryApiService,
) : ViewModel() {
    /**
     * A page size of 15 matches the length that CategoryPagination treats as a full page.
     */
    val pagingConfig: PagingConfig =
        PagingConfig(pageSize = 15, prefetchDistance = 5, enablePlaceholders = false)

    fun getCateGoryList(categoryId: Int, eref_id: Int, gametype: Int) = Pager(
        pagingConfig
    ) {
        CategoryPagination(categoryApiService = categoryApiService, categoryId = categoryId, eref_id = eref_id, gametype = gametype)
    }.flow.cachedIn(viewModelScope)

}
