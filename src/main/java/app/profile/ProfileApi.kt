/*
 * Sends two profile requests through the application's Volley queue: a GET that checks a gamer
 * name, and a JSON POST that uploads one profile field. Each call first tells the callback
 * onAccept, and each response or error listener starts with onReject, before the JSON "status"
 * field decides which result callback runs. On a Volley error, Common.handleApiError gets a
 * ResultCallback, and if that callback's result is true the same method runs again with the same
 * arguments. Both requests decode their replies as UTF-8 and are queued under the tag
 * "Profile_Details".
 */
package app.profile

import android.content.Context
import android.util.Log
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.profile.ProfileModel
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ResultCallback
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ProfileApi {

    private val tag = "Keyboard"

    /** ================= GAMER NAME CHECK ================= */
    fun checkGamerName(
        gamerName: String?,
        profileModel: ProfileModel,
        context: Context,
        handler: ProfileUpdateCallback
    ) {
        // This pairs with the onReject call at the top of both listeners below.
        handler.onAccept()

        // The name becomes a single path segment, so reserved characters are escaped: "a b/c"
        // becomes "a%20b%2Fc".
        val encodeName = try {
            // URLEncoder uses form encoding, which writes a space as "+". The replace turns it
            // into "%20", the form a URL path expects.
            URLEncoder.encode(gamerName, "UTF-8").replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }

        val url = Common.appendStoreParams(
            "https://gamesapi.example/api/v1/gamer/name/$encodeName",
            context
        )

        val stringRequest = object : StringRequest(
            Request.Method.GET,
            url,
            Response.Listener { response ->
                handler.onReject()
                // When the response is null, onReject is the only callback that runs.
                if (response != null) {
                    try {
                        val resObj = JSONObject(response)
                        // getString throws when a key is missing. A reply without "message"
                        // therefore lands in the catch and is only logged, even when its status is
                        // Success.
                        val status = resObj.getString("status")
                        val message = resObj.getString("message")

                        // The comparisons ignore case, so "SUCCESS" matches. Any status other than
                        // success or failure gets no callback beyond onReject.
                        when {
                            status.equals("Success", true) ->
                                handler.onProfileLoaded(gamerName, profileModel)

                            status.equals("failure", true) ->
                                handler.onError(message)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(
                            tag,
                            "gamerNameExists: ${e.message}"
                        )
                    }
                }
            },
            Response.ErrorListener { error ->
                handler.onReject()
                Log.e(tag, "gamerNameExists: ${error.message}")

                // A true result calls checkGamerName again with the same arguments. That call
                // fires onAccept again and queues a new request. The result is returned unchanged.
                val retryCallback = object : ResultCallback<Boolean> {
                    override fun onResult(result: Boolean): Boolean {
                        if (result) {
                            // Retry the function
                            checkGamerName(gamerName, profileModel, context, handler)
                        }
                        return result
                    }
                }
                Common.handleApiError(error, context, retryCallback, "GET", "gn")
                // handleNetworkError runs in addition to handleApiError, and only when the
                // VolleyError carries an underlying cause.
                if (error.cause != null) {
                    Common.handleNetworkError(error,context)
                }
            }
        ) {
            // The body is decoded as UTF-8 whatever charset the response headers declare, instead
            // of StringRequest's header-based decoding. Cache headers are still parsed from the
            // response.
            override fun parseNetworkResponse(response: NetworkResponse): Response<String> =
                Response.success(
                    String(response.data, Charsets.UTF_8),
                    HttpHeaderParser.parseCacheHeaders(response)
                )
        }

        // Both methods in this class queue their requests under this same tag string.
        ApplicationController.getInstance()
            .addToRequestQueueWithTag(stringRequest, "Profile_Details")
    }

    /** ================= PROFILE DETAILS UPLOAD ================= */
    fun uploadProfileDetails(
        key: String,
        value: String?,
        profileModel: ProfileModel,
        context: Context,
        handler: ProfileUpdateCallback
    ) {
        handler.onAccept()

        // The model parameter comes from Common.getStoreName. store_id 15 matches the "sf" header
        // value set in getHeaders.
        val url =
            "https://gamesapi.example/user_profile/?en=1&make=stb&model=" +
                Common.getStoreName(context) + "&store_id=15"
        val jsonObject = JSONObject()
        Log.d(tag, "uploadProfileDetails: ")

        try {
            // The body holds exactly one field. For example, key "bio" with value "hi" gives
            // {"bio":"hi"}. With a null value, org.json's put removes the key, so the body becomes
            // "{}".
            jsonObject.put(key, value)
            // This string is built once. getBody reuses it, and it is also handed to
            // handleApiError.
            val reqBody = jsonObject.toString()

            val stringReq = object : StringRequest(
                Request.Method.POST,
                url,
                Response.Listener { response ->
                    handler.onReject()
                    if (response != null) {
                        try {
                            val resObj = JSONObject(response)
                            val status = resObj.getString("status")

                            // Only a success status reports the update. Any other status, or a
                            // reply without "status", shows a toast.
                            if (status.equals("Success", true)) {
                                handler.onUpdateSuccess(key, value, profileModel)
                            } else {
                                handler.showToast("Someting went wrong!")
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e(
                                tag,
                                "uploadProfileDetails: ${e.message}"
                            )
                            handler.showToast("Someting went wrong!")
                        }
                    }
                },
                Response.ErrorListener { error ->
                    handler.onReject()
                    Log.e(
                        tag,
                        "uploadProfileDetails: ${error.message}"
                        )
                    Log.e(
                        tag,
                        "uploadProfileDetails: ${error.networkResponse?.statusCode}"
                        )

                    // A true result rebuilds the JSON body and the request from the same key and
                    // value, and fires onAccept again.
                    val retryCallback = object : ResultCallback<Boolean> {
                        override fun onResult(result: Boolean): Boolean {
                            if (result) {
                                // Retry the function
                                uploadProfileDetails(key, value, profileModel, context, handler)
                            }
                            return result
                        }
                    }
                    // Here the JSON body takes the argument position that checkGamerName fills
                    // with "GET".
                    Common.handleApiError(
                        error,
                        context,
                        retryCallback, reqBody, "ppd")
                    if (error.cause != null) {
                        Common.handleNetworkError(
                            error,
                            context
                        )
                    }
                    error.networkResponse?.statusCode.toString()
                    try {
                        error.networkResponse?.data?.let {
                            String(
                                it,
                                charset("UTF-8")
                            )
                        }
                    } catch (e: UnsupportedEncodingException) {
                        /* ignore */
                    }
                }
            ) {

                // The request sends the JSON string built above as UTF-8 bytes.
                override fun getBody(): ByteArray? =
                    try {
                        reqBody?.toByteArray(charset("utf-8"))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        null
                    }

                // This declares the body as JSON instead of Volley's default form-encoded content
                // type.
                override fun getBodyContentType(): String = "application/json"

                // The request's headers are replaced with a map holding only the "sf" entry.
                override fun getHeaders(): MutableMap<String, String> =
                    HashMap<String, String>().apply {
                        put("sf", "15")
                    }

                // Same UTF-8 decoding as in checkGamerName, regardless of the response's declared
                // charset.
                override fun parseNetworkResponse(response: NetworkResponse): Response<String> =
                    Response.success(
                        String(response.data, Charsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response))
            }

            ApplicationController.getInstance()
                .addToRequestQueueWithTag(stringReq, "Profile_Details")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
