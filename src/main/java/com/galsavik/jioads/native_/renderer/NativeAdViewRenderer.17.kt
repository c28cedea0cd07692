/*
 * Renders a parsed native ad into Android views and reports rendering failures. attachNativeAdView
 * is the entry point: for the first ad of instream video, instream audio, interstitial or dynamic
 * display types, it posts a full-screen, dynamic-size or video task to the main thread. Otherwise
 * it draws the native layout into adContainer and then starts media downloads. Media targets are
 * recorded in two maps keyed by URL: adDataMap holds sizes and keys, and viewMap holds the target
 * views. Both maps are filled through putViewEntry and the initDataHolder calls made by the icon
 * and main-image routines. The lateinit fields (context, jioAdView, adHolder and both maps) must
 * be assigned before any method runs, or access throws UninitializedPropertyAccessException.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.ErrorLogger
import com.galsavik.jioads.audioplayer.AudioPlayerMessageUtils
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.controller.ControllerLogHelper
import com.galsavik.jioads.controller.MessageBuilderHelper
import com.galsavik.jioads.instream.audio.ExceptionFormatter
import com.galsavik.jioads.native_.ViewDataHolder
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.util.AdLogger
import com.galsavik.jioads.util.MainThreadExecutor
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.Constants
import com.galsavik.jioads.videomodule.VideoPlayer
import java.net.URL
import java.util.Locale

/**
 * NativeAdViewRenderer renders native ads into their container views.
 */
class NativeAdViewRenderer {
    /**
     * Read only after drawNativeAdView: carousel preparation runs only when this is true and
     * carouselContainer is non-null, and only for dynamic display ads.
     */
    var shouldShowCarousel = false

    /**
     * Only an explicit true suppresses updateLayoutVisibility; null and false behave the same.
     */
    var cachedVastFlag: Boolean? = null

    /**
     * Target layout for the main image of content stream, interstitial and dynamic display ads;
     * when null, renderMainImage only logs.
     */
    var mediaLayout: ViewGroup? = null

    /**
     * Holds GIF icons; non-GIF icons go into a freshly created ImageView instead.
     */
    var iconLayout: FrameLayout? = null
    /**
     * A non-null value here or in secondaryVideoModule skips updateLayoutVisibility for dynamic
     * display ads.
     */
    var videoPlayer: VideoPlayer? = null
    var secondaryVideoModule: VideoPlayer? = null

    var isInitialized = false
    var gestureDetector: GestureDetector? = null
    var isPaused = false
    var orientationType: JioAdView.ORIENTATION_TYPE? = null
    /**
     * Reset to zero whenever attachNativeAdView catches a rendering exception.
     */
    var retryCount = 0
    /**
     * When null, attachNativeAdView logs an error and renders nothing on the non-full-screen path.
     */
    var adContainer: ViewGroup? = null
    /**
     * Compared against four Constants.DynamicDisplaySize values to decide whether a dynamic
     * display icon is used as is.
     */
    var dynamicSize: String? = null
    var adUrl: String = ""
    var carouselContainer: ViewGroup? = null
    /**
     * Set to false in renderIcon when a dynamic display icon falls back to the main image URL.
     */
    var isLoaded: Boolean = false
    /**
     * Keyed by media URL, and a null key is allowed; a second entry with the same URL replaces the
     * first here and in viewMap.
     */
    lateinit var adDataMap: HashMap<String?, ViewDataHolder>
    lateinit var viewMap: HashMap<String?, View>
    var adPosition: Int = 0

    var adWidth = 0
    var adHeight = 0
    var clickType: String? = null
    lateinit var jioAdView : AdViewData
    var adParams2: Map<String, Any>? = null
    var adId: String = ""
    var nativeAdData: NativeAdResponse? = null
    lateinit var context: Context
    /**
     * The error path in attachNativeAdView casts this to AdController to reach its logUtil for CDN
     * config and IP address.
     */
    lateinit var adHolder : AdHolder
    fun attachNativeAdView() {

        val message = AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), ": inside attachNativeAdViewToContainerView", "message")
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        try {
            // Only the first ad of these four types takes the task path; every other type or index
            // draws into adContainer below.
            if (jioAdView.adIndex == 1 && (jioAdView.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO || jioAdView.adType == JioAdView.AD_TYPE.INTERSTITIAL || jioAdView.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY || jioAdView.adType == JioAdView.AD_TYPE.INSTREAM_AUDIO)) {
                if (jioAdView.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                    // A null result counts as false, so only an explicit true leads to the
                    // full-screen task.
                    if (jioAdView.isAdPodEnabled() == true) {
                        val fullScreenMessage = "${jioAdView.getAdIdentifier()}: Inside attachNativeAdViewToContainerView isFullScreen ${jioAdView.isAdPodEnabled()}"
                        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                            Log.d("merc", fullScreenMessage)
                        }
                        MainThreadExecutor.runOnMainThread {
                            fullScreenTask(this)
                        }
                    } else {
                        // The size strings are converted with toInt below; a non-numeric value
                        // throws NumberFormatException, which the outer catch turns into a
                        // rendition error.
                        val adSize: String = getDynamicDisplaySize()
                        val width: String = parseAdWidth(adSize)
                        val height: String = parseAdHeight(adSize)

                        // One side of at least 100 is enough: 50x250 passes because the height is
                        // 250, while 50x50 skips the task with no log and no error.
                        if (width.toInt() >= 100 || height.toInt() >= 100) {
                            MainThreadExecutor.runOnMainThread {
                                dynamicSizeTask(this)
                            }
                        }
                    }
                } else {
                    MainThreadExecutor.runOnMainThread {
                        videoTask(this)
                    }
                }
            } else {
                if (adContainer != null) {
                    // Entries from a previous render are dropped first, so
                    // downloadAllMediaAndSetToView sees only the media registered by this draw.
                    adDataMap.clear()
                    viewMap.clear()

                    var isSucceed: Boolean = drawNativeAdView()
                    if (jioAdView.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                        // Visibility is updated only for a plain display ad, that is, with no VAST
                        // flag set and no video player attached.
                        if (cachedVastFlag != true && videoPlayer == null && secondaryVideoModule == null) {
                            updateLayoutVisibility()
                        }
                        if (shouldShowCarousel && carouselContainer != null) {
                            prepareCarouselAd2()
                        }
                    }
                    val resultMessage = "${jioAdView.getAdIdentifier()}: Inside attachNativeAdViewToContainerView A Value an isSucceed is: $isSucceed"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", resultMessage)
                    }
                    // A failed draw returns before any media download starts; nothing here reports
                    // that failure as an ad error.
                    if (!isSucceed) {
                        return
                    }

                    downloadAllMediaAndSetToView()

                } else {
                    val nullContainerMessage = "${jioAdView.getAdIdentifier()}: containerView set to null"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.e("merc", nullContainerMessage)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the branches above ends here: the stack trace is logged,
            // ERROR_RENDITION_ERROR is raised through setJioAdError2, and a HIGH-priority remote
            // log is sent.
            retryCount = 0
            val errorMessage = ErrorLogger.appendStackTrace(
                Utility,
                e,
                ControllerLogHelper.appendAdMessage(jioAdView, StringBuilder(), ": "),
                "message"
            )
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.e("merc", errorMessage)
            }
            val jioAdError =
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
            setJioAdError2(
                jioAdError,
                "Error while Rendering Ad"
            )
            Utility.logError(
                if (jioAdView.adState != JioAdView.AdState.DESTROYED) { jioAdView.context } else { null },
                jioAdView.getAdIdentifier(),
                LogPriority.HIGH,
                jioAdError.errorTitle,
                ExceptionFormatter.appendMessage(e, StringBuilder("exception:")),
                (adHolder as AdController).logUtil.getCdnConfig(),
                "attachNativeAdViewToContainerView",
                (adHolder as AdController).logUtil.getIpAddress(),
                jioAdView.adTitle,
                jioAdError.errorCode,
                false
            )
        }
    }

    /**
     * Registers one media target: its size, byte-array key and gravity flag go into adDataMap and
     * its view into viewMap, both under the same URL.
     */
    fun putViewEntry(
        w: Int,
        h: Int,
        v: View,
        url: String?,
        key: String,
        grav: Boolean
    ) {
        adDataMap.put(url, ViewDataHolder(w, h, key, grav))
        viewMap.put(url, v)
    }


    // Sets text or rating on a secondary element, hiding it when the text is empty
    fun renderSecondaryElement(
        view: View?,
        text: String?,
        elementName: String,
        valueLabel: String
    ) {
        if (view != null) {
            try {
                // Empty or null text hides the view with INVISIBLE rather than GONE, so the view
                // still takes its space in the layout.
                if (!TextUtils.isEmpty(text)) {
                    if (view is TextView) {
                        view.text = text
                    } else if (view is RatingBar) {
                        // The text is parsed as a float: "4.5" gives a rating of 4.5, while "4.5
                        // stars" throws, is caught below and leaves the bar unchanged.
                        val r = if (!TextUtils.isEmpty(text) && text != null) {
                            text.toFloat()
                        } else {
                            0.0f
                        }
                        view.rating = r
                    } else if (view !is ImageView) {
                        val unsupportedMessage = "${jioAdView.getAdIdentifier()}: $elementName  $valueLabel"
                        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                            Log.e("merc", unsupportedMessage)
                        }
                    }
                } else {
                    view.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
                // Exceptions are logged and swallowed, so one bad element does not stop rendering
                // of the rest.
                val errorMessage = ControllerLogHelper.appendAdMessage(jioAdView, StringBuilder(), ": Exception in rendering secondary native elements ")
                    .append(Log.getStackTraceString(e)).toString()
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.e("merc", errorMessage)
                }
            }
        }
    }

    // Renders the main image for content stream, interstitial and dynamic display ads
    fun renderMainImage() {
        // This message is logged on every call, whatever the image format is.
        val message = AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), ": Image URL is in GIF Format", "message")
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        // Both branches register the same main image URL with the ad's width, height and key; they
        // differ only in the log text. Other ad types register nothing.
        if (jioAdView.adType == JioAdView.AD_TYPE.CONTENT_STREAM || jioAdView.adType == JioAdView.AD_TYPE.INTERSTITIAL) {
            mediaLayout?.let { ml ->
                val imageUrl = nativeAdData?.p
                initDataHolder(adWidth, adHeight, ml, imageUrl, "mainImageByteArray", true)
            } ?: run {
                val nullLayoutMessage = AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), ": mediaLayout is null for ContentStream Or Interstitial ad", "message")
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", nullLayoutMessage)
                }
            }
        } else if (jioAdView.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            mediaLayout?.let { ml ->
                val imageUrl = nativeAdData?.p
                initDataHolder(adWidth, adHeight, ml, imageUrl, "mainImageByteArray", true)
            } ?: run {
                val nullLayoutMessage = AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), ": mediaLayout is null for DynamicDisplay ad", "message")
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", nullLayoutMessage)
                }
            }
        }
    }

    // Renders the icon for all ad types
    fun renderIcon(iconImage: String) {
        // The URL constructor throws MalformedURLException for an unparsable string, and it is not
        // caught in this method.
        val url = URL(iconImage)
        var fileName: String? = url.path
        // Keeps only the text after the last slash or backslash: "/img/a/icon.GIF" gives
        // "icon.GIF". With neither separator, max(-1,-1)+1 = 0 keeps the whole path.
        fileName = fileName?.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1)
        AdLogger.log( "${jioAdView.getAdIdentifier()}: Icon image Url: $iconImage")
        AdLogger.log( "${jioAdView.getAdIdentifier()}: Icon Url File Name: $fileName")

        // The extension test ignores case, so ".GIF" also takes the GIF branch into iconLayout.
        if (!TextUtils.isEmpty(fileName) && fileName?.lowercase(Locale.ROOT)?.endsWith(".gif") == true) {
            MessageBuilderHelper.appendAndLog(jioAdView, StringBuilder(), "Icon URL is in GIF Format")
            when (jioAdView.adType) {
                JioAdView.AD_TYPE.DYNAMIC_DISPLAY -> {
                    // Any dynamicSize outside these four sizes, including null, counts as
                    // unsupported.
                    val isSupportedSize = dynamicSize == Constants.DynamicDisplaySize.SIZE_300x250.getDynamicSize() ||
                        dynamicSize == Constants.DynamicDisplaySize.SIZE_160x600.getDynamicSize() ||
                        dynamicSize == Constants.DynamicDisplaySize.SIZE_300x600.getDynamicSize() ||
                        dynamicSize == Constants.DynamicDisplaySize.SIZE_970x250.getDynamicSize()
                    // Order of choice: a supported size uses the icon URL, otherwise a non-empty
                    // main image URL replaces it, otherwise the icon URL is used.
                    val urlForHolder = when {
                        isSupportedSize -> iconImage
                        !nativeAdData?.p.isNullOrEmpty() -> {
                            AdLogger.log("${jioAdView.getAdIdentifier()}: Display ad and main image is not null so considering same.Url: ${nativeAdData?.p}")
                            nativeAdData?.p
                        }
                        else -> iconImage
                    }
                    // An empty choice registers nothing; a null iconLayout only logs.
                    if (!urlForHolder.isNullOrEmpty()) {
                        iconLayout?.let { il -> initDataHolder(0, 0, il, urlForHolder, "iconByteArray", true) }
                            ?: MessageBuilderHelper.appendAndLog(jioAdView, StringBuilder(), ": iconLayout is null for dynamic display ad")
                    }
                }
                JioAdView.AD_TYPE.INTERSTITIAL -> {
                    // Interstitial GIF icons always register the main image URL, even when it is
                    // null, and never the icon URL.
                    val urlForHolder = nativeAdData?.p
                    iconLayout?.let { il -> initDataHolder(0, 0, il, urlForHolder, "iconByteArray", true) }
                        ?: MessageBuilderHelper.appendAndLog(jioAdView, StringBuilder(), ": iconLayout is null for Interstitial ad")
                }
                else -> {
                    // Other ad types register the icon at a fixed 48 by 48 size.
                    iconLayout?.let { il -> initDataHolder(48, 48, il, iconImage, "iconByteArray", true) }
                        ?: MessageBuilderHelper.appendAndLog(jioAdView, StringBuilder(), ": iconLayout is null in else")
                }
            }
        } else {
            // Non-GIF icons get a new ImageView that stretches with FIT_XY unless the dynamic
            // display branch switches it to CENTER_INSIDE.
            val imageView = ImageView(context)
            imageView.adjustViewBounds = true
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            when (jioAdView.adType) {
                JioAdView.AD_TYPE.DYNAMIC_DISPLAY -> {
                    val isSupportedSize = dynamicSize == Constants.DynamicDisplaySize.SIZE_300x250.getDynamicSize() ||
                        dynamicSize == Constants.DynamicDisplaySize.SIZE_160x600.getDynamicSize() ||
                        dynamicSize == Constants.DynamicDisplaySize.SIZE_300x600.getDynamicSize() ||
                        dynamicSize == Constants.DynamicDisplaySize.SIZE_970x250.getDynamicSize()
                    // The fallback to the main image applies only when the size is unsupported,
                    // isReady is exactly false and vastTag is empty; a null isReady keeps the icon
                    // URL.
                    val effectiveUrl = if (!isSupportedSize && jioAdView.isReady == false && jioAdView.vastTag.isNullOrEmpty()) {
                        isLoaded = false
                        AdLogger.log("${jioAdView.getAdIdentifier()}: Display ad and main image is not null so considering same.Url: ${nativeAdData?.p}")
                        nativeAdData?.p
                    } else {
                        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        iconImage
                    }
                    MessageBuilderHelper.appendAndLog(jioAdView, StringBuilder(), ": Icon URL is in IMAGE Format")
                    // A null or empty chosen URL skips registration, so the ImageView is never
                    // added to the maps.
                    if (!effectiveUrl.isNullOrEmpty()) {
                        initDataHolder(0, 0, imageView, effectiveUrl, "iconByteArray", false)
                    }
                }
                else -> {
                    // The false gravity flag differs from the GIF path, which passes true for the
                    // same key.
                    initDataHolder(48, 48, imageView, iconImage, "iconByteArray", false)
                }
            }
        }
    }

    /**
     * The four handlers are identical: each logs the click and calls handleNativeAdClick, and none
     * reads the view argument, so the click outcome does not depend on which view was tapped.
     */
    companion object {
        @JvmStatic
        fun onClickContainerA(renderer: NativeAdViewRenderer, view: View) {
            val message = AudioPlayerMessageUtils.buildMessage(renderer.jioAdView, StringBuilder(), ": onClick on container", "message")
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            renderer.handleNativeAdClick()
        }

        @JvmStatic
        fun onClickContainerB(renderer: NativeAdViewRenderer, view: View) {
            val message = AudioPlayerMessageUtils.buildMessage(renderer.jioAdView, StringBuilder(), ": onClick on container", "message")
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            renderer.handleNativeAdClick()
        }

        @JvmStatic
        fun onClickContainerC(renderer: NativeAdViewRenderer, view: View) {
            val message = AudioPlayerMessageUtils.buildMessage(renderer.jioAdView, StringBuilder(), ": onClick on container", "message")
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            renderer.handleNativeAdClick()
        }

        @JvmStatic
        fun onClickContainerD(renderer: NativeAdViewRenderer, view: View) {
            val message = AudioPlayerMessageUtils.buildMessage(renderer.jioAdView, StringBuilder(), ": onClick on container", "message")
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            renderer.handleNativeAdClick()
        }
    }
}
