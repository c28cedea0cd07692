/*
 * Renders an ad's downloaded media into Android views. loadAllMediaInView walks adDataMap and, for
 * each key, pairs the holder with the view in viewMap and the content in mediaDataMap. A GIF is
 * hosted inside its container view. Any other image is decoded into a downsampled bitmap and
 * attached to mediaLayout, iconLayout, customContainer or iconLayout2, chosen by ad type and key.
 * jioAdView must be set before the method runs, and isLoaded, dynamicSize and clickFired steer
 * layout params, padding and visibility.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.galsavik.jioads.adinterfaces.AdLogger
import com.galsavik.jioads.adinterfaces.ErrorLogger
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.audioplayer.AudioPlayerMessageUtils
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.LogMessageBuilder
import com.galsavik.jioads.controller.MessageBuilderHelper
import com.galsavik.jioads.native_.NativeMediaHolder
import com.galsavik.jioads.native_.NativeMediaView
import com.galsavik.jioads.native_.NativeMediaViewFactory
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.utils.Constants
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.MediaItem

/**
 * Holds the rendering state for one ad; the view fields and maps below must be filled before
 * loadAllMediaInView is called.
 */
class NativeAdViewRenderer {
    // Ad view and data
    lateinit var jioAdView: AdViewData
    lateinit var nativeAdData: NativeAdResponse
    lateinit var adHolder: AdHolder
    /**
     * GIF views are built only when this is non-null; otherwise the GIF container is cleared and
     * no media view is built.
     */
    var context: Context? = null

    // View references
    var mediaLayout: ViewGroup? = null
    /**
     * Receives the icon image for ad types other than CUSTOM_NATIVE; some dynamic display sizes
     * give it 16 px padding on every side.
     */
    var iconLayout: FrameLayout? = null
    /**
     * Receives the "customImageByteArray" image for CUSTOM_NATIVE ads.
     */
    var customContainer: ViewGroup? = null
    /**
     * Receives the "iconByteArray" image for CUSTOM_NATIVE ads, in place of iconLayout.
     */
    var iconLayout2: ViewGroup? = null
    /**
     * Chooses the GIF layout width: false gives WRAP_CONTENT and true gives MATCH_PARENT. The
     * dynamic display icon branch can reset it to false partway through a loop.
     */
    var isLoaded: Boolean = false
    /**
     * Compared only against Constants.DynamicDisplaySize values when placing a dynamic display
     * icon.
     */
    var dynamicSize: String? = null
    
    // State and data maps
    var adDataMap: HashMap<String, NativeMediaHolder> = HashMap()
    /**
     * Keyed like adDataMap. A GIF entry must map to a ViewGroup and an image entry to an
     * ImageView, or the casts in loadAllMediaInView throw ClassCastException.
     */
    val viewMap: HashMap<String, View> = HashMap()
    /**
     * Supplies fresh content per key; a key missing here, or with null content, is skipped without
     * touching any view.
     */
    var mediaDataMap: Map<String, MediaItem>? = null
    var shouldShowCarousel = false
    /**
     * When true, the main image layout of non-custom ads ends up GONE instead of VISIBLE.
     */
    var clickFired: Boolean = false

    /** Loads all image and GIF media into their respective view layouts. */
    fun loadAllMediaInView() {
        if (adDataMap.isNotEmpty()) {
            // Keys come back in HashMap order, which is not fixed, so the order of attaching to
            // the layouts can vary between runs.
            for (key in adDataMap.keys) {
                val adDataMapVal = adDataMap[key]
                val view = viewMap[key]

                if (adDataMapVal != null && mediaDataMap?.containsKey(key) == true) {
                    mediaDataMap?.get(key)?.content?.let { content ->
                        if (content is ByteArray) adDataMapVal.imageByteArray = content
                        // When the content is a ByteArray it has just replaced the holder's bytes;
                        // any other content type leaves the bytes stored earlier in use.
                        val byteArray = adDataMapVal.imageByteArray

                        // Every log line in this method is written only when the SDK log level is
                        // not NONE.
                        LogMessageBuilder.buildMessage(jioAdView, StringBuilder(), ": setting bitmap file ", key, "message").let {
                            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", it)
                        }

                        if (adDataMapVal.isGif) {
                            AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), ": isGif", "message").let {
                                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.i("merc", it)
                            }

                            // Build the GIF view
                            val gifContainer = view as ViewGroup
                            // The factory is created only when context is non-null; without a
                            // context, contentView stays null.
                            val nativeViews = context?.let { NativeMediaViewFactory(it) }
                            val contentView = nativeViews?.view

                            // The 5 px padding applies only to dynamic display ads whose
                            // isAdPodEnabled is not true; a null value counts as not enabled.
                            if (jioAdView.getAdType() == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && jioAdView.isAdPodEnabled != true) {
                                gifContainer.setPadding(5,5,5,5)
                            }
                            // Both branches clear the container first, so it holds only the newly
                            // built GIF view. Only the width rule differs, and isLoaded picks
                            // which rule applies.
                            val layoutParams : ViewGroup.LayoutParams
                            // Add the GIF view to its container
                            if (!isLoaded) {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                
                                gifContainer.removeAllViews()
                                gifContainer.addView(
                                    contentView,
                                    layoutParams)
                            } else {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                    gifContainer.removeAllViews()
                                    gifContainer.addView(
                                        contentView,
                                        layoutParams
                                    )
                            }

                            // The bytes are handed to the media view before startGif is called; a
                            // null contentView makes both calls no-ops.
                            gifContainer.visibility = View.VISIBLE
                            (contentView as NativeMediaView?)?.setMediaBytes(byteArray)
                            (contentView as NativeMediaView?)?.startGif()
                        } else {
                            AudioPlayerMessageUtils.buildMessage(jioAdView, StringBuilder(), ": isImage", "message").let {
                                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.i("merc", it)
                            }
                            val imageView = view as ImageView
                            adDataMapVal.imageView = imageView
                            // Decodes in two passes. The bounds-only pass reads the source size
                            // without allocating pixels, and the second pass decodes with the
                            // chosen sample size.
                            val bitmap = try {
                                val options = BitmapFactory.Options()
                                options.inJustDecodeBounds = true
                                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                                val width = adDataMapVal.width
                                val height = adDataMapVal.height
                                
                                // Calculate inSampleSize
                                if (width > 0 && height > 0) {
                                    val (h, w) = options.outHeight to options.outWidth
                                    var inSampleSize = 1
                                    if (h > height || w > width) {
                                        val halfHeight = h / 2
                                        val halfWidth = w / 2
                                        // Doubles the factor while both halved sides stay at or
                                        // above the target. Example: a 1200x800 source for a
                                        // 300x200 target has halves of 600x400. Factor 1 passes
                                        // and becomes 2, factor 2 passes (300>=300, 200>=200) and
                                        // becomes 4, and factor 4 fails. The result is 4, which
                                        // decodes to 300x200.
                                        while ((halfHeight / inSampleSize) >= height && (halfWidth / inSampleSize) >= width) {
                                            inSampleSize *= 2
                                        }
                                    }
                                    options.inSampleSize = inSampleSize
                                }
                                options.inJustDecodeBounds = false
                                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                            } catch (e: Exception) {
                                Utility.printStacktrace(e).let {
                                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.e("merc", it)
                                }
                                if (AdLogger.getLogLevel("Image returning null", "message", JioAds.Companion) != JioAds.LogLevel.NONE) {
                                    Log.e("merc", "Image returning null")
                                }
                                null
                            }

                            // The bitmap is set even when null, and before the view is attached to
                            // a layout.
                            adDataMapVal.imageView.setImageBitmap(bitmap)
                            
                            // For non-custom ads only "mainImageByteArray" and "iconByteArray" are
                            // placed; images under other keys are decoded into their ImageView but
                            // not attached here.
                            if (jioAdView.getAdType() != JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                                if (key == "mainImageByteArray") {
                                    val params = RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT
                                    )
                                    try {
                                        // Existing children are removed only when
                                        // isNativeVideoAd() is false. That path also calls
                                        // clearVideoData(). Otherwise the current children stay
                                        // and the image is added next to them.
                                        if ((mediaLayout != null) && mediaLayout!!.childCount > 0 && !isNativeVideoAd()) {
                                            clearVideoData()
                                            mediaLayout?.removeAllViews()
                                        }
                                    } catch (e: Exception) {
                                        // A failure while clearing is only logged; the image is
                                        // still added afterwards.
                                        ErrorLogger.buildErrorMessage(
                                            Utility,
                                            e,
                                            MessageBuilderHelper.appendMessage(
                                                jioAdView,
                                                StringBuilder(),
                                                ": Exception occurs in removing mediaLayout inside loadAllMediaInView: "
                                            ),
                                            "message"
                                        ).let {
                                            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", it)
                                        }
                                    }
                                    mediaLayout?.addView(adDataMapVal.imageView, params)
                                    mediaLayout?.visibility = View.VISIBLE
                                    // The final visibility depends on clickFired: VISIBLE before a
                                    // click and GONE after one.
                                    mediaLayout?.visibility = if (clickFired == false) View.VISIBLE else View.GONE
                                } else if (key == "iconByteArray") {
                                    val params = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    // For dynamic display ads, a size outside the four listed
                                    // resets isLoaded to false. This affects GIF layout for later
                                    // keys and later calls. The listed 160x600, 300x600 and
                                    // 970x250 sizes get 16 px icon padding, and 300x250 gets
                                    // neither change.
                                    if (jioAdView.getAdType() == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                                        if (dynamicSize != Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize &&
                                            dynamicSize != Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize &&
                                            dynamicSize != Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize &&
                                            dynamicSize != Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize
                                        ) {
                                            isLoaded = false
                                        }else if (dynamicSize != Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize){
                                            iconLayout?.setPadding(16,16,16,16)
                                        }
                                    }
                                    // Clearing first leaves the icon image as the only child of
                                    // iconLayout.
                                    iconLayout?.removeAllViews()
                                    iconLayout?.addView(adDataMapVal.imageView, params)
                                    iconLayout?.visibility = View.VISIBLE
                                }
                            } else {
                                // For CustomNativeAd, ensure the appropriate container is visible.
                                if (jioAdView.getAdType() == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                                    // CUSTOM_NATIVE routes three keys to their own containers; any
                                    // other key keeps its decoded bitmap but is not attached.
                                    when (key) {
                                        "customImageByteArray" -> {
                                            try {
                                                // Same rule as the main image: children are cleared,
                                                // with clearVideoData() called, only when
                                                // isNativeVideoAd() is false.
                                                if ((customContainer != null) && customContainer!!.childCount > 0) {
                                                    if (!isNativeVideoAd()) {
                                                        clearVideoData()
                                                        customContainer?.removeAllViews()
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                ErrorLogger.buildErrorMessage(
                                                    Utility,
                                                    e,
                                                    MessageBuilderHelper.appendMessage(
                                                        jioAdView,
                                                        StringBuilder(),
                                                        ": Exception occurs in removing customImageContainer inside loadAllMediaInView: "
                                                    ),
                                                    "message"
                                                ).let {
                                                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", it)
                                                }
                                            }
                                            customContainer?.addView(
                                                adDataMapVal.imageView,
                                                ViewGroup.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.MATCH_PARENT
                                                )
                                            )
                                            customContainer?.visibility = View.VISIBLE
                                        }
                                        "iconByteArray" -> {
                                            val params = ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT
                                            )
                                            // iconLayout2 is cleared so the icon image becomes its
                                            // only child.
                                            iconLayout2?.removeAllViews()
                                            iconLayout2?.addView(adDataMapVal.imageView, params)
                                            iconLayout2?.visibility = View.VISIBLE
                                        }
                                        "mainImageByteArray" -> {
                                            val params = RelativeLayout.LayoutParams(
                                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                                RelativeLayout.LayoutParams.MATCH_PARENT
                                            )
                                            try {
                                                // Children are cleared only when isNativeVideoAd()
                                                // is false, as in the non-custom path.
                                                if ((mediaLayout != null) && mediaLayout!!.childCount > 0) {
                                                    if (!isNativeVideoAd()) {
                                                        clearVideoData()
                                                        mediaLayout?.removeAllViews()
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                ErrorLogger.buildErrorMessage(
                                                    Utility,
                                                    e,
                                                    MessageBuilderHelper.appendMessage(
                                                        jioAdView,
                                                        StringBuilder(),
                                                        ": Exception occurs in removing mediaLayout inside loadAllMediaInView: "
                                                    ),
                                                    "message"
                                                ).let {
                                                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", it)
                                                }
                                            }
                                            mediaLayout?.addView(adDataMapVal.imageView, params)
                                            // Unlike the non-custom main image, this visibility
                                            // does not depend on clickFired.
                                            mediaLayout?.visibility = View.VISIBLE
                                        }
                                        else -> Unit
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
