/*
 * STAND-IN for the app's MQTT publisher of cloud-session events (the class is missing from the project
 * and no MQTT broker can be had here): SessionEventLogger builds each event (Session_Start,
 * Session_Feedback) as JSON, hands it over with setValues and publishes it with start3. The stand-in
 * publishes it to the back-end stand-in on this machine instead of a broker:
 *   POST http://mqtt.example/publish/<gp>  with the event JSON as the body
 * which the back-end stand-in keeps per topic (gp) and writes to its log. Publishing happens off the
 * caller's thread, and a failure is only logged, as a fire-and-forget MQTT publish is.
 */
package analytics.session

import android.content.Context
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class MqttConnection {
    private var json: String = ""
    private var topic: String = ""

    fun setValues(context: Context?, json: String, gp: String) {
        this.json = json
        this.topic = gp
    }

    fun start3() {
        val body = json.toByteArray(Charsets.UTF_8)
        val url = URL(BROKER + URLEncoder.encode(topic, "UTF-8"))
        Thread {
            try {
                val c = url.openConnection() as HttpURLConnection
                c.requestMethod = "POST"
                c.doOutput = true
                c.connectTimeout = 10000
                c.readTimeout = 10000
                c.setRequestProperty("Content-Type", "application/json")
                c.outputStream.use { it.write(body) }
                Log.d(TAG, "published to $topic: HTTP ${c.responseCode}")
                c.disconnect()
            } catch (e: Exception) {
                Log.d(TAG, "publish to $topic failed: $e")
            }
        }.start()
    }

    private companion object {
        const val TAG = "MqttConnection"
        const val BROKER = "http://mqtt.example/publish/"
    }
}
