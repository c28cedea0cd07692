/*
 * Renders and tracks one native ad inside a host container, keeping the parsed response fields,
 * the container, the inflated view and up to two video players for later use. loadNativeAd copies
 * values from nativeAdData into the cached fields and may detach the view left from an earlier
 * load. It then stores the new container and hands rendering to LoadNativeAdRunnable on the main
 * thread. handleNativeAdClick, layoutSize and checkViewableImpression all read that cached state,
 * so they give meaningful results only after a load. The callback set by initNativeViewListener is
 * consulted during loading and by viewability checks, and onDestroy tears the state down.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.ErrorLogger
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.LogMessageFormatter
import com.galsavik.jioads.audioplayer.AudioPlayerMessageUtils
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.ClickRequest
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.controller.DefaultAdHolder
import com.galsavik.jioads.controller.MessageBuilderHelper
import com.galsavik.jioads.instream.audio.ExceptionFormatter
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.util.MainThreadExecutor
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.HeaderParser
import com.galsavik.jioads.videomodule.VideoPlayer
import org.json.JSONArray

/**
 * The click error path casts adHolder to DefaultAdHolder to reach its controller, so that path
 * expects this concrete holder type.
 */
internal class NativeAdViewRenderer(
    private val context: Context?,
    private var adViewData: AdViewData,
    private val adHolder: AdHolder,
    private val adController: AdController
) {

    // region State

    private val viewMap = hashMapOf<String, Any>()

    private var adSlotIndex: Int = 0
    var time: String? = null
        private set
    private var renderState: Int = 0
    private var adId: String = ""
    private var adUrl: String? = null
    private var brandUrl: String? = null
    internal var jioVideoViewSecond: VideoPlayer? = null
        private set
    private var nativeAdData: NativeAdResponse? = null
    private var adDataMap: HashMap<String, Any>? = null
    private var nativeAdCallback: NativeAdCallback? = null
    private var adParams: HashMap<String, Any>? = null
    private var adContainer2: ViewGroup? = null
    internal var view: ViewGroup? = null
        private set
    internal var mediaLayout: ViewGroup? = null
        private set
    private var videoPlayer: VideoPlayer? = null
    internal var nativeAdClickUrl: String? = null
        private set
    private var ctaText: String? = null
    var assetsArray: JSONArray? = null
    private var adTitle: String? = null
    private var adDescription: String? = null
    private var ctaFallbackUrl: String? = null

    private var adLabel: String? = null


    /**
     * Reset to false on every loadNativeAd, so each loaded ad starts in the unclicked state.
     */
    private var clickFired: Boolean = false
    /**
     * Taken straight from loadNativeAd's second argument instead of being computed here.
     */
    private var isFirstRenderDone = false

    internal var shouldShowCarousel: Boolean = false
        private set
    internal var isNativeDynamicLowerThen100: Boolean = false
        private set
    internal var waitForCompleteHTMLAd: Boolean = false
        private set
    internal var isViewUpdate: Boolean = false
        private set

    // endregion

    internal val skipOffSetDuration: Int
        get() = videoPlayer?.getSkipOffset() ?: jioVideoViewSecond?.getSkipOffset() ?: 0

    /**
     * Yields null both when no response is set and when reading the response throws. An exception
     * is logged under the "merc" tag unless the log level is NONE, so callers cannot tell a
     * failure from a missing value.
     */
    internal val _cTAFallbackUrl: String?
        get() {
            return try {
                nativeAdData?.ctaFallbackUrl
            } catch (e: Exception) {
                val message = ErrorLogger.buildErrorMessage(
                    Utility,
                    e,
                    MessageBuilderHelper.appendAdSpotId(adViewData, StringBuilder(), ": Error in getCtaUrl(): "),
                    "message"
                )
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.e("merc", message)
                }
                null
            }
        }

    /**
     * All URLs and texts passed to ClickRequest are the values cached by loadNativeAd, so a click
     * before any load sends nulls. If adContainer2 is null, width and height reach ClickRequest as
     * the string "null".
     */
    internal fun handleNativeAdClick() {
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", "handle native click called")
        }
        try {
            // With adSize [320, 200] this gives "320x200". An array with fewer than two entries
            // gives an empty string.
            val adSizeString =
                if (adSize.isNotEmpty() && adSize.size >= 2) "${adSize[0]}x${adSize[1]}" else ""
            ClickRequest(
                adViewData,
                adHolder,
                adUrl,
                brandUrl,
                ctaFallbackUrl,
                adSizeString,
                adDescription,
                adTitle,
                adContainer2?.width.toString(),
                adContainer2?.height.toString(),
                NativeAdClickListener(this),
                HeaderParser.toHeaders(getParamsMap())
            ).handle()
        } catch (e: Exception) {
            val message = ErrorLogger.buildErrorMessage(
                Utility,
                e,
                MessageBuilderHelper.appendAdSpotId(adViewData, StringBuilder(), ": Exception while native ad click: "),
                "message"
            )
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.e("merc", message)
            }
            // On failure the error is reported two ways: through setJioAdError2 and as a HIGH
            // priority CDN log carrying the same error type's title and code.
            val errorType = JioAdError.JioAdErrorType.ERROR_IN_AD_CLICK
            setJioAdError2(errorType, "Exception while native ad click error: ${e.message}")
            // The ad context is withheld once the ad state is DESTROYED, so no destroyed context
            // is passed along.
            Utility.logError(
                if (adViewData.adState != JioAdView.AdState.DESTROYED) adViewData.adContext else null,
                adViewData.adSpotId,
                LogPriority.HIGH,
                errorType.errorTitle,
                ExceptionFormatter.appendMessage(e, StringBuilder("exception:")),
                (adHolder as DefaultAdHolder).controller.getCdnLoggingConfig(),
                "handleNativeAdClick",
                (adHolder as DefaultAdHolder).controller.getAdMetaData(),
                adViewData.adRequestId,
                errorType.errorCode,
                false
            )
        }
    }

    // VAST markup in the ad content marks the native ad as a video ad
    internal fun isNativeVideoAd(): Boolean {
        // Slot index 1 of these four ad types tests the adId string. The match is case-sensitive,
        // so only all-lowercase or all-uppercase tags count. Opening and closing tags are checked
        // independently, so "<VAST>…</vast>" passes. Carousel display always returns false here.
        if (adViewData.adIndex == 1 && (
                    adViewData.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO ||
                    adViewData.adType == JioAdView.AD_TYPE.INTERSTITIAL ||
                    adViewData.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY ||
                    adViewData.adType == JioAdView.AD_TYPE.INSTREAM_AUDIO
                    )
        ) {
            if (TextUtils.isEmpty(adId) || !((adId.contains("<vast")
                        || adId.contains("<VAST")) && (adId.contains("</vast>") || adId.contains("</VAST>")))
                || shouldShowCarousel
            ) {
                return false
            }
        } else {
            // Every other case needs slot index 0 and a type other than INFEED. For example,
            // INFEED or an index-1 CONTENT_STREAM ad returns false without looking at any markup.
            if (adViewData.adType == JioAdView.AD_TYPE.INFEED || adViewData.adIndex != 0) {
                return false
            }
            val creative: CharSequence? = nativeAdData?.vastContent
            // Unlike the branch above, this one ignores case, so "<Vast" also matches.
            val hasOpeningTag = creative != null && creative.contains("<vast", true)
            val hasClosingTag = creative != null && creative.contains("</vast>", true)
            if (creative.isNullOrEmpty() || !hasOpeningTag || !hasClosingTag) {
                return false
            }
        }
        return true
    }

    internal fun loadNativeAd(
        adview: ViewGroup,
        fIsNeedToFireViewableImpressionForIntertital: Boolean
    ) {
        // These fields are refreshed from nativeAdData before the container is swapped, so the
        // runnable posted below sees the new ad's values.
        nativeAdClickUrl = getNativeClickUrl()
        ctaText = getCtaUrl2()
        assetsArray = nativeAdData?.assets
        adTitle = nativeAdData?.title
        adDescription = nativeAdData?.description
        ctaFallbackUrl = _cTAFallbackUrl
        adLabel = ""
        clickFired = false
        isFirstRenderDone = fIsNeedToFireViewableImpressionForIntertital
        val logMessage = LogMessageFormatter.appendValue(
            MessageBuilderHelper.appendAdSpotId(
                adViewData,
                StringBuilder(),
                "  NativeAd called loadad called getLastAdType: "
            ),
            nativeAdCallback?.getLastAdType(),
            "message"
        )
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", logMessage)
        }
        // The previous view is detached only for slot index 1 when the callback's last ad type was
        // "JSON". This must happen before adContainer2 is overwritten, because afterwards the old
        // container reference is gone.
        if (adContainer2 != null && view != null && adViewData.adIndex == 1
            && nativeAdCallback?.getLastAdType() == "JSON") {
            val clearMessage = AudioPlayerMessageUtils.buildAdMessage(
                adViewData,
                StringBuilder(),
                ":  clear above set view ",
                "message"
            )
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.e("merc", clearMessage)
            }
            adContainer2?.removeView(view)

        }
        adContainer2 = adview

        // Parameters are emptied but the map is kept, so a null adParams stays null.
        adParams?.clear()

        // Rendering is delegated to LoadNativeAdRunnable through MainThreadExecutor, because view
        // work must happen on the main thread.
        MainThreadExecutor.runOnMainThread(LoadNativeAdRunnable(this))
    }


        /**
         * Visibility is judged with a threshold of 50 via Utility.checkVisibility. The logged
         * value is -1 when there is no container.
         */
        fun checkViewableImpression() {

            val visibility: Any = adContainer2?.let { Utility.checkVisibility(it, 50) } ?: -1
            val visibilityMessage =
                "${adViewData.adSpotId}: Inside fireFirstImpression checking visibility for viewableImpression $visibility"
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.d("merc", visibilityMessage)
            }
            // All three conditions must hold: a container exists, it passes the visibility check,
            // and a callback is set. Only then, for non-video ads, is onViewableImpression(false)
            // sent and the timer started. Video ads fire nothing here.
            if (adContainer2?.let {
                    Utility.checkVisibility(
                        it,
                        50
                    )
                } == true && nativeAdCallback != null) {
                val impressionMessage = MessageBuilderHelper.appendAdSpotId(
                    adViewData,
                    StringBuilder(),
                    ": viewableImpression refresh ad fired from first impression Is native video ad:: "
                ).append(isNativeVideoAd()).toString()
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.d("merc", impressionMessage)
                }
                if (!isNativeVideoAd()) {
                    nativeAdCallback?.onViewableImpression(false)
                    startViewableImpressionTimer()
                }
            }
        }


    /**
     * Returns the response's list itself, or null when no response has been set.
     */
    internal fun nativeAdClickTrackersUrl(): ArrayList<String>? {
        return nativeAdData?.clickTrackers
    }

    /**
     * Both players receive the call. Either may be null, in which case it is skipped.
     */
    fun mute(isCalledByDev: Boolean) {
        val message = "${adViewData.adSpotId}: NativeAdViewRenderer mute called isCalledByDev: $isCalledByDev"
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        videoPlayer?.mute(isCalledByDev)
        jioVideoViewSecond?.mute(isCalledByDev)
    }

    /**
     * Returns the size of ad slot
     */
    val adSize: IntArray
        get() = adViewData.getSkipFrames() ?: intArrayOf(320, 200)

    /**
     * DYNAMIC_DISPLAY always reports [0, 0], whatever layout the view has.
     */
    val layoutSize: IntArray
        get() {
            if (adViewData.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) return intArrayOf(0, 0)

            // Try to get dimensions from the view or its parent
            val params = view?.layoutParams ?: view?.parent?.let {
                (it as ViewGroup).layoutParams
            }
            // Params count as set unless both dimensions are MATCH_PARENT or WRAP_CONTENT. If only
            // one is, its negative constant is returned as is. For example, width 300 with height
            // MATCH_PARENT gives [300, -1].
            val isLayoutParamsSet = params != null && !(
                (params.height == ViewGroup.LayoutParams.MATCH_PARENT
                        || params.height == ViewGroup.LayoutParams.WRAP_CONTENT)
                        && (params.width == ViewGroup.LayoutParams.MATCH_PARENT
                        || params.width == ViewGroup.LayoutParams.WRAP_CONTENT)
                )
            if (isLayoutParamsSet) {
                val width = params?.width
                val height = params?.height
                if (width != null && height != null) {
                    return intArrayOf(width, height)
                }
            }

            // Default dimensions based on ad type
            return when (adViewData.adType) {
                // Without a context the result is [0, 0]. Phones that are not in television UI
                // mode get 320x50 dp. Tablets and TV mode get 728x90 dp. All sizes are converted
                // to pixels.
                JioAdView.AD_TYPE.INFEED -> {
                    if (context == null) {
                        intArrayOf(0, 0)
                    } else if (!Utility.isDeviceTypeTablet(context) &&
                        Utility.getCurrentUIModeType(context) != Configuration.UI_MODE_TYPE_TELEVISION
                    ) {
                        intArrayOf(
                            Utility.convertDpToPixel(320F),
                            Utility.convertDpToPixel(50F)
                        )
                    } else {
                        intArrayOf(
                            Utility.convertDpToPixel(728F), Utility.convertDpToPixel(90F)
                        )
                    }
                }
                // Content stream falls back to 300x250 dp in pixels, and any other type falls back
                // to [0, 0].
                JioAdView.AD_TYPE.CONTENT_STREAM -> {
                    intArrayOf(
                        Utility.convertDpToPixel(300F), Utility.convertDpToPixel(250F)
                    )
                }
                else -> intArrayOf(0, 0)
            }
        }

    /**
     * Should be called before loadNativeAd. With no callback set, getLastAdType yields null, the
     * "JSON" view detach is skipped, and no viewable impression fires.
     */
    internal fun initNativeViewListener(jioNativeViewListener: NativeAdCallback) {
        this.nativeAdCallback = jioNativeViewListener
    }

    /**
     * Logs the teardown unless the log level is NONE, then clears general state before carousel
     * state.
     */
    internal fun onDestroy() {
        val message = AudioPlayerMessageUtils.buildAdMessage(
            adViewData,
            StringBuilder(),
            ": Inside onDestroy of NativeAdViewRenderer",
            "message"
        )
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }

        // Clear all view-related data
        clearAllData()

        // Clear carousel specific data
        clearCarousel()
    }
}
