/*
 * Binds the parsed native ad response to views the publisher tagged inside adContainer, and works
 * out which display size string the ad should use. renderMedia finds the tagged media layout,
 * queues the main image as a GIF or a static image through putViewEntry, or reports an error or
 * clears the layout when there is no image. It then records which views take clicks, falling back
 * to the title view. getDynamicDisplaySize picks a size from the VAST tag, popup slot and ad pod
 * list, then passes it through one of two resolvers. renderSecondaryElements fills optional tagged
 * text and rating views; adData and clickableViews are lateinit and must be assigned before these
 * methods read them.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.ErrorLogger
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.audioplayer.AudioPlayerMessageUtils
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.LogMessageBuilder
import com.galsavik.jioads.controller.MessageBuilderHelper
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.native_.utils.NativeAdSizeBuilder
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.Constants
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

/**
 * Each method reads its inputs from the mutable fields below, so callers set adContainer, adData
 * and nativeAdData before rendering.
 */
class NativeAdViewRenderer(val context: Context) {
    var nativeAdData: NativeAdResponse? = null
    var retryCount = 0
    var mediaLayout: ViewGroup? = null
    var titleView2: TextView? = null
    var valueMap: MutableMap<String, Any?>? = null
    var isInitialized = false
    /**
     * renderMedia appends to this list without checking for duplicates, so calling it twice adds
     * the same media layout or title view twice.
     */
    lateinit var clickableViews: MutableList<View>
    /**
     * getDynamicDisplaySize treats the value -1 as a popup slot.
     */
    var adSlotIndex: Int = 0
    var adPosition: Int = 0
    lateinit var adData: AdViewData
    var adContainer: ViewGroup? = null
    /**
     * Set to true when the media layout is clickable and never reset here, so after that happens
     * later renderMedia calls skip the title-view fallback.
     */
    var hasClickableViews: Boolean = false
    var time: String? = ""
    var clickType: String? = null
    var shouldShowCarousel = false
    /**
     * Read only when the main image URL is empty and the ad is a native video ad; it then decides
     * whether old image or GIF children are cleared.
     */
    var clearMediaOnEmpty = false
    var customContainerHeight: Int = -1


    /**
     * URL(mainImageUrl) runs on any non-empty URL and is not caught here, so a malformed URL ends
     * the method before clickables are tracked and reaches the caller.
     */
    @Throws(MalformedURLException::class)
    fun renderMedia() {
        // Find media layout by tag; it is expected to be a RelativeLayout
        var tagExists = false
        // tagExists is set only when the tagged view is a RelativeLayout.
        // Otherwise the image branches below are skipped.
        adContainer?.findViewWithTag<View>("NativeMediaLayout")?.let { view ->
            if (view is RelativeLayout) {
                tagExists = true
                mediaLayout = view as RelativeLayout
            } else {
                // In this case mediaLayout keeps whatever value it held before, and only the log
                // message is produced.
                val message = AudioPlayerMessageUtils.buildPrefixedMessage(
                    adData,
                    StringBuilder(),
                    ": jio_native_media_layout must be tagged on a RelativeLayout",
                    "message"
                )
                if (JioAds.instance.logLevel != JioAds.LogLevel.NONE) {
                    Log.e("merc", message)
                }
            }
        }


        if (tagExists) {
            val mainImageUrl = nativeAdData?.mainImageUrl
            // The first matching branch wins. With an empty URL, no videoData and no native video
            // ad, an error is reported. With an empty URL, a native video ad and clearMediaOnEmpty
            // set, the layout is cleared. Every other empty-URL case falls through and changes
            // nothing.
            when {
                // Case 1: Is there any image in the response? yes?

                    !TextUtils.isEmpty(mainImageUrl) -> {
                        if (JioAds.instance.logLevel != JioAds.LogLevel.NONE) {
                            Log.d(
                                "merc", LogMessageBuilder.buildMessage(
                                    adData,
                                    StringBuilder(),
                                    ": Main Image URL: ",
                                    mainImageUrl,
                                    "message"
                                )
                            ) // log main image URL
                        }

                        // The URL path excludes any query string. The file name is whatever
                        // follows the last forward or back slash. For example, the path
                        // "/a/b/banner.GIF" has its last slash at index 4, so the name is
                        // "banner.GIF". A path with no slash gives -1 + 1 = 0 and keeps the whole
                        // path.
                        val path = URL(mainImageUrl).path
                        val fileName = path?.substring(
                            maxOf(
                                path.lastIndexOf('/'),
                                path.lastIndexOf('\\')
                            ) + 1
                        )

                        if (JioAds.instance.logLevel != JioAds.LogLevel.NONE) {
                            Log.d(
                                "merc", LogMessageBuilder.buildMessage(
                                    adData,
                                    StringBuilder(),
                                    ": Main Image File Name: ",
                                    fileName,
                                    "message"
                                )
                            )
                        }

                        // The name is lowercased first, so "banner.GIF" counts as a GIF. The check
                        // is a substring match, not a suffix match.
                        val isGif =
                            !TextUtils.isEmpty(fileName) && fileName != null && fileName.lowercase(Locale.ROOT)
                                .contains(".gif")

                        // if image type is gif

                        if (isGif) {
                            if (JioAds.instance.logLevel != JioAds.LogLevel.NONE) {
                                Log.d(
                                    "merc",
                                    AudioPlayerMessageUtils.buildPrefixedMessage(
                                        adData,
                                        StringBuilder(),
                                        ": Adding Main Image Into ImageDetailMap in GIF Format",
                                        "message"
                                    )
                                )
                            }
                            // For GIFs, the tagged media layout itself is passed along with its
                            // current measured size. That size is 0 if the layout has not been
                            // measured yet. The final flag is true.
                            mediaLayout?.let { gifView ->
                                putViewEntry(
                                    gifView.measuredWidth,
                                    gifView.measuredHeight, gifView, "mainImageByteArray",
                                    mainImageUrl, true
                                )
                            }
                        } else {
                            if (JioAds.instance.logLevel != JioAds.LogLevel.NONE) {
                                Log.d(
                                    "merc",
                                    AudioPlayerMessageUtils.buildPrefixedMessage(
                                        adData,
                                        StringBuilder(),
                                        ": Adding Main Image Into ImageDetailMap in IMAGE Format",
                                        "message"
                                    )
                                )
                            }
                            // A new ImageView has not been measured and is not attached to any
                            // parent, so the width and height passed here are 0.
                            val imageView = ImageView(context)
                            putViewEntry(
                                imageView.measuredWidth,
                                imageView.measuredHeight, imageView, "mainImageByteArray",
                                mainImageUrl, false
                            )
                        }

                    }
                    // if no image and no video then error
                    TextUtils.isEmpty(mainImageUrl) && nativeAdData?.videoData == null && !isNativeVideoAd() -> {
                        // The return skips both the clickable tracking and the title fallback for
                        // this call.
                        setJioAdError2(
                            JioAdError.JioAdErrorType.ERROR_MEDIA_FILES_EMPTY,
                            "Main image is not available in the response"
                        )
                        return
                    }

                    TextUtils.isEmpty(mainImageUrl)  && isNativeVideoAd() && clearMediaOnEmpty-> {
                        // Remove any image/gif views from mediaLayout
                        try {
                            // Children are removed only when some exist. Any exception is logged
                            // at debug level and swallowed, so rendering continues.
                            if ((mediaLayout?.childCount
                                    ?: 0) > 0
                            ) mediaLayout?.removeAllViews()
                        } catch (e: Exception) {
                            if (JioAds.instance.logLevel != JioAds.LogLevel.NONE) {
                                Log.d(
                                    "merc", ErrorLogger.buildErrorMessage(
                                        Utility,
                                        e,
                                        MessageBuilderHelper.appendAdInfo(
                                            adData,
                                            StringBuilder(),
                                            ": Exception occurs in removing  mediaLayout: "
                                        ), "message"
                                    )
                                )
                            }
                        }

                    }
            }

            //track clickables
            mediaLayout?.let {
                // Only the media layout is tested here; its children are not checked for
                // clickability.
                if (it.isClickable) {
                    hasClickableViews = true
                    clickableViews.add(it)
                }
            }
        } else {
            // log err
            if (JioAds.instance.logLevel != JioAds.LogLevel.NONE) {
                Log.d(
                    "merc",
                    AudioPlayerMessageUtils.buildPrefixedMessage(
                        adData,
                        StringBuilder(),
                        ": Media Layout getting null not set in to container jio_native_media_layout not found",
                        "message"
                    )
                )
            }
        }

        // This also runs when the tagged layout was missing, so the title view becomes the click
        // target whenever nothing clickable has been recorded.
        if (!hasClickableViews && titleView2 != null) {
            if (JioAds.instance.logLevel != JioAds.LogLevel.NONE) {
                Log.d(
                    "merc",
                    AudioPlayerMessageUtils.buildPrefixedMessage(
                        adData,
                        StringBuilder(),
                        ": Making TitleView Clickable",
                        "message"
                    )
                )
            }
            titleView2?.let { clickableViews.add(it) }
        }
    }

    /**
     * Get Dynamic Display Size for current ad
     */
    fun getDynamicDisplaySize(): String {
        // dynamic size determination
        val isVastAd = adData.vastTag?.isNotEmpty() == true
        // A popup slot is marked by adSlotIndex == -1.
        val isPopupAd = adSlotIndex == -1
        val adPodList = adData.adPodList
        val resolvedSize: String?
        val dimen = adData.vastTag?.split("x")?.toTypedArray()
        // adIndex 1 selects one resolver and every other index selects the other. Both receive
        // this renderer, and every branch below routes its size through the chosen one.
        val resolver: (String?) -> String? = if (adData.adIndex == 1) {
            DynamicSizeResolverA(this)
        } else {
            DynamicSizeResolverB(this)
        }
        // A popup VAST ad is sized from the custom image dimensions, not from dimen. Both must be
        // non-empty and at least 250 to get 300x250, for example width "300" and height "250".
        // Width "320" with height "50" gives 300x50. A non-numeric value makes toInt throw.
        if (isVastAd && isPopupAd) {
            if (getCustomImageWidth().isNotEmpty() &&
                getCustomImageWidth().toInt() >= 250 &&
                (getCustomImageHeight().isNotEmpty() || false) &&
                getCustomImageHeight().toInt() >= 250) {
                resolvedSize = resolver(
                    Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize
                )
            } else {
                resolvedSize = resolver(Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize)
            }
        } else if (adPodList?.isNotEmpty() == true) {

            // This branch is reached only when the ad is not both VAST and popup, so isPopupAd is
            // always false here. The carousel flag counts as video for sizing.
            val size = NativeAdSizeBuilder.build(
                isPopupAd = false,
                mainImageUrl = nativeAdData?.mainImageUrl,
                isVideoAd = isNativeVideoAd() ||shouldShowCarousel,
                carouselAds = adPodList,
                title = nativeAdData?.title,
                subtitle = nativeAdData?.subtitle,
                ctaText = nativeAdData?.ctaText,
                description = nativeAdData?.body,
                vastResponseSize = adData.vastTag
            )
            resolvedSize = resolver(size)
        } else {
            // Missing or non-numeric parts count as 0. For example, "320x480" gives 300x250, while
            // "728x90" (90 < 250) and a null tag both give 300x50.
            if (dimen != null && (dimen.getOrNull(0)?.toIntOrNull() ?: 0) >= 250 &&
                (dimen.getOrNull(1)?.toIntOrNull() ?: 0) >= 250) {
                resolvedSize = resolver(
                    Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize
                )
            } else {
                resolvedSize = resolver(Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize)
            }
        }

        // If the resolver returns null, the caller receives the text "null".
        return resolvedSize.toString()

    }

    /**
     * Runs only for adIndex 0, and each element is looked up by its tag in adContainer. The
     * lookups yield null when the tag is absent or adContainer is null. All elements share one try
     * block, so an exception in one skips every element listed after it.
     */
    fun renderSecondaryElements() {
        try {
            // Set secondary element content if adIndex == 0
            if (adData.adIndex == 0) {
                renderSecondaryElement(
                    adContainer?.findViewWithTag("NativeDescription2"),
                    nativeAdData?.description2,
                    "NativeDescription2",
                    "Description2 must be tagged on a TextView"
                )

                renderSecondaryElement(
                    adContainer?.findViewWithTag("Rating"),
                    nativeAdData?.rating,
                    "Rating",
                    "Ratings must be tagged on a RatingBar"
                )

                renderSecondaryElement(
                    adContainer?.findViewWithTag("Downloads"),
                    nativeAdData?.downloads,
                    "Downloads",
                    "Downloads must be tagged on a TextView"
                )

                renderSecondaryElement(
                    adContainer?.findViewWithTag("SalePrice"),
                    nativeAdData?.salePrice,
                    "SalePrice",
                    "Sale Price must be tagged on a TextView"
                )

                renderSecondaryElement(
                    adContainer?.findViewWithTag("Likes"),
                    nativeAdData?.likes,
                    "Likes",
                    "Likes must be tagged on a TextView"
                )

                renderSecondaryElement(
                    adContainer?.findViewWithTag("Price"),
                    nativeAdData?.price,
                    "Price",
                    "Price must be tagged on a TextView"
                )

                renderSecondaryElement(
                    adContainer?.findViewWithTag("Phone"),
                    nativeAdData?.phone,
                    "Phone",
                    "Phone must be tagged on a TextView"
                )

                renderSecondaryElement(
                    adContainer?.findViewWithTag("Address"),
                    nativeAdData?.address,
                    "Address",
                    "Address must be tagged on a TextView"
                )

                renderSecondaryElement(
                    adContainer?.findViewWithTag("DisplayUrl"),
                    nativeAdData?.displayUrl,
                    "DisplayUrl",
                    "Display URL must be tagged on a TextView"
                )
            }
        } catch (ex: java.lang.Exception) {
            // The exception is swallowed. It is logged at error level only when logging is
            // enabled.
            if (JioAds.instance.logLevel != JioAds.LogLevel.NONE) {
                Log.e(
                    "merc", ErrorLogger.buildErrorMessage(
                        Utility,
                        ex,
                        MessageBuilderHelper.appendAdInfo(
                            adData,
                            StringBuilder(),
                            ": Exception in rendering secondary native elements "
                        ), "message"
                    )
                )
            }
        }
    }
}
