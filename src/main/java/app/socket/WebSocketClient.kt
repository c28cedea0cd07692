/*
 * Opens a socket for one stream, parses incoming text as JSON and posts viewer counts to the
 * current EventBus. The URL carries the stream id and the session token as query parameters.
 * connect first closes any earlier socket and replaces eventBus. Observers must therefore call
 * observe again after each connect, or they keep the old bus.
 */
package app.socket

import android.app.Application
import android.util.Log
import app.common.AppConfig
import app.session.SessionManager
import jb.a0_2
import jb.c0_2
import jb.e0_2
import jb.i0_2
import jb.j0_2
import livestream.LiveStreamViewerCount
import org.json.JSONObject

class WebSocketClient {
    private val tag = "WebSocketListener"
    private val baseUrl = AppConfig.socketUrl
    private lateinit var okHttpClient: a0_2
    private var request: c0_2? = null
    private var webSocket: i0_2? = null
    var eventBus : EventBus? = null
        private set

    /**
     * The earlier socket is closed before its reference and the bus are overwritten.
     */
    fun connect(sessionManager: SessionManager,streamId:String,application: Application) {
        close()
        eventBus = EventBus()
        okHttpClient = a0_2()
        // For example, streamId "abc" gives baseUrl?streamId=abc&token=<token>, and neither value
        // is URL-encoded.
        val urlString = "$baseUrl?streamId=$streamId&token=${sessionManager.token}"
        request = c0_2.a_2().i(urlString).b()
        webSocket = okHttpClient.C(request!!, object : j0_2() {
            override fun b(webSocket: i0_2, code: Int, reason: String) {
                super.b(webSocket, code, reason)
            }

            override fun c(webSocket: i0_2, t: Throwable, response: e0_2?) {
                super.c(webSocket, t, response)
            }

            // The callback that receives a text string is the only one that does more than call
            // super.
            override fun d(webSocket: i0_2, text: String) {
                super.d(webSocket, text)
                handleMessage(text,application)
            }

            override fun f(webSocket: i0_2, response: e0_2) {
                super.f(webSocket, response)
            }

            override fun a(webSocket: i0_2, code: Int, reason: String) {
                super.a(webSocket, code, reason)
            }
        })

    }

    /**
     * If sendClose is false, nothing happens. The webSocket reference is kept in both cases.
     */
    fun close(sendClose: Boolean = true) {
        if (sendClose)
            webSocket?.e(1001, "closing the socket")
    }

    private fun handleMessage(s: String,application: Application) {
        // If the text is not a JSON object, the JSONObject constructor throws, and this method
        // does not catch the exception.
        val json = JSONObject(s)
        val event = json.optString("event")
        val data = json.optJSONObject("data")
        // opt() returns null when "data" is absent, so a message may omit the data field.
        val obj = json.opt("data")
        Log.d(tag,"$json\n$obj")
        // Other events are only logged. For {"event":"VIEWER_COUNT","data":{"viewer_count":12}},
        // the posted count is "12". If data is missing, the count is null.
        if(event=="VIEWER_COUNT"){
            Log.d(tag, "message sent")
            eventBus?.post(LiveStreamViewerCount(data?.optString("viewer_count")))
        }

    }

}
