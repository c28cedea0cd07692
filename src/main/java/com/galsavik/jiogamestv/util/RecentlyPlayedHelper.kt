/*
 * Reports a finished game session to a remote endpoint. saveRecentlyPlayed marks the game as
 * played in the local database, then posts a JSON body with the game id and its open and close
 * times. On success the id is stored in preferences. On failure Common.handleApiError receives a
 * RecentlyPlayedResultHandler, which on true calls saveRecentlyPlayed again, so a retry repeats
 * the database update and sends a new close time. RecentlyPlayedRequest supplies the JSON body and
 * decodes the reply as UTF-8.
 */
package com.galsavik.jiogamestv.util

import android.content.Context
import android.util.Log
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import database2.MainFragmentDBSource
import org.json.JSONException
import org.json.JSONObject

object RecentlyPlayedHelper {
    private val TAG = RecentlyPlayedHelper::class.java.simpleName

    @JvmStatic
    fun saveRecentlyPlayed(i: Int, context: Context?, mainFragmentDBSource: MainFragmentDBSource) {
        val myPref = MyPreferenceManager.getInstance(context)
        var str = "https://gameservice.example/account/update_last_played/"
        val oldGame = myPref.getInt("recently_played_game")
        // The local update runs before the request and is kept whatever the network outcome.
        mainFragmentDBSource.updateRecentlyPlayedGame(true, i, System.currentTimeMillis())

        // The query string follows the trailing slash of the base path, with the store name
        // inserted as returned.
        str += "?make=stb&model=" + Common.getStoreName(context) + "&store_id=15"

        val `object` = JSONObject()
        try {

            // The id is sent as a string, so 42 becomes "42"; the open time is read from the
            // "gameStartTime" preference and the close time is now.
            `object`.put("game_id", i.toString() + "")
            `object`.put("game_open_time", myPref.getLong("gameStartTime"))
            `object`.put("game_close_time", System.currentTimeMillis())

            `object`.put("ty", "15")



            Log.d("url ", str)
            // The serialized body is kept so the error path can hand the same payload to
            // handleApiError.
            val data = `object`.toString()
            val requestParams = RecentlyPlayedRequest(str, data,
                    Response.Listener<String> {
                        onRecentlyPlayedResponse(myPref, i, it)
                    },
                    Response.ErrorListener {
                        onRecentlyPlayedError(context, data, i, mainFragmentDBSource, it)
                    }
            )
            ApplicationController.getInstance().addToRequestQueueWithTag(
                requestParams,
                "Recent_Played"
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }


    }

    private fun onRecentlyPlayedResponse(
        myPref: MyPreferenceManager,
        i: Int,
        string: String?
    ) {
        Log.d(TAG, "RequestRecentlyPlayed response: $string")
        // The preference changes only after a successful response.
        myPref.putInt("recently_played_game", i)
    }

    private fun onRecentlyPlayedError(
        context: Context?,
        data: String,
        i: Int,
        mainFragmentDBSource: MainFragmentDBSource,
        error: VolleyError
    ) {
        Log.d(TAG, "Error$error")
        val resultHandler: ResultCallback<Boolean> =
            RecentlyPlayedResultHandler(i, context, mainFragmentDBSource)
        Common.handleApiError(error, context, resultHandler, data, "lp")
        error.cause
    }

    // Sends the update again when the error handling reports true.
    class RecentlyPlayedResultHandler(
        private val gameId: Int,
        private val context: Context?,
        private val mainFragmentDBSource: MainFragmentDBSource
    ) : ResultCallback<Boolean> {
        override fun onResult(aBoolean: Boolean): Boolean {
            // Returns true in both cases; only a true argument starts a new save.
            if (aBoolean) saveRecentlyPlayed(gameId, context, mainFragmentDBSource)
            return true
        }


    }

    /**
     * Method 1 is Volley's POST.
     */
    class RecentlyPlayedRequest(
        url: String,
        private val body: String,
        listener: Response.Listener<String>?,
        errorListener: Response.ErrorListener?
    ) : StringRequest(1 /* POST */, url, listener, errorListener) {

        /**
         * The reply is decoded as UTF-8 whatever charset its headers name, and cache headers are
         * taken from the response.
         */
        override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
            Log.d(
                RecentlyPlayedHelper.getTag(),
                "parseNetworkResponse response<String>: " + String(response.data, Charsets.UTF_8)
            )
            return Response.success(
                String(response.data, Charsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }

        /**
         * Sends the prepared JSON string as the request body.
         */
        override fun getBody(): ByteArray = body.toByteArray(Charsets.UTF_8)

        override fun getBodyContentType(): String = "application/json; charset=utf-8"
    }


    /**
     * Exposes TAG so the nested request class can log under it.
     */
    fun getTag(): String = TAG
}
