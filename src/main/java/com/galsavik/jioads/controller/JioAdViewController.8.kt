/*
 * Holds the state of one ad view and answers questions from the ad flow, reading the adspot and
 * master configs in adDataHolder and the stored responseHeaders. It decides whether multi-ad is
 * configured and saves its refresh settings to preferences. It also classifies the ad-type map as
 * programmatic-only, resolves pod settings, checks a programmatic expiry and extracts a mediation
 * array from a header. When a programmatic ad is prepared it records pgmExpiryTime and moves the
 * listener through RECEIVED and PREPARED. Showing is posted to the main thread, and logging is
 * skipped when the log level is NONE.
 */
package com.galsavik.jioads.controller

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.galsavik.jioads.adinterfaces.AdViewListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.AdDataHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.multiad.MasterConfigStore
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.model.AdEntry
import com.galsavik.jioads.network.AdNetworkClient
import com.galsavik.jioads.util.PrefsUtil
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.Constants
import com.jioads.mediation.JioMediationSelector
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

/**
 * adListener must also implement AdViewListener, because onPgmPrepared casts it to that type for
 * every state change and callback.
 */
class JioAdViewController(val adView2: AdViewData, val adListener: AdErrorHandler) {

    var networkClient: AdNetworkClient? = null
    /**
     * Epoch milliseconds after which the programmatic ad counts as expired, set by onPgmPrepared;
     * -1 means there was no programmatic entry, and an entry lifetime of -1 leaves the previous
     * value as it was.
     */
    var pgmExpiryTime: Long = 0

    var isMultiAdEnabled: Boolean = false
    /**
     * Lookups in isJsonResponse use names lower-cased with Locale.ROOT, so a key stored in another
     * case is not found.
     */
    var responseHeaders: Map<String, String>? = null
    lateinit var mediaType: JioAds.MediaType
    var adResponseParam: String? = null
    var fillStatus: String? = null
    var requestTimeout: Int = 0
    var adDataHolder: AdDataHolder? = null
    /**
     * updateMultiAdRefreshConfig checks isInitialized and returns without saving until this is
     * set.
     */
    lateinit var multiAdUtility: MultiAdManager
    var mediationSelector: JioMediationSelector? = null

    /**
     * Saves the adspot's refresh interval with multiAdUtility's adCount and adLimit under the key
     * from getAdsMetadata. It returns quietly when the view is destroyed, has no context, multi-ad
     * is off in the master config, the adspot has no multi-ad meta, or the interval is null or 0.
     */
    fun updateMultiAdRefreshConfig() {
        if (adView2.adState == JioAdView.AdState.DESTROYED) {
            return
        }

        val context = adView2.context ?: return

        val metaData = adDataHolder?.adspotConfig?.multiAdMeta
        if (!isMultiAdConfigured() || metaData == null)
            return

        val refreshIntervalSec: Int? = metaData.refreshInterval
        if (refreshIntervalSec == null || refreshIntervalSec == 0 || !this::multiAdUtility.isInitialized) {
            return
        }

        val allMeta = PrefsUtil.getPreference(
            context,
            "multiad_pref",
            0,
            "",
            getAdsMetadata()
        ) as String

        val refreshKey = getAdsMetadata()

        // An empty stored value means there is no record yet, so one is created; otherwise the
        // existing record is updated. Interval 30 with adCount 2 and adLimit 5 is written either
        // way.
        if (TextUtils.isEmpty(allMeta)) {
            MasterConfigStore.saveRefreshConfig(context, refreshKey, refreshIntervalSec, multiAdUtility.adCount, multiAdUtility.adLimit)
        } else {
            MasterConfigStore.updateRefreshConfig(context, refreshKey, refreshIntervalSec, multiAdUtility.adCount, multiAdUtility.adLimit)
        }
    }

    /**
     * Reads the master config, not the adspot config. A null limit becomes -1, so multiAdEnabled 1
     * with limit null or 0 gives false, while limit 3 gives true.
     */
    fun isMultiAdConfigured(): Boolean {
        val ph = adDataHolder?.masterConfig?.multiAdMeta ?: return false
        if (ph.multiAdEnabled == 1) {
            val rp = ph.multiAdLimit ?: -1
            if (rp > 0) return true
        }
        return false
    }


    /**
     * A non-empty cpd or dd group returns false at once. So cpd empty, dd absent and pgm with one
     * entry gives true, while any dd entry gives false whatever pgm holds.
     */
    fun isPgmOnlyResponse(): Boolean {
        var isDirectCall = false
        adDataHolder?.adspotConfig?.adTypeMap?.let {
            if (it.containsKey("cpd")) {
                val map: HashMap<String, AdEntry>? =
                    it["cpd"] as HashMap<String, AdEntry>?
                if (map!!.size > 0) {
                    return isDirectCall
                }
            }
            if (it.containsKey("dd")) {
                val map: HashMap<String, AdEntry>? =
                    it["dd"] as HashMap<String, AdEntry>?
                if (map!!.size > 0) {
                    return isDirectCall
                }
            }
            if (it.containsKey("pgm")) {
                val pgmMap: HashMap<String, AdEntry>? =
                    it["pgm"] as HashMap<String, AdEntry>?
                if (pgmMap!!.size > 0) {
                    isDirectCall = true
                }
            }
        }
        return isDirectCall
    }

    /**
     * Uses the adspot multi-ad meta unless its podEnabled is null, then falls back to the master
     * meta. Returns null when neither exists, 0 when pods are off or the key is unknown, and
     * otherwise the pod field, which may be null. Example: adspot podEnabled null, master
     * podEnabled 1 and podCount 4, property podc gives 4.
     */
    fun getsmDataAd(property: String): Int? {

        var data = adDataHolder?.adspotConfig?.multiAdMeta
        if (data?.podEnabled == null) {
            data = adDataHolder?.masterConfig?.multiAdMeta
        }
        data?.let {
            if (it.podEnabled == null || it.podEnabled != 1) {
                return 0
            }

            return when (property) {
                "podc" -> it.podCount
                "pmxd" -> it.podMaxDuration
                "pmnd" -> it.podMinDuration
                else -> 0
            }
        }
        return null
    }

    /**
     * Counts as expired only when pgm_expiry is a non-blank digit string whose millisecond value
     * is at or before now. A missing, blank or non-digit value counts as not expired. So does a
     * digit string too long for a Long, whose exception is logged before the method returns true.
     */
    fun isPgmNotExpired(): Boolean {
        try {
            val currentCalendar = Calendar.getInstance()

            val expiryTimeString = getJioDataValue("pgm_expiry")

            if (!expiryTimeString.isNullOrBlank() && TextUtils.isDigitsOnly(expiryTimeString) && expiryTimeString.toLong() <= currentCalendar.timeInMillis) {
                return false
            }
            return true
        } catch (ex: NumberFormatException) {
            val message = "${adView2.adIdentifier}: NumberFormatException while checking PGM Expiry Time: " +
                Utility.printStacktrace(ex)
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                Log.e("merc", message)
            }
        }
        return true
    }

    /**
     * The headers argument only gates the lookup by the presence of the jio-data key; the value
     * itself comes from getJioDataValue. It must be a JSON object whose med field holds a JSON
     * array string. A missing or empty med, or any parse error (which is logged), yields an empty
     * array.
     */
    fun initMediationHeaderArray(headers: Map<String, String>?): JSONArray {
        var initMedArray = JSONArray()
        if (headers != null && headers.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.toLowerCase(Locale.ROOT))) {
            val key = Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.toLowerCase(Locale.ROOT)
            val header = getJioDataValue(key)
            try {
                val jsonObject = JSONObject(header.toString())
                if (jsonObject.has("med")) {
                    val msg = "${adView2.adIdentifier}: initMediationHeaderArray for Single Ad "
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                        Log.d("merc", msg)
                    }
                    val medData = jsonObject.getString("med")
                    if (!TextUtils.isEmpty(medData)) {
                        initMedArray = JSONArray(medData)
                    }
                }
            } catch (e: Exception) {
                val message = "${adView2.adIdentifier}: Getting error in Mediation Header For SingleAd: " +
                    Utility.printStacktrace(e)
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    Log.e("merc", message)
                }
            }
        }
        return initMedArray
    }

    /**
     * Posting to the main looper makes onShowAdView run later on the UI thread, after this method
     * returns, whatever thread calls it.
     */
    fun callOnShowAdView() {
        val message = "${adView2.adIdentifier}: inside callOnShowAdView()"
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        Handler(Looper.getMainLooper()).post {
            onShowAdView(this)
        }
    }

    /**
     * Sets the listener to RECEIVED and calls onAdReceived, then sets PREPARED and calls
     * onAdPrepared, so listeners see the two states in that order after the expiry is settled.
     */
    fun onPgmPrepared() {
        val message = "${adView2.adIdentifier}: pgm giving on prepare callback"
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
        adView2.jioAdView?.setPlaceHolderPGMPrepared(true)

        run {
            // The AdEntry sits under key pgm inside the pgm group; a missing group or key takes
            // the reset branch below.
            val pgmAny: Any? = adDataHolder?.adspotConfig?.adTypeMap?.get("pgm")
            val pgmAdEntry = pgmAny as HashMap<*, *>?
            val pgm = pgmAdEntry?.get("pgm")
            // Expiry is only recomputed when the PGM entry sets a lifetime (not -1);
            // without a PGM entry the expiry time is reset to -1
            (pgm as AdEntry?)?.let { entry ->
                if (entry.expiryMinutes != -1L) {
                    // An expiryMinutes of 15 gives the current time plus 15 minutes in epoch
                    // milliseconds; the Long is narrowed with toInt before it is added.
                    val cal = Calendar.getInstance().apply {
                        add(Calendar.MINUTE, entry.expiryMinutes.toInt())
                    }
                    pgmExpiryTime = cal.time.time
                    val msg = "${adView2.adIdentifier}: PGM expiry set to ${cal.time}"
                    if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                        Log.d("merc", msg)
                    }
                }
            } ?: run {
                pgmExpiryTime = -1L
            }
        }
        (adListener as AdViewListener).setAdState(JioAdView.AdState.RECEIVED)
        (adListener as AdViewListener).onAdReceived()
        (adListener as AdViewListener).setAdState(JioAdView.AdState.PREPARED)
        (adListener as AdViewListener).onAdPrepared()
    }

    /**
     * Uses a non-empty Content-Type in responseHeaders first; otherwise it asks getJioDataValue
     * for the same key and gives false if that is null. The match is a case-sensitive substring
     * test, so application/json; charset=utf-8 counts as JSON but Application/JSON does not.
     */
    fun isJsonResponse(): Boolean {
        val values = responseHeaders

        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            Log.d("merc", "responseHeaders: $responseHeaders")
        }

        if (values?.containsKey(Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(
                Locale.ROOT)) == true &&
            !TextUtils.isEmpty(values[Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(
                Locale.ROOT)])) {
            return values.get(Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(
                Locale.ROOT)).toString().contains("application/json", false)
        } else {
            val contentType = getJioDataValue(Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(Locale.ROOT))
            return contentType?.let { it.contains("application/json", false) } ?: false
        }
    }
}
