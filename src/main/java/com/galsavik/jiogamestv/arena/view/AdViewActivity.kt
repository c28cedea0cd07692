/*
 * Shows one interstitial ad. onCreate calls G on the JioAds instance, builds one AdView for a
 * fixed spot id, stores it in adSpots and hands it to loadInterstitialAd. That method attaches a
 * GamerAdListener and starts caching the ad. The listener shows the ad once it is ready and
 * finishes this activity when the ad fails to load or is closed, using the companion showToast for
 * messages. onDestroy destroys every stored AdView, clears currentAdSpotId and calls K on the
 * JioAds instance, logging any exception from that call.
 */
package com.galsavik.jiogamestv.arena.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import ads.AdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.controller.ApplicationController

class AdViewActivity : BaseActivity() {

    private var currentAdSpotId: String = ""
    private var adSpots: MutableMap<String, AdView> = HashMap()

    /**
     * runOnUiThread lets callers on any thread show the toast, and the same text is logged.
     */
    private fun showToastOnUiThread(msg: String) {
        val runnable = object : Runnable {
            override fun run() {
                Toast.makeText(baseContext, msg, Toast.LENGTH_SHORT).show()
                Log.d(AdViewActivity::class.toString(), msg)
            }
        }

        runOnUiThread(runnable)
    }

    fun loadInterstitialAd(ad: AdView?) {
        Log.d(AdViewActivity::class.toString(), "gamerCacheInterstitial here2")
        // ad!! throws right away if null is passed, before any listener is attached.
        ad!!.setMediaType(JioAds.c_2.ALL)
        //to set the listener of Ad.
        ad.setAdListener(GamerAdListener(ad, this))
        ad.cacheAd()
        // The spot id is recorded only after caching has been requested.
        currentAdSpotId = ad.adSpotId
    }

    companion object {
        fun showToast(context: AdViewActivity, msg: String) {
            context.showToastOnUiThread(msg)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApplicationController.setCurrentScreen(AdViewActivity::class.toString())

        JioAds.getInstance().G(this)

        val adSpotId = "YOUR_AD_SPOT_ID"

        val adSpot = AdView(
            this,
            adSpotId,
            AdView.AdType.INTERSTITIAL
        )

        // The spot is registered before loading starts, so onDestroy destroys it even when loading
        // fails.
        adSpots[adSpotId] = adSpot

        adSpot.let { loadInterstitialAd(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (adSpots.isNotEmpty()) {
            //Destroy All available JioAdSpots
            for (entry in adSpots.entries) {
                if (adSpots.containsValue(entry.value)) {
                    Log.d(
                        AdViewActivity::class.toString(),
                        "MidRoll AdSpot " + entry.key + " onDestroy"
                    )
                }
                (entry.value).destroy()
            }
        }
        currentAdSpotId = ""
        // An exception from K is caught and logged, so destruction of the activity still finishes.
        try {
            JioAds.getInstance().K()
        } catch (exe: Exception) {
            Log.d(AdViewActivity::class.toString(), "" + exe.message)
        }
    }
}
