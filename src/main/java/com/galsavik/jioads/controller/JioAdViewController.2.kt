/*
 * Routes the result of a multi-ad selection into the controller's next step.
 * processMultiAdResponse builds a JSON header from the chosen ad and campaign, adds any "blk"
 * value from the previous response headers, and stores the result as the controller's
 * responseHeaders. It then picks one outcome: a no-fill error, the skip-enabled instream or
 * locally stored branches, a VMAP callback, mediation, or a plain onAdDataUpdate.
 * processMediationFlow is reached only from the mediation branch. It hands the first object of the
 * array returned by isLastAd() to the data listener. Both methods read the lateinit adView2 on
 * every path, including error paths, so it must be set before either method is called.
 */
package com.galsavik.jioads.controller

import android.text.TextUtils
import android.util.Log
import com.google.android.gms.ads.AdView
import com.galsavik.jioads.adinterfaces.AdViewListener
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.common.AdDataHolder
import com.galsavik.jioads.common.AdDataListener
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.instreamads.vmapbuilder.VmapResponseListeners
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.model.AdEntry
import com.galsavik.jioads.multiad.model.AdInfo
import com.galsavik.jioads.util.AdLogger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.Constants
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds per-view request and response state that the companion routine reads and rewrites directly
 * through the controller instance it is given.
 */
class JioAdViewController {

    // Core identifiers and state
    private lateinit var placementId: String
    private var adRequestParam: String? = null
    private var adResponseParam: String? = null
    private var adTag2: String? = null
    /**
     * Besides its nullable start, this is overwritten with a raw ad response by the non-instream
     * skip branch. The closed-instream branch later treats a non-empty value as a stored backup
     * response to deliver.
     */
    internal var adUnitId: String? = null
    /**
     * Read on nearly every path, including both catch blocks, so it must be initialised before
     * processMultiAdResponse runs.
     */
    internal lateinit var adView2: AdViewData
    internal var fillStatus: String? = null
    private var hasHeaders: Boolean = false

    // Configuration and auxiliary controllers
    private lateinit var adConfig: AdController
    /**
     * Every call goes through a safe call, so a null listener silently drops the data update or
     * the mediation hand-off.
     */
    private var adDataListener: AdDataListener? = null
    private var googleAdView: AdView? = null
    /**
     * When true, and the first element of isLastAd() is true, the response goes to
     * processMediationFlow instead of onAdDataUpdate.
     */
    private var isMediationEnabled = false
    // Response / caching
    private var cachedHeaders: HashMap<String, String>? = null
    private var responseArray: JSONArray? = null

    // Error listener
    internal lateinit var adListener: AdErrorHandler

    // Header data
    private var responseHeaders: MutableMap<String, String>? = null

    // Multi-ad related
    internal var multiAdManager: MultiAdManager? = null
    /**
     * Forwarded unchanged to checkPgmResponse and to the VMAP listener.
     */
    private var isMultiAdEnabled: Boolean = false
    /**
     * When non-null, this takes precedence over the mediation and plain-update paths, but only for
     * views that are not skip-enabled and uncached.
     */
    private var vmapResponseListeners: VmapResponseListeners? =
        null

    // State flags
    internal var autoPlayEnabled: Boolean = true
    private var isAdLoadStarted: Boolean = false
    private var adLoading: Boolean = false
    private var delay: Long = 0
    private var requestTimeout = 60000
    internal var isHeaderSet = false
    /**
     * Consulted only for skip-enabled, uncached instream video with a null response; true sends
     * the flow to the checkPgmResponse fallback.
     */
    private var isClosed: Boolean = false

    // Secondary container / selector
    private var adDataHolder: AdDataHolder? = null

    companion object {

        /**
         * Exposes the routine to Java callers as a static method on the controller class.
         */
        @JvmStatic
        fun processMultiAdResponse(
            controller: JioAdViewController,
            adInfo: AdInfo?,
            selectedCampaign: AdEntry?,
            placementId: String?
        ) {
            // Null when adInfo is null or carries no response. A null response is still valid past
            // the no-fill check if a default ad id exists, and it selects the instream fallbacks
            // below.
            val response: String? = adInfo?.response
            // Created outside the try so that a failure while building the JSON still leaves a
            // map, possibly empty, to store and pass on.
            val headersMap = HashMap<String, String>()
            try {
                // Android's JSONObject.put drops the key when the value is null, so a missing ad
                // id or campaign yields an object without that field.
                val headerJson = JSONObject().apply {
                    put("adid", adInfo?.adId)
                    put("campaignid", selectedCampaign?.campaignId)
                    put("campaigntype", selectedCampaign?.campaignType)
                }
                val blockedAdvertiserIds = controller.responseHeaders?.let { currentHeaders ->
                    val key =
                        Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader().lowercase(Locale.ROOT)
                    if (currentHeaders.containsKey(key)) {
                        val jioDataString = currentHeaders.get(
                            Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                                .lowercase(Locale.ROOT)
                        )
                        if (!TextUtils.isEmpty(jioDataString)) {
                            val jioDataJson = JSONObject(jioDataString!!)
                            // optString returns an empty string for an absent key, so this maps
                            // absence and emptiness alike to null.
                            val ids = jioDataJson.optString("blk")
                            if (!TextUtils.isEmpty(ids)) ids else null
                        } else null
                    } else null
                }

                // Added only when non-empty. For example, a previous header of {"blk":"7,8"} puts
                // "blk":"7,8" into the new header.
                blockedAdvertiserIds?.let { headerJson.put("blk", it) }

                controller.fillRequestParams(
                    adInfo?.adParams,
                    selectedCampaign?.campaignParams,
                    controller.adDataHolder?.multiAdResponse?.defaultAd,
                    headerJson
                )

                // The whole object becomes one string under the lowercased JIO_DATA key, e.g.
                // {"adid":"a1","campaignid":"c9","campaigntype":"t","blk":"7,8"}.
                headersMap.apply {
                    put(
                        Constants.HeaderKeys.JIO_DATA.getKey().lowercase(Locale.ROOT),
                        headerJson.toString()
                    )
                }.let { controller.handleResponseHeaders(it) }
                AdLogger.logInfo(controller.adView2.getAdIdentifier() + ": Ad headers for ${controller.adView2.getAdIdentifier()}: $headersMap")
                AdLogger.logInfo(controller.adView2.getAdIdentifier() + ": Ad Response for ${controller.adView2.getAdIdentifier()}")
                response?.let { AdLogger.logError(it) }
            } catch (e: JSONException) {
                val message = controller.adView2.getAdIdentifier() +
                        ": Error inside processMultiAdResponse while making header data: " +
                        Utility.printStacktrace(e)
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.e("merc", message)
                }
            } catch (e: Exception) {
                val message = controller.adView2.getAdIdentifier() +
                        ": Error inside processMultiAdResponse: " +
                        Utility.printStacktrace(e)
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.e("merc", message)
                }
            }

            controller.isDestroyed()

            // Replaces the previous headers. processMediationFlow later passes this same map to
            // the listener.
            controller.responseHeaders = headersMap
            AdLogger.logDebug(controller.adView2.getAdIdentifier() + ": Set HeaderValue for Multi ad ")
            controller.configureRequestTimeouts()

            // No-fill is reported only when both the selected ad and the default ad id are
            // missing. A null adInfo with a default ad still proceeds, with a null response.
            if (adInfo == null && controller.adDataHolder?.multiAdResponse?.defaultAd?.adId == null) {
                AdLogger.logInfo(controller.adView2.getAdIdentifier() + ": Ad Not Available")
                val err = JioAdError.createAdError(
                    type = JioAdError.JioAdErrorType.ERROR_NOFILL,
                    message = "No Ad In Inventory"
                )
                (controller.adListener as AdViewListener).onAdError(
                    err,
                    false,
                    LogPriority.HIGH,
                    "processMultiAdResponse",
                    JioAdViewController::class.java.name,
                    "No Valid Ads to Select",
                    null
                )
            } else {
                // Skip-enabled views that are not cached take the stored-response route;
                // everything else falls through to VMAP, mediation or a direct update.
                if (controller.adView2.isSkipEnabled() && !controller.adView2.isCached()) {
                    if (controller.adView2.getAdType() == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                        if (response == null) {
                            if (controller.isClosed) {
                                if (!controller.checkPgmResponse(
                                        null,
                                        controller.isMultiAdEnabled
                                    )
                                ) {
                                    if (controller.adUnitId.isNullOrEmpty().not()) {
                                        controller.adConfig.settings.isPGMOnlyConfigured = false
                                        controller.adDataListener?.onAdDataUpdate(
                                            controller.adUnitId, headersMap
                                        )
                                    } else {
                                        ": pgm No fill and there is no backupads ".log(
                                            controller.adView2
                                        )
                                        val error =
                                            JioAdError.createError(JioAdError.JioAdErrorType.ERROR_NOFILL)
                                        (controller.adListener as AdViewListener).onAdError(
                                            error,
                                            false,
                                            LogPriority.HIGH,
                                            "processMultiAdResponse",
                                            "JioAdViewController",
                                            "NoFillFromPGM",
                                            null
                                        )
                                    }
                                }
                            } else if (controller.adView2.getAdPodVariant() == JioAdView.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP &&
                                (controller.adView2.isLastAd())
                            ) {
                                controller.getBitrate()
                            } else if (placementId != "pgm_load_ad" && !controller.hasMediationData()) {
                                // Any other placement id reaching this branch results in no call
                                // at all.
                                if (placementId == "pgm_add_placeholder") {
                                    AdLogger.logDebug(
                                        controller.adView2.getAdIdentifier() +
                                                ": pgm exhausted campaign identified which means only PGM theremake isPGMOnlyConfigured=true"
                                    )

                                    if (controller.hasMediationData() && controller.getAdPodList() <= 0L && controller.resetAdState() <= 0) {
                                        controller.getContext()
                                    } else {
                                        controller.adDataListener?.onAdDataUpdate(
                                            placementId, headersMap
                                        )
                                    }
                                }
                            } else {
                                // Reached when placementId is "pgm_load_ad" or mediation data
                                // exists.
                                AdLogger.logDebug(controller.adView2.getAdIdentifier() + ": Pgm only available")
                                controller.getContext()
                            }
                        } else {
                            // A non-null instream response is passed straight on with the headers
                            // just built.
                            controller.handleResponse(response, headersMap, false)
                        }
                    } else {
                        ": pgm ad storing response and headers  of back up or promo locally and use in load ad if pgm not available".log(
                            controller.adView2
                        )
                        // Saved so that a later closed-view instream call can hand it to
                        // onAdDataUpdate.
                        controller.adUnitId = response
                        // The first matching condition wins and sets pod position 0, 1 or 2. If
                        // none match, the position is left unchanged.
                        when {
                            controller.isJsonContentType() -> {
                                controller.adView2.setAdPodPosition(0)
                            }

                            controller.isLooping() -> {
                                controller.adView2.setAdPodPosition(1)
                            }

                            controller.getAdController() -> {
                                controller.adView2.setAdPodPosition(2)
                            }
                        }
                        // The state is marked RECEIVED before either refresh call, so both paths
                        // see the ad as received.
                        controller.adView2.setAdState(JioAdView.AdState.RECEIVED)
                        if (controller.adView2.isFullscreen()) {
                            AdLogger.logDebug(controller.adView2.getAdIdentifier() + ": pgm ad refresh called and loadpgm Ad getting called")
                            controller.getBitrate()
                        } else {
                            controller.getContext()
                        }
                    }
                } else if (controller.vmapResponseListeners != null) {
                    ": called from multiAd".log(controller.adView2)
                    // The response is forwarded even when null; the listener decides what a
                    // missing response means.
                    controller.vmapResponseListeners?.onVmapResponseReceived(
                        response, controller.isMultiAdEnabled
                    )
                } else {
                    // Applied before the mediation check, so it runs whether or not mediation
                    // takes over.
                    controller.applyCompanionContainer()
                    if (controller.isMediationEnabled) {
                        // The first element of the pair decides mediation; processMediationFlow
                        // reads the second element of a fresh isLastAd() call.
                        val pair1 = controller.isLastAd()
                        if (pair1.first as Boolean) {
                            AdLogger.logInfo("Starting mediationFlow")
                            controller.processMediationFlow(response, headersMap)
                            // Returning here skips clearing isPGMOnlyConfigured and the plain data
                            // update, so mediation is the only consumer of this response.
                            return
                        }
                    }
                    // Cleared before delivery so the listener sees a response that is not flagged
                    // as PGM-only.
                    controller.adConfig.settings.isPGMOnlyConfigured = false
                    controller.adDataListener?.onAdDataUpdate(response, headersMap)
                }
            }
        }
    }

    /**
     * Logs the response and headers, then caches the first mediation entry through the data
     * listener.
     */
    fun processMediationFlow(response: String?, headers: Map<String, String>?) {
        try {
            val responseMessage = adView2.getAdIdentifier() + ": JioAdViewController mediationFlow() response:" + response
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", responseMessage)
            }
            val headersMessage = adView2.getAdIdentifier() + ": JioAdViewController mediationFlow() headers:" + headers
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", headersMessage)
            }
            // optJSONObject(0) yields null for an empty array or a non-object entry, and the
            // null-safe call yields null for a null array. In each case the listener is still
            // called, with a null object.
            val responseArray = isLastAd().second as JSONArray?
            val adJsonObject = responseArray?.optJSONObject(0)
            // mediation case
            adDataListener?.onCacheMediationAd(adJsonObject, response, responseHeaders)
        } catch (e: JSONException) {
            val message = adView2.getAdIdentifier() + ": Error while parsing Mediation header"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.e("merc", message)
            }
            // Uses the fully qualified names of the same types imported at the top; behaviour
            // matches the no-fill report in processMultiAdResponse.
            val error = com.galsavik.jioads.adinterfaces.JioAdError.createAdError(
                type = com.galsavik.jioads.adinterfaces.JioAdError.JioAdErrorType.ERROR_NOFILL,
                message = "No ads in inventory"
            )
            (adListener as com.galsavik.jioads.adinterfaces.AdViewListener).onAdError(
                error,
                false,
                LogPriority.HIGH,
                "processSelectedPromotionalResponse",
                "JioAdViewController",
                "NoFillFromMediation",
                null
            )
        }
    }
}
