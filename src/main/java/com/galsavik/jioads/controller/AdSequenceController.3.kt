/*
 * Keeps the per-view state of a multi-ad request and the helpers that act on it, most of which
 * return early once the ad view is DESTROYED. updateAdWeightage records the weight of each played
 * ad as JSON in the "multiad_pref" preferences, and getHybridAdWeightage reads expiry counters
 * from the same preference file to decide whether the stored apz value can be returned.
 * fetchMultiAdConfig hands a ControllerNetworkListener bound to this controller to
 * MasterConfigStore, and resolvePackageName supplies the package name for that request.
 * setErrorFlags fills the three reporting fields from a fallback reason, getErrorFlags turns the
 * "csl"/"sev" config values into severity flags, and buildAdDataHolder returns a holder with fresh
 * ad maps.
 */
package com.galsavik.jioads.controller

import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.AdLogger
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.JioAdsLoader
import com.galsavik.jioads.cdnlogging.ErrorFlags
import com.galsavik.jioads.common.AdDataHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.multiad.MasterConfigStore
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.model.MultiAdResponse
import com.galsavik.jioads.network.AdNetworkClient
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.LogUtil
import com.galsavik.jioads.util.PrefsUtil
import com.galsavik.jioads.util.Utility
import com.jioads.mediation.JioMediationSelector
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

class AdSequenceController {

    companion object {
        @JvmField
        var sessionCache: HashMap<String?, Any> = HashMap<String?, Any>()

        @JvmField
        var adCacheMap: HashMap<String?, Any>? = null
    }

    val adTag: String?
    val adView: AdViewData
    /**
     * Created on the first fetchMultiAdConfig call and reused by later calls, so all config
     * fetches from one controller report to one listener.
     */
    var listener: NetworkTaskListener? = null
    val placementId: String?
    var adRequestHelper: ControllerConfig? = null
    var mediaType: JioAds.MediaType? = null
    var isAdLoadStarted: Boolean = false

    /**
     * updateAdWeightage checks ::multiAdUtility.isInitialized before reading this, so weightage
     * updates do nothing until it is assigned.
     */
    lateinit var multiAdUtility: MultiAdManager

    var networkClient: AdNetworkClient? = null
    var mediationSelector: JioMediationSelector? = null

    var adDataHolder: AdDataHolder? = null
    var adsLoader: JioAdsLoader? = null

    /**
     * The three fields from adRequestParam to fillStatus are written only by setErrorFlags, each
     * with either placementId or adTag.
     */
    var adData: String? = null
    var adRequestParam: String? = null
    var adResponseParam: String? = null
    var fillStatus: String? = null

    /**
     * Reads the ad's weight from the multi-ad response and upserts it into a per-view JSON array
     * of single-key objects such as [{"a":10},{"b":20}], stored under "playedAdWithWeight_" plus
     * the view's adIdentifier.
     */
    fun updateAdWeightage(adId: String?) {
        // If we don't have a direct adId, fall back to the stored adid value.
        val currentAdId = if (!TextUtils.isEmpty(adId)) adId else getJioDataValue("adid")

        if (adView.adState == JioAdView.AdState.DESTROYED) {
            return
        }

        val context = adView.context

        AdLogger.d("${adView.adIdentifier}: Inside updateAdWeightage :: currentAdId is: " + currentAdId + " and aadId is::" + adId)

        // An empty id from getJioDataValue passes this check, but the isEmpty test below then
        // skips the update.
        if (currentAdId == null) {
            return
        }

        try {
            if (::multiAdUtility.isInitialized && !TextUtils.isEmpty(currentAdId)) {
                // adIdWeightage maps an ad id to an inner map whose first key is the id that gets
                // stored and whose value is the weight.
                val adweightMap = multiAdUtility.targetAdResponseModel.adResponse.adIdWeightage

                // Only ads present in the weightage map are recorded
                if (adweightMap.containsKey(currentAdId)) {

                    AdLogger.i("${adView.adIdentifier}: Inside updateAdWeightage for adId: $currentAdId")
                    val adIdToWeightageMap = adweightMap.getValue(currentAdId)
                    // Only the first inner key is used; an empty inner map throws here, and the
                    // catch at the end of the method absorbs it.
                    val tmsAdId = adIdToWeightageMap.keys.first()
                    val tmsAdApz = adIdToWeightageMap.getValue(tmsAdId).toInt()

                    // With a null context the cast to String fails, and the outer catch ends the
                    // update before anything is written.
                    val multiAdPref = context?.let {
                        PrefsUtil.get(
                            it,
                            "multiad_pref",
                            0,
                            "",
                            "playedAdWithWeight_" + adView.adIdentifier
                        )
                    } as String
                    val playedCampaignArray: JSONArray
                    if (!TextUtils.isEmpty(multiAdPref)) {
                        playedCampaignArray = JSONArray(multiAdPref)
                        // Update existing entry for TMS adId if present, otherwise add a new one
                        var newObject: JSONObject? = null
                        // Objects already holding tmsAdId get their weight overwritten. For other
                        // objects the whole array is rescanned, and a new object is prepared only
                        // when no entry holds the id. Example: stored [{"a":10}] with id "b" and
                        // weight 20 becomes [{"a":10},{"b":20}]. With id "a" and weight 30 it
                        // becomes [{"a":30}].
                        for (i in 0 until playedCampaignArray.length()) {
                            val obj = playedCampaignArray.getJSONObject(i)
                            if (obj.has(tmsAdId)) {
                                obj.put(tmsAdId, tmsAdApz)
                            } else {
                                var exists = false
                                try {
                                    for (j in 0 until playedCampaignArray.length()) {
                                        val itemObj = playedCampaignArray.getJSONObject(j)
                                        if (itemObj.has(tmsAdId)) {
                                            exists = true
                                            break
                                        }
                                    }
                                } catch (e1: Exception) {
                                }
                                if (!exists) {
                                    newObject = JSONObject()
                                    newObject.put(tmsAdId, tmsAdApz)
                                }
                            }
                        }

                        // The new entry is appended after the loop, so the array does not grow
                        // while it is being scanned. At most one object is added per call because
                        // newObject is overwritten rather than collected.
                        if (newObject != null) {
                            playedCampaignArray.put(newObject)
                        }
                    } else {
                        AdLogger.i("${adView.adIdentifier}: Inside playedCampaignArray for adId :$currentAdId")
                        playedCampaignArray = JSONArray()
                        val adObject = JSONObject()
                        adObject.put(tmsAdId, tmsAdApz)
                        playedCampaignArray.put(adObject)
                    }

                    AdLogger.i("${adView.adIdentifier}: selectAdBySequential storing Ad weightage in pref:  $playedCampaignArray")
                    context?.let {
                        PrefsUtil.put(
                            it,
                            "multiad_pref",
                            0,
                            playedCampaignArray.toString(),
                            "playedAdWithWeight_" + adView.adIdentifier
                        )
                    }
                }
            }

        } catch (e: Exception) {
            AdLogger.e("${adView.adIdentifier} + played campaign array set null")
            e.printStackTrace()
        }
    }

    /**
     * Starts the master config fetch. Results arrive later on the listener, not as a return value.
     */
    fun fetchMultiAdConfig() {
        if (adView.adState == JioAdView.AdState.DESTROYED) {
            return
        }
        val context = adView.context
        // Without a context neither the listener nor the fetch is set up.
        if (context == null) {
            return
        }

        if (listener == null) {
            listener = ControllerNetworkListener(this)
        }

        // resolvePackageName() can return null here, for example when the view has no context or
        // package manager.
        MasterConfigStore.fetchConfig(
            context,
            resolvePackageName(),
            false,
            true,
            listener
        )
    }

    /**
     * Sets the three reporting fields from the fallback reason, checking the categories in order
     * SDK, delivery, then application, so the first match wins. Empty or null sets all three to
     * placementId. SDK error sets request and response to placementId and fillStatus to adTag.
     * Delivery error sets request to placementId, and response and fillStatus to adTag.
     * Application error sets all three to adTag. A non-empty reason matching no category leaves
     * the fields unchanged.
     */
    fun setErrorFlags(reasonOfFallback: String?) {
        if (TextUtils.isEmpty(reasonOfFallback)) {
            adResponseParam = placementId
            adRequestParam = placementId
            fillStatus = placementId
        } else if (!TextUtils.isEmpty(reasonOfFallback) && Utility.isSDKError(reasonOfFallback!!)) {
            // SDK error
            adResponseParam = placementId
            adRequestParam = adResponseParam
            fillStatus = adTag
        } else if (!TextUtils.isEmpty(reasonOfFallback) && Utility.isDeliveryError(reasonOfFallback!!)) {
            // Delivery error
            adRequestParam = placementId
            fillStatus = adTag
            adResponseParam = fillStatus
        } else if (!TextUtils.isEmpty(reasonOfFallback) && Utility.isApplicationError(reasonOfFallback!!)) {
            // Application error
            adRequestParam = adTag
            adResponseParam = adRequestParam
            fillStatus = adRequestParam
        }
    }

    /**
     * Returns the apz value from the held multi-ad response metadata, or null when the view is
     * destroyed, getAdLocation() is false, or the stored counters mark the ads as expired.
     */
    fun getHybridAdWeightage(): Int? {
        if (adView.adState == JioAdView.AdState.DESTROYED) {
            return null
        }
        val context = adView.context
        if (getAdLocation()) {
            AdLogger.d("${adView.adIdentifier}: hybrid multi ad is enabled")

            // The stored JSON must hold "tms" as a Long and "totalAds"/"expiredAds" as Int. These
            // casts, the cast of a null-context result to String, and a JSON parse failure are not
            // caught in this method.
            val expiryTime = context?.let {
                PrefsUtil.get(
                    it,
                    "multiad_pref",
                    0,
                    "",
                    getAdsMetadata()
                )
            } as String

            LogUtil.log(
                adView.adIdentifier + ": tms hybridAdReqExpiryTime: " + expiryTime + "  "
                        + ":: getTMSPrefKey(): " + getAdsMetadata()
            )
            var expiryTimeValue: Long = 0
            var adCount = 0
            var expiredAdCount = 0
            if (!TextUtils.isEmpty(expiryTime)) {
                val expiryTimeObject = JSONObject(expiryTime)
                LogUtil.log(adView.adIdentifier + ": tms expiryTimeObject: " + expiryTimeObject)
                expiryTimeValue = expiryTimeObject.get("tms") as Long
                adCount = expiryTimeObject.get("totalAds") as Int
                expiredAdCount = expiryTimeObject.get("expiredAds") as Int
            }
            // The percentage uses integer division. totalAds 10 with expiredAds 8 gives 80 and
            // counts as expired, while 9 ads with 7 expired give 77 and do not. A non-zero tms in
            // the past also counts as expired. Both cases call getAdPodIndexes() and return null.
            if ((adCount > 0 && (expiredAdCount * 100 / adCount) >= 80) || (expiryTimeValue != 0L && System.currentTimeMillis() > expiryTimeValue)) {
                if (getAdLocation()) {
                    LogUtil.log(adView.adIdentifier + ": All ads are expired for hybrid multi ad")
                    getAdPodIndexes()
                    if (adCount > 0) {
                        LogUtil.log(adView.adIdentifier + ": retry with small ad request: percentage reached: +" + (expiredAdCount * 100 / adCount))
                    }
                    return null
                }
            } else {
                val currentTime = System.currentTimeMillis()
                // This lookup is reached only when a future tms was stored. It returns apz early
                // only when the response stored under getVideoSkipTime() has an "asi" object that
                // contains this view's adIdentifier.
                if (expiryTimeValue != 0L && expiryTimeValue > currentTime) {
                    // Look for this ad spot in the locally stored multi ad response
                    val adspotId = adView.adIdentifier
                    // context!! throws here if the view has no context.
                    val storedResponse = PrefsUtil.get(
                        context!!,
                        "multiad_pref",
                        0,
                        "",
                        getVideoSkipTime()
                    ) as String
                    var isAdspotStored = false
                    if (!TextUtils.isEmpty(storedResponse)) {
                        val storedResponseObject = JSONObject(storedResponse)
                        if (storedResponseObject.has("asi")) {
                            val adspotObject = storedResponseObject.optJSONObject("asi")
                            if (adspotObject != null) {
                                isAdspotStored = adspotObject.has(adspotId)
                            }
                        }
                    }
                    if (isAdspotStored) {
                        // check if the expired ad percentage sent in multi ad response is not exceeded
                        LogUtil.log(adView.adIdentifier + ": multiAd response model not available, fetching from SP & parsing" + " for " + getVideoSkipTime())
                        if (adCount > 0) {
                            val percentage = (expiredAdCount * 100 / adCount)
                            if (percentage >= 80) {
                                LogUtil.log(adView.adIdentifier + ": retry with small ad request failed because of percentage")
                                LogUtil.log(adView.adIdentifier + ": percentage reached: +" + percentage)
                                return null
                            }
                        }
                        AdLogger.d("${adView.adIdentifier}: Parsing from Locally stored ")
                        return adDataHolder?.multiAdResponse?.metadata?.apz
                    }
                }
                if (expiryTimeValue != 0L && System.currentTimeMillis() > expiryTimeValue) {
                    LogUtil.log(adView.adType + ": All ads are expired for hybrid multi ad: Tms Time reached")
                    getAdPodIndexes()
                    return null
                }
                // When no stored entry matched and tms has not passed, the same apz from the held
                // response is returned, or null if there is no holder or metadata.
                LogUtil.log(adView.adIdentifier + " : Multi ad response not present for the language of article")
                LogUtil.log("${adView.adIdentifier} :adding apz value: ${adDataHolder?.multiAdResponse?.metadata?.apz}")
                return adDataHolder?.multiAdResponse?.metadata?.apz
            }
        }
        return null
    }

    /**
     * Builds a new AdDataHolder whose two responses get new HashMaps holding the current adMap
     * entries. Adding or removing keys on the result therefore leaves the held maps as they are.
     * Metadata, responseText, adList and adConfig are passed along as they are, and a missing
     * holder gives empty maps with null fields.
     */
    fun buildAdDataHolder(): AdDataHolder {
        val adDataCopy = HashMap<String, Any?>().apply {
            putAll(adDataHolder?.multiAdResponse?.adMap ?: mutableMapOf())
        }
        val newResponse = MultiAdResponse(
            adDataCopy,
            adDataHolder?.multiAdResponse?.metadata,
            adDataHolder?.multiAdResponse?.responseText,
            adDataHolder?.multiAdResponse?.adList
        )

        val tpredictData = HashMap<String, Any?>().apply {
            putAll(adDataHolder?.predictResponse?.adMap ?: mutableMapOf())
        }
        val newPredictModel = MultiAdResponse(
            tpredictData,
            adDataHolder?.predictResponse?.metadata,
            adDataHolder?.predictResponse?.responseText,
            adDataHolder?.predictResponse?.adList
        )

        return AdDataHolder(adDataHolder?.adConfig, newResponse, newPredictModel)
    }


    /**
     * Reads the config JSON and returns flags only when "csl" is "1". A missing config, a missing
     * "csl", other values or any parse error return a default ErrorFlags.
     */
    fun getErrorFlags(): ErrorFlags {
        val cdnConfigData = adDataHolder?.adConfig?.configData

        val errorFlags = ErrorFlags()
        try {
            if (!TextUtils.isEmpty(cdnConfigData)) {
                val dataObj = JSONObject(cdnConfigData)
                if (dataObj.has("csl")) {
                    try {
                        if (dataObj.optString("csl") == "1") {
                            val errReportString = dataObj.optString("sev")
                            if (TextUtils.isEmpty(errReportString)) {
                                errorFlags.shouldSyncAllErrors = true
                            } else {
                                // The brackets are stripped and the rest is split on commas, so
                                // "[2,4]" becomes ["2","4"]. That example sets only the low and
                                // high severity flags. An empty "sev" counts as sync-all.
                                val eligibleSeverity = listOf(
                                    *errReportString.replace("[", "").replace("]", "").split(",").toTypedArray()
                                )

                                // Severity "1", or all of "2", "3" and "4" together, means every
                                // error is synced, and the individual flags are then left unset.
                                if (eligibleSeverity.contains("1") ||
                                    (eligibleSeverity.contains("2") &&
                                            eligibleSeverity.contains("3") &&
                                            eligibleSeverity.contains("4"))
                                ) {
                                    errorFlags.shouldSyncAllErrors = true
                                } else {
                                    if (eligibleSeverity.contains("2")) {
                                        errorFlags.shouldSyncLowSeverityErrors = true
                                    }
                                    if (eligibleSeverity.contains("3")) {
                                        errorFlags.shouldSyncMidSeverityErrors = true
                                    }
                                    if (eligibleSeverity.contains("4")) {
                                        errorFlags.shouldSyncHighSeverityErrors = true
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AdLogger.e(
                            "${adView.adIdentifier}: Error found in getErrorFlags() function: " + Utility.printStacktrace(
                                e
                            )
                        )
                    }
                } else {
                    AdLogger.e("${adView.adIdentifier}: CSL flag is not available")
                }
            }
        } catch (e: Exception) {
            AdLogger.e("${adView.adIdentifier}: Exception in setting CSL")
            AdLogger.e(Utility.printStacktrace(e))
        }
        return errorFlags
    }

    /**
     * Uses the view's adTitle as the package name when it is non-empty, and otherwise the
     * context's own package name through PackageManager. Returns null when the view is destroyed
     * or no context or package manager is present.
     */
    fun resolvePackageName(): String? {
        if (adView.adState == JioAdView.AdState.DESTROYED) {
            return null
        }
        val context = adView.context

        val appPackageName = adView.adTitle
        var packageName: String? = null

        if (context?.packageManager != null) {
            packageName = if (TextUtils.isEmpty(appPackageName)) {
                context.packageManager?.getPackageInfo(context.packageName, 0)?.packageName
            } else {
                appPackageName
            }
        }
        return packageName
    }


}
