/*
 * Stores the view model's selected ping choice in the caller's ObjectRef holder, which serves as
 * an out parameter the caller reads after this suspend call, then logs that choice.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream

import android.util.Log
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import app.cloud.config.CloudFastPing
import kotlin.jvm.internal.Ref

private suspend fun GameStreamActivity.fastestStreamer(fastestPing: Ref.ObjectRef<CloudFastPing?>): Int {

    val cloudConfig = sessionLogger.fetchStreamPointers()

    // Picks the "gamestream" service provider; the value is not used further.
    val gameStreamProvider =
        streamViewModel.streamPointers?.gamePlay?.serviceProviders?.filter { it.name == "gamestream" }
            ?.firstOrNull()

    fastestPing.element = streamViewModel.selectedPin()

    MyPreferenceManager.getInstance(this).getString("StreamName")

    // Returns Log.d's int result, the count of bytes written, not a ping or streamer index.
    return Log.d(
        "GameStreamActivity",
        "fastestStreamer: " + fastestPing.element
    )
}
