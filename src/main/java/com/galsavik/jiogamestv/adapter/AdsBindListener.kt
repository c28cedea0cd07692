/*
 * Ad listener that, when an ad fails to load, destroys both the view passed to the callback and
 * the separately held adView, skipping either one if it is null.
 */
package com.galsavik.jiogamestv.adapter

import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView

class AdsBindListener : JioAdListener() {
    /**
     * Second ad view to destroy on failure, set from outside; while it stays null, only the view
     * passed to the callback is destroyed.
     */
    var adView: JioAdView? = null

    override fun onAdPrepared(jioAdView: JioAdView?) {
        throw NullPointerException()
    }

    override fun onAdRender(jioAdView: JioAdView?) {
    }

    override fun onAdClosed(jioAdView: JioAdView?, showErrorMsg: Boolean, isAdAlive: Boolean) {
    }

    override fun onAdFailedToLoad(jioAdView: JioAdView?, adError: JioAdError?) {
        jioAdView?.onDestroy()
        adView?.onDestroy()
    }

    override fun onAdMediaEnd(jioAdView: JioAdView?) {

    }
}
