/*
 * Renders a parsed native ad into an Android view container, with one prepare method per
 * presentation: carousel, dynamic display, interstitial, content stream and custom native. The
 * dynamic display, interstitial and content stream paths share one flow. Each picks or builds
 * adContainer from a custom container, an inflated layout or a plain RelativeLayout, and checks
 * the ad size. It then hands off to displayAd, or posts a delayed unified-ad callback.
 * nativeAdData must be set before any prepare call, because its subtype, format and sizes choose
 * the branch. Errors are routed to notifyAdError, and three of the paths also report through
 * Utility.logError.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.carousel.view.CarouselView
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.util.AdLogger
import com.galsavik.jioads.native_.utils.NativeAdSizeBuilder
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.instream.audio.ExceptionFormatter
import h4.c_2
import u7.i

class NativeAdViewRenderer(
    var adViewData: AdViewData,
    val context: Context?,
    val adHolder: AdHolder,
    var adParams: HashMap<String, Any?>? = null
) {

    /**
     * When true, prepareNativeCustomAd skips the custom image size check, and custom-container
     * sizing in prepareDynamicDisplayAd treats the ad like a video ad.
     */
    var shouldShowCarousel = false

    /**
     * Stays null until prepareCarouselAd runs, which sets it to false.
     */
    var cachedVastFlag: Boolean? = null

    var carouselAdView: CarouselView? = null

    /**
     * Set true when the dynamic display layout is "jio_content_stream", and passed into each new
     * CarouselView.
     */
    var isCarouselRendered = false

    var mediaLayout: ViewGroup? = null

    var iconLayout: FrameLayout? = null

    var titleView: TextView? = null

    var hasClickableViews = false

    var isAdLoaded = false

    var isInitialized = false

    var orientationType: JioAdView.ORIENTATION_TYPE? = null

    var retryCount: Int = 0

    var adContainer: ViewGroup? = null

    /**
     * Ad size as a "WIDTHxHEIGHT" string in dp, such as "300x250". The custom-container branch of
     * prepareDynamicDisplayAd overwrites it with the resolved size.
     */
    var dynamicSize: String? = null

    var nativeAdCallback: NativeAdCallback? = null

    var brandUrl: String? = null

    var isAdLoadCalled = false

    /**
     * Found by the tag "JioCarouselAd" inside adContainer, and only for response type 0. While it
     * is null, prepareCarouselAd builds no CarouselView.
     */
    var carouselContainer: ViewGroup? = null

    var isPaused = false

    /**
     * prepareNativeCustomAd replaces it with an empty map before every populateNativeAd call.
     */
    var adDataMap: HashMap<Any?, Any?>? = null

    /**
     * The value -1 selects the library's own layout in the dynamic display and content stream
     * paths. Any other value selects setupCustomContainer.
     */
    var adSlotIndex = 0

    /**
     * Read from index 0 of entry 6 of the custom container params. It keeps its previous value,
     * initially 0, when those params are null. The value -1 selects the interstitial layout.
     */
    var adPosition: Int = 0

    // The height of custom container ad view
    var customContainerHeight: Int = 0

    var isInterstitialAd: Boolean = false

    var clickableViews: List<Any?>? = null

    var clickType: String? = null

    val sdkComponent: i

    /**
     * Passed unchanged into each CarouselView that prepareCarouselAd creates.
     */
    var carouselPosition = 0

    var nativeAdData: NativeAdResponse? = null

    /**
     * Builds a CarouselView only when both carouselContainer and nativeAdData.carouselData are
     * non-null. Otherwise carouselAdView keeps whatever it held before. The carousel gets a
     * CarouselAdRenderer that wraps this renderer.
     */
    fun prepareCarouselAd() {
        val message = "${adViewData.getAdSpotId()}: inside prepareCarouselAd()"
        if (JioAds.Companion.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        cachedVastFlag = false

        val carouselAdRenderer = CarouselAdRenderer(this@NativeAdViewRenderer)

        val container = carouselContainer
        if (container != null) {
            nativeAdData?.carouselData?.let { carouselData ->
                carouselAdView = CarouselView(
                    adViewData,
                    adHolder,
                    container,
                    carouselData,
                    carouselPosition,
                    carouselAdRenderer,
                    isCarouselRendered
                )
            }
        }
    }

    /**
     * Picks the container for a dynamic display ad, checks the size, then finds the carousel slot
     * and calls displayAd. Any exception becomes ERROR_RENDITION_ERROR and is also sent to
     * Utility.logError.
     */
    fun prepareDynamicDisplayAd() {
        val startMessage = "${adViewData.getAdSpotId()}: NativeAd: prepareDynamicDisplayAd() called "
        if (JioAds.Companion.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", startMessage)
        }
        try {
            //checking is it called to fill a custom container or not
            if (!adViewData.isCustomContainerSet()) {
                // Without a custom container, a fresh RelativeLayout replaces any container left
                // from an earlier call.
                adContainer = RelativeLayout(context)
            }
            // Leaving this block early continues with showing the prepared container
            run layoutSetup@{
                // The unified-ad shortcut applies only to responses whose type is not 1. Type 1
                // responses always go through the size checks below.
                if (adViewData.getAdResponseType() != 1) {
                    //For Unified Ad Rendering
                    val adSubType = nativeAdData?.adSubType
                    if (adSubType != null && adSubType.contains("UNIFIED_AD")) {
                        renderUnifiedAd(adContainer, null)
                        // The callback runs 1000 ms later through the container's own queue. If
                        // adContainer is null, nothing is posted.
                        adContainer?.postDelayed({ onUnifiedDynamicDisplayAdRendered(this) }, 1000L)
                        // Leaving the block here still runs the carousel lookup and displayAd
                        // below.
                        return@layoutSetup
                    }
                }
                if (adSlotIndex == -1) {
                    AdLogger.debug("${adViewData.getAdSpotId()}: set native dynamic display")
                    if (adViewData.getAdResponseType() == 1) {
                        // A null result from shouldSkipSizeCheck counts as "do not skip", so the
                        // check runs.
                        if (adViewData.shouldSkipSizeCheck() != true) {
                            val layoutName = getLayoutName()
                            val layoutWidth = getLayoutWidth(layoutName)
                            val layoutHeight = getLayoutHeight(layoutName)
                            AdLogger.debug("${adViewData.getAdSpotId()} : For VAST Ad type :layoutName: $layoutName. Display ad width: $layoutWidth,height: $layoutHeight")
                            // getDynamicAdSize must hold two numeric parts. A value without "x" or
                            // with a non-number throws, and the catch below reports it as a
                            // rendition error.
                            val displayAdSizeArray = getDynamicAdSize().split("x")
                            val width = Utility.convertDpToPixel(displayAdSizeArray[0].toFloat())
                            val height = Utility.convertDpToPixel(displayAdSizeArray[1].toFloat())
                            // && binds tighter than ||. The ad is rejected if the VAST height is
                            // under 250 and the VAST width is under 300, or if the converted pixel
                            // width is under 300, or the converted pixel height is under 250. For
                            // example, VAST 320x200 fails the first clause only if its width is
                            // also under 300.
                            if (getVastAdHeight().isNotEmpty() && getVastAdHeight().toInt() < 250
                                && getVastAdWidth().isNotEmpty() && getVastAdWidth().toInt() < 300
                                || width < 300 || height < 250
                            ) {
                                AdLogger.error("${adViewData.getAdSpotId()} : For vast Ad response Display Size not valid")
                                notifyAdError(JioAdError.JioAdErrorType.ERROR_INSUFFICIENT_ELEMENTS, "")
                                // Returning here skips displayAd, so nothing is shown after the
                                // error.
                                return
                            }
                        }
                    } else {
                        // A filled custom container with a JSON response is used as it is
                        if (adViewData.isCustomContainerSet() && adContainer != null) {
                            // A custom container paired with a JSON response is used as supplied,
                            // skipping layout inflation.
                            if (nativeAdCallback?.getResponseType() == "JSON") {
                                return@layoutSetup
                            }
                        }
                        if (adContainer == null) {
                            adContainer = RelativeLayout(context)
                        }
                        val layoutName = getLayoutName()
                        // An empty layout name is an error only when a size was requested. With no
                        // requested size, the flow goes on and getIdentifier finds no resource, so
                        // a plain RelativeLayout is used.
                        if (layoutName.isEmpty()) {
                            val requestedAdSize = adViewData.getRequestedAdSize()
                            if (!requestedAdSize.isNullOrEmpty()) {
                                notifyAdError(
                                    JioAdError.JioAdErrorType.ERROR_WRONG_AD_SIZE,
                                    "Wrong Ad size received for dynamic display"
                                )
                                return
                            }
                        }
                        if (layoutName == "jio_content_stream") {
                            isCarouselRendered = true
                        }
                        // getIdentifier returns 0 when no resource matches the name. The whole
                        // expression is null when context is null, and both cases fall back to a
                        // bare RelativeLayout.
                        val layoutResourceId: Int? =
                            context?.resources?.getIdentifier(layoutName, "layout", context?.packageName)
                        val layout: RelativeLayout =
                            if (layoutResourceId != null && layoutResourceId != 0) {
                                // The inflated root must be a RelativeLayout. Any other root type
                                // throws here and ends in the catch below.
                                LayoutInflater.from(context).inflate(layoutResourceId, null) as RelativeLayout
                            } else {
                                AdLogger.debug("${adViewData.getAdSpotId()}: layoutResourceId is not set for dynamic display ad")
                                RelativeLayout(context)
                            }
                        // The inflated or bare layout always replaces the container created above.
                        adContainer = layout
                        // For example, "300x250" gives layout params of 300 dp by 250 dp,
                        // converted to pixels. With fewer than two parts, the container gets no
                        // new layout params and the flow continues.
                        val displayAdSizeArray = dynamicSize?.split("x")?.toTypedArray()
                        if (displayAdSizeArray != null && displayAdSizeArray.size >= 2) {
                            val width = displayAdSizeArray[0]
                            val height = displayAdSizeArray[1]
                            val layoutParams = ViewGroup.LayoutParams(
                                Utility.convertDpToPixel(width.toFloat()),
                                Utility.convertDpToPixel(height.toFloat())
                            )
                            adContainer?.layoutParams = layoutParams
                            AdLogger.debug("${adViewData.getAdSpotId()}:layoutName: $layoutName. Display ad width: $width,height: $height")
                        } else {
                            AdLogger.error("Error in prepareDynamicDisplayAd displayAdSizeArray is null ")
                        }
                    }
                } else {
                    //For custom ad container
                    val adSize = if (getVastAdHeight().isNotEmpty() && getVastAdWidth().isNotEmpty()) {
                        getVastAdWidth() + "x" + getVastAdHeight()
                    } else {
                        val adFormat = nativeAdData?.adFormat
                        val isVideoOrCarousel = isNativeVideoAd() || shouldShowCarousel
                        val supportedAdSizes = adViewData.getSupportedAdSizes()
                        val adData = nativeAdData
                        NativeAdSizeBuilder.resolveAdSize(
                            false, adFormat, isVideoOrCarousel, supportedAdSizes,
                            adData?.imageSize, adData?.iconSize, adData?.videoSize, adData?.mediaSize, dynamicSize
                        )
                    }
                    dynamicSize = adSize
                    val displayAdSizeArray = getDynamicAdSize().split("x")
                    val width = Utility.convertDpToPixel(displayAdSizeArray[0].toFloat())
                    val height = Utility.convertDpToPixel(displayAdSizeArray[1].toFloat())
                    // This check applies only to response type 1. Unlike the own-layout branch,
                    // any single clause fails here: a VAST height under 250, a VAST width under
                    // 300, or converted pixels under 300 wide or 250 high.
                    if (adViewData.getAdResponseType() == 1 && (getVastAdHeight().isNotEmpty() && getVastAdHeight().toInt() < 250
                            || getVastAdWidth().isNotEmpty() && getVastAdWidth().toInt() < 300 || width < 300
                            || height < 250)
                    ) {
                        AdLogger.error("${adViewData.getAdSpotId()} : For vast Ad response Display Size not valid")
                        notifyAdError(JioAdError.JioAdErrorType.ERROR_INSUFFICIENT_ELEMENTS, "")
                        return
                    }
                    AdLogger.debug("${adViewData.getAdSpotId()}: set native dynamic display custom container here")
                    setupCustomContainer()
                }
            }
            // This lookup runs after the unified-ad return and after the JSON custom-container
            // return. It does not run after the size-error returns.
            if (adViewData.getAdResponseType() == 0) {
                carouselContainer = adContainer?.findViewWithTag<ViewGroup>("JioCarouselAd")
            }
            displayAd()
        } catch (exception: Exception) {
            val errorMessage = "Error in prepareDynamicDisplayAd: " + Utility.printStacktrace(exception)
            if (JioAds.Companion.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.e("merc", errorMessage)
            }
            val errorType = JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
            notifyAdError(errorType, "NativeAdView showDynamicDisplayAd catch:: " + exception.message)
            // The ad context is passed only while the ad is not destroyed. Once it is destroyed,
            // null goes in its place.
            Utility.logError(
                if (adViewData.getAdState() != JioAdView.AdState.DESTROYED) {
                    adViewData.getAdContext()
                } else {
                    null
                }, adViewData.getAdSpotId(), LogPriority.HIGH,
                errorType.errorTitle,
                ExceptionFormatter.append(exception, StringBuilder("exception:")),
                (adHolder as AdController).adDetails.getCdnErrorFlags(), "prepareDynamicDisplayAd",
                (adHolder as AdController).adDetails.getMetadata(), adViewData.getLogIdentifier(),
                errorType.errorCode, false
            )
        }
    }

    /**
     * Builds an interstitial or custom-container native ad and calls displayAd. A unified ad
     * instead gets a delayed callback and no displayAd call here.
     */
    fun prepareInterstitialNativeAd() {
        val startMessage = "${adViewData.getAdSpotId()}: called prepareInterstitialNativeAd()"
        if (JioAds.Companion.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", startMessage)
        }
        try {
            //checking is it called to fill a custom container or not
            if (!adViewData.isCustomContainerSet()) {
                adContainer = RelativeLayout(context)
            }

            //For Unified Ad Rendering
            val adSubType = nativeAdData?.adSubType
            if (adSubType != null && adSubType.contains("UNIFIED_AD")) {
                renderUnifiedAd(adContainer, null)
                // As in the dynamic display path, the callback is posted on adContainer and is
                // skipped when that is null.
                adContainer?.postDelayed({ onUnifiedInterstitialAdRendered(this) }, 1000L)
            } else {
                //getting position and height for a custom container
                val map = adViewData.getCustomContainerParams()
                if (null != map) {
                    // Entry 6 must exist and hold the position at index 0 and the height at index
                    // 1. For example, [-1, 0] selects the interstitial layout. A missing key or a
                    // wrong type throws, and the catch below reports it.
                    val nativeData = map.getValue(6) as Array<Int>
                    adPosition = nativeData[0]
                    customContainerHeight = nativeData[1]
                }

                //For interstitial ad case
                if (adPosition == -1) {
                    if (adContainer == null) {
                        adContainer = RelativeLayout(context)
                    }
                    // The layout from createInterstitialLayout replaces the RelativeLayout that
                    // may have been created just above.
                    adContainer = createInterstitialLayout()
                } else { //For custom ad container
                    val message = "${adViewData.getAdSpotId()}: using custom container for native Interstitial"
                    if (JioAds.Companion.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                    setupCustomContainer()
                }
                // displayAd is skipped when no container resulted, and no error is raised in that
                // case.
                if (adContainer != null) {
                    displayAd()
                }
            }
        } catch (exception: java.lang.Exception) {
            // Failures are reported as ERROR_RENDITION_ERROR and sent to Utility.logError under
            // the name "prepareInterstitialNativeAd".
            exception.printStackTrace()
            val errorMsg = "NativeAdView showDynamicDisplayAd catch " + exception.message
            notifyAdError(
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR,
                errorMsg
            )
            Utility.logError(
                if (adViewData.getAdState() != JioAdView.AdState.DESTROYED) {
                    adViewData.getAdContext()
                } else {
                    null
                }, adViewData.getAdSpotId(), LogPriority.HIGH,
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR.errorTitle,
                ExceptionFormatter.append(exception, StringBuilder("exception:")),
                (adHolder as AdController).adDetails.getCdnErrorFlags(), "prepareInterstitialNativeAd",
                (adHolder as AdController).adDetails.getMetadata(), adViewData.getLogIdentifier(),
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR.errorCode, false
            )
        }
    }

    /**
     * Sets up a content stream ad container and calls displayAd. Any exception is reported as
     * ERROR_MANDATORY_PARAM_MISSING.
     */
    fun prepareNativeContentStream() {
        val startMessage = "${adViewData.getAdSpotId()}: NativeAd: prepareNativeContentStream() called "
        if (JioAds.Companion.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", startMessage)
        }
        try {
            //checking is it called to fill a custom container or not
            if (!adViewData.isCustomContainerSet()) {
                adContainer = RelativeLayout(context)
            }
            val insideMessage = "${adViewData.getAdSpotId()}: Inside setNativeContentStream"
            if (JioAds.Companion.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", insideMessage)
            }

            //For Unified Ad Rendering
            val adSubType = nativeAdData?.adSubType
            if (adSubType != null && adSubType.contains("UNIFIED_AD")) {
                renderUnifiedAd(adContainer, null)
                // Unlike the other unified paths, this callback is posted on a main-looper
                // Handler, so it runs even when adContainer is null.
                Handler(Looper.getMainLooper()).postDelayed({ onUnifiedContentStreamAdRendered(this) }, 1000L)
            } else {
                // && binds tighter than ||, so this block runs when there is a context and no
                // custom container, or whenever adContainer is null. A custom container that
                // already exists skips straight to displayAd.
                if (context != null && !adViewData.isCustomContainerSet()
                    || (adHolder as AdController).adDetails.isRefreshing && adContainer == null
                    || adContainer == null
                ) {
                    if (adSlotIndex == -1) {
                        if (adContainer == null) {
                            adContainer = RelativeLayout(context)
                        }
                        try {
                            // If inflation fails, the error is reported but adContainer keeps its
                            // RelativeLayout. displayAd below still runs on that empty layout.
                            val layoutId = c_2.e
                            adContainer = LayoutInflater.from(context).inflate(layoutId, null) as RelativeLayout
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            notifyAdError(
                                JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING,
                                "NativeAdView Passed custom layout is not valid catch " + exception.message
                            )
                            val errorMessage = "${adViewData.getAdSpotId()}  : " + Utility.printStacktrace(exception)
                            if (JioAds.Companion.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                                Log.e("merc", errorMessage)
                            }
                        }
                    } else { //For custom ad container
                        val message = "${adViewData.getAdSpotId()}: using custom container for content stream"
                        if (JioAds.Companion.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                            Log.d("merc", message)
                        }
                        setupCustomContainer()
                    }
                }
                if (adContainer != null) {
                    displayAd()
                }
            }
        } catch (exception: Exception) {
            val errorType = JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING
            notifyAdError(errorType, "NativeAdView Passed custom layout is not valid catch " + exception.message)
            val errorMessage = "${adViewData.getAdSpotId()}  : " + Utility.printStacktrace(exception)
            if (JioAds.Companion.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.e("merc", errorMessage)
            }
            Utility.logError(
                if (adViewData.getAdState() != JioAdView.AdState.DESTROYED) {
                    adViewData.getAdContext()
                } else {
                    null
                }, adViewData.getAdSpotId(), LogPriority.HIGH,
                errorType.errorTitle,
                ExceptionFormatter.append(exception, StringBuilder("exception:")),
                (adHolder as AdController).adDetails.getCdnErrorFlags(), "prepareNativeContentStream",
                (adHolder as AdController).adDetails.getMetadata(), adViewData.getLogIdentifier(),
                errorType.errorCode, false
            )
        }
    }

    /**
     * Checks the custom image requirements, resets the click and data state, and then calls
     * populateNativeAd. adContainer should already be set, because the tag lookups search inside
     * it. With no container, both lookups give null and the size check cannot fail.
     */
    fun prepareNativeCustomAd() {
        val startMessage = "${adViewData.getAdSpotId()}: NativeAd: prepareNativeCustomAd() called "
        if (JioAds.Companion.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", startMessage)
        }
        try {
            if (!shouldShowCarousel) {
                val customImageLayout = adContainer?.findViewWithTag<ViewGroup>("NativeCustomImageLayout")
                val nativeMediaLayout = adContainer?.findViewWithTag<ViewGroup>("NativeMediaLayout")
                // A custom image layout without media needs a custom image size
                if (adViewData.getAdType() == JioAdView.AD_TYPE.CUSTOM_NATIVE && customImageLayout != null
                    && nativeMediaLayout == null && !isNativeVideoAd()
                    && !adViewData.isImageSizeCheckDisabled() && adViewData.getCustomImageSize() == null
                ) {
                    notifyAdError(JioAdError.JioAdErrorType.ERROR_WRONG_AD_SIZE, "Custom image size not passed")
                    return
                }
            }
            // Each call starts populateNativeAd with no clickable views, an empty list, a visible
            // container and a fresh data map. This keeps a repeated call from reusing state from
            // the last render.
            hasClickableViews = false
            clickableViews = ArrayList<Any?>()
            adContainer?.visibility = View.VISIBLE
            adDataMap = HashMap<Any?, Any?>()
            populateNativeAd()
        } catch (exception: Exception) {
            // Failures here are printed and reported as a rendition error.
            exception.printStackTrace()
            notifyAdError(
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR,
                "NativeAdView prepareNativeCustomAd catch " + exception.message
            )
        }
    }
}
