/*
 * Builds the data for a TV home screen and an early-access status, and exposes both as LiveData
 * fed from IO-dispatcher coroutines. fetchHomePageData starts the home list and menu requests in
 * parallel, then collects the home list flow with HomeListCollector. For each successful emission,
 * that collector fetches every "jgsnode" section's content in list order and attaches it to that
 * section's model through nested collectors. It then drops empty sections and puts a menu section
 * first when the menu request yields items. These collectors mutate shared HomeResponseModel
 * objects, so all section and menu data is filled in before the list is posted.
 */
package com.galsavik.jiogamestv.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.models.GameListResponse
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.homepage.HomeMenuItem
import com.galsavik.jiogamestv.models.homepage.HomeMenuResponse
import com.galsavik.jiogamestv.models.homepage.HomeMenuType
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.homepage.RecommendedGame
import com.galsavik.jiogamestv.util.Common
import app.common.data.ApiResult
import app.home2.GamesHomeRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GamesHomeViewModel(
    private val gamesHomeRepository: GamesHomeRepository
) : ViewModel() {

    private val mutableHomeData = MutableLiveData<ApiResult<List<HomeResponseModel>>>()
    val homeData: LiveData<ApiResult<List<HomeResponseModel>>> = mutableHomeData

    private val mutableEarlyAccessStatus = MutableLiveData<ApiResult<JsonObject>>()
    val earlyAccessStatus: LiveData<ApiResult<JsonObject>> = mutableEarlyAccessStatus

    fun fetchHomePageData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both async calls start before either is awaited, so the menu request runs while the
            // home list is fetched and processed; its Deferred is awaited only after every section
            // has been loaded.
            val jioGameDataAsync = async { gamesHomeRepository.fetchJioGameData("109".toInt()) }
            val homeMenuItemsAsync = async { gamesHomeRepository.getHomeMenuItems() }
            // Passing this launched coroutine's scope lets the collector start its nested requests
            // as children of the same job.
            jioGameDataAsync.await().collect(HomeListCollector(this, homeMenuItemsAsync))
        }
    }

    fun fetchJioGamesNowEarlyAccessStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val earlyAccessStatusAsync = async { gamesHomeRepository.getJgnEarlyAccessStatus() }
            earlyAccessStatusAsync.await().collect(EarlyAccessStatusCollector())
        }
    }

    private inner class EarlyAccessStatusCollector : FlowCollector<ApiResult<JsonObject>> {
        override suspend fun emit(value: ApiResult<JsonObject>) {
            // postValue is needed because emission happens off the main thread; LiveData may merge
            // rapid posts so that observers see only the latest one.
            mutableEarlyAccessStatus.postValue(value)
        }
    }

    /**
     * The scope is used for per-section requests, and async is the pending menu request from
     * fetchHomePageData.
     */
    private inner class HomeListCollector(val scope: CoroutineScope, val async: Deferred<Flow<ApiResult<HomeMenuResponse>>>) : FlowCollector<ApiResult<List<HomeResponseModel>>> {

        override suspend fun emit(value: ApiResult<List<HomeResponseModel>>) {
            when (value) {
                is ApiResult.Success -> {
                    // Load the data of each jgsnode one after another and store it on its homeResponseModel object
                    value.data.filter {
                        // Only "jgsnode" elements are loaded here; other elements reach the later
                        // filter unchanged and survive only through their own details.
                        it?.element_type != null && it.element_type == "jgsnode"
                    }.forEach {
                        if (it.jgsNode != null) {
                            // Only the first node's url is read, and "-1" is the fallback whenever
                            // no category_id parameter is present.
                            val categoryId = if (it.jgsNode!![0].url!!.contains("category_id=")) {
                                // For a url like "list?page=1&category_id=12" this gives "12",
                                // wherever category_id stands among the query parameters.
                                it.jgsNode!![0].url!!.split("?")[1].split("&").firstOrNull { p -> p.startsWith("category_id=") }?.replace("category_id=", "") ?: "-1"
                            } else {
                                "-1"
                            }

                            val url = it.jgsNode!![0].url!!.replace("<", "").replace(">", "")
                                .replace("https://gamehost.example", "")
                                .replace("SFID", "15")
                                .replace("MAKE", "stb")
                                .replace("MODEL", Common.getStoreName(ApplicationController.getAppContext()!!.applicationContext))

                            // Any url containing "recom" is treated as recommendations; because
                            // each async is awaited at once, sections load one after another
                            // rather than concurrently.
                            if (url.contains("recom")) {
                                scope.async { gamesHomeRepository.getUserRecommendationGames(url) }.await().collect(RecommendationsCollector(it))
                            } else {
                                scope.async { gamesHomeRepository.getJgsData(url) }.await().collect(GameListCollector(it, categoryId))
                            }
                        }
                    }
                    // A section is kept if it has jgsData with a positive count and a nonempty
                    // games list, nonempty details, or nonempty user recommendations, so a jgsnode
                    // whose fetch failed or returned nothing is dropped.
                    val homeListData = value.data.filter { homeResponseModel ->
                        val result = (homeResponseModel.jgsData != null && (homeResponseModel.jgsData?.count ?: 0) > 0 && (homeResponseModel.jgsData?.games?.size ?: 0) > 0)
                                || (homeResponseModel.details != null && homeResponseModel.details!!.size > 0) || (homeResponseModel.userRecommendations != null &&
                                !homeResponseModel.userRecommendations!!.userRecommendations.isEmpty())
                        result
                    }

                    // The menu section starts with an empty item list; HomeMenuCollector fills
                    // homeMenuList in place.
                    val menuModel = HomeResponseModel(
                        -1,
                        "category",
                        "Menu",
                        -1,
                        "-1111",
                        ArrayList(),
                        "",
                        ""
                    )

                    // If awaiting or collecting the menu throws, the sections are still posted,
                    // just without a menu.
                    try {
                        async.await().collect(HomeMenuCollector(menuModel))
                        val menuItemCount = menuModel.homeMenuList?.size ?: 0
                        // A successful menu emission always adds three static items, so the menu
                        // appears at index 0 whenever the menu request succeeds.
                        if (menuItemCount > 0) {
                            val list = homeListData.toMutableList()
                            list.add(0, menuModel)
                            mutableHomeData.postValue(ApiResult.Success(list))
                        } else {
                            mutableHomeData.postValue(ApiResult.Success(homeListData))
                        }
                    } catch (e: Exception) {
                        mutableHomeData.postValue(ApiResult.Success(homeListData))
                    }
                }

                else -> {
                    // Results other than Success are forwarded to observers unchanged.
                    mutableHomeData.postValue(value)
                }
            }
        }

        private inner class HomeMenuCollector(val menuModel: HomeResponseModel): FlowCollector<ApiResult<HomeMenuResponse>> {
            override suspend fun emit(value: ApiResult<HomeMenuResponse>) {
                when (value) {
                    is ApiResult.Success -> {
                        menuModel.element_type = "category"
                        menuModel.element_name = "Menu"
                        menuModel.element_id = "-1111"

                        //Add static items to menu
                        val myFavorites = HomeMenuItem(0, id = -99, name = "My Favorites", type = HomeMenuType.MyFavorites)
                        val myDownloads = HomeMenuItem(0, id = -96, name = "My Downloads", type = HomeMenuType.MyDownloads)
                        val libraryItem = HomeMenuItem(0, name = "Library", type = HomeMenuType.Library)
                        // Only server items with game_count above 3 are kept; counts 2, 4 and 7
                        // keep the last two. The static items then occupy indices 0 to 2 ahead of
                        // them in server order.
                        val sortedFilteredList = value.data.list?.filter { homeMenuItem -> homeMenuItem.game_count!! > 3 }
                        val finalItemsList = ArrayList<HomeMenuItem>().also { list ->
                            list.addAll(sortedFilteredList!!)
                            list.add(0, myFavorites)
                            list.add(1, myDownloads)
                            list.add(2, libraryItem)
                        }
                        menuModel.homeMenuList = finalItemsList
                    }

                    else -> {
                        //Do nothing
                    }
                }
            }
        }


        private inner class GameListCollector(val model: HomeResponseModel, val category: String) : FlowCollector<ApiResult<GameListResponse>> {
            override suspend fun emit(value: ApiResult<GameListResponse>) {
                // Data is attached only when the response carries a count. Each game is tagged
                // with its section's eref_id, and the category string becomes cat_id, so "-1"
                // gives -1.
                if (value.data != null && value.data!!.count != null) {
                    value.data!!.games?.forEach { it.eref_id = model.eref_id }
                    model.jgsData = value.data
                    value.data?.cat_id = category.toInt()
                }
            }
        }

        private inner class RecommendationsCollector(val model: HomeResponseModel) : FlowCollector<ApiResult<RecommendedGame>> {
            override suspend fun emit(value: ApiResult<RecommendedGame>) {
                // Each recommended game gets its section's eref_id before the result is stored on
                // that section.
                if (value.data != null && value.data!!.userRecommendations != null) {
                    value.data!!.userRecommendations!!.forEach { it.eref_id = model.eref_id }
                    model.userRecommendations = value.data
                }
            }
        }
    }

    /**
     * Returns the items after the first five, so a list of 8 yields the last 3. It gives null when
     * there are five or fewer items or nothing has been posted yet; the result is a subList view
     * of the posted list.
     */
    fun getHomeListTail() = homeData.value?.data?.let {
        if (it.size > 5) { it.subList(5, it.size) } else null
    }
}
