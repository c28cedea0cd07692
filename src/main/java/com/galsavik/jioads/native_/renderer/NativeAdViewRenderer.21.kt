/*
 * Holds per-ad rendering state for a native ad and decides when its impression fires, what goes
 * into its tracking events, how refresh messages are handled, and when an interstitial closes
 * itself. The companion functions take the renderer as an argument and read and write its fields,
 * so they behave like instance methods. The impression flags live on nativeAdCallback, so every
 * impression path checks them before firing again. jioAdView and adHolder are lateinit and must be
 * assigned before any method here runs, because nearly every path reads them.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.controller.JioAdViewController
import com.galsavik.jioads.interstitial.InterstitialActivity
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.tracker.JioEventTracker
import com.galsavik.jioads.util.MultiAdCacheUtil
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.videomodule.VideoPlayer

internal class NativeAdViewRenderer {
    var videoPlayer: VideoPlayer? = null

    /**
     * Second player. When renderState is 2, fireTrackingEvent takes its ccbValue in place of
     * videoPlayer's.
     */
    var secondaryVideoModule: VideoPlayer? = null

    var isInitialized: Boolean = false
    var isPaused: Boolean = false
    var retryCount: Int = 0
    /**
     * Set after a refresh that only re-caches the ad, so code elsewhere can tell a refresh is
     * still in progress.
     */
    var isRefreshPending: Boolean = false

    var titleView: TextView? = null
    var gestureDetector: GestureDetector? = null

    companion object {

        @JvmStatic
        fun fireFirstImpression(
            nativeAdViewRenderer: NativeAdViewRenderer,
            scheduleVisibilityCheck: Boolean
        ) {
            val message = "${nativeAdViewRenderer.jioAdView.getAdIdentifier()}: inside fireFirstImpression: post"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            // Once the image impression is fired, the dynamic display check is skipped
            run impression@{
                // Image path: it fires only when the container passes Utility.checkVisibility with
                // threshold 5 and no impression has fired yet. The return@impression leaves only
                // the run block, so the scheduling step at the end still runs.
                nativeAdViewRenderer.adContainer2?.let { view ->
                    if (Utility.checkVisibility(view, 5)) {
                        nativeAdViewRenderer.nativeAdCallback?.let { callback ->
                            if (!callback.isImpressionFired()!! && !nativeAdViewRenderer.isNativeVideoAd()) {
                                val imageMessage =
                                    "${nativeAdViewRenderer.jioAdView.getAdIdentifier()}: Firing Impression for image based ad"
                                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                                    Log.d("merc", imageMessage)
                                }
                                // Pending is cleared before processing and fired is set after it,
                                // so a second call during processing still sees the impression as
                                // unfired.
                                nativeAdViewRenderer.nativeAdCallback?.setImpressionPending(false)
                                nativeAdViewRenderer.processImpressionNotification()
                                nativeAdViewRenderer.nativeAdCallback?.setImpressionFired(true)
                                return@impression
                            }
                        }
                    }
                }

                // For dynamic display with native video, check ad size
                if (nativeAdViewRenderer.isNativeVideoAd() &&
                    nativeAdViewRenderer.nativeAdCallback?.isImpressionFired() != true &&
                    nativeAdViewRenderer.jioAdView.getAdType() == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                ) {
                    val dynamicDisplaySize = nativeAdViewRenderer.getDynamicDisplaySize()
                    val adWidth = nativeAdViewRenderer.parseAdWidth(dynamicDisplaySize)
                    val adHeight = nativeAdViewRenderer.parseAdHeight(dynamicDisplaySize)

                    if (adWidth.toInt() >= 100 || adHeight.toInt() >= 100) {
                        val dynamicMessage =
                            "${nativeAdViewRenderer.jioAdView.getAdIdentifier()}: Firing Impression for image based ad dynamic display"
                        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                            Log.d("merc", dynamicMessage)
                        }
                        nativeAdViewRenderer.nativeAdCallback?.setImpressionPending(false)
                        nativeAdViewRenderer.processImpressionNotification()
                        nativeAdViewRenderer.nativeAdCallback?.setImpressionFired(true)
                    }
                }
            }

            // Runs after either impression branch and whenever neither applies, as long as a
            // container exists. It either calls onRendered again after 500 ms on the calling
            // thread's looper, or runs the viewable-impression check at once.
            nativeAdViewRenderer.adContainer2?.let {
                if (scheduleVisibilityCheck) {
                    Handler().postDelayed({
                        onRendered(nativeAdViewRenderer)
                    }, 500)
                } else {
                    nativeAdViewRenderer.checkViewableImpression()
                }
            }
        }

        @JvmStatic
        fun handleRefreshMessage(nativeAdViewRenderer: NativeAdViewRenderer, msg: Message): Boolean {
            val message =
                "${nativeAdViewRenderer.jioAdView.getAdIdentifier()}  Calling cacheAd() API for Refresh Request for NativeVideo Ad"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            // With the flag set, a refresh only re-caches the ad and marks it pending. Otherwise
            // refreshAd runs at once. The function returns false on both paths.
            if (nativeAdViewRenderer.FLAG_FOR_MEDIA_CLEAR_ON_EMPTY_ASSET) {
                (nativeAdViewRenderer.adHolder as AdController).cacheAd()
                nativeAdViewRenderer.isRefreshPending = true
            } else {
                refreshAd(nativeAdViewRenderer)
            }
            return false
        }

        @JvmStatic
        fun dismissInterstitial(nativeAdViewRenderer: NativeAdViewRenderer) {
            // Does nothing when no interstitial activity is attached.
            nativeAdViewRenderer.interstitialActivity?.onBackPressed()
        }

        @JvmStatic
        fun handleTouch(nativeAdViewRenderer: NativeAdViewRenderer, v: View?, event: MotionEvent?): Boolean {
            // Returns true only when a detector exists and consumes the event. Touches that arrive
            // before setupGestureDetector creates one are not consumed.
            return nativeAdViewRenderer.gestureDetector?.onTouchEvent(event) == true
        }
    }

    fun fireTrackingEvent(url: String, eventType: JioEventTracker.TrackingEvents) {
        var impressionUrl = url
        // An empty URL skips the whole event and only logs.
        if (impressionUrl.isNotEmpty()) {
            // Adds the frequency parameter in front of the [frt] macro
            if (context != null && eventType == JioEventTracker.TrackingEvents.EVENT_IMPRESSION && MultiAdCacheUtil.isFrequencyCapEnabled(adHolder) && impressionUrl.contains("[frt]")) {
                val freParam = "fre=" + (adHolder as AdController).getFrequency() + "&[frt]"
                impressionUrl = MultiAdCacheUtil.updateTrackingUrl(context!!, impressionUrl.replace("[frt]", freParam), jioAdView.getAdIdentifier(), adHolder)
            }
            val imp = ArrayList<String>()
            val tracker = JioEventTracker()
            // The size is reported as "WxH" only when getAdSize returns exactly two values. For
            // example, [320, 50] gives "320x50", and any other count gives "".
            val adSize = if (getAdSize().count() == 2) {
                getAdSize()[0].toString() + "x" + getAdSize()[1]
            } else {
                ""
            }
            var isInterstitialVideo =
                jioAdView.getAdType() === JioAdView.AD_TYPE.INTERSTITIAL && isNativeVideoAd()

            imp.add(impressionUrl)
            // For video ads the label comes from the player selected by renderState, 1 for primary
            // and 2 for secondary. Any other state keeps the previous adLabel.
            if (isNativeVideoAd()) {
                if (renderState == 1) {
                    adLabel = videoPlayer?.ccbValue ?: ""
                } else if (renderState == 2) {
                    adLabel = secondaryVideoModule?.ccbValue ?: ""
                }
            }
            // adLabel is a field, so a value found here is kept for later events. A null or empty
            // label falls back to the value Utility.getCcbValue returns for this ad's identifier.
            if (TextUtils.isEmpty(adLabel))
                adLabel = Utility.getCcbValue(jioAdView.getAdIdentifier())
            val message = "${jioAdView.getAdIdentifier()}: NativeAdViewRenderer " +
                    "eventType: $eventType" +
                    " ccbValue : $adLabel"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            // A single-URL list is sent, with the container's current width and height as strings,
            // and the ad and creative ids from the controller's adData.
            tracker.fireEvents(
                eventType,
                jioAdView,
                imp,
                1,
                adSize,
                isInterstitialVideo,
                false,
                JioAdViewController.buildMetaData((adHolder as AdController).adData, null, null, null),
                false,
                adContainer2?.width.toString(),
                adContainer2?.height.toString(),
                "",
                (adHolder as AdController).adData.getAdId(),
                (adHolder as AdController).adData.creativeId,
                adLabel,
                null,
                null,
                jioAdView.getVastTag()
            )
        } else {
            val message =
                "${jioAdView.getAdIdentifier()}: Context or AdView is null or no urls available to fire for impression"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
        }
    }

    /**
     * The delay is given in seconds, so 5 gives 5000 ms. A null or non-positive delay schedules
     * nothing. The dismissal is posted to the main looper because it calls into the activity.
     */
    fun scheduleBackPress(backPressDelay: Int?) {
        backPressDelay?.let { delay ->
            if (delay > 0) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ dismissInterstitial(this) }, delay * 1000L)
            }
        }
    }

    var context: Context? = null
    lateinit var jioAdView: AdViewData
    var adParams2: Map<String, Any>? = null
    var orientationType: JioAdView.ORIENTATION_TYPE? = null
    /**
     * Selects how handleRefreshMessage refreshes: re-cache and mark pending when true, or call
     * refreshAd directly when false.
     */
    var FLAG_FOR_MEDIA_CLEAR_ON_EMPTY_ASSET = false
    lateinit var adHolder: AdHolder
    /**
     * 1 means the primary player and 2 means the secondary one, for choosing which player's
     * ccbValue labels events.
     */
    var renderState = 0
    var isFirstView = false
    /**
     * Label sent with tracking events. It is filled in lazily by fireTrackingEvent.
     */
    var adLabel: String? = null
    var clickType: String? = null
    var adIndex = 0
    var adSlotIndex = 0
    var isLoaded = false
    lateinit var adId: String
    val fieldValues: LinkedHashMap<String, Any> = LinkedHashMap()
    var adDataMap: HashMap<String, Any>? = null

    var nativeAdData: NativeAdResponse? = null
    var nativeAdCallback: NativeAdCallback? = null
    /**
     * Container the ad is drawn into. Visibility checks and the reported width and height in
     * events read from it.
     */
    var adContainer2: ViewGroup? = null
    var interstitialActivity: InterstitialActivity? = null

    fun setupGestureDetector(view: View?) {
        // Touch handling is wired only for live ads with ad pods enabled. The "== true" comparison
        // treats a null pod flag as disabled.
        if (jioAdView.getAdState() != JioAdView.AdState.DESTROYED
            && jioAdView.isAdPodEnabled() == true) {
            // The listener is attached before the detector is created. Until then, handleTouch
            // returns false for every touch.
            view?.setOnTouchListener { v: View?, event: MotionEvent? -> handleTouch(this, v, event) }
            gestureDetector = GestureDetector(jioAdView.getContext(), BaseFragment(this))
        }
    }


}
