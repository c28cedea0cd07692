/*
 * Runs a game search against a remote API and reports the outcome through a SearchResultListener2.
 * fetchSearchData tells the listener the request was accepted, builds the query URL and queues a
 * tagged GET request on the application-wide Volley queue. Whichever Volley callback fires calls
 * onReject on the listener before handling the outcome. A successful body is parsed with Gson and
 * its results go to onResults2, while an error goes to the shared API error handling and, for a
 * 400 reply, is checked for a "Not valid data" reason.
 */
package com.galsavik.jiogamestv.search

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.search.SearchResponse
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ResultCallback
import org.json.JSONException
import org.json.JSONObject
import toast.ToastUtils
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale

class SearchRepository2(private val gamesHomeRepository: SearchManager) {

    private val logTag = "Search"

    private fun handleSearchResponse(
        url: String, handler: SearchResultListener2, jsonObject: JSONObject,
    ) {
        Log.d(logTag, ("fetchSearchData: response ") + url)
        // onReject runs before parsing, so the listener hears it even when parsing then fails.
        handler.onReject()
        try {
            val gameSearchResult =
                Gson().fromJson(jsonObject.toString(), SearchResponse::class.java)

            // A null response or null results list reaches onResults2 as null; otherwise the list
            // is copied into a new ArrayList. A parse failure is only logged, so no results call
            // is made.
            handler.onResults2(gameSearchResult?.results?.let { ArrayList(it) })
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(
                logTag, "Exception: GameSearchResult JSON Parsing Failed"
            )
        }
    }

    private fun handleSearchError(
        handler: SearchResultListener2, activity: Context, error: VolleyError
    ) {
        Log.e(logTag, ("fetchSearchData: ") + error.message)
        handler.onReject()
        val networkResponse = error.networkResponse
        Common.handleApiError(
            error, activity, NoOpResultCallback(),
            "GET", "gs"
        )
        if (networkResponse != null && networkResponse.data != null) {
            // Only status 400 with a body is inspected further; other statuses with a body get no
            // action beyond handleApiError.
            when (networkResponse.statusCode) {
                400 -> {
                    val string = String(networkResponse.data, Charsets.UTF_8)
                    try {
                        val jsonObject = JSONObject(string)
                        if (jsonObject.has("reason")) {
                            // The reason is compared case-insensitively; a match shows a toast and
                            // then ends the search through onSearchComplete.
                            if (jsonObject.getString("reason").equals("Not valid data", true)
                            ) ToastUtils.show(activity, "No results found")
                                .also { handler.onSearchComplete() }
                            else if (error.cause != null) Common.handleNetworkError(
                                error, activity
                            )
                        } else if (error.cause != null) {
                            Common.handleNetworkError(error, activity)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (error.cause != null) {
            Common.handleNetworkError(error, activity)
        }
    }

    fun fetchSearchData(
        query: String, searchType: String, handler: SearchResultListener2, activity: Context
    ) {
        handler.onAccept()
        val storeName = Common.getStoreName(ApplicationController.appContext)
        // The query is lowercased with the device locale and then form-encoded, so "Car Race"
        // becomes car+race in the URL.
        val url =
            "https://games.example/api/v1/games/gameMaster/?make=stb&model=" + storeName + "&search=" + URLEncoder.encode(
                query.lowercase(Locale.getDefault()), "UTF-8"
            ) + "&store_id=15"

        Log.d(logTag, ("fetchSearchData: search ") + url)
        val responseListener = Response.Listener<JSONObject> { jsonObject ->
            handleSearchResponse(url, handler, jsonObject)
        }

        val errorListener = Response.ErrorListener { error ->
            handleSearchError(handler, activity, error)
        }

        val searchRequest = SearchRequest(url, responseListener, errorListener)

        val mSearchRequestQueue = ApplicationController.instance
        mSearchRequestQueue.addToRequestQueueWithTag(searchRequest, "jio_game_search_req")
    }

    /**
     * Passed to handleApiError as a callback whose onResult returns its argument, because
     * processResult always yields null: onResult(false) returns false.
     */
    class NoOpResultCallback : ResultCallback<Boolean> {
        fun processResult(result: Boolean): Boolean? {
            return null
        }

        override fun onResult(result: Boolean): Boolean {
            // Passes the result through unchanged.
            return processResult(result) ?: result
        }
    }

    class SearchRequest(
        url: String,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) : JsonObjectRequest(
        Request.Method.GET, url, null, listener, errorListener
    ) {
        /**
         * Replaces the request headers with a single sf header.
         */
        override fun getHeaders(): Map<String, String> {
            val map: MutableMap<String, String> = HashMap()
            map["sf"] = "15"
            return map
        }
    }
}
