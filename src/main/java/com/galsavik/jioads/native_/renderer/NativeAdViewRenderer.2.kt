/*
 * Holds the state for rendering one native ad and the rules around it: how the video player is
 * configured, when clicks are allowed, when the ad auto-refreshes, which click trackers fire, and
 * whether a custom or a template layout is used. Every path reads the ad type, spot id and pod
 * variant from jioAdView. The refresh paths cast adHolder to AdController, so it must be one.
 * Refresh timing comes from the constructor's refreshDuration together with lastPlayedTime,
 * elapsedTime and adRefreshCount. Click tracking relies on clickFired and clickTrackerMap to stop
 * repeat firing across and within calls.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.controller.AdErrorHandler
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.native_.utils.AdRefreshTimer
import com.galsavik.jioads.tracker.JioEventTracker
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.JsonUtils
import com.galsavik.jioads.videomodule.VideoPlayer
import com.galsavik.jioads.videomodule.utility.DeviceUtils
import errors.ErrorMessages
import org.json.JSONArray
import org.json.JSONException

internal class NativeAdViewRenderer(
    private val context: Context,
    private var jioAdView: AdViewData,
    private val adHolder: AdHolder,
    private val adController: AdErrorHandler,
    private val refreshDuration: Int
) {

    private val adDataMap: HashMap<String, Any>? = null
    private var nativeAdData: NativeAdResponse? = null

    /**
     * Number of refreshes done so far; isLastIteration compares it with how many refresh cycles
     * fit into refreshDuration.
     */
    private var adRefreshCount = 0
    private var adParams2: Map<String, Any?>? = null
    private var nativeAdCallback: NativeAdCallback? = null
    private var clickTrackingUrls: JSONArray? = null

    private var gestureDetector: GestureDetector? = null
    private var titleView: TextView? = null
    private var viewMap: HashMap<String, Any> = HashMap()
    private var adTitle: String? = null
    private var adId: String? = null
    private var adPosition: Int = 0
    /**
     * Tracker URLs already fired in the current pass of processClickNotification; it is cleared
     * after each pass.
     */
    private var clickTrackerMap: HashMap<String, Any>? = null
    private var adSlotIndex: Int = 0
    private var adIndex: Int = 0
    private var templateName: String? = null
    private var containerView: ViewGroup? = null
    private var ctaText: String? = null
    private var ctaButton: TextView? = null
    private var ctaVisible: Boolean = false
    private var isInitialized = false
    private var hasCarouselItems = false

    private var hasClickableViews = false

    private var isLoaded = false
    private var isPaused = false

    private var verticalDisplayAdSize: String? = null

    // "0" lets clicks through at once, "1" only after the configured time, "3" when the video is shorter than that time
    var clickType: String? = null
    var time: String? = null
    private var allowClick = false
    var customContainerHeight: Int = 0
    var extraParams: Map<String, Any>? = null
    var videoPlayer: VideoPlayer? = null
    var orientationType: JioAdView.ORIENTATION_TYPE? = null
    var clearMediaOnEmpty = false

    var adContainer2: ViewGroup? = null
    var refreshTimer: AdRefreshTimer? = null
    private var isRefreshRestarted = false
    private var isFirstRenderDone = false
    private var isMuted = false
    private var clickFired = false
    /**
     * Used with elapsedTime by initiateVideoAdAutoRefresh to work out the time left before the
     * next refresh; null means the full refreshDuration is used.
     */
    var lastPlayedTime: Long? = null
    var elapsedTime: Long = 0L

    /**
     * Mute follows isMuted for every ad type except interstitial, which always starts unmuted.
     * Touch input and the full-screen button are turned off on TV, and remote keys are handled
     * only on leanback devices.
     */
    private fun initConfiguration(videoPlayer: VideoPlayer) {
        val message = "${jioAdView.getAdSpotId()}: inside  initConfiguration$isMuted"
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        val adType = jioAdView.getAdType()
        if (adType != JioAdView.AD_TYPE.INTERSTITIAL) {
            videoPlayer.getPlayerConfig().isMuted = isMuted
        } else if (jioAdView.getAdType() == JioAdView.AD_TYPE.INTERSTITIAL) {
            videoPlayer.getPlayerConfig().isMuted = false
        }
        videoPlayer.getPlayerConfig().isSkippable = false
        videoPlayer.getPlayerConfig().showProgressBar = true
        val adContext = jioAdView.getContext()
        // Touch stays enabled when the ad view has no context, because the TV check is skipped.
        val isTouchEnabled = !(adContext != null && DeviceUtils.isTv(adContext))
        videoPlayer.getPlayerConfig().isTouchEnabled = isTouchEnabled
        videoPlayer.getPlayerConfig().autoPlay = true
        videoPlayer.getPlayerConfig().showCloseButton = false
        videoPlayer.getPlayerConfig().showTitle = false
        val showFullScreenButton = !DeviceUtils.isTv(context)
        videoPlayer.getPlayerConfig().showFullScreenButton = showFullScreenButton
        videoPlayer.getPlayerConfig().showCtaButton = true
        val handleRemoteKeys = DeviceUtils.isLeanback(context)
        videoPlayer.getPlayerConfig().handleRemoteKeys = handleRemoteKeys
        videoPlayer.getPlayerConfig().showCompanion = false
        videoPlayer.getPlayerConfig().isInstream = false
        val isVod = jioAdView.getVideoAdType() == JioAdView.VideoAdType.VOD
        videoPlayer.getPlayerConfig().isVod = isVod
        // The countdown is hidden, and isPartnerApp set, when either of the two listed packages is
        // installed; the last argument is passed through unchanged.
        val showCountdown = !DeviceUtils.isPackageInstalled(context, "com.galsavik.media.stb.ondemand.patchwall", 4) &&
            !DeviceUtils.isPackageInstalled(context, "com.yupptv.androidtv", 4)
        videoPlayer.getPlayerConfig().showCountdown = showCountdown
        if (!DeviceUtils.isPackageInstalled(context, "com.galsavik.media.stb.ondemand.patchwall", 4)) {
            DeviceUtils.isPackageInstalled(context, "com.yupptv.androidtv", 4)
        }
        val isPartnerApp = DeviceUtils.isPackageInstalled(context, "com.galsavik.media.stb.ondemand.patchwall", 4) ||
            DeviceUtils.isPackageInstalled(context, "com.yupptv.androidtv", 4)
        videoPlayer.getPlayerConfig().isPartnerApp = isPartnerApp
        videoPlayer.getPlayerConfig().showMuteButton = true
        videoPlayer.getPlayerConfig().trackProgress = true
        videoPlayer.getPlayerConfig().resumeOnFocus = true
        // Both pod variants count as an ad pod, but only the looping variant also loops, and only
        // when the controller's config enables looping.
        val isAdPod = jioAdView.getAdPodVariant() == JioAdView.AdPodVariant.DEFAULT_ADPOD ||
            jioAdView.getAdPodVariant() == JioAdView.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
        videoPlayer.getPlayerConfig().isAdPod = isAdPod
        val loopVideo = jioAdView.getAdPodVariant() == JioAdView.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP &&
            (adHolder as AdController).adConfig.isLoopEnabled
        videoPlayer.getPlayerConfig().loopVideo = loopVideo
    }

    /**
     * Skipped for INFEED ads and when the metadata does not convert to a JSON object. For example,
     * metadata type "1" with time "5" and a 3000 player duration gives 3000 < 5 * 1000, so
     * clickType becomes "3". Time "0" gives clickType "0" with clicks allowed.
     */
    private fun initVCEValue() {
        if (jioAdView.getAdType() != JioAdView.AD_TYPE.INFEED) {
            val jsonObject = JsonUtils.toJsonObject(getMetaData())
            if (jsonObject != null) {
                val jsonString = jsonObject.toString()
                if (!TextUtils.isEmpty(jsonString) && isNativeVideoAd()) {
                    clickType = jsonObject.optString("type")
                    time = jsonObject.optString("time")
                    // optString returns the text "null" for a JSON null value, and that is treated
                    // like "0".
                    val type = if (clickType == "null") "0" else clickType
                    clickType = type
                    allowClick = type == "0"
                    try {
                        val duration = videoPlayer?.getDuration()
                        if (duration != null) {
                            if (clickType == "1" && duration < Integer.parseInt(time) * 1000) {
                                clickType = "3"
                            } else if (clickType == "1" && Integer.parseInt(time) == 0) {
                                clickType = "0"
                                allowClick = true
                            }
                        }
                    } catch (e: Exception) {
                        clickType = "0"
                        allowClick = true
                    }
                } else {
                    clickType = "0"
                    allowClick = true
                }
                val message = "${jioAdView.getAdSpotId()}: Inside initVCEValue click type = $clickType" +
                    ", time = $time, allowClick = $allowClick"
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.d("merc", message)
                }
            }
        }
    }

    /**
     * Runs only when Utility.checkVisibility passes for the container with 5 and refreshDuration
     * is non-zero. It sets isRefreshRestarted only when the timer is actually restarted.
     */
    private fun initiateVideoAdAutoRefresh() {
        val container = adContainer2
        if (container != null) {
            if (Utility.checkVisibility(container, 5) && refreshDuration != 0) {
                val message = "${jioAdView.getAdSpotId()}: inside restartRefreshNativeVideo()"
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.d("merc", message)
                }
                val playedTime = lastPlayedTime
                // With refreshDuration 30 and elapsedTime 4: lastPlayedTime 10 gives 30 - 4 = 26,
                // lastPlayedTime 40 gives 40 - 4 = 36, and null gives 30.
                val remainingTime: Long? = if (playedTime != null) {
                    if (playedTime < refreshDuration) {
                        refreshDuration - elapsedTime
                    } else {
                        playedTime - elapsedTime
                    }
                } else {
                    null
                }
                var refreshTime = remainingTime?.toInt() ?: refreshDuration
                val refreshMessage = "${jioAdView.getAdSpotId()}: restartRefreshNativeVideo: refreshTime $refreshTime"
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.d("merc", refreshMessage)
                }
                // A negative or zero remainder is raised to 1 so the timer still fires almost at
                // once.
                if (refreshTime <= 0) {
                    refreshTime = 1
                }
                // The old countdown is cancelled and its elapsed time reset before initTimer, so
                // the new period starts from zero.
                refreshTimer?.let {
                    it.cancel()
                    it.elapsedTime = 0L
                }
                refreshTimer?.initTimer(refreshTime, true)
                refreshTimer?.start()
                isRefreshRestarted = true
            }
        }
    }

    /**
     * True only when carousel data exists and holds at least one item.
     */
    private fun isCarouselAd(): Boolean {
        val adData = nativeAdData
        val carouselData = adData?.carouselData
        var isCarousel = false
        if (carouselData != null) {
            val items = adData?.carouselData?.items
            if (!items.isNullOrEmpty()) {
                isCarousel = true
            }
        }
        return isCarousel
    }

    /**
     * Returns false when time is not below refreshDuration or when no refresh has happened yet.
     * For example, with duration 30, time 12 and count 2: 30 / 12 = 2, and the remainder 6 with
     * time of at least 10 makes 3, so 2 + 1 == 3 gives true. With time 7 and count 3, the
     * remainder 2 is ignored because time is below 10, so 4 == 4 gives true.
     */
    private fun isLastIteration(time: Long): Boolean {
        val duration = refreshDuration.toLong()
        if (time < duration) {
            val count = adRefreshCount
            if (count != 0 && count > 0) {
                val iterations = duration / time
                // a remainder of at least 10 counts as one more iteration
                if (count + 1L == (if (duration % time > 0L && time >= 10L) iterations + 1L else iterations)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True when the app matches one of the four package names and the ad type is CUSTOM_NATIVE or
     * CONTENT_STREAM.
     */
    private fun isVootPackageWithNativeVideoAd(context: Context, adType: JioAdView.AD_TYPE): Boolean {
        return (Utility.isPackage(context, "com.tv.v18.viola", null) ||
            Utility.isPackage(context, "com.viacom18.tv.voot", null) ||
            Utility.isPackage(context, "com.galsavik.media.ondemand", null) ||
            Utility.isPackage(context, "com.galsavik.media.stb.ondemand", null)) &&
            (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.CONTENT_STREAM)
    }

    /**
     * INFEED, INTERSTITIAL, CONTENT_STREAM and DYNAMIC_DISPLAY use the template path, and every
     * other ad type uses the custom view path.
     */
    private fun loadView() {
        if (jioAdView.getAdType() != JioAdView.AD_TYPE.INFEED &&
            jioAdView.getAdType() != JioAdView.AD_TYPE.INTERSTITIAL &&
            jioAdView.getAdType() != JioAdView.AD_TYPE.CONTENT_STREAM &&
            jioAdView.getAdType() != JioAdView.AD_TYPE.DYNAMIC_DISPLAY
        ) {
            renderCustomView()
        } else {
            renderTemplateView()
        }
    }

    /**
     * Once any tracker URL has fired, later calls only log, because clickFired blocks them. While
     * no URL has fired yet, each call reports the "c" event to the callback again.
     */
    private fun processClickNotification() {
        if (!clickFired) {
            try {
                val trackers = clickTrackingUrls
                // The callback is told before any tracker is fired, with an empty id when adId is
                // null.
                nativeAdCallback?.onAdEvent(adId ?: "", "c")
                if (trackers != null && trackers.length() > 0) {
                    val length = trackers.length()
                    for (i in 0 until length) {
                        val url = trackers.getString(i)
                        val map = clickTrackerMap
                        if (map != null) {
                            // A URL repeated in the array fires once, because the map records it
                            // during this pass.
                            if (!map.containsKey(url)) {
                                clickTrackerMap!![url] = true
                                fireTracker(url, JioEventTracker.TrackingEvents.EVENT_CLICK)
                                clickFired = true
                                continue
                            }
                        }
                        val message = "${jioAdView.getAdSpotId()}: click URL already registered"
                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                            Log.d("merc", message)
                        }
                    }
                    // Clearing here means duplicate checks cover only one pass; clickFired guards
                    // against later calls.
                    clickTrackerMap?.clear()
                }
            } catch (e: JSONException) {
                val adSpotId = jioAdView.getAdSpotId()
                e.printStackTrace()
                val message = " $adSpotId: ${ErrorMessages.PARSE_ERROR}"
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.e("merc", message)
                }
            }
        } else {
            val message = "${jioAdView.getAdSpotId()}: Click tracker is already fired"
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
        }
    }

    private fun refreshNativeVideo() {
        val message = "${jioAdView.getAdSpotId()}: Calling refresh from refreshNativeVideo()"
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        // Clearing this flag lets the next render run as a first render. The refresh request is
        // set on the view before refreshAd so the flag is already in place when the controller
        // reloads.
        isFirstRenderDone = false
        jioAdView.setRefreshRequested(true)
        (adHolder as AdController).refreshAd()
    }

    /**
     * Works only in one direction: it can show the button but never hides it. After the first time
     * the button is shown, ctaVisible makes later calls do nothing. It also needs loaded ad data
     * and a non-empty CTA text.
     */
    private fun setCtaButtonVisibility(isVisible: Boolean) {
        if (!ctaVisible && nativeAdData != null) {
            if (isVisible && !TextUtils.isEmpty(ctaText)) {
                ctaButton?.visibility = View.VISIBLE
                ctaVisible = true
            }
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.d("merc", "setCtaButtonVisibility() called")
            }
        }
    }

    /**
     * Forwards to handleNativeError with the two arguments in the opposite order.
     */
    private fun setNativeError(message: String, errorType: JioAdError.JioAdErrorType) {
        handleNativeError(errorType, message)
    }
}
