/*
 * Loads a game's details for the details screen and runs the screen's other network actions: the
 * cloud config fetch, the favourite toggle and the checkout order. getGameInfo starts the main
 * chain. When the parsed game's platform is CLOUD, it goes on to fetchEarlyAccess before the
 * details are handed to the view. Otherwise the details go straight to the view. Every failure
 * goes to Common.handleApiError with a ResultCallback, and that callback re-runs the same request
 * when it receives true. The one WeakReference<Context> passes along each chain and is cleared
 * once the chain ends, so a later get() on that reference returns null.
 */
package com.galsavik.jiogamestv.detailsactivity

import android.content.Context
import android.content.Intent
import android.util.Log
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.gamedetails.Categories
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.models.gamedetails.GameDetailsResponse
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ResultCallback
import cloud.CloudHandler
import app.cloud.config.JioGamesCloudHandler
import app.welrevel.db.WelreVelConfig
import database2.MainFragmentDBSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets

/**
 * Remote calls for the game details screen, made with Volley. Each call goes through
 * ApplicationController's shared request queue, and results go back through GameDetailsView.
 */
class DetailsGameRemoteSource(detailsGameRepository: DetailsGameRepository) {
    /**
     * Volley queue tags are built from this value with a suffix per call kind, for example
     * "DetailsGame-gd" for game info and "DetailsGame-fav" for favourites.
     */
    private val logTag: String = "DetailsGame"

    /**
     * Gives the nested callback classes, which are static private classes, access to the log tag
     * through their remoteSource reference.
     */
    val tag: String
        get() = logTag

    /**
     * A GET request whose headers are a fresh map holding only "sf" = "15". Each call builds the
     * map anew, so no header state is kept between requests.
     */
    private class GameInfoRequest(url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
        StringRequest(Request.Method.GET, url, listener, errorListener) {
        override fun getHeaders(): MutableMap<String, String> {
            val headers: MutableMap<String, String> = HashMap()
            headers["sf"] = "15"
            return headers
        }
    }

    /**
     * Called on Volley's delivery thread with the raw body. It fills the gameDetails holder that
     * getGameInfo created, then picks the next step by platform. Example: a body of
     * [{..."game_platform":"CLOUD"}] goes on to fetchEarlyAccess. A platform of "cloud" or null
     * goes straight to onGameDetailsLoaded, because contentEquals is case-sensitive.
     */
    private fun onGameInfoResponse(
        isPostPayment: Boolean,
        gameDetails: GameDetailsResponse,
        context: WeakReference<Context>,
        gameId: Int,
        handler: GameDetailsView,
        response: String?
    ) {
        try {
            Log.d(logTag, "isPostPaymentCall =" + isPostPayment + " getGameInfo response=" + response)
            if (response != null) {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                // the details endpoint returns a list holding a single game
                val arrayTutorialType = object : TypeToken<ArrayList<GameDetails>>() {}.type
                val gameDetailsList: ArrayList<GameDetails> = gson.fromJson(response, arrayTutorialType)
                // Only the first element is used. An empty array "[]" throws here, and the catch
                // block then hides the progress and reports error().
                gameDetails.gameDetails = gameDetailsList[0]

                // The same platform check is repeated in finally. The two must stay in sync, or
                // the context is cleared before the early-access handlers use it, or never cleared
                // at all.
                val `is` = gameDetails.gameDetails?.game_platform?.contentEquals("CLOUD") == true

                if (`is`) {
                    fetchEarlyAccess(context, gameId, handler, gameDetails, isPostPayment)
                } else {
                    handler.onGameDetailsLoaded(gameDetails, isPostPayment)
                }
            } else {
                handler.error()
            }
        } catch (e: Exception) {
            handler.hideProgress()
            handler.error()
            Log.e(logTag, "onResponse: JSON - GSON Parsing Failed" + e.localizedMessage)
        } finally {
            // On the cloud path the early-access handlers still use the context and clear it
            // themselves.
            if (gameDetails.gameDetails?.game_platform?.contentEquals("CLOUD") != true) {
                // When parsing fails, gameDetails.gameDetails stays null, so the check is true and
                // the context is released here as well.
                context.clear()
            }
        }
    }

    /**
     * Runs for any failure of the game-info GET. The type checks only pick a log message, and
     * control then falls through to the same handling for every error type.
     */
    private fun onGameInfoError(
        context: WeakReference<Context>,
        handler: GameDetailsView,
        gameId: Int,
        isPostPayment: Boolean,
        error: VolleyError
    ) {
        try {
            Log.e(logTag, "getGameInfo: " + error.message)
            if (error is NetworkError) {
                Log.e(logTag, "getGameInfo NetworkError")
            } else if (error is ServerError) {
                Log.e(logTag, "getGameInfo ServerError")
            } else if (error is AuthFailureError) {
                Log.e(logTag, "getGameInfo AuthFailureError")
            } else if (error is ParseError) {
                Log.e(logTag, "getGameInfo ParseError")
            } else if (error is NoConnectionError) {
                Log.e(logTag, "getGameInfo NoConnectionError")
            } else if (error is TimeoutError) {
                Log.e(logTag, "Network Timeout error")
            }
        } catch (ignored: Exception) {

        }

        // handler.error() is called at once, whatever the error. The callback passed to
        // Common.handleApiError may later retry getGameInfo or report a 403 through error(403).
        Log.d(logTag, "onResult: error403")
        val confirmationListener =
            GameInfoErrorCallback(this, error, handler, context, gameId, isPostPayment)
        Common.handleApiError(error, context.get(), confirmationListener, "GET", "gd")
        handler.error()
        // handleNetworkError is only consulted when Volley attached an underlying cause, such as a
        // lower-level exception behind a timeout or connection failure.
        if (error.cause != null) {
            Common.handleNetworkError(error, context.get())
        }
        handler.hideProgress()
        context.clear()

    }

    /**
     * Entry point for the details screen. It shows progress and builds the details URL from the
     * numeric gameId and the store name. A new GameDetailsResponse is created per call and is
     * carried through the whole chain, including early-access retries, so each response fills only
     * its own call's holder.
     */
    fun getGameInfo(
        context: WeakReference<Context>,
        gameId: Int,
        handler: GameDetailsView,
        isPostPayment: Boolean
    ) {
        handler.showProgress()
        val url =
            "https://api.gamestore.example/api/v1/games/gameMaster/" + gameId + "/details/?store_id=15&make=stb&model=" + Common.getStoreName(
                null
            )
        val gameDetails = GameDetailsResponse()
        Log.d(logTag, "url=" + url)
        // Request a string response from the provided URL.
        val stringRequest = GameInfoRequest(url,
            Response.Listener<String> { response ->
                this.onGameInfoResponse(
                    isPostPayment,
                    gameDetails,
                    context,
                    gameId,
                    handler,
                    response
                )
            },
            { error -> onGameInfoError(context, handler, gameId, isPostPayment, error) })
        // Add the request to the shared RequestQueue.
        ApplicationController.getInstance().addToRequestQueueWithTag(stringRequest, "$logTag-gd")
    }

    /**
     * Despite its name, this fetches the cloud configuration at CloudHandler.CLOUD_CONFIG_URL and
     * not the game itself. The only game-specific step is tagging the config's feedback block with
     * gameId. The handler is nullable here, unlike the other entry points, so progress and
     * feedback calls are skipped when no view is attached.
     */
    fun loadGameDetails(
        context: WeakReference<Context>,
        gameId: Int,
        handler: GameDetailsView?,
        mainFragmentDBSource: MainFragmentDBSource
    ) {
        handler?.showProgress()
        val url = CloudHandler.CLOUD_CONFIG_URL
        val stringRequest = StringRequest(Request.Method.GET, url,
            Response.Listener<String> { response ->
                this@DetailsGameRemoteSource.onCloudConfigResponse(
                    gameId,
                    handler,
                    mainFragmentDBSource,
                    response
                )
            },
            Response.ErrorListener { error ->
                this@DetailsGameRemoteSource.onCloudConfigError(handler, error)
            })
        ApplicationController.getInstance().addToRequestQueueWithTag(stringRequest, "$logTag-cc")
    }

    /**
     * The raw body is stored with the current time before parsing is tried. The raw config is
     * therefore saved even when Gson fails on it, and in that case onFeedBack is simply not
     * called.
     */
    private fun onCloudConfigResponse(
        gameId: Int,
        handler: GameDetailsView?,
        mainFragmentDBSource: MainFragmentDBSource,
        response: String
    ) {
        try {
            Log.d(logTag, "GD:fetchWelreVelConfig: data received")
            val config = WelreVelConfig(data = response, lastSyncTime = System.currentTimeMillis())
            // The database write runs on an IO coroutine that nobody waits for, so it may finish
            // after onFeedBack has already run on the calling thread.
            CoroutineScope(Dispatchers.IO).launch {
                mainFragmentDBSource.setWelreVelConfig(config)
            }
            val cloudResponse = Gson().fromJson(response, JioGamesCloudHandler::class.java)
            cloudResponse.lastsynctime = config.lastSyncTime
            // The parsed config has no game of its own, so gameId is copied in to let the view tie
            // the feedback settings to the game being shown.
            cloudResponse.gamePlayFeedback.gameId = gameId
            handler?.onFeedBack(cloudResponse.gamePlayFeedback)
        } catch (exception: Exception) {
            Log.d(logTag, "api response paring  issue:${exception.localizedMessage}")
        }
        // Outside the try block so that progress is hidden whether parsing succeeded or threw.
        handler?.hideProgress()
    }

    /**
     * A failed config fetch only hides progress and logs. There is no retry callback and no
     * error() call, so the details screen keeps working without feedback settings.
     */
    private fun onCloudConfigError(handler: GameDetailsView?, error: VolleyError) {
        handler?.hideProgress()
        Log.d(logTag, error.localizedMessage ?: error.toString())
    }

    /**
     * Second step for cloud games, and also the retry target of EarlyAccessResultCallback. It does
     * not show progress itself; it relies on the progress that getGameInfo started. gameId is used
     * only to rebuild the retry callback on failure.
     */
    fun fetchEarlyAccess(
        context: WeakReference<Context>,
        gameId: Int,
        handler: GameDetailsView,
        gameDetails: GameDetailsResponse,
        isPostPayment: Boolean
    ) {
        val url = "https://api.gamestore.example/api/v1/earlyaccess/"
        Log.d(logTag, "url=" + url)
        // Request a string response from the provided URL.
        val stringRequest = EarlyAccessRequest(url,
            Response.Listener<String> { response ->
                this.onEarlyAccessResponse(handler, gameDetails, isPostPayment, context, response)
            },
            { error ->
                this@DetailsGameRemoteSource.onEarlyAccessError(
                    handler,
                    gameDetails,
                    isPostPayment,
                    context,
                    gameId,
                    error
                )
            })
        // Add the request to the shared RequestQueue.
        ApplicationController.getInstance().addToRequestQueueWithTag(stringRequest, "$logTag-ea")
    }

    /**
     * The game details are delivered first and the rating JSON second, so the view always gets the
     * details even when the rating body cannot be parsed. Example: "{}" gives an empty JSONObject,
     * and "abc" throws JSONException, so the view gets onRatingJson(null).
     */
    private fun onEarlyAccessResponse(
        handler: GameDetailsView,
        gameDetails: GameDetailsResponse,
        isPostPayment: Boolean,
        context: WeakReference<Context>,
        response: String?
    ) {
        handler.onGameDetailsLoaded(gameDetails, isPostPayment)
        try {
            Log.d(logTag, "response=$response")
            if (response != null) {
                handler.onRatingJson(JSONObject(response))
            } else {
                handler.onRatingJson(null)
            }
        } catch (e: Exception) {
            Log.e(logTag, "onResponse: JSON - GSON Parsing Failed" + e.localizedMessage)
            handler.onRatingJson(null)
        } finally {
            context.clear()
        }
    }

    /**
     * A failed early-access call still completes the details flow. The view gets the details plus
     * a null rating, and then handleApiError may start a retry of this request alone, not of the
     * details call.
     */
    private fun onEarlyAccessError(
        handler: GameDetailsView,
        gameDetails: GameDetailsResponse,
        isPostPayment: Boolean,
        context: WeakReference<Context>,
        gameId: Int,
        error: VolleyError?
    ) {
        // When the server sent an error body, it is decoded as UTF-8 and logged.
        if (error?.networkResponse != null && error?.networkResponse?.data != null) {
            Log.e(logTag, "checkEarlyAccess error: " + String(error?.networkResponse?.data!!, Charsets.UTF_8))
        }

        handler.onGameDetailsLoaded(gameDetails, isPostPayment)
        handler.onRatingJson(null)
        val confirmationListener =
            EarlyAccessResultCallback(
                this,
                context,
                gameId,
                handler,
                gameDetails,
                isPostPayment
            )
        Common.handleApiError(error!!, context.get(), confirmationListener, "GET", "ea")
        context.clear()
    }

    /**
     * Retry hook for the early-access request. On true it re-sends fetchEarlyAccess with the same
     * holder and flags. On false it does nothing. It always returns true, whatever the input.
     */
    private class EarlyAccessResultCallback(
        private val remoteSource: DetailsGameRemoteSource,
        private val context: WeakReference<Context>,
        private val gameId: Int,
        private val handler: GameDetailsView,
        private val gameDetails: GameDetailsResponse,
        private val isPostPayment: Boolean
    ) : ResultCallback<Boolean> {

        override fun onResult(aBoolean: Boolean): Boolean {
            if (aBoolean) {
                remoteSource.fetchEarlyAccess(context, gameId, handler, gameDetails, isPostPayment)
            }
            return true
        }
    }

    /**
     * POSTs the toggle for one game. The server decides whether the game is added or removed, and
     * onFavouriteResponse reads that decision from the reply message. The id is sent as a string,
     * so a game with id 42 sends {"game_id":"42"}.
     */
    fun updateFavourite(
        gameDetails: GameDetails,
        favouriteUpdate: FlagListener,
        context: WeakReference<Context>,
        mainFragmentDBSource: MainFragmentDBSource,
        handler: GameDetailsView
    ) {
        handler.showProgress()
        val applicationContext = ApplicationController.getInstance().applicationContext
        // Request a string response from the provided URL.
        val url =
            "https://api.gamestore.example/account/update_favorites/?make=" + "stb" + "&model=" + Common.getStoreName(
                applicationContext!!
            ) + "&store_id=" + "15"
        // If building the body throws JSONException, nothing is queued. Progress was already shown
        // and is not hidden on this path.
        val jsonBodyObj = JSONObject()
        try {
            jsonBodyObj.put("game_id", gameDetails.game.id.toString())
            val requestBody = jsonBodyObj.toString()
            val stringRequest = FavouriteJsonRequest(requestBody,
                url,
                Response.Listener<String> { response ->
                    this.onFavouriteResponse(
                        handler,
                        context,
                        favouriteUpdate,
                        gameDetails,
                        mainFragmentDBSource,
                        response
                    )
                },
                Response.ErrorListener { error ->
                    this.onFavouriteError(
                        context,
                        requestBody,
                        gameDetails,
                        favouriteUpdate,
                        mainFragmentDBSource,
                        handler,
                        error
                    )
                })
            ApplicationController.getInstance().addToRequestQueueWithTag(stringRequest, "$logTag-fav")
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.e(logTag, "RequestFavGame: " + e.message)
        }
    }

    /**
     * Acts only when status equals "Success", ignoring case. Any other status, or a missing key,
     * which throws JSONException, leaves the local state as it was. The message picks the branch:
     * "Removed game from favorites" runs the removal path, and any other success message runs the
     * add path. All database work and broadcasts run on an IO coroutine.
     */
    private fun onFavouriteResponse(
        handler: GameDetailsView,
        context: WeakReference<Context>,
        favouriteUpdate: FlagListener,
        gameDetails: GameDetails,
        mainFragmentDBSource: MainFragmentDBSource,
        response: String
    ) {
        try {
            handler.hideProgress()
            val jsonObject = JSONObject(response)
            if ("Success".equals(
                    jsonObject.getString("status"),
                    ignoreCase = true
                )
            ) {
                // jsonObject is captured by the coroutine, and its "message" is read there. A
                // missing message throws inside the coroutine, not in the surrounding try block.
                CoroutineScope(Dispatchers.IO).launch {
                    val gameId = gameDetails.game.id
                    if ("Removed game from favorites".equals(
                            jsonObject.getString("message"),
                            ignoreCase = true
                        )
                    ) {
                        favouriteUpdate.onFlagChanged("Removed game from favorites".toString(), false)
                        Common.showToast(
                            context.get(),
                            gameDetails.game.name + " " + "removed from favourite"
                        )

                        /*set game star*/
                        if (mainFragmentDBSource.isExistMyGame(gameId)) {
                            val myGameModel = mainFragmentDBSource.getMyGame(gameId)!!
                            if (myGameModel.isIs_recentally) {
                                mainFragmentDBSource.updateDataMyGame(false, gameId)
                                val intent = Intent()
                                intent.action = "com.favourite.update"
                                intent.putExtra("game_id", gameId)
                                intent.putExtra("fav_status", false)
                                context.get()!!.sendBroadcast(intent)
                            } else {
                                if (!Common.isPackageInstalled(
                                        context.get()!!,
                                        gameDetails.jsonMemberPackage
                                    )
                                ) {
                                    mainFragmentDBSource.deleteOneMyGame(gameId)
                                    val intentmy = Intent()
                                    intentmy.action = "com.mygame.update"
                                    context.get()!!.sendBroadcast(intentmy)
                                    val intent = Intent()
                                    intent.action = "com.favourite.update"
                                    intent.putExtra("game_id", gameId)
                                    intent.putExtra("fav_status", false)
                                    context.get()!!.sendBroadcast(intent)
                                } else {
                                    mainFragmentDBSource.updateDataMyGame(false, gameId)
                                    val intent = Intent()
                                    intent.action = "com.favourite.update"
                                    intent.putExtra("game_id", gameId)
                                    intent.putExtra("fav_status", false)
                                    context.get()!!.sendBroadcast(intent)
                                }
                            }
                        }

                        /*remove fav*/if (mainFragmentDBSource.isExistFav(gameId)) {
                            mainFragmentDBSource.deleteOneFav(gameId)
                        }
                    } else {
                        favouriteUpdate.onFlagChanged("Added game to favorites".toString(), true)
                        Common.showToast(
                            context.get(),
                            gameDetails.game.name + " " + "added to favourite"
                        )
                        /*set game star*/
                        if (mainFragmentDBSource.isExistMyGame(gameId)) {
                            mainFragmentDBSource.updateDataMyGame(true, gameId)
                        } else {
                            var downloadingId: Long = 0
                            var downloadstatus = 0
                            if (mainFragmentDBSource.isExistDownloading(gameDetails.jsonMemberPackage)) {
                                val dwnlgmdl =
                                    mainFragmentDBSource.getDownloadingModel(gameDetails.jsonMemberPackage)!!
                                downloadingId = dwnlgmdl.download_id
                                downloadstatus = dwnlgmdl.status
                            }
                            // The first category is taken when present. An empty list stores
                            // an empty category name.
                            mainFragmentDBSource.insertGame(
                                gameDetails.name,
                                gameDetails.icon,
                                gameDetails.livePlayUrl,
                                (gameDetails.categories.firstOrNull() as? Categories)?.category?.name ?: "",
                                gameDetails.game.vendor.name,
                                gameDetails.game_platform,
                                gameDetails.jsonMemberPackage,
                                gameDetails.banner,
                                gameDetails.game.id,
                                true,
                                false,
                                downloadstatus,
                                downloadingId,
                                true,
                                gameDetails.apkSize
                            )
                        }

                        /*add fav*/if (!mainFragmentDBSource.isExistFav(gameId)) {
                            mainFragmentDBSource.inserttableFavourite(gameId)
                        }

                        // Unlike the removal branch, the add branch always broadcasts the
                        // favourite change, even when the game was already in my-games.
                        val intent = Intent()
                        intent.action = "com.favourite.update"
                        intent.putExtra("game_id", gameId)
                        intent.putExtra("fav_status", true)
                        context.get()!!.sendBroadcast(intent)
                        context.clear()
                    }
                }
            }// End of to check status == SUCCESS
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(logTag, "RequestFavGame: " + e.message)
            context.clear()
        }
    }

    /**
     * Hides progress first and then hands the error on twice. Unlike the game-info path,
     * handleNetworkError is called whether or not the error has a cause. The JSON body is passed
     * where the GET calls pass "GET".
     */
    private fun onFavouriteError(
        context: WeakReference<Context>,
        requestBody: String,
        gameDetails: GameDetails,
        favouriteUpdate: FlagListener,
        mainFragmentDBSource: MainFragmentDBSource,
        handler: GameDetailsView,
        error: VolleyError
    ) {
        Log.e(logTag, "RequestFavGame: " + error.message)
        handler.hideProgress()
        val confirmationListener = FavouriteResultCallback(
            this,
            gameDetails,
            favouriteUpdate,
            context,
            mainFragmentDBSource,
            handler
        )
        Common.handleApiError(error, context.get(), confirmationListener, requestBody, "fav")
        Common.handleNetworkError(error, context.get())
        context.clear()
    }

    /**
     * Retry hook for the favourite toggle. On true it calls updateFavourite again with the same
     * arguments. Because the server toggles, the retry is a fresh toggle request and not a replay
     * of a known result.
     */
    private class FavouriteResultCallback(
        private val remoteSource: DetailsGameRemoteSource,
        private val gameDetails: GameDetails,
        private val favouriteUpdate: FlagListener,
        private val context: WeakReference<Context>,
        private val mainFragmentDBSource: MainFragmentDBSource,
        private val handler: GameDetailsView
    ) : ResultCallback<Boolean> {

        override fun onResult(aBoolean: Boolean): Boolean {
            if (aBoolean) {
                remoteSource.updateFavourite(
                    gameDetails,
                    favouriteUpdate,
                    context,
                    mainFragmentDBSource,
                    handler
                )
            }
            return true
        }
    }


    /**
     * POST that sends the given string as a UTF-8 JSON body. A null body sends no bytes.
     */
    private class FavouriteJsonRequest(
        private val requestBody: String?,
        url: String,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) :
        StringRequest(Request.Method.POST, url, listener, errorListener) {

        override fun getBody(): ByteArray? {
            return requestBody?.toByteArray(StandardCharsets.UTF_8)
        }

        override fun getBodyContentType(): String {
            return "application/json; charset=utf-8"
        }

        /**
         * The headers hold only "sf" = "15", the same value the game-info GET sends.
         */
        override fun getHeaders(): Map<String, String> {
            val headers: MutableMap<String, String> = HashMap()
            headers["sf"] = "15"
            return headers
        }

        /**
         * Decodes the reply as UTF-8, whatever charset the response headers name, and keeps
         * Volley's cache headers.
         */
        override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
            val parsed: String = String(response.data, Charsets.UTF_8)
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response))
        }
    }


    /**
     * Plain GET with no extra headers, kept as its own type only to name the early-access call.
     */
    private class EarlyAccessRequest(url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
        StringRequest(Request.Method.GET, url, listener, errorListener)

    /**
     * Retry hook for the game-info GET. It returns the input unchanged, where the other two
     * callbacks always return true. It reads the error body and its "error" field before deciding
     * whether to retry.
     */
    private class GameInfoErrorCallback(
        private val remoteSource: DetailsGameRemoteSource,
        private val error: VolleyError,
        private val handler: GameDetailsView,
        private val context: WeakReference<Context>,
        private val gameId: Int,
        private val isPostPayment: Boolean
    ) : ResultCallback<Boolean> {

        override fun onResult(aBoolean: Boolean): Boolean {
           Log.d(remoteSource.tag, "onResult: error403" + error.message);
            val responseString = String(error.networkResponse.data, charset("UTF-8"))
            var responseStringErr = ""
            // A body that is not JSON leaves responseStringErr empty, so the request falls through
            // to the retry branch below.
            try {
                val reader = JSONObject(responseString)
                 responseStringErr = reader.optString("error")
                 Log.d(remoteSource.tag, "onResult: $reader");
            } catch (e: Exception) {
            }

            Log.d(remoteSource.tag, "onResult: $responseStringErr");
            if (aBoolean) {
                // Only this exact pair ends the flow: status 403 with the error text "either game
                // id invalid or make model is not available" calls error(403). Example: a 403 with
                // other text, or a 500, re-runs getGameInfo with the same context, game and
                // post-payment flag.
                if (error.networkResponse.statusCode == 403 && responseStringErr.equals("either game id invalid or make model is not available")) {
                    Log.d(remoteSource.tag, "onResult: error403");
                    handler.error(403)
                } else {
                    remoteSource.getGameInfo(context, gameId, handler, isPostPayment)
                }
            }
            return aBoolean
        }
    }


    /**
     * Builds a one-game order and posts it. Example: gameId 7, totalAmount "99" and totalDiscount
     * 0.0 give {"store":"15","make":"stb","model":<device
     * model>,"total_amount":"99","total_discount":0.0,...,"orders":[{"game_id":7}]}. The amount
     * keeps the caller's string form, and the discount is sent as a number.
     */
    fun placeCheckoutOrder(
        gameId: Int,
        totalAmount: String,
        totalDiscount: Double,
        handler: GameDetailsView
    ) {
        val jsonBodyObj = JSONObject()
        try {
            jsonBodyObj.put("store", "15")
            jsonBodyObj.put("make", "stb")
            jsonBodyObj.put("model", Common.deviceModel)
            jsonBodyObj.put("total_amount", totalAmount)
            jsonBodyObj.put("total_discount", totalDiscount)
            jsonBodyObj.put("subscribable", false)
            jsonBodyObj.put("trial", false)
            jsonBodyObj.put("payment_gateway", 1)
            jsonBodyObj.put("custom_games", true)
            val jsonArray = JSONArray()
            val jsonObject = JSONObject()
            jsonObject.put("game_id", gameId)
            // put(0, ...) writes index 0 of the new empty array, which gives the same result as
            // appending the single order.
            jsonArray.put(0, jsonObject)
            jsonBodyObj.put("orders", jsonArray)
            val requestBody = jsonBodyObj.toString()
            val stringRequest = CheckoutOrderRequest(requestBody,
                Response.Listener<String> { response ->
                    this.onCheckoutResponse(
                        handler, response
                    )
                },
                Response.ErrorListener { error ->
                    this.onCheckoutError(
                        requestBody,
                        error
                    )
                })
            ApplicationController.getInstance()
                .addToRequestQueueWithTag(stringRequest, "jio_game_cheeckout_order")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * POST to a fixed checkout endpoint, sending the JSON string as UTF-8. Unlike the favourite
     * request it adds no "sf" header.
     */
    private class CheckoutOrderRequest(
        private val requestBody: String?,
        listener: Response.Listener<String>, errorListener: Response.ErrorListener
    ) :
        StringRequest(Request.Method.POST, "https://api.gamestore.example/api/v1/payments/checkoutOrder/", listener, errorListener) {

        override fun getBody(): ByteArray? {
            return requestBody?.toByteArray(StandardCharsets.UTF_8)
        }

        override fun getBodyContentType(): String {
            return "application/json; charset=utf-8"
        }

        /**
         * The reply is decoded as UTF-8, whatever the header charset is, and passed on unchanged
         * for onCheckoutResponse to parse.
         */
        override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
            val statusCode = response.statusCode.toString()
            val data = response.data
            val parsed = String(data, Charsets.UTF_8)

            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response))
        }
    }

    /**
     * A JSON reply is passed to the view as a JSONObject. A body that is not valid JSON only
     * prints a stack trace, and the view gets neither a result nor error().
     */
    private fun onCheckoutResponse(handler: GameDetailsView, response: String?) {
        try {
            if (response != null) {
                handler.onGameDetailsJson(JSONObject(response))
            } else {
                handler.error()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Passes null for both the context and the callback to handleApiError, and passes an empty
     * last argument where the other calls pass "gd", "ea" or "fav". Nothing here rebuilds or
     * re-sends the checkout request.
     */
    private fun onCheckoutError(requestBody: String, error: VolleyError) {
        Log.e(logTag, "Error " + error)
        Common.handleApiError(error, null, null, requestBody, "")
        error.cause
    }
}
