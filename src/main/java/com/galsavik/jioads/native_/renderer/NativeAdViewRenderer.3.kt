/*
 * Holds the render state of a native ad and builds tracking data from its parsed response. The two
 * store methods expand the macros in each impression or viewable-impression URL from nativeAdData.
 * They then append the results to the per-ad lists in the VAST wrapper's adDetails. When the
 * refresh timer ends, onRefreshTimeEnd reloads the cached ad fields from nativeAdData and either
 * re-renders or hands over to HTML, depending on the ad index and type. The attach wrappers and
 * isPlayerFlagEnabled report callback failures or resolve the player flag, using the config, the
 * view and the request headers.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.ErrorMessageBuilder
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.audioplayer.AudioPlayerMessageUtils
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.controller.AdErrorHandler
import com.galsavik.jioads.controller.JioAdViewController
import com.galsavik.jioads.controller.MessageBuilderHelper
import com.galsavik.jioads.instreamads.vastparser.model.VastAdWrapper
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.native_.utils.AdRefreshTimer
import com.galsavik.jioads.util.MacroParams
import com.galsavik.jioads.util.PrefsUtil
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.Constants
import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles rendering of native ads.
 */
class NativeAdViewRenderer(
    val context: Context,
    val adController: AdHolder,
    var jioAdView: AdViewData,
    val errorHandler: AdErrorHandler
) {

    /**
     * Reset from getNativeClickUrl on each refresh-time end; ctaText, assetsArray, adTitle and
     * adDescription below are reloaded in the same place.
     */
    var clickUrl: String? = null
    var ctaText: String? = null
    var adTextView: TextView? = null
    var assetsArray: JSONArray? = null
    var adTitle: String? = null
    var adDescription: String? = null
    var isInitialized = false
    var gestureDetector: GestureDetector? = null
    /**
     * Cleared when a refresh hands over to an HTML ad.
     */
    var isPaused = false
    var orientationType: JioAdView.ORIENTATION_TYPE? = null
    /**
     * Set back to false after a non-HTML ad is reloaded on refresh.
     */
    var isAdShown = false
    var isAdClicked = false
    var refreshRate = 0
    /**
     * Passed with clickableViews to registerClickableViews whenever the refresh timer ends.
     */
    var adContainer: ViewGroup? = null
    var currentAdId: String? = null
    /**
     * Assigned by initRefreshTimer; each call replaces the previous timer object.
     */
    var refreshTimer: AdRefreshTimer? = null
    /**
     * Its width and height go into every tracking URL; while it is null, both macro values become
     * the text "null".
     */
    var adLayout: ViewGroup? = null
    var nativeAdCallback: NativeAdCallback? = null
    var isVideoAd = false
    var isLoaded = false
    var isRefreshing = false
    var viewMap: HashMap<String, Any?>? = null
    /**
     * Created empty with the renderer and never reassigned, unlike viewMap, which starts as null.
     */
    val assetViewMap: HashMap<String, Any?> = HashMap()
    var containerWidth = 0
    var containerHeight = 0
    var currentPosition = 0
    var retryCount = 0
    var clickableViews: List<View>? = null
    var assetsMap: Map<String, Any?>? = null
    var layoutId = 0
    var responseHeaders: Map<String, String>? = null
    var adResponse: String? = null
    var trackerMap: HashMap<String, Any?>? = null
    /**
     * Parsed response that supplies the impression URL arrays, assets, title and description.
     */
    var nativeAdData: NativeAdResponse? = null

    /**
     * Expands each viewable-impression URL and appends the results to
     * adDetails.viewableImpressionUrls under adId. Nothing is stored if the view is DESTROYED or
     * the wrapper has no adDetails. adController must be an AdController, or the cast in the loop
     * throws before anything is stored.
     */
    private fun storeNativeViewableImpression(vastAdWrapper: VastAdWrapper, adId: String) {
        val startMessage = AudioPlayerMessageUtils.buildMessage(
            jioAdView, StringBuilder(), " : Inside storeNativeViewableImpression ", "message"
        )
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", startMessage)
        }
        val viewableImpressionUrls = nativeAdData?.viewableImpressionUrls
        // A var because it is replaced by the merged list when URLs already exist for this ad.
        var finalUrls = ArrayList<String?>()
        // Needs at least two dimensions: [320, 50] gives "320x50", while zero or one dimension
        // gives an empty size.
        val adSize = if (getAdDimensions().isNotEmpty() && getAdDimensions().size >= 2)
            "${getAdDimensions()[0]}x${getAdDimensions()[1]}" else ""
        if (jioAdView.adState != JioAdView.AdState.DESTROYED) {
            val adContext = jioAdView.adContext
            // With a null or empty array the loop is skipped. An empty list is still stored, or
            // the existing list is kept as it is.
            if (viewableImpressionUrls != null && viewableImpressionUrls.length() > 0) {
                for (index in 0 until viewableImpressionUrls.length()) {
                    val macroParams = MacroParams()
                    macroParams.context = adContext
                    macroParams.adspotId = jioAdView.adIdentifier
                    macroParams.url = viewableImpressionUrls.getString(index)
                    macroParams.trackingId = null
                    macroParams.adSize = adSize
                    // A missing or non-String "advid" preference makes the cast throw; it is
                    // caught and the advertising id stays null.
                    macroParams.advertisingId = if (adContext != null) {
                        try {
                            PrefsUtil.getPreference(adContext, "common_prefs", 0, "", "advid") as String
                        } catch (e: Exception) {
                            null
                        }
                    } else null
                    macroParams.uid = Utility.getUidFromPreferences(adContext)
                    // Each URL is built as one impression, not a click, companion or refresh.
                    macroParams.count = 1
                    macroParams.metaData = JioAdViewController.getMetaData(
                        (adController as AdController).config, null, null, null
                    )
                    macroParams.isClicked = false
                    macroParams.adMetaInfo = jioAdView.adMetaInfo
                    macroParams.isImpression = true
                    macroParams.isCompanion = false
                    macroParams.isRefresh = false
                    macroParams.publisherData = jioAdView.publisherData
                    // Runs before adIndex and adType are copied into the params, so they hold the
                    // values set after this call.
                    jioAdView.prepareMacroData()
                    macroParams.adTypeValue = jioAdView.adIndex
                    macroParams.adType = jioAdView.adType
                    macroParams.viewWidth = adLayout?.width.toString()
                    macroParams.viewHeight = adLayout?.height.toString()
                    finalUrls.add(Utility.replaceMacros(macroParams))
                }
            }
            val sizeMessage = MessageBuilderHelper.buildMessage(
                jioAdView, StringBuilder(), " : Inside ViewableImpression finalImpressionURLArray size : "
            ).append(finalUrls.size).toString()
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", sizeMessage)
            }
            val adDetails = vastAdWrapper.adDetails
            if (adDetails != null) {
                val storeMessage = adDetails.adspotId +
                    ": Inside storeNativeImpression size of ViewableImpressionUrl size: " + finalUrls.size
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", storeMessage)
                }
                val viewableUrlMap = adDetails.viewableImpressionUrls
                // Merge example: existing [a, b] plus new [c] stores [a, b, c] under adId.
                val existingUrls = viewableUrlMap[adId]
                // Urls already stored for this ad come first
                if (existingUrls != null) {
                    val mergedUrls = ArrayList<String?>(existingUrls)
                    mergedUrls.addAll(finalUrls)
                    finalUrls = mergedUrls
                }
                viewableUrlMap[adId] = finalUrls
            }
        }
    }

    /**
     * Follows the same steps as storeNativeViewableImpression. It differs only in reading
     * nativeAdData.videoImpressionUrls and writing into adDetails.impressionUrls, under the same
     * DESTROYED and adDetails conditions.
     */
    private fun storeVideoImpressionUrls(vastAdWrapper: VastAdWrapper, adId: String) {
        val startMessage = AudioPlayerMessageUtils.buildMessage(
            jioAdView, StringBuilder(), " : Inside storeVideoImpressionUrls ", "message"
        )
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", startMessage)
        }
        val videoImpressionUrls = nativeAdData?.videoImpressionUrls
        var finalUrls = ArrayList<String?>()
        // Same size rule: two or more dimensions give "WxH" from the first two; otherwise the size
        // is empty.
        val adSize = if (getAdDimensions().isNotEmpty() && getAdDimensions().size >= 2)
            "${getAdDimensions()[0]}x${getAdDimensions()[1]}" else ""
        if (jioAdView.adState != JioAdView.AdState.DESTROYED) {
            val adContext = jioAdView.adContext
            if (videoImpressionUrls != null && videoImpressionUrls.length() > 0) {
                for (index in 0 until videoImpressionUrls.length()) {
                    val macroParams = MacroParams()
                    macroParams.context = adContext
                    macroParams.adspotId = jioAdView.adIdentifier
                    macroParams.url = videoImpressionUrls.getString(index)
                    macroParams.trackingId = null
                    macroParams.adSize = adSize
                    // A failed read or cast of the stored advertising id is swallowed and leaves
                    // it null.
                    macroParams.advertisingId = if (adContext != null) {
                        try {
                            PrefsUtil.getPreference(adContext, "common_prefs", 0, "", "advid") as String
                        } catch (e: Exception) {
                            null
                        }
                    } else null
                    macroParams.uid = Utility.getUidFromPreferences(adContext)
                    macroParams.count = 1
                    macroParams.metaData = JioAdViewController.getMetaData(
                        (adController as AdController).config, null, null, null
                    )
                    macroParams.isClicked = false
                    macroParams.adMetaInfo = jioAdView.adMetaInfo
                    macroParams.isImpression = true
                    macroParams.isCompanion = false
                    macroParams.isRefresh = false
                    macroParams.publisherData = jioAdView.publisherData
                    jioAdView.prepareMacroData()
                    macroParams.adTypeValue = jioAdView.adIndex
                    macroParams.adType = jioAdView.adType
                    macroParams.viewWidth = adLayout?.width.toString()
                    macroParams.viewHeight = adLayout?.height.toString()
                    // One expanded URL is added per input entry, in array order.
                    finalUrls.add(Utility.replaceMacros(macroParams))
                }
            }
            val sizeMessage = MessageBuilderHelper.buildMessage(
                jioAdView, StringBuilder(), " : Inside Impression finalImpressionURLArray size : "
            ).append(finalUrls.size).toString()
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", sizeMessage)
            }
            val adDetails = vastAdWrapper.adDetails
            if (adDetails != null) {
                val storeMessage = adDetails.adspotId +
                    ": Inside storeNativeImpression size of ImpressionUrl size: " + finalUrls.size
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", storeMessage)
                }
                val impressionUrlMap = adDetails.impressionUrls
                // Existing impression URLs stay ahead of the new ones, so repeated calls for one
                // adId keep adding to the list.
                val existingUrls = impressionUrlMap[adId]
                // Urls already stored for this ad come first
                if (existingUrls != null) {
                    val mergedUrls = ArrayList<String?>(existingUrls)
                    mergedUrls.addAll(finalUrls)
                    finalUrls = mergedUrls
                }
                impressionUrlMap[adId] = finalUrls
            }
        }
    }

    /**
     * Runs when the refresh period ends. It clears video data, reloads the cached click, CTA,
     * asset and text fields from nativeAdData, and registers the clickable views again. It then
     * picks a path by adIndex: any value other than 2 reloads the native ad, while 2 either hands
     * over to HTML or only logs.
     */
    fun onRefreshTimeEnd() {
        val refreshEndMessage = AudioPlayerMessageUtils.buildMessage(
            jioAdView, StringBuilder(), ": ad refresh time end, closing video", "message"
        )
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", refreshEndMessage)
        }
        clearVideoData()
        clickUrl = getNativeClickUrl()
        ctaText = getCtaUrl2()
        assetsArray = nativeAdData?.assetsJsonArray
        adTitle = nativeAdData?.adTitle
        adDescription = nativeAdData?.adDesc
        registerClickableViews(
            this.adContainer,
            clickableViews
        )
        // Example: adIndex 1 with CUSTOM_NATIVE calls
        // startRefreshAndGiveCallbackToPublisher(false); adIndex 1 with an unlisted type only
        // resets isAdShown.
        if (this.jioAdView.adIndex != 2) {
            val loadMessage = AudioPlayerMessageUtils.buildMessage(
                this.jioAdView, StringBuilder(), ": Starting load new video", "message"
            )
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.i("merc", loadMessage)
            }

            when (this.jioAdView.adType) {
                JioAdView.AD_TYPE.CONTENT_STREAM,
                JioAdView.AD_TYPE.DYNAMIC_DISPLAY -> {
                    // The view is marked paused before its views are prepared again without
                    // starting a refresh.
                    jioAdView.isPaused = true
                    preparedAllViewsForRender(startRefresh = false)
                }
                JioAdView.AD_TYPE.CUSTOM_NATIVE -> startRefreshAndGiveCallbackToPublisher(false)
                else -> {}
            }
            isAdShown = false
        } else if (this.jioAdView.adIndex != 2 || !this.jioAdView.isStarted) {
            val adTypeMessage = MessageBuilderHelper.buildMessage(
                this.jioAdView, StringBuilder(), ": Next AdType is HTML "
            ).append(this.jioAdView.adIndex).toString()
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.e("merc", adTypeMessage)
            }
        } else {
            val htmlMessage = AudioPlayerMessageUtils.buildMessage(
                jioAdView, StringBuilder(), ": Next AdType is HTML", "message"
            )
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.e("merc", htmlMessage)
            }
            // adIndex is 2 and the view has started: unpause and let the callback switch to the
            // HTML ad.
            isPaused = false
            nativeAdCallback?.onNextAdTypeHtml()
        }
    }

    /**
     * Calls onAttachSuccess; if the callback throws, it reports ERROR_PARSING with the fixed
     * message. A null callback does nothing.
     */
    fun handleAttachSuccessParseError() {
        try {
            this.nativeAdCallback?.onAttachSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.e("merc", "${Unit}")
            }
            setJioAdError2(
                JioAdError.JioAdErrorType.ERROR_PARSING,
                "Render ad onAttachSuccess Failed"
            )
        }
    }

    /**
     * Same wrapper, but a throwing callback is reported as ERROR_RENDITION_ERROR.
     */
    fun handleAttachSuccessRenditionError() {
        try {
            this.nativeAdCallback?.onAttachSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.e("merc", "${Unit}")
            }
            setJioAdError2(
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR,
                "Render ad onAttachSuccess Failed"
            )
        }
    }

    /**
     * Behaves the same as handleAttachSuccessRenditionError, reporting ERROR_RENDITION_ERROR with
     * the same message.
     */
    fun handleAttachSuccessRenditionErrorRetry() {
        try {
            this.nativeAdCallback?.onAttachSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.e("merc", "${Unit}")
            }
            setJioAdError2(
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR,
                "Render ad onAttachSuccess Failed"
            )
        }
    }

    /**
     * Any exception from the callback is discarded, and no error is reported.
     */
    fun runCallbackSilently() {
        try {
            this.nativeAdCallback?.onAttachSuccess()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Exceptions are only printed; no JioAdError is raised, unlike the handleAttachSuccess
     * variants.
     */
    fun runCallbackLogging() {
        try {
            this.nativeAdCallback?.onAttachSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the refresh timer for this ad spot. It must run before refreshTimer is used, since
     * the field starts as null.
     */
    fun initRefreshTimer() {
        // Refresh timer messages are handled on the main thread
        val handler = Handler(Looper.getMainLooper()) { message ->
            handleRefreshMessage(this, message)
        }
        // The handler's callback returns whatever handleRefreshMessage returns for each message it
        // gets.
        refreshTimer = AdRefreshTimer(context, handler, jioAdView.adIdentifier)
    }

    /**
     * Returns false whenever config.isPlayerFlag is off. Otherwise a non-null isSkippable decides
     * the result; failing that, the JIO_DATA header's JSON gives true only when its "plr" value is
     * 1.
     */
    fun isPlayerFlagEnabled(): Boolean {
        if ((adController as AdController).config.isPlayerFlag) {
            val skippable = jioAdView.isSkippable
            if (skippable != null) {
                return skippable
            }
            // Falls back to the "plr" value of the JIO_DATA header
            try {
                val jioDataKey = Constants.HeaderKeys.JIO_DATA.key.lowercase()
                // The header map is looked up by the lowercased key name.
                if (getParamsMap().containsKey(jioDataKey)) {
                    val jioData = getParamsMap()[Constants.HeaderKeys.JIO_DATA.key.lowercase()] as String?
                    val valueJson = JSONObject(jioData ?: "{}")
                    // Example: {"plr":1} returns true, {"plr":0} falls through to false, and a
                    // value getInt cannot read throws and is logged below.
                    if (valueJson.has("plr") && valueJson.getInt("plr") == 1) {
                        return true
                    }
                }
            } catch (e: Exception) {
                val errorMessage = ErrorMessageBuilder.buildMessage(
                    e, StringBuilder("Exception while getting PLAYER flag "), "message"
                )
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.e("merc", errorMessage)
                }
            }
        }
        // Reached when the config flag is off, the header is missing or has no "plr" of 1, or
        // parsing failed.
        return false
    }
}
