/*
 * Prepares the display parts of a native ad and records its impression, using the shared
 * adViewData, adHolder and nativeAdData, which must be set before any method here runs.
 * prepareNativeInfeedAd chooses or builds the ad container and then calls attachNativeAdView. For
 * unified ads it instead attaches group items and posts loadAdContent. prepareNativeVideoAd picks
 * a video layout, builds a VastParser with layout and ad listeners, and parses an ad tag.
 * processCustomImage registers the custom image as a GIF or plain image entry.
 * processImpressionNotification updates the frequency-cap count and fires each impression URL
 * once, using adParams as the record of URLs already fired.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.controller.AdErrorHandler
import com.galsavik.jioads.instream.audio.ExceptionFormatter
import com.galsavik.jioads.instreamads.vastparser.VastParser
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.tracker.JioEventTracker
import com.galsavik.jioads.util.MultiAdCacheUtil
import com.galsavik.jioads.util.Utility
import resources.LayoutConfig
import u7.i
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

// This file holds one part of the NativeAdViewRenderer class: it prepares the
// in-feed, video and custom-image parts of a native ad and records impressions.
// Members used here and declared in other parts of the class:
//   fun loadAdContent(renderer: NativeAdViewRenderer)
//   fun prepareAdView()
//   fun setCustomContainer2()
//   fun getCustomImage2(): String?
//   fun getParamsMap(): HashMap<String, Any?>
//   fun attachNativeAdView()
//   fun putViewEntry(width: Int, height: Int, view: View, name: String, url: String, isGif: Boolean)
//   fun setJioAdError2(type: JioAdError.JioAdErrorType, message: String)
//   fun attachGroupItems(group: ViewGroup?, list: List<*>?)
//   fun fireTrackingEvent(url: String, event: JioEventTracker.TrackingEvents)
class NativeAdViewRenderer @JvmOverloads constructor(
    @JvmField val context: Context?,
    @JvmField var adId: String? = null,
    @JvmField var adWidth: Int,
    @JvmField var adHeight: Int,
    @JvmField var adParams: HashMap<String, Boolean>? = null,
    @JvmField val adController: AdErrorHandler ,
    @JvmField var adSlotIndex: Int ) {

    /**
     * Receives the custom container when it is clickable; as a lateinit list it must be assigned
     * before processCustomImage reaches that point.
     */
    lateinit var clickableViews: MutableList<ViewGroup>
    lateinit var fieldValues: LinkedHashMap<String, Any?>
    lateinit var scope: i<*>

    lateinit var adViewData: AdViewData

    lateinit var adHolder: AdHolder
    /**
     * Source of the ad type, ad tag URL, custom image URL, campaign id and impression trackers
     * read below; while null, each of those reads yields null.
     */
    @JvmField var nativeAdData: NativeAdResponse? = null

    @JvmField var isLoaded: Boolean = false
    @JvmField var isAdVisible: Boolean = false
    /**
     * Set to true by processCustomImage when the custom container is clickable.
     */
    @JvmField var hasClickableViews: Boolean = false
    /**
     * Set to true once an impression URL is fired; while true, processImpressionNotification skips
     * the frequency-cap count.
     */
    @JvmField var hasCarouselItems: Boolean = false

    @JvmField internal var isInitialized: Boolean = false
    @JvmField internal var orientationType: JioAdView.ORIENTATION_TYPE? = null

    @JvmField var adPosition: Int = 0

    @JvmField var nativeAdCallback: NativeAdCallback? = null
    @JvmField var customContainer: ViewGroup? = null

    /**
     * attachNativeAdView is called only while this is non-null.
     */
    @JvmField var adContainer: ViewGroup? = null
    /**
     * Looked up by the tag "NativeMediaLayout" inside adContainer only when not already set.
     */
    @JvmField var mediaLayout: ViewGroup? = null

    /**
     * Replaced with a new parser on every prepareNativeVideoAd call.
     */
    @JvmField internal var videoPlayer2: VastParser? = null

    fun prepareNativeInfeedAd() {
        val tag = "prepareNativeInfeedAd"
        // This log line sits outside the try, so adViewData must already be assigned or the call
        // fails before any error handling.
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: Inside PrepareNativeInfeedAd")

        try {
            // An ad that has not started always gets a fresh RelativeLayout, discarding any
            // earlier container.
            if (!adViewData.isStarted) {
                adContainer = RelativeLayout(context).apply {
                    this.removeAllViews()
                }
            }

            // The null-safe equals returns false when nativeAdData or its adType is null. The
            // unified path inflates no layout; it attaches group items with a null list and loads
            // content on the main thread 1000 ms later.
            if (adViewData.adType != null && nativeAdData?.adType.equals("UNIFIED_AD")) {
                attachGroupItems(adContainer, null)
                Handler(Looper.getMainLooper()).postDelayed({
                    loadAdContent(this)
                }, 1000)
            } else if (context != null) {
                // The container is rebuilt when the ad has not started, when the holder's view is
                // attached, or when there is no container. The cast to AdController fails if
                // adHolder is another type, and that failure lands in the outer catch.
                if (!adViewData.isStarted || (adHolder as AdController).adViewHolder.isViewAttached || adContainer == null) {
                    // A slot index of -1 selects a built-in layout; any other value hands
                    // container setup to setCustomContainer2.
                    if (adSlotIndex == -1) {
                        if (adContainer == null) {
                            adContainer = RelativeLayout(context)
                        }
                        try {
                            val nativeInfeedDefaultLayout: Int
                            // Tablets use the tablet layout, TVs use it too, and every other
                            // device uses the phone layout.
                            if (Utility.isDeviceTypeTablet(context)) {
                                nativeInfeedDefaultLayout = LayoutConfig.NATIVE_INFEED_TABLET
                            } else {
                                // TV devices share the tablet layout
                                nativeInfeedDefaultLayout = if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION) {
                                    LayoutConfig.NATIVE_INFEED_TABLET
                                } else {
                                    LayoutConfig.NATIVE_INFEED_PHONE
                                }
                            }
                            if (!Utility.isDeviceTypeTablet(context)) {
                                Utility.getCurrentUIModeType(context)
                            }

                            // The inflated root must be a RelativeLayout for the cast to succeed.
                            // If inflation fails, the inner catch reports a rendition error and
                            // the RelativeLayout from above is kept, so attachNativeAdView still
                            // runs.
                            adContainer =
                                LayoutInflater.from(context).inflate(nativeInfeedDefaultLayout, null) as RelativeLayout
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val exceptionMessage = "something went to wrong while loading native infeed ad " + e.message
                            setJioAdError2(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR, exceptionMessage)
                        }
                    } else {
                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: using custom container for In-Feed ad")
                        setCustomContainer2()
                    }
                }
            }
            if (adContainer != null) {
                attachNativeAdView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val exceptionMessage = "something went to wrong while loading native infeed ad " + e.message
            setJioAdError2(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR, exceptionMessage)


            // Once the ad is destroyed, the error is logged with a null context rather than the
            // destroyed ad's context.
            val contextError: Context? = if (adViewData.adState != JioAdView.AdState.DESTROYED) {
                adViewData.context
            } else null

            // Reports the failure at high priority with the holder's error flags and request tag.
            Utility.logError(
                contextError,
                adViewData.adIdentifier,
                LogPriority.HIGH,
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR.errorTitle,
                ExceptionFormatter.format(e, StringBuilder("exception:")),
                (adHolder as AdController).adViewHolder.errorFlags(),
                tag,
                (adHolder as AdController).adViewHolder.requestTag(),
                adViewData.adTitle,
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR.errorCode,
                false
            )

        }
    }

    fun prepareNativeVideoAd() {
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: inside  prepredNativeVideoAd")
        val nativeLayout: Int
        // A custom instream layout id other than -1 wins. Otherwise the dynamic display layout is
        // used only for slot -1, type DYNAMIC_DISPLAY and adIndex 1. For example, slot -1,
        // DYNAMIC_DISPLAY and adIndex 2 fall through to the native video layout.
        if (adViewData.customInstreamLayoutId != -1) {
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: Native video Ad  setting getCustomInstreamLayoutId() ")
                                    nativeLayout = adViewData.customInstreamLayoutId

        } else if ((adSlotIndex == -1) && adViewData.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY && adViewData.adIndex == 1) {
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: Native video Ad  setting jio_vast_dynamic_display ")
            nativeLayout = LayoutConfig.DYNAMIC_DISPLAY_LAYOUT
        } else {
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: Native video Ad  setting jio_native_video ")
            nativeLayout = LayoutConfig.NATIVE_VIDEO_LAYOUT
        }

        if (mediaLayout == null) {
            mediaLayout = adContainer?.findViewWithTag("NativeMediaLayout")
        }
        // The ad is marked visible and prepareAdView runs before the parser is built, so any
        // listener callback sees the prepared view.
        isAdVisible = true
        prepareAdView()
        // The chosen layout goes only to VideoLayoutListener; the parser itself receives the
        // parameter map, ad data, holder and controller.
        videoPlayer2 =
            VastParser(getParamsMap(), adViewData, adHolder,VideoLayoutListener(this,nativeLayout),adController)
        videoPlayer2?.listener = VideoAdListener(this)
        // For the first ad (adIndex 1) of instream video, interstitial, dynamic display or
        // instream audio, adId itself is parsed as the tag. Every other case parses the response's
        // adTagUrl, which is null when nativeAdData is null.
        if (adViewData.adIndex == 1 && (adViewData.adType === JioAdView.AD_TYPE.INSTREAM_VIDEO ||adViewData.adType === JioAdView.AD_TYPE.INTERSTITIAL ||adViewData.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY||adViewData.adType === JioAdView.AD_TYPE.INSTREAM_AUDIO) ) {
            videoPlayer2?.parseAdTag(adId)
        } else {
            videoPlayer2?.parseAdTag(nativeAdData?.adTagUrl)
        }
    }


    // Process Custom Image only if its not empty
    @Throws(MalformedURLException::class)
    fun processCustomImage() {

        // Nothing is registered unless the container exists, the response has a custom image URL,
        // and getCustomImage2 returns a non-empty string.
        if (customContainer != null) {
            if (nativeAdData?.customImageUrl != null) {

                val imageUrl = getCustomImage2()
                if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {

                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: Custom Image URL: $imageUrl")

                    // A malformed URL throws MalformedURLException to the caller. The file name is
                    // the text after the last slash or backslash, so the path "/ads/promo.GIF"
                    // gives "promo.GIF". With no separator, both indexes are -1 and the whole path
                    // is kept.
                    val path = URL(imageUrl).path
                    val fileName = path?.substring(
                        Math.max(
                            path.lastIndexOf('/'),
                            path.lastIndexOf('\\')
                        ) + 1
                    )

                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: Custom Image File Name: $fileName")

                    // The check is case-insensitive, so "promo.GIF" takes the GIF branch.
                    if (!TextUtils.isEmpty(fileName) && (fileName?.lowercase(Locale.ROOT)?.endsWith(".gif") == true)) {
                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: Adding Custom Image URL into ImageDetailMap in GIF Format")

                        // A GIF entry targets the custom container itself, while any other image
                        // gets a new ImageView stretched with FIT_XY to the ad's width and height.
                        customContainer?.let {
                            putViewEntry(adWidth, adHeight, it, "customImageByteArray", imageUrl, true)
                        }

                    } else {
                        val customImageView = ImageView(context)
                        customImageView.adjustViewBounds = true
                        customImageView.scaleType = ImageView.ScaleType.FIT_XY

                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: Adding Custom Image URL into ImageDetailMap in IMAGE Format")

                        putViewEntry(adWidth, adHeight, customImageView, "customImageByteArray", imageUrl, false)
                    }

                    // A clickable container is both flagged and added to clickableViews so it can
                    // take clicks.
                    if (customContainer != null) {
                        if (customContainer!!.isClickable) {
                            hasClickableViews = true
                            clickableViews.add(customContainer!!)
                        }
                    } else {
                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: Custom Page Container getting null so ad not clickable")
                    }
                }
            }
        } else {
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: CustomImageContainer Value getting: $customContainer ")
        }
    }

    fun processImpressionNotification() {
        try {
            val impressionUrls = nativeAdData?.impressionTrackers

            // The campaign is counted with the "i" marker only while no impression URL has yet
            // been fired. Later calls therefore fire new URLs without counting again.
            if (!hasCarouselItems) {
                val campaignId = nativeAdData?.campaignId

                if (campaignId != null) {
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: Inside processImpressionNotification call addFCAPCount from native ad")
                    nativeAdCallback?.addFcapCount(campaignId, "i")
                } else {
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.e(DEBUG_TAG, "${adViewData.adIdentifier}: Campaign ID is null, cannot call addFCAPCount")
                }
            }

            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: check for impression URL ")

            if (impressionUrls != null && impressionUrls.length() > 0) {
                // Counts URLs ending in "[frt]" within this call and writes the running count to
                // MultiAdCacheUtil.frtCount. Three URLs with two such endings on an eligible
                // holder leave it at 2.
                var frtCount = 0
                for (i in 0 until impressionUrls.length()) {
                    val impressionUrl = impressionUrls.getString(i)
                    val isFrtUrl = impressionUrl != null && impressionUrl.endsWith("[frt]")

                    if (context != null && MultiAdCacheUtil.isFrtEligible(adHolder) && isFrtUrl) {
                        frtCount++
                        MultiAdCacheUtil.frtCount = frtCount
                    }

                    // adParams records fired URLs, so a URL repeated in the list or across calls
                    // fires only once. When adParams is null, no URL is fired.
                    if (adParams != null && !adParams!!.containsKey(impressionUrl)) {
                        if (adParams != null) {
                            adParams!![impressionUrl] = true
                        }
                        fireTrackingEvent(
                            impressionUrl!!, JioEventTracker.TrackingEvents.EVENT_IMPRESSION
                        )
                        hasCarouselItems = true
                    } else {
                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d(DEBUG_TAG, "${adViewData.adIdentifier}: impression URL already registered")
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure inside the loop ends processing of the remaining URLs and is only
            // printed, not reported.
            Utility.printStacktrace(e)
        }
    }

    companion object {
        /**
         * Log tag for every debug and error line in this class.
         */
        private const val DEBUG_TAG: String = "merc"
    }
}
