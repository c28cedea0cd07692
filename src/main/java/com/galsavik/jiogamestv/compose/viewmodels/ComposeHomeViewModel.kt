/*
 * Loads the home-page rows for a tab and publishes them as an ApiResult through a LiveData, with
 * an optional local cache for tab 109. fetchHomePageData posts Loading, then on the IO dispatcher
 * either posts cached rows or collects the repository flow and hands each emission to
 * handleHomeResponse. For every "jgsnode" row, handleHomeResponse builds a request URL from the
 * row, fetches its games and attaches them to that same row object, then filters out empty rows
 * and posts the result. handleKidsProfileHomeRequest does the same enrichment on rows read from
 * assets, and fetchHomePaginatedData returns a paging flow whose items are parsed from JSON,
 * enriched by the repository and filtered by the same rule.
 */
package com.galsavik.jiogamestv.compose.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import app.common.data.ApiResult
import app.home2.GamesHomeRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.db.SaveHomePageData
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.util.Common
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ComposeHomeViewModel(
    private val gamesHomeRepository: GamesHomeRepository
) : ViewModel() {
    /**
     * Written with value on the caller's thread at the start of a fetch and with postValue from IO
     * coroutines afterwards.
     */
    private val _homeresponse = MutableLiveData<ApiResult<List<HomeResponseModel>>>()
    val homeResponse: LiveData<ApiResult<List<HomeResponseModel>>>
        get() = _homeresponse

    /**
     * syncInMinutes only sets the cache expiry, for example 15 gives an expiry of now plus 900000
     * ms.
     */
    fun fetchHomePageData(tid: Int, enableDataCache: Boolean = false, syncInMinutes: Long = 15) {
        // Set synchronously with value, so this must run on the main thread, and observers see
        // Loading before any background result.
        _homeresponse.value = ApiResult.Loading()

        viewModelScope.launch(Dispatchers.IO) {
            // Serve the cached data for tab 109 when caching is enabled
            if (tid == 109 && enableDataCache) {
                // When the local list is empty, execution falls through to the repository flow
                // below.
                val local = gamesHomeRepository.getLocalHomeData(tid, enableDataCache)
                if (local.isNotEmpty()) {
                    _homeresponse.postValue(ApiResult.Success(local))
                    return@launch
                }
            }

            // Otherwise load the home data and handle each emission
            val homeDataResponse = async {
                // Awaiting the async block straight away gives a flow, which is only collected
                // below.
                gamesHomeRepository.getHomeData(tid, enableDataCache)
            }.await()

            // Emissions are handled one after another, and this coroutine is passed as the scope
            // so the nested async calls run as its children.
            homeDataResponse.collect { homeResult ->
                handleHomeResponse(this, homeResult, tid, enableDataCache, syncInMinutes)
            }
        }
    }

    /**
     * Non-Success results, empty Success lists and Success lists without jgsnode rows are posted
     * unchanged; only lists that hold jgsnode rows are enriched.
     */
    private suspend fun handleHomeResponse(
        scope: CoroutineScope,
        homeResult: ApiResult<List<HomeResponseModel>>,
        tid: Int,
        enableDataCache: Boolean,
        syncInMinutes: Long,
    ){
        Log.d("TAG", "fetchHomePageData:96 ${homeResult.data.toString()}")
        Log.d("TAG", "fetchHomePageData:96 $homeResult")
        when (homeResult) {
            is ApiResult.Success -> {
                if (homeResult.data.size > 0) {
                    Log.d("TAG", "fetchHomePageData:96 $homeResult")
                    // These are the same objects as in homeResult.data, so setting jgsData on them
                    // changes the rows that the filter further down checks.
                    val jgsReferences = homeResult.data.filter { it.element_type == "jgsnode" }
                    if (jgsReferences.size > 0) {
                        // The filter, post and cache steps sit inside this loop, so a list is
                        // posted once per jgsnode row, and each post includes every node enriched
                        // up to that point.
                        for (jgs in jgsReferences) {
                            var categoryId = "-1"
                            jgs.jgsNode?.let {
                                // Only the first entry of the node is used, and a null url throws
                                // here, outside the try blocks below.
                                val url = it[0].url!!

                                if (url.contains("category_id=")) {
                                    // array[1] is the query string after the first "?", which
                                    // split into "&" gives the key=value pairs.
                                    val array = url.split("?")
                                    val data = array[1].split("&")
                                    // Takes the category_id parameter, e.g. "x?a=b&category_id=12"
                                    // gives "12". It stays "-1" when the parameter is absent, and
                                    // must be numeric because toInt runs on it later.
                                    categoryId = data.firstOrNull { p -> p.startsWith("category_id=") }?.replace("category_id=", "") ?: "-1"
                                }

                                val strippedUrl = it[0].url!!.replace("<", "").replace(">", "")
                                    .replace("https://api.example", "")
                                    .replace("SFID", "15")
                                    .replace(
                                        "MAKE",
                                        "stb"
                                    ).replace(
                                        "MODEL", Common.getStoreName(
                                            ApplicationController
                                                .getInstance()
                                                .applicationContext!!
                                        )
                                    )


                                // URLs that contain "recom" go to the recommendation endpoint, all
                                // other URLs to the plain jgs endpoint.
                                val jgsDataResponse = if (strippedUrl.contains("recom")) {
                                    scope.async {
                                        gamesHomeRepository.getUserRecommendationJgsGames(
                                            strippedUrl
                                        )
                                    }.await()
                                } else {
                                    scope.async { gamesHomeRepository.getJgsData(strippedUrl) }.await()
                                }

                                // Each emission whose data has a non-null count tags its games
                                // with the row's eref_id and attaches the data to the row; a count
                                // of zero is still attached here and dropped by the filter below.
                                jgsDataResponse.collect { g ->
                                    // Attach the fetched games to the node only when a count is present
                                    g.data?.let {
                                        it.count?.let { items ->
                                            it.games?.forEach {
                                                it.eref_id = jgs.eref_id
                                            }
                                            jgs.jgsData = g.data
                                            // cat_id is written on the object just attached, so
                                            // the row carries it, and a non-numeric category value
                                            // makes toInt throw.
                                            g.data?.cat_id = categoryId.toInt()
                                        }
                                    }
                                }
                            }

                            try {
                                Log.d("TAG", "fetchHomePageData:163 ")

                                // A row is kept if it has a positive count with games, non-empty
                                // details, or non-empty user recommendations; && binds tighter
                                // than ||, so these are three separate alternatives.
                                val list = homeResult.data.filter { model ->
                                    (model.jgsData != null &&
                                            (model.jgsData?.count ?: 0) > 0 &&
                                            (model.jgsData?.games?.size ?: 0) > 0)
                                            ||
                                            model.details != null && model.details!!.isNotEmpty() ||
                                            model.userRecommendations != null && model.userRecommendations!!.userRecommendations?.isNotEmpty() == true

                                }

                                Log.d("TAG", "fetchHomePageData:169  $list ")
                                try {
                                    // The list is posted before the cache write, and if saving
                                    // throws, the catch below posts the same list again.
                                    _homeresponse.postValue(ApiResult.Success(list))
                                    if (enableDataCache && tid == 109) {
                                        // Serialises the filtered list with Gson and stores an
                                        // expiry of the current time plus syncInMinutes.
                                        val saveHomePageData = SaveHomePageData(
                                            homeresponsedata = Gson().toJson(list, List::class.java),
                                            expirytime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(syncInMinutes)
                                        )
                                        gamesHomeRepository.saveHomePageData(saveHomePageData)
                                    }
                                } catch (e: Exception) {
                                    Log.d("TAG", "fetchHomePageData:184  $list ")
                                    _homeresponse.postValue(ApiResult.Success(list))
                                }
                                Log.d("TAG", "fetchHomePageData:188  $list ")
                            } catch (e: Exception) {
                                // Any failure in filtering or posting is reported as an Error with
                                // code 200.
                                _homeresponse.postValue(ApiResult.Error("Something went wrong.", 200))
                            }
                        }
                    } else {
                        _homeresponse.postValue(homeResult)
                    }
                } else {
                    _homeresponse.postValue(homeResult)
                }
            }

            else -> {
                _homeresponse.postValue(homeResult)
            }
        }


    }



    /**
     * Enriches rows loaded from assets for the given id, reaching the repository and LiveData
     * through the model argument; URLs keep their host prefix and always use getJgsData.
     */
    private suspend fun handleKidsProfileHomeRequest(
        scope: CoroutineScope,
        model: ComposeHomeViewModel
    ,id:Int) {
        // The rows come from assets rather than the network, and the list is neither filtered nor
        // cached.
        val list = model.gamesHomeRepository.loadHomeDataFromAssets(id)
        val jgsReferences = list.filter { it.element_type == "jgsnode" }
        if (jgsReferences.size > 0) {
            for (jgs in jgsReferences) {
                var categoryId = "-1"
                jgs.jgsNode?.let {
                    val url = it[0].url!!

                    if (url.contains("category_id=")) {
                        val array = url.split("?")
                        val data = array[1].split("&")
                        categoryId = data.firstOrNull { p -> p.startsWith("category_id=") }?.replace("category_id=", "") ?: "-1"
                    }

                    val strippedUrl = it[0].url!!.replace("<", "").replace(">", "")
                        .replace("SFID", "15")
                        .replace(
                            "MAKE",
                            "stb"
                        ).replace(
                            "MODEL", Common.getStoreName(
                                ApplicationController
                                    .getInstance()
                                    .applicationContext!!
                            )
                        )


                    val jgsDataResponse =
                        scope.async {
                            model.gamesHomeRepository.getJgsData(
                                strippedUrl
                            )
                        }.await()

                    // Same attachment rule as in handleHomeResponse, so rows whose data has no
                    // count keep their previous jgsData.
                    jgsDataResponse.collect { g ->
                        // Attach the fetched games to the node only when a count is present
                        g.data?.let {
                            it.count?.let { items ->
                                it.games?.forEach {
                                    it.eref_id = jgs.eref_id
                                }
                                jgs.jgsData = g.data
                                g.data?.cat_id = categoryId.toInt()
                            }
                        }
                    }
                }
            }
        }

        try {
            // Posted once after all nodes are processed, with every row included, empty or not.
            model._homeresponse.postValue(ApiResult.Success(list))
        } catch (e: Exception) {
            model._homeresponse.postValue(ApiResult.Error("Something went wrong.", 200))
        }
    }



    fun fetchHomePaginatedData(tid: Int): Flow<PagingData<HomeResponseModel>> {
        // cachedIn(viewModelScope) keeps the transformed pages for later collectors for as long as
        // the view model is alive.
        return gamesHomeRepository.getHomePagingData(tid)
            .map { it ->
                it.map {
                    // A new Gson instance and type token are built for every item mapped.
                    val gson = GsonBuilder().create()
                    val type = object : TypeToken<HomeResponseModel>() {}.type
                    val data: HomeResponseModel = gson.fromJson(
                        it.elementJson,
                        type
                    )
                    // The row handed on is whatever populateWithJGSData returns for the parsed
                    // model.
                    gamesHomeRepository.populateWithJGSData(data)
                }.filter {
                    // After logging, an item is kept under the same three alternatives as in
                    // handleHomeResponse; the elvis operator binds tighter than >, so each test
                    // reads as (size ?: 0) > 0.
                    Log.d(
                        "TAG",
                        "fetchHomePaginatedData:60 element_name  ${it.element_name}  itemsize: ${it.details?.size} userRecommendations: ${it.userRecommendations?.userRecommendations?.size} results:${it.jgsData?.games?.size} "
                    )
                    (it.jgsData?.count ?: 0) > 0 && it.jgsData?.games?.size ?: 0 > 0 ||
                            it.details?.size ?: 0 > 0 ||
                            it.userRecommendations?.userRecommendations?.size ?: 0 > 0
                }
            }.cachedIn(viewModelScope)
    }
}
