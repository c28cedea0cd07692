/*
 * Builds and shows the view tree for a native ad, attaching a video player to whichever container
 * is present, creating the main image view and picking a layout name for dynamic display ads. The
 * class holds its state in mutable fields: containers, the parsed ad response, the chosen dynamic
 * size and the render state. resolveDynamicLayout fixes dynamicSize, and addMainImageView later
 * reads it to size the image. renderAd attaches the player, wires click handling through
 * onViewGroupClick to the shared click handler, and then reports the impression.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.native_.utils.NativeAdSizeBuilder
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.Constants
import com.galsavik.jioads.videomodule.VideoPlayer

/**
 * Responsible for creating and managing the native ad's user interface.
 */
internal class NativeAdViewRenderer(
    private val adHolder: AdHolder,
    private val context: Context
) {
    private var isInitialized = false
    private var retryCount = 0
    private var customContainer: ViewGroup? = null
    private var mediaLayout: ViewGroup? = null
    private var adContainer: ViewGroup? = null
    private var adContainer2: ViewGroup? = null
    private lateinit var jioAdView: AdViewData
    private var videoPlayer: VideoPlayer? = null
    /**
     * Evaluated on every access, so each attach call uses the current autoplay setting.
     */
    private val isAutoPlay: Boolean
        get() = autoPlay
    private var nativeAdCallback: NativeAdCallback? = null
    private var position: Int = 0
    private var nativeAdData: NativeAdResponse? = null
    /**
     * Holds a size written as width and height joined by "x"; resolveDynamicLayout overwrites it
     * with the size it settles on.
     */
    private var dynamicSize: String? = ""
    private var orientationType: JioAdView.ORIENTATION_TYPE? = null
    private var adDataMap: HashMap<String, Any?>? = null
    private var adWidth: Int = 0
    private var adHeight: Int = 0
    private var shouldShowCarousel: Boolean = false
    private var adId: String? = null
    /**
     * Set to 1 only by renderAd, once a container was available for rendering.
     */
    private var renderState: Int = 0

    private var gestureDetector: GestureDetector? = null

    /**
     * Attaches the video player and click handling, then reports the impression; adContainer2 is
     * mandatory, and without it only a missing-parameter error is raised.
     */
    fun renderAd() {
        if(adContainer2!=null){
            // An ad index of 1 attaches the player directly to a container with no secondary
            // parent; other indexes go through the media layout or custom container.
            if (jioAdView.adIndex == 1) {
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d(
                        "merc",
                        "${jioAdView.loggingInfo}: loadAd called "
                    )
                }
                if (((adContainer2 != null) || adContainer != null) && videoPlayer != null) {
                    // adContainer takes precedence; adContainer2 is used only when adContainer is
                    // null.
                    videoPlayer?.attachToContainer(
                        if (adContainer == null) adContainer2!! else adContainer!!,
                        null,
                        isAutoPlay
                    )
                }
                // Click handling is wired only when the host marked the container clickable, so a
                // non-clickable container leaves the player view untouched.
                if ((adContainer2?.isClickable == true)) {
                    videoPlayer?.getPlayerView().let {
                        videoPlayer?.getPlayerView()?.let {
                            setupGestureDetector(it)
                        }
                    }
                    // Player clicks go through onViewGroupClick, the same path as other view group
                    // clicks, so they reach handleNativeAdClick.
                    videoPlayer?.getPlayerView()?.setOnClickListener {
                        Log.d(
                            "merc",
                            "${jioAdView.loggingInfo} : onClickAdContainer1: $it"
                        )
                        onViewGroupClick(it)
                    }
                }
            } else {
                // Both views are made visible before attaching, so the player is placed into
                // containers that are already shown.
                adContainer2?.visibility = View.VISIBLE
                mediaLayout?.visibility = View.VISIBLE

                if (mediaLayout != null) {
                    // adContainer2 is passed as the second container here, unlike the ad-index-1
                    // path, which passes null.
                    videoPlayer?.attachToContainer(
                        mediaLayout!!,
                        adContainer2,
                        isAutoPlay
                    )
                } else if(customContainer!=null && jioAdView.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                    videoPlayer?.attachToContainer(
                        customContainer!!,
                        adContainer2,
                        isAutoPlay
                    )
                }

                // Here the clickable check looks at the media layout, not at adContainer2.
                if ((mediaLayout?.isClickable == true)) {
                    videoPlayer?.getPlayerView().let {
                        videoPlayer?.getPlayerView()?.let {
                            setupGestureDetector(it)
                        }
                    }
                    videoPlayer?.getPlayerView()?.setOnClickListener {
                        onViewGroupClick(it)
                    }
                }
            }

            // Reached whenever adContainer2 exists, even if videoPlayer is null and nothing was
            // attached, so the impression callback always fires with true on this path.
            renderState = 1
            nativeAdCallback?.onImpressionComplete(true)
        }else{
            setJioAdError2(
                JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING,
                "Container set to null"
            )
        }

    }

    /**
     * Works out the main image size as a two-entry list of width and height strings, then builds
     * an ImageView and hands it to initDataHolder for content stream, interstitial or dynamic
     * display ads.
     */
    fun addMainImageView() {
        var mainImageWidth2: List<String> = arrayListOf()

        // With no stored dynamic size, a size is derived only for ad pods or ready views;
        // otherwise the list stays empty.
        if(dynamicSize.isNullOrEmpty()){
            if(jioAdView.isAdPodEnabled==true || jioAdView.isReady==true){
                if (!jioAdView.vastTag.isNullOrEmpty() && getCustomImageHeight().length > 0) {
                    // A VAST ad with a non-empty custom height uses the custom width and height.
                    mainImageWidth2 = listOf(getCustomImageWidth(), getCustomImageHeight())
                }else{
                    // in case of vertical video ads we are taking separate sizes of device width and height
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d(
                            "merc",
                            "${jioAdView.loggingInfo}: addMainImageView : Vertical Ad so considering Device width and Height"
                        )
                    }
                    val screenHeightAndWidth = Utility.getScreenHeightAndWidth(context)
                    // A missing screen dimension becomes 0 instead of failing.
                    val deviceWidth = (screenHeightAndWidth.firstOrNull() ?: "0").toInt()
                    val deviceHeight = (screenHeightAndWidth.getOrNull(1) ?: "0").toInt()
                    mainImageWidth2 = listOf(deviceWidth.toString(), deviceHeight.toString())
                }
            }
        }else{
            // For example, a stored size of 300x250 gives the entries 300 and 250.
            mainImageWidth2 = dynamicSize?.split("x") ?: arrayListOf()
        }

        val mainImageView = ImageView(context)
        if (!jioAdView.vastTag.isNullOrEmpty() && getCustomImageHeight().length > 0) {
            // The second entry is treated as dp and converted to pixels for the maximum height, so
            // a height of 250 caps the image at 250 dp in pixels.
            mainImageWidth2.getOrNull(1)?.let { mainImageView.setMaxHeight(Utility.convertDpToPixel(it.toFloat())) }
        }
        mainImageView.adjustViewBounds = true
        // FIT_XY stretches the image to fill both dimensions, ignoring its aspect ratio.
        mainImageView.scaleType = ImageView.ScaleType.FIT_XY
        if (jioAdView.adType == JioAdView.AD_TYPE.CONTENT_STREAM
            || jioAdView.adType == JioAdView.AD_TYPE.INTERSTITIAL) {
            // These two types use the adWidth and adHeight fields, not the size list worked out
            // above.
            initDataHolder(
                adWidth,
                adHeight,
                mainImageView,
                nativeAdData?.mainImageUrl,
                "mainImageByteArray",
                false
            )
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.i("merc", "${jioAdView.loggingInfo}: image added")
            }
        } else if (jioAdView.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY &&
            mainImageWidth2.size > 1
        ) {
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.i(
                    "merc",
                    "${jioAdView.loggingInfo}:  dynamic sizes : " + mainImageWidth2[0].toInt() + " x " + mainImageWidth2[1].toInt()
                )
            }
            initDataHolder(
                mainImageWidth2[0].toInt(),
                mainImageWidth2[1].toInt(),
                mainImageView,
                nativeAdData?.mainImageUrl,
                "mainImageByteArray",
                false
            )
        }
    }

    /**
     * Picks the layout name for a dynamic display ad from the available space in pixels and stores
     * the size that was chosen in dynamicSize. If no container size is known, it asks
     * NativeAdSizeBuilder for a size based on the ad's content. Otherwise it walks down a fixed
     * chain of sizes by calling itself until one fits.
     */
    fun resolveDynamicLayout(dynamicSize: String?): String {
        var width: Int = jioAdView.adContainer?.width ?: 0
        var height: Int = jioAdView.adContainer?.height ?: 0
        this.dynamicSize = dynamicSize

        // A ready view with a requested size uses that size, converted from dp to pixels, as the
        // space to fill.
        if (jioAdView.isReady == true && !dynamicSize.isNullOrEmpty()) {
            val oSizes = dynamicSize.split("x")
            width = Utility.convertDpToPixel(oSizes[0].toFloat())
            height = Utility.convertDpToPixel(oSizes[1].toFloat())
        }
        // For ad pods the device dimensions are swapped: screen height becomes the width and
        // screen width becomes the height.
        if (jioAdView.isAdPodEnabled == true && jioAdView.adContainer!=null){
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d(
                    "merc",
                    "${jioAdView.loggingInfo}: getContainerSize : Vertical Ad so considering Device width and Height"
                )
            }
            // for vertical ad inverting height and width for dynamic main image
            val screenHeightAndWidth = Utility.getScreenHeightAndWidth(context)
            val deviceWidth = (screenHeightAndWidth.firstOrNull() ?: "0").toInt()
            val deviceHeight = (screenHeightAndWidth.getOrNull(1) ?: "0").toInt()
            width = Utility.convertDpToPixel(deviceHeight)
            height = Utility.convertDpToPixel(deviceWidth)
        }
        // Only an explicit false for isAdPodEnabled lets the container's measured size replace the
        // earlier values; a null flag skips both this block and the ad pod block.
        if (jioAdView.adContainer != null && jioAdView.isAdPodEnabled == false) {
            width = jioAdView.adContainer?.width ?: 0
            height = jioAdView.adContainer?.height ?: 0
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d(
                    "merc",
                    "${jioAdView.loggingInfo}: AdContainer height is :getContainerSize $height Width is : $width "
                )
            }
            // a container without a measured size falls back to the size picked from the ad data
            if (width <= 0 || height <= 0) {
                height = 0
                width = 0
            }
        }

        // A zero in either dimension means no usable space is known, so the size comes from the
        // ad's content. Video or carousel ads are flagged to the builder, and the current
        // dynamicSize is passed to it.
        if ((width == 0) || (height == 0)) {
            val oSizes = NativeAdSizeBuilder.resolveDynamicSize(
                false,
                nativeAdData?.mainImageUrl,
                isNativeVideoAd() || shouldShowCarousel,
                jioAdView.adPodList,
                nativeAdData?.iconImageUrl,
                nativeAdData?.title,
                nativeAdData?.description,
                nativeAdData?.ctaText,
                this.dynamicSize
            )
            // Each known size is stored in dynamicSize and mapped to its layout name; several
            // sizes share the same generic layout, and an unknown size gives an empty string
            // without changing dynamicSize.
            return when (oSizes) {
                Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize -> {
                    this.dynamicSize =
                        Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize
                    "jio_dynamic_ad_layout_970_250"
                }

                Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize -> {
                    this.dynamicSize =
                        Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize
                    "jio_dynamic_ad_layout"
                }

                Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize -> {
                    this.dynamicSize =
                        Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize
                    "jio_dynamic_ad_layout"
                }

                Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize -> {
                    this.dynamicSize =
                        Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize
                    "jio_dynamic_ad_layout_320_100"
                }

                Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize -> {
                    this.dynamicSize =
                        Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize
                    "jio_dynamic_ad_layout"
                }

                Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize -> {
                    this.dynamicSize =
                        Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize
                    "jio_dynamic_ad_layout_300_600"
                }

                Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize -> {
                    this.dynamicSize =
                        Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize
                    "jio_content_stream"
                }

                Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize -> {
                    this.dynamicSize =
                        Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize
                    "jio_dynamic_ad_layout"
                }

                Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize -> {
                    this.dynamicSize =
                        Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize
                    "jio_dynamic_ad_layout_160_600"
                }

                else -> ""
            }
        } else {
            // Stored before matching, so each recursive step leaves dynamicSize at the size being
            // tried, and the last step leaves the size finally returned.
            this.dynamicSize = dynamicSize
            // Thresholds are converted from dp so they compare in pixels with width and height.
            val px970 = Utility.convertDpToPixel(970.0f)
            val px728 = Utility.convertDpToPixel(728.0f)
            val px600 = Utility.convertDpToPixel(600.0f)
            val px320 = Utility.convertDpToPixel(320.0f)
            val px300 = Utility.convertDpToPixel(300.0f)
            val px250 = Utility.convertDpToPixel(250.0f)
            val px160 = Utility.convertDpToPixel(160.0f)
            val px100 = Utility.convertDpToPixel(100.0f)
            val px90 = Utility.convertDpToPixel(90.0f)
            val px50 = Utility.convertDpToPixel(50.0f)
            // a requested size that does not fit falls back to the next smaller size
            return when (this.dynamicSize) {
                // Fallback chain: 970x250, 970x90, 728x90, 320x100, 320x50, 300x600, 300x250,
                // 300x50, 160x600. Assuming one pixel per dp and a 400x300 container, a 970x250
                // request fails three times and settles on 320x100.
                Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize ->
                    if (px970 <= width && px250 <= height) "jio_dynamic_ad_layout_970_250"
                    else resolveDynamicLayout(Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize)

                // The fall-through checks use > on either dimension, which is the same fit test as
                // the <= checks on the other sizes, written the other way round.
                Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize ->
                    if (px970 > width || px90 > height) resolveDynamicLayout(Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize)
                    else "jio_dynamic_ad_layout"

                Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize ->
                    if (px728 > width || px90 > height) resolveDynamicLayout(Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize)
                    else "jio_dynamic_ad_layout"

                Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize ->
                    if (px320 <= width && px100 <= height) "jio_dynamic_ad_layout_320_100"
                    else resolveDynamicLayout(Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize)

                Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize ->
                    if (px320 > width || px50 > height) resolveDynamicLayout(Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize)
                    else "jio_dynamic_ad_layout"

                Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize ->
                    if (px300 <= width && px600 <= height) "jio_dynamic_ad_layout_300_600"
                    else resolveDynamicLayout(Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize)

                Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize ->
                    if (px300 <= width && px250 <= height) "jio_content_stream"
                    else resolveDynamicLayout(Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize)

                Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize ->
                    if (px300 > width || px50 > height) resolveDynamicLayout(Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize)
                    else "jio_dynamic_ad_layout"

                // 160x600 ends the chain: if it does not fit, an empty string is returned.
                Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize ->
                    if (px160 <= width && px600 <= height) "jio_dynamic_ad_layout_160_600"
                    else ""

                else -> ""
            }
        }
    }

    /**
     * Delegates to preparedAllViewsForRender with true.
     */
    private fun notifyLayoutChanged() {
        preparedAllViewsForRender(true)
    }

    /**
     * Every click forwarded here, including the player view's listener set in renderAd, goes on to
     * handleNativeAdClick.
     */
    private fun onViewGroupClick(v: View) {
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc",
                "${jioAdView.loggingInfo}: onClick list of viewgroup1: $v"
            )
        }
        handleNativeAdClick()
    }

    /**
     * After rendering, only the viewable-impression check is run.
     */
    private fun onRendered() {
        checkViewableImpression()
    }


}
