/*
 * Fetches one page of a game category over HTTP with Volley and turns the JSON reply into
 * ItemAllModel rows for a VerticalGridResultHandler. fetchCategoryList builds the URL and queues a
 * GET request. On success, onCategoryResponse hands the body to parseCategoryItems on a background
 * coroutine. Each parsed game gets its download and favorite state from MainFragmentDBSource. The
 * handler gets onItemsLoaded with the next page link on success, or onSearchComplete when the
 * request or the parse fails.
 */
package com.galsavik.jiogamestv.verticalgridview

import android.content.Context
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.android.volley.toolbox.StringRequest
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.gamecategory.ItemAllModel
import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ResultCallback
import database2.MainFragmentDBSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class VerticalGridRemoteDataSource(private val mainFragmentDBSource: MainFragmentDBSource) {
    private val logTag = "Search"

    /**
     * Runs on the coroutine started by onCategoryResponse, so handler callbacks arrive off the
     * main thread. An exception on any single game abandons the whole page: no partial list is
     * delivered, and onSearchComplete is called instead.
     */
    private suspend fun parseCategoryItems(response: String, handler: VerticalGridResultHandler) {
        try {
            val jsonObject = JSONObject(response)
            val featuredArray = JSONArray()
            // A missing or JSON-null next key gives an empty string, which marks the last page.
            var nextPageURL = if (!jsonObject.isNull("next")) jsonObject.getString("next") else ""
            val allGamesArray = jsonObject.getJSONArray("results")
            val allGamesList = ArrayList<ItemAllModel>()
            for (j in 0 until allGamesArray.length()) {
                val itemGame = ItemAllModel()
                val gameJson = allGamesArray.getJSONObject(j)
                val gameId = gameJson.optInt("id")
                itemGame.gameId = gameId
                itemGame.name = gameJson.optString("name")
                itemGame.livePlayURL = gameJson.optString("live_play_url")
                itemGame.url = gameJson.optString("icon")
                itemGame.totalViews = gameJson.optLong("total_views")
                itemGame.banner = gameJson.optString("banner")
                val gamePlatform: String = if (gameJson.has("game_platform")) {
                    gameJson.optString("game_platform")
                } else {
                    ""
                }

                val availableIcons = ArrayList<AvailableIcons>()
                if (gameJson.has("available_icon_sizes")) {
                    val iconSizes = gameJson.getJSONArray("available_icon_sizes")
                    if (iconSizes.length() != 0) {
                        for (k in 0 until iconSizes.length()) {
                            val iconJson = iconSizes.getJSONObject(k)
                            // get throws when name or image is missing, which fails the whole
                            // page.
                            val name = iconJson.get("name").toString()
                            val image = iconJson.get("image").toString()
                            availableIcons.add(AvailableIcons(name, image))
                        }
                    }
                }
                itemGame.availableIconsList = availableIcons
                itemGame.game_platform = gamePlatform
                val packageName: String = if(gameJson.has("package")){
                    gameJson.optString("package")
                }else{
                    ""
                }
                itemGame.package_name = packageName
                // Only the first category names the item, and an empty or missing categories array
                // throws.
                val categories = gameJson.getJSONArray("categories")
                val category = categories.getJSONObject(0)
                itemGame.categoryName = category.optString("name")

                val vendor = gameJson.getJSONObject("vendor")
                itemGame.vendor_name = vendor.optString("name")


                // Download id and status are set only when a download row exists for the package,
                // and fall back to 0 when the model lookup returns null.
                val gameInstalled =  mainFragmentDBSource.isExistDownloading(packageName)
                // Download info is only looked up for installed games
                if(gameInstalled){
                    val downloadingModel = mainFragmentDBSource.getDownloadingModel(packageName)
                    itemGame.download_id = downloadingModel?.download_id ?: 0L
                    itemGame.download_status = downloadingModel?.status ?: 0
                }

                // A game without an id is looked up as 0, because optInt defaults to 0.
                itemGame.setIs_favorite(mainFragmentDBSource.isExistFav(gameId))

                allGamesList.add(itemGame)

            }
            handler.onItemsLoaded(allGamesList, nextPageURL)

        } catch (e: Exception) {
            e.printStackTrace()
            handler.onSearchComplete()
        }
    }

    /**
     * A null body is ignored, so the handler gets neither callback. Parsing moves onto
     * Dispatchers.Default so the thread that delivers Volley responses is not blocked.
     */
    private fun  onCategoryResponse(handler: VerticalGridResultHandler, response: String?) {
        Log.d(logTag, "getCategoryList: $response")
        response?.let {
            CoroutineScope(Dispatchers.Default).launch {
                parseCategoryItems(it, handler)
            }
        }
    }

    /**
     * A non-empty nextpage is reused with http upgraded to https. Otherwise the first-page URL for
     * categoryId is built with limit 15 and offset 0. gametype and eref_id are appended to either
     * form: for example, gameType 0 and erefId 7 add "&gametype=0&eref_id=7", while gameType -1
     * and erefId 0 add nothing.
     */
    fun fetchCategoryList(categoryId: Int, handler: VerticalGridResultHandler, erefId: Int, activity: Context, gameType: Int, nextpage: String) {

        val app = ApplicationController.getInstance()
        var url: String = if(!nextpage.isEmpty()){
            // Next page links are always requested over https
            nextpage.replace("http://", "https://")
        }else {
            "https://api.example/api/v1/games/gameMaster/?store_id=15&category_id=$categoryId&make=stb&model=${Common.getStoreName(null)}&limit=15&offset=0"
        }
        if (gameType != -1) {
            url += "&gametype=$gameType"
        }
        if (erefId != 0) {
            url += "&eref_id=$erefId"
        }
        Log.d(logTag, "getCategoryList: $url")
        val stringRequest = StringRequest(Request.Method.GET, url, {
            onCategoryResponse(handler, it)
        },  object : Response.ErrorListener {
            // onSearchComplete fires before handleApiError. A retry through its callback starts a
            // fresh request with the same arguments, so the handler can get onSearchComplete once
            // per failed attempt.
            override fun onErrorResponse(error: VolleyError) {
                VolleyLog.e(logTag, error);
                Log.d(logTag, "onErrorResponse: ${error.message}")
                handler.onSearchComplete()
                Common.handleApiError(error, activity, object : ResultCallback<Boolean>{
                    override fun onResult(result: Boolean): Boolean {
                        val retry = result
                        if(retry){
                            fetchCategoryList(categoryId, handler, erefId, activity, gameType, nextpage)
                        }
                        return false
                    }
                },"GET", "cat");

                // handleNetworkError runs, in addition to handleApiError, only when Volley
                // attached an underlying cause.
                if(error.cause != null) {
                    Common.handleNetworkError(error, activity)
                }
            }
        })
        // Each attempt waits up to 10000 ms, with Volley's default retry count and backoff
        // multiplier applied before the error listener runs.
        val socketTimeout = 10000
        val policy: DefaultRetryPolicy = DefaultRetryPolicy(
            socketTimeout,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        stringRequest.setRetryPolicy(policy)
        app.addToRequestQueueWithTag(stringRequest, "CATEGORY_LIST")
    }

}
