/*
 * Keeps per-ad-spot request throttling state in the "ad_seq_and_blk_pref" shared preferences and
 * decides from it whether a new ad request is blocked. It also picks cached or backup ads through
 * a MultiAdManager that is built once and reused, and sorts a mediation response into native,
 * video or display handling. storeAdSequenceValue writes two JSON strings per adIdentifier, a
 * header and a local counter record, and isAdRequestBlocked compares them and writes the local
 * record back through storeAdSequenceValue. Errors go out by casting adListener to AdViewListener,
 * so the handler passed in must implement that interface or the cast throws. Every log call runs
 * only when the JioAds log level is not NONE.
 */
package com.galsavik.jioads.controller

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import com.galsavik.jioads.adinterfaces.AdViewListener
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.JioAdsLoader
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.common.AdDataHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.instreamads.vmapbuilder.VmapResponseListeners
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.network.AdNetworkClient
import com.galsavik.jioads.util.PrefsUtil
import com.galsavik.jioads.util.Utility
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * adView supplies the context, identifier, state and play counters that the methods read;
 * adListener receives the errors and received-ad notifications.
 */
class AdSequenceController(
    val adView: AdViewData,
    val adListener: AdErrorHandler
) {
    var autoPlay: Boolean = false
    /**
     * Holds the mediation entries picked by handleMediationResponse: the multi-ad config JSON on
     * the last multi-ad, otherwise the parsed mediation header; it keeps its old value if the
     * config JSON fails to parse.
     */
    var responseArray: JSONArray? = null

    var vmapResponseListeners: VmapResponseListeners? = null
    /**
     * Built on the first selectFromAdCache call that passes the destroyed and context checks, then
     * reused for later selections.
     */
    var multiAdManager : MultiAdManager? = null
    var networkClient: AdNetworkClient? = null
    var adLoading = false
    var isClosed = false
    var adUnitId: String? = null
    var adUnitId2: String? = null
    /**
     * Trimmed and passed to the VMAP listener when a native or video mediation entry is received.
     */
    var adUnitId3: String? = null
    var placementId: String? = null
    var backgroundDrawable: Drawable? = null
    var adLoaded = false
    var adDataHolder: AdDataHolder? = null
    var adsLoader: JioAdsLoader? = null
    /**
     * Set by handleMediationResponse: true only when the entry at adView.adPlayCount has
     * network_name and a type containing "native", ignoring case.
     */
    var isMediationEnabled: Boolean = false
    /**
     * Set by handleMediationResponse from hasVideoAd on the non-native path, and cleared when
     * headers is null.
     */
    var isAdLoadStarted = false
    /**
     * When true, handleMediationResponse reads mediation entries from the multi-ad config JSON
     * instead of the response headers.
     */
    var isMultiAdEnabled: Boolean = false

    /**
     * Stores one of two strings per adIdentifier. The header (isHeader true) is kept only if it
     * parses as a JSON object with an "sh" key, and it is removed when empty. The local record is
     * stored as given. A header without "sh" leaves any earlier header in place, and malformed
     * JSON is logged and not stored.
     */
    fun storeAdSequenceValue(string: String?, isHeader: Boolean) {
        // Nothing is stored when there is no context.
        adView.context?.let { mContext ->
            if (adView.adState == JioAdView.AdState.DESTROYED) {
                return
            }
            val adSequencePref = PrefsUtil.getSharedPreferences(mContext, "ad_seq_and_blk_pref")
            val message = "${adView.adIdentifier}: Ad sequencing value $string, isHeader = $isHeader"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            try {
                if (isHeader) {
                    if (TextUtils.isEmpty(string)) {
                        adSequencePref.edit().remove("adspotSequenceHeader_" + adView.adIdentifier).apply()
                    } else {
                        // string is non-empty here, so the !! cannot fail; JSONObject throws on
                        // malformed text, which the catch below logs.
                        val jsonObject = JSONObject(string!!)
                        if (jsonObject.has("sh")) {
                            adSequencePref.edit().putString("adspotSequenceHeader_" + adView.adIdentifier, jsonObject.toString()).apply()
                        }
                    }
                } else {
                    // Written without parsing; isAdRequestBlocked reads it back and parses it as
                    // JSON.
                    adSequencePref.edit().putString("adspotSequenceLocal_" + adView.adIdentifier, string).apply()
                }
            } catch (exception: Exception) {
                val errorMessage = "${adView.adIdentifier}: Exception while storing Ad sequence header value $exception"
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.e("merc", errorMessage)
                }
            }
        }
    }

    /**
     * Hands ad selection to MultiAdManager. Hybrid requests call selectAd. Otherwise
     * selectBackupAd runs, unless adLocation() is true, in which case a no-fill error is reported
     * and no ad is selected.
     */
    fun selectFromAdCache(isHybrid: Boolean) {
        if (adView.adState == JioAdView.AdState.DESTROYED) {
            val message = "${adView.adIdentifier}: JioAdView state is destroyed so returning from selectFromAdCache() 1"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            return
        }
        val mContext = adView.context ?: return
        if (multiAdManager == null) {
            // The title falls back to the app package name when adTitle() is null;
            // AdCacheSelectionListener is given this controller.
            multiAdManager = MultiAdManager(videoSkipTime(), adView, placementId, volume(), adTitle() ?: mContext.packageName, adLocation(), AdCacheSelectionListener(this))
        }
        // Paused state and pod list are read once and shared by whichever selection branch runs.
        val pausedState = isPaused()
        val podList = adPodList()
        multiAdManager?.let {
            if (isHybrid) it.selectAd(pausedState, podList, resetAdState(), null, isClosed)
            else if (adLocation()) {
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", "Ignoring backup ad selection incase of hybrid multi ad")
                }
                val error = JioAdError.createError(JioAdError.JioAdErrorType.ERROR_NOFILL).apply {
                    errorDescription = "No ad in Inventory"
                }
                (adListener as AdViewListener).reportAdError(error, false, LogPriority.HIGH, "selectFromAdCache", "JioAdViewController", "Ignoring backup ad selection incase of hybrid multi ad", null)
            } else {
                it.selectBackupAd(pausedState, podList, resetAdState(), null, isClosed)
            }
        }
    }

    /**
     * Decides blocking from the stored header and local record, both JSON with keys sh, sk and sl,
     * and reports each block through reportAdError with receivedErrorCode. A missing or empty
     * header means no blocking, and any exception, such as bad stored JSON, also returns false.
     */
    fun isAdRequestBlocked(receivedErrorCode: Int?): Boolean {
        if (adView.adState == JioAdView.AdState.DESTROYED) {
            return false
        }
        val mContext = adView.context
        try {
            val adSequenceHeaderValue = mContext?.let { PrefsUtil.getPreferenceValue(it, "ad_seq_and_blk_pref", 0, "", "adspotSequenceHeader_" + adView.adIdentifier) } as String
            return if (TextUtils.isEmpty(adSequenceHeaderValue)) {
                false
            } else {
                val adSequenceHeaderJson = JSONObject(adSequenceHeaderValue)

                val adSequenceLocalValue = PrefsUtil.getPreferenceValue(mContext, "ad_seq_and_blk_pref", 0, "", "adspotSequenceLocal_" + adView.adIdentifier) as String
                // With no local record yet, all local counters start at zero, so the header's
                // values alone decide.
                val tempLocalValue = if (TextUtils.isEmpty(adSequenceLocalValue)) "{\"sl\":0,\"sk\":0,\"sh\":0,\"ad-request-cycle-completed\":false}" else adSequenceLocalValue
                val adSequenceLocalJson = JSONObject(tempLocalValue)

                val headerAdRequestSkipCounter = adSequenceHeaderJson.optInt("sk")
                val headerShowAdCounter = adSequenceHeaderJson.optInt("sh")
                // The header sleep time is only tested for being positive; the local "sl" is read
                // as a millisecond timestamp and compared with System.currentTimeMillis.
                val headerAdRequestSleepTime = adSequenceHeaderJson.optInt("sl")

                val localAdRequestSleepTime = adSequenceLocalJson.optLong("sl")
                val localAdRequestSkipCounter = adSequenceLocalJson.optInt("sk")
                val localShowAdCounter = adSequenceLocalJson.optInt("sh")

                val message = "${adView.adIdentifier}: headerAdRequestSkipCounter: $headerAdRequestSkipCounter, headerShowAdCounter: $headerShowAdCounter, localAdRequestSkipCounter: $localAdRequestSkipCounter, localShowAdCounter: $localShowAdCounter, localAdRequestSleepTime: $localAdRequestSleepTime,"
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.d("merc", message)
                }
                when {
                    // Not blocked while the local sh count is below the header's, or when the
                    // header sets sh to 0. Example: header sh 3 with local sh 2 passes, while
                    // local sh 3 falls through to the checks below.
                    localShowAdCounter < headerShowAdCounter || headerShowAdCounter == 0 -> {
                        // Ad request not blocked
                        false
                    }
                    else -> {
                        // True when the header sets a positive sleep time, which rules out the
                        // skip-count block below.
                        val isAdRequestBlocked = headerAdRequestSleepTime > 0
                        // With no positive skip counter in the header, only a sleep window that is
                        // still running blocks here. Example: header sh 2, sk 0, and local sh 2
                        // with sl 30000 ms ahead gives a block, local sh becomes 3 and is stored,
                        // and the error gives the remaining time.
                        if (headerAdRequestSkipCounter <= 0) {
                            // Still blocked while the stored local sleep time lies in the future
                            val isInBlockCycle = try {
                                val localAdRequestSleepTimeLong = adSequenceLocalJson.optLong("sl")
                                if (System.currentTimeMillis() < localAdRequestSleepTimeLong) true else false
                            } catch (exception: Exception) {
                                false
                            }
                            if (isInBlockCycle) {
                                // Ad request is blocked, so increment the local show counter
                                adSequenceLocalJson.put("sh", localShowAdCounter + 1)
                                storeAdSequenceValue(adSequenceLocalJson.toString(), false)
                                val error = JioAdError.createError(JioAdError.JioAdErrorType.ERROR_REQUEST_BLOCKED)
                                val time = Utility.getTime(localAdRequestSleepTime - System.currentTimeMillis())
                                error.errorDescription = "AD request is blocked for: $time"
                                (adListener as AdViewListener).reportAdError(error, false, LogPriority.HIGH, "isAdRequestBlock", "JioAdViewController", "AD request is blocked for: $time ", receivedErrorCode)
                                return true
                            }
                        }
                        // Skip-count block, reached only when the header sleep time is not
                        // positive and updateSessionKeys returns true. Example: header sk 2 with
                        // local sk 0 reports a block for 2 requests.
                        if (!isAdRequestBlocked && updateSessionKeys(adSequenceLocalJson, adSequenceHeaderJson)) {
                            val leftCount = headerAdRequestSkipCounter - localAdRequestSkipCounter
                            val blockedMessage = "${adView.adIdentifier}: Cache ad request blocked for $leftCount request"
                            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                                Log.e("merc", blockedMessage)
                            }
                            val errorCode = JioAdError.JioAdErrorType.ERROR_REQUEST_BLOCKED
                            val jioAdError = JioAdError.createError(errorCode)
                            jioAdError.errorDescription = "AD request is blocked for: $leftCount"
                            (adListener as AdViewListener).reportAdError(
                                jioAdError, false, LogPriority.HIGH, "isAdRequestBlock", "JioAdViewController", "AD request is blocked for: $leftCount", receivedErrorCode
                            )
                            return true
                        }
                        // updateSessionKeys is called again here even if it already ran in the
                        // test above. This path blocks on a running sleep window but, unlike the
                        // earlier one, leaves the local sh count unchanged.
                        if (updateSessionKeys(adSequenceLocalJson, adSequenceHeaderJson)) {
                            val isInBlockCycle = try {
                                val localAdRequestSleepTimeLong = adSequenceLocalJson.optLong("sl")
                                if (System.currentTimeMillis() < localAdRequestSleepTimeLong) true else false
                            } catch (exception: Exception) {
                                false
                            }
                            if (isInBlockCycle) {
                                val error = JioAdError.createError(JioAdError.JioAdErrorType.ERROR_REQUEST_BLOCKED)
                                val time = Utility.getTime(localAdRequestSleepTime - System.currentTimeMillis())
                                error.errorDescription = "AD request is blocked for: $time"
                                (adListener as AdViewListener).reportAdError(error, false, LogPriority.HIGH, "isAdRequestBlock", "JioAdViewController", "AD request is blocked for: $time", receivedErrorCode)
                                return true
                            }
                        }

                        // Ad request is not blocked, so reset all local counters
                        adSequenceLocalJson.put("sk", 0)
                        adSequenceLocalJson.put("sh", 0)
                        adSequenceLocalJson.put("sl", 0)
                        // The reset is saved through storeAdSequenceValue, which skips the write
                        // if adView has been destroyed or has no context.
                        storeAdSequenceValue(adSequenceLocalJson.toString(), false)
                        false
                    }
                }
            }
        } catch (exception: Exception) {
            // Any failure lets the request through rather than blocking it.
            val errorMessage = "${adView.adIdentifier}: $exception"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.e("merc", errorMessage)
            }
            return false
        }
    }

    /**
     * Returns true when the mediation entries describe a native, video or display ad; it then sets
     * adView.adPodPosition to 0, 1 or 2 and moves adView to RECEIVED. Returns false when headers
     * is null or nothing matches. shouldResetValues is only forwarded to the VMAP listener.
     */
    fun handleMediationResponse(headers: Map<*, *>?, shouldResetValues: Boolean): Boolean {
        // When isLastAd().c() is true and multi-ad is on, responseArray comes from the multi-ad
        // config instead of the headers.
        if (isLastAd().c() as Boolean && isMultiAdEnabled) {
            val message = "${adView.adIdentifier}: initMediationHeaderArray for Multi Ad "
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            try {
                responseArray = JSONArray(adDataHolder?.multiAdResponse?.multiAdConfig?.json)
            } catch (exception: Exception) {
                val errorMessage = "${adView.adIdentifier}: Getting error in initMediationHeaderArray(): $exception"
                if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                    Log.e("merc", errorMessage)
                }
            }
        } else {
            responseArray = parseMediationHeader(headers)
        }
        headers?.let {
            // Picked separately from responseArray: in multi-ad mode this always uses the config
            // JSON, whatever isLastAd().c() returned.
            val tempArray = (if (isMultiAdEnabled) {
                adDataHolder?.multiAdResponse?.multiAdConfig?.json
            } else {
                parseMediationHeader(headers).toString()
            })!!
            isMediationEnabled = try {
                val jsonArray = JSONArray(tempArray)
                (jsonArray.isNull(adView.adPlayCount)).not() && jsonArray.getJSONObject(adView.adPlayCount)?.takeIf {
                    it.has("network_name") && it.has("type")
                }?.let {
                    val requestMediationType = it.getString("type")
                    requestMediationType.lowercase(Locale.ROOT).contains("native")
                } ?: false
            } catch (e: Exception) {
                false
            }
            if (isMediationEnabled) {
                adView.adPodPosition = 0
                (adListener as AdViewListener).notifyAdReceived()
                adView.adState = JioAdView.AdState.RECEIVED
                vmapResponseListeners?.onVmapResponseReceived(adUnitId3?.trim(), shouldResetValues)
                return true
            } else {
                isMediationEnabled = false

                // Video is tested before display, so when both hasVideoAd and hasDisplayAd are
                // true, the entry is handled as video.
                isAdLoadStarted = hasVideoAd(tempArray)
                if (isAdLoadStarted) {
                    val message = "${adView.adIdentifier}: VAST Mediation Ad"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                    adView.adPodPosition = 1
                    adView.adState = JioAdView.AdState.RECEIVED
                    (adListener as AdViewListener).notifyAdReceived()
                    vmapResponseListeners?.onVmapResponseReceived(adUnitId3?.trim(), shouldResetValues)
                } else if (hasDisplayAd(tempArray)) {
                    val message = "${adView.adIdentifier}: HTML Mediation Ad"
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.d("merc", message)
                    }
                    adView.adPodPosition = 2
                    adView.adState = JioAdView.AdState.RECEIVED
                    (adListener as AdViewListener).notifyAdReceived()
                }
            }
            // hasDisplayAd is evaluated again here, so a display-only array returns true after the
            // branch above.
            return isAdLoadStarted || hasDisplayAd(tempArray)
        } ?: run {
            val message = "${adView.adIdentifier}: Not a mediation ad so returning false"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            // Reached only when headers is null, because every path inside the let block returns.
            isAdLoadStarted = false
        }
        return false
    }
}
