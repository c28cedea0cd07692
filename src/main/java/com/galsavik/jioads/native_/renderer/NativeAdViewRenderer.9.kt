/*
 * Builds the view container for a native or display ad and binds the parsed ad response's title,
 * description and call-to-action button to it. setCustomContainer2 picks and inflates the
 * container from the ad type, the orientation and the custom image size. setDescription then finds
 * its view inside that container, so it must run after the container is built.
 * setNativeAdClickUrls and setTitle work on the ctaButton and titleView fields, and
 * applyNativeAdData copies response values back into adData. Every method reads the lateinit
 * adData, so it must be assigned before any of them is called.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.instreamads.vastparser.VastParser
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.Constants
import com.galsavik.jioads.videomodule.VideoPlayer
import java.util.Locale
import java.util.regex.Pattern

import res.ColorIds
import res.DrawableIds
import res.StringIds

/**
 * Keeps the renderer state that the container, text and call-to-action steps share through the
 * fields below.
 */
class NativeAdViewRenderer(

    private val scope: Lazy<*>,

    private val context: Context?,

    private val adHolder: AdHolder,


    ) {

    private var adloadCount: Int = 0
    var isInitialized = false
    var isReady = false
    /**
     * Only whether this is empty is checked. The button text itself comes from
     * nativeAdData.callToAction or the default string resource.
     */
    var ctaText: String? = null
    /**
     * Compared as a string: "2" hides the call-to-action and skips all styling, while "3" hides it
     * but lets the later steps run.
     */
    var clickType: String? = null
    var clickUrl: String? = null
    var nativeAdData: NativeAdResponse? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and every
     * method here reads it.
     */
    internal lateinit var adData: AdViewData
    var videoPlayer: VideoPlayer? = null
    var secondaryVideoModule : VideoPlayer? = null
    var isAdLoaded = false
    var isLoaded = false
    var videoPlayer2: VastParser? = null
    var adId: String? = null
    var ctaButton: TextView? = null
    /**
     * Passed to inflate as the layout resource id for interstitials that are not in portrait.
     */
    private var customContainerHeight: Int = 0
    /**
     * Expected as "WIDTHxHEIGHT", for example "728x90". It is split for container sizing and
     * compared with the 728x90 and 970x90 size constants.
     */
    private var dynamicSize: String? = null
    private var retryCount: Int = 3
    /**
     * Passed to inflate as the layout resource id for portrait interstitials.
     */
    private var adPosition : Int = 0
    private var titleView: TextView? = null
    /**
     * Used as the inflated layout resource id for non-dynamic ads. The value -1 also turns on the
     * call-to-action colour styling in setNativeAdClickUrls.
     */
    var adSlotIndex : Int = 0
    private var adContainer: ViewGroup? = null
    private var adContainer2: ViewGroup? = null
    /**
     * When assigned, this orientation overrides the device configuration for interstitial layouts.
     */
    lateinit var newOrienation: JioAdView.ORIENTATION_TYPE
    fun setCustomContainer2() {

        val calledMessage = adData.adSpotId + ": NativeAd: setCustomContainer() called "
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", calledMessage)
        }
        // The container is rebuilt when the ad has not started or no container exists yet.
        // Otherwise the existing one is kept unchanged.
        if (!adData.isStarted 
            || ((adHolder as AdController).adConfig.isAdPodMode && adContainer == null)
            || adContainer == null) {

            when (adData.adType) {
                JioAdView.AD_TYPE.INTERSTITIAL -> {
                    if (this::newOrienation.isInitialized) {
                        adContainer = LayoutInflater.from(context).inflate(
                            if (newOrienation == JioAdView.ORIENTATION_TYPE.PORTRAIT) adPosition else customContainerHeight,
                            null,
                        ) as ViewGroup
                    } else {
                        // When context is null the orientation is null and counts as not portrait,
                        // so customContainerHeight is inflated.
                        val orientation = context?.resources?.configuration?.orientation
                        adContainer = LayoutInflater.from(context).inflate(
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) adPosition else customContainerHeight,
                            null,
                        ) as ViewGroup
                    }
                }
                else -> {
                    // This evaluates as (VAST tag present and height below 250) or (width below
                    // 300). For example, width 320 and height 50 gives true with a VAST tag and
                    // false without one. Sizes that are not empty must parse as integers.
                    val isDisplayAdWithVideoResponse = (!adData.vastTag.isNullOrEmpty() && (getCustomImageHeight().isNotEmpty() && getCustomImageHeight().toInt() < 250) || (getCustomImageWidth().isNotEmpty() && getCustomImageWidth().toInt() < 300))
                    if (isDisplayAdWithVideoResponse) {
                        val layoutName = getDynamicDisplaySize()
                        // The error is reported but the method does not return, so the layout
                        // lookup and sizing below still run.
                        if (layoutName == "" && !adData.vastTag.isNullOrEmpty()) {
                            setJioAdError2(JioAdError.JioAdErrorType.ERROR_WRONG_AD_SIZE, "Wrong Ad size received for dynamic display")
                        }
                        // Inflate layoutName based on resourceId and  set it to displayContainer
                        val layoutResourceId = context?.resources?.getIdentifier(layoutName, "layout", context?.packageName)
                        // getIdentifier returns 0 when no such layout exists, and the result is
                        // null when context is null. In either case an empty RelativeLayout is
                        // used instead.
                        if (layoutResourceId != null && layoutResourceId != 0) {
                            adContainer = LayoutInflater.from(context).inflate(
                                layoutResourceId,
                                null,
                            ) as RelativeLayout
                        } else {
                            val missingLayoutMessage = adData.adSpotId + ": layoutResourceId is not set for dynamic display ad"
                            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                                Log.d("merc", missingLayoutMessage)
                            }
                            adContainer = RelativeLayout(context)
                        }

                        //extract width from ad response and set it to dynamic view width and height
                        val (width, height) = dynamicSize!!.split("x").toTypedArray()
                        val params = ViewGroup.LayoutParams(
                            Utility.convertDpToPixel(width.toFloat()), Utility.convertDpToPixel(height.toFloat())
                        )
                        // Fixes the container to the ad's exact pixel size, whichever layout was
                        // inflated.
                        adContainer?.layoutParams = params
                        val layoutMessage = adData.adSpotId + ":layoutName: $layoutName. Display ad width: $width,height: $height"
                        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                            Log.d("merc", layoutMessage)
                        }
                    } else {
                        if (adContainer == null) {
                            adContainer = RelativeLayout(context)
                        }
                        adContainer = LayoutInflater.from(context).inflate(
                            adSlotIndex,
                            null,
                        ) as ViewGroup
                        
                        // Set container dimensions to match_parent when ad pod is enabled
                        if (adData.isAdPodEnabled == true) {
                            // In ad pod mode the container fills its parent on both axes.
                            adContainer?.let { container ->
                                var layoutParams = container.layoutParams
                                if (layoutParams != null) {
                                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                } else {
                                    // If no layout params exist, create new ones with match_parent dimensions
                                    layoutParams = RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                }
                                // Assignment is needed when new params were created, since the
                                // local variable alone does not attach them. For existing params,
                                // setLayoutParams also requests a new layout pass.
                                container.layoutParams = layoutParams
                            }
                        }
                    }

                    if (validateCustomContainer(adContainer) && adData.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                        if (adContainer2?.parent != null) {
                            (adContainer2?.parent as ViewGroup).removeView(adContainer)
                        }
                    }

                    // Detaching lets the caller add the container to a new parent. Adding a view
                    // that already has a parent throws IllegalStateException.
                    if (adContainer?.parent != null && adContainer?.parent is RelativeLayout) {
                        (adContainer?.parent as RelativeLayout).removeView(adContainer)
                    }
                }
            }
        }
    }

    /**
     * The description view is found by tag inside adContainer. When there is no container, no
     * tagged view or an empty description, the view (if any) is set to GONE, so it takes no space.
     */
    private fun setDescription() {

        val description = adContainer?.findViewWithTag<TextView?>("NativeDescription")

        if (description != null && !TextUtils.isEmpty(nativeAdData?.description)) {

            // Larger text applies only to dynamic display ads on a tablet or in television UI
            // mode, and only for the 728x90 or 970x90 sizes.
            if (context != null && adData.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY &&
                (Utility.isDeviceTypeTablet(context) || Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION /*STB*/)
            ) {
                if (dynamicSize == Constants.DynamicDisplaySize.SIZE_728x90.getDynamicSize() || dynamicSize == Constants.DynamicDisplaySize.SIZE_970x90.getDynamicSize()) {
                    val fontMessage = adData.adSpotId + ": device type is STB so setting description text font to 14"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", fontMessage)
                    }
                    description.setTextSize(14f)
                }
            }

            description.text = nativeAdData?.description ?: ""
            description.visibility = View.VISIBLE
        } else {
            // Hide if description is empty or not found
            description?.visibility = View.GONE
        }
    }

    /**
     * Decides whether the call-to-action is visible, what it says and, for slot index -1, its text
     * and background colours.
     */
    private fun setNativeAdClickUrls() {

        val clickTypeMessage = adData.adSpotId + ": Inside setNativeAdClickUrls, clickType value is: " + clickType
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.e("merc", clickTypeMessage)
        }

        when (clickType) {
            "2" -> {
                ctaButton?.visibility = View.INVISIBLE
                return
            }
            "3" -> {
                ctaButton?.visibility = View.INVISIBLE
            }
        }

        // A null or empty click URL hides the button and skips all colour styling.
        if (TextUtils.isEmpty(
            clickUrl,
        )
        ) {
            ctaButton?.visibility = View.GONE
        } else {
            if (TextUtils.isEmpty(
                ctaText,
            ).not()
            ) {
                // The response's callToAction wins when present. Otherwise the button shows the
                // default string resource.
                if (!TextUtils.isEmpty(nativeAdData?.callToAction) && ctaButton != null) {
                    nativeAdData?.callToAction?.let { ctaButton?.text = it }
                } else {
                    ctaButton?.text = context?.getString(StringIds.defaultCtaText)
                }

                // Even with "3" above, the button becomes visible here once the ad has loaded,
                // because this assignment comes later.
                if (isAdLoaded) {
                    ctaButton?.visibility = View.VISIBLE
                } else {
                    ctaButton?.visibility = View.GONE
                }
            } else {
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", "ctaUrl is empty so hiding CTA button")
                }
                ctaButton?.visibility = View.GONE
            }

            // Colour styling runs only for slot index -1. Dynamic display ads first get their own
            // background drawable.
            if (adSlotIndex == -1) {
                if (adData.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                    ctaButton?.setBackgroundResource(DrawableIds.dynamicDisplayCtaBackground)
                }
                var isRegionMatch = false
                if (!TextUtils.isEmpty(nativeAdData?.ctaTextColor)) {
                    // After lowercasing, the colour must be "#" followed by 3, 6 or 8 hex digits.
                    // For example, "#FF0000" becomes "#ff0000" and matches, so it is parsed and
                    // applied.
                    val pattern = Pattern.compile("#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})")
                    val matcher = pattern.matcher((nativeAdData?.ctaTextColor?.lowercase(Locale.getDefault()) ?: ""))
                    isRegionMatch = matcher.matches()
                }

                if (isRegionMatch) {
                    ctaButton?.setTextColor(Color.parseColor(nativeAdData?.ctaTextColor))
                } else {
                    // When the colour does not match, the default colour is used, but only if a
                    // context is available to resolve it.
                    if (context != null) {
                        ctaButton?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorIds.defaultCtaTextColor,
                            ),
                        )
                    }
                }
                // The flag is reset here so the text colour result cannot carry over into the
                // background decision.
                if (!TextUtils.isEmpty(nativeAdData?.ctaBackgroundColor)) {
                    val pattern = Pattern.compile("#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})")
                    val matcher = pattern.matcher((nativeAdData?.ctaBackgroundColor?.lowercase(Locale.getDefault()) ?: ""))
                    isRegionMatch = matcher.matches()
                } else {
                    isRegionMatch = false
                }
                if (isRegionMatch) {
                    // The background is swapped for the ctaBackground drawable and then tinted.
                    // The cast requires that drawable to be a GradientDrawable. When no colour
                    // matches, the earlier background stays.
                    ctaButton?.setBackgroundResource(DrawableIds.ctaBackground)
                    val drawable = ctaButton?.background as GradientDrawable
                    drawable.setColor(Color.parseColor(nativeAdData?.ctaBackgroundColor))
                }
            }
        }
    }

    /**
     * An empty title hides the view with INVISIBLE, which keeps its layout space, unlike the
     * description, which uses GONE.
     */
    private fun setTitle() {

        if (titleView != null && !TextUtils.isEmpty(nativeAdData?.title)) {

            if (context != null && adData.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY &&
                (Utility.isDeviceTypeTablet(context) ||
                        Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION /*STB*/)
            ) {
                // For the 728x90 and 970x90 sizes the title is set to 20 and limited to two lines.
                if (dynamicSize == Constants.DynamicDisplaySize.SIZE_728x90.getDynamicSize() || dynamicSize == Constants.DynamicDisplaySize.SIZE_970x90.getDynamicSize()) {
                    val fontMessage = adData.adSpotId + ": device type is STB so setting font to 20"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", fontMessage)
                    }
                    titleView?.setTextSize(20f)
                    titleView?.setMaxLines(2)
                }
            }

            titleView?.text = nativeAdData?.title
        } else {
            titleView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Response values are copied into adData only for ad index 0. Other indices leave adData
     * unchanged. Null values become empty strings.
     */
    fun applyNativeAdData() {

        if (adData.adIndex == 0) {
            // The cache key is empty when ctaText is empty. Otherwise it is the response's
            // callToAction, or "Visit Advertiser" when that is null.
            if (TextUtils.isEmpty(ctaText)) {
                adData.setCacheKey("")
            } else {
                adData.setCacheKey(nativeAdData?.callToAction ?: "Visit Advertiser")
            }

            adData.setAdTagUrl(nativeAdData?.title ?: "")
            adData.setAdClickUrl(clickUrl ?: "")
            adData.currentAdId = nativeAdData?.adId ?: ""
            adData.setAdUnitId(nativeAdData?.adUnitId ?: "")
        }
    }

}
