package com.galsavik.jiogamestv.compose.settings.subpages.Streampoint

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cloud.config.CloudFastPing
import app.cloud.config.CloudStreamingRegion
import app.cloud.config.JioGamesCloudHandler
import app.cloud.config.StreamerApi
import app.cloud.config.fromJson2
import app.cloud.config.toJson2
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import database2.MainFragmentDBSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The stream location setting: the streaming regions of the stored cloud handler config, and the
 * region the user pinned, with the round trip time measured when it was picked.
 */
class StreamViewModel(
    private val streamerApi: StreamerApi,
    val myPreferenceManager: MyPreferenceManager,
    private val context: Context
) : ViewModel() {

    /** The cloud handler config as last stored; read once, when the screen opens. */
    val streamPointers: JioGamesCloudHandler? =
        runBlocking(Dispatchers.IO) { MainFragmentDBSource().getWelreVelConfig() }

    private val pin = MutableStateFlow(selectedPin())
    val streamping: StateFlow<CloudFastPing?> = pin

    /** The region being pinged, and whether its ping is still running. */
    private val loading = MutableStateFlow<Pair<String, Boolean>?>(null)

    fun isLoading(): StateFlow<Pair<String, Boolean>?> = loading

    fun selectedPin(): CloudFastPing? =
        myPreferenceManager.getString(PIN_KEY).takeIf { it.isNotEmpty() }?.let { fromJson2(it) }

    fun deletePin() {
        myPreferenceManager.remove(PIN_KEY)
        pin.value = null
    }

    /** Pings the region's endpoint and pins the region with the measured round trip time. */
    fun savePingData(region: CloudStreamingRegion) {
        viewModelScope.launch {
            loading.value = region.id to true
            try {
                val response = streamerApi.fetchStreamerUrl(region.pingEndpoint)
                val ping = CloudFastPing(
                    id = region.id,
                    pingEndpoint = region.pingEndpoint,
                    genericName = region.genericName,
                    regionName = region.regionName
                )
                ping.slowPing = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
                myPreferenceManager.putString(PIN_KEY, ping.toJson2())
                pin.value = ping
            } catch (e: Exception) {
                Log.d("StreamViewModel", "savePingData ${region.pingEndpoint}: ${e.localizedMessage}")
            }
            loading.value = region.id to false
        }
    }

    private companion object {
        const val PIN_KEY = "StreamPin"
    }
}
