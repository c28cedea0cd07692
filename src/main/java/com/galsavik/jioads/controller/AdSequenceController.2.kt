/*
 * Holds the state for one ad view's ad sequence and acts on the data that ad responses carry.
 * Response headers enter through handleResponseHeaders, which stores them in responseHeaders and
 * uses getJioDataValue to parse the JSON header. Its fields then go to different places: a
 * local-store string to shared preferences, a global-id record to storeGlobalId, an ad sequence
 * (given directly or inside a pod's app_zone) to updateAdSequence, and a block count to
 * MasterConfigStore. hasDisplayAd and hasVideoAd inspect the sequence entry at the view's current
 * play count, and updateSessionKeys counts requests against a limit. closeAdSequence and destroy
 * end playback and release views, requests and cached data, and several methods do nothing once
 * the view is DESTROYED.
 */
package com.galsavik.jioads.controller

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdView
import com.galsavik.jioads.adinterfaces.ErrorLogger
import com.galsavik.jioads.adinterfaces.JioAdEvent
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.audioplayer.AudioPlayerMessageUtils
import com.galsavik.jioads.common.AdContainerView
import com.galsavik.jioads.common.AdDataHolder
import com.galsavik.jioads.common.AdDataListener
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.LogMessageBuilder
import com.galsavik.jioads.instream.video.vodVmap.VodVmapAdLoader
import com.galsavik.jioads.multiad.MasterConfigStore
import com.galsavik.jioads.network.AdNetworkClient
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.PrefsUtil
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.Constants
import com.jioads.mediation.JioMediationSelector
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * adView2 supplies the context, ad state, play count, ad identifier and ad title that the methods
 * read.
 */
class AdSequenceController(val adView2 : AdViewData, val benchmarkStopRunnable: BenchmarkStopRunnable) {
         var adTag: String? = null
         var exoPlayerMaxLen: Long = 0
         var mediaType: JioAds.MediaType? = null

         var exoAvailable = false
         var cachedHeaders: HashMap<String?, String?>? = null

         /**
          * Set by handleResponseHeaders and read by getJioDataValue. It must be non-null before
          * getJioDataValue is asked for the raw header key, because that branch dereferences it
          * with !!.
          */
         var responseHeaders: Map<String, String>? = null
         var isMultiAdEnabled = false

         var adLoaded = false

         var adDataHolder : AdDataHolder ?= null
         var adUnitId : String ?= null
         var isBanner = false
         var adUnitId2 : String? = null
         var autoPlay : Boolean = false
         var networkClient : AdNetworkClient ?= null
         var vmapController : VodVmapAdLoader ?= null
         var companionImage: Drawable? = null
         var backgroundDrawable: Drawable? = null
         var adContainer : ViewGroup? = null
         var adContainer2 : AdContainerView ?= null
         var mediationSelector : JioMediationSelector ?= null
         var adView : AdView? = null
         var adDataListener : AdDataListener? = null
         var isClosed = false
         var listener : NetworkTaskListener? = null
         var hasHeaders = false

    /**
     * Advances the session counters only while the next "sk" count stays within the limit object's
     * "sk". Example: session {"sk":2,"sh":5} with limit {"sk":3} gives sessionCount 3, which is ≤
     * 3, so the session becomes sk 3, sh 6 and the method returns true. The next call computes 4 >
     * 3 and returns false. A limit with no "sk" reads as 0, so it rejects any session whose "sk"
     * is zero or more.
     */
    fun updateSessionKeys(sessionObject: JSONObject, limitObject : JSONObject): Boolean{
        try {
            val sessionHttpCount = sessionObject.optInt("sk")
            val limitHttpCount = limitObject.optInt("sk")
            // "sh" is incremented only on success, so it counts accepted requests in the same way
            // as "sk".
            val totalHttpCount = sessionObject.optInt("sh") + 1
            val sessionCount = sessionHttpCount + 1

            if (sessionCount <= limitHttpCount) {
                sessionObject.put("sh", totalHttpCount)
                sessionObject.put("sk", sessionCount)
                // The updated session is passed on as a JSON string; a failure here or in put is
                // logged below and the method returns false.
                updateAdSequence(sessionObject.toString(), false)

                return true

            } else return false

        }catch (e: Exception){
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                val logMessage = ErrorLogger.appendException(Utility, e, LogPrefixBuilder.appendPrefix(adView2, StringBuilder(), ": "), "message")
                Log.e("merc", logMessage)
            }
        }
        return false
    }

    /**
     * Two lookups share this method. Asking for the header's own key returns the raw header text.
     * Any other key is looked up as a field inside that header parsed as JSON.
     */
    fun getJioDataValue(key : String): String?{
        // The raw header is returned only when the key matches the lowercased ResponseHeaderKeys
        // name exactly, since response header keys are stored lowercased.
        if(key == Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT)){
            if(responseHeaders!!.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT))){
                return responseHeaders!!.get(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT)) as String?
            }
        }else {

            // The safe call lets a null header map fall through to the empty-string result instead
            // of throwing.
            val isResponseHeader = responseHeaders?.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(
                Locale.ROOT)) == true
            if (isResponseHeader) {
                try {
                    // An unparsable header throws a JSONException, which is printed and leads to
                    // the empty-string result.
                    val jioData = JSONObject(responseHeaders!!.get(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT))?:"")
                    if (jioData.has(key)) {
                        return jioData.getString(key)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // An absent key or header yields "" rather than null, so callers that build a JSONObject
        // from the result get a parse error, not a null.
        return ""
    }

    /**
     * Looks the player class up by name, so a missing ExoPlayer dependency ends as false in
     * exoAvailable instead of failing at run time.
     */
    fun checkExoAvailability() {
        exoAvailable = try {
            Class.forName("com.google.android.exoplayer2.ui.PlayerView")
            true
        } catch (exception: ClassNotFoundException) {
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                val logMessage = AudioPlayerMessageUtils.buildMessage(adView2, StringBuilder(), ": Exoplayer dependency not available", "message")
                Log.d("merc", logMessage)
            }

            false


        }
    }

    /**
     * Steps run in a fixed order: local store, global id, ad sequence, block count. One exception,
     * such as a non-numeric "blk", stops all later steps but keeps those already done.
     */
    fun handleResponseHeaders(headers: Map<String, String>?) {
        // A destroyed view ignores headers entirely, and responseHeaders is left unchanged.
        if (adView2.adState == JioAdView.AdState.DESTROYED) {
            return
        }
        val context = adView2.context
        if (headers?.containsKey(Constants.HeaderKeys.JIO_DATA.key.lowercase(
                Locale.ROOT)) == true
        ) {
            try {
                // Stored before parsing because getJioDataValue reads the header from this field,
                // not from the argument.
                this.responseHeaders = headers
                val jioData = JSONObject(
                    getJioDataValue(Constants.HeaderKeys.JIO_DATA.key.lowercase(
                        Locale.ROOT)) ?: ""
                )
                if (jioData.has("ls")) {
                    val ls = jioData.getString("ls")
                    adView2.context?.let {
                        // return@let only leaves this lambda, so a view destroyed at this point
                        // skips saving "ls" but still goes on to the later keys.
                        if (adView2.adState == JioAdView.AdState.DESTROYED) {
                            return@let

                        } else {
                            PrefsUtil.saveStringValue(it, "common_prefs", 0, ls, "localStore")
                        }
                    }
                }

                // storeGlobalId repeats the destroyed check itself and may throw on a malformed
                // value, which the catch below absorbs.
                if (jioData.has("mid")) {
                    val mid = jioData.getString("mid")
                    storeGlobalId(mid)
                }
                // A top-level "adseq" takes precedence. The pod's app_zone sequence is used only
                // when it is absent and multi-ad mode is off.
                if (jioData.has("adseq")) {
                    val adSequence =
                        jioData.getString("adseq")
                    updateAdSequence(adSequence, true)
                }
                else if (!isMultiAdEnabled && jioData.has("pod")) {
                    val poddata = jioData.getJSONObject("pod")
                    if (poddata.has("app_zone")) {
                        if (poddata.getJSONObject("app_zone").has("adseq")) {
                            val adseq = poddata.getJSONObject("app_zone")
                                .getString("adseq")
                            updateAdSequence(adseq, true)
                        }
                    }
                }

                // toInt throws NumberFormatException for a non-integer string; that is caught
                // below and no count is set.
                if (jioData.has("blk")) {
                    val blk = jioData.getString("blk")
                    MasterConfigStore.setBlockCount(context, adView2.adIdentifier, blk.toInt())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

      /**
       * The return inside let leaves the whole method, so a destroyed view keeps its preferences
       * and ad data map. Without a context nothing is cleared either.
       */
      fun clearMultiAdData() {
        adView2.context?.let {
            if (adView2.adState == JioAdView.AdState.DESTROYED) {
                return

            } else {
                // Removes the two multi-ad preference entries whose keys come from
                // getVideoSkipTime and getAdsMetadata.
                PrefsUtil.removePref(it, "multiad_pref", getVideoSkipTime())
                PrefsUtil.removePref(it, "multiad_pref", getAdsMetadata())
                if (adDataHolder?.multiAdData?.adDataMap != null) {
                    adDataHolder?.multiAdData?.adDataMap?.clear()
                }
            }
        }

    }

      /**
       * Checks only the entry at the current play count. Example: with adPlayCount 1 and entries
       * [{"network_name":"a","type":"video"},{"network_name":"b","type":"Display_Banner"}], index
       * 1 lowercases to "display_banner", which contains "display", so the result is true.
       */
      fun hasDisplayAd(s: String?): Boolean {
        try {
            val adArray = JSONArray(s)
            // isNull is true for a missing index as well as a JSON null, so a play count past the
            // end of the array gives false without throwing.
            if (!adArray.isNull(adView2.adPlayCount)) {
                val nextAd = adArray.getJSONObject(adView2.adPlayCount)
                // Both keys must be present. An entry that is not an object, or a string that does
                // not parse as an array, throws into the empty catch and gives false.
                if (nextAd != null && nextAd.has("network_name") && nextAd.has(
                        "type"
                    )
                ) {
                    val type = nextAd.getString("type")
                    if (type.lowercase(Locale.ROOT)
                            .contains("display")
                    ) return true
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    /**
     * Ends the VMAP break before closing the ad so its listener hears AD_BREAK_ENDED first.
     * ALL_ADS_COMPLETED follows only when the loader's state is "end".
     */
    fun closeAdSequence() {
        vmapController?.let {
            // Releasing and then nulling the player means a repeated close skips the release.
            if (it.videoPlayer != null) it.videoPlayer!!.release(true)
            it.videoPlayer =
                null
            val listener1 = it.listener
            listener1?.onJioVmapEvent(JioAdEvent(JioAdEvent.AdEventType.AD_BREAK_ENDED),null)
            if (it.state.equals("end")) {
                val listener2 = it.listener
                listener2?.onJioVmapEvent(JioAdEvent(JioAdEvent.AdEventType.ALL_ADS_COMPLETED),null)
            }
        }
        // Runs whether or not a VMAP loader exists.
        adDataListener?.closeAd()
    }

      /**
       * Same lookup as hasDisplayAd, but matches a type containing "video", in any letter case.
       */
      fun hasVideoAd(s: String?): Boolean {
        try {
            val adArray = JSONArray(s)
            if (!adArray.isNull(adView2.adPlayCount)) {
                val nextAd = adArray.getJSONObject(adView2.adPlayCount)
                if (nextAd != null && nextAd.has("network_name") && nextAd.has(
                        "type"
                    )
                ) {
                    val networkName = nextAd.getString("network_name")
                    val type = nextAd.getString("type")
                    if (type.lowercase(Locale.ROOT)
                            .contains("video")
                    ) return true
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    /**
     * Releases views, requests and listeners, and resets per-ad fields. Fields not reset here,
     * such as adLoaded, exoAvailable, isMultiAdEnabled, vmapController and adView, keep their
     * values.
     */
    fun destroy(){
        try{

            // Must run while listener is still set so the pending entry registered for this title
            // and listener can be found and removed.
            MasterConfigStore.removePendingObject(getAdTitle()?:"", listener)
            listener = null
            // The container's listener is detached before the view is released and taken out of
            // its parent.
            adContainer2?.containerListener = null
            adContainer2?.releaseView()
            val adContainerView = (adContainer2?.parent as? ViewGroup)
            adContainerView?.removeView(adContainer2)
            adContainer2 = null

            // Outstanding requests are cancelled before the data listener is told about the
            // destroy.
            networkClient?.cancelRequests()
            networkClient = null
            adDataListener?.onDestroy()
            networkClient = null
            adDataListener = null
            adDataHolder = null
            companionImage = null
            backgroundDrawable = null
            adContainer = null
            autoPlay = false
            adUnitId = null
            adTag = null
            adUnitId2 = null
            cachedHeaders = null
            mediationSelector = null
            responseHeaders = null
            isClosed = false
            isBanner = false
        }catch (e : Exception){
            if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                val logMessage =    ErrorLogger.appendException(Utility, e, LogPrefixBuilder.appendPrefix(adView2, StringBuilder(), ": Exception while destroying JioAdView "), "message")
                Log.e("merc", logMessage)
            }
        }
    }

    /**
     * Merges a global-id header into the "GlobalId" preference, a JSON object keyed by ad title,
     * or by package name when the title is empty. Malformed JSON in the header or in stored data
     * throws to the caller.
     */
    @Throws(JSONException::class)
    fun storeGlobalId(globalIdHeader: String?) {
        if (adView2.adState == JioAdView.AdState.DESTROYED) {
            return
        }
        val context = adView2.context
        if (context == null) {
            return
        }
        val prefs = PrefsUtil.getPrefs(context, "common_prefs")
        if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
            val logMessage = LogMessageBuilder.buildMessage(adView2, StringBuilder(), ": globalIdHeader: ", globalIdHeader, "message")
            Log.d("merc", logMessage)
        }
        // An empty or null header changes nothing. A "type" other than "1" or "2" is parsed but
        // never saved.
        if (!TextUtils.isEmpty(globalIdHeader)) {
            val globalIdJSONObject = JSONObject(globalIdHeader ?: "")
            val version = globalIdJSONObject.optString("type")
            val globalId = globalIdJSONObject.optString("id")
            val expireDate = globalIdJSONObject.optString("expiry")
            val mtypeData = globalIdJSONObject.optString("mtype")
            // An empty stored value starts a fresh top-level object, because JSONObject("") would
            // throw.
            val localGlobalIds = prefs.getString("GlobalId", "")
            var packageSetObject = JSONObject()
            if (!TextUtils.isEmpty(localGlobalIds)) {
                packageSetObject = JSONObject(localGlobalIds?:"")
            }
            var childPackageObject: JSONObject
            // The entry for this title or package is reused when present, so fields written for
            // other ad spots survive the merge.
            if (!TextUtils.isEmpty(adView2.adTitle)) {
                childPackageObject = JSONObject()
                if (packageSetObject.has(adView2.adTitle)) {
                    childPackageObject = packageSetObject.optJSONObject(adView2.adTitle)
                        ?: childPackageObject
                }
            } else if (!TextUtils.isEmpty(context.packageName)) {
                childPackageObject = JSONObject()
                if (packageSetObject.has(context.packageName)) {
                    childPackageObject = packageSetObject.optJSONObject(context.packageName)
                        ?: childPackageObject
                }
            } else {
                childPackageObject = JSONObject()
            }
            var mtypeJSONObject: JSONObject
            // Type "1" keeps one id per title or package. Example:
            // {"type":"1","id":"abc","expiry":"e","mtype":"m"} for title "T" and spot "s1" stores
            // {"T":{"id":"abc","expiry":"e","type":"1","mtype":{"s1":"m"}}}.
            if (version == "1") {
                childPackageObject.put("id", globalId)
                childPackageObject.put("expiry", expireDate)
                childPackageObject.put("type", version)
                // Per-spot ids from a type "2" header are dropped once a type "1" id applies to
                // the whole title.
                if (childPackageObject.has("adspots")) childPackageObject.remove(
                    "adspots"
                )
                // optString returns a stored mtype object as its JSON text, which is parsed back
                // so other spots' mtype values are kept.
                val mTypeSetString = childPackageObject.optString("mtype", "")
                mtypeJSONObject = JSONObject()
                if (!TextUtils.isEmpty(mTypeSetString)) {
                    mtypeJSONObject = JSONObject(mTypeSetString?:"")
                }
                mtypeJSONObject.put(adView2.adIdentifier, mtypeData)
                childPackageObject.put("mtype", mtypeJSONObject)
                if (!TextUtils.isEmpty(adView2.adTitle)) {
                    adView2.adTitle?.let { packageSetObject.put(it, childPackageObject) }
                } else {
                    packageSetObject.put(context.packageName, childPackageObject)
                }

                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    val logMessage = adView2.adIdentifier+": packageSetObject: $packageSetObject"
                    Log.d("merc", logMessage)
                }
                prefs.edit()
                    ?.putString("GlobalId", packageSetObject.toString())
                    ?.apply()
            } else if (version == "2") {
                val adSpotsSetString = childPackageObject.optString("adspots", "")
                var adSpotsJSONObject = JSONObject()
                if (!TextUtils.isEmpty(adSpotsSetString)) {
                    adSpotsJSONObject = JSONObject(adSpotsSetString?:"")
                }
                val mtypeSetString =childPackageObject.optString("mtype", "")

                mtypeJSONObject = JSONObject()
                if (!TextUtils.isEmpty(mtypeSetString)) {
                    mtypeJSONObject = JSONObject(mtypeSetString?:"")
                }
                val jsonObject = JSONObject()
                jsonObject.put("id", globalId)
                jsonObject.put("expiry", expireDate)
                jsonObject.put("type", version)
                // Replaces any previous record for this spot while leaving other spots' records as
                // they are.
                adSpotsJSONObject.put(adView2.adIdentifier, jsonObject)
                childPackageObject.put("adspots", adSpotsJSONObject)
                mtypeJSONObject.put(adView2.adIdentifier, mtypeData)
                childPackageObject.put("mtype", mtypeJSONObject)
                if (!TextUtils.isEmpty(adView2.adTitle)) {
                    adView2.adTitle?.let { packageSetObject.put(it, childPackageObject) }
                } else {
                    packageSetObject.put(context.packageName, childPackageObject)
                }
                if (JioAds.getInstance().logLevel != JioAds.LogLevel.NONE) {
                    val logMessage = "packageSetObject: $packageSetObject"
                    Log.d("merc", logMessage)
                }
                prefs.edit()
                    ?.putString("GlobalId", packageSetObject.toString())
                    ?.apply()
            }
        }
    }

    /**
     * Reads the "eads" multi-ad preference. It returns "" when there is no context or the view is
     * destroyed.
     */
    fun getEadsValue(): String {
        adView2.context?.let {
            if (adView2.adState == JioAdView.AdState.DESTROYED) {
                return ""
            } else {
                // Concatenating with "" turns whatever getPrefValue returns into a String.
                return "" + PrefsUtil.getPrefValue(it, "multiad_pref", 0, "", "eads")
            }
        }
        return ""
    }

}
