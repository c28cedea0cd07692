/*
 * Supplies home screen data for tid-keyed pages as Kotlin flows of ApiResult. Each HomeApi call is
 * wrapped in the inherited safeApiCall and runs on the IO dispatcher. For tid 109 with caching
 * enabled, getHomeData and getLocalHomeData first parse JSON stored in the Room row that
 * SaveHomePageDao returns for the current time, and saveHomePageData replaces that row. Bundled
 * asset JSON gives a per-tid fallback list, and getHomePagingData pairs a Room paging source with
 * a remote mediator that fills it. populateWithJGSData enriches one jgsnode section by collecting
 * one of the game list flows and writing the result into the item it was given.
 */
package app.home2

import android.content.Context
import android.util.Log
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.galsavik.jiogamestv.compose.common.Utils
import com.galsavik.jiogamestv.compose.home.data.HomePageKeyedRemoteMediator
import com.galsavik.jiogamestv.compose.models.GameListResponse
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.db.HomePageLocalModel
import com.galsavik.jiogamestv.models.db.SaveHomePageData
import com.galsavik.jiogamestv.models.homepage.HomeMenuResponse
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayedRespose
import com.galsavik.jiogamestv.models.homepage.RecommendedGame
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONException
import retrofit2.Response
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * The context supplies the store name sent with most API calls and is used to open bundled assets.
 */
class GamesHomeRepository(
    private val homeApiService: HomeApi,
    var context: Context
) : BaseApiResponse() {

    /**
     * Maps a page tid to a bundled JSON asset name; any tid other than 197, 198 or 166, including
     * 109, yields pghome.json.
     */
    private fun getPGAssetFile(tid: Int): String {
        var fileName = "pghome.json"
        if (tid == "109".toInt()) {
            fileName = "pghome.json"
        } else if (tid == "197".toInt()) {
            fileName = "pgcloud.json"
        } else if (tid == "198".toInt()) {
            fileName = "pginstant.json"
        } else if (tid == "166".toInt()) {
            fileName = "pgdownload.json"
        }
        return fileName
    }

    /**
     * Emits one ApiResult from getHomeResponse and never consults the local cache, unlike
     * getHomeData.
     */
    suspend fun fetchJioGameData(tid: Int): Flow<ApiResult<List<HomeResponseModel>>> {
        return flow {
            emit(
                safeApiCall {
                    homeApiService.getHomeResponse(
                        Common.getStoreName(
                            context
                        ), tid = tid
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The flow is cold, so nothing is read or fetched until it is collected, and each collection
     * emits one result.
     */
    fun getHomeData(
        tid: Int,
        enableDataCache: Boolean
    ): Flow<ApiResult<List<HomeResponseModel>>> {
        return flow {
            // Only tid 109 with caching enabled is served from the database; every other
            // combination falls through to the network call below.
            if (tid == "109".toInt() && enableDataCache) {
                val homepagelivedata = getHomePageDataSyncTime()
                // A missing row and a row whose homeresponsedata is null both count as a cache
                // miss and go to the network.
                if (homepagelivedata?.homeresponsedata == null) {
                    emit(
                        safeApiCall {
                            homeApiService.getHomeResponse(
                                Common.getStoreName(
                                    context
                                ), tid = tid
                            )
                        }
                    )
                } else {
                    Log.d("ComposeHomeViewModel", "getting offline data")
                    // The anonymous TypeToken subclass keeps the generic List<HomeResponseModel>
                    // type at runtime, so the parser can build typed elements.
                    val typeDropDownList = object : TypeToken<List<HomeResponseModel>>() {}.type
                    val response =
                        Utils.parseArray<List<HomeResponseModel>>(
                            homepagelivedata.homeresponsedata, typeDropDownList
                        )
                    // Wrapping the parsed cache in Response.success sends it through safeApiCall,
                    // so collectors get the same ApiResult shape as for a network response.
                    emit(
                        safeApiCall {
                            Response.success(response)
                        }
                    )
                }
            } else {
                emit(
                    safeApiCall {
                        homeApiService.getHomeResponse(
                            Common.getStoreName(
                                context
                            ), tid = tid
                        )
                    }
                )
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getHomeMenuItems(): Flow<ApiResult<HomeMenuResponse>> {
        return flow {
            emit(safeApiCall { homeApiService.getHomeMenuItems() })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getJgnEarlyAccessStatus(): Flow<ApiResult<JsonObject>> {
        return flow {
            emit(safeApiCall { homeApiService.getEarlyAccess() })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getJgsData(
        url: String
    ): Flow<ApiResult<GameListResponse>> {
        return flow {
            emit(safeApiCall { homeApiService.getGameList(url) })
            Log.d("TAG", "fetchJioGameData: ")
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This is a non-flow version of the cache branch of getHomeData and never calls the network.
     * It returns the parsed cached list for tid 109 with caching enabled, and an empty list on a
     * cache miss or for any other tid.
     */
    suspend fun getLocalHomeData(
        tid: Int,
        enableDataCache: Boolean,
    ): List<HomeResponseModel> {
        return if (tid == "109".toInt() && enableDataCache) {
            val homepagelivedata = getHomePageDataSyncTime()
            if (homepagelivedata?.homeresponsedata == null) {
                emptyList()
            } else {
                Log.d("ComposeHomeViewModel", "getting offline data")
                val typeDropDownList = object: TypeToken<List<HomeResponseModel>>() {}.type
                Utils.parseArray<List<HomeResponseModel>>(
                    homepagelivedata.homeresponsedata,
                    typeDropDownList
                )
            }
        } else {
            emptyList()
        }
    }

    /**
     * Passes the current epoch milliseconds to getAll, so which row comes back, if any, depends on
     * how that DAO query compares stored times with now.
     */
    suspend fun getHomePageDataSyncTime(): SaveHomePageData? {
        return ApplicationController.db.SaveHomePageDao().getAll(System.currentTimeMillis())
    }

    /**
     * Reads the whole asset into one string line by line, dropping the line breaks, and then
     * parses it as a list.
     */
    suspend fun loadHomeDataFromAssets(tid: Int): List<HomeResponseModel> {
        return try {
            val inputStream: InputStream = context.assets.open(getPGAssetFile(tid))
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            val jsonString = stringBuilder.toString()
            inputStream.close()
            bufferedReader.close()

            val typeDropDownList = object : TypeToken<List<HomeResponseModel>>() {}.type
            // An IOException from opening or reading the asset, or a JSONException, yields an
            // empty list; other exceptions propagate to the caller.
            Utils.parseArray<List<HomeResponseModel>>(jsonString, typeDropDownList)
        } catch (e: IOException) {
            // Handle I/O exceptions (e.g., file not found)
            emptyList()
        } catch (e: JSONException) {
            // Handle JSON parsing exceptions
            emptyList()
        }
    }

    /**
     * The mediator writes fetched pages into Room, and the DAO paging source for the same tid
     * emits them. The factory lambda builds a fresh source whenever the old one is invalidated.
     * With placeholders off, the list holds only loaded items, 15 per page.
     */
    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    fun getHomePagingData(tid: Int): Flow<PagingData<HomePageLocalModel>> {
        return Pager(
            config = PagingConfig(
                pageSize = 15,
                prefetchDistance = 5,    // Load more when 5 items from end
                enablePlaceholders = false
            ),
            remoteMediator = HomePageKeyedRemoteMediator(
                homeApiService,
                ApplicationController.db,
                Common.getStoreName(context),
                "stb",
                tid
            ),
            pagingSourceFactory = {
                ApplicationController.db.HomePageLocalDao()
                    .observeHomePageItemsPaginated(tid)
            }
        ).flow
    }

    /**
     * Emits Loading first and then the single call result, so each collection sees exactly two
     * values.
     */
    suspend fun getRecentlyPlayed(tid: Int): Flow<ApiResult<RecentlyPlayedRespose>> {
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall {
                homeApiService
                    .getRecentlyPlayed(
                        tid,
                        model = Common.getStoreName(context)
                    )
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * An empty recommendation_url, which is the default, selects the store-name endpoint; any
     * other value is fetched directly as a URL.
     */
    suspend fun getUserRecommendationGames(recommendation_url: String = ""): Flow<ApiResult<RecommendedGame>> {
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall {
                if (recommendation_url.isEmpty()) {
                    homeApiService
                        .getUserRecommedationGames(
                            Common.getStoreName(context)
                        )
                } else {
                    homeApiService.getUserRecommendationGamesByUrl(recommendation_url)
                }
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Follows the same Loading-then-result sequence as getRecentlyPlayed.
     */
    suspend fun getUserRecommendationJgsGames(recommendation_url: String): Flow<ApiResult<GameListResponse>> {
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall {
                homeApiService
                    .getGameListFromUrl(recommendation_url)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Only items with element_type "jgsnode" and a non-null jgsNode are changed, and only the
     * first node's url is used. The item is mutated in place and also returned.
     */
    suspend fun populateWithJGSData(homeItem: HomeResponseModel): HomeResponseModel {
        if (homeItem.element_type == "jgsnode" && homeItem.jgsNode != null) {

            var game_id = "-1"
            // game_id stays "-1" when the url has no category_id parameter: "...?page=1&category_id=42"
            // gives "42".
            if (homeItem.jgsNode!![0].url!!.contains("category_id=")) {
                // Takes the query after the first "?", splits it on "&", and keeps the value of
                // the first parameter that starts with category_id=.
                game_id = homeItem.jgsNode!![0].url!!.split("?")[1]
                    .split("&").firstOrNull { it.startsWith("category_id=") }
                    ?.replace("category_id=", "") ?: "-1"
            }
            // Strip the host and fill in the SFID, MAKE and MODEL placeholders of the node url
            val url =
                homeItem.jgsNode!![0].url!!.replace("<", "")
                    .replace(">", "")
                    .replace(
                        "https://games-catalog.example",
                        ""
                    )
                    .replace(
                        "SFID",
                        "15"
                    )
                    .replace(
                        "MAKE",
                        "stb"
                    ).replace(
                        "MODEL",
                        Common.getStoreName(
                            ApplicationController.instance.applicationContext
                        )
                    )
            // Recommendation URLs are fetched only while the item has no recommendations yet. In
            // every other case, including URLs without "recom", the plain game list endpoint is
            // used.
            if (url.contains("recom") &&
                (
                        (homeItem.userRecommendations == null) ||
                                (homeItem.userRecommendations?.userRecommendations.isNullOrEmpty())
                        )
            ) {
                // collect suspends until the flow completes, so this method returns only after
                // every emitted value has been handled. A value with null data or a null count
                // leaves the item unchanged.
                getUserRecommendationJgsGames(recommendation_url = url).collect {
                    it.data?.count?.let { count ->
                        count.toInt()
                        // Stamps every returned game with the section's eref_id, so each game can
                        // be traced back to its section.
                        it.data?.games?.map { game ->
                            game.eref_id = homeItem.eref_id
                        }
                        homeItem.jgsData = it.data
                        // cat_id is set on the same object already assigned to jgsData, so the
                        // item sees it. The extracted "42" becomes 42, and the default "-1"
                        // becomes -1.
                        it.data?.cat_id = game_id.toInt()
                    }
                }

            } else {
                getJgsData(url).collect {
                    it.data?.count?.let { count ->
                        count.toInt()
                        it.data?.games?.map { game ->
                            game.eref_id = homeItem.eref_id
                        }
                        homeItem.jgsData = it.data
                        it.data?.cat_id = game_id.toInt()
                    }
                }
            }
        }
        return homeItem
    }

    /**
     * Clears the table before inserting, so the new snapshot replaces the previous one instead of
     * adding another row.
     */
    suspend fun saveHomePageData(saveHomePageData: SaveHomePageData) {
        val saveHomePageDao = ApplicationController.db.SaveHomePageDao()
        saveHomePageDao.deleteAll()
        saveHomePageDao.insert(saveHomePageData)
    }

}
