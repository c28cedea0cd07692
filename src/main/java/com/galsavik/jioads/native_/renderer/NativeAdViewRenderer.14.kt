/*
 * Renders a native ad: it inflates an interstitial layout chosen by device kind and orientation,
 * works out which click URL a tap should open, and reports render events to the NativeAdCallback.
 * The parsed ad and its headers come in through updateJioAdParser or updateJioAdParserVast.
 * getCtaUrl2 and the non-video path of getNativeClickUrl read only nativeAdData, so they give null
 * until a parsed response is stored. For video ads the click URL comes first from the VAST model
 * of the player picked by renderState, with the parsed JSON URLs as the fallback.
 * handleAdRenderCallback then decides, by ad type and container visibility, whether to fire
 * onAdRender or onVideoUrl, or to start the refresh timer.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.ErrorLogger
import com.galsavik.jioads.audioplayer.AudioPlayerMessageUtils
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.controller.AdErrorHandler
import com.galsavik.jioads.controller.MessageBuilderHelper
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.videomodule.VideoPlayer
import layouts.NativeLayoutIds

/**
 * The context and containers are nullable, so methods that use them check for null first;
 * jioAdView supplies the ad identifier and ad type used for logging and branching.
 */
class NativeAdViewRenderer(
    private val context: Context?,
    private val adController: AdErrorHandler,
    private var adContainer: ViewGroup? = null,
    private var adContainer2: ViewGroup? = null,
    private var nativeAdCallback: NativeAdCallback? = null,
    private var jioAdView: AdViewData
) {
    /**
     * Parsed native response set by updateJioAdParser; while it is null, the JSON click URLs
     * resolve to null and handleAdRenderCallback skips both refresh checks.
     */
    private var nativeAdData: NativeAdResponse? = null
    /**
     * Gates the onVideoUrl/onAdRender branch of handleAdRenderCallback for ad types other than
     * INTERSTITIAL.
     */
    private var isInterstitialAd = false
    /**
     * Last resolved click URL; getNativeClickUrl overwrites it and returns it, so after an
     * exception it returns whatever value it held when the exception was raised.
     */
    private var adUrl: String? = null
    /**
     * Set together with adUrl from the JSON response only, never from the VAST model.
     */
    private var brandUrl: String? = null
    /**
     * For the INTERSTITIAL ad type, handleAdRenderCallback fires onAdRender only once this is
     * true.
     */
    private var isFirstRenderDone = false

    /**
     * Raw response stored by updateJioAdParserVast; nativeAdData is not touched by that call.
     */
    private var adResponse: String? = null
    /**
     * Headers of the latest response, copied into the params map on every update.
     */
    private var adParams2: Map<String, String> = emptyMap()

    /**
     * Orientation set explicitly through setOrientation; while it is null, createLayout reads the
     * orientation from the current configuration.
     */
    private var orientationType: JioAdView.ORIENTATION_TYPE? = null

    internal var mediaLayout: ViewGroup? = null
    internal var isNativeDynamicLowerThen100 = false
    internal var shouldShowCarousel = false
    internal var isViewUpdate = false
    internal var waitForCompleteHTMLAd = false
    var time: String = ""

    /**
     * Any value other than portrait or landscape, for example ORIENTATION_UNDEFINED (0), maps to
     * PORTRAIT.
     */
    internal fun setOrientation(orientation: Int) {
        orientationType = when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> JioAdView.ORIENTATION_TYPE.PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> JioAdView.ORIENTATION_TYPE.LANDSCAPE
            else -> JioAdView.ORIENTATION_TYPE.PORTRAIT
        }
    }

    /**
     * Returns null when the context or its resources are missing or when inflation throws,
     * including when the inflated root is not a RelativeLayout and the cast fails.
     */
    fun createLayout(): RelativeLayout? {
        var resID = ""
        try {
            if (context == null) return null
            if (context != null && context!!.resources == null) {
                return null
            }
            val configuration = context?.resources?.configuration ?: return null

            // A stored orientation wins; otherwise only an explicit portrait configuration gives
            // PORTRAIT, so an undefined orientation yields LANDSCAPE here, unlike in
            // setOrientation.
            val orientation: JioAdView.ORIENTATION_TYPE = orientationType ?: kotlin.run {
                val isPortrait =
                    context != null && context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
                if (isPortrait) {
                    JioAdView.ORIENTATION_TYPE.PORTRAIT
                } else {
                    JioAdView.ORIENTATION_TYPE.LANDSCAPE
                }
            }
            val logStatement: String =
                jioAdView.getAdIdentifier() + ": Orientation: " + orientation
            if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.d("merc", logStatement)
            val isLandscapeMode = orientation == JioAdView.ORIENTATION_TYPE.LANDSCAPE

            // Checks run in order: television UI mode beats tablet, and tablet beats orientation,
            // so a landscape tablet still gets the tablet layout.
            resID = when {
                context != null && Utility.getCurrentUIModeType(context!!) == Configuration.UI_MODE_TYPE_TELEVISION ->
                    "jio_native_interstitial_landscape_stb"
                context != null && Utility.isDeviceTypeTablet(context) ->
                    "jio_native_interstitial_tablet"
                isLandscapeMode ->
                    "jio_native_interstitial_landscape"
                else ->
                    "jio_native_interstitial"
            }

            // Layout ids may be absent; then the layout is looked up by its resource name
            val resourceIdMap = mapOf(
                "jio_native_interstitial_landscape_stb" to NativeLayoutIds.jioNativeInterstitialLandscapeStb,
                "jio_native_interstitial_tablet" to NativeLayoutIds.jioNativeInterstitialTablet,
                "jio_native_interstitial_landscape" to NativeLayoutIds.jioNativeInterstitialLandscape,
                "jio_native_interstitial" to NativeLayoutIds.jioNativeInterstitial
            )

            // A missing key or null entry gives a null id; getIdentifier then resolves the layout
            // by name, returning 0 if none exists, and the inflate call then throws and the catch
            // below turns that into null.
            val resId = try {
                resourceIdMap[resID]
            } catch (e: Exception) {
                null
            }
            return LayoutInflater.from(context).inflate(
                resId ?: context!!.resources.getIdentifier(
                    resID,
                    "layout",
                    context!!.packageName
                ), null
            ) as RelativeLayout
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Prefers the JSON clickUrl when Utility.isIntentActivityPresent accepts it; otherwise, with a
     * context, it returns fallbackClickUrl. Without a context, clickUrl is returned unchecked, and
     * any error is logged and gives null.
     */
    fun getCtaUrl2(): String? {
        return try {

            var ctaUrl = nativeAdData?.clickUrl
            if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.d("merc", "${nativeAdData?.adId}: Native click url: $ctaUrl")

            if(context != null) {

                if (ctaUrl != null && !TextUtils.isEmpty(ctaUrl)) {

                    if (TextUtils.isEmpty(ctaUrl)) {
                        return ctaUrl
                    }

                    if (Utility.isIntentActivityPresent(context!!, ctaUrl)) return ctaUrl
                }

                // Reached when clickUrl is null, empty or rejected; the fallback is returned even
                // when it is null itself.
                ctaUrl = nativeAdData?.fallbackClickUrl
                if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.d("merc", "${nativeAdData?.adId}: Native fallback click url: $ctaUrl")
            }
            ctaUrl
        } catch (e: Exception) {
            if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.e("merc", ErrorLogger.buildErrorMessage(Utility, e, MessageBuilderHelper.appendAdInfo(jioAdView, StringBuilder(), ": Error in getCtaUrl(): "), "message"))
            null
        }
    }

    /**
     * Forwards to whichever of the two players exist, passing isCalledByDev through unchanged.
     */
    fun unMute(isCalledByDev: Boolean = false) {
        if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.d("merc", "${jioAdView.getAdIdentifier()}: NativeAdViewRenderer unmute called isCalledByDev: $isCalledByDev")

        videoPlayer?.unmute(isCalledByDev)

        secondaryVideoModule?.unmute(isCalledByDev)
    }

    /**
     * Replaces the params map contents with the new headers instead of merging, so keys from an
     * earlier response are dropped; dynamic display ads also set isViewUpdate.
     */
    internal fun updateJioAdParser(
        lJioAdParser: NativeAdResponse,
        headers: Map<String, String>
    ) {
        nativeAdData = lJioAdParser
        adParams2 = headers
        getParamsMap().clear()
        getParamsMap().putAll(adParams2)
        if (jioAdView.getAdType() == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            isViewUpdate = true
        }
    }

    /**
     * VAST variant: it keeps the raw response and headers but leaves nativeAdData as it was, so
     * JSON click URLs still come from any earlier parsed response.
     */
    internal fun updateJioAdParserVast(headers: Map<String, String>, adResponse: String) {
        this.adResponse = adResponse
        adParams2 = headers
        getParamsMap().clear()
        getParamsMap().putAll(adParams2)
    }

    /**
     * Non-video ads use the JSON clickUrl and switch to fallbackClickUrl when it is null or empty;
     * brandUrl is refreshed from the JSON on that path.
     */
    fun getNativeClickUrl(): String? {
        try {
            if(isNativeVideoAd()){
                if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.d("merc", "${jioAdView.getAdIdentifier()}: Native video ad so trying to get VAST click URL first")
                // Only renderState 1 (primary player) or 2 (secondary player) sets adUrl from
                // VAST. For any other state, adUrl stays null, and the JSON fallback below runs
                // whenever that value is null.
                adUrl = null
                when(renderState) {
                    1 -> {
                        // The click URL is looked up by the player's current ad key, so an empty
                        // clickUrls map or a missing key leaves adUrl null and leads to the JSON
                        // fallback.
                        adUrl = videoPlayer?.getVastHolder()?.vastModel?.let { vast ->
                            val adKey = videoPlayer?.getCurrentAdKey()
                            if (vast.clickUrls.isNotEmpty()) {
                                vast.clickUrls[adKey]
                            } else null
                        }
                    }
                    2 -> {
                        adUrl = secondaryVideoModule?.getVastHolder()?.vastModel?.let { vast ->
                            val adKey = secondaryVideoModule?.getCurrentAdKey()
                            if (vast.clickUrls.isNotEmpty()) {
                                vast.clickUrls[adKey]
                            } else null
                        }
                    }
                }
                if(adUrl == null) {
                    if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.d("merc", "${jioAdView.getAdIdentifier()}: VAST click url is null so considering json clickUrl")
                    adUrl = nativeAdData?.clickUrl

                    brandUrl = nativeAdData?.brandUrl

                    if (adUrl == null || TextUtils.isEmpty(adUrl)) {
                        adUrl = nativeAdData?.fallbackClickUrl
                    }
                }
            }else {
                adUrl = nativeAdData?.clickUrl

                brandUrl = nativeAdData?.brandUrl

                if (adUrl == null || TextUtils.isEmpty(adUrl)) {
                    adUrl = nativeAdData?.fallbackClickUrl
                }
            }


        } catch (e: Exception) {
            if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.e("merc", AudioPlayerMessageUtils.buildPrefixedMessage(jioAdView, StringBuilder(), ": Error while getting native click URL", "message"))
            Utility.printStacktrace(e)
        }
        return adUrl
    }

    /**
     * For the INTERSTITIAL ad type it returns early after the optional onAdRender; other ad types
     * report STARTED first and then go through the refresh checks below.
     */
    fun handleAdRenderCallback() {

        if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.d("merc", AudioPlayerMessageUtils.buildPrefixedMessage(jioAdView, StringBuilder(), ": inside handleAdRenderCallback", "message"))
        if (jioAdView.getAdType() == JioAdView.AD_TYPE.INTERSTITIAL) {
            //ADRendered callback to let developer know that the ad has been rendered properly.
            if (isFirstRenderDone) {
                if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.d("merc", AudioPlayerMessageUtils.buildPrefixedMessage(jioAdView, StringBuilder(), ": Give onAdRender callback from native INTERSTITIAL handleAdRenderCallback", "message"))

                nativeAdCallback?.onAdRender("")

            }
            return
        } else {
            nativeAdCallback?.updateAdState(JioAdView.AdState.STARTED)

            if (isInterstitialAd) {
                // When started, onVideoUrl gets the primary player's ad key, else the secondary
                // player's, else an empty string; when not started, onAdRender fires if a callback
                // is set.
                if (jioAdView.isStarted()) {
                    if(videoPlayer != null) {
                        nativeAdCallback?.onVideoUrl(videoPlayer?.getCurrentAdKey() ?: "")
                    } else {
                        if(secondaryVideoModule != null) {
                            nativeAdCallback?.onVideoUrl(secondaryVideoModule?.getCurrentAdKey() ?: "")
                        } else {
                            nativeAdCallback?.onVideoUrl("")
                        }
                    }
                } else {
                    if (nativeAdCallback != null) {
                        if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.d("merc",
                            MessageBuilderHelper.appendAdInfo(
                                jioAdView,
                                StringBuilder(),
                                ": Give onAdRender callback from native "
                            )
                                .append(jioAdView.getAdType())
                                .append(" handleAdRenderCallback").toString()
                        )
                        nativeAdCallback?.onAdRender("")

                    }
                }
            }


        }
        // A non-video ad whose second container passes Utility.checkVisibility with 5 starts the
        // refresh timer and returns, skipping the dynamic display check below.
        if (nativeAdData != null && adContainer2 != null) {
            if (!isNativeVideoAd() && Utility.checkVisibility(
                    adContainer2!!,
                5
            )
            ) {
                if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.d("merc", AudioPlayerMessageUtils.buildPrefixedMessage(jioAdView, StringBuilder(), ": inside handleAdRenderCallback starting refresh handler", "message"))
                nativeAdCallback?.startRefreshTimer()
                return
            }
        }

        // For dynamic display video ads the timer starts unless both parsed width and height
        // exceed 100; for example, 300x50 starts it while 300x250 does not.
        if (nativeAdData != null && isNativeVideoAd() && jioAdView.getAdType() == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            val dynamicSize = getDynamicDisplaySize()
            val width = parseAdWidth(dynamicSize)
            val height = parseAdHeight(dynamicSize)

            if (width.toInt() > 100 && height.toInt() > 100) {
                // do nothing
            } else {
                if(JioAds.getInstance().logLevel != JioAds.LogLevel.NONE)  Log.d("merc", AudioPlayerMessageUtils.buildPrefixedMessage(jioAdView, StringBuilder(), ": native ad starting refresh handler dynamic display below 100", "message"))
                nativeAdCallback?.startRefreshTimer()
            }
        }
    }


}
