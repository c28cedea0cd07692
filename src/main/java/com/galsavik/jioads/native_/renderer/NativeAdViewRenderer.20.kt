/*
 * Prepares and wires a native ad's views inside a host container. prepareLayoutViews finds the
 * tagged icon and media layouts, uses the height in dynamicSize to decide whether a carousel may
 * be shown, and picks which icon and main image to render. When required parts are missing it
 * reports an insufficient-elements error and returns false. registerImpression clears old
 * listeners on the caller's views and hands off to registerClickViews, which resolves the click
 * URL and attaches click handlers only when that URL is non-empty. Mutable fields such as
 * nativeAdData, dynamicSize, shouldShowCarousel and adUrl carry state between these calls, so
 * nativeAdData and dynamicSize need to be set before layout preparation and click registration.
 */
package com.galsavik.jioads.native_.renderer

import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.util.AdLogger
import com.galsavik.jioads.utils.Constants
import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.max

// Native ad view renderer: icon and media layout handling, carousel checks,
// click registration on ad views, and impression firing.
class NativeAdViewRenderer(
    var jioAdView: AdViewData,
    var nativeAdCallback: NativeAdCallback?,
    val adHolder: AdHolder,
    var adContainer: ViewGroup?,
    var orientationType:  JioAdView.ORIENTATION_TYPE?,
) {

    /**
     * Click URL resolved in registerClickViews; while it is null or empty after resolution, no
     * click listener is attached to any view.
     */
    var adUrl: String? = null
    var brandUrl: String? = null
    /**
     * Filled by registerImpression from get_cTAFallbackUrl() before click views are registered.
     */
    var ctaFallbackUrl: String? =null
    var adParams2 : MutableMap<String, String>? = null
    var adContainer2: ViewGroup? = null
    /**
     * Looked up from the container only while null, so a layout assigned earlier is kept across
     * calls to prepareLayoutViews.
     */
    var iconLayout: FrameLayout? = null
    /**
     * Unlike iconLayout, this is looked up again on every prepareLayoutViews call and can become
     * null if the tag is gone.
     */
    var mediaLayout: ViewGroup? = null
    /**
     * Expected as a "WIDTHxHEIGHT" string; prepareLayoutViews reads the part after "x" as the
     * height, e.g. "300x250" gives 250.
     */
    var dynamicSize: String? = null
    var nativeAdData: NativeAdResponse? = null
    var isLoaded = false
    /**
     * Cleared by prepareLayoutViews when the size is too small, the ad is not the first index, or
     * a carousel check fails.
     */
    var shouldShowCarousel = false
    var hasCarouselItems: Boolean = false
    var carouselContainer: ViewGroup? = null
    var adPosition: Int = 0
    /**
     * Used by registerClickViews as a flag: 1 only after every clickable view is found inside the
     * ad view, otherwise 0.
     */
    var lastAdIndex: Int = 0
    val fieldValues: LinkedHashMap<String, Any> = LinkedHashMap()
    /**
     * When true, fireImpression resets the viewable-impression flag and starts the viewable timer
     * for interstitials.
     */
    var isFirstRenderDone = false
    var gestureDetector: GestureDetector? = null
    var isAdRendered = false
    var isAdClosed = false
    var currentCarouselIndex: Int = 0

    /**
     * The URL(...) call below is wrapped in its own try/catch, so a malformed main image URL turns
     * into an error result rather than escaping this method.
     */
    @Throws(MalformedURLException::class)
    fun prepareLayoutViews(): Boolean {
        // The debug line is built every time but only written when the SDK log level is not NONE;
        // the same guard wraps every Log call in this class.
        val startMessage = "${jioAdView.adIdentifier}: inside handleIconLayoutAddUrlInList"
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", startMessage)
        }
        if(iconLayout == null)
            // The view tagged NativeIconLayout must be a FrameLayout, otherwise this cast throws.
            iconLayout = adContainer?.findViewWithTag<View>("NativeIconLayout") as FrameLayout?
        mediaLayout = adContainer?.findViewWithTag("NativeMediaLayout")

        if (iconLayout != null) {
            // A non-empty icon URL always wins; the main image is used as an icon only for the
            // banner-like dynamic sizes listed below.
            if(!TextUtils.isEmpty(nativeAdData?.iconUrl)){
                val iconURL = nativeAdData?.iconUrl
                renderIcon(iconURL)
            }else if(jioAdView.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY &&
                dynamicSize == Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize ||
                dynamicSize == Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize ||
                dynamicSize == Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize
            ){
                if(!TextUtils.isEmpty(nativeAdData?.mainImageUrl)){
                    val message = "${jioAdView.adIdentifier}: icon url is null and main image is available so considering main image"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                    renderIcon(nativeAdData?.mainImageUrl)
                    isLoaded = false
                }
            }else {
                val message = "${jioAdView.adIdentifier}: icon layout is null so making it invisible"
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.d("merc", message)
                }
                // With neither an icon URL nor a qualifying dynamic size, the icon slot is hidden
                // so it takes no layout space.
                iconLayout?.visibility = View.GONE
            }
        }

        // Carousel checks run only for the first ad index with a size whose height is at least
        // 250, e.g. "300x250" passes while "320x50" falls to the else branch and turns the
        // carousel off.
        if (jioAdView.adIndex == 0 && !TextUtils.isEmpty(dynamicSize) && dynamicSize!!.split("x")[1].toInt() >= 250) {
            //If container height is less than 250 then dont show carousel ad
            if (shouldShowCarousel && carouselContainer == null && nativeAdData?.mainImageUrl.isNullOrEmpty() && !isNativeVideoAd()) {
                setJioAdError(
                    JioAdError.JioAdErrorType.ERROR_INSUFFICIENT_ELEMENTS,
                    "carousal container is not available"
                )
                // Resetting the flag keeps later steps from trying to build a carousel after this
                // failure.
                shouldShowCarousel = false
                return false
            }
            // A carousel container exists but the carousel is off and there is no media layout for
            // a single image, so no media slot can be filled.
            if (!shouldShowCarousel && carouselContainer != null && mediaLayout == null) {
                setJioAdError(
                    JioAdError.JioAdErrorType.ERROR_INSUFFICIENT_ELEMENTS,
                    "carousel ad is not available"
                )
                shouldShowCarousel = false
                return false
            }
        } else {
            val message = "${jioAdView.adIdentifier}: disable carousel for small custom sizes"
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            shouldShowCarousel = false
        }

        // Image rendering happens only for content stream, interstitial and dynamic display ads
        // without a carousel or a video URL; every other case returns true without touching the
        // media layout.
        if (mediaLayout != null) {
            val mediaURL: String?
            if ((jioAdView.adType == JioAdView.AD_TYPE.CONTENT_STREAM || jioAdView.adType == JioAdView.AD_TYPE.INTERSTITIAL
                        ||  jioAdView.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) && !shouldShowCarousel
                && nativeAdData?.videoUrl.isNullOrEmpty()) {
                if (!nativeAdData?.mainImageUrl.isNullOrEmpty()) {
                    mediaURL = nativeAdData?.mainImageUrl
                    AdLogger.debug("${jioAdView.adIdentifier}: Main image url: $mediaURL")

                    // A main image URL that URL() cannot parse throws into the catch below, so
                    // neither image view is added, and a non-video ad then fails.
                    try {
                        if (mediaLayout != null) {
                            var name:String? = null
                            val path: String? = URL(mediaURL).path
                            if (path != null) {
                                // The file name is taken after the last forward or back slash,
                                // e.g. path "/img/a/banner.GIF" gives x1 = 6, x2 = -1 and name
                                // "banner.GIF"; with no slash both are -1 and the whole path is
                                // used.
                                val x1: Int = path.lastIndexOf('/')
                                val x2: Int = path.lastIndexOf('\\')
                                name = path.substring(max(x1, x2) + 1)
                            }
                            val message = "${jioAdView.adIdentifier}: File name = $name"
                            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                                Log.d("merc", message)
                            }
                            // GIF images are rendered separately from static images
                            if (!TextUtils.isEmpty(name) && name?.lowercase(Locale.ROOT)
                                    ?.endsWith(".gif") == true
                            ) {
                                renderMainImage()
                            } else {
                                addMainImageView()
                            }
                        } else {
                            val message = "${jioAdView.adIdentifier}: No mediaLayout available to render image"
                            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                                Log.d("merc", message)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Video ads can still render without a main image, so a failure here only
                        // fails the ad when it is not a native video ad.
                        if (!isNativeVideoAd()) {
                            setJioAdError(JioAdError.JioAdErrorType.ERROR_INSUFFICIENT_ELEMENTS, "")
                            return false
                        }
                    }
                } else {
                    // A missing main image is fatal only for non-video ads, mirroring the catch
                    // block above.
                    AdLogger.error("${jioAdView.adIdentifier}: Main Image Url is not present")
                    if (!isNativeVideoAd()) {
                        setJioAdError(JioAdError.JioAdErrorType.ERROR_INSUFFICIENT_ELEMENTS, "")
                        return false
                    }
                }
            }
        }
        return true
    }

    fun fireImpression(isfirstImpression: Boolean) {
        // Interstitials with a second container fire the impression on the spot; everything else
        // is deferred through the container.
        if (adContainer2 != null && jioAdView.adType == JioAdView.AD_TYPE.INTERSTITIAL) {
            val message = "${jioAdView.adIdentifier}: Firing Impression for image based ad: is need to fire viewableImpression: $isFirstRenderDone"
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            val callback = nativeAdCallback
            // The callback's fired flag makes the plain impression go out at most once per
            // callback, and video ads are skipped here.
            if (callback != null && !callback.isImpressionFired() && !isNativeVideoAd()) {
                processImpressionNotification()
                nativeAdCallback?.setImpressionFired(true)
            }
            if (isFirstRenderDone) {
                // The viewable flag is cleared before the timer starts, so the timer can fire the
                // viewable impression again after a new first render.
                nativeAdCallback?.setViewableImpressionFired(false)
                startViewableImpressionTimer()
            }
        } else {
            // With adContainer2 null the safe call skips posting, so no impression is fired;
            // otherwise fireFirstImpression runs later on the view's UI thread.
            adContainer2?.post {
                fireFirstImpression(this, isfirstImpression)
            }
        }
    }

    fun registerImpression(
        nativeAdView: ViewGroup?,
        clickableViews: MutableList<View>?
    ) {
        try {
            // The fallback URL is fetched before registration so it is in place before any click
            // handler is attached.
            this.ctaFallbackUrl = get_cTAFallbackUrl()
            if (nativeAdView != null) {
                val message = "${jioAdView.adIdentifier}  registerImpression from NativeAd"
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.d("merc", message)
                }
                if (clickableViews != null) {
                    // Existing click and touch listeners are removed first, so registering the
                    // same views again does not leave earlier handlers attached.
                    for (view in clickableViews) {
                        view.setOnClickListener(null)
                        view.setOnTouchListener(null)
                    }
                }
                registerClickViews(nativeAdView, clickableViews)
            }
        } catch (e: Exception) {
            // Any exception during registration is caught here and only logged, so the caller
            // never sees it.
            val message = "${jioAdView.adIdentifier}: ${e.printStackTrace()}"
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.e("merc", message)
            }
        }
    }

    fun registerClickViews(nativeAdView: View?, clickableViews: MutableList<View>?) {
        try {
            if (nativeAdView == null) {
                val message = "${jioAdView.adIdentifier}: Must provide a View"
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.d("merc", message)
                }
                return
            }
            // For native video ads of interstitial, content stream or custom native type, adUrl is
            // not reassigned here and keeps whatever value it already had.
            if (isNativeVideoAd()) {
                if (jioAdView.adType == JioAdView.AD_TYPE.INTERSTITIAL || jioAdView.adType == JioAdView.AD_TYPE.CONTENT_STREAM || jioAdView.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                    val message = "${jioAdView.adIdentifier}: Native video ad so trying to get VAST click URL first"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                } else {
                    jioAdView.adType
                    if (jioAdView.adIndex == 0) {
                        val message = "${jioAdView.adIdentifier}: Not a native video so considering json ctaUrl"
                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                            Log.d("merc", message)
                        }
                        adUrl = nativeAdData?.ctaUrl
                        brandUrl = nativeAdData?.brandUrl
                    }
                }
            } else {
                // Only the first ad index reads the CTA and brand URLs from the parsed response;
                // other indexes keep their current values.
                if (jioAdView.adIndex == 0) {
                    val message = "${jioAdView.adIdentifier}: Not a native video so considering json ctaUrl"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                    adUrl = nativeAdData?.ctaUrl
                    brandUrl = nativeAdData?.brandUrl
                }
            }
            if (jioAdView.adIndex == 0) {
                val message = "${jioAdView.adIdentifier}: Native ad click url: $adUrl"
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.d("merc", message)
                }
                // An empty CTA URL falls back to the response's fallback CTA URL; if that is also
                // empty, no listeners are attached below.
                if (adUrl == null || TextUtils.isEmpty(adUrl)) {
                    adUrl = nativeAdData?.fallbackCtaUrl
                    val fallbackMessage = "${jioAdView.adIdentifier}: Native ad fallback click url: $adUrl"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                        Log.d("merc", fallbackMessage)
                    }
                }
            }

            // With explicit clickable views, each one must be found by id inside nativeAdView
            // before any of them gets a listener.
            if (!clickableViews.isNullOrEmpty()) {
                if (adUrl == null || adUrl.equals("")) {
                } else {
                    // Every clickable view has to be part of the ad view
                    for (i in clickableViews.indices) {
                        // One missing view resets the flag to 0 and stops the scan, e.g. with
                        // three views where the second is missing, the flag ends at 0 and no
                        // listener is set.
                        if (nativeAdView.findViewById<View?>(clickableViews[i].id) == null) {
                            lastAdIndex = 0
                            break
                        }
                        lastAdIndex = 1
                    }
                    if (lastAdIndex != 1) {
                        val message = "${jioAdView.adIdentifier}:  Invalid view provided for registering click"
                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                            Log.d("merc", message)
                        }
                    } else {
                        // Each validated view gets both a gesture detector and a click listener
                        // that routes through onListItemClick to handleNativeAdClick.
                        for (i in clickableViews.indices) {
                            val view = clickableViews[i]
                            setupGestureDetector(view)
                            view.setOnClickListener { clickedView ->
                                onListItemClick(this, clickedView)
                            }
                        }
                    }
                }
            } else {
                if (adUrl == null || adUrl.equals("")) {
                } else {
                    // Without a list, only the direct children of a ViewGroup get listeners, not
                    // deeper descendants; a plain View gets the listener itself.
                    if (nativeAdView is ViewGroup) {
                        val childCount = nativeAdView.childCount
                        for (j in 0 until childCount) {
                            val childView = nativeAdView.getChildAt(j)
                            setupGestureDetector(childView)
                            childView.setOnClickListener { clickedView ->
                                onViewGroupClick(this, clickedView)
                            }
                        }
                    } else {
                        setupGestureDetector(nativeAdView)
                        nativeAdView.setOnClickListener { clickedView ->
                            onNativeAdClick(this, clickedView)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            val message = "${jioAdView.adIdentifier}: ${e.printStackTrace()}"
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.e("merc", message)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onContainerClick(renderer: NativeAdViewRenderer, view: View) {
            val message = "${renderer.jioAdView.adIdentifier}: onClick on container"
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            renderer.handleNativeAdClick()
        }

        @JvmStatic
        fun onContainerViewClick(renderer: NativeAdViewRenderer, view: View) {
            val message = "${renderer.jioAdView.adIdentifier}: onClick on container"
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            renderer.handleNativeAdClick()
        }

        @JvmStatic
        fun onListItemClick(renderer: NativeAdViewRenderer, view: View?) {
            renderer.handleNativeAdClick()
        }
    }
}
