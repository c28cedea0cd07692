/*
 * Holds the rendering state of one native ad and carries it from preparation to teardown.
 * cacheAndPrepareAd clears the prepared flags, marks the ad PREPARED and hands off to a loader
 * chosen by ad type. preparedAllViewsForRender then finds the tagged title and CTA views in
 * adContainer, fills the views, registers the CTA as clickable and sends either the prepared or
 * the refresh callback through nativeAdCallback. The many mutable fields are shared across these
 * steps, and clearAllData returns most of them to their starting values while releasing video
 * players, the refresh timer and attached views.
 */
package com.galsavik.jioads.native_.renderer

import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.ErrorLogger
import com.galsavik.jioads.carousel.view.CarouselView
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.instreamads.vastparser.VastParser
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.native_.utils.AdRefreshTimer
import com.galsavik.jioads.tracker.JioEventTracker
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.util.AdLogger
import com.galsavik.jioads.util.ViewUtils
import com.galsavik.jioads.videomodule.VideoPlayer
import com.galsavik.jioads.audioplayer.AudioPlayerMessageUtils
import com.galsavik.jioads.controller.ControllerLogHelper
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import org.json.JSONArray
import u7.i

/**
 * For CUSTOM_NATIVE ads, adHolder must be an AdController, because cacheAndPrepareAd casts it to
 * read adConfig; a failed cast lands in that branch's catch and is reported as a rendition error.
 */
internal class NativeAdViewRenderer(
    var jioAdView: AdViewData,
    val adHolder: AdHolder,
    val scope: i
) {

    var isCallbackSent = false
    /**
     * Cleared at the start of each cacheAndPrepareAd; when true, it lets preparedAllViewsForRender
     * send onAdPrepared for a video ad that has no main image.
     */
    var isPreparedAd = false
    var clickFired : Boolean = false
    var gestureDetector: GestureDetector? = null
    var orientationType: JioAdView.ORIENTATION_TYPE? = null

    /* Variables declaration for Native Ad*/
    var nativeAdData: NativeAdResponse? = null
    var nativeAdCallback: NativeAdCallback? = null
    var clickUrl: String? = null
    var ctaFallbackUrl: String? = null
    var brandUrl: String? = null
    var adUrl: String? = null
    var adContainer: ViewGroup? = null
    var adRefreshCount = 0
    var shouldStopRefreshTimer = false
    var isClearMediaOnEmpty = false
    var hasClickableViews = false
    var adParams: Map<String, Any>? = null
    var clickTrackerMap: HashMap<String, Any>? = null
    var viewableImpressionMap: HashMap<String, Boolean>? = null
    var dynamicSize: String? = null
    var isAdLoaded = false
    var adContainer2: ViewGroup? = null
    var adDataMap: Map<String, Any> = emptyMap()
    var trackedViewsMap = HashMap<String, Any>()
    var mediaLayout: ViewGroup? = null
    var mediaContainer: FrameLayout? = null
    var isDisplayed = false
    var adIndex = 0
    var adSequenceNumber = 1
    var adWidth = 320
    var adHeight = 200
    var customContainerHeight = -1
    var containerWidth = -1
    var containerHeight = -1
    var containerPosition = -1
    val fieldValues = LinkedHashMap<String, Any>()
    var ctaButton: TextView? = null
    var titleView: TextView? = null
    /**
     * "0" is the starting value, and clearAllData restores it.
     */
    var clickType: String? = "0"
    var lastPlayedTime: Long? = null
    var clickableViews: MutableList<View> = ArrayList()
    var isRefreshPending: Boolean = false
    var isAdShown: Boolean = false
    var isInterstitialAd: Boolean = true
    var retryCount = 0
    var adLabelValue : String = ""
    var titleView2: TextView? = null
    var descriptionView: TextView? = null
    var isCarouselRendered: Boolean = false
    var carouselAdView: CarouselView? = null
    var carouselContainer: ViewGroup? = null
    var hasCarouselItems = false
    /**
     * Three states: null after cacheAndPrepareAd, otherwise true or false.
     */
    var isVideoAdReady: Boolean? = null
    var videoPlayer: VideoPlayer? = null
    var secondaryVideoModule: VideoPlayer? = null
    var vastParser: VastParser? = null
    var refreshTimer: AdRefreshTimer? = null
    /**
     * Gates all view setup and callbacks in preparedAllViewsForRender; when false, that method
     * only looks up views and, if asked, prepares the video. clearAllData sets it back to true.
     */
    var isNativeVideoReadyToShowAfter5min = true
    var isMediaPlaying = false
    var isFirstRender = true
    var isFirstImpression = true
    var isFirstClick = true

    /**
     * Video preparation runs only when callAfterDownloadMediaFile is true and the ad is a native
     * video. Everything else depends on isNativeVideoReadyToShowAfter5min, so a call with that
     * flag false does no view work.
     */
    fun preparedAllViewsForRender(callAfterDownloadMediaFile: Boolean) {
        val startMessage = AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), ": inside preparedAllViewsForRender", "message")
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", startMessage)
        }
        // Both lookups give null when adContainer is null or has no view with that tag, and every
        // later use of these views is null-safe.
        titleView = adContainer?.findViewWithTag("NativeTitle")
        ctaButton = adContainer?.findViewWithTag("NativeCTA")
        val stateMessage = "${jioAdView.getAdIdentifier()} preparedAllViewsForRender callAfterDownloadMediaFile value: $callAfterDownloadMediaFile isNativeVideoReadyToShowAfter5min value is: $isNativeVideoReadyToShowAfter5min${isNativeVideoAd()}"
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", stateMessage)
        }
        if(isNativeVideoAd() && callAfterDownloadMediaFile) {
            val videoMessage = AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), " preparedAllViewsForRender start preparing video", "message")
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", videoMessage)
            }
            prepareNativeVideoAd()
        }
        if (isNativeVideoReadyToShowAfter5min) {
            val viewsMessage = AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), " inside isNativeVideoReadyToShowAfter5min setting all views", "message")
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", viewsMessage)
            }
            // This order fills the views before clickable views are attached and before the
            // publisher callback, so the publisher receives an ad whose views are already
            // populated.
            resetVideoView()
            setTitle()
            applyNativeAdData()
            setDescription()
            setCarouselView()
            try {
                // Only the CTA button is registered as a clickable view here
                val tempClickableViews = ArrayList<View>()
                ctaButton?.let { tempClickableViews.add(it) }
                // A failure here is only logged, so callbacks and click setup below still run.
                attachClickableViews(adContainer, tempClickableViews)

            } catch (e: Exception) {
                val errorMessage = ErrorLogger.buildErrorMessage(Utility, e, StringBuilder().append(jioAdView.getAdIdentifier()), "message")
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.e("merc", errorMessage)
                }

            }
            val callbackMessage = AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), ": handleCallbacks : call from preparedAllViewsForRender", "message")
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", callbackMessage)
            }
            // Not started means a first load and leads to onAdPrepared; a started view means this
            // pass is a refresh and leads to onAdRefresh.
            if (!jioAdView.isStarted()) {
                // A video ad without a main image waits for the VAST success before the prepared callback
                if (!nativeAdData?.mainImageUrl.isNullOrEmpty() || !isNativeVideoAd() || isPreparedAd) {

                    val preparedMessage = AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), ": handleCallbacks : Giving onAdPreparedCallBack callback to publisher", "message")
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", preparedMessage)
                    }
                    nativeAdCallback?.onAdPrepared()
                } else {
                    val waitMessage = AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), ": Callback not giving as wait for Vast Success ad main image not in response", "message")
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", waitMessage)
                    }
                }
            } else {
                val refreshMessage = AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), ": onAdrefreshLoadAdCalled : call from handleCallbacks", "message")
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", refreshMessage)
                }
                // The pending flag is cleared only after refreshAdData returns, so the pending
                // refresh data is applied once per refresh pass.
                if (isRefreshPending) {
                    refreshAdData()
                    isRefreshPending = false
                }
                nativeAdCallback?.onAdRefresh()
            }
            // Native video ads have their CTA button hidden instead of having clicks enabled.
            if(!isNativeVideoAd()){
                enableNativeAdClick()
            }else{
                ctaButton?.visibility = View.GONE
            }
        }
    }

    /**
     * The result comes from dynamicSize, not from displaySize; an empty displaySize only reports a
     * wrong-size error, and the method then carries on. For dynamicSize "300x250" the split gives
     * ["300","250"] and "250" is returned; "300" alone gives one element, so an error is set and
     * "" is returned.
     */
    fun parseAdHeight(displaySize: String): String {
        if (displaySize == "") {
            setJioAdError(
                JioAdError.JioAdErrorType.ERROR_WRONG_AD_SIZE,
                "Wrong Ad size received for dynamic display"
            )
        }
        if (dynamicSize == null) {
            setJioAdError(
                JioAdError.JioAdErrorType.ERROR_WRONG_AD_SIZE,
                "Display ad size is null"
            )
            return ""
        }
        val arr = dynamicSize?.split("x")?.toTypedArray()
        return if (arr!!.size >= 2) {
            arr[1]
        } else {
            setJioAdError(
                JioAdError.JioAdErrorType.ERROR_WRONG_AD_SIZE,
                "Display ad size format is incorrect"
            )
            ""
        }
    }

    /**
     * Removes adContainer from adContainer2 before nulling the reference, so the outer container
     * does not keep the old view. The numeric resets match the field initializers: -1 for the
     * container values and 320 by 200 for the ad size. clickUrl, ctaFallbackUrl and the carousel
     * fields are not touched here, and clearCarousel handles the carousel.
     */
    internal fun clearAllData() {
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", "Inside ClearAllData() Native ad renderer class")
        }
        videoPlayer?.release(true)
        videoPlayer = null
        secondaryVideoModule?.release(true)
        secondaryVideoModule = null
        // After stopping the timer, its Timer is cancelled and its callback and task are cleared,
        // so a scheduled task can no longer reach this renderer.
        refreshTimer?.stopTimer()
        if(refreshTimer!= null){
            refreshTimer?.timer?.cancel()
            refreshTimer?.callback=null
            refreshTimer?.timer=null
            refreshTimer?.timerTask=null
        }
        refreshTimer=null
        adContainer?.removeAllViews()
        adContainer2?.removeView(adContainer)
        adContainer2?.removeAllViews()
        this.clickType = "0"
        isAdShown = false
        adDataMap = emptyMap()
        nativeAdData = null
        ctaButton = null
        isFirstImpression = true
        isFirstClick = true
        trackedViewsMap.clear()
        containerWidth = -1
        containerHeight = -1
        containerPosition = -1
        adRefreshCount = 0
        this.adContainer = null
        dynamicSize = null
        adUrl = null
        brandUrl = null
        shouldStopRefreshTimer = false
        customContainerHeight = -1
        isAdLoaded = false
        clickTrackerMap = null
        viewableImpressionMap = null
        mediaLayout = null
        isInterstitialAd = true
        titleView = null
        hasClickableViews = false
        titleView2 = null
        trackedViewsMap.clear()
        clickableViews.clear()
        adWidth = 320
        adHeight = 200
        fieldValues.clear()
        this.clickType = "0"
        // The VAST parser is released before it is dropped, so its resources are freed rather than
        // left to a stale reference.
        vastParser?.release()
        vastParser = null
        isDisplayed = false
        isNativeVideoReadyToShowAfter5min = true
        isClearMediaOnEmpty = false
        isMediaPlaying = false
        isPreparedAd = false
        isFirstRender = true
        adSequenceNumber = 1
        lastPlayedTime = null
        retryCount = 0
        if (mediaLayout != null) {
            mediaLayout = null
        }
        adLabelValue = ""
        descriptionView = null
        titleView2 = null
        hasCarouselItems = false
    }

    /**
     * Like parseAdHeight, it reads dynamicSize and not the displaySize argument. Kotlin's split
     * always returns at least one element, so any non-null dynamicSize yields its first part:
     * "320x50" gives "320", and "abc" gives "abc".
     */
    fun parseAdWidth(displaySize: String): String {
        if (displaySize == "") {
            setJioAdError(
                JioAdError.JioAdErrorType.ERROR_WRONG_AD_SIZE,
                "Wrong Ad size received for dynamic display"
            )
        }
        if (dynamicSize == null) {
            setJioAdError(
                JioAdError.JioAdErrorType.ERROR_WRONG_AD_SIZE,
                "Display ad size is null"
            )
            return ""
        }
        val arr = dynamicSize?.split("x")?.toTypedArray()
        return if (arr!!.isNotEmpty()) {
            arr[0]
        } else {
            setJioAdError(
                JioAdError.JioAdErrorType.ERROR_WRONG_AD_SIZE,
                "Display ad size format is incorrect"
            )
            ""
        }
    }

    /**
     * Clears isPreparedAd and isVideoAdReady before loading, so state from an earlier ad cannot
     * release the prepared callback early.
     */
    fun cacheAndPrepareAd() {
        ControllerLogHelper.log(jioAdView, StringBuilder(), ": NativeAd: cacheAndPrepareAd() called ")
        // A VAST ad at index 0 gets a fresh container
        if (nativeAdCallback?.getAdFormat() == "VAST" && adContainer != null) {
            if (jioAdView.getAdIndex() == 0) {
                adContainer = null
            }
        }
        isPreparedAd = false
        isVideoAdReady = null
        // The state is set and announced only when the callback reports the ad is not already
        // prepared, so a repeat call sends no second notification.
        if (nativeAdCallback?.isPrepared() == false) {
            nativeAdCallback?.setAdState(JioAdView.AdState.PREPARED)
            nativeAdCallback?.notifyAdStateChanged()
        }
        if (jioAdView.getAdType() == JioAdView.AD_TYPE.INFEED) {
            AdLogger.d(jioAdView.getAdIdentifier() + ": NativeAd: Ad-type is INFEED")
            loadInfeedAd()
        } else if (jioAdView.getAdType() == JioAdView.AD_TYPE.CONTENT_STREAM) {
            AdLogger.d(jioAdView.getAdIdentifier() + ": NativeAd: Ad-type is CONTENT_STREAM")
            loadContentStreamAd()
        } else if (jioAdView.getAdType() == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            AdLogger.d(jioAdView.getAdIdentifier() + ": NativeAd: Ad-type is DYNAMIC_DISPLAY")
            loadDynamicDisplayAd()
        } else if (jioAdView.getAdType() == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
            try {
                AdLogger.d(jioAdView.getAdIdentifier() + ": NativeAd: Ad-type is CUSTOM_NATIVE")
                AdLogger.d(jioAdView.getAdIdentifier() + ": Loading Custom Native Ad")
                // A new container is built on first load, when the ad config asks for one, or when
                // none exists; otherwise a refresh reuses the current container.
                if (!jioAdView.isStarted() || (adHolder as AdController).adConfig.isNewContainerRequired || adContainer == null) {
                    prepareCustomNativeContainer()
                }
                loadCustomNativeAd()
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMessage = "NativeAdView cacheAndPrepareAd() catch " + e.message
                setJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR, errorMessage)
            }
        } else if (jioAdView.getAdType() == JioAdView.AD_TYPE.INTERSTITIAL) {
            AdLogger.d(jioAdView.getAdIdentifier() + ": NativeAd: Ad-type is INTERSTITIAL")
            AdLogger.d(jioAdView.getAdIdentifier() + ": Loading INTERSTITIAL Ad")
            loadInterstitialAd()
        } else {
            // Any ad type not matched above, including a null one, is reported as a type mismatch
            // and nothing is loaded.
            setJioAdError(JioAdError.JioAdErrorType.ERROR_MISMATCH_AD_TYPE, "Wrong ad type is passed")
        }
    }

    /**
     * Fires every URL in the response's viewable impression array and records it in
     * viewableImpressionMap; a URL already in the map is skipped and only logged. clearAllData
     * sets the map to null, and the method does nothing when the response or its array is missing
     * or empty. Exceptions such as a non-string array entry are caught and printed, which stops
     * the loop at that entry.
     */
    internal fun fireViewableImpressionTracker() {
        try {
            val checkMessage = jioAdView.getAdIdentifier() + ": Inside fireViewableImpressionTracker() check for viewable registered or not"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", checkMessage)
            }
            val viewableUrls: JSONArray? = nativeAdData?.viewableImpressionUrls
            if (viewableUrls != null && viewableUrls.length() > 0) {
                val length = viewableUrls.length()
                for (index in 0 until length) {
                    val url = viewableUrls.getString(index)
                    // Each viewable impression URL is fired only once
                    if (viewableImpressionMap?.containsKey(url) != true) {
                        viewableImpressionMap?.put(url, true)
                        fireTrackingEvent(url, JioEventTracker.TrackingEvents.EVENT_VIEWABLE_IMPRESSION)
                    } else {
                        val registeredMessage = jioAdView.getAdIdentifier() + ":viewable impression URL already registered"
                        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                            Log.d("merc", registeredMessage)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Utility.printStacktrace(e)
        }
    }

    /**
     * Releases the recycler view and adapter and recycles every item bitmap, so no bitmap from
     * this carousel may be drawn afterwards. carouselAdView itself and its item list stay in place
     * with null bitmaps.
     */
    fun clearCarousel() {
        carouselContainer?.removeAllViews()
        carouselContainer = null
        isCarouselRendered = false
        carouselAdView?.let { carousel ->
            carousel.recyclerView?.let { ViewUtils.releaseRecyclerView(it) }
            carousel.recyclerView = null
            carousel.adapter = null
            for (item in carousel.dataSource.items) {
                item.bitmap?.recycle()
                item.bitmap = null
            }
        }
    }

    /**
     * Returns the raw value, whereas getClickUrl trims it first.
     */
    internal fun getBrandUrl(): String? {
        return brandUrl
    }

    internal fun getCTAFallbackUrl(): String? {
        return ctaFallbackUrl
    }

    internal fun getClickUrl(): String? {
        var trimmedClickUrl =
            clickUrl?.let { it.trim() }
        var trimmedCTAFallbackUrl =
            ctaFallbackUrl?.let { it.trim() }
        var trimmedBrandUrl =
            brandUrl?.let { it.trim() }
        // Brand URL first, then click URL, then CTA fallback URL
        return if (!TextUtils.isEmpty(trimmedBrandUrl)) {
            trimmedBrandUrl
        } else if (!TextUtils.isEmpty(trimmedClickUrl)) {
            trimmedClickUrl
        }else if(!TextUtils.isEmpty(trimmedCTAFallbackUrl)){
            trimmedCTAFallbackUrl
        } else
            null

    }

    /**
     * Returns the live list, not a copy, so the caller sees later changes, including the clearing
     * in clearAllData.
     */
    fun getClickViewList(): List<View> {
        return clickableViews
    }

    fun getContainerView(): ViewGroup? {
        return adContainer
    }

    fun getIJioAdView(): AdViewData {
        return jioAdView
    }

    /**
     * Gives null before a video player is set and after clearAllData releases it.
     */
    internal fun getJioVideoView(): VideoPlayer? {
        return videoPlayer
    }
}
