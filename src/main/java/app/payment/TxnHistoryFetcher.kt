/*
 * Posts a JSON request for the transaction history through the app-wide Volley queue and hands the
 * parsed list to a HistoryCallback. fetchHistory builds the body and a TxnHistoryRequest, whose
 * listeners route to handleResponse or handleError. handleResponse maps each JSON array element to
 * a TxnReport with Gson. handleError reports loading and passes the error to Common with a
 * LoginRetryCallback, which calls fetchHistory again when the login result is true.
 */
package app.payment

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.payment.TxnReport
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ResultCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TxnHistoryFetcher() {
    private val tag = TxnHistoryFetcher::class.java.simpleName

    /**
     * getBody and getBodyContentType are overridden so the POST sends the given string as UTF-8
     * JSON; a null body yields no body bytes.
     */
    class TxnHistoryRequest(
            url : String,
            private val body: String?,
            listener: Response.Listener<String?>?, errorListener: Response.ErrorListener?) : StringRequest(Request.Method.POST, url, listener, errorListener) {

        override fun getBody(): ByteArray? {
            return body?.toByteArray(Charsets.UTF_8)
        }

        override fun getBodyContentType(): String {
            return "application/json; charset=utf-8"
        }
    }

    /**
     * Fetches again only when the login result is true.
     */
    class LoginRetryCallback(private val fetcher: TxnHistoryFetcher, private val handle: HistoryCallback,
                             private val activity: Context) : ResultCallback<Boolean> {
        override fun onResult(result: Boolean): Boolean {
            val isLoginSuccess = result
            if (isLoginSuccess) {
                // A successful login starts a whole new fetch with the same callback and context,
                // so a repeated failure passes through handleError again.
                fetcher.fetchHistory(handle, activity)
            }
            return true
        }
    }
    private fun handleResponse(handle: HistoryCallback, response: String?){
        try {
            // The same list goes to onHistoryLoaded whether it is empty or filled. On any parse
            // failure a fresh empty list is sent instead, so the callback never gets a partial
            // result. An exception thrown inside onHistoryLoaded is caught too, which leads to a
            // second call with an empty list. A null response parses nothing and calls no
            // callback.
            val data = ArrayList<Any>()
            Log.d(tag, "Response $response")
            response?.let {
                val list = JSONArray(response)
                if (list.length() > 0) {
                    for (i in 0 until list.length()) {
                        // Each element is turned back into JSON text and mapped onto TxnReport by
                        // a new Gson instance.
                        val gainReport = Gson().fromJson(list[i].toString(), TxnReport::class.java)
                        data.add(gainReport)
                    }
                    handle.onHistoryLoaded(data)
                } else {
                    handle.onHistoryLoaded(data)
                }
            }
        }
        catch(ex: Exception){
            Log.e(tag, "Exception: $ex")
            handle.onHistoryLoaded(ArrayList<Any>())
        }
    }
    private fun handleError(handle: HistoryCallback, activity: Context, error: VolleyError?){
        Log.d(tag, "error: $error")
        val loginCb = LoginRetryCallback(this, handle, activity)
        // onLoading is reported before Common handles the error, so the caller hears of loading
        // before it is known whether a retry follows.
        handle.onLoading()
        Common.handleApiError(error!!, activity, loginCb, "GET", "gpd")
        // The network-error handler runs in addition to handleApiError, and only when the
        // VolleyError carries a cause.
        error.cause?.run {
            Common.handleNetworkError(error, activity)
        }
    }
    fun fetchHistory(handle: HistoryCallback, activity: Context){
        val requestBody = JSONObject()
        try {
            // The body is {"refresh":1,"store_id":"15"}, with store_id sent as a string; put
            // throws only for a null key or a non-finite number, and neither occurs here.
            requestBody.put("refresh", 1)
            requestBody.put("store_id", "15")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val url = "https://api.games.example/api/v1/payments/transacthistory/"
        val requestBodyString = requestBody.toString()
        Log.d(tag, "url $url")
        Log.d(tag, "requestBody $requestBodyString" )
        val responseListener = Response.Listener<String?> { response ->
            handleResponse(handle, response)
        }
        val errorListener = Response.ErrorListener {
            error-> handleError(handle, activity, error)
        }
        val txnHistReq = TxnHistoryRequest(url, requestBodyString, responseListener, errorListener)
        // The request is queued under tag "PH"; the listeners run later, when Volley delivers the
        // result, not within this call.
        ApplicationController.getInstance().addToRequestQueueWithTag(txnHistReq, "PH")
    }
}
