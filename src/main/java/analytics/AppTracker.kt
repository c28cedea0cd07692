package analytics

import android.util.Log
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import app.analytics.session.SessionWithDetails

object AppTracker {
    private val tag = "AppTracker"
    private var apiService: ApiService? = null

    /**
     * Volley POST (method 1) with a JSON body; a null requestBody sends no body.
     */
    class PostJsonRequest(
        url: String,
        private val requestBody: String?,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) : StringRequest(
        1, url, listener, errorListener
    ) {

        /**
         * Always decodes the response as UTF-8, ignoring any charset in the Content-Type header.
         */
        protected override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
            val jsonString = String(response.data, Charsets.UTF_8)
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(
                response
            ))
        }

        override fun getBody(): ByteArray? {
            return requestBody?.toByteArray(Charsets.UTF_8)
        }

        override fun getBodyContentType(): String? {
            return "application/json; charset=utf-8"
        }
    }

    /**
     * Same as PostJsonRequest, but requestBody cannot be null, so a body is always sent.
     */
    class PlainJsonRequest(
        url: String,
        private val requestBody: String,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) : StringRequest(
        1, url, listener, errorListener
    ) {

        protected override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
            val statusCode = response.statusCode.toString()
            val jsonString = String(response.data, Charsets.UTF_8)
            return Response.success(
                jsonString, HttpHeaderParser.parseCacheHeaders(response)
            )
        }

        override fun getBody(): ByteArray {
            return requestBody.toByteArray(Charsets.UTF_8)
        }

        override fun getBodyContentType(): String? {
            return "application/json; charset=utf-8"
        }
    }

    /**
     * Does nothing when skipDelete is true or apiService is unset; the log line still runs when
     * apiService is null.
     */
    private suspend fun postSessionCoroutine(skipDelete: Boolean, list:List<SessionWithDetails>,isPostSession:Boolean) {
        if (!skipDelete) {
            apiService?.deleteSyncedData(list, isPostSession)
            Log.e(tag, "postAppSessionToServer deleteSyncedData")
        }
    }

    /**
     * Dropped silently while apiService is null.
     */
    private suspend fun updateGameScoreSession(session: GameSessionItem){
        apiService?.insertSession(session)
    }
}
