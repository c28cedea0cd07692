/*
 * Renders a native ad into views that it finds by tag under adContainer. renderNativeAd clears the
 * per-render maps, finds the custom image, carousel and media containers, and checks that the
 * response and the containers can produce an ad; each failed check reports through setJioAdError2
 * and returns. When the checks pass, it either calls prepareCarouselAd2 or runs the custom image,
 * media, icon and image-loading steps in that order. renderIconLayout adds to clickableViews, and
 * loadImages reads adDataMap. prepareNativeVideo picks the video container and starts the video at
 * once or after a header-driven delay posted on the main looper. jioAdView and adHolder must be
 * assigned before any method runs, and adHolder must be an AdController wherever it is cast.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.native_.NativeImageEntry
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.util.AdLogger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.MediaDownloader
import com.galsavik.jioads.videomodule.VideoPlayer
import java.net.URL
import java.util.HashMap
import java.util.Locale

// NativeAdViewRenderer sets the visibility of the carousel, media and custom image layouts,
// checks the containers before rendering, prepares the native video, fills the icon layout
// and loads the images of the native ad. Members declared elsewhere in the class that this
// code uses:
//   fun prepareCarouselAd2()
//   fun processCustomImage()
//   fun renderMedia()
//   fun getDynamicDisplaySize(): String
//   fun showVideoAd3()
//   fun parseAdHeight(s1: String): String
//   fun parseAdWidth(s1: String): String
//   fun getCustomImage2(): String
//   fun putViewEntry(i1: Int, i2: Int, view: View, s1: String, s2: String, z: Boolean)
//   fun setJioAdError2(type: JioAdError.JioAdErrorType, s1: String)
//   fun showVideoAd2(renderer: NativeAdViewRenderer)
//   fun isNativeVideoAd(): Boolean
class NativeAdViewRenderer {

    companion object {
        /**
         * Error text for the wrong-size failure in renderNativeAd when there is neither a custom
         * image nor a media layout.
         */
        private const val VIDEO_ERROR_SIZE_NOT_AVAILABLE =
            "Requested size not available in response"
    }

    /**
     * renderNativeAd replaces this only when a tagged media layout is found, so otherwise an
     * earlier value, such as one set by prepareNativeVideo, survives.
     */
    var mediaLayout: ViewGroup? = null
    var customContainer: ViewGroup? = null
    var iconLayout: ViewGroup? = null
    /**
     * Root that every tag lookup searches; while it is null, all lookups yield null and the checks
     * in renderNativeAd fail for lack of containers.
     */
    var adContainer: ViewGroup? = null

    /**
     * Lateinit: reading it before assignment throws UninitializedPropertyAccessException, and
     * every method here reads adIdentifier from it.
     */
    lateinit var jioAdView: AdViewData
    lateinit var adHolder: AdHolder
    var adUrl: String? = null
    var videoPlayer: VideoPlayer? = null
    var secondaryVideoModule: VideoPlayer? = null
    var time: String? = null
    /**
     * Only gates clearing mediaLayout's children in renderNativeAd.
     */
    var clearMediaOnEmpty = false
    var adPosition = 0
    var adSlotIndex = 0
    var context: Context? = null

    var clickType: String? = null
    /**
     * renderIconLayout appends the icon layout here when it is clickable; nothing in this code
     * clears the list.
     */
    var clickableViews: MutableList<View> = mutableListOf()
    var hasClickableViews = false
    var adIndex = 0
    var adParams2: Map<String, String>? = null
    var nativeAdData: NativeAdResponse? = null
    var isAdLoaded = false
    var isLoaded = false
    /**
     * Set together with refreshRunnable only when prepareNativeVideo schedules a delayed video
     * start.
     */
    var refreshHandler: Handler? = null
    var refreshRunnable: Runnable? = null
    var retryCount = 0
    /**
     * Delay in seconds; prepareNativeVideo multiplies it by 1000 for postDelayed.
     */
    var showMainImageTime = 0
    var brandUrl: String? = null
    /**
     * Only the value true skips updateLayoutVisibility; null and false both allow it.
     */
    var cachedVastFlag: Boolean? = null
    /**
     * Cleared at the start of each render; loadImages turns its non-null entries into key-to-url
     * pairs for download.
     */
    var adDataMap: HashMap<String, NativeImageEntry?> = hashMapOf()
    val viewMap: HashMap<String, Any?> = hashMapOf()
    var nativeAdCallback: NativeAdCallback? = null

    var isInitialized: Boolean = false
    var isPaused: Boolean = false
    var isRendered: Boolean = false
    var orientationType: JioAdView.ORIENTATION_TYPE? = null

    // Carousel support
    var carouselContainer: ViewGroup? = null
    /**
     * renderNativeAd resets this to false whenever a carousel check fails.
     */
    var shouldShowCarousel = false

    /**
     * Shows the carousel and hides the other two layouts only when a carousel is wanted and its
     * container exists; in every other case the media layout is shown. The custom image layout is
     * hidden in both branches, and null layouts are skipped.
     */
    fun updateLayoutVisibility() {
        if (shouldShowCarousel && carouselContainer != null) {
            val message =
                jioAdView.adIdentifier + " carousel Visible media layout: " + mediaLayout + " " + customContainer
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            mediaLayout?.visibility = View.GONE
            customContainer?.visibility = View.GONE
            carouselContainer?.visibility = View.VISIBLE
        } else {
            val message = jioAdView.adIdentifier + " media/customImage layout Visible"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            mediaLayout?.visibility = View.VISIBLE
            customContainer?.visibility = View.GONE
            carouselContainer?.visibility = View.GONE
        }
    }

    /**
     * Main rendering method
     */
    fun renderNativeAd() {
        // Clearing first keeps views and image entries from an earlier render out of this render's
        // download.
        viewMap.clear()
        adDataMap.clear()
        // Find view containers
        customContainer = adContainer?.findViewWithTag("NativeCustomImageLayout")
        carouselContainer = adContainer?.findViewWithTag("JioCarouselAd")
        val foundMediaLayout = adContainer?.findViewWithTag<ViewGroup>("NativeMediaLayout")

        if (foundMediaLayout != null) {
            mediaLayout = foundMediaLayout
        }

        // Validate elements
        if (shouldShowCarousel && carouselContainer == null) {
            // A carousel is wanted but its container is missing. This fails only when there is no
            // main image, no custom image and no video; otherwise control reaches the non-carousel
            // path below.
            if (nativeAdData?.mainImageUrl.isNullOrEmpty() && getCustomImage2().isNullOrEmpty() && !isNativeVideoAd()) {
                setJioAdError2(
                    JioAdError.JioAdErrorType.ERROR_INSUFFICIENT_ELEMENTS,
                    "carousel container is not available"
                )
                shouldShowCarousel = false
                return
            }
        }
        // A carousel container exists but is not wanted, and neither a media nor a custom layout
        // is present, so there is nowhere else to render.
        if (!shouldShowCarousel && carouselContainer != null && foundMediaLayout == null && customContainer == null) {
            setJioAdError2(
                JioAdError.JioAdErrorType.ERROR_INSUFFICIENT_ELEMENTS,
                "carousel ad is not available"
            )
            shouldShowCarousel = false
            return
        }
        // Also taken when a carousel was wanted without a container and the check above let it
        // through.
        if (!shouldShowCarousel || carouselContainer == null) {
            if (foundMediaLayout != null) {
                // A media layout needs a main image unless the ad is a video.
                if (nativeAdData?.mainImageUrl.isNullOrEmpty() && !isNativeVideoAd()) {
                    val message = jioAdView.adIdentifier + ": CustomNative: Main image not available in response "
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                    setJioAdError2(
                        JioAdError.JioAdErrorType.ERROR_MEDIA_FILES_EMPTY,
                        "Main image not available in response"
                    )
                    return
                }
            }
            // Without a custom image and a video, the media layout is the only target; if that is
            // missing too, the ad cannot be sized.
            if (getCustomImage2().isNullOrEmpty() && !isNativeVideoAd()) {
                if (foundMediaLayout == null) {
                    val message =
                        jioAdView.adIdentifier + ": NativeAd: Custom native: Requested size not available in response"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                    setJioAdError2(
                        JioAdError.JioAdErrorType.ERROR_WRONG_AD_SIZE,
                        VIDEO_ERROR_SIZE_NOT_AVAILABLE
                    )
                    return
                }
                if (getCustomImage2() == null && isNativeVideoAd() && clearMediaOnEmpty) {
                    try {
                        if ((mediaLayout?.childCount ?: 0) > 0) mediaLayout?.removeAllViews()
                    } catch (e: Exception) {
                        val message = jioAdView.adIdentifier + ": Exception occurs in removing  mediaLayout: " +
                            Utility.getExceptionDescription(e)
                        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                            Log.d("merc", message)
                        }
                    }
                } else {
                    // The render continues without the custom image.
                    val message = jioAdView.adIdentifier + ": Custom size invalid, so ignoring custom image"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                }
            }
        }

        // Any exception from the render steps below is reported as ERROR_RENDITION_ERROR rather
        // than propagated.
        try {
            // Visibility is left alone while a cached VAST flag is true or a video player already
            // exists, so a playing video's layout is not toggled.
            if (cachedVastFlag != true && videoPlayer == null && secondaryVideoModule == null) {
                updateLayoutVisibility()
            }

            // Same condition as updateLayoutVisibility, so the visible layout and the content path
            // agree.
            if (shouldShowCarousel && carouselContainer != null) {
                prepareCarouselAd2()
            } else {
                processCustomImage()
                renderMedia()
                renderIconLayout()
                loadImages()
            }

        } catch (e: Exception) {
            // The failure path resets retryCount to 0 before reporting the error.
            retryCount = 0
            val message = jioAdView.adIdentifier + ": " + Utility.getExceptionDescription(e)
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.e("merc", message)
            }
            setJioAdError2(
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR,
                "Error while Rendering Ad"
            )
        }
    }


    fun prepareNativeVideo() {
        AdLogger.d(jioAdView.adIdentifier + ": adType is Native video so prepare native video")
        // The custom image layout is preferred over the tagged media layout. If both are null, the
        // non-dynamic branch starts a refresh instead of a video.
        mediaLayout = customContainer ?: adContainer?.findViewWithTag<ViewGroup>("NativeMediaLayout")

        // Only the first ad of a dynamic display ad takes this path; it shows the video only when
        // the parsed size is large enough.
        if (jioAdView.adIndex == 1 && jioAdView.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            val dynamicSize = getDynamicDisplaySize()
            val intWidth = parseAdWidth(dynamicSize)
            val intHeight = parseAdHeight(dynamicSize)

            // For example, 320 by 250 passes and the video is shown, while 300 by 200 fails and
            // nothing is shown here.
            if (intWidth.toInt() >= 300 && intHeight.toInt() >= 250) {
                AdLogger.d(jioAdView.adIdentifier + ": Showing video from handleVideoViewLoadIntoContainer for dynamic display ad ")

                showVideoAd3()
            }
        } else {
            AdLogger.d(jioAdView.adIdentifier + ":  mediaLayout value is : " + (mediaLayout == null))
            mediaLayout?.let {
                it.visibility = View.VISIBLE
                // Delay in seconds before the video replaces the main image
                showMainImageTime = if ((adHolder as AdController).getResponseHeader("mim").isEmpty()) 0 else (adHolder as AdController).getResponseHeader(
                    "mim"
                ).toInt()
                AdLogger.d(jioAdView.adIdentifier + ": adType is Native video and X-Jio-MainImage value= " + showMainImageTime)
                // No child views means the main image was never loaded, so there is nothing to
                // show before the video.
                if (mediaLayout == null || mediaLayout?.childCount == 0) {
                    AdLogger.d(jioAdView.adIdentifier + ": Image not loaded, changing delay to 0")
                    showMainImageTime = 0
                }
                // Interstitial video ads with an orientation set start the video immediately.
                if ((orientationType != null) && (jioAdView.adType == JioAdView.AD_TYPE.INTERSTITIAL) && isNativeVideoAd()) {
                    AdLogger.d(jioAdView.adIdentifier + ": Set showMainImageTime is zero for Orientation Video Ad Support ")
                    showMainImageTime = 0
                }
                // A positive delay posts showVideoAd2 on the main looper so the main image stays
                // visible first; a zero delay calls showVideoAd3 at once.
                if (showMainImageTime > 0) {
                    refreshHandler = Handler(Looper.getMainLooper())
                    val handlerOk = refreshHandler
                    refreshRunnable = Runnable { showVideoAd2(this@NativeAdViewRenderer)
                    }
                    handlerOk?.postDelayed(refreshRunnable!!, (showMainImageTime * 1000).toLong())
                } else {
                    AdLogger.d(jioAdView.adIdentifier + ": Showing video from loadViewToContainer")

                    showVideoAd3()
                }
            } ?: run {
                // With no container to play in, the callback is asked to start a refresh instead.
                AdLogger.d(jioAdView.adIdentifier + ": inside loadIntoContainer starting refresh handler ")
                nativeAdCallback?.startRefresh()
            }
        }
        AdLogger.d(jioAdView.adIdentifier + ": inside calling from handleVideoViewLoadIntoContainer")
    }

    fun renderIconLayout() {
        // A tagged view that is not a ViewGroup is only logged, and iconLayout keeps any earlier
        // value.
        adContainer?.findViewWithTag<View?>("NativeIconLayout")?.let {
            if (it is ViewGroup) {
                iconLayout = it
            } else {
                val message = jioAdView.adIdentifier + ": native_icon_layout must be tagged on a ViewGroup"
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.e("merc", message)
                }
            }
        }
        iconLayout?.let {
            val urlOrHtml: String? = nativeAdData?.iconUrl // Icon image URL
            // A null or empty icon URL hides the icon layout instead of filling it.
            if (!TextUtils.isEmpty(
                    urlOrHtml
                )
            ) {
                val urlMessage = jioAdView.adIdentifier + ": Icon Image URL: " + urlOrHtml
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", urlMessage)
                }
                // Takes the last path segment, e.g. a path "/img/logo.GIF" gives "logo.GIF". A
                // string that is not a valid URL throws here, which renderNativeAd's catch reports
                // as a rendition error.
                val fileName =
                    URL(urlOrHtml).path?.substringAfterLast('/')?.substringAfterLast('\\')
                val fileMessage = jioAdView.adIdentifier + ": Icon Image file Name: " + fileName
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", fileMessage)
                }

                // The extension check ignores case, so "logo.GIF" takes the GIF branch. GIFs pass
                // the icon layout itself with true; other images pass a new ImageView with false.
                // Both request an 80 by 80 size.
                if (!TextUtils.isEmpty(fileName) && fileName?.lowercase(Locale.ROOT)?.endsWith(".gif") == true) {
                    val message = jioAdView.adIdentifier + ": Adding Icon Image URL In GIF Format"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                    putViewEntry(80, 80, it, "iconByteArray", urlOrHtml!!, true)
                } else {
                    val message = jioAdView.adIdentifier + ": Adding Icon Image URL In IMAGE Format"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                    putViewEntry(80, 80, ImageView(context), "iconByteArray", urlOrHtml!!, false)
                }

                if (iconLayout == null) {
                    val message = jioAdView.adIdentifier + ": iconLayoutCustomNative  set to null"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                } else if (iconLayout?.isClickable == true) {
                    hasClickableViews = true
                    iconLayout?.let { view -> clickableViews.add(view) }
                }
                iconLayout?.visibility = View.VISIBLE
            } else {
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", "Removing old icon")
                }
                it.visibility = View.GONE
            }
        }

    }

    fun loadImages() {
        // Hides the view tagged AdSource, if present, before images load.
        adContainer?.findViewWithTag<TextView?>("AdSource")?.visibility =
            View.GONE

        val imageMap = HashMap<String, Any?>()

        // Null entries are skipped, so only entries that hold data reach the downloader.
        adDataMap.forEach { (key, holder) ->
            holder?.let { entry ->
                imageMap[key] = entry.url
            }
        }

        // The callback gets this renderer and the same map that is handed to the downloader.
        val callback = ImageDownloadCallback(this, imageMap)

        // Trigger image fetch
        context?.let {
            // Image downloads use the media configuration from the ad response, which requires
            // adHolder to be an AdController.
            MediaDownloader(
                it,
                imageMap,
                "",
                JioAds.MediaType.IMAGE,
                false,
                "",
                "",
                callback,
                (adHolder as AdController).adResponse.mediaConfig
            ).start()
        }
    }

}
