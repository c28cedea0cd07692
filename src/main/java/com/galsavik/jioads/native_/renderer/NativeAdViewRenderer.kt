/*
 * Holds the state for rendering one native ad and prepares its media before display. The
 * constructor stores the ad view data, response headers, parsed response and controllers, resolves
 * an item layout value and the ad size, and then builds an AdRenderListener around this renderer.
 * cacheAndPrepareAdIfMediaCachingTrue gathers the image URLs the ad type needs, checks the
 * configured media type, and either calls prepareAdForDisplay directly for carousel-only or
 * video-only ads or starts a MediaDownloader whose results go to a NativeMediaDownloadListener
 * holding this renderer. clearAllViews empties the media containers and drops the references to
 * them.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.AdEventHandler
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.carousel.view.CarouselView
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.controller.AdErrorHandler
import com.galsavik.jioads.controller.AdViewController
import com.galsavik.jioads.instreamads.vastparser.VastParser
import com.galsavik.jioads.interstitial.InterstitialActivity
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.native_.utils.AdRefreshTimer
import com.galsavik.jioads.util.AdLogger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.MediaDownloader
import com.galsavik.jioads.videomodule.VideoPlayer
import com.galsavik.jioads.videomodule.utility.TvDeviceUtils
import org.json.JSONArray
import org.json.JSONException
import resources.LayoutConfig

/**
 * Renderer class for Native Ad
 *
 */
class NativeAdViewRenderer(
    jioAdCallback: AdErrorHandler,
    adParser: NativeAdResponse?,
    iJioAdView: AdViewData,
    rHeaders: Map<String, String>,
    iJioAdViewController: AdHolder,
    responseAdData: String,
    fRefreshRate: Int
) {

    /**
     * Lets cacheAndPrepareAdIfMediaCachingTrue accept an ad with no image URLs and go straight to
     * prepareAdForDisplay.
     */
    var hasCarouselAd = false
    var isAdShown = false
    var cachedVastFlag: Boolean? = null
    var isPreparedAd = false
    /**
     * The container fields among these are emptied and set back to null by clearAllViews.
     */
    var carouselAdView: CarouselView? = null
    var isDisplayed = false
    var ctaText: String? = null
    var mediaLayout: ViewGroup? = null
    var clickUrl: String? = null
    var iconLayout: FrameLayout? = null
    var logoUrl: String? = null
    var titleView: TextView? = null
    var assetsArray: JSONArray? = null
    var clickFired = false
    var ctaFallbackUrl: String? = null
    var secondaryAcid: String? = null
    var currentPlayer: VideoPlayer? = null
    var secondaryVideoModule: VideoPlayer? = null
    var vastParser: VastParser? = null
    var refreshHandler: Handler? = null
    var refreshRunnable: Runnable? = null
    var isPaused = false
    var gestureDetector: GestureDetector? = null
    var adIndex = 0
    var useCacheMemory = false
    var elapsedTime: Long = 0
    var orientationType: JioAdView.ORIENTATION_TYPE? = null
    var isClickHandled = false
    var isVideoPaused = false
    var ctaButton: TextView? = null
    var isCallbackSent = false
    var isRefreshPending = false
    var endCardVisible = false
    var ctaVisible = false
    var isCarouselRendered = false
    var carouselContainer: ViewGroup? = null
    var videoContainer: ViewGroup? = null
    var lastIndex = 0
    var descriptionView: TextView? = null
    var inflatedView: ViewGroup? = null
    var adLabelView: TextView? = null
    var acid: String? = null
    var refreshTimer: AdRefreshTimer? = null
    var clickDetectedGesture = false
    var customContainer: ViewGroup? = null
    var hasDestroyListenerBeenRegistered = false
    var nativeAdCallback: NativeAdCallback? = null
    var adTitle: String? = null
    var insideOnPause = false
    var adDescription: String? = null
    var interstitialActivity: InterstitialActivity? = null
    var lastAdPlaying = false
    var containerForCTAButton: ViewGroup? = null

    var autoPlay = true
    var mute = true
    var viewMap: HashMap<String, Any?> = HashMap()
    val requestDataMap = HashMap<String, Any?>()
    /**
     * Stays -1 when the ad view reports no slot, because init falls back to -1 when getAdSlot
     * returns null.
     */
    var adSlotIndex = -1
    var adPosition = -1
    var lastAdIndex = -1
    var customContainerHeight = -1
    var isViewVisible = true
    var clickableViews: MutableList<View> = ArrayList()
    /**
     * Defaults of 320 by 200 are replaced in init by the first and second elements of adSize.
     */
    var adWidth = 320
    var adHeight = 200
    val fieldValues = LinkedHashMap<String, Any?>()
    var clickType = ""
    var clickPosition = "0"
    var extraParams: Map<String, Any?> = HashMap()
    /**
     * Created on first access, which happens in init when it is cleared and filled with the
     * response headers.
     */
    val paramsMap: HashMap<String, String> by lazy { HashMap() }
    var loadTimeThreshold = 3000
    var renderState = 1
    var lastPlayedTime: Long? = -1L
    val maxAdRefreshCount = 5
    var isAdVisible = true
    var isLoadCall = true
    var isRenderCall = true
    var dspIconFallbackUrl = ""
    /**
     * Replaced in init by the resolved item layout value, or by -1 when resolving it throws.
     */
    var carouselPosition = -1

    /**
     * These lateinit properties are all assigned in init, so reading them before construction
     * finishes would throw UninitializedPropertyAccessException.
     */
    lateinit var jioAdView: AdViewData
    lateinit var responseHeaders: Map<String, String>
    lateinit var pubId: String
    lateinit var adParams: HashMap<String, Any>
    lateinit var adDataMap: HashMap<String, Any?>
    var nativeAdData: NativeAdResponse? = null
    val adHolder: AdHolder
    val adController: AdErrorHandler
    val context: Context?
    val fRefreshRate: Int
    val renderCallback: AdRenderListener

    init {
        // Runs before any constructor argument is stored, so the values assigned below are the
        // ones that remain after it.
        clearAllData()
        jioAdView = iJioAdView
        responseHeaders = rHeaders
        pubId = responseAdData
        paramsMap.clear()
        // Copies the headers, so later changes to paramsMap do not change the map that was passed
        // in.
        paramsMap.putAll(responseHeaders)
        adParams = HashMap()
        adDataMap = HashMap()
        adSlotIndex = iJioAdView.getAdSlot() ?: -1
        // Starts at -1 so that a failure in the try block still gives carouselPosition a defined
        // value.
        var itemLayout = -1
        try {
            val layout = iJioAdView.adTimeout
            // Without a configured layout, the default depends on whether this is a TV device
            itemLayout = if (layout != null) {
                layout
            } else {
                val adContext = iJioAdView.getContext()
                if (adContext != null && TvDeviceUtils.isTvDevice(adContext)) {
                    LayoutConfig.tvItemLayout
                } else {
                    LayoutConfig.itemLayout
                }
            }
        } catch (e: Exception) {
            // The error is only logged; itemLayout keeps -1 and construction goes on.
            AdLogger.error("Exception occurred while fetching item layout $e")
        }
        carouselPosition = itemLayout
        nativeAdData = adParser
        adHolder = iJioAdViewController
        adController = jioAdCallback
        context = iJioAdView.getContext()
        this.fRefreshRate = fRefreshRate
        adWidth = adSize[0]
        adHeight = adSize[1]
        AdLogger.debug("${iJioAdView.getAdIdentifier()}: NativeAdViewRenderer inside init refreshRate value: $fRefreshRate")
        // Built last so that every field it can reach through this renderer is already assigned.
        renderCallback = AdRenderListener(iJioAdView, this, jioAdCallback, iJioAdViewController)
    }

    /**
     * Marks the ad as INTERACTED before firing onAdClick, so a listener that reads the state
     * during the callback sees the interaction. Both casts throw ClassCastException if
     * adController is not an AdEventHandler.
     */
    private fun adClicked() {
        (adController as AdEventHandler).updateAdState(JioAdView.AdState.INTERACTED)
        val message = "${jioAdView.getAdIdentifier()}: Callback onAdClick()"
        // Logging happens only when the SDK log level is not NONE; the same check guards every Log
        // call in this class.
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        (adController as AdEventHandler).onAdClick()
    }

    /**
     * Decides whether the ad can be shown and starts whatever image download it needs. Each URL
     * that is present goes into a map keyed by the byte-array slot it will fill. Then one of four
     * outcomes follows: an error, prepareAdForDisplay for carousel-only ads, prepareAdForDisplay
     * for video-only ads, or an asynchronous download.
     */
    private fun cacheAndPrepareAdIfMediaCachingTrue() {
        val startMessage = "${jioAdView.getAdIdentifier()}: inside cacheAndPrepareAdIfMediaCachingTrue "
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", startMessage)
        }
        val imageUrls = HashMap<String, String?>()
        var customImageUrl: String? = null
        val iconUrl = nativeAdData?.iconUrl
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing icon URL
        // adds no entry.
        if (!TextUtils.isEmpty(iconUrl)) {
            imageUrls["iconByteArray"] = iconUrl
            val message = "${jioAdView.getAdIdentifier()}: Icon image Url: $iconUrl"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
        }
        val mainImageUrl = nativeAdData?.mainImageUrl
        // INFEED ads never download the main or medium image; for them only the icon and, for
        // other types, a custom image can reach the map.
        if (!TextUtils.isEmpty(mainImageUrl) && jioAdView.getAdType() != JioAdView.AD_TYPE.INFEED) {
            imageUrls["mainImageByteArray"] = mainImageUrl
            val message = "${jioAdView.getAdIdentifier()}: Main image Url: $mainImageUrl"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
        }
        val mediumImageUrl = nativeAdData?.mediumImageUrl
        if (!TextUtils.isEmpty(mediumImageUrl) && jioAdView.getAdType() != JioAdView.AD_TYPE.INFEED) {
            imageUrls["mediumImageByteArray"] = mediumImageUrl
        }
        if (jioAdView.getAdType() == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
            // For example, a requested size of 300 by 250 produces the key 300x250, which must
            // appear as a field of the response's customImages JSON object for a custom image URL
            // to be used.
            val imageSize = jioAdView.getCustomImageSize()
            if (imageSize != null) {
                val customImages = nativeAdData?.customImages
                if (customImages != null) {
                    val sizeMessage =
                        "${jioAdView.getAdIdentifier()}: Requested Custom Native image sizes :${imageSize[0]}x${imageSize[1]}"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", sizeMessage)
                    }
                    val sizeKey = "${imageSize[0]}x${imageSize[1]}"
                    if (customImages.has(sizeKey)) {
                        val availableMessage =
                            " ${jioAdView.getAdIdentifier()}: Requested ad size is available in response"
                        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                            Log.d("merc", availableMessage)
                        }
                        try {
                            customImageUrl = customImages.getString(sizeKey)
                        } catch (e: JSONException) {
                            val errorMessage = "${jioAdView.getAdIdentifier()}  :${Utility.printStacktrace(e)}"
                            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                                Log.e("merc", errorMessage)
                            }
                        }
                    }
                } else if (!isNativeVideoAd()) {
                    // A missing custom image is reported as an error only when the inflated layout
                    // contains a view tagged NativeCustomImageLayout; without that view it is only
                    // logged.
                    if (inflatedView?.findViewWithTag<ViewGroup>("NativeCustomImageLayout") != null) {
                        notifyAdError(
                            JioAdError.JioAdErrorType.ERROR_WRONG_AD_SIZE,
                            "Custom image is not available in response"
                        )
                    } else {
                        val message = "${jioAdView.getAdIdentifier()}: Custom image is not available"
                        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                            Log.d("merc", message)
                        }
                    }
                }
            } else {
                val message = "${jioAdView.getAdIdentifier()}: CustomNative image size is NULL"
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", message)
                }
            }
            if (!TextUtils.isEmpty(customImageUrl)) {
                imageUrls["customImageByteArray"] = customImageUrl
            }
        }
        // For example, an INFEED ad whose response holds only a main image URL reaches this point
        // with an empty map and fails here, unless it is a carousel or native video ad.
        if (imageUrls.isEmpty() && !hasCarouselAd && !isNativeVideoAd()) {
            val message =
                "${jioAdView.getAdIdentifier()} cacheAndPrepareAdIfMediaCachingTrue : All the ad image urls are null test"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.e("merc", message)
            }
            notifyAdError(JioAdError.JioAdErrorType.ERROR_MEDIA_FILES_EMPTY, "All the ad image urls are null")
        } else {
            // Only IMAGE, ALL and VIDEO are accepted for native ads; any other configured media
            // type ends with a mismatch error and no download.
            val mediaType = (adHolder as AdViewController).config.mediaType
            if (mediaType != JioAds.MediaType.IMAGE && mediaType != JioAds.MediaType.ALL && mediaType != JioAds.MediaType.VIDEO) {
                val message = "${jioAdView.getAdIdentifier()}: Wrong MediaType selected for Native Ad"
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.e("merc", message)
                }
                notifyAdError(JioAdError.JioAdErrorType.ERROR_MISMATCH_AD_TYPE, "Wrong MediaType selected for Native Ad")
            } else if (hasCarouselAd && imageUrls.isEmpty()) {
                val message = "${jioAdView.getAdIdentifier()} Only Carousel Ad available"
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", message)
                }
                prepareAdForDisplay()
            } else if (isNativeVideoAd() && imageUrls.isEmpty()) {
                val message = "${jioAdView.getAdIdentifier()} Only native video ad available"
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", message)
                }
                prepareAdForDisplay()
            } else {
                val message = "${jioAdView.getAdIdentifier()} NativeAd Start download"
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", message)
                }
                // The download is skipped when there is no context or the ad view has already been
                // destroyed; in that case the method only logs and returns.
                if (context != null && jioAdView.getAdState() != JioAdView.AdState.DESTROYED) {
                    val config = (adHolder as AdViewController).config
                    val selectedType = config.mediaType
                    // With VIDEO selected this is false even though the request still asks for
                    // IMAGE media, and both values are passed to the downloader.
                    val isImageAllowed = selectedType == JioAds.MediaType.IMAGE || selectedType == JioAds.MediaType.ALL
                    // The download is asynchronous; its results reach NativeMediaDownloadListener,
                    // which holds a reference to this renderer.
                    MediaDownloader(
                        context!!,
                        imageUrls,
                        "",
                        JioAds.MediaType.IMAGE,
                        isImageAllowed,
                        "",
                        "",
                        NativeMediaDownloadListener(this),
                        config.mediaTimeout
                    ).startDownload()
                } else {
                    val destroyedMessage =
                        "${jioAdView.getAdIdentifier()}: JioAdView state is destroyed so returning from downloadMediaFilesMediaCacheTrue()"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", destroyedMessage)
                    }
                }
            }
        }
    }

    /**
     * Each container's children are removed before its reference is set to null, so the views
     * leave their parents rather than only being forgotten here. Clearing isDisplayed marks the ad
     * as no longer displayed.
     */
    private fun clearAllViews() {
        val message = "${jioAdView.getAdIdentifier()}: NativeAd inside clearAllViews"
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        videoContainer?.removeAllViews()
        carouselContainer?.removeAllViews()
        mediaLayout?.removeAllViews()
        iconLayout?.removeAllViews()
        mediaLayout = null
        videoContainer = null
        carouselContainer = null
        iconLayout = null
        isDisplayed = false
    }

}
