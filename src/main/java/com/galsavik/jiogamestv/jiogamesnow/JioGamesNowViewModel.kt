/*
 * Loads the home page: the home-section and menu requests are both started inside a supervisor
 * scope, then the home-section flow is collected by a private collector. For each successful
 * emission, the collector fills every "jgsnode" section from either the recommendations or the
 * recently played endpoint, drops sections with no content, and puts a menu section first when the
 * menu has items. Observers read the result from homePageData, which is posted from the IO
 * dispatcher. Failed results pass through unchanged, and an exception that escapes the collector
 * ends in an empty success list.
 */
package com.galsavik.jiogamestv.jiogamesnow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.homepage.HomeMenuItem
import com.galsavik.jiogamestv.models.homepage.HomeMenuResponse
import com.galsavik.jiogamestv.models.homepage.HomeMenuType
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayedRespose
import com.galsavik.jiogamestv.models.homepage.RecommendedGame
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import homepage.repository.JioGamesNowRepository
import app.common.data.ApiResult

class JioGamesNowViewModel(private val gamesHomeRepository: JioGamesNowRepository) : ViewModel() {
    /**
     * Written only with postValue, because every write happens on an IO thread.
     */
    private val mutableHomePageData = MutableLiveData<ApiResult<List<HomeResponseModel>>>()

    val homePageData: LiveData<ApiResult<List<HomeResponseModel>>> get() = mutableHomePageData

    fun fetchHomePageData() {
        // launch returns at once, so this catch only covers starting the coroutine; failures
        // inside it reach the inner catch.
        try {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                // In a supervisor scope a failing async child does not cancel its siblings; its
                // exception is thrown when that child is awaited.
                supervisorScope {
                // Both repository calls are started before either is awaited.
                val homeDeferred: Deferred<Flow<ApiResult<List<HomeResponseModel>>>> = async {
                    gamesHomeRepository.fetchJioGameData()
                }
                val menuDeferred: Deferred<Flow<ApiResult<HomeMenuResponse>>> = async {
                    gamesHomeRepository.fetchHomeMenuItems()
                }
                // The supervisor scope is handed to the collector so that its per-section requests
                // run as children of the same scope.
                homeDeferred.await().collect(HomeDataCollector(this@JioGamesNowViewModel, this, menuDeferred))
                }
                } catch (e: Exception) {
                    mutableHomePageData.postValue(ApiResult.Success(emptyList()))
                }
            }
        } catch (e: Exception) {
            mutableHomePageData.postValue(ApiResult.Success(emptyList()))
        }
    }

    // Items after the first five, or null when there are no more than five
    fun getTrailingGames(): List<HomeResponseModel>? {
        // Reads the last delivered LiveData value, which can lag behind a pending postValue.
        val value = homePageData.value
        // With 8 items this returns subList(5, 8), which holds the items at indices 5, 6 and 7;
        // with exactly 5 items it returns null.
        return if ((value?.data?.size ?: 0) > 5) {
            value?.data?.subList(5, value.data?.size ?: 0)
        } else {
            null
        }
    }

    /**
     * Runs once per home-flow emission and mutates the section models in place before posting the
     * filtered list.
     */
    private class HomeDataCollector(
        private val viewModel: JioGamesNowViewModel,
        private val scope: CoroutineScope,
        private val menuDeferred: Deferred<Flow<ApiResult<HomeMenuResponse>>>
    ) : FlowCollector<ApiResult<List<HomeResponseModel>>> {
        override suspend fun emit(value: ApiResult<List<HomeResponseModel>>) {
            // A non-success result is posted as is, without the menu or any section requests.
            if (value is ApiResult.Success) {
                // A success is assumed to carry a non-null list.
                val list = value.data!!
                // Only "jgsnode" sections are fetched; every other section keeps the content it
                // already had.
                list.filter { homeResponseModel -> homeResponseModel.element_type == "jgsnode" }
                    .forEach { homeResponseModel ->
                        homeResponseModel.jgsNode?.let {
                            var categoryId: String = "-1"
                            // The category_id query parameter is read. For
                            // "...?category_id=12&page=1" this gives "12". Without that parameter
                            // the id stays "-1".
                            if (it[0].url!!.contains("category_id=")) {
                                categoryId = it[0].url!!.split("?").toTypedArray()[1].split("&").toTypedArray().firstOrNull { p -> p.startsWith("category_id=") }?.replace("category_id=", "") ?: "-1"
                            }
                            // Fill in the placeholders of the node URL for this device
                            val request = it[0].url!!
                                .replace("<", "")
                                .replace(">", "")
                                .replace("https://api.example", "")
                                .replace("SFID", "15")
                                .replace("MAKE", "stb")
                                .replace("MODEL", Common.getStoreName(ApplicationController.getInstance().applicationContext!!))
                            // Any request containing "recom" goes to the recommendations endpoint;
                            // all others go to recently played.
                            if (request.contains("recom")) {
                                val userRecommendedGamesResponseDeferred =
                                    scope.async {
                                        viewModel.gamesHomeRepository.fetchUserRecommendedGames(request)
                                    }
                                // Each request is awaited at once, so sections are filled one
                                // after another and the loop resumes only after the mapper has
                                // run.
                                userRecommendedGamesResponseDeferred.await()
                                    .collect(UserRecommendationsMapper(homeResponseModel))
                            } else {
                                val recentlyPlayedResponseDeferred =
                                    scope.async {
                                        viewModel.gamesHomeRepository.fetchRecentlyPlayed(request)
                                    }
                                recentlyPlayedResponseDeferred.await()
                                    .collect(RecentlyPlayedMapper(homeResponseModel, categoryId))
                            }
                        }
                    }
                // A section is kept only if it has content. That means non-empty details, at least
                // one recommendation, or a positive jgsfData count together with at least one
                // jgsfData result.
                val filtered = list.filter { response ->
                    val details = response.details
                    (details != null && details.size > 0) || (response.userRecommendations != null && response.userRecommendations!!.userRecommendations.isNotEmpty()) || (response.jgsfData != null && (response.jgsfData?.count ?: 0) > 0 && (response.jgsfData?.results?.size ?: 0) > 0)
                }
                try {
                    // Placeholder section with element_id "-1111" and an empty list;
                    // HomeMenuCollector fills it in place.
                    val homeResponseModelMenuItem = HomeResponseModel(
                        -1,
                        "category",
                        "Menu",
                        -1,
                        "-1111",
                        ArrayList(),
                        "",
                        ""
                    )
                    // If the menu request failed, this await throws, and the catch below posts the
                    // sections without a menu.
                    menuDeferred.await().collect(HomeMenuCollector(homeResponseModelMenuItem))
                    // The list stays empty when the menu emission was not a success, and then no
                    // menu section is added.
                    if (homeResponseModelMenuItem.homeMenuList!!.size > 0) {
                        val filtered_list = ArrayList(filtered)
                        // A copy is made so that filtered keeps its order, and the menu goes in at
                        // index 0 so it shows first.
                        filtered_list.add(0, homeResponseModelMenuItem)
                        viewModel.mutableHomePageData.postValue(ApiResult.Success(filtered_list))
                    } else {
                        viewModel.mutableHomePageData.postValue(ApiResult.Success(filtered))
                    }
                } catch (_: Exception) {
                    viewModel.mutableHomePageData.postValue(ApiResult.Success(filtered))
                }

            } else viewModel.mutableHomePageData.postValue(value)
        }

        /**
         * Only a successful response changes the model; its element fields are reset to the menu
         * values.
         */
        class HomeMenuCollector(private val menuModel: HomeResponseModel) : FlowCollector<ApiResult<HomeMenuResponse>> {
            override suspend fun emit(response: ApiResult<HomeMenuResponse>) {
                if (response is ApiResult.Success) {
                    menuModel.element_type = "category"
                    menuModel.element_name = "Menu"
                    menuModel.element_id = "-1111"
                    val myFavorites = HomeMenuItem(0, id = -99, name = "My Favorites", type = HomeMenuType.MyFavorites)
                    val myDownloads = HomeMenuItem(0, id = -96, name = "My Downloads", type = HomeMenuType.MyDownloads)
                    val library = HomeMenuItem(0, name = "Library", type = HomeMenuType.Library)
                    // Keeps items whose game_count is above zero, so counts 3, 0 and 5 keep two
                    // items; a null count throws, and the caller's catch handles that.
                    val menu = response.data!!.list?.filter { homeMenuItem -> homeMenuItem.game_count!! > 0 }
                    menuModel.homeMenuList = ArrayList(menu)
                }
            }
        }

        /**
         * Runs only when the response data and its count are both non-null; otherwise the section
         * is left without jgsfData and the filter drops it.
         */
        class RecentlyPlayedMapper(
            private val model: HomeResponseModel,
            private val categoryId: String
        ) : FlowCollector<ApiResult<RecentlyPlayedRespose>> {
            override suspend fun emit(response: ApiResult<RecentlyPlayedRespose>) {
                response.data?.let { it ->
                    it.count?.let { count ->
                        count.toInt()
                        // map is used only for its assignments: each result is stamped with the
                        // section's eref_id.
                        response.data?.results?.map { game ->
                            run {
                                game.eref_id = model.eref_id
                            }
                        }
                        model.jgsfData = response.data
                        // A categoryId of "-1", meaning no category_id parameter was found,
                        // becomes cat_id -1.
                        response.data?.cat_id = categoryId.toInt()
                    }
                }
            }
        }

        /**
         * Attaches the recommendations to the section only when the list is non-null, after
         * stamping each game with the section's eref_id.
         */
        class UserRecommendationsMapper(private val model: HomeResponseModel) : FlowCollector<ApiResult<RecommendedGame>> {
            override suspend fun emit(response: ApiResult<RecommendedGame>) {
                response.data?.let { it ->
                    it.userRecommendations?.let { recommendations ->
                        recommendations.map { game ->
                            run {
                                // The eref_id links each recommended game back to the section it
                                // was fetched for.
                                game.eref_id = model.eref_id
                            }
                        }
                        model.userRecommendations = response.data
                    }
                }
            }
        }
    }
}
