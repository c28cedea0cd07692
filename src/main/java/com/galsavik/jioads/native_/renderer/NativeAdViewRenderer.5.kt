/*
 * Attaches a native ad's own view (adContainer) inside the publisher's container (adContainer2),
 * sizes it according to ad type and flags in adViewData, then decides how rendering finishes.
 * loadViewToContainer first works out a pixel size, then clears adContainer2 and adds adContainer
 * with matching RelativeLayout params. It then either continues to loadViewToContainer2 for large
 * native video slots, reports completion through updateRenderState and handleAdRenderCallback, or
 * reports a mandatory-parameter or rendition error. loadViewToContainerCustomNative does the same
 * attach for CUSTOM_NATIVE ads without sizing. The lateinit fields, above all adViewData, context
 * and adHolder, must be assigned before either method runs.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.galsavik.jioads.adinterfaces.JioAdError.JioAdErrorType
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.JioAds.LogLevel
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.native_.utils.NativeAdSizeBuilder
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.util.AdLogger
import com.galsavik.jioads.utils.Constants
import java.util.HashMap
import java.util.LinkedHashMap

class NativeAdViewRenderer {
    /**
     * Read by every method here; touching it before assignment throws
     * UninitializedPropertyAccessException, which in loadViewToContainer would happen again inside
     * its own catch block.
     */
    lateinit var adViewData: AdViewData
    lateinit var context: Context
    /**
     * The ad's own view that gets attached; the ready dynamic-display branch creates an empty
     * RelativeLayout for it when it is still null.
     */
    var adContainer: ViewGroup? = null
    /**
     * The publisher's container; it is emptied and made visible before adContainer is added, and
     * is what nativeAdCallback receives in onContainerUpdated.
     */
    var adContainer2: ViewGroup? = null
    lateinit var adParams: HashMap<String,String>
    var isFirstRenderDone: Boolean = false
    var gestureDetector: GestureDetector? = null
    lateinit var clickTrackerMap: HashMap<String, String>
    lateinit var fieldValues: LinkedHashMap<String, String>
    /**
     * Set to true only on the small-video-size path of loadViewToContainer.
     */
    var isInitialized = false
    var isPaused = false
    var orientationType: JioAdView.ORIENTATION_TYPE? = null
    var shouldShowCarousel: Boolean = false
    var nativeAdData: NativeAdResponse? = null
    var retryCount: Int = 0
    lateinit var viewMap: HashMap<String, Any>
    var customContainerHeight : Int = 0
    /**
     * Cast to AdController in the error path to read the CDN log config and sub type for
     * Utility.logError.
     */
    lateinit var adHolder: AdHolder
    var clickType: String? = null
    /**
     * All calls go through safe calls, so with no callback set the notifications are simply
     * skipped.
     */
    var nativeAdCallback: NativeAdCallback ?= null

    fun loadViewToContainer() {
        AdLogger.log(StringBuilder().append(adViewData.adIdentifier).append(": loadViewToContainer called and value and isRefreshStarted: ").append(
            adViewData.isStarted).toString())
        try {
            // Remains null only in the fallback dynamic-display branch when adContainer2 is null;
            // a null or empty size later reaches the container-not-set error instead of being
            // attached.
            val adSize: IntArray?
            if (adViewData.adType != JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                adSize = getLayoutSize()
            } else {
                AdLogger.log(adViewData.adIdentifier + ": Ad type is dynamicDisplay so considering getContainerSize()")
                // Ad pods take the full screen: the first two entries of the screen dimensions
                // become adSize[0] and adSize[1] and are also stored as adPodPositions.
                if (adViewData.isAdPodEnabled == true) {
                    AdLogger.log(adViewData.adIdentifier + ": loadViewToContainer : Vertical Ad so considering Device width and Height")
                    val deviceDimensions = Utility.getScreenHeightAndWidth(context)
                    adSize = IntArray(2)
                    adSize[0] = deviceDimensions.first().toInt()
                    adSize[1] = deviceDimensions[1].toInt()
                    adViewData.adPodPositions = adSize
                    nativeAdCallback?.onContainerUpdated(adContainer2)
                } else if (adViewData.isReady == true) {
                    AdLogger.log(adViewData.adIdentifier + ": loadViewToContainer : isDynamicDisplayMultiFormatEnabled so considering MaxCustom Dimension")
                    // RelativeLayout RL to be added into Container
                    if (adContainer == null) {
                        adContainer = RelativeLayout(context)
                    }
                    val content = adViewData.vastTag
                    val width: Int
                    val height: Int
                    if (content != null && content.isNotEmpty()) {
                        width = Utility.convertDpToPixel(customImageWidth().toFloat())
                        height = Utility.convertDpToPixel(customImageHeight().toFloat())
                    } else if (!TextUtils.isEmpty(getContainerSize2())) {
                        // size is given as "<width>x<height>" in dp
                        val dimensions = getContainerSize2().split("x")
                        width = Utility.convertDpToPixel(dimensions[0].toFloat())
                        height = Utility.convertDpToPixel(dimensions[1].toFloat())
                    } else {
                        // A 0x0 size is not treated as missing; with no VAST tag and an empty
                        // container size it leads to MATCH_PARENT params below.
                        width = 0
                        height=0
                    }
                    adSize = intArrayOf(width, height)
                    adViewData.adPodPositions = adSize
                    nativeAdCallback?.onContainerUpdated(adContainer2)
                } else {
                    // Without pod or ready flags, the size is resolved against the 970x250 dynamic
                    // default and the current publisher container.
                    adSize = adContainer2?.let {
                        NativeAdSizeBuilder.resolveContainerDimensions(
                            Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize,
                            it,
                            adViewData,
                        )
                    }
                    nativeAdCallback?.onContainerUpdated(adContainer2)
                }
            }
            try {
                // Both containers must exist to attach anything; otherwise an error is raised
                // unless layoutSize is 1.
                if (adContainer2 != null && adContainer != null) {
                    // Clearing first replaces any view from an earlier render instead of stacking
                    // views, and removes adContainer's parent if it was already in adContainer2,
                    // since addView throws when the child still has a parent.
                    adContainer2?.removeAllViews()
                    adContainer2?.visibility = View.VISIBLE
                    // Interstitials are added with no explicit layout params, so adSize is not
                    // used for them.
                    if (adViewData.adType == JioAdView.AD_TYPE.INTERSTITIAL) {
                        AdLogger.log(adViewData.adIdentifier + ": Container set to NativeAdViewFromPublisher")
                        adContainer2?.addView(adContainer)
                    } else if (adSize != null && adSize.isNotEmpty()) {
                        val lpview: RelativeLayout.LayoutParams
                        if (adViewData.isReady == true) {
                            // For VAST content, a slot of at least 250dp on both sides keeps the
                            // pixel width but wraps its height; for example 300x250dp gives width
                            // fixed and WRAP_CONTENT height, while 320x50dp gives an exact
                            // 320x50dp box.
                            lpview = when {
                                adViewData.isAdPodEnabled == true -> {
                                    RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                }

                                !adViewData.vastTag.isNullOrEmpty() -> {
                                    if (Utility.convertPixelsToDp(adSize[0]) >= 250 && Utility.convertPixelsToDp(adSize[1]) >= 250) {
                                        RelativeLayout.LayoutParams(
                                            adSize[0],
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                    } else {
                                        RelativeLayout.LayoutParams(
                                            adSize[0],
                                            adSize[1]
                                        )
                                    }
                                }

                                getContainerSize2().length > 0 -> {
                                    RelativeLayout.LayoutParams(
                                        adSize[0],
                                        adSize[1]
                                    )
                                }

                                else -> {
                                    RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                }
                            }
                        } else {
                            // Without the ready flag, the computed pixel size is used as is unless
                            // pods are enabled.
                            lpview = if (adViewData.isAdPodEnabled == true) {
                                RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            } else {
                                RelativeLayout.LayoutParams(
                                    adSize[0],
                                    adSize[1]
                                )
                            }
                        }
                        // The ad view is centred in the publisher container whatever size was
                        // chosen.
                        lpview.addRule(RelativeLayout.CENTER_IN_PARENT)
                        AdLogger.log(adViewData.adIdentifier + ": Container set to NativeAdViewFromPublisher")
                        adContainer2?.addView(
                            adContainer, lpview
                        )
                    } else {
                        // Reached when adSize is null or empty for a non-interstitial ad.
                        setJioAdErrorWithURLForFailureAnalytics(
                            JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING,
                            "Container not set please set ad container view"
                        )
                    }
                } else {
                    if (adViewData.layoutSize != 1) {
                        setJioAdErrorWithURLForFailureAnalytics(
                            JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING,
                            "Container not set from publisher side",
                        )
                    }
                }
            } catch (e: Exception) {
                // Attach failures are only logged; execution continues to the render branching
                // below.
                val error =
                    adViewData.adIdentifier + ": error in inflate layout :  " + Utility.printStacktrace(
                        e
                    )
                // Logging throughout is suppressed when the SDK log level is NONE.
                if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
                    Log.e("merc", error)
                }
            }

            // The block is entered for ad types other than the four listed, or for any native
            // video ad; the four listed types without video go to the parent check instead.
            if ((adViewData.adType != JioAdView.AD_TYPE.INFEED && adViewData.adType != JioAdView.AD_TYPE.INTERSTITIAL && adViewData.adType != JioAdView.AD_TYPE.CONTENT_STREAM && adViewData.adType != JioAdView.AD_TYPE.DYNAMIC_DISPLAY)
                         || isNativeVideoAd()
             ) {
                // Only native video in content-stream, interstitial or dynamic-display slots gets
                // the size check; other cases take the else path to impression processing.
                if (isNativeVideoAd() && (adViewData.adType == JioAdView.AD_TYPE.CONTENT_STREAM || adViewData.adType == JioAdView.AD_TYPE.INTERSTITIAL || adViewData.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY))
                {
                    // Default when no dynamic size applies: content-stream and interstitial video,
                    // and ad-pod dynamic display, always pass the size check with these values.
                    var width = "320"
                    var height = "480"
                    if (adViewData.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY)
                    {
                        if (adViewData.isAdPodEnabled != true) {
                            if (adViewData.isReady == true) {
                                if (!adViewData.vastTag.isNullOrEmpty()) {
                                    val displaySize = dynamicDisplaySize
                                    width = parseAdWidth(displaySize)
                                    height = parseAdHeight(displaySize)
                                } else {
                                    val layout = resolveDynamicLayout2(Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize)
                                    width = parseAdWidth(layout)
                                    height = parseAdHeight(layout)
                                }
                            }else {
                                val layout = resolveDynamicLayout2(Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize)
                                width = parseAdWidth(layout)
                                height = parseAdHeight(layout)
                            }
                        }
                    }

                    // Both sides must exceed 100; for example 970x250 continues to
                    // loadViewToContainer2, while 320x50 fails on height. Non-numeric strings
                    // throw and land in the outer catch.
                    if (width.toInt() > 100 && height.toInt() > 100) {
                        loadViewToContainer2()
                    }
                    else {
                        // Too small for video: the callback sees render state false, then true,
                        // after updateRenderState(false), and the renderer is marked initialized
                        // before handleAdRenderCallback runs.
                        adContainer2?.visibility = View.VISIBLE
                        nativeAdCallback?.onRenderStateChanged(false)
                        updateRenderState(false)
                        nativeAdCallback?.onRenderStateChanged(true)
                        isInitialized = true
                        val error =
                            adViewData.adIdentifier + ": inside calling from Dynamic display ad type and size is below 100"
                        if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
                            Log.d("merc", error)
                        }
                        handleAdRenderCallback()
                    }
                }
                else
                {
                    // Marks render state false and processes the impression notification without
                    // calling handleAdRenderCallback.
                    updateRenderState(false)
                    processImpressionNotification()
                    val error =
                        adViewData.adIdentifier + ": defaultImageTime is less then or equal to 0 inside showNativeOrDynamicAd"
                    if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
                        Log.d("merc", error)
                    }
                }
            } else if (adContainer?.parent != null) {
                val renditionMessage = if (adViewData.adType == JioAdView.AD_TYPE.INFEED)
                    adViewData.adIdentifier + ": Native In-feed ad rendition successful"
                else if(adViewData.adType== JioAdView.AD_TYPE.CONTENT_STREAM)
                    adViewData.adIdentifier + ":  Native Content Stream elements rendition successful"
                else
                    adViewData.adIdentifier + ": Native Dynamic Display ad rendition successful"
                if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
                    Log.d("merc", renditionMessage)
                }
                adContainer2?.visibility = View.VISIBLE
                updateRenderState(false)
                val error =
                    adViewData.adIdentifier + ": inside calling from loadViewToContainer not native video ad"
                if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
                    Log.d("merc", error)
                }
                handleAdRenderCallback()
            } else {
                // adContainer has no parent, e.g. because attaching was skipped or failed above.
                val error =
                    adViewData.adIdentifier + ": Native Passed ad container is not valid loadad"
                if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
                    Log.e("merc", error)
                }
                setJioAdErrorWithURLForFailureAnalytics(
                    JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING,
                    "Passed Native ad container is not valid"
                )
            }

            // Runs after every branch above unless an exception was thrown, starting the close
            // timer for image interstitials using adDurationSeconds.
            if (!isNativeVideoAd() && adViewData.adType == JioAdView.AD_TYPE.INTERSTITIAL) {
                val error =
                    adViewData.adIdentifier + ": AdType INTERSTITIAL and is not native video ad so closeAfter for IMAGE NATIVE AD"
                if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
                    Log.d("merc", error)
                }
                startCloseTimer(adViewData.adDurationSeconds)
            }
        } catch (ex: Exception) {

            // Any uncaught failure in sizing or branching is reported as a rendition error and
            // also sent to CDN logging.
            val error = "Exception while render view for native ad " + Utility.printStacktrace(ex)
            if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
                Log.e("merc", error)
            }
            setJioAdErrorWithURLForFailureAnalytics(JioAdErrorType.ERROR_RENDITION_ERROR, "Render ad onAttachSuccess Failed")

            // The context is withheld once the ad is DESTROYED; adHolder must be an AdController
            // or this cast throws.
            Utility.logError(
                if (adViewData.adState == JioAdView.AdState.DESTROYED) null else adViewData.context,
                adViewData.adIdentifier,
                LogPriority.HIGH,
                JioAdErrorType.ERROR_RENDITION_ERROR.errorTitle,
                "exception:${ex.message}",
                (adHolder as AdController).adData.getCdnLogConfig(),
                "loadViewToContainer",
                (adHolder as AdController).adData.getSubType(),
                adViewData.adTitle,
                JioAdErrorType.ERROR_RENDITION_ERROR.errorCode,
                false
            )
        }
    }

    /**
     * Attach path for CUSTOM_NATIVE only; no size is computed and adContainer is added with no
     * explicit layout params.
     */
    fun loadViewToContainerCustomNative() {
        val message = adViewData.adIdentifier + " loadViewToContainerCustomNative called"
        if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
            Log.d("merc", message)
        }
        if (adViewData.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
            if (adContainer != null) {
                adContainer?.visibility = View.VISIBLE
                adContainer2?.visibility = View.VISIBLE
                // If adding fails, the method returns before any render-state update or post, so
                // only the error is reported.
                try {
                    adContainer2?.removeAllViews()
                    adContainer2?.addView(adContainer)
                } catch (e: Exception) {
                    val error =
                        adViewData.adIdentifier + ": Exception while set adview loadViewToContainerCustomNative: " + Utility.printStacktrace(e)
                    if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
                        Log.e("merc", error)
                    }
                    setJioAdErrorWithURLForFailureAnalytics(
                        JioAdErrorType.ERROR_RENDITION_ERROR,
                        "Custom native ad view could not be added to container"
                    )
                    return
                }

                // Non-video custom ads report rendering right away; video ones skip this step
                // here.
                if (!isNativeVideoAd()) {
                    updateRenderState(false)
                    val error1 =
                        adViewData.adIdentifier + ": inside calling from loadViewToContainerCustomNative"
                    if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
                        Log.d("merc", error1)
                    }
                    handleAdRenderCallback()
                }

                // Queued on adContainer2's UI thread, so onCustomNativeViewPosted receives this
                // renderer after the current view work; nothing is posted when adContainer2 is
                // null.
                adContainer2?.post {
                    onCustomNativeViewPosted(this)
                }
            } else {
                // adview not initialize
                val error = adViewData.adIdentifier + ": Native Passed ad container is not valid"
                if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
                    Log.e("merc", error)
                }
                setJioAdErrorWithURLForFailureAnalytics(
                    JioAdErrorType.ERROR_RENDITION_ERROR,
                    "Passed Native ad container is not valid else"
                )
            }
        } else {
            // Adtype is not custom native
            val error = adViewData.adIdentifier + ":  wrong adType"
            if(JioAds.getInstance().logLevel!= LogLevel.NONE) {
                Log.e("merc", error)
            }
        }
    }
  /**
   * Returns the container size string that loadViewToContainer checks for emptiness and splits on
   * "x". Video or carousel ads set the third argument, and a null nativeAdData passes null for
   * every media and custom size.
   */
  fun getContainerSize2(): String {
      return NativeAdSizeBuilder.resolveContainerSize(false, nativeAdData?.customSize,
          isNativeVideoAd() || shouldShowCarousel, adViewData.sizeList, nativeAdData?.primaryMediaSize, nativeAdData?.secondaryMediaSize,
          nativeAdData?.tertiaryMediaSize, nativeAdData?.fallbackMediaSize, adViewData.vastTag)
  }
}
