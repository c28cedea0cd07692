/*
 * Reacts to the lifecycle of an AdViewActivity ad. A ready ad is shown at once. A failed load
 * shows a toast through the activity and finishes it, and a closed ad also finishes it. Media
 * start and end are only logged, display is ignored, and loadedAd appears only in log text.
 */
package com.galsavik.jiogamestv.arena.view

import android.util.Log
import ads.AdError
import ads.AdListener
import ads.AdView

class GamerAdListener(private val loadedAd: AdView, private val activity: AdViewActivity) :
    AdListener() {

    override fun onAdReady(ad: AdView?) {
        Log.d(AdViewActivity::class.toString(), "gamer onAdReady ")

        // ad!! throws if the callback passes null.
        ad!!.showAd()
    }

    override fun onAdDisplayed(ad: AdView?) {}

    override fun onAdFailedToLoad(ad: AdView?, error: AdError?) {
        Log.d(AdViewActivity::class.toString(), "gamer onAdFailedToLoad ${loadedAd.adState}")
        Log.d(AdViewActivity::class.toString(), "gamer onAdFailedToLoad $error")
        AdViewActivity.showToast(
            activity,
            "Failed To Load Gamer Ad Please Try Again Later"
        )
        activity.finish()
    }

    override fun onAdMediaStart(ad: AdView?) {
        Log.d(AdViewActivity::class.toString(), "gamer onAdMediaStart")
    }

    override fun onAdMediaEnd(ad: AdView?) {
        Log.d(AdViewActivity::class.toString(), "gamer onAdMediaEnd")
    }

    override fun onAdClosed(ad: AdView?, completed: Boolean, rewarded: Boolean) {
        Log.d(AdViewActivity::class.toString(), "gamer onAdClose: $loadedAd")
        activity.finish()
    }
}
