/*
 * Sends one ad spot's request. requestAd checks the view's state, moves a per-spot throttle
 * counter in MasterConfigStore forward and checks dynamic display sizes. It then sends the request
 * by one of three routes: the attached JioAdsLoader, a shared cached multi-ad request keyed in
 * adCacheMap, or AdNetworkClient directly, which may instead queue behind a multi-ad request
 * tracked in MultiAdRegistry. Failures go out through adListener viewed as an AdViewListener, and
 * data goes through the AdDataListener held by adConfig.controller. The companion maps,
 * MasterConfigStore and MultiAdRegistry are shared by every controller, which is why requestAd
 * also locks on the class object; adView, adListener and adConfig are lateinit and must be set
 * before these members run.
 */
package com.galsavik.jioads.controller

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.galsavik.jioads.adinterfaces.AdErrorFactory
import com.galsavik.jioads.adinterfaces.AdViewListener
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.JioAdsLoader
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.common.AdDataHolder
import com.galsavik.jioads.common.AdDataListener
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.multiad.MasterConfigStore
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.MultiAdRegistry
import com.galsavik.jioads.network.AdNetworkClient
import com.galsavik.jioads.util.AdLogger
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException

class JioAdViewController {
    /**
     * Turns on multi-ad handling: it gates the duration in adPodList and is passed to
     * AdRequestListener and the request generator as the multi-ad flag.
     */
    private var isMultiAdEnabled = false
    /**
     * Id that processSelectedPromotionalResponse hands to mediation or to onAdDataUpdate; when it
     * is null that method reports a no-fill instead.
     */
    private var adUnitId: String? = null
    private var teValue: String? = null
    private var multiAdManager: MultiAdManager? = null
    /**
     * Passed unchanged to each AdNetworkClient.sendRequest call; here it is only logged, never
     * checked.
     */
    private var requestTimeout: Int = 0
    private var adTag: String? = null
    private var adTag2: String = ""
    private var isAdLoadStarted = false
    private var autoPlayEnabled = false
    private var adDataListener: AdDataListener? = null
    private var adsLoader: JioAdsLoader? = null
    private var responseArray: JSONArray? = null
    var hasHeaders = false
    /**
     * Replaced with a new AdNetworkClient on every requestAd that gets past the destroyed and
     * backup-ad checks.
     */
    private var networkClient: AdNetworkClient? = null
    private var isMediationEnabled = false
    /**
     * requestAd clears this when the throttle config marks a backup ad;
     * processSelectedPromotionalResponse clears the copy held by adConfig.controller, not this
     * one.
     */
    var adLoading = false
    /**
     * Every error path here casts this to AdViewListener, so an instance that does not implement
     * it throws ClassCastException when an error is reported.
     */
    private lateinit var adListener: AdErrorHandler
    /**
     * Its controller holds the mediation flags, data listener and audio volume that
     * processSelectedPromotionalResponse and the send calls read, instead of this instance's own
     * fields.
     */
    private lateinit var adConfig: AdController
    private lateinit var placementId: String
    private var isHeaderSet = false
    private var adDataHolder: AdDataHolder? = null
    private lateinit var adView: AdViewData
    private var responseHeaders: Map<String, String>? = null

    companion object {
        /**
         * Keyed by adTitle + "_" + adIdentifier; a non-null entry makes requestAd treat the cached
         * multi-ad request as ongoing and only register another listener.
         */
        var adCacheMap: HashMap<String, ArrayList<*>>? = null
        var sessionCache = HashMap<String, Any?>()
    }

    /**
     * Returns a duration, or -1 when none applies. For a destroyed view it is the view's
     * updatedCustomDuration when positive. For a live view it applies only to multi-ad instream
     * video: first the publisher skipOffset when above 2, otherwise the server pmxd when podFlag
     * is 1, pmxd is above 2 and no ad height is set. Example: skipOffset 2, podFlag 1, serverPmxd
     * 30 and adHeightValue null give 30, while the same values with adHeightValue 250 give -1.
     */
    private val adPodList: Long
        get() {
            var value: Long = -1
            return if (adView.isDestroyed) {
                // A missing, zero or negative custom duration leaves the result at -1.
                adView.jioAdView?.updatedCustomDuration?.takeIf { it > 0L }?.let {
                    value = it
                }
                value
            } else {
                if (!isMultiAdEnabled) {
                    return value
                }
                if (adView.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) { // Only if value greater than 2 and adheight is not present
                    val publisherDuration = adView.skipOffset?:-1
                    if(publisherDuration > 2){
                        // skipOffset cannot be null here, because null became -1 above and fails
                        // the > 2 test.
                        val duration = adView.skipOffset!!.toLong()
                        val message = "${adView.adIdentifier}: publisher req duration: $duration"
                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                            Log.d("merc", message)
                        }
                        return duration
                    }

                    val podFlag = adDataHolder?.multiAdResponse?.multiAdConfig?.podFlag
                    // Only the exact value 1 counts as a pod request; null or any other value
                    // skips the server duration.
                    val isPodRequested = (podFlag == 1)

                    if (isPodRequested) {
                        // A null ad height counts as -1, so a missing height passes the same way
                        // as zero or a negative value.
                        if((adDataHolder?.multiAdResponse?.multiAdConfig?.serverPmxd ?: -1 )> 2  && (adView.adHeightValue ?: -1) <= 0){ // Check AdHeight also not available case
                            val duration = (adDataHolder?.multiAdResponse?.multiAdConfig?.serverPmxd)!!.toLong()
                            val message = "${adView.adIdentifier}: server - pmxd: $duration"
                            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                                Log.d("merc", message)
                            }
                            return duration
                        }
                    }
                    return value
                } else {
                    return value
                }
            }
        }

    private fun processSelectedPromotionalResponse() {
        val insideMessage = "${adView.adIdentifier}: pgm inside processSelectedPromotionalresponse"
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", insideMessage)
        }
        // Copies adUnitId into a local so the null check and the later uses see the same value.
        val adId = adUnitId
        if (adId == null) {
            val nullMessage = "${adView.adIdentifier}: pgm selected response is null"
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.d("merc", nullMessage)
            }
            // With no id there is nothing to deliver, so the request ends as a no-fill, reported
            // with the NoFillFromPGM state and no ad data.
            val adError = AdErrorFactory.createAdError(
                JioAdError.Companion,
                JioAdError.JioAdErrorType.ERROR_NOFILL,
                "Ad not available"
            )
            (adListener as AdViewListener).reportError(
                adError,
                false,
                logPriority = LogPriority.HIGH,
                methodName = "processSelectedPromotionalResponse",
                className = "JioAdViewController",
                tState = "NoFillFromPGM",
                adData = null
            )
        } else {
            val headers = responseHeaders
            val headersMessage = "After pgm onAdDataUpdate headers :$headers"
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.d("merc", headersMessage)
            }
            // The header flag on adConfig.controller is set before either delivery route runs, so
            // whichever route follows sees it set.
            adConfig.controller.hasHeaders = true

            // Mediation runs only when it is enabled and the first component of isLastAd is true.
            // Otherwise loading is marked finished and the id and headers go straight to the data
            // listener; if that listener is null, nothing is delivered.
            if (adConfig.controller.isMediationEnabled && adConfig.controller.isLastAd.first) {
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.i("merc", "Starting mediationFlow")
                }
                adConfig.controller.processMediationFlow(adId, headers)
            } else {
                adConfig.controller.adLoading = false
                adConfig.controller.adDataListener?.onAdDataUpdate(adId, headers)
            }
        }
    }

    /**
     * Builds the "_tms" key from adView.adIdentifier and, when present, the lower-cased language metadata.
     */
    private val adsMetadata: String
        get() {
            // getLanguageMetadata is read twice, once for the check and once for the value.
            // Example: identifier spot1 with language EN gives spot1_en_tms, and with null or
            // empty language it gives spot1_tms.
            val adsMetadata = if (getLanguageMetadata().isNullOrEmpty()) {
                adView.adIdentifier + "_" + "tms"
            } else {
                val lowerCased: String? = getLanguageMetadata()?.lowercase(Locale.ROOT)
                adView.adIdentifier + "_" + lowerCased + "_" + "tms"
            }
            return adsMetadata
        }

    /**
     * Holds both this instance's monitor and the class-wide lock, so requests from all controllers
     * run one at a time while the shared throttle counts and multi-ad registries are read and
     * changed.
     */
    @Synchronized
    @Throws(JSONException::class)
    internal fun requestAd() {
        synchronized(JioAdViewController::class.java) {
        AdLogger.log(adView.adIdentifier +": inside requestAd()")
        // A destroyed view gets no request and no error callback.
        if(adView.adState == JioAdView.AdState.DESTROYED) {
            return
        }

        val context: Context? = adView.context

        val adIdentifier: String = adView.adIdentifier
        if (MasterConfigStore.throttleCounts == null) {
            MasterConfigStore.throttleCounts = HashMap() // Initialize if null
        }

        val throttleCounts: MutableMap<String, Int>? = MasterConfigStore.throttleCounts
        // For each spot, the first call stores 0 and each later call stores the previous value
        // plus one, so three calls give indices 0, 1 and 2. A null stored value counts as 0 before
        // the increment.
        val throttleIndex: Int

        if (throttleCounts != null && !throttleCounts.containsKey(adIdentifier)) {
            // If ad identifier isn't in the map, create a new entry with an index of 0
            val notPresentMessage = "$adIdentifier: throttle adspotId not present"
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.d("merc", notPresentMessage)
            }
            MasterConfigStore.throttleCounts!!.put(adIdentifier, 0)
            throttleIndex = 0
        } else {
            // Otherwise increment the stored throttle index
            throttleIndex = (MasterConfigStore.throttleCounts!![adIdentifier] ?: 0) + 1
            MasterConfigStore.throttleCounts!!.put(adIdentifier, throttleIndex)
        }

        val adIdentifier2: String = adView.adIdentifier
        var throttleIndex2 = -1

        // The key was just written above, so this reads back the stored index; the result is -1
        // only when the map lacks the key or holds null for it.
        if(MasterConfigStore.throttleCounts != null && !MasterConfigStore.throttleCounts!!.containsKey(adIdentifier2)){
            throttleIndex2 = -1
        }else{
            throttleIndex2 = MasterConfigStore.throttleCounts?.get(adIdentifier2) ?: -1
        }

        // The log shows throttleIndex from above, not throttleIndex2.
        val isThrottleEnabled = if(throttleIndex2 != -1) {
            AdLogger.log("${adView.adIdentifier}:" +"Throttle logic enabled, index $throttleIndex")
            true
        }else{
            AdLogger.log(adView.adIdentifier +": Throttling logic disabled")
            false
        }

        var eventsJson: String? = ""
        val requestType: Int
        // getThrottleConfig returns the events JSON and the request method as a pair; without a
        // pair the events stay empty and the request type defaults to 1.
        val pair = if (isThrottleEnabled) {
            MasterConfigStore.getThrottleConfig(adView.adIdentifier, throttleIndex, adDataHolder?.adViewData)
        }else{
            null
        }

        eventsJson = pair?.first ?: ""
        requestType = pair?.second ?: 1

        // The match ignores case and can sit anywhere in the events text; a matching spot stops
        // here with loading cleared and no request or callback.
        if(!TextUtils.isEmpty(eventsJson) && eventsJson.contains("BACKUP_AD",true)){
            adLoading = false
            return
        }

        AdLogger.log(adView.adIdentifier + ": " + "inside makeAdRequest.isMultiAdEnabled: " + this.isMultiAdEnabled +", requested method: $requestType, teValue: $teValue")
        if (adView.adState != JioAdView.AdState.DESTROYED) {
            val isMultiAdView = this.isMultiAdEnabled
            this.networkClient = AdNetworkClient(context)
            // The listener keeps the multi-ad flag and context as they are at this point.
            val adRequestListener = AdRequestListener(this, isMultiAdView, context)

            var playerSize: String? = null
            // The first two entries of skipFrames form the player size, e.g. [640, 360] gives
            // 640x360; an array shorter than two throws here.
            val dimen = adView.skipFrames
            if (dimen != null) {
                playerSize = dimen[0].toString() + "x" + dimen[1]
            }
            AdLogger.log(adView.adIdentifier + ": requestTimeOut value set : " + requestTimeout)

            val adType = adView.adType
            var dynamicAdDimensions = adView.vastTag
            // This is the view's own adPodList, not this controller's adPodList getter.
            val adPodList = adView.adPodList
            val isAdPodEnabled = adView.isAdPodEnabled
            val isDynamicDisplay = adView.isReady
            if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                // Dynamic display needs a size string, a non-empty pod list or pod mode; with none
                // of them the load fails as a missing mandatory parameter.
                if (TextUtils.isEmpty(dynamicAdDimensions) && (adPodList == null || adPodList.isEmpty()) && isAdPodEnabled == false) {
                    val adError = AdErrorFactory.createAdError(
                        JioAdError.Companion,
                        JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING,
                        "Please pass dynamic display ad size."
                    )
                    adView.jioAdView?.adFailedToLoad(adError, false, null, null, null, "")
                    return
                } else if (isDynamicDisplay == true && !dynamicAdDimensions.isNullOrEmpty()) {
                    // Example: 320x50 splits into 320 and 50 and passes because both are at least
                    // 50, while 40x100 or a bare 300 fails. A non-numeric part makes toInt throw
                    // NumberFormatException.
                    val dimensions = dynamicAdDimensions.split("x")
                    if (
                        (dimensions.size < 2 || dimensions[0].toInt() < 50 || dimensions[1].toInt() < 50)
                    ) {
                        val adError = AdErrorFactory.createAdError(
                            JioAdError.Companion,
                            JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING,
                            "Please pass dynamic display ad dimension to be greater than 50x50."
                        )
                        adView.jioAdView?.adFailedToLoad(adError, false, null, null, null, "")
                        return
                    } else if (adView.adSlot != null && adView.adSlot == -1) {
                        val adError = AdErrorFactory.createAdError(
                            JioAdError.Companion,
                            JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING,
                            "Please pass custom layout by calling setCustomDisplayAdContainer()."
                        )
                        adView.jioAdView?.adFailedToLoad(adError, false, null, null, null, "")
                        return
                    }
                }
            }

            // With a loader attached, nothing is sent here: the URL is built from the base, a ?,
            // and the first request part, and handed to the loader.
            if (context != null && adsLoader != null) {
                val adRequestData =
                    JioAdRequestGenerator(context).getAdRequestData(
                        isMultiAdView,
                        eventsJson,
                        teValue,
                        adView.adIdentifier,
                        if(adView.adsMetadata != null)adView.adsMetadata!!.getAdMetadata(context) else null,
                        adView.orientation,
                        adTitle,
                        adView.adType,
                        adView.adPodList,
                        adView.adHeightValue,
                        adView.adWidth,
                        adView.skipOffset,
                        playerSize,
                        vastTag,
                        videoWidth,
                        isSkippable(),
                        adView.isRendered,
                        adsLoader,
                        false,
                        adView.vastTag,
                        adView.adUrl
                        )
                AdLogger.log(adView.adIdentifier + ": " + "JioAdsLoader setRequestUrl called adRequestData : " + adRequestData.first + '?' + adRequestData.second[0])
                if (adsLoader != null) {
                    adsLoader!!.setRequestUrl(adRequestData.first + "?" + adRequestData.second[0])
                }
            } else if (adView.isCached && isMultiAdView) {
                val adTitle = adTitle
                if (adTitle != null) {
                    val adIdentifier = adView.adIdentifier

                    // If a cached request for this title and spot is already in flight, it only
                    // gains another listener; otherwise the listener is registered before the
                    // request is sent.
                    if (adCacheMap?.get(adTitle + "_" + adIdentifier) != null) {
                        AdLogger.log(adView.adIdentifier + ": " + "Ad request is already ongoing")
                        registerListener(adTitle, adView.adIdentifier, adRequestListener)
                    } else {
                        if (context != null) {
                            registerListener(adTitle, adView.adIdentifier, adRequestListener)
                            val adRequestData = JioAdRequestGenerator(context).getAdRequestData(
                                isMultiAdView,
                                eventsJson,
                                teValue,
                                adView.adIdentifier,
                                if(adView.adsMetadata != null)adView.adsMetadata!!.getAdMetadata(context) else null,
                                adView.orientation,
                                this.adTitle,
                                adView.adType,
                                adView.adPodList,
                                adView.adHeightValue,
                                adView.adWidth,
                                adView.skipOffset,
                                playerSize,
                                vastTag,
                                videoWidth,
                                isSkippable(),
                                adView.isRendered,
                                adsLoader,
                            false,adView.vastTag, adView.adUrl)
                            if (networkClient != null) {
                                // second[0] is sent as the request string and second[1] is cast
                                // unchecked to the header map; the response goes to a
                                // RequestCallback tied to adTitle, not to adRequestListener.
                                networkClient!!.sendRequest(
                                    requestType,
                                    adRequestData.first,
                                    "${adRequestData.second[0]}",
                                    adRequestData.second[1] as Map<String?, String?>,
                                    requestTimeout,
                                    RequestCallback(this, adTitle),
                                    audioVolume = adConfig.controller.audioVolume
                                )
                            }
                        }
                    }
                }
            } else {
                // When the current multi-ad request already covers this spot, no new request is
                // sent and the listener waits in pendingListeners.
                if (MultiAdRegistry.currentAdId == adView.adIdentifier) {
                    // Ad spot matches the current multi-ad request: queue the listener for its response
                    if (MultiAdRegistry.pendingListeners == null) MultiAdRegistry.pendingListeners = ArrayList<AdRequestListener>()
                    MultiAdRegistry.pendingListeners?.add(adRequestListener)
                } else {
                    if (context != null) {
                        val adRequestData = JioAdRequestGenerator(context).getAdRequestData(
                            isMultiAdView,
                            eventsJson,
                            teValue,
                            adView.adIdentifier,
                            if(adView.adsMetadata != null)adView.adsMetadata!!.getAdMetadata(context) else null,
                            adView.orientation,
                            adTitle,
                            adView.adType,
                            adView.adPodList,
                            adView.adHeightValue,
                            adView.adWidth,
                            adView.skipOffset,
                            playerSize,
                            this.vastTag,
                            videoWidth,
                            isSkippable(),
                            adView.isRendered,
                            adsLoader,
                            false,adView.vastTag, adView.adUrl
                        )

                        // Record this ad spot as having a pending request
                        val adId = adView.adIdentifier
                        // The spot id is recorded as pending before sending, and duplicates are
                        // not filtered, so repeated requests add the same id again.
                        if (MultiAdRegistry.pendingAdIds == null) MultiAdRegistry.pendingAdIds = ArrayList<String>()

                        if (adId != null) {
                            MultiAdRegistry.pendingAdIds?.add(adId)
                        }

                        if(networkClient != null) {
                            networkClient!!.sendRequest(
                                requestType,
                                adRequestData.first,
                                "${adRequestData.second[0]}",
                                adRequestData.second[1] as Map<String?, String?>,
                                requestTimeout,
                                adRequestListener,
                                audioVolume = adConfig.controller.audioVolume
                            )
                        }
                    }
                }
            }
        } else {
            // Runs when the state check above finds the view destroyed; the failure goes to
            // adListener with HIGH priority and no ad data.
            val adError = AdErrorFactory.createAdError(
                JioAdError.Companion,
                JioAdError.JioAdErrorType.ERROR_CACHE_AD,
                "Ad failed to load. AdView object is null"
            )
            (adListener as AdViewListener).reportError(
                adError,
                false,
                logPriority = LogPriority.HIGH,
                methodName = "makeAdRequest:onError",
                className = "JioAdViewController",
                tState = "",
                adData = null
            )
        }
        }
    }
}
