/*
 * Logs the parameters of a showAd call from JavaScript, including whether GameAdBridge currently
 * reports a cached ad.
 */
package com.galsavik.jiogamestv.activity

import android.util.Log
import app.bridge.GameAdBridge
import java.text.MessageFormat

 class AdShowLogRunnable : Runnable {
  var adKeyId: String? = null
  var source: String? = null

  override fun run() {
    val pattern =
      "showAd has been called. Params adKeyId {0} , source {1} & isCached {2}"

    // MessageFormat fills {0}, {1} and {2} from the array in order: adKeyId, source, then the
    // isCached result.
    val msgFormat = MessageFormat(pattern)
    Log.d(
      GameViewActivity.TAG, "ShowAd ".plus(source)
        .plus(
          msgFormat.format(
            arrayOf(
              adKeyId,
              source, GameAdBridge.isCached()
            )
          )
        )
    )

    Log.d(GameViewActivity.TAG, "showAd Value From JS adkeyId: $adKeyId")
    Log.d(GameViewActivity.TAG, "showAd Value From JS source: $source")
  }

}
