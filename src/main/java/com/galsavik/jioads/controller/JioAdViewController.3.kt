/*
 * handleResponse is the one entry point for a server reply. It ignores the call once the view is
 * DESTROYED and applies a restricted-API gate, then decides success from the JSON 'success' flag,
 * header validation and multi-ad mode. A successful reply goes either to multi-ad parsing and
 * storage, which only sets adLoading and the holder's parsedResponse, or to the single-ad path,
 * which passes the raw string to the VMAP listener, to mediation or to adDataListener, in that
 * order of priority. A failed reply turns the first entry of 'errors' into an error type and title
 * and reports it through adListener cast to AdViewListener, so adListener must implement that
 * interface.
 */
package com.galsavik.jioads.controller

import android.content.Context
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.AdViewListener
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.LogPriority
import com.galsavik.jioads.common.AdDataListener
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.instreamads.vmapbuilder.VmapResponseListeners
import com.galsavik.jioads.multiad.MultiAdResponseParser
import com.galsavik.jioads.multiad.MultiAdStorage
import com.galsavik.jioads.util.AdLogger
import com.galsavik.jioads.util.PrefsUtil
import org.json.JSONException
import org.json.JSONObject

// Handles the raw ad server response: it parses the JSON, routes multi-ad and single-ad
// replies, and reports errors to the listener.
class JioAdViewController(
    val adView: AdViewData,
    val adListener: AdControllerListener,
    val adConfig: AdConfig
) {
    /**
     * Set from the headers of a successful single-ad reply.
     */
    private var responseHeaders: Map<String, Any?>? = null
    /**
     * True after a multi-ad reply has been parsed and saved, false when its success flag,
     * 'success' node or result node is missing; the single-ad path clears
     * adConfig.controller.adLoading instead.
     */
    private var adLoading = false
    /**
     * Overwritten on every handled response from the isLastAd argument, with null becoming false.
     */
    var isBanner = false
    /**
     * When non-null, receives every successful single-ad reply ahead of mediation and
     * adDataListener, and gets each error from the failure path in addition to reportError.
     */
    private var vmapResponseListeners: VmapResponseListeners? = null
    /**
     * Final receiver of a successful single-ad reply when no VMAP listener is set and the
     * mediation conditions do not hold.
     */
    var adDataListener: AdDataListener? = null

    /**
     * Turns on multi-ad handling: a reply without 'success' is wrapped, and a false 'success' is
     * never overridden by header validation.
     */
    var isMultiAdEnabled = false
    /**
     * Read for masterConfigVersion and written with the parsed multi-ad response; while it is
     * null, both steps are skipped.
     */
    private var adDataHolder: com.galsavik.jioads.common.AdDataHolder? = null
    
    
    fun getAdDataHolder(): com.galsavik.jioads.common.AdDataHolder? {
        return adDataHolder
    }

    fun setAdDataHolder(adDataHolder: com.galsavik.jioads.common.AdDataHolder?) {
        this.adDataHolder = adDataHolder
    }

    fun handleResponse(
        response: String?,
        headers: Map<String, Any?>?,
        isLastAd: Boolean?
    ) {
        // A destroyed view gets no callbacks, so the whole reply is ignored, including its
        // headers.
        if (adView.adState == JioAdView.AdState.DESTROYED) {
            return
        }
        // Context may be null; the multi-ad branch then skips clearing preferences and saving to
        // MultiAdStorage, but it still parses.
        val context: Context? = adView.context
        AdLogger.logDebug(adView.adIdentifier + ": inside handle response")
        this.isBanner = isLastAd ?: false
        // Headers are handled before the restricted-API gate and the emptiness check, so they are
        // processed even for empty or rejected replies.
        handleResponseHeaders(headers)

        // Passes unless the view uses a restricted API and getSkipFrames() is false; for example,
        // usesRestrictedApi true with getSkipFrames true still proceeds.
        if (!(adView.usesRestrictedApi() && !getSkipFrames())) {
            // A null or empty string is reported as no-fill at HIGH priority without any JSON
            // parsing.
            if (TextUtils.isEmpty(response)) {
                val jioAdError = JioAdError.createError(JioAdError.JioAdErrorType.ERROR_NOFILL, "No Ad in Inventory")
                (adListener as AdViewListener).reportError(
                    error = jioAdError,
                    dfpCallRequired = false,
                    logPriority = LogPriority.HIGH,
                    errorLoc = "makeAdRequest",
                    messageReprString = "JioAdViewController", message = "Ad response string is empty from server",
                    null
                )
            } else {
                // json, errorObject and errorCode live outside the try so the success and failure
                // branches below can read them; json stays null if parsing throws.
                var json: JSONObject? = null
                var errorObject: JSONObject? = null
                var errorCode = ""
                var isSuccess = false
                try {
                    json = JSONObject(response!!)
                    if (json.has("success")) {
                        // Outside multi-ad mode, a false 'success' is overridden when
                        // isValidResponse(headers, false) accepts the headers; for example,
                        // {"success":false} with accepted headers continues as a single-ad
                        // success.
                        isSuccess = if (!isMultiAdEnabled &&
                            !json.getBoolean("success") &&
                            isValidResponse(headers, false)
                        ) {
                            true
                        } else {
                            json.getBoolean("success")
                        }
                    } else {
                        // Without a 'success' key the reply counts as a success in both modes; in
                        // multi-ad mode it is wrapped so the checks on 'success' and 'result'
                        // below find it, e.g. {"ads":[]} becomes result {"ads":[]}, success true
                        // and statusCode 200.
                        if (isMultiAdEnabled) {
                            // Handle multi-ad response without success field
                            val wrappedResponse = JSONObject()
                            try {
                                wrappedResponse.put("result", json)
                                wrappedResponse.put("success", true)
                                wrappedResponse.put("statusCode", 200)
                            } catch (e: Exception) {
                                // ignore
                            }
                            json = wrappedResponse
                            isSuccess = true
                        } else {
                            isSuccess = true
                        }
                    }
                    // Only the first element of 'errors' is kept; a missing array or a non-object
                    // element leaves errorObject null, which later gives an empty title and the
                    // no-fill type.
                    if (!isSuccess && json.has("errors")) {
                        val errorArray = json.optJSONArray("errors")
                        errorObject = errorArray?.optJSONObject(0)
                    }
                } catch (e: Exception) {
                    // A response that cannot be read as JSON is still treated as successful
                    isSuccess = true
                }

                if (isSuccess) {
                    // isLastAd == false is false for null, so a null flag always takes the
                    // single-ad path, even in multi-ad mode.
                    if (isMultiAdEnabled && isLastAd == false) {
                        if (json != null && json.has("success")) {
                            val success = json.optString("success")
                            // 'success' is read as text and compared with toBoolean, so only a
                            // case-insensitive "true" passes; a wrapped reply stores true, which
                            // reads back as "true".
                            if (!TextUtils.isEmpty(success) && success.toBoolean()) {
                                if (json.has("result")) {
                                    var jsonToProcess: JSONObject? = json.optJSONObject("result")
                                    // When the holder knows the master config version, it is
                                    // written as 'vr' into the result object itself, so both the
                                    // parser and the stored copy carry it.
                                    if (adDataHolder?.multiAdResponse?.multiAdConfig?.masterConfigVersion != null) {
                                        val masterVersion = adDataHolder?.multiAdResponse?.multiAdConfig?.masterConfigVersion?.toString()
                                        AdLogger.logDebug(adView.adIdentifier + ": masterConfigVersion: " + masterVersion)

                                        jsonToProcess = json.getJSONObject("result")?.putOpt("vr", masterVersion)
                                    }

                                    if (context != null) {
                                        // The stored 'loc' entry under multiad_pref is removed
                                        // before the new reply is parsed.
                                        PrefsUtil.remove(context, "multiad_pref", "loc")
                                    }
                                    AdLogger.logDebug(adView.adIdentifier + ": parsing multiad response")
                                    // Parsing works on the string form of the result object, not
                                    // on the whole envelope.
                                    val parsedResponse = MultiAdResponseParser.parse(jsonToProcess.toString(), adView.adIdentifier)
                                    adDataHolder?.parsedResponse = parsedResponse
                                    AdLogger.logDebug(adView.adIdentifier + " : multiad response parsed")

                                    if (context != null) {
                                        // The same string is saved with the identifier and
                                        // getVideoSkipTime() after parsing; without a context
                                        // nothing is saved.
                                        MultiAdStorage.save(
                                            context,
                                            adView.adIdentifier,
                                            getVideoSkipTime(),
                                            jsonToProcess.toString()
                                        )
                                    }
                                    AdLogger.logDebug(adView.adIdentifier + ": MultiAd is enabled and status is success")
                                    // No listener is notified on this path; the only outcome is
                                    // the flag and the holder's parsedResponse.
                                    adLoading = true
                                } else {
                                    AdLogger.logError(adView.adIdentifier + ": MultiAd is enabled but result node is not available, trying backup ads")
                                    // This and the two fallback branches below only log and clear
                                    // adLoading; no error is reported from this method.
                                    adLoading = false
                                }
                            } else {
                                AdLogger.logError(adView.adIdentifier + ": inside isMultiAdEnabled block and status is not success so trying backup ads")
                                adLoading = false
                            }
                        } else {
                            AdLogger.logError(adView.adIdentifier + ": inside isMultiAdEnabled block and success node unavailable so trying backup ads")
                            adLoading = false
                        }
                    } else {
                        // Single-ad path, also taken whenever multi-ad mode is off or isLastAd is
                        // true or null; headers are stored and timeouts are configured before any
                        // listener sees the reply.
                        applyCompanionContainer()
                        isDestroyed()
                        AdLogger.logDebug(adView.adIdentifier + ": Single Ad response")
                        responseHeaders = headers
                        AdLogger.logDebug(adView.adIdentifier + ": Set HeaderValue for single ad ")
                        configureRequestTimeouts()
                        // A VMAP listener takes the raw string first; mediation needs isLastAd
                        // exactly false, accepted headers and isLastAd().second true; otherwise
                        // adDataListener gets the reply after adConfig.controller.adLoading is
                        // cleared.
                        val listeners = vmapResponseListeners
                        if (listeners != null) {
                            listeners.onVmapResponseReceived(response, false)
                        } else if (isLastAd == false && isValidResponse(
                                headers,
                                false
                            ) && this.isLastAd().second
                        ) {
                            // Handle mediation flow
                            processMediationFlow(response, headers)
                        } else {
                            // Hand the final ad data to the listener
                            adConfig.controller.adLoading = false
                            adDataListener?.onAdDataUpdate(response, headers)
                        }
                    }
                } else {
                    // errorTitle becomes the description suffix; it stays empty if errorObject is
                    // null or a key lookup throws.
                    var errorTitle = ""
                    if (errorObject != null) {
                        try {
                            // If 'errorCode' is missing, the JSONException leaves errorCode empty,
                            // so the type chosen below stays no-fill.
                            errorCode = errorObject.getString("errorCode")
                            AdLogger.logDebug("errorCode : $errorCode")
                            // Each listed C code (C31, C32 and C37 to C46) logs its specific limit
                            // but reports the no-fill title; matching ignores case, so "c41"
                            // matches C41.
                            when (true) {
                                "C31".equals(errorCode, ignoreCase = true) -> {
                                    AdLogger.logError(adView.adIdentifier + ": " + JioAdError.JioAdErrorType.ERROR_DAILY_IMPRESSION_LIMIT_REACHED.errorTitle)
                                    errorTitle =
                                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorTitle
                                }

                                "C32".equals(errorCode, ignoreCase = true) -> {
                                    AdLogger.logError(JioAdError.JioAdErrorType.ERROR_LIFETIME_IMPRESSION_LIMIT_REACHED.errorTitle)
                                    errorTitle =
                                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorTitle
                                }

                                "C37".equals(errorCode, ignoreCase = true) -> {
                                    AdLogger.logError(JioAdError.JioAdErrorType.ERROR_DAILY_CLICK_LIMIT_REACHED.errorTitle)
                                    errorTitle =
                                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorTitle
                                }

                                "C38".equals(errorCode, ignoreCase = true) -> {
                                    AdLogger.logError(adView.adIdentifier + ": " + JioAdError.JioAdErrorType.ERROR_LIFETIME_CLICK_LIMIT_REACHED.errorTitle)
                                    errorTitle =
                                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorTitle
                                }

                                "C39".equals(errorCode, ignoreCase = true) -> {
                                    AdLogger.logError(adView.adIdentifier + ": " + JioAdError.JioAdErrorType.ERROR_DAILY_VIEW_LIMIT_REACHED.errorTitle)
                                    errorTitle =
                                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorTitle
                                }

                                "C40".equals(errorCode, ignoreCase = true) -> {
                                    AdLogger.logError(adView.adIdentifier + ": " + JioAdError.JioAdErrorType.ERROR_LIFETIME_VIEW_LIMIT_REACHED.errorTitle)
                                    errorTitle =
                                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorTitle
                                }

                                "C41".equals(errorCode, ignoreCase = true) -> {
                                    AdLogger.logError(adView.adIdentifier + ": " + JioAdError.JioAdErrorType.ERROR_MINUTE_IMPRESSION_LIMIT_REACHED.errorTitle)
                                    errorTitle =
                                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorTitle
                                }

                                "C42".equals(errorCode, ignoreCase = true) -> {
                                    AdLogger.logError(adView.adIdentifier + ": " + JioAdError.JioAdErrorType.ERROR_HOUR_IMPRESSION_LIMIT_REACHED.errorTitle)
                                    errorTitle =
                                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorTitle
                                }

                                "C43".equals(errorCode, ignoreCase = true) -> {
                                    AdLogger.logError(adView.adIdentifier + ": " + JioAdError.JioAdErrorType.ERROR_MINUTE_CLICK_LIMIT_REACHED.errorTitle)
                                    errorTitle =
                                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorTitle
                                }

                                "C44".equals(errorCode, ignoreCase = true) -> {
                                    AdLogger.logError(adView.adIdentifier + ": " + JioAdError.JioAdErrorType.ERROR_HOUR_CLICK_LIMIT_REACHED.errorTitle)
                                    errorTitle =
                                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorTitle
                                }

                                "C45".equals(errorCode, ignoreCase = true) -> {
                                    AdLogger.logError(adView.adIdentifier + ": " + JioAdError.JioAdErrorType.ERROR_MINUTE_VIEW_LIMIT_REACHED.errorTitle)
                                    errorTitle =
                                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorTitle
                                }

                                "C46".equals(errorCode, ignoreCase = true) -> {
                                    AdLogger.logError(adView.adIdentifier + ": " + JioAdError.JioAdErrorType.ERROR_HOUR_VIEW_LIMIT_REACHED.errorTitle)
                                    errorTitle =
                                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorTitle
                                }

                                else -> {
                                    // Any other code, including the AS, L and R codes below, takes
                                    // its title from 'errorMsg'; a missing 'errorMsg' leaves the
                                    // title empty but keeps errorCode.
                                    errorTitle = errorObject.getString("errorMsg")
                                }
                            }
                        } catch (e: JSONException) {
                        }
                    }
                    // The type is chosen separately from the title: only AS16, AS17, AS18, L04 and
                    // R01 change it, so a C code or an unknown code stays no-fill; e.g. errorCode
                    // "as17" with errorMsg "bad UA" gives ERROR_UA_INVALID and "Ad failed to load:
                    // bad UA".
                    var adNetworkErrorType = JioAdError.JioAdErrorType.ERROR_NOFILL
                    when (true) {
                        "AS16".equals(errorCode, ignoreCase = true) -> {
                            adNetworkErrorType = JioAdError.JioAdErrorType.ERROR_AD_SPOT_DOES_NOT_EXIST
                        }

                        "AS17".equals(errorCode, ignoreCase = true) -> {
                            adNetworkErrorType = JioAdError.JioAdErrorType.ERROR_UA_INVALID
                        }

                        "AS18".equals(errorCode, ignoreCase = true) -> {
                            adNetworkErrorType = JioAdError.JioAdErrorType.ERROR_OS_INVALID
                        }

                        "L04".equals(errorCode, ignoreCase = true) -> {
                            adNetworkErrorType = JioAdError.JioAdErrorType.ERROR_ADSPOT_NOT_LINKED
                        }

                        "R01".equals(errorCode, ignoreCase = true) -> {
                            adNetworkErrorType =JioAdError.JioAdErrorType.ERROR_INVALID_RESTRICTED_ORIGIN_REQUEST
                        }

                        else -> {
                        }
                    }



                    val jioAdError = JioAdError.createError(adNetworkErrorType)
                    jioAdError.errorDescription = "Ad failed to load: $errorTitle"
                    AdLogger.logError(adView.adIdentifier + ": Ad Failed To load error " + response)

                    // The VMAP listener gets the same error object before reportError runs, not
                    // instead of it.
                    vmapResponseListeners?.onVmapErrorReceived(jioAdError)

                    // No-fill for INSTREAM_VIDEO, INSTREAM_AUDIO or INTERSTITIAL is reported with
                    // dfpCallRequired false; any other ad type, or any specific error type, is
                    // reported with it true, both at LOW priority.
                    if (adNetworkErrorType==JioAdError.JioAdErrorType.ERROR_NOFILL && (adView.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO || adView.adType == JioAdView.AD_TYPE.INSTREAM_AUDIO || adView.adType == JioAdView.AD_TYPE.INTERSTITIAL)){
                        (adListener as AdViewListener).reportError(
                            error = jioAdError,
                            dfpCallRequired = false,
                            logPriority = LogPriority.LOW,
                            errorLoc = "processResponse",
                            messageReprString = "JioAdViewController", message = "",
                            null
                        )
                    } else {
                        (adListener as AdViewListener).reportError(
                            error = jioAdError,
                            dfpCallRequired = true,
                            logPriority = LogPriority.LOW,
                            errorLoc = "processResponse",
                            messageReprString = "JioAdViewController", message = "",
                            null
                        )
                    }
                }
            }
        } else {
            // Reached when usesRestrictedApi() is true and getSkipFrames() is false; the reply is
            // never parsed, and ERROR_RESTRICTED_API is reported at HIGH priority.
            AdLogger.logError(adView.adIdentifier + ": This functionality is only available for Trusted Apps")
            val jioAdError = JioAdError.createError(JioAdError.JioAdErrorType.ERROR_RESTRICTED_API)
            (adListener as AdViewListener).reportError(
                error = jioAdError,
                dfpCallRequired = false,
                logPriority = LogPriority.HIGH,
                errorLoc = "handleResponse",
                messageReprString = "JioAdViewController", message = "",
                null
            )
        }
    }


}
