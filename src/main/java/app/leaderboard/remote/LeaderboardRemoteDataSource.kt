/*
 * Fetches leaderboard and user-profile JSON with Volley and passes the parsed models to a
 * LeaderBoardHandler. Each fetch builds a GET URL that includes the store name from
 * Common.getStoreName. It parses the body with Gson and queues the request under a tag on the
 * shared ApplicationController queue. On failure, Common.handleApiError receives a callback that
 * reissues the same fetch when it reports an auth error. Then the handler's onError runs, and
 * Common.handleNetworkError is also called if the error has a cause. fetchProfile posts both
 * handler calls to the main dispatcher, while fetchLeaderBoard calls the handler directly from the
 * Volley listener.
 */
package app.leaderboard.remote

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyLog
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.galsavik.jiogamestv.activity.LeaderBoardActivity
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.leaderboards.LeaderBoardResponse
import com.galsavik.jiogamestv.models.profile.ProfileModel
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LeaderboardRemoteDataSource {

    private val tag = "Search"

    fun fetchLeaderBoard(
        gameId: Int,
        context: Context,
        handler: LeaderBoardHandler,
    ) {
        val url = "https://games-api.example/leaderboard/?game_id=" +
            gameId +
            "&make=stb&model=" +
            Common.getStoreName(ApplicationController.instance.applicationContext) +
            "&store_id=15"

        Log.e(LeaderBoardActivity.TAG, "fetchLeaderBoard: url $url")
        val request = object : StringRequest(
            Request.Method.GET,
            url,
            { response ->
                Log.e(LeaderBoardActivity.TAG, "fetchLeaderBoard: response $response")
                // A null body produces no handler call at all, so the caller gets neither
                // onSuccess nor onError.
                if (response != null) {
                    // Malformed JSON makes Gson throw here, inside the success listener, so it
                    // never reaches the error branch or onError.
                    val leaderBoardResponse = Gson().fromJson(response, LeaderBoardResponse::class.java)
                    Log.e(
                        LeaderBoardActivity.TAG,
                        "fetchLeaderBoard:currentUserGameplay response ${leaderBoardResponse.currentUserGameplay}"
                    )
                    handler.onSuccess(leaderBoardResponse)
                }
            },
            Response.ErrorListener { error ->
                Log.e(LeaderBoardActivity.TAG, "fetchLeaderBoard: " + error.message)
                VolleyLog.e(LeaderBoardActivity.TAG, "Error: " + error.message)
                Common.handleApiError(
                    error,
                    context,
                    ResultCallback { isAuthError ->
                        if (isAuthError) {
                            // The retry re-enters this method with the same arguments and queues a
                            // fresh request.
                            fetchLeaderBoard(gameId, context, handler)
                        }
                        true
                    },
                    "GET",
                    "ld",
                )
                // This runs whether or not a retry was started, so a handler can see onError for
                // the failed attempt and later onSuccess from the retried request.
                handler.onError()
                if (error.cause != null) {
                    Common.handleNetworkError(error, context)
                }
            }
        ) {
            // The returned map holds only the sf entry, so these are the only headers this
            // override supplies.
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["sf"] = "15"
                return params
            }
        }

        // Sending is asynchronous, so this method returns before any handler call.
        ApplicationController.instance.addToRequestQueueWithTag(request, "LEADERBOARD_REQUEST")
    }

    fun fetchProfile(context: Context, handler: LeaderBoardHandler,) {
        // Unlike fetchLeaderBoard, this takes the store name from the passed context instead of
        // the application context and sets no custom headers.
        val url = "https://games-api.example/user_profile/?en=1&type=stb&stype=" + Common.getStoreName(context)
        val request = StringRequest(
            Request.Method.GET,
            url,
            { response ->
                Log.e(LeaderBoardActivity.TAG, "fetchProfile: response $response")
                if (response != null) {
                    val model = Gson().fromJson(response, ProfileModel::class.java)
                    // A new main-dispatcher scope is created per response, so the handler runs on
                    // the main thread, but the launch is not tied to any lifecycle.
                    CoroutineScope(Dispatchers.Main).launch {
                        handler.onSuccess(model)
                    }
                }
            },
            { error ->
                Log.e(LeaderBoardActivity.TAG, "fetchProfile: " + error.message)
                Common.handleApiError(
                    error,
                    context,
                    ResultCallback { isAuthError ->
                        if (isAuthError) {
                            fetchProfile(context, handler)
                        }
                        true
                    },
                    "GET",
                    "gpd",
                )
                CoroutineScope(Dispatchers.Main).launch {
                    handler.onError(  )
                }
                if (error.cause != null) {
                    Common.handleNetworkError(error, context)
                }
            }
        )

        ApplicationController.instance.addToRequestQueueWithTag(request, "MY GAME")
    }
}
