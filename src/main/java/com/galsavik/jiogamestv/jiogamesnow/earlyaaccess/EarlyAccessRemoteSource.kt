/*
 * Runs the two early-access network calls on the app's shared Volley queue and reports the results
 * to an EarlyAccessHandler. Each call shows progress, queues a request under its own tag, and
 * hides progress first on either outcome. Successes reach the handler. Failures go to the shared
 * Common error helpers together with a retry callback that repeats the same call.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.content.Context
import android.util.Log
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.profile.ProfileModel
import com.galsavik.jiogamestv.util.Common
import toast.ToastUtils
import org.json.JSONException
import org.json.JSONObject

class EarlyAccessRemoteSource(
    jioGamesNowEarlyAccessRepository: EarlyAccessRepository
) {
    private val logTag = "JioGamesNowEarlyAccessRemoteSource"

    /**
     * Only queues a GET for the profile. The result arrives later in onProfileSuccess or
     * onProfileError, so the handler's progress stays shown until then.
     */
    fun fetchProfile(context: Context, jioGamesNowEarlyAccessHandler: EarlyAccessHandler) {
        jioGamesNowEarlyAccessHandler.showProgress()
        val url =
            "https://api.service.example/user_profile/?en=1"
        val request = ProfileRequest(
            url,
            { response -> onProfileSuccess(jioGamesNowEarlyAccessHandler, response) },
            { error -> onProfileError(jioGamesNowEarlyAccessHandler, context, error) }
        )
        ApplicationController.getInstance().addToRequestQueueWithTag(request, "MY GAME");
    }

    /**
     * A null body, or a Gson result of null, hides progress and does nothing else. Gson failures
     * and exceptions thrown from onProfileLoaded are caught and logged.
     */
    private fun onProfileSuccess(handler: EarlyAccessHandler, response: String?) {
        handler.hideProgress()
        if (response != null) {
            try {
                Log.e(logTag, "getProfileDetails: $response")
                val model = Gson().fromJson(response, ProfileModel::class.java)
                if (model != null) {
                    handler.onProfileLoaded(model)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(logTag, "getProfileDetails: " + e.message)
            }
        }
    }

    /**
     * The API error helper always runs, and the network error helper also runs when the error has
     * a cause, so one failure can reach both.
     */
    private fun onProfileError(handler: EarlyAccessHandler, context: Context, error: VolleyError) {
        Log.e(logTag, "getProfileDetails: ${error.message}")
        handler.hideProgress()
        // the shared error handler runs the callback, which fetches the profile again on true
        val callback = ProfileRetryCallback(this, context, handler)
        Common.handleApiError(error, context, callback, "GET", "gpd")
        if (error.cause != null) {
            Common.handleNetworkError(error, context)
        }
    }

    /**
     * Passing the same requestBody again, as PostRetryCallback does, repeats the identical
     * submission.
     */
    fun postEarlyAccess(context: Context, requestBody: String, jioGamesNowEarlyAccessHandler: EarlyAccessHandler) {
        try {
            val url = "https://api.service.example/api/v1/earlyaccess/"
            Log.d(logTag, "url=$url")
            Log.d(logTag, "requestBody=$requestBody")
            jioGamesNowEarlyAccessHandler.showProgress()

            val request = EarlyAccessPostRequest(
                url,
                requestBody,
                { response -> onEarlyAccessSuccess(jioGamesNowEarlyAccessHandler, response) },
                { error -> onEarlyAccessError(jioGamesNowEarlyAccessHandler, context, requestBody, error) }
            )
            ApplicationController.getInstance().addToRequestQueueWithTag(request, "jio_req_early_access")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Progress is hidden before the handler sees the response, so a JSONException the handler
     * throws still leaves no spinner behind. The exception is printed and dropped.
     */
    private fun onEarlyAccessSuccess(handler: EarlyAccessHandler, response: String) {
        try {
            handler.hideProgress()
            Log.d(logTag, "Early access Response: $response")
            handler.onEarlyAccessResponse(response)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onEarlyAccessError(
        handler: EarlyAccessHandler,
        context: Context,
        requestBody: String,
        error: VolleyError
    ) {

        handler.hideProgress()
        // When the error has a response body, the checks run in the order dob, email, gender, and
        // only the first key found gets a specific toast; the whole JSON is toasted after it in
        // every case. For example, a body with both email and gender keys shows "Invalid Email "
        // and then the full JSON. A body that is not a JSON object shows no toast. No body at all
        // shows the generic retry toast.
        error.networkResponse?.data?.let { errorData ->
            try {
                val errorJson = JSONObject(String(errorData))
                when {
                    errorJson.has("dob") -> {
                        ToastUtils.showToast(context, "Invalid dob ")
                    }
                    errorJson.has("email") -> {
                        ToastUtils.showToast(context, "Invalid Email ")
                    }
                    errorJson.has("gender") -> {
                        ToastUtils.showToast(context, "Invalid gender ")
                    }
                }
                ToastUtils.showToast(context, errorJson.toString())
            } catch (e: Exception) {
            }
        } ?: run {
            ToastUtils.showToast(context, "Please Try Again")
        }
        // the shared error handler runs the callback, which posts the request again on true
        val callback = PostRetryCallback(this, context, requestBody, handler)
        Common.handleApiError(error, context, callback, requestBody, "ea")

        if (error.cause != null)
            Common.handleNetworkError(error, context)
    }
}
