/*
 * Supplies search data in three forms: remote search results, a recent-search history in the local
 * database, and recommendations read from cached home-page JSON. search wraps the API call in
 * safeApiCall, maps the returned games to Results and emits one ApiResult on the IO dispatcher.
 * The database paths use DAOs from ApplicationController's database. The history read and the
 * recommendation lookup turn failures into an empty list or null.
 */
package com.galsavik.jiogamestv.compose.search.repo

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galsavik.jiogamestv.compose.models.mapGameListToSearchResult
import com.galsavik.jiogamestv.compose.search.datasource.SearchApiService
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.db.SaveHomePageData
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.search.Results
import com.galsavik.jiogamestv.models.search.SearchResponse
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchRepository(
    private val mSearchApiService: SearchApiService
) : BaseApiResponse() {

    val TAG = SearchRepository::class.java.simpleName

    /**
     * A DAO exception is logged and replaced by an empty list, so it does not reach
     * insertSearchResults.
     */
    private fun getRecentSearchResults(): List<Results> {
        return try {
            ApplicationController.getDatabase().searchDao().getAll()
        } catch (e: Exception) {
            Log.e("getRecentSearchResults", e.toString())
            listOf()
        }
    }

    /**
     * The history is read before the insert, so the returned list does not contain the results
     * just inserted.
     */
    suspend fun insertSearchResults(searchedResults: List<Results>?): List<Results> {
        val list = getRecentSearchResults()
        searchedResults?.let {
            // Null or empty input skips the insert.
            if (searchedResults.isNotEmpty()) {
                ApplicationController.getDatabase().searchDao().insert(searchedResults)
            }
        }
        return list
    }

    suspend fun getHomePageDataSyncTime(): SaveHomePageData? =
        ApplicationController.getDatabase().SaveHomePageDao().getAll(System.currentTimeMillis())

    /**
     * Returns null when nothing is cached, the cached JSON is missing or fails to parse, or no
     * entry has a non-empty recommendation list.
     */
    suspend fun getLocalRecommendation(): HomeResponseModel? {
        return try {
            val homePageData=getHomePageDataSyncTime()
            homePageData?.homeresponsedata?.let {
                Log.d("SearchRepository", "getting offline data")
                val listType = object : TypeToken<List<HomeResponseModel>>() {}.type
                val items = GsonBuilder().create().fromJson<List<HomeResponseModel>>(homePageData.homeresponsedata, listType)
                // first throws when no entry matches, and the catch below turns that into null.
                items.first { it.userRecommendations != null && it.userRecommendations!!.userRecommendations.isNotEmpty() }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Emits at most one value, and emits nothing when safeApiCall yields another ApiResult variant
     * or an exception is thrown.
     */
    fun search(
        model: String,
        searchQuery: String
    ): Flow<ApiResult<SearchResponse>> = flow {
        try {
            val searchApiResult = safeApiCall {
                mSearchApiService.search(
                    searchQuery = searchQuery,
                    model = model
                )
            }
            when (searchApiResult) {
                is ApiResult.Success -> {
                    val apiResponse = searchApiResult.data
                    val finalList: List<Results> =
                        mapGameListToSearchResult(apiResponse.games)
                    // The count uses the server count, then the game list size, then zero. For
                    // example, a null count with 12 games gives 12.
                    val response = SearchResponse(
                        apiResponse.count ?: apiResponse.games?.size ?: 0,
                        results = finalList.toMutableList()
                    )
                    emit(ApiResult.Success(response))
                }

                is ApiResult.Error -> {
                    emit(ApiResult.Error(
                        message = searchApiResult.message,
                        responseCode = searchApiResult.responseCode,
                        data = null
                    ))
                }
                else -> {}
            }
        } catch (e: Exception) {
            // The exception is only printed, so collectors see the flow complete with no emission.
            e.printStackTrace()
        }
    }.flowOn(Dispatchers.IO)
}
