/*
 * Renders a parsed native ad into publisher-supplied container views and drives its load and
 * refresh lifecycle. The mutable fields hold state that the methods share across calls: the
 * response, the tagged views, two video players, the collected media and clickable views, and
 * flags such as clearMediaOnEmpty and isRefreshPending. loadViewToContainer2 and
 * loadViewToContainerCustomNative check container visibility, then either notify the callback or
 * move on to video preparation. downloadAllMediaAndSetToView hands the collected image URLs to
 * MediaDownloader, or posts layout work to the main thread when there are none.
 * startRefreshAndGiveCallbackToPublisher binds text to tagged views only after clearVideoData has
 * set clearMediaOnEmpty, and then signals onAdPrepared or onLoadAdRequested.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.AdViewListener
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.controller.AdController
import com.galsavik.jioads.controller.AdErrorHandler
import com.galsavik.jioads.instream.audio.ExceptionFormatter
import com.galsavik.jioads.native_.NativeMediaItem
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.MediaDownloader
import com.galsavik.jioads.videomodule.VideoPlayer

/**
 * adController is cast to AdViewListener in clearVideoData, and adHolder is cast to AdController
 * for its config, so passing other implementations makes those calls throw ClassCastException.
 */
internal class NativeAdViewRenderer(
    val context: Context?,
    val adController: AdErrorHandler,
    val adHolder: AdHolder,
    var jioAdView: AdViewData
) {

    var isInitialized: Boolean = false

    var gestureDetector: GestureDetector? = null

    var isRendered: Boolean = false

    var orientationType: JioAdView.ORIENTATION_TYPE? = null

    var adParams: Map<String, String>? = null

    var adSpotId: String? = null

    var nativeAdData: NativeAdResponse? = null

    /** @suppress - The Native Ad Title view. */
    var titleView2: TextView? = null

    var descriptionView: TextView? = null

    /**
     * Searched by tag for the title, description and secondary fields in
     * startRefreshAndGiveCallbackToPublisher, while adContainer2 is the view whose visibility
     * gates loading.
     */
    var adContainer: ViewGroup? = null

    /** @suppress - The Native Ad container view. */
    var adContainer2: ViewGroup? = null

    var nativeAdCallback: NativeAdCallback? = null

    var isViewAttached: Boolean = false

    var hasCarouselItems = false

    /**
     * Set true when a bound title or description view is clickable, and left true on later passes.
     */
    var hasClickableViews = false

    var videoPlayer: VideoPlayer? = null

    var secondaryVideoModule: VideoPlayer? = null

    var handler: Handler? = null

    var adRefreshCount: Int = 0

    var isRefreshPending = false

    var isNativeVideo = false

    var shouldShowCarousel = false

    var isAdLoaded = false
    var isLoaded = false

    /**
     * @suppress
     * To store the media information, to be used further for downloads
     */
    var adDataMap = HashMap<String, NativeMediaItem>()

    /**
     * @suppress
     * To store the views, to be included for actions performed on CTA
     */
    var clickableViews = mutableListOf<View>()

    var adIndex: Int = 0

    var clickType: String? = null

    // 1 clears the first video module, 2 the second one
    var renderState: Int = 0
    var lastPlayedTime: Long? = null
    /**
     * Gate for startRefreshAndGiveCallbackToPublisher: its view binding runs only after
     * clearVideoData has set this to true.
     */
    var clearMediaOnEmpty = false

    /**
     * Resets per-ad refresh state before a new ad is shown: refresh count zeroed, last played time
     * set to 0, ad state moved to STARTING, and, for non-interstitials, one of the two video
     * players released according to renderState.
     */
    fun clearVideoData() {
        val message = jioAdView.adIdentifier + ": clear old video data"
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        isNativeVideo = false
        clickType = "0"
        // Only non-video ads are marked loaded here; video ads keep their previous isAdLoaded
        // value.
        if (!isNativeVideoAd()) isAdLoaded = true
        clearMediaOnEmpty = true
        adRefreshCount = 0
        lastPlayedTime = 0L
        (adController as AdViewListener).updateAdState(JioAdView.AdState.STARTING)
        // Interstitials keep both players. For other types, renderState 1 releases videoPlayer and
        // 2 releases secondaryVideoModule, and any other value releases neither.
        if (jioAdView.adType != JioAdView.AD_TYPE.INTERSTITIAL) {
            if (renderState == 1) {
                val firstMessage = jioAdView.adIdentifier + ": showVideoAd: CLEAR FIRST.."
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.d("merc", firstMessage)
                }
                videoPlayer?.release(true)
                // Nulling the released player lets later code see there is no live player in this
                // slot.
                videoPlayer = null
            } else if (renderState == 2) {
                val secondMessage = jioAdView.adIdentifier + ":  showVideoAd: CLEAR SECOND.."
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.d("merc", secondMessage)
                }
                secondaryVideoModule?.release(true)
                secondaryVideoModule = null
            }
        }
    }

    /**
     * @suppress
     * To load the view to container for native ad
     */
    fun loadViewToContainer2() {
        // Cleared on every call, before the visibility check, so an early return still leaves the
        // renderer uninitialised.
        isInitialized = false
        val has = nativeAdCallback?.getNativeContent()
        val message = jioAdView.adIdentifier + ": loadViewToContainer value :" + has.toString()
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        // Interstitials always continue. For other types the method returns unless adContainer2
        // passes checkVisibility with 5. A null container also returns, but the inner check yields
        // null rather than true, so onLayoutVisibilityChanged(false) is sent only for a present
        // container that fails the check.
        if (jioAdView.adType != JioAdView.AD_TYPE.INTERSTITIAL &&
            adContainer2?.let { Utility.checkVisibility(it, 5) } != true) {
            if (adContainer2?.let { !Utility.checkVisibility(it, 5) } == true) {
                nativeAdCallback?.onLayoutVisibilityChanged(false)
            }
            return
        }
        // Reached only for interstitials or a visible adContainer2.
        prepareNativeVideo()
    }

    /**
     * @suppress
     * To start downloading all the media files and set them to the view
     */
    fun downloadAllMediaAndSetToView() {
        val message = jioAdView.adIdentifier +
                ": inside downloadAllMediaFileAndSetToView " + shouldShowCarousel
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        // With no media the outcome depends on the ad kind: video ads post notifyLayoutChanged,
        // carousel ads post resetLayout, and anything else is reported as ERROR_MEDIA_FILES_EMPTY.
        if (adDataMap.size == 0) {
            if (isNativeVideoAd()) {
                // Posting to the main looper runs the layout work on the UI thread whatever thread
                // called this method.
                Handler(Looper.getMainLooper()).post {
                    notifyLayoutChanged(this)
                }
            } else if (shouldShowCarousel) {
                Handler(Looper.getMainLooper()).post {
                    resetLayout(this)
                }
            } else {
                val emptyMessage = jioAdView.adIdentifier + ": All the ad image urls are null"
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.d("merc", emptyMessage)
                }
                setJioAdError2(JioAdError.JioAdErrorType.ERROR_MEDIA_FILES_EMPTY, "All the ad image urls are null")
            }
        } else {
            // Map entries whose item is null are skipped; the rest carry the item's url under the
            // same key, which MediaDownloadCallback receives along with this renderer.
            val imageUrlList = HashMap<String, String?>()
            for (key in adDataMap.keys) {
                adDataMap[key]?.let {
                    imageUrlList[key] = it.url
                }
            }
            // With a null context no download starts and no error is reported.
            context?.let {
                val mediaDownloader = MediaDownloader(
                    it, imageUrlList, "", JioAds.MediaType.IMAGE,
                    false, "", "", MediaDownloadCallback(this, imageUrlList),
                    (adHolder as AdController).config.downloadConfig
                )
                mediaDownloader.start()
            }
        }
    }

    /**
     * @suppress
     * To give the callback to the publisher after all the native ad operations are completed
     */
    fun startRefreshAndGiveCallbackToPublisher(shouldLoadRefreshView: Boolean) {
        // Video preparation runs first, and only when a refreshed view is requested.
        if (isNativeVideoAd() && shouldLoadRefreshView) {
            prepareNativeVideoAd()
        }

        // Everything below is skipped until clearMediaOnEmpty is true, so no views are bound and
        // no publisher callback is given on earlier calls.
        if (clearMediaOnEmpty) {
            initNativeViews()

            // A tag found on a non-TextView only logs an error, and titleView2 keeps whatever view
            // it held before.
            val titleTagView = adContainer?.findViewWithTag<View>("NativeTitle")
            if (titleTagView != null) {
                if (titleTagView is TextView) {
                    titleView2 = titleTagView
                } else {
                    val message = jioAdView.adIdentifier + ": jio_native_title must be tagged on a TextView"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                        Log.e("merc", message)
                    }
                }
            }
            // The title is shown only when both a title view and a non-empty title exist;
            // otherwise any held view is hidden with GONE.
            if (titleView2 != null && !nativeAdData?.title.isNullOrEmpty()) {
                titleView2?.text = nativeAdData?.title
                titleView2?.visibility = View.VISIBLE
                val message = jioAdView.adIdentifier +
                        ":  titleViewCustomNative?.text Textview :" + titleView2?.text
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.d("merc", message)
                }
                if (titleView2 != null && titleView2!!.isClickable) {
                    this.hasClickableViews = true
                    clickableViews.add(titleView2!!)
                }
            } else {
                titleView2?.visibility = View.GONE
            }

            val descTagView = adContainer?.findViewWithTag<View>("NativeDescription")
            if (descTagView != null) {
                if (descTagView is TextView) {
                    descriptionView = descTagView
                } else {
                    val message = jioAdView.adIdentifier + ": jio_native_description must be tagged on a TextView"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                        Log.e("merc", message)
                    }
                }
            }

            // Without a description view nothing changes here. With one, the tagged view's
            // visibility is set alongside descriptionView's, so both show or hide together
            // depending on whether the description is empty.
            if (descriptionView != null) {
                if (!nativeAdData?.description.isNullOrEmpty()) {
                    descriptionView?.text = nativeAdData?.description
                    descriptionView?.visibility = View.VISIBLE
                    descTagView?.visibility = View.VISIBLE
                    if (descriptionView != null && descriptionView!!.isClickable) {
                        this.hasClickableViews = true
                        clickableViews.add(descriptionView!!)
                    }
                } else {
                    descriptionView?.visibility = View.GONE
                    descTagView?.visibility = View.GONE
                    val message = jioAdView.adIdentifier + ": NativeAD: Ad Description is Absent in Ad"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                        Log.e("merc", message)
                    }
                }
            }

            applyNativeAdData()
            setupCtaButton()

            // Description2 is looked up only when adContainer exists. The later fields are passed
            // a null view when adContainer is null, and each call gets the tag, the field value
            // and the message to log on a wrong view type.
            adContainer?.let {
                val description2TagView = it.findViewWithTag<View?>("NativeDescription2")
                renderSecondaryElement(
                    description2TagView, nativeAdData?.description2, "NativeDescription2", "Description2 must be tagged on a TextView"
                )
            }

            val ratingTagView = adContainer?.findViewWithTag<View?>("Rating")
            renderSecondaryElement(
                ratingTagView, nativeAdData?.rating, "Rating", "Ratings must be tagged on a RatingBar"
            )

            val downloadsTagView = adContainer?.findViewWithTag<View?>("Downloads")
            renderSecondaryElement(
                downloadsTagView, nativeAdData?.downloads, "Downloads", "Downloads must be tagged on a TextView"
            )
            val salePriceTagView = adContainer?.findViewWithTag<View?>("SalePrice")

            renderSecondaryElement(
                salePriceTagView, nativeAdData?.salePrice, "SalePrice", "Sale Price must be tagged on a TextView"
            )

            val likesTagView = adContainer?.findViewWithTag<View?>("Likes")
            renderSecondaryElement(
                likesTagView, nativeAdData?.likes, "Likes", "Likes must be tagged on a TextView"
            )

            val priceTagView = adContainer?.findViewWithTag<View?>("Price")
            renderSecondaryElement(
                priceTagView, nativeAdData?.price, "Price", "Price must be tagged on a TextView"
            )
            val phoneTagView = adContainer?.findViewWithTag<View?>("Phone")
            renderSecondaryElement(
                phoneTagView, nativeAdData?.phone, "Phone", "Phone must be tagged on a TextView"
            )
            val addressTagView = adContainer?.findViewWithTag<View?>("Address")
            renderSecondaryElement(
                addressTagView, nativeAdData?.address, "Address", "Address must be tagged on a TextView"
            )
            val displayUrlTagView = adContainer?.findViewWithTag<View?>("DisplayUrl")
            renderSecondaryElement(
                displayUrlTagView, nativeAdData?.displayUrl, "DisplayUrl", "Display URL must be tagged on a TextView"
            )

            try {
                // A fresh, unstarted ad gives onAdPrepared, but only when it is not a video ad. A
                // started ad asks for a new load instead, first clearing old video data if a
                // refresh is pending and dropping that flag so the clearing happens once.
                if (!jioAdView.isStarted) {
                    if (!isNativeVideoAd()) {
                        val message = jioAdView.adIdentifier +
                                ": startRefreshAndGiveCallbackToPublisher : Giving onAdPreparedCallBack callback to publisher"
                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                            Log.d("merc", message)
                        }
                        nativeAdCallback?.onAdPrepared()
                    }
                } else {
                    val message = jioAdView.adIdentifier + ": NativeAdViewRenderer calling loadAd"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                    if (isRefreshPending) {
                        clearVideoData()
                        isRefreshPending = false
                    }
                    nativeAdCallback?.onLoadAdRequested()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                val errorType = JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
                setJioAdError2(errorType, "Unable to render Native Ad")
                val context =
                    if (jioAdView.adState !== JioAdView.AdState.DESTROYED) jioAdView.context else null
                val adId = jioAdView.adIdentifier
                val priority = LogPriority.HIGH
                val message = errorType.errorTitle
                val exception = ExceptionFormatter.format(e, StringBuilder("exception:"))
                val errorFlags = (adHolder as AdController).config.errorFlags
                val methodName = "startRefreshAndGiveCallbackToPublisher"
                val sessionId = (adHolder as AdController).config.sessionId
                val adTitle = jioAdView.adTitle
                val errorCode = errorType.errorCode
                val isCdn = false
                Utility.logError(
                    context, adId, priority, message, exception, errorFlags, methodName,
                    sessionId, adTitle, errorCode, isCdn
                )
            }
            // Click registration covers only non-video ads and runs after the callbacks, whether
            // or not they threw.
            if (!isNativeVideoAd()) {
                registerClickableViews(adContainer, clickableViews)
            }
        }
    }

    /**
     * Starts the refresh when the container is visible, otherwise prepares the native video.
     */
    fun loadViewToContainerCustomNative() {
        val message = jioAdView.adIdentifier + ": inside " +
                "loadViewToContainerCustomNative: post"
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        // A refresh is requested only when adContainer2 and the ad data exist, the container
        // passes checkVisibility with 5, and the ad is either not a video or shows a carousel.
        // Otherwise a video ad with data goes to prepareNativeVideo, and anything else does
        // nothing.
        if (adContainer2 != null && nativeAdData != null && (!isNativeVideoAd() || shouldShowCarousel)
            && Utility.checkVisibility(adContainer2!!, 5)) {
            val refreshMessage = jioAdView.adIdentifier + ": after addView" +
                    " starting refresh handler "
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.d("merc", refreshMessage)
            }
            nativeAdCallback?.onRefreshRequested()
        } else if (nativeAdData != null && isNativeVideoAd()) {
            prepareNativeVideo()
        }
    }


}
