/*
 * Chooses a concrete ad controller for the view's ad type, creates it by reflection and wires it
 * to a wrapping container view, then holds the per-request state that other code reads and writes.
 * Construction does the wiring: the class name is picked from the ad type, its four-argument
 * constructor receives the view's container, the error callback, the view data and this
 * controller's `adConfig`, and the result becomes `adDataListener`. Two lookups, the streaming
 * flag and the click id, read either a JSON header or the campaigns cached in `adDataHolder`,
 * depending on `isMultiAdEnabled`. A later call to `attachContainerAndShowAd` puts the wrapper
 * into the view's container and either marks the ad prepared or asks the delegate to show it. The
 * companion object keeps state shared by every instance.
 */
package com.galsavik.jioads.controller

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.galsavik.jioads.adinterfaces.AdViewListener
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.JioAdsLoader
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.common.AdContainerView
import com.galsavik.jioads.common.AdDataHolder
import com.galsavik.jioads.common.AdDataListener
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.instreamads.vmapbuilder.VmapResponseListeners
import com.galsavik.jioads.instream.video.vodVmap.VodVmapAdLoader
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.model.Campaign
import com.galsavik.jioads.network.AdNetworkClient
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.AdLogger
import com.galsavik.jioads.utils.Constants
import com.jioads.mediation.JioMediationSelector
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Any failure while building the delegate is reported through `mJioAdCallback` rather than thrown,
 * so a constructed controller may have a null `adDataListener`.
 */
class JioAdViewController(val iJioAdView: AdViewData, val mJioAdCallback: AdErrorHandler) {
    var autoPlayEnabled: Boolean = false
    var adLoaded: Boolean = false
    var adLoading: Boolean = false
    var autoPlay: Boolean = false
    var isMediationEnabled: Boolean = false
    var isClosed: Boolean = false
    var adUnitId: String? = null
    var mediaType: JioAds.MediaType = JioAds.MediaType.NONE
    var adView: AdView? = null
    var isHeaderSet: Boolean = false
    var hasHeaders: Boolean = false
    var adContainer: ViewGroup? = null
    var adTag: String? = null
    var adUnitId2: String? = null
    var companionImage: Drawable? = null
    var backgroundDrawable: Drawable? = null
    var isBanner: Boolean = false
    var requestTimestamp: Long = -1L
    /**
     * Initialised before the `init` block because Kotlin runs property initialisers and init
     * blocks in textual order, so it is ready to be passed as the `AdHolder` argument of the
     * reflective constructor.
     */
    val adConfig = BenchmarkStopRunnable(this)
    var listener: NetworkTaskListener? = null
    var adRequestHelper: ControllerConfig? = null
    var adDataListener: AdDataListener? = null
    var adContainer2: AdContainerView? = null
    val placementId: String = "1"
    val adTag2: String = "0"
    var cachedHeaders: HashMap<String, String>? = null
    var responseArray: JSONArray? = null
    var isAdLoadStarted: Boolean = false
    var multiAdManager: MultiAdManager? = null
    var vmapController: VodVmapAdLoader? = null
    var networkClient: AdNetworkClient? = null
    /**
     * Switches both lookups from parsing the JSON header to searching the campaign maps in
     * `adDataHolder`.
     */
    var isMultiAdEnabled: Boolean = false
    var mediationSelector: JioMediationSelector? = null
    /**
     * Searched by the lookups in order: `podData` campaigns first, then `fallbackData` campaigns
     * only if the first search found nothing.
     */
    var adDataHolder: AdDataHolder? = null
    /**
     * Fallback header map: used by `isStreamingEnabled` when its headers argument is empty and by
     * `getClickId` when its argument is null.
     */
    var responseHeaders: Map<String, String>? = null
    var exoAvailable: Boolean = false
    var adUnitId3: String? = null
    var vmapResponseListeners: VmapResponseListeners? = null
    var adsLoader: JioAdsLoader? = null
    var adRequestParam: String = ""
    var adResponseParam: String = ""
    var fillStatus: String = ""
    var requestTimeout: Int = 20
    var mediaTimeout: Int = 20
    var teValue: String = ""


    companion object {
        /**
         * Lives in the companion object, so one map is shared by every controller in the process.
         */
        var sessionCache = hashMapOf<String, String>()
        /**
         * Stays null until the first `registerListener` call creates it.
         */
        var adCacheMap: HashMap<String, ArrayList<AdRequestListener>>? = null
        /**
         * Appends the listener under the key `<adIdentifier>_<adUnitId>`; for example ("A", "U")
         * goes under "A_U", and a second call with the same pair makes that list size 2. Nothing
         * is deduplicated, so the same listener registered twice appears twice.
         */
        fun registerListener(adIdentifier: String, adUnitId: String, listener: AdRequestListener) {
            // Creates the map on first use and stores it, so the `!!` reads below cannot see null.
            val cache = adCacheMap ?: HashMap()
            adCacheMap = cache
            val key = "${adIdentifier}_${adUnitId}"
            val listenerList = adCacheMap!!.get("${adIdentifier}_${adUnitId}") ?: ArrayList()
            listenerList.add(listener)
            // Writes the list back so a newly created list is kept; for an existing list this
            // re-puts the same object.
            cache.set(key, listenerList)
            val msg = "$adUnitId: listenerList size= ${adCacheMap!!.get("${adIdentifier}_${adUnitId}")?.size}"
            // Logs only when the SDK log level is not NONE, as the other debug logs here do.
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", msg)
            }
        }

        // Looks up the campaign with the given id in any of the grouped campaign maps
        fun findCampaign(campaignMap: HashMap<String, HashMap<String, Campaign>>, campaignId: String?): Campaign? {
            // A null or empty id returns null without scanning any group.
            if (campaignId.isNullOrEmpty()) {
                return null
            }
            // Returns the first group in HashMap iteration order that holds the id; if two groups
            // share an id, which one wins is not defined.
            for (groupKey in campaignMap.keys) {
                val campaigns = campaignMap.get(groupKey)
                if (campaigns != null && campaigns.containsKey(campaignId)) {
                    return campaigns.get(campaignId)
                }
            }
            return null
        }
    }

    init {
        JSONObject()
        var className = ""

        try {
            // Four banner-like types share one controller class; any type not listed leaves
            // `className` empty and goes to the error branch.
            when (iJioAdView.getAdType()) {
                JioAdView.AD_TYPE.BANNER, JioAdView.AD_TYPE.NATIVE_BANNER,
                JioAdView.AD_TYPE.NATIVE_BIG_BANNER, JioAdView.AD_TYPE.COMPANION-> {
                    className = "com.galsavik.jioads.native.NativeAdController"
                }
                JioAdView.AD_TYPE.INTERSTITIAL -> {
                    className = "com.galsavik.jioads.interstitial.InterstitialAdController"
                }
                JioAdView.AD_TYPE.INSTREAM_VIDEO -> {
                    className = "com.galsavik.jioads.instream.video.InstreamVideo"
                }
                JioAdView.AD_TYPE.INSTREAM_AUDIO -> {
                    className = "com.galsavik.jioads.instream.audio.InstreamAudio"
                }
                else -> {
                }
            }
            if (className.isNotEmpty()) {
                // Throws if the class is not on the classpath; the catch below turns that into the
                // same error report as an unmapped type.
                val optClass = Class.forName(className)
                // The loaded class must declare a public constructor with exactly these parameter
                // types in this order, or this throws and the catch handles it.
                val optCtor = optClass.getConstructor(
                    ViewGroup::class.java,
                    AdErrorHandler::class.java,
                    AdViewData::class.java,
                    AdHolder::class.java
                )
                // Arguments must line up with the parameter types above; if the instance does not
                // implement `AdDataListener`, the cast throws and is caught.
                this.adDataListener = optCtor?.newInstance(
                    iJioAdView.getAdContainer(),
                    mJioAdCallback,
                    iJioAdView,
                    adConfig
                ) as AdDataListener?
            } else {
                // Reached only for ad types with no mapped class.
                AdLogger.logError("${iJioAdView.getAdIdentifier()}:  Class not found")
                val error = JioAdError.createError(JioAdError.JioAdErrorType.ERROR_CACHE_AD).apply {
                    setErrorDescription("Class not found")
                }
                forwardError(
                    mJioAdCallback,
                    error,
                    false,
                    LogPriority.HIGH,
                    "makeAdRequest:onError",
                    "JioAdViewController",
                    "Class not found"
                )
            }
            getAdType()

            // The wrapper container is built only when the view has a context; without one
            // `adContainer2` stays null.
            iJioAdView.getContext()?.let {
                adContainer2 = AdContainerView(it, iJioAdView)
                // Safe call: if no delegate was created, the wrapper is still built but not handed
                // to anything.
                adDataListener?.setParentContainer(adContainer2!!)
            }
        } catch (exception: Exception) {
            // Any exception in the block, including one thrown inside the delegate's constructor,
            // is reported with the same "Class not found" error.
            AdLogger.logError("${iJioAdView.getAdIdentifier()}: Class not found: ${exception.printStackTrace()}")
            forwardError(
                mJioAdCallback,
                JioAdError.createError(JioAdError.JioAdErrorType.ERROR_CACHE_AD).apply {
                    setErrorDescription("Class not found")
                },
                false,
                LogPriority.HIGH,
                "makeAdRequest:onError",
                "JioAdViewController",
                "Class not found"
            )
        }
    }

    // Reads the streaming flag either from the jio data header or, for multi ads, from the cached campaign data
    fun isStreamingEnabled(adId: String?, campaignId: String?, headers: Map<String, String>): Boolean {
        // Only an empty map falls back to `responseHeaders`; the lookup returns false if the
        // chosen map is null or empty, even in multi-ad mode.
        val headerMap = if (headers.isEmpty()) responseHeaders else headers
        var streamingEnabled = false
        if (!headerMap.isNullOrEmpty()) {
            if (!isMultiAdEnabled) {
                // The key is lowercased with `Locale.ROOT`, so the header map must store this key
                // in lowercase to match.
                val jioDataKey = Constants.HeaderKeys.JIO_DATA.key.lowercase(Locale.ROOT)
                // If the jio data header is missing here, the multi-ad block below is skipped too
                // (multi-ad is off), so the result is false.
                if (headerMap.containsKey(jioDataKey) && !TextUtils.isEmpty(adId)) {
                    val jioData = headerMap.get(Constants.HeaderKeys.JIO_DATA.key.lowercase(Locale.ROOT))
                    if (!TextUtils.isEmpty(jioData) && !TextUtils.isEmpty(adId)) {
                        try {
                            val jioDataJson = JSONObject(jioData!!)
                            // A "pod" object is preferred over "fbk"; when either exists, a
                            // top-level "strm" is never consulted.
                            if (!isMultiAdEnabled && (jioDataJson.has("pod") || jioDataJson.has("fbk"))) {
                                val podJson = if (jioDataJson.has("pod")) {
                                    jioDataJson.getJSONObject("pod")
                                } else {
                                    jioDataJson.getJSONObject("fbk")
                                }
                                // Scans every campaign's "ads" object for `adId`, and the first ad
                                // that has "strm" decides the result. For example,
                                // pod.cmps.c1.ads.a9.strm = "1" with adId "a9" gives true; any
                                // other value gives false.
                                if (podJson.has("cmps")) {
                                    val campaigns = podJson.getJSONObject("cmps")
                                    val campaignKeys = campaigns.keys()
                                    while (campaignKeys.hasNext()) {
                                        val campaign = campaigns.getJSONObject(campaignKeys.next())
                                        if (campaign.has("ads")) {
                                            val ads = campaign.getJSONObject("ads")
                                            if (ads.has(adId)) {
                                                val ad = ads.getJSONObject(adId!!)
                                                if (ad.has("strm")) {
                                                    return ad.getString("strm") == "1"
                                                }
                                            }
                                        }
                                    }
                                    return streamingEnabled
                                }
                                return streamingEnabled
                            }
                            // Used only when the header has neither "pod" nor "fbk".
                            if (jioDataJson.has("strm")) {
                                streamingEnabled = jioDataJson.getString("strm") == "1"
                            }
                            return streamingEnabled
                        } catch (e: Exception) {
                            val message = iJioAdView.getAdIdentifier() + ": Exception fetching streaming enabled flag from header"
                            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                                Log.d("merc", message)
                            }
                            return streamingEnabled
                        }
                    }
                    return streamingEnabled
                }
            }
            // Needs both ids; header JSON is ignored in this mode and the value comes from the
            // matched campaign's ad params.
            if (isMultiAdEnabled && !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(campaignId)) {
                val holder = adDataHolder
                var campaign: Campaign? = if (holder?.podData?.campaigns != null) {
                    findCampaign(holder?.podData?.campaigns!!, campaignId)
                } else {
                    null
                }
                if (campaign == null) {
                    val fallbackHolder = adDataHolder
                    if (fallbackHolder?.fallbackData?.campaigns != null) {
                        campaign = findCampaign(fallbackHolder?.fallbackData?.campaigns!!, campaignId)
                    }
                }
                if (campaign != null) {
                    if (campaign.ads?.containsKey(adId) == true) {
                        // Only the exact string "1" enables streaming; a missing ad, params or
                        // flag leaves it false.
                        streamingEnabled = campaign.ads!!.get(adId)?.adParams?.streaming == "1"
                    }
                }
            }
        }
        return streamingEnabled
    }

    // Reads the click id either from the headers or, for multi ads, from the cached campaign data
    fun getClickId(adId: String?, campaignId: String?, headers: Map<String, String>?): String? {
        // Unlike `isStreamingEnabled`, only a null map falls back; an empty map passed in yields
        // null.
        val headerMap = headers ?: responseHeaders
        var clickId: String? = null
        if (!headerMap.isNullOrEmpty()) {
            // A plain "cid" header wins over the JSON header and over the campaign data, in
            // multi-ad mode as well.
            if (headerMap.containsKey("cid")) {
                clickId = headerMap.get("cid")
            } else {
                if (!isMultiAdEnabled) {
                    val jioDataKey = Constants.HeaderKeys.JIO_DATA.key.lowercase(Locale.ROOT)
                    if (headerMap.containsKey(jioDataKey) && !TextUtils.isEmpty(adId)) {
                        val jioData = headerMap.get(Constants.HeaderKeys.JIO_DATA.key.lowercase(Locale.ROOT))
                        if (!TextUtils.isEmpty(jioData) && !TextUtils.isEmpty(adId)) {
                            try {
                                val jioDataJson = JSONObject(jioData!!)
                                // Same precedence as the streaming lookup: "pod" before "fbk", and
                                // the first ad under any campaign whose "cid" exists is returned.
                                if (!isMultiAdEnabled && (jioDataJson.has("pod") || jioDataJson.has("fbk"))) {
                                    val podJson = if (jioDataJson.has("pod")) {
                                        jioDataJson.getJSONObject("pod")
                                    } else {
                                        jioDataJson.getJSONObject("fbk")
                                    }
                                    if (podJson.has("cmps")) {
                                        val campaigns = podJson.getJSONObject("cmps")
                                        val campaignKeys = campaigns.keys()
                                        while (campaignKeys.hasNext()) {
                                            val campaign = campaigns.getJSONObject(campaignKeys.next())
                                            if (campaign.has("ads")) {
                                                val ads = campaign.getJSONObject("ads")
                                                if (ads.has(adId)) {
                                                    // `adId` is known non-empty here, so the
                                                    // empty-string default is never used.
                                                    val ad = ads.getJSONObject(adId ?: "")
                                                    if (ad.has("cid")) {
                                                        return ad.getString("cid")
                                                    }
                                                }
                                            }
                                        }
                                        return clickId
                                    }
                                    return clickId
                                }
                                // Top-level "cid" applies only when neither "pod" nor "fbk"
                                // exists.
                                if (jioDataJson.has("cid")) {
                                    clickId = jioDataJson.getString("cid")
                                }
                                return clickId
                            } catch (e: Exception) {
                                val message = iJioAdView.getAdIdentifier() + ": Exception fetching click id from header"
                                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                                    Log.d("merc", message)
                                }
                                return clickId
                            }
                        }
                        return clickId
                    }
                }
                // Multi-ad lookup mirrors `isStreamingEnabled`: pod campaigns, then fallback
                // campaigns, then the ad's params.
                if (isMultiAdEnabled && !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(campaignId)) {
                    val holder = adDataHolder
                    var campaign: Campaign? = if (holder?.podData?.campaigns != null) {
                        findCampaign(holder?.podData?.campaigns!!, campaignId)
                    } else {
                        null
                    }
                    if (campaign == null) {
                        val fallbackHolder = adDataHolder
                        if (fallbackHolder?.fallbackData?.campaigns != null) {
                            campaign = findCampaign(fallbackHolder?.fallbackData?.campaigns!!, campaignId)
                        }
                    }
                    if (campaign != null) {
                        if (campaign.ads?.containsKey(adId) == true) {
                            clickId = campaign.ads!!.get(adId)?.adParams?.clickId
                        }
                    }
                }
            }
        }
        return clickId
    }

    // Re-attaches the parent container and either reports the ad as prepared or shows it
    fun attachContainerAndShowAd() {
        // Removing first lets repeated calls re-add the wrapper to the same container without
        // hitting Android's error for a child that already has a parent.
        iJioAdView.getAdContainer()?.removeView(adContainer2)
        iJioAdView.getAdContainer()?.addView(adContainer2)
        // In prepare-only mode the callback must also be an `AdViewListener`, or the cast throws;
        // the state is set before the prepared notification is sent.
        if (iJioAdView.isPrepareOnly()) {
            (mJioAdCallback as AdViewListener).setAdState(JioAdView.AdState.PREPARED)
            (mJioAdCallback as AdViewListener).notifyAdPrepared()
        } else {
            // With no delegate, nothing is shown and no error is raised.
            adDataListener?.onShowAdView()
        }
    }
}
