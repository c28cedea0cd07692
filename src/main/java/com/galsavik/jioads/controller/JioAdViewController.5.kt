/*
 * Decides, for one ad view, whether to request ads from the network now or to rely on data already
 * stored. proceedWithAdRequest first builds adDataHolder from a master config held in memory or in
 * preferences. When that config's enabledFlag is 1, it sets isMultiAdEnabled, loads a stored
 * multi-ad response and prunes the multi-ad cache, then compares the response version with the
 * session version. resetAdState reads the same holder and flag, so its result depends on
 * proceedWithAdRequest having run first. Every path ends in proceedWithAdRequestFromNetwork except
 * three: the early return for a destroyed view, a null context, and the same-version pod branches.
 */
package com.galsavik.jioads.controller

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.AdDataHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.multiad.MasterConfigStore
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.MultiAdResponseParser
import com.galsavik.jioads.network.AdNetworkClient
import com.galsavik.jioads.util.MultiAdCacheUtil
import com.galsavik.jioads.util.PrefsUtil
import com.galsavik.jioads.util.Utility
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Runs the ad request flow: it reads the master config, the multi-ad response and the cache,
// and then either requests ads or falls back to a single ad request.
class JioAdViewController(
    val adView: AdViewData,
    val adConfig: AdController
) {

    // region declarations
    var adDataHolder: AdDataHolder? = null
    var networkClient: AdNetworkClient? = null
    var adResponseParam: String? = null
    /**
     * Set only inside proceedWithAdRequest. It takes the app-level stored value first and falls
     * back to the session config's teLevel when that value is empty or "0".
     */
    var teValue: String? = null
    /**
     * Set to true once a session config with enabledFlag 1 is seen, and this class never sets it
     * back to false. While it is false, resetAdState returns 0.
     */
    var isMultiAdEnabled: Boolean = false
    var isAdLoading: Boolean = false
    var responseArray: JSONArray? = null
    var multiAdManager: MultiAdManager? = null

    companion object {
        @JvmField
        var sharedMap: HashMap<Any?, Any?> = HashMap()
    }


    /**
     * Returns 0 unless the multi-ad flow was enabled. For instream video it picks a count: the
     * config adCount if positive, else adHeightValue if positive, else 1. For example, a null
     * adCount with adHeightValue 3 gives 3. Instream spots that fail the entry condition get -100,
     * and every other ad type gets 0.
     */
    fun resetAdState(): Int = if (isMultiAdEnabled) {
        when {
            // && binds tighter than ||, so this reads: height > 0 OR (variant NONE AND adPodFlag
            // 1). A null height becomes -1 and fails the first test.
            adView.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO &&
                    ((adView.adHeightValue ?: -1) > 0 ||
                            adView.adPodVariant == JioAdView.AdPodVariant.NONE &&
                            adDataHolder?.multiAdResponse?.config?.adPodFlag == 1) ->
                if ((adDataHolder?.multiAdResponse?.config?.adCount ?: 0) > 0) {
                    // The enclosing check has just shown adCount to be non-null and positive, and
                    // the !! re-reads that same value.
                    adDataHolder?.multiAdResponse?.config?.adCount!!
                } else if ((adView.adHeightValue ?: 0) > 0) {
                    adView.adHeightValue ?: 0
                } else {
                    // Reached when neither count is positive. For example, variant NONE with
                    // adPodFlag 1, adCount 0 and no height yields 1.
                    1
                }

            // Reached by instream video with no positive height and without the NONE-variant plus
            // adPodFlag 1 pairing. This keeps such spots distinct from the 0 returned for other ad
            // types.
            adView.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO -> -100

            else -> 0
        }
    } else {
        0
    }

    /**
     * Will be called internally to proceed ad call
     * */
    fun proceedWithAdRequest() {
        // The start message is logged before the destroyed check, so even a destroyed view leaves
        // one entry. Every log call in this method is gated by the same JioAds log level test.
        val startMessage = "${adView.getAdIdentifier()}: inside proceed with ad request"
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", startMessage)
        // A destroyed view stops here, before any preference, cache or network access.
        if (adView.adState == JioAdView.AdState.DESTROYED) {
            return
        }

        // Everything below reads preferences or the cache through a Context. With a null context
        // the method does nothing further.
        adView.context?.let { context ->
            var masterConfigResponse = ""
            // orEmpty keeps the key non-null, so the string templates below never embed the text
            // null.
            val packageName = getAdTitle().orEmpty()
            val checkMessage = "${adView.getAdIdentifier()}: checking if master config available for package $packageName"
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", checkMessage)
            // The master config is loaded only when the holder has no session info yet. A holder
            // that already carries it goes straight to the enabledFlag check.
            if (adDataHolder?.adSessionInfo == null) {
                // cache
                var masterConfigCache = MasterConfigStore.masterConfigMap
                // The in-memory store is checked first, and preferences are read only on a miss. A
                // memory hit therefore leaves masterConfigResponse empty.
                var cachedMasterConfig = MasterConfigStore.masterConfigCache?.get("master_config_$packageName") as JSONObject?
                if (cachedMasterConfig == null) {
                    masterConfigResponse = PrefsUtil.getPref(context, "master_config_pref", Context.MODE_PRIVATE,
                        "", "master_config_$packageName") as String
                }
                // Parsing runs only if one of the two sources produced something; otherwise
                // adDataHolder stays as it was.
                if (cachedMasterConfig != null || !TextUtils.isEmpty(masterConfigResponse)) {
                    val availableMessage = "${adView.getAdIdentifier()}: master config available"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", availableMessage)
                    try {
                        // The cached JSON is turned back into a string so both sources go through
                        // the same parser. A holder is created only if none exists, and its
                        // multi-ad response is looked up by this view's identifier.
                        val sessionInfo = MultiAdResponseParser().parse(cachedMasterConfig?.toString() ?: masterConfigResponse, packageName)
                        if (adDataHolder == null) {
                            adDataHolder = AdDataHolder(
                                sessionInfo?.sessionInfo,
                                sessionInfo?.responses?.get(adView.getAdIdentifier()),
                                null
                            )
                        }
                    } catch (je: JSONException) {
                        // A malformed config is only logged. If no session info ends up set, the
                        // when below falls through to the single-ad branch.
                        val errorMessage = "${adView.getAdIdentifier()}: ${Utility.printStacktrace(je)}"
                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.e("merc", errorMessage)
                    }
                }
            } else {
                val responseMessage = "${adView.getAdIdentifier()}: master config response available"
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", responseMessage)
            }
            when {
                // Only an explicit enabledFlag of 1 selects the multi-ad flow. A null holder, a
                // null config or any other value takes the single-ad branch.
                adDataHolder?.adSessionInfo?.config?.enabledFlag == 1 -> {
                    teValue = PrefsUtil.getPref(context, "master_config_pref", Context.MODE_PRIVATE,
                        "", "config_level_te_" + getAdTitle()) as String
                    val appTeMessage = "${adView.getAdIdentifier()}:te value taken from app level $teValue"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", appTeMessage)
                    // For example, an app-level value of "0" with teLevel 5 makes teValue "5". A
                    // null teLevel leaves the app-level value in place.
                    if (TextUtils.isEmpty(teValue) || teValue == "0") {
                        if (adDataHolder?.adSessionInfo?.config?.teLevel != null) {
                            teValue = adDataHolder?.adSessionInfo?.config?.teLevel.toString()
                            val adspotTeMessage = "${adView.getAdIdentifier()}:te value taken from adspot level $teValue"
                            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", adspotTeMessage)
                        }
                    }

                    // Set before any request is made, so resetAdState sees multi-ad as enabled
                    // from this point on.
                    isMultiAdEnabled = true
                    val multiAdCheckMessage = "${adView.getAdIdentifier()}: checking if multiad response is available"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", multiAdCheckMessage)
                    // The stored response is read only when the holder lacks one, using
                    // getVideoSkipTime() as the preference key. An empty stored value leaves it
                    // null, which later routes to the network.
                    if (adDataHolder?.multiAdResponse == null) {
                        var prefResponse = PrefsUtil.getPref(context, "multiad_pref", Context.MODE_PRIVATE,
                            "", getVideoSkipTime()) as String
                        if (!TextUtils.isEmpty(prefResponse)) {
                            val parsingMessage = "${adView.getAdIdentifier()}: parsing multiad response"
                            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", parsingMessage)
                            adDataHolder?.multiAdResponse =
                                MultiAdResponseParser.parseResponse(prefResponse, adView.getAdIdentifier())
                        }
                    }

                    // cached entries are keyed by a time in millis; an elapsed one for this ad spot is handled first
                    if (MultiAdCacheUtil.isCacheEnabled(adConfig) && adView.adState != JioAdView.AdState.FAILED) {
                        val configRef = adConfig
                        val identifier = adView.getAdIdentifier()
                        val adState = adView.adState
                        MultiAdCacheUtil.readCache(context).let { cacheContent ->
                            var isStale = false
                            // A key counts as elapsed when it is all digits, is below the current
                            // time and maps to this identifier. The first such key clears and
                            // removes the entry, and return@let leaves the lambda, so no further
                            // keys are checked.
                            if (!TextUtils.isEmpty(cacheContent)) {
                                val cacheJson = if (cacheContent != null) JSONObject(cacheContent) else null
                                val currentTimeMillis = System.currentTimeMillis()
                                cacheJson?.keys()?.forEach { key ->
                                    if (key.matches("\\d+".toRegex()) && currentTimeMillis > key.toLong() && identifier == cacheJson.optString(key)) {
                                        isStale = true
                                        MultiAdCacheUtil.clearCacheEntry(context, configRef, identifier, false)
                                        if (adState != JioAdView.AdState.FAILED) {
                                            MultiAdCacheUtil.removeCacheEntry(context, identifier, configRef)
                                        }
                                        return@let
                                    }
                                }
                            }
                            // When no elapsed key matched, the same two calls still run, but in
                            // the opposite order: removeCacheEntry first, then clearCacheEntry.
                            if (!isStale) {
                                if (adState != JioAdView.AdState.FAILED) {
                                    MultiAdCacheUtil.removeCacheEntry(context, identifier, configRef)
                                }
                                MultiAdCacheUtil.clearCacheEntry(context, configRef, identifier, false)
                            }
                        }
                    }

                    // The response version is compared with the session config version to decide
                    // whether the stored ads are still usable.
                    if (adDataHolder?.multiAdResponse != null) {
                        val newVersion = adDataHolder?.multiAdResponse?.config?.version
                        val oldVersion = adDataHolder?.adSessionInfo?.config?.version
                        when {
                            // A response that carries no version is handled as the first request
                            // for this spot.
                            newVersion == null -> {
                                val firstRequestMessage = "${adView.getAdIdentifier()}: first ad request"
                                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", firstRequestMessage)
                                proceedWithAdRequestFromNetwork()
                            }

                            // Any mismatch clears the stored multi-ad response under
                            // getAdsMetadata() before requesting. This includes a null session
                            // version against a non-null response version.
                            newVersion != oldVersion -> {
                                if (adView.adState != JioAdView.AdState.DESTROYED) {
                                    val removalContext = adView.context
                                    try {
                                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                                            Log.d("merc", " :storing tms:  removeHybridAdCountDetails ")
                                        }
                                        if (removalContext != null) {
                                            PrefsUtil.removePref(removalContext, "multiad_pref", getAdsMetadata())
                                        }
                                    } catch (e: Exception) {
                                        // a failed removal does not stop the request
                                    }
                                }
                                val versionChangedMessage = "${adView.getAdIdentifier()}: master config version changed: $newVersion --> $oldVersion"
                                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", versionChangedMessage)
                                proceedWithAdRequestFromNetwork()
                            }

                            else -> {
                                val versionSameMessage = "${adView.getAdIdentifier()}: master config version same, checking if ads available in cache"
                                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", versionSameMessage)
                                when {
                                    // All three pod branches set adLoading to true, and
                                    // together they cover every case where isAdPodEnabled() is
                                    // true. So a same-version pod spot never reaches the network
                                    // from here. Only the else branch clears the stored response
                                    // and requests.
                                    !getAdLocation() && isAdPodEnabled() -> {
                                        adLoading = true
                                    }
                                    isAdPodEnabled() && getAdLocation() && getVastTag() != null -> {
                                        adLoading = true
                                    }
                                    isAdPodEnabled() && getAdLocation() && getVastTag() == null -> {
                                        adLoading = true
                                    }
                                    else -> {
                                        // This is the same removal as in the version-change
                                        // branch, so a non-pod spot with an unchanged version
                                        // still clears its stored response and fetches again.
                                        if (adView.adState != JioAdView.AdState.DESTROYED) {
                                            val removalContext = adView.context
                                            try {
                                                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                                                    Log.d("merc", " :storing tms:  removeHybridAdCountDetails ")
                                                }
                                                if (removalContext != null) {
                                                    PrefsUtil.removePref(removalContext, "multiad_pref", getAdsMetadata())
                                                }
                                            } catch (e: Exception) {
                                                // a failed removal does not stop the request
                                            }
                                        }
                                        val adsMissingMessage = "${adView.getAdIdentifier()}: ads not present"
                                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", adsMissingMessage)
                                        proceedWithAdRequestFromNetwork()
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached when enabledFlag is 1 but no multi-ad response was held in the
                        // holder or found in preferences.
                        val noMultiAdMessage = "${adView.getAdIdentifier()}: multiAd response not available"
                        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", noMultiAdMessage)
                        proceedWithAdRequestFromNetwork()
                    }
                }
                else -> {
                    // Reached whenever the session config is missing or its enabledFlag is not 1.
                    // Multi-ad caching and version checks are bypassed entirely.
                    val singleAdMessage = "${adView.getAdIdentifier()}: single ad config, proceeding to request"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) Log.d("merc", singleAdMessage)
                    proceedWithAdRequestFromNetwork()
                }
            }
        }
    }

}
