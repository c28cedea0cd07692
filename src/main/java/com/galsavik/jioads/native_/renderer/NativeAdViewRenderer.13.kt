/*
 * Renders a native ad into Android views and drives its lifecycle.
 * prepareInterstitialNativeAdWithHandler picks or builds a container and finds the title, CTA,
 * media and icon views by tag. It fills them from nativeAdData, validates the data, registers
 * impression trackers and click views, and then shows the container. Any exception along that path
 * is reported as a rendition error. pause and resume stop and restart the two VideoPlayer
 * instances, the refresh timer and the refresh handler, and resume also restarts video preparation
 * or the visibility-driven refresh.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.instream.audio.ExceptionFormatter
import com.galsavik.jioads.instreamads.vastparser.VastParser
import com.galsavik.jioads.interstitial.InterstitialActivity
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.native_.utils.AdRefreshTimer
import com.galsavik.jioads.util.MainThreadExecutor
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.videomodule.VideoPlayer
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the state of one native ad slot; adContainer2 always reads the current container from
 * iJioAdView rather than caching it.
 */
class NativeAdViewRenderer(var iJioAdView: AdViewData, internal val adHolder: AdHolder, private val context: Context) {
    internal var nativeAdData: NativeAdResponse? = null
    var containerView: ViewGroup? = null
    var mediaLayout: ViewGroup? = null
    private var customParams: MutableMap<String, String>? = null
    private var adPosition: Int = 0
    private var isInitialized = false
    private var customContainerHeight: Int = 0
    private var adIndex: Int = 0
    internal var cTAFallbackUrl: String? = null
    private var clickFired: Boolean = false
    var titleView: TextView? = null
    /**
     * Created on first access through getParamsMap, so a renderer that never asks for params
     * allocates no map.
     */
    internal val scope: Lazy<HashMap<String, Any>> = lazy { HashMap<String, Any>() }
    private var ctaButton: TextView? = null
    private var isClickHandled = false
    internal var refreshTimer: AdRefreshTimer? = null
    internal var refreshHandler: Handler? = null
    internal var refreshRunnable: Runnable? = null
    private var adSlotIndex = 0
    /**
     * Selects which player playAgainFromPublisher restarts: 1 for jioVideoView, 2 for
     * jioVideoViewSecond, and -1 or any other value does nothing.
     */
    internal var renderState: Int = -1
    private val isAutoPlay: Boolean
        get() = autoPlay
    var clickViewList: List<View> = ArrayList()

    internal fun resume() {
        // A non-autoplay video resumes both players directly. An autoplay video only unpauses the
        // refresh timer, and only once at least one player reports completion.
        if (isNativeVideoAd() && !isAutoPlay) {
            jioVideoView?.resumeAd(true)
            jioVideoViewSecond?.resumeAd(true)
        } else if (isNativeVideoAd() && (jioVideoView?.isVideoCompleted == true || jioVideoViewSecond?.isVideoCompleted == true)) {
            refreshTimer?.let {
                if (it.isPaused) {
                    it.isPaused = false
                }
                it.resume()
            }
        }
        // Reposts the refresh runnable with a delay of adIndex seconds; nothing is posted unless
        // both the handler and the runnable are set.
        refreshHandler?.let {
            refreshRunnable?.let { it1 -> it.postDelayed(it1, adIndex * 1000L) }
        }

        if (isNativeVideoAd() == true) {
            // A video ad whose video is not prepared, while the ad view still has a container, is
            // prepared again, and the method returns before any refresh logic runs.
            if (nativeAdCallback?.isVideoPrepared() == false && adContainer2 != null) {
                logInfo(": Resume call from OnResume()")
                prepareNativeVideo()
                return
            }
        }
        // Non-video ads refresh on visibility, and the refresh handler starts only when the
        // container passes the visibility check.
        if (!isNativeVideoAd()) {
            refreshAdWithVisibility(true)
            if (isNativeVideoAd() == false) {
                if (adContainer2 != null && Utility.checkVisibility(adContainer2!!, 5)) {
                    logInfo(": native ad starting refresh handler after view visibility")
                    nativeAdCallback?.startRefreshHandler()
                }
            }
        }
    }

    /**
     * The loo argument is not read; the choice depends only on renderState.
     */
    internal fun playAgainFromPublisher(loo: Boolean) {
        when (renderState) {
            1 -> {
                jioVideoView?.playAgain()
            }

            2 -> {
                jioVideoViewSecond?.playAgain()
            }
            else -> { }
        }
    }

    internal fun prepareInterstitialNativeAdWithHandler() {
        logInfo(": NativeAd: prepareInterstitialNativeAd() called ")
        try {
            // Until iJioAdView reports started, each call replaces containerView with a fresh
            // RelativeLayout.
            if (!iJioAdView.isStarted) {
                containerView = RelativeLayout(context)
            }
            // Unified ads skip the layout and view binding: only click URLs are set, with no
            // clickable list, and the interstitial listener is attached one second later on the
            // container's queue.
            if (nativeAdData?.adType != null && nativeAdData?.adType?.contains("UNIFIED_AD") == true) {
                setNativeAdClickUrls(containerView, null)
                containerView?.postDelayed({ attachInterstitialListener() }, 1000)
                return
            }
            val sizeMap = iJioAdView.extraParams
            if (sizeMap != null) {
                // getValue throws when key 6 is absent, which lands in the outer catch as a
                // rendition error. Index 0 is the position and index 1 the height.
                val layoutValues = sizeMap.getValue(6)
                adPosition = layoutValues[0]
                customContainerHeight = layoutValues[1]
            }

            // Only -1 selects the built-in layout; the default 0 or any other value uses the
            // custom container.
            if (adPosition == -1) {
                if (containerView == null) {
                    containerView = RelativeLayout(context)
                }
                containerView = createLayout()
            } else {
                logInfo(": using custom container for Interstitial")
                setCustomContainer()
            }

            titleView = containerView?.findViewWithTag("NativeTitle")

            ctaButton  = containerView?.findViewWithTag("NativeCTA")
            // The old media and icon layouts are emptied before the tag lookup replaces them, so a
            // reused container does not keep earlier content.
            mediaLayout?.removeAllViews()
            iconLayout?.removeAllViews()
            mediaLayout = containerView?.findViewWithTag("NativeMediaLayout")
            iconLayout = containerView?.findViewWithTag("NativeIconLayout")

            setTitle()
            applyNativeAdData()
            // Video ads hide the CTA instead of binding its click URL.
            if (!isNativeVideoAd()) {
                setCtaClickUrl()
            } else {
                ctaButton?.visibility = View.GONE
            }
            setDescription()
            val isSucceed = validateNativeAdData()
            logInfo(": Inside prepareInterstitialNativeAdWithHandler, a Value an isSucceed is:  $isSucceed")
            // Failed validation returns before impression trackers are registered or the container
            // is shown.
            if (!isSucceed) {
                return
            }
            registerImpressionTrackers()
            // A failure while registering clickable views is only logged, and the ad is still
            // shown.
            try {
                val clickableView = ArrayList<View>()

                if (ctaButton != null) {
                    clickableView.add(ctaButton!!)
                }

                setNativeAdClickUrls(containerView, clickableView)

            } catch (e: Exception) {
                logError(Utility.printStacktrace(e))
            }
            // The container is shown only if it exists; the media layout is made visible together
            // with it.
            if (containerView != null) {
                showAdContainer()
                mediaLayout?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMessage = "NativeAdView showDynamicDisplayAd catch " + e.message
            val errorType = JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
            setJioAdError(errorType, errorMessage)
            // The view's context is passed only while the ad is not DESTROYED, otherwise null.
            Utility.logError(
                if (iJioAdView.adState != JioAdView.AdState.DESTROYED) iJioAdView.context else null,
                iJioAdView.adIdentifier,
                LogPriority.HIGH,
                errorType.errorTitle,
                ExceptionFormatter.format(e, StringBuilder("exception:")),
                (adHolder as AdController).adData.cdnLogConfig(),
                "prepareInterstitialNativeAdWithHandler",
                (adHolder as AdController).adData.requestInfo(),
                iJioAdView.adTitle,
                errorType.errorCode,
                false
            )
        }
    }

    internal var videoPlayer2: VastParser? = null


    internal fun prepareViews() {
        logInfo(": Preparing containerView inside prepareViews")
        // View preparation is handed to a task on the main thread, so it runs on the UI thread,
        // not on the caller's thread.
        MainThreadExecutor.execute(PrepareViewsTask(this))

    }

    internal var jioVideoView: VideoPlayer? = null
    internal var jioVideoViewSecond: VideoPlayer? = null
    private val adContainer2: ViewGroup?
        get() = iJioAdView.adContainer
    private var iconLayout: FrameLayout? = null

    /**
     * Reads vastTag as WIDTHxHEIGHT: "320x50" splits on "x" and yields "50". An empty or null tag
     * yields "".
     */
    fun getCustomImageHeight(): String {
        return if (!iJioAdView.vastTag.isNullOrEmpty()) {
            "${iJioAdView.vastTag}".split("x").toTypedArray()[1]
        } else {
            logInfo(": Maximum Custom Size is not passed")
            ""
        }
    }

    /**
     * Same split as getCustomImageHeight but takes index 0, so "320x50" yields "320".
     */
    fun getCustomImageWidth(): String {
        return if (!iJioAdView.vastTag.isNullOrEmpty()) {
            "${iJioAdView.vastTag}".split("x").toTypedArray()[0]
        } else {
            logInfo(": Maximum Custom Size is not passed")
            ""
        }
    }

    fun getParamsMap(): HashMap<String, Any> = scope.value
    private var dynamicSize: String? = null
    internal var brandUrl: String? = null
    internal var isPaused: Boolean = false
    internal var nativeAdCallback: NativeAdCallback? = null
    private var interstitialActivity: InterstitialActivity? = null
    internal fun setCloseAfter(interstitialActivity: InterstitialActivity) {
        this.interstitialActivity = interstitialActivity
    }
    internal var retryCount = 0
    /**
     * Only video ads pause. The known refresh runnable is removed, then every callback and message
     * on the handler is cleared.
     */
    internal fun pause() {
        if (isNativeVideoAd()) {
            logInfo(": Pause called from NativeAdViewRenderer class")
            jioVideoView?.pauseAd(true)
            jioVideoViewSecond?.pauseAd(true)
            refreshTimer?.pause()
            refreshRunnable?.let { refreshHandler?.removeCallbacks(it) }
            refreshHandler?.removeCallbacksAndMessages(null)
        }
    }

    fun getCustomImage(): String? {
        var customImageUrl: String?

        try {
            logInfo(": value of customImageSize: " + getAdSize())
            customImageUrl = null
            val imagesJson: JSONObject? = nativeAdData?.customImages
            // The lookup key joins the two ad size values, so [300, 250] looks up "300x250" in
            // customImages.
            val adSize = "${getAdSize()[0]}x${getAdSize()[1]}"
            if (imagesJson != null) {
                if (imagesJson.has(adSize)) {
                    // A JSONException on the value is logged and the image URL stays null.
                    customImageUrl = try {
                        imagesJson.getString(adSize)
                    } catch (ex: JSONException) {
                        logError(": ${ex.printStackTrace()}")
                        null
                    }
                }
            } else {
                // With no customImages at all, a non-video ad whose container has a
                // NativeCustomImageLayout is flagged as ERROR_MEDIA_FILES_EMPTY. Without that
                // layout the method only logs the absence, and in both cases it returns null.
                if (!isNativeVideoAd()) {
                    if (containerView?.findViewWithTag<ViewGroup>("NativeCustomImageLayout") != null) {
                        setJioAdError(
                            JioAdError.JioAdErrorType.ERROR_MEDIA_FILES_EMPTY,
                            "Custom image is not available"
                        )
                        return null
                    } else {
                        logInfo(": Custom image is not available")
                    }
                }
            }
        } catch (ex: Exception) {
            logError(": Error in getCustomImage(): ${Utility.printStacktrace(ex)}")
            return null
        }
        return customImageUrl
    }


    /**
     * Resets the click-handled flag so a later click can be processed again.
     */
    fun setBooleanVariableValue() {
        isClickHandled = false
    }

    // Messages are prefixed with the ad identifier and dropped when logging is off
    private fun logInfo(message: String) {
        val logMessage = iJioAdView.adIdentifier + message
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", logMessage)
        }
    }

    /**
     * Same gating and prefix as logInfo, written at error level.
     */
    private fun logError(message: String) {
        val logMessage = iJioAdView.adIdentifier + message
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.e("merc", logMessage)
        }
    }

}
