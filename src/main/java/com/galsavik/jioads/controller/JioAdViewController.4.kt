/*
 * Controls showing an ad view and loading its programmatic (PGM) ad. It reads flags from the
 * cached response headers, the response JSON array, the multi-ad data holder and shared
 * preferences. isStarted is the entry point: it rejects an expired PGM ad once autoPlay is set,
 * attaches a container listener, then routes either to getBitrate or to getSequence. getBitrate
 * builds a request from the ad view's parameters, appends the PGM entry's extra params and sends
 * it through a lazily created AdNetworkClient, with PgmAdResponseListener receiving the result.
 * Flags such as autoPlay, adLoading, isMediationEnabled and pgmExpiryTime change across these
 * calls, so the order of calls decides which branch runs next.
 */
package com.galsavik.jioads.controller

import android.text.TextUtils
import com.android.volley.Request
import com.galsavik.jioads.adinterfaces.AdErrorFactory
import com.galsavik.jioads.adinterfaces.AdViewListener
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.JioAdsLoader
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.common.AdContainerView
import com.galsavik.jioads.common.AdDataHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.network.AdNetworkClient
import com.galsavik.jioads.util.AdLogger
import com.galsavik.jioads.util.PrefsUtil
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.Constants
import com.galsavik.jioads.utils.HeaderParser
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray

/**
 * adListener is cast to AdViewListener when isStarted reports an expired PGM ad, so on that path
 * it must implement AdViewListener or the cast throws.
 */
class JioAdViewController(
    private val adView: AdViewData,
    private val adListener: AdErrorHandler,
    private val assetId: String,
    private val adType2: String,
    private val adConfig: AdController
) {

    private var cachedHeaders: HashMap<String, Any>? = null
    private var ctaText: String? = null
    private var mMediaType: JioAds.MediaType? = null

    private var responseHeaders: MutableMap<String, Any>? = null
    private var responseArray: JSONArray? = null
    private var networkClient: AdNetworkClient? = null
    private var adLoading: Boolean = false
    /**
     * Epoch milliseconds; -1 means no expiry is set, and getBitrate then skips its expiry check
     * entirely.
     */
    private var pgmExpiryTime: Long = -1L
    private var isMultiAdEnabled: Boolean = false
    private var adDataHolder: AdDataHolder? = null
    private var isMediationEnabled: Boolean = false
    private var autoPlay: Boolean = false
    private var adContainer: AdContainerView? = null
    /**
     * Passed unchanged as the timeout argument of sendRequest in getBitrate.
     */
    private var requestTimeout: Int = 30


    protected var teValue: String?=null


    /**
     * Only forwarded to getAdRequestData when building the PGM request.
     */
    private var adsLoader: JioAdsLoader? = null

    // A multi-ad app is trusted when the session flag is "1", a single ad when its "ae" value is "1"
    fun isTrustedApp(): Boolean {
        val isTrusted: Boolean
        // The multi-ad rule needs both a non-empty title and the multi-ad flag, so a multi-ad
        // controller with an empty title still falls back to the single-ad "ae" check.
        if (!TextUtils.isEmpty(getAdTitle()) && isMultiAdEnabled) {
            isTrusted = adConfig.adView.adDataHolder?.sessionInfo?.multiAdFlag == "1"
            AdLogger.logDebug("${adView.getAdIdentifier()}: inside isTrustedApp MultiEnabled $isTrusted")
        } else {
            val trustedValue = getJioDataValue("ae")
            AdLogger.logDebug("${adView.getAdIdentifier()}: inside isTrustedApp single ad $trustedValue")
            isTrusted = "1" == trustedValue
        }
        return isTrusted
    }

    /**
     * Returns true when the content type contains "application/xml". A non-empty header decides
     * the answer on its own, even when false: a header of "text/html" returns false without
     * consulting getJioDataValue.
     */
    fun isLooping(): Boolean {
        // Check responseHeaders first
        responseHeaders?.let { headers ->
            val key = Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase(Locale.ROOT)
            // The key is lowercased with Locale.ROOT so the lookup does not change with the device
            // language.
            if (headers.containsKey(key) && !TextUtils.isEmpty(headers[key] as CharSequence?)) {
                return (headers[key] as CharSequence).contains("application/xml")
            }
        }

        // Fall back to the value from getJioDataValue
        val contentTypeFromResponseArray = getJioDataValue(Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase(Locale.ROOT))
        return contentTypeFromResponseArray?.contains("application/xml") == true
    }

    fun isStarted() {
        AdLogger.logDebug(" ${adView.getAdIdentifier()}: onShowAdView: called JioAdViewController")
        AdLogger.logDebug(" ${adView.getAdIdentifier()}: value an isResponseValid is: ${isPgmValid()} and isPgmAdRendering is : $autoPlay")
        // autoPlay becomes true only inside getBitrate, so this expiry check applies only after a
        // PGM load has begun.
        if (autoPlay && !isPgmValid()) {
            AdLogger.logError("${adView.getAdIdentifier()}: PGM Ad expired")
            (adListener as AdViewListener).reportError(AdErrorFactory.createAdError(JioAdError, JioAdError.JioAdErrorType.ERROR_NOFILL,"Prepared PGM ad is expired"), false, LogPriority.HIGH, "loadad", "JioAdViewController", "Prepared PGM ad is expired", null)
            // Handle invalid or expired PGM data
            return
        }

        // Old views are cleared only when mediation is on, before the new listener is attached.
        if (isMediationEnabled) {
            adContainer?.removeAllViews()
        }
        adContainer?.setViewListener(ContainerViewListener(this))

        // When skipping is enabled, loading is marked and mediation is cleared before a path is
        // chosen. Because getBitrate resets isPlaceHolderPGMPrepared to false, a later call here
        // goes to getSequence instead.
        if (adView.isSkipEnabled()) {
            adLoading = true
            isMediationEnabled = false
            AdLogger.logDebug("${adView.getAdIdentifier()}: pgm ad rendering isPlaceHolderPGMPrepared: ${adView.getJioAdView()?.isPlaceHolderPGMPrepared} ")
            if (adView.getJioAdView()?.isPlaceHolderPGMPrepared == true) {
                AdLogger.logDebug("${adView.getAdIdentifier()}: pgm loadpgmAd invoked ")
                getBitrate()
            } else {
                AdLogger.logDebug("${adView.getAdIdentifier()}: pgm calling showAds")
                getSequence()
            }
        } else {
            getSequence()
        }
    }

    /**
     * Picks the first key present in the order lang, loa, md_lang, md_loa. For example {loa: "hi",
     * md_lang: "en"} gives "hi". It returns "" when the view is destroyed or no key matches, and
     * can return null if the matched entry holds null.
     */
    fun getLanguageMetadata(): String? {
        var detectedLanguage: String? = ""

        // Return empty if ad view is destroyed
        if (adView.getAdState() == JioAdView.AdState.DESTROYED) {
            return ""
        }

        // Retrieve ad metadata and get language value
        val adMetadataMap = adView.getAdsMetadata()?.getAdMetadata(adView.getContext())
        adMetadataMap?.let { metadata ->
            val (languageKey, logMessage) = when {
                metadata.containsKey("lang") -> "lang" to "lang in custom metadata"
                metadata.containsKey("loa") -> "loa" to "loa in custom metadata"
                metadata.containsKey("md_lang") -> "md_lang" to "lang in custom metadata with md params"
                metadata.containsKey("md_loa") -> "md_loa" to "loa in custom metadata with md params"
                else -> null to null
            }

            languageKey?.let {
                AdLogger.logDebug("${adView.getAdIdentifier()}: $logMessage")
                detectedLanguage = metadata[it]
            }
        }

        return detectedLanguage
    }

    /**
     * Returns true only when HeaderParser.parseHeaderFlag reports 1; null headers give false.
     */
    fun getVolume(): Boolean {
        // Check header flag
        var isVolleyAvailable = false
        if (responseHeaders?.let { HeaderParser.parseHeaderFlag(it) } == 1) {
            try {
                isVolleyAvailable = true
                AdLogger.logDebug("Volley library is available")
            } catch (e: ClassNotFoundException) {
                isVolleyAvailable = false
                AdLogger.logDebug("Using Default network library for network call")
            }
        }

        return isVolleyAvailable
    }

    /**
     * Returns "" when there is no context or the view is destroyed; otherwise it returns the
     * PrefsUtil value for common_prefs/localStore, cast to String. This value is sent with both
     * the PGM request parameters and the headers.
     */
    fun isSkippable(): String {
        val context = adView.getContext() ?: return ""

        if (adView.getAdState() != JioAdView.AdState.DESTROYED) {
            val skippedValue = PrefsUtil.getPref(
                context,
                "common_prefs",
                0,
                "",
                "localStore"
            ) as String
            return skippedValue
        }
        return ""
    }

    /**
     * Multi-ad mode returns whether the break config JSON is non-empty, together with that JSON
     * parsed as an array. A config that is not a JSON array makes the JSONArray constructor throw.
     * Single-ad mode returns (true, responseArray) only when the array has at least one element,
     * and (false, null) otherwise.
     */
    fun isLastAd(): Pair<Boolean, JSONArray?> {
        if (isMultiAdEnabled) {
            val adBreakConfig = if (adDataHolder != null &&
                adDataHolder?.multiAdResponse != null &&
                adDataHolder?.multiAdResponse?.multiAdConfig != null
            ) {
                adDataHolder?.multiAdResponse?.multiAdConfig?.configJson
            } else {
                null
            }

            val isNotEmpty = !adBreakConfig.isNullOrEmpty()
            val isNonZeroLength = (adBreakConfig?.length ?: 0) > 0

            val result = isNotEmpty && isNonZeroLength

            return if (!adBreakConfig.isNullOrEmpty()) {
                Pair(result, JSONArray(adBreakConfig))
            } else {
                Pair(result, JSONArray())
            }
        } else {
            return if (responseArray != null && (responseArray?.length() ?: 0) > 0) {
                Pair(true, responseArray)
            } else {
                Pair(false, null)
            }
        }
    }
    /**
     * Returns the ad identifier whenever adDataHolder is set, and "" otherwise.
     */
    fun getVideoSkipTime(): String {
        return if (adDataHolder != null) {
            adView.getAdIdentifier() ?: ""
        } else {
            ""
        }
    }
    /*  To load Pgm ad       */
    fun getBitrate() {
        // Setting autoPlay here arms the expiry check in isStarted for later calls.
        AdLogger.logDebug("${adView.getAdIdentifier()}: Inside loadPgm function")
        autoPlay = true
        // Cleared first so the next isStarted call does not route back into this method.
        adView.getJioAdView()?.isPlaceHolderPGMPrepared = false

        val adMap = adDataHolder?.multiAdResponse?.adMap
        // The PGM entry sits under the key "pgm" in both the outer and inner maps; without it, or
        // once the view is destroyed, nothing is sent.
        var pgmAd = adMap?.get("pgm")?.get("pgm")

        if (pgmAd != null && adView.getAdState() != JioAdView.AdState.DESTROYED) {
            adView.getContext()?.let { context ->
                if (pgmExpiryTime != -1L) {
                    AdLogger.logDebug("${adView.getAdIdentifier()}: PGM Ad selected expiry set to: ${Date(pgmExpiryTime)}")
                    if (System.currentTimeMillis() > pgmExpiryTime) {
                        AdLogger.logDebug("${adView.getAdIdentifier()}: pgm is expired")
                        getAdPlayCount()
                        pgmExpiryTime = -1L
                        return
                    } else {
                        AdLogger.logDebug("${adView.getAdIdentifier()}: pgm is not expired")
                        adLoading = true
                        isMediationEnabled = false
                    }
                }

                AdLogger.logDebug("${adView.getAdIdentifier()}: Inside proceedWithProgrammaticAd")

                // Type 1 means GET and type 2 means POST; any other type keeps the GET default.
                var method = Request.Method.GET
                when (pgmAd.type) {
                    1 -> method = Request.Method.GET
                    2 -> method = Request.Method.POST
                }

                val brs = adView.getSkipFrames()
                // Builds "WxH" from the first two frame values, so [320, 50] gives "320x50"; it is
                // null when there are no frames.
                val adSize =  brs?.let {
                    "${brs[0]}x${brs[1]}"
                }
                val jioAdRequestGenerator = JioAdRequestGenerator(context)

                // Only the second element of the generator's result is used, and its first entry
                // is treated as a query string that is parsed and re-encoded as UTF-8.
                val adsRequestParameters =  jioAdRequestGenerator.getAdRequestData(
                    isMultiAdEnabled,null,teValue, adView.getAdIdentifier(),adView.getAdsMetadata()?.getAdMetadata(context), adView.getOrientation(), getAdTitle(),adView.getAdType(),adView.getAdPodList()
                    ,adView.getAdHeightValue(),adView.getAdWidth(),adView.getSkipOffset(),adSize,getVastTag(),getVideoWidth(),isSkippable(),adView.adsIsRendered,adsLoader,true,adView.getVastTag(),adView.getAdUrl()).second

                var body = Utility.encodeAdRequestParameters(Utility.parseQueryString(adsRequestParameters[0].toString()).toMutableMap(),"UTF-8")

                var updatedExtraParams = pgmAd.extraParams ?: ""
                if (!TextUtils.isEmpty(updatedExtraParams)) {
                    // Extra params that contain "lod" pass through Utility.replaceKey with an
                    // empty replacement before they are appended.
                    if (updatedExtraParams.contains("lod")) {
                        updatedExtraParams = Utility.replaceKey(updatedExtraParams, "lod", "", true)
                    }
                    // An empty body gets "?extra" and a non-empty one gets "&extra", so body "a=1"
                    // with extras "b=2" becomes "a=1&b=2".
                    if (TextUtils.isEmpty(body)) {
                        body = "$body?$updatedExtraParams"
                    } else {
                        body = "$body&$updatedExtraParams"
                    }
                }

                AdLogger.logDebug("${adView.getAdIdentifier()}: pgm request url: ${pgmAd.url}?$body")

                val mapHeaders = JioAdRequestGenerator(context).getRequestHeaders(
                    adView.getAdIdentifier(), isSkippable(),context,
                    getAdTitle(),true
                )
                AdLogger.logDebug("${adView.getAdIdentifier()}: pgm urlHeaders: $mapHeaders")

                // The client is created on the first PGM load and reused afterwards.
                if (this.networkClient == null) {
                    this.networkClient = AdNetworkClient(context)
                }
                // The response goes to a PgmAdResponseListener that holds this controller; the
                // last argument comes from the ad config view's getVolume.
                this.networkClient?.sendRequest(
                    method,
                    pgmAd.url, body, mapHeaders, requestTimeout, PgmAdResponseListener(this), adConfig.adView.getVolume())
            }
        }
    }
    companion object {
        /**
         * Lives in the companion object, so one map is shared by every controller instance in the
         * process.
         */
        var sessionCache = HashMap<String, Any>()
    }
}
