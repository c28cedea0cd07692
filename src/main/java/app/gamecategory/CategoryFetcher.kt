/*
 * Requests the category list over HTTP with Volley, parses the JSON body with Gson and hands the
 * categories that have more than three games to a CategoryListener. fetchCategories builds a GET
 * StringRequest and queues it on the application-wide queue. The success listener filters and
 * reports the list. The error listener passes the failure to the shared error helpers. Every
 * failing branch ends with onLoadStarted, so the listener can stop waiting. BooleanResultCallback
 * keeps the same type, listener and context, so a retry replays the call unchanged.
 */
package app.gamecategory

import android.content.Context
import android.util.Log

import androidx.compose.runtime.internal.StabilityInferred

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyLog
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.galsavik.jiogamestv.CategoryListener
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.gamecategory.CategoriesItem
import com.galsavik.jiogamestv.models.gamecategory.GameDetailsResponse
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ResultCallback

@StabilityInferred(parameters = 0)
class CategoryFetcher {
    private val TAG: String = "Gamelibrary"

    // Repeats the category request when called with true
    class BooleanResultCallback(
        private val fetcher: CategoryFetcher,
        private val type: Int,
        private val handler: CategoryListener,
        private val context: Context
    ) : ResultCallback<Boolean> {
        /**
         * Always returns false. The retry uses the original type, handler and context.
         */
        override fun onResult(result: Boolean): Boolean {
            if (result) {
                // Builds and queues a new request rather than reusing the failed one; if the retry
                // fails too, its error listener hands a new callback to handleApiError.
                fetcher.fetchCategories(type, handler, context)
            }
            return false
        }
    }

    fun fetchCategories(type: Int, handler: CategoryListener, activity: Context) {
        try {
            val providerUrl =
                "https://games-api.example/api/v1/category/categoryList/?store_id=15&ordering=name"
            val stringRequest = StringRequest(Request.Method.GET,
                providerUrl,
                Response.Listener { response ->
                    try {
                        Log.d(TAG, "fetchCategories: $response")
                        if (response != null) {
                            val responseObject =
                                Gson().fromJson(response, GameDetailsResponse::class.java)
                            val filteredCategoriesList: MutableList<CategoriesItem> = mutableListOf()

                            // Keeps categories whose game count is strictly above three, in server
                            // order; for counts 2, 4 and 10 the last two stay, and a count of
                            // exactly 3 is dropped.
                            for (categoriesItem in responseObject.categories.indices) {
                                val item = responseObject.categories[categoriesItem]
                                if (responseObject.categories[categoriesItem].getGame_count() > 3) {
                                    filteredCategoriesList.add(item)
                                }
                            }
                            // The code passed on is always 3, whatever type was requested; an
                            // empty filtered list is still delivered, and the grid turns it into
                            // an internal-error message.
                            handler.onCategoriesLoaded(3, filteredCategoriesList)
                        } else {
                            handler.onLoadStarted()
                        }
                    } catch (e: java.lang.Exception) {
                        // A parse failure is logged and reported like an error, so the caller can end its loading state.
                        Log.e(TAG, "fetchCategories: " + e.message)
                        handler.onLoadStarted()
                    }
                },
                Response.ErrorListener { error ->
                    VolleyLog.e("MainFragment", "Error: " + error.message)
                    // The retry callback goes to the shared API handler first; the network-error
                    // handler runs only when Volley attached an underlying cause.
                    Common.handleApiError(error, activity, BooleanResultCallback(
                        this@CategoryFetcher, type, handler, activity
                    ), "GET", "cata")
                    if (error.cause != null) {
                        Common.handleNetworkError(error, activity)
                    }
                    handler.onLoadStarted()
                })
            // With no ApplicationController instance the request is never queued and neither
            // listener runs; the tag names this request within the queue.
            ApplicationController.instance?.addToRequestQueueWithTag(
                stringRequest,
                "jio_game_category_req"
            )
        } catch (_: Exception) {
        }
    }
}
