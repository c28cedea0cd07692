/*
 * Renders a native ad into containers supplied by the publisher. setupCtaButton finds and labels
 * the call-to-action view. showVideoAd3 moves one of two video players into a container, using
 * renderState to take turns between them. validateCustomContainer checks infeed and content stream
 * layouts, and startViewableImpressionTimer decides whether the callback's viewable timer may
 * start. The four click listeners send taps on a player view to mute toggling or to click
 * handling. Every method reads the lateinit jioAdView, so it must be assigned before any of them
 * runs, and showVideoAd3 does nothing visible unless isPreparedAd was set first.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.galsavik.jioads.R
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.videomodule.VideoPlayer
import com.galsavik.jioads.videomodule.VideoViewState

/**
 * The context may be null; within the code shown it is only read to load the default CTA label.
 */
class NativeAdViewRenderer(val adHolder: AdHolder, val context: Context?) {

    /**
     * When this is null or empty, setupCtaButton hides the CTA view no matter what the label would
     * be.
     */
    private var clickUrl: String? = null

    /**
     * Only decides whether the CTA is shown; the text placed on the button comes from nativeAdData
     * or the default string resource.
     */
    private var ctaText: String? = null

    /**
     * Set to true once a clickable CTA has been added to clickableViews.
     */
    private var hasClickableViews: Boolean = false

    /**
     * Primary player; renderState 2 attaches it and the interstitial resume path uses it when
     * renderState is 1.
     */
    private var videoPlayer: VideoPlayer? = null

    /**
     * Second player; when it exists, renderState 1 attaches it before the primary.
     */
    private var secondaryVideoModule: VideoPlayer? = null


    private var refreshHandler: Handler? = null
    private var refreshRunnable: Runnable? = null

    private var isInitialized: Boolean = false

    /**
     * Must be non-null for the interstitial re-attach path in the not-prepared branch of
     * showVideoAd3.
     */
    private var orientationType: JioAdView.ORIENTATION_TYPE? = null


    /**
     * Gate for the attach branch of showVideoAd3; that branch clears it at its end, so a second
     * call without re-preparing takes the other branch.
     */
    private var isPreparedAd = false


    private var ctaButton: TextView? = null

    /**
     * When set, a call to showVideoAd3 with no prepared ad asks the callback to start its refresh
     * handler.
     */
    private var isClickHandled = false

    /**
     * When set, both players are restarted after a prepared show.
     */
    private var shouldRestartVideo = false


    private var customContainer: ViewGroup? = null

    private var mediaLayout: ViewGroup? = null
    private var adContainer: ViewGroup? = null
    private var adContainer2: ViewGroup? = null

    /**
     * Passed as the autoplay argument to every attachToContainer call.
     */
    private val isAutoPlay: Boolean
        get() = autoPlay

    private var nativeAdCallback: NativeAdCallback? = null
    /**
     * setupCtaButton appends to this on every call that shows a clickable CTA; nothing here checks
     * for an entry already present.
     */
    private var clickableViews: MutableList<View> = ArrayList()

    /**
     * Starts at 0, and no started-ad branch of showVideoAd3 matches 0. Each attach flips it: 1
     * becomes 2 after the second player is attached, 2 becomes 1 after the primary is attached.
     */
    private var renderState: Int = 0

    private var isAdVisible: Boolean = false


    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var jioAdView: AdViewData
    private var adId: String? = null

    private var nativeAdData: NativeAdResponse? = null

    fun setupCtaButton() {
        // Searches only adContainer; if no view carries the tag, ctaButton keeps whatever value it
        // held before.
        var ctaButtonTemp: View? = adContainer?.findViewWithTag("NativeCTA")
        if (ctaButtonTemp != null) {
            // Button extends TextView, so this test accepts any TextView subclass and rejects
            // every other view type.
            if (ctaButtonTemp is Button || ctaButtonTemp is TextView) {
                ctaButton = ctaButtonTemp as TextView
            } else {
                // Like every log call in this class, this one is written only when the SDK log
                // level is not NONE.
                val ctaTagMessage = jioAdView.getAdDetails() + ": jio_native_cta must be tagged on a Button"
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.e("merc", ctaTagMessage)
                }
            }
        }
        ctaButton?.apply {
            // TextUtils.isEmpty is true for both null and "", so a missing click URL always hides
            // the CTA.
            if (TextUtils.isEmpty(clickUrl)) {
                visibility = View.GONE
            } else {
                if (!TextUtils.isEmpty(ctaText)) {
                    visibility = View.VISIBLE
                    // The label from the ad response wins; the string resource is used only when
                    // that is null or empty.
                    if (!TextUtils.isEmpty(nativeAdData?.ctaText)) {
                        ctaButton?.text = nativeAdData?.ctaText
                        // Only a view that is already clickable is registered, so a non-clickable
                        // tagged view shows its label but is never tracked.
                        if (isClickable) {
                            hasClickableViews = true
                            clickableViews.add(this)
                        }
                    } else {
                        // The label is qualified with the renderer, because inside apply the bare
                        // name context would resolve to the TextView's own context.
                        ctaButton?.text = this@NativeAdViewRenderer.context?.getString(R.string.default_cta_text)
                        if (isClickable) {
                            hasClickableViews = true
                            clickableViews.add(this)
                        }
                    }
                } else {
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", "ctaUrl is empty so hiding CTA button custom")
                    }
                    visibility = View.GONE
                }
            }
        }

    }

    fun showVideoAd3() {
        // Logs the prepared flag before branching on it.
        val preparedStateMessage = jioAdView.getAdDetails() + ": isPreparedAd is $isPreparedAd "
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", preparedStateMessage)
        }
        if (isPreparedAd) {
            val preparedShowMessage =
                jioAdView.getAdDetails() + ": isPreparedAd is true in showVideoAd() " + renderState
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", preparedShowMessage)
            }

            // Marks the primary player as prepared before the media layout is cleared and
            // re-filled.
            videoPlayer?.currentVideoViewState = VideoViewState.PREPARED

            try {
                // Clears old children so that the player view attached next is the only content; a
                // failure here is logged and the method carries on.
                if (mediaLayout != null && (mediaLayout?.childCount ?: 0) > 0) {
                    mediaLayout?.removeAllViews()
                }
            } catch (ex: Exception) {
                val removeErrorMessage = jioAdView.getAdDetails() + ": Exception occurs in removing mediaLayout: " + Utility.getStackTraceString(ex)
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", removeErrorMessage)
                }
            }

            // If the ad has not started, renderAd() is called instead and neither player is
            // attached here.
            if (jioAdView.isStarted()) {

                when {
                    // The branches are tested in order, so with renderState 1 and both players
                    // present the second player is attached and the primary is not.
                    renderState == 1 && secondaryVideoModule != null -> {
                        // At ad index 1 the player goes into adContainer, or into adContainer2 if
                        // adContainer is null, and no second container is passed.
                        if (jioAdView.adIndex === 1) {
                            if (adContainer != null || adContainer2 != null) {
                                val containerToShow = adContainer ?: adContainer2
                                secondaryVideoModule?.attachToContainer(containerToShow!!, null, isAutoPlay)
                            }
                            // A tap listener is attached only when adContainer2 is clickable;
                            // listener D is the one that matches the second player's view.
                            if (adContainer2?.isClickable == true) {
                                secondaryVideoModule?.getPlayerView()?.setupGestureDetector()
                                secondaryVideoModule?.getPlayerView()
                                    ?.setOnClickListener(onClickContainerD)
                            }

                        } else {

                            // mediaLayout is preferred; customContainer is used only for
                            // CUSTOM_NATIVE ads, and if neither applies no container is attached
                            // yet the ad is still reported shown.
                            if (mediaLayout != null) {
                                secondaryVideoModule?.attachToContainer(
                                    mediaLayout!!,
                                    adContainer2,
                                    isAutoPlay
                                )
                            } else if (customContainer != null && jioAdView.adType === JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                                secondaryVideoModule?.attachToContainer(
                                    customContainer!!,
                                    adContainer2,
                                    isAutoPlay
                                )
                            }
                            // At other indexes, clickability is taken from mediaLayout rather than
                            // adContainer2.
                            if (mediaLayout?.isClickable == true) {
                                secondaryVideoModule?.getPlayerView()?.setupGestureDetector()
                                secondaryVideoModule?.getPlayerView()
                                    ?.setOnClickListener(onClickContainerB)
                            }
                        }
                        // Reports a shown video ad and hands the next turn to the primary player.
                        nativeAdCallback?.onVideoAdShown(true)
                        renderState = 2

                    }

                    // Reached with renderState 2, for example after the second player was attached
                    // on the previous call.
                    renderState == 2 && videoPlayer != null -> {
                        val videoStateMessage =
                            jioAdView.getAdDetails() + ":  jioVideoView currentVideoViewState: " + videoPlayer?.currentVideoViewState + " "
                        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                            Log.d("merc", videoStateMessage)
                        }

                        // Same container choice as the second-player branch, but with listeners C
                        // and A.
                        if (jioAdView.adIndex === 1) {
                            if (adContainer != null || adContainer2 != null) {
                                val containerToShow = adContainer ?: adContainer2
                                videoPlayer?.attachToContainer(containerToShow!!, null, isAutoPlay)
                            }
                            if (adContainer2?.isClickable == true) {
                                videoPlayer?.getPlayerView()?.setupGestureDetector()
                                videoPlayer?.getPlayerView()
                                    ?.setOnClickListener(onClickContainerC)
                            }
                        } else {
                            val passingBothMessage =
                                jioAdView.getAdDetails() + ":  passsing nativeAdViewFromPublisher both:"
                            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                                Log.e("merc", passingBothMessage)
                            }
                            if (mediaLayout != null) {
                                videoPlayer?.attachToContainer(mediaLayout!!, adContainer2, isAutoPlay)
                            } else if (customContainer != null && jioAdView.adType === JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                                videoPlayer?.attachToContainer(customContainer!!, adContainer2, isAutoPlay)
                            }
                            if (mediaLayout?.isClickable == true) {
                                videoPlayer?.getPlayerView()?.setupGestureDetector()
                                videoPlayer?.getPlayerView()
                                    ?.setOnClickListener(onClickContainerA)
                            }
                        }
                        nativeAdCallback?.onVideoAdShown(true)
                        // Sets renderState to 1. If secondaryVideoModule is null, the next started
                        // call goes to the renderAd branch below.
                        renderState = 1
                    }


                    // Only reached when renderState is 1 and there is no second player, because
                    // the first branch takes that state otherwise.
                    renderState == 1 && videoPlayer != null -> {
                        renderAd()
                    }

                }
            } else {
                val publisherViewMessage =
                    jioAdView.getAdDetails() + ": nativeAdViewFromPublisher value is $adContainer2 "
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", publisherViewMessage)
                }
                renderAd()
            }

            // Runs after either branch above, including the renderAd path.
            if (shouldRestartVideo) {
                secondaryVideoModule?.restartVideo(true)
                videoPlayer?.restartVideo(true)
            }
            // Clearing isPreparedAd means the ad must be prepared again before another attach.
            jioAdView.isPaused = false
            isPreparedAd = false
        } else {
            // Without a prepared ad the ad is marked not visible, and only an already-playing
            // interstitial is re-attached.
            isAdVisible = false
            if (isClickHandled) {
                val refreshMessage = jioAdView.getAdDetails() + ": inside showVideoAd() starting refresh " +
                        "handler as Player give error so start refresh handler here "
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", refreshMessage)
                }
                nativeAdCallback?.startRefreshHandler()
            }
            when {
                // renderState 1 here means the primary was the last one attached. Example: state 2
                // → primary attached → state 1 → this branch resumes the primary.
                mediaLayout != null && renderState == 1 && videoPlayer?.isPlaying() == true && orientationType != null && jioAdView.adType === JioAdView.AD_TYPE.INTERSTITIAL -> {
                    videoPlayer?.apply {
                        // Both the player and its renderer are pointed at mediaLayout before
                        // initPlayerView and resume, so the view is rebuilt in the new layout.
                        container = mediaLayout!!
                        videoRenderer?.container = mediaLayout!!
                        initPlayerView()
                        resume()
                    }
                }

                // The mirror case: state 2 means the second player was the last attached, so that
                // player is resumed.
                mediaLayout != null && renderState == 2 && secondaryVideoModule?.isPlaying() == true && orientationType != null && jioAdView.adType === JioAdView.AD_TYPE.INTERSTITIAL -> {
                    secondaryVideoModule?.apply {
                        container = mediaLayout!!
                        videoRenderer?.container = mediaLayout!!
                        initPlayerView()
                        resume()
                    }
                }

            }
        }
    }

    /**
     * start the viewableImpressionTimer if not created and if not failed
     */
    private fun startViewableImpressionTimer() {
        // Logged on every call, even when no timer is started.
        val insideTimerMessage = jioAdView.getAdDetails() + ": inside startViewableImpressionTimer"
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", insideTimerMessage)
        }

        // A media ad qualifies only if adContainer2 exists, no timer exists yet, the ad has not
        // failed, the visibility check passes, the index is 0, the media list is non-empty and the
        // type is not instream audio.
        val isVisibleMediaAd = adContainer2 != null && nativeAdCallback?.getViewableImpressionTimer() == null &&
                (nativeAdCallback?.isFailed() == false) &&
                (adContainer2?.let { Utility.checkVisibility(it, 5) } ?: false) &&
                jioAdView.adIndex === 0 && !nativeAdData?.mediaList.isNullOrEmpty() &&
                jioAdView.adType != JioAdView.AD_TYPE.INSTREAM_AUDIO
        // Continues if the media conditions hold, or for any interstitial that has not failed. The
        // interstitial path skips the check for an existing timer.
        if (!isVisibleMediaAd && !((nativeAdCallback?.isFailed() == false) && jioAdView.adType === JioAdView.AD_TYPE.INTERSTITIAL)) {
            return
        }
        val startTimerMessage = jioAdView.getAdDetails() + ": inside startViewableTimer"
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", startTimerMessage)
        }
        // Ad index 1 waits 2000 ms, every other index waits 1000 ms; the duration is set before
        // the timer starts.
        val duration: Long = if (jioAdView.adIndex === 1) 1000L * 2 else 1000L
        nativeAdCallback?.setViewableTimerDuration(duration)

        nativeAdCallback?.startViewableTimer()
    }

    /**
     * For infeed and content stream ads, validates the custom layout: checks that the icon, title
     * and (for content stream) media layout are given, or that the layout has the fixed size
     */
    private fun validateCustomContainer(customContainer: ViewGroup?): Boolean {
        // Any ad type other than infeed or content stream, or a null container, returns true
        // without checks.
        var isViewValid = true
        val customContainerLayout = customContainer
        if (customContainerLayout != null && ((jioAdView.adType === JioAdView.AD_TYPE.INFEED) || (jioAdView.adType === JioAdView.AD_TYPE.CONTENT_STREAM))) {
            val params = customContainerLayout.layoutParams
            // The fixed height in dp that the exact-size rule needs: 50 for infeed, 250 for
            // content stream; the width is always 300 dp.
            val height: Int = if (jioAdView.adType === JioAdView.AD_TYPE.INFEED) 50 else 250
            // A missing or flexible size (null params, or MATCH_PARENT or WRAP_CONTENT on either
            // side) switches the check from size to tagged children; params is non-null in the
            // else-if.
            if (jioAdView.adType === JioAdView.AD_TYPE.CUSTOM_NATIVE || params == null || params.width == ViewGroup.LayoutParams.MATCH_PARENT || params.width == ViewGroup.LayoutParams.WRAP_CONTENT || params.height == ViewGroup.LayoutParams.MATCH_PARENT || params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                val icon =
                    customContainerLayout.findViewWithTag<View>(Companion.NATIVE_ICON_LAYOUT_TAG)
                val title = customContainerLayout.findViewWithTag<View>(Companion.NATIVE_TITLE_TAG)
                val mediaLayout =
                    customContainerLayout.findViewWithTag<View>(Companion.NATIVE_MEDIA_LAYOUT_TAG)
                // Icon and title are needed for both types; a media layout is also needed for
                // content stream.
                if (icon == null) isViewValid = false
                if (title == null) isViewValid = false
                if (jioAdView.adType === JioAdView.AD_TYPE.CONTENT_STREAM) {
                    if (mediaLayout == null) isViewValid = false
                }
            } else if (!((params.width == Utility.convertDpToPixel(300)) && (params.height == Utility.convertDpToPixel(height)))) isViewValid = false

            // Failure is reported through setJioAdError2 as a rendition error, and the caller gets
            // false.
            if (!isViewValid) {
                setJioAdError2(
                    JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR,
                    "Custom container failed to set"
                )
            }
        }
        return isViewValid
    }

    /**
     * Click handlers for the views of the two video players
     */
    private val onClickContainerA = View.OnClickListener { view ->
        try {
            if (videoPlayer?.getPlayerView() != view) return@OnClickListener
        } catch (exception: Exception) {
            setJioAdError2(
                JioAdError.JioAdErrorType.ERROR_DEVELOPER_INTEGRATING_SDK,
                "Exception occurs in handling click on Video Player 1 for native: " + Utility.getStackTraceString(
                    exception
                )
            )
        }
        Utility.logd(
            TAG,
            jioAdView.getAdDetails() + ":  videoPlayer.mutedStatus= " + videoPlayer?.isMuted(),
            jioAdView
        )
        if (videoPlayer?.isPlaying() == true) {
            if (jioAdView.adType === JioAdView.AD_TYPE.INTERSTITIAL) {
                if (videoPlayer?.isMuted() == true) {
                    videoPlayer?.unMute(adKey)
                } else {
                    videoPlayer?.mute()
                }
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    videoPlayer?.performClick()
                } else {
                    videoPlayer?.unMute(adKey)
                }
                handleClickOfCompanyLogo(
                    videoPlayer?.isPlaying() == true,
                    videoPlayer?.getCurrentPosition() ?: 0,
                    videoPlayer
                )
            }
        } else {
            handleClick()
        }
    }

    /**
     * Compares the view with the player only while mediaLayout is clickable; otherwise any view
     * passed to this listener is handled as a tap on the second player.
     */
    private val onClickContainerB = View.OnClickListener { view ->
        try {
            if (mediaLayout?.isClickable == true) {
                if (secondaryVideoModule?.getPlayerView() != view) return@OnClickListener
            }
        } catch (exception: Exception) {
            setJioAdError2(
                JioAdError.JioAdErrorType.ERROR_DEVELOPER_INTEGRATING_SDK,
                "Exception in handling click for Video Player 2 for native: " + Utility.getStackTraceString(
                    exception
                )
            )
        }
        Utility.logd(
            TAG,
            jioAdView.getAdDetails() + ":  videoPlayer.mutedStatus= " + secondaryVideoModule?.isMuted(),
            jioAdView
        )
        if (secondaryVideoModule?.isPlaying() == true) {
            if (jioAdView.adType === JioAdView.AD_TYPE.INTERSTITIAL) {
                if (secondaryVideoModule?.isMuted() == true) {
                    secondaryVideoModule?.unMute(adKey)
                } else {
                    secondaryVideoModule?.mute()
                }
            } else {

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    secondaryVideoModule?.performClick()
                } else {
                    secondaryVideoModule?.unMute(adKey)
                }
                handleClickOfCompanyLogo(
                    secondaryVideoModule?.isPlaying() == true,
                    secondaryVideoModule?.getCurrentPosition() ?: 0,
                    secondaryVideoModule
                )
            }
        } else {
            handleClick()
        }
    }

    /**
     * Body matches listener A; showVideoAd3 sets this one on the primary at ad index 1 and A at
     * other indexes.
     */
    private val onClickContainerC = View.OnClickListener { view ->
        try {
            if (videoPlayer?.getPlayerView() != view) return@OnClickListener

        } catch (exception: Exception) {
            setJioAdError2(
                JioAdError.JioAdErrorType.ERROR_DEVELOPER_INTEGRATING_SDK,
                "Exception occurs in handling click on Video Player 1 for native: " + Utility.getStackTraceString(
                    exception
                )
            )
        }
        Utility.logd(
            TAG,
            jioAdView.getAdDetails() + ":  videoPlayer.mutedStatus= " + videoPlayer?.isMuted(),
            jioAdView
        )
        if (videoPlayer?.isPlaying() == true) {
            if (jioAdView.adType === JioAdView.AD_TYPE.INTERSTITIAL) {
                if (videoPlayer?.isMuted() == true) {
                    videoPlayer?.unMute(adKey)
                } else {
                    videoPlayer?.mute()
                }
            } else {

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    videoPlayer?.performClick()
                } else {
                    videoPlayer?.unMute(adKey)
                }
                handleClickOfCompanyLogo(
                    videoPlayer?.isPlaying() == true,
                    videoPlayer?.getCurrentPosition() ?: 0,
                    videoPlayer
                )
            }
        } else {
            handleClick()
        }
    }

    /**
     * Second-player counterpart of listener C, set at ad index 1 when adContainer2 is clickable.
     */
    private val onClickContainerD = View.OnClickListener { view ->
        try {
            if (secondaryVideoModule?.getPlayerView() != view) return@OnClickListener
        } catch (exception: Exception) {
            setJioAdError2(
                JioAdError.JioAdErrorType.ERROR_DEVELOPER_INTEGRATING_SDK,
                "Exception in handling click for Video Player 2 for native: " + Utility.getStackTraceString(exception)
            )
        }
        Utility.logd(
            TAG,
            jioAdView.getAdDetails() + ":  videoPlayer.mutedStatus= " + secondaryVideoModule?.isMuted(),
            jioAdView
        )
        if (secondaryVideoModule?.isPlaying() == true) {
            if (jioAdView.adType === JioAdView.AD_TYPE.INTERSTITIAL) {
                if (secondaryVideoModule?.isMuted() == true) {
                    secondaryVideoModule?.unMute(adKey)
                } else {
                    secondaryVideoModule?.mute()
                }
            } else {

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    secondaryVideoModule?.performClick()
                } else {
                    secondaryVideoModule?.unMute(adKey)
                }
                handleClickOfCompanyLogo(
                    secondaryVideoModule?.isPlaying() == true,
                    secondaryVideoModule?.getCurrentPosition() ?: 0,
                    secondaryVideoModule
                )
            }
        } else {
            handleClick()
        }
    }

    companion object {
        /**
         * Used as the log tag for Utility.logd in the click listeners.
         */
        const val TAG = "NativeAdViewRenderer"
        /**
         * Tag strings matched by findViewWithTag in validateCustomContainer; publisher layouts
         * must carry them on the title, icon and media views.
         */
        const val NATIVE_TITLE_TAG: String = "NativeTitle"
        const val NATIVE_ICON_LAYOUT_TAG: String = "NativeIconLayout"
        const val NATIVE_MEDIA_LAYOUT_TAG: String = "NativeMediaLayout"
    }


}
