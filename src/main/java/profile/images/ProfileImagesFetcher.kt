/*
 * Loads the avatar image list with a Volley GET and uploads a chosen avatar with a Volley POST.
 * Responses arrive later through Volley listeners. Each avatar's available_images object is
 * flattened into one ProfileImagesModel per dimension key, and the whole list is handed to
 * ProfileImagesListener.onProfilesLoaded. A successful upload calls onSuccess. Failures go to
 * Common.handleApiError with a callback: the upload gets one that sends the same request again
 * when given true, while the list fetch gets one that always returns false.
 */
package profile.images

import toast.ToastUtils
import android.content.Context
import android.util.Log
import app.profile.GenderSelectFragment
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.StringRequest
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ResultCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class ProfileImagesFetcher {

    /**
     * Builds one model for each avatar and dimension pair. For example, an avatar with id 3 and
     * available_images {"small": u1, "large": u2} yields two entries that share id 3 and its name.
     * A missing key or a non-object element throws; the exception is only logged and the listener
     * is not called.
     */
    private fun parseProfileImages(handler: ProfileImagesListener, response: JSONArray) {
        Log.d(ProfileImagesFetcher::class.simpleName, "Response $response")

        try {
            val list = ArrayList<ProfileImagesModel>()

            // For an empty array this range is empty, so the listener receives an empty list.
            for (i in 0..(response.length() - 1)) {

                val avatarId = (response[i] as JSONObject).getInt("id")
                val name = (response[i] as JSONObject).getString("name")

                val available_images: MutableMap<String, String> = HashMap()

                (response[i] as JSONObject).getJSONObject("available_images").let { value ->

                    value.keys().forEach {

                        // The fourth argument reads the same available_images object again, so it
                        // equals value.getString(it).
                        val model = ProfileImagesModel(
                            avatarId,
                            name,
                            it.toString(),
                            (response[i] as JSONObject).getJSONObject("available_images").getString(it)
                        )

                        list.add(model)
                    }

                }

                Log.d("TAG", "fetchProfileImagesData: $available_images")

            }

            // Reached only after every element has parsed, so a partial list is never delivered.
            handler.onProfilesLoaded(list)

        } catch (exception: Exception) {
            Log.d(ProfileImagesFetcher::class.simpleName, "Exception: GameSearchResult JSON Parsing Failed" + exception.localizedMessage)
        }
    }

    fun fetchProfileImages(handler: ProfileImagesListener, activity: Context) {

        val url = "https://api.example/account/get_avatar/?avatar"

        Log.d(ProfileImagesFetcher::class.simpleName, "fetchProfileImagesData: URL : $url")

        val jsonObjectRequest = JsonArrayRequest(
            Request.Method.GET,
            url,
            null,
            Response.Listener { response: JSONArray ->

                parseProfileImages(handler, response)

            }, Response.ErrorListener { error: VolleyError ->
                Log.e("Error", "Error: ${error.message}") // Log the error message

                handleFetchError(activity, error)
            })

        // The request is queued under a tag on the shared application queue. The method returns at
        // once, and results come back through the two listeners above.
        ApplicationController.getInstance()
            .addToRequestQueueWithTag(jsonObjectRequest, "jio_game_search_req")

    }

    /**
     * Common.handleApiError always runs first. After that, only a 400 response with a body is
     * checked for a JSON "reason". A reason of "Not valid data", in any case, shows a toast. Any
     * other reason, no reason, or no response at all reaches handleNetworkError, but only when the
     * error has a cause. Other status codes that carry a body get nothing beyond handleApiError.
     */
    private fun handleFetchError(activity: Context, error: VolleyError) {

        val networkResponse = error.networkResponse

        // NoOpCallback returns false for any input, so handleApiError is given no way to repeat
        // the list fetch.
        val callback = NoOpCallback()

        Common.handleApiError(error, activity, callback, "GET", "gs")

        if (networkResponse != null && networkResponse.data != null) {

            val statusCode = networkResponse.statusCode

            if (statusCode == 400) {

                // Kotlin's String(ByteArray) decodes as UTF-8.
                val errorMessage = String(networkResponse.data)

                Log.d(ProfileImagesFetcher::class.simpleName, "Error response$errorMessage")

                try {
                    val jsonObject = JSONObject(errorMessage)

                    if (jsonObject.has("reason")) {

                        val reason = jsonObject.getString("reason")
                        if (reason.equals("Not valid data", ignoreCase = true)) {
                            ToastUtils.showToast(activity, "No results found")
                        } else {
                            if (error.cause != null) {
                                Common.handleNetworkError(error, activity)
                            }
                        }

                    } else {

                        if (error.cause != null) {
                            Common.handleNetworkError(error, activity)
                        }
                    }

                } catch (e: JSONException) {
                    // A body that is not JSON is only printed, and no toast or network handling
                    // follows.
                    e.printStackTrace()
                }

            }
        } else {

            if (error.cause != null) {
                Common.handleNetworkError(error, activity)
            }
        }

    }

    /**
     * Sends a body such as {"avatar_id":7,"image_dimension":"large"}. On failure the same
     * arguments go into a RetryUploadCallback, so an identical upload can be sent again.
     */
    fun uploadProfileImage(imageDimension: String, avatarId: Int, handler: ProfileImagesListener, activity: Context) {

        val url = "https://api.example/profile_image_upload/?store_id=15"

        val jsonBody = JSONObject()

        try {

            jsonBody.put("avatar_id", avatarId)

            jsonBody.put("image_dimension", imageDimension)

            Log.d(GenderSelectFragment.getLogTag(), " jsonBOdy: $jsonBody")

            // The body string is built once and shared by the request and the error handler.
            val requestBody = jsonBody.toString()

            val responseListener = Response.Listener<String> { response: String ->

                handleUploadResponse(handler, response)

            }

            // Captured so the retry callback can call uploadProfileImage on this same fetcher.
            val contextListener = this

            val errorListener =
                Response.ErrorListener { error: VolleyError ->

                    handleUploadError(activity, requestBody, contextListener, imageDimension, avatarId, handler, error)
                }

            val request = ProfileImageUploadRequest(url, requestBody, responseListener, errorListener)

            ApplicationController.getInstance().addToRequestQueueWithTag(request, "Profile_Image")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends the given string as a UTF-8 JSON POST with one fixed header. Its result is the raw
     * response text.
     */
    class ProfileImageUploadRequest(
        url: String,
        private val body: String,
            listener: Response.Listener<String>,
            errorListener: Response.ErrorListener
    ) : StringRequest(Request.Method.POST, url, listener, errorListener) {

        override fun getBody(): ByteArray? {
            return try {
                // Encoded as UTF-8 to match the charset declared in getBodyContentType.
                body.toByteArray(Charset.forName("utf-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Returns a new map holding only this header, so this request adds no other headers.
         */
        override fun getHeaders(): Map<String, String> {
            val headers: MutableMap<String, String> = HashMap()
            headers["sf"] = "15"
            return headers
        }

        override fun getBodyContentType(): String {
            return "application/json; charset=utf-8"
        }

        /**
         * Decodes the body as UTF-8 whatever charset the response declares. Cache metadata comes
         * from HttpHeaderParser.
         */
        override fun parseNetworkResponse(response: NetworkResponse): Response<String> {

            return Response.success(
                String(response.data, Charsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response))
        }
    }

    /**
     * The response text is only logged and never inspected. Any response Volley delivers as
     * success leads to onSuccess.
     */
    private fun handleUploadResponse(handler: ProfileImagesListener, response: String) {

        Log.d(GenderSelectFragment.getLogTag(), "Profile Response: $response")

        handler.onSuccess()
    }

    private fun handleUploadError(
        activity: Context,
        requestBody: String,
        fetcher: ProfileImagesFetcher,
        imageDimension: String,
        avatarId: Int,
        handler: ProfileImagesListener,
        error: VolleyError
    ) {

        val retryCallback = RetryUploadCallback(fetcher, imageDimension, avatarId, handler, activity)

        // The request body and a retry callback are passed on; handleNetworkError runs as well
        // only when the error has a cause.
        Common.handleApiError(error, activity, retryCallback, requestBody, "ppd")

        if (error.cause != null) {
            Common.handleNetworkError(error, activity)
        }
    }

    /**
     * Keeps the upload arguments. onResult(true) calls uploadProfileImage again, which builds a
     * new request with its own retry callback, so each new failure can offer another retry.
     * Returns its input unchanged.
     */
    class RetryUploadCallback(
        private val fetcher: ProfileImagesFetcher,
        private val imageDimension: String,
        private val avatarId: Int,
        private val handler: ProfileImagesListener,
        private val activity: Context
    ) : ResultCallback<Boolean> {

        override fun onResult(result: Boolean): Boolean {

            if (result) {
                fetcher.uploadProfileImage(imageDimension, avatarId, handler, activity)
            }
            return result
        }
    }

    /**
     * Ignores its input and always returns false.
     */
    class NoOpCallback : ResultCallback<Boolean> {
        override fun onResult(result: Boolean): Boolean {
            return false
        }
    }


}
