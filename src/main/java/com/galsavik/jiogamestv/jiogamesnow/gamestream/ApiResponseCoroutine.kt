/*
 * Routes a Retrofit response to the activity: a success passes the body on, while an error is
 * first recorded with the session API and then its error JSON selects either the game-stream error
 * handler or a generic retry message.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Response

/**
 * Handles the game-stream API response: passes a successful body to the activity,
 * otherwise reports the error and shows the matching status.
 */
internal fun apiResponse(activity: GameStreamActivity, response: Response<JsonObject>, requestBody: JsonObject) {
    activity.logFromInner("api response=" + response.toString())
    if (response.isSuccessful()) {
        activity.logFromInner("api response body=" + response.body().toString())
        activity.onGameStreamSuccess(response.body())
    } else {
        try {
            // Recorded before the error body is read, so the error is logged even when parsing
            // below fails.
            activity.getSessionApi()?.setApiError("gsss", response.code(), requestBody.toString())
            val errorResponseBody = response.errorBody()!!.string()
            Log.d("errorResponseBody", "errorResponseBody: $errorResponseBody")
            // Malformed or empty error text makes this line or the has check throw, which lands in
            // the catch and shows the generic message.
            val errorJsonObject = Gson().fromJson(errorResponseBody, JsonObject::class.java)

            if (errorJsonObject.has("gsStatusCode")) {
                activity.invokeHandleGsError(errorJsonObject, activity)
            } else {
                activity.onStatusChanged("Something went wrong. Please try again")
            }
        } catch (e: Exception) {
            activity.onStatusChanged("Something went wrong. Please try again")
        }
    }

}
