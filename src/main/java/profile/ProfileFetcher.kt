/*
 * Fetches the user profile over HTTP with Volley and reports progress and the parsed result to a
 * ProfileSaveCallback. fetchProfile shows progress and queues a GET request carrying an extra
 * header, and both the success and error handlers hide progress again. A successful body is parsed
 * with Gson into a ProfileModel and saved; on error, the shared API error handler may trigger a
 * fresh fetchProfile through ProfileRefreshCallback.
 */
package profile

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.profile.ProfileModel
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ResultCallback

class ProfileFetcher {
    private val tag = "Profile"

    fun fetchProfile(context: Context, profileHandler: ProfileSaveCallback) {
        profileHandler.showProgress()
        val url = "https://profile-api.example/user_profile/?en=1"

        fun onProfileResponse(response: String?) {
            profileHandler.hideProgress()
            try {
                // A null body is skipped, and a body that fails to parse is caught and logged, so
                // saveProfile is not called in either case.
                response?.let { res ->
                    Log.e(tag, "getProfileDetails: $res")
                    Gson().fromJson(res, ProfileModel::class.java)?.let { profileModel ->
                        profileHandler.saveProfile(profileModel)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(tag, "getProfileDetails: ${e.message}")
            }
        }

        fun onProfileError(error: VolleyError) {
            Log.e(tag, "getProfileDetails: ${error.message}")
            profileHandler.hideProgress()
            val callback = ProfileRefreshCallback(this, context, profileHandler)
            Common.handleApiError(error, context, callback, "GET", "gpd")
            // The network error handler runs only when the error carries a cause, after the API
            // error handler.
            error.cause?.let { Common.handleNetworkError(error, context) }
        }

        val request: StringRequest = ProfileRequest(url, ::onProfileResponse, ::onProfileError)
        ApplicationController.getInstance().addToRequestQueueWithTag(request, "MY GAME")
    }

    private class ProfileRequest(
        url: String,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) : StringRequest(Request.Method.GET, url, listener, errorListener) {
        override fun getHeaders(): Map<String, String> {
            return HashMap<String, String>().apply {
                put("sf", "15")
            }
        }
    }

    private class ProfileRefreshCallback(
        private val fetcher: ProfileFetcher,
        private val context: Context,
        private val profileHandler: ProfileSaveCallback
    ) : ResultCallback<Boolean> {
        /**
         * Returns true whatever the result, and each true result starts a new request with the
         * same handler.
         */
        override fun onResult(result: Boolean): Boolean {
            // The fetch starts again only for true.
            if (result) {
                fetcher.fetchProfile(context, profileHandler)
            }
            return true
        }
    }
}
