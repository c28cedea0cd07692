/*
 * Holds search state for observers in three LiveData streams, each filled by work launched on the
 * IO dispatcher. On creation it loads locally stored recommendations. search() streams repository
 * results for the current store name. insertSearchResults() tags results with their query, stores
 * them, and then publishes the list the repository returns. Values are posted rather than set
 * because every write happens off the main thread.
 */
package com.galsavik.jiogamestv.compose.search.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galsavik.jiogamestv.compose.search.repo.SearchRepository
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.search.Results
import com.galsavik.jiogamestv.models.search.SearchResponse
import com.galsavik.jiogamestv.util.Common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import app.common.data.ApiResult

class SearchViewModel(
    val mSearchRepository : SearchRepository,
    val context : Context
): ViewModel() {
    private val _mSearchResponse = MutableLiveData<ApiResult<SearchResponse>>()
    val mSearchResponse: LiveData<ApiResult<SearchResponse>> = _mSearchResponse

    private val _homeResponseModel = MutableLiveData<HomeResponseModel>()
    val homeResponseModel: LiveData<HomeResponseModel> = _homeResponseModel

    private val _recentSearchResult = MutableLiveData<List<Results>>()
    val recentSearchResult: LiveData<List<Results>> = _recentSearchResult


    init {
        viewModelScope.launch(Dispatchers.IO) {
            val result = mSearchRepository.getLocalRecommendation()
            _homeResponseModel.postValue(result)
        }
    }

    /**
     * Although it is declared suspend, it only launches a coroutine and returns before the insert
     * finishes; a null list reaches the repository unchanged.
     */
    suspend fun insertSearchResults(searchedResults : List<Results>? , searchKey : String?){
        viewModelScope.launch(Dispatchers.IO) {
            // Tag each result with the query it was found for before storing it
            searchedResults?.forEach {
                it.local_search_key = searchKey ?: ""
            }
            val result = mSearchRepository.insertSearchResults(searchedResults)
            _recentSearchResult.postValue(result)
        }
    }


    fun search(searchQuery: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val storeName: String = Common.getStoreName(context)
            // Each call starts its own collection, so flows from earlier queries keep posting
            // until they end.
            mSearchRepository.search(storeName,searchQuery).collectLatest {
                _mSearchResponse.postValue(it)
            }
        }
    }

}
