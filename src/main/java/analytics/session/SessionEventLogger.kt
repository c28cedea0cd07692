/*
 * Assembles Gson JSON payloads for the Session_Start and Session_Feedback events. Each payload is
 * serialized and handed, with gp, to a new MqttConnection through setValues followed by start3.
 * The start payload combines identity fields, a nested DV object of Build details, a nested NW
 * object chosen from the active network's transport, and optional auth data. Its whole
 * construction sits in a try that prints and swallows any exception. The feedback payload is flat,
 * timestamped at call time and built without such a guard, so its exceptions reach the caller.
 */
package analytics.session

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import com.google.gson.JsonObject

object SessionEventLogger {

    private const val TAG =  "ArcadeMQTT"

    /**
     * EventName : Session_Start
     * builds the session start payload and publishes it over MQTT
     *
     * */
    fun sendSessionStart(
        context: Context?,
        isAuth: Boolean,
        token: String?,
        clientID: String?,
        subscriberId: String,
        _gameLabel: String,
        gp: String,
        startTime: Long,
    ) {
        try {
            val subscribeStatusJson = JsonObject()
            // ID is left out entirely when clientID is null.
            clientID?.let { subscribeStatusJson.addProperty("ID", it) }
            subscribeStatusJson.addProperty("SID", subscriberId)
            subscribeStatusJson.addProperty("EP", startTime)
            subscribeStatusJson.addProperty("IP", "")
            subscribeStatusJson.addProperty("LN", "")
            subscribeStatusJson.addProperty("VN", "4.1.0.5")

            // Device details
            val deviceDetails = JsonObject()
            deviceDetails.addProperty("MK",android.os.Build.MANUFACTURER);
            deviceDetails.addProperty("MDL",android.os.Build.MODEL);
            deviceDetails.addProperty("OS",android.os.Build.VERSION.BASE_OS);
            deviceDetails.addProperty("OSVN", Build.VERSION.RELEASE)
            // Index 0 of SUPPORTED_ABIS is the device's most preferred ABI.
            deviceDetails.addProperty("AR",android.os.Build.SUPPORTED_ABIS[0]);

            subscribeStatusJson.add("DV", deviceDetails)

            //  network details
            val networkDetails = JsonObject()
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            if (activeNetwork != null) {
                val caps =
                    cm.getNetworkCapabilities(activeNetwork)
                if (caps != null) {
                    // Transports are checked cellular, then Wi-Fi, then Ethernet, so the first
                    // match wins. The cellular branch only logs and adds nothing to NW.
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        Log.d(TAG, "TRANSPORT_CELLULAR");
                    } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        Log.d(TAG, "TRANSPORT_WIFI");

                        // From Q on, WifiInfo comes from the capabilities' transportInfo, and the
                        // as? cast gives null for any other type. Earlier releases read
                        // WifiManager.connectionInfo instead.
                        val wifiInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            caps.transportInfo as? WifiInfo
                        } else {
                            @Suppress("DEPRECATION")
                            (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
                        }

                        if (wifiInfo != null) {
                            // With a frequency of zero or less, MC, TP and FN are all skipped.
                            if (wifiInfo.frequency > 0) {
                                Log.d(TAG, "wifiInfo.frequency " + wifiInfo.frequency);
                                subscribeStatusJson.addProperty("MC",wifiInfo.macAddress);
                                // Frequency is in MHz. For example, 5180 becomes 5.18, giving TP
                                // wifi_5 and FN true, while 2437 becomes 2.437, giving wifi_2.4
                                // and FN false. Anything below 2.0 gives plain wifi.
                                val GHz = wifiInfo.frequency.toFloat() / 1000
                                if (GHz >= 4.0) {
                                    networkDetails.addProperty("TP", "wifi_5")
                                    subscribeStatusJson.addProperty("FN", true)

                                } else if (GHz < 4.0 && GHz >= 2.0) {
                                    networkDetails.addProperty("TP", "wifi_2.4")
                                    subscribeStatusJson.addProperty("FN", false)

                                } else {
                                    networkDetails.addProperty("TP", "wifi")
                                    subscribeStatusJson.addProperty("FN", false)
                                }
                            }
                        }


                    } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        networkDetails.addProperty("TP", "ETHERNET")
                        Log.d(TAG, "TRANSPORT_ETHERNET");
                    }
                }
            }
            // NW is added even when no branch set any field, which leaves it an empty object.
            subscribeStatusJson.add("NW", networkDetails)

            subscribeStatusJson.addProperty("AL", _gameLabel)
            // EC appears only when isAuth is true and token is non-null.
            if(isAuth && token != null) {
                subscribeStatusJson.addProperty("EC", token)
            }
            subscribeStatusJson.addProperty("GP", gp)
            subscribeStatusJson.addProperty("EN", "Session_Start")

            Log.d(TAG, "play status api body: $subscribeStatusJson")

            var mqtt = MqttConnection()
            mqtt.setValues(context, subscribeStatusJson.toString(), gp)
            mqtt.start3()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * EventName : Session_Feedback
     * builds the feedback payload and publishes it over MQTT
     *
     * */
    fun sendSessionFeedback(
        context: Context?,
        rr: String,
        gameId: String?,
        subscriberId: String,
        gp: String
    ) {
        val mqtt = MqttConnection()

        val feedbackJson = JsonObject()
        // EPF takes the clock at call time, unlike Session_Start, whose EP comes from the caller's
        // startTime.
        feedbackJson.addProperty("EPF", System.currentTimeMillis())
        feedbackJson.addProperty("RR", rr)
        feedbackJson.addProperty("EN", "Session_Feedback")
        // Gson stores a null gameId as JSON null instead of omitting ID.
        feedbackJson.addProperty("ID", gameId)
        feedbackJson.addProperty("SID", subscriberId)

        Log.d(TAG, "play feedback json: $feedbackJson")

        mqtt.setValues(context, feedbackJson.toString(), gp)
        mqtt.start3()

    }
}
