/*
 * Reacts to an ad response once it has arrived. It handles a programmatic no-fill, attaches a
 * companion container taken from the ad view's objects, and counts shows against the response's ad
 * sequence in shared preferences. It also derives the request timeout, media timeout and media
 * caching from response headers, and routes the show step. Most decisions read responseHeaders, so
 * that map must be set before these methods run. Missing header values fall back to values from
 * adView2, and the no-fill and show paths hand control to adDataListener or mediationSelector when
 * they are set.
 */
package com.galsavik.jioads.controller

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.AdDataHolder
import com.galsavik.jioads.common.AdDataListener
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.network.AdNetworkClient
import com.galsavik.jioads.util.PrefsUtil
import com.galsavik.jioads.utils.Constants
import com.galsavik.jioads.utils.HeaderParser
import com.jioads.mediation.JioMediationSelector
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

// This file shows part 10 of 13 of the JioAdViewController class. This part covers
// pgm no-fill handling, companion container setup, local ad sequence counting,
// request timeout and media settings, the show flow, and the response checks for ad pods and content type.
// Members used here and declared in other parts:
//   fun getJioDataValue(key: String): String?
//   fun hasVideoAd(mediationData: String): Boolean
//   fun getVolume(): Boolean
//   fun isLooping(): Boolean
//   fun isBuffering()
//   fun isJsonContentType(): Boolean
//   fun hasMediationData(): Boolean
//   fun getAdPriority()
//   fun setCompanionContainer(group: ViewGroup?, containerSize: Constants.CompanionAdSize, drawable: Drawable?, drawable1: Drawable?)
class JioAdViewController constructor(@JvmField val adListener: AdErrorHandler, @JvmField val placementId: String?) {

    @JvmField var adRequestParam: String?=null
    @JvmField var adResponseParam: String?=null
    /**
     * Every lookup here uses lowercase key names or literal keys such as "adseq" and "med", so
     * entries stored under another case are not found.
     */
    @JvmField var responseHeaders:Map<String,String>? = null
    /**
     * Set by configureRequestTimeouts from the header when that value is positive, otherwise from
     * adView2.getAdPodCount().
     */
    @JvmField var requestTimeout: Int = 0
    /**
     * Set by configureRequestTimeouts from the header when that value is positive, otherwise from
     * adView2.getVolume().
     */
    @JvmField var mediaTimeout: Int = 0
    /**
     * Resolved by configureRequestTimeouts from the media cache header, falling back to the ad
     * view's own media type.
     */
    @JvmField var mediaType: JioAds.MediaType? = null

    @JvmField var adUnitId: String? = null

    @JvmField var adDataListener: AdDataListener? = null

    @JvmField var autoPlay = false
    @JvmField var isClosed = false
    @JvmField var isAdLoadStarted = false
    @JvmField var isMultiAdEnabled: Boolean = false
    @JvmField var hasHeaders = false
    @JvmField val adView2 : AdViewData = adListener.getAdView()

    @JvmField var backgroundDrawable: Drawable? = null

    @JvmField var networkClient: AdNetworkClient? = null

    @JvmField var adDataHolder: AdDataHolder? = null

    @JvmField var isMediationEnabled: Boolean = false
    @JvmField var mediationSelector: JioMediationSelector? = null

    // Writes a debug log line unless logging is switched off
    private fun log(message: String) {
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", message)
        }
    }

    fun handlePgmNoFill() {

        // isClosed is raised before the log line so that the log reports the no-fill state as
        // true; autoPlay is turned off so nothing starts on its own after the empty fill.
        isClosed = true


        autoPlay = false
        hasHeaders = true
        log(adView2.getAdIdentifier() + ": pgm isPgmNoFill: " + isClosed)
        // For instream video the looping pod variant is checked first, so it prepares the next
        // video even when mediation data exists; every other ad type goes to isBuffering.
        if (adView2.getAdType() == JioAdView.AD_TYPE.INSTREAM_VIDEO) {

            if (adView2.getAdPodVariant() == JioAdView.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {

                log(adView2.getAdIdentifier() + ": pgm no fill prepare next video")
                adDataListener?.prepareNextVideoAd()
            } else if (hasMediationData()) {

                log(adView2.getAdIdentifier() + ": pgm no fill only pgm configured & continue with promo or backup")
                adDataListener?.continueWithPromoBackSelection()
            } else {

                log(adView2.getAdIdentifier() + ": pgm no fill load promo ad from the list")
                adDataListener?.onHandleNoFillPgm()
            }
        } else {

            log(
                adView2.getAdIdentifier() + ": pgm no fill so it will use local promo or backup : " + adUnitId
            )
            isBuffering()
        }

    }

    fun applyCompanionContainer() {
        try {
            // The ad objects are read by position: 0 is the container ViewGroup, 1 the
            // CompanionAdSize, 2 and 3 the drawables; only instream audio and interstitial ads
            // take this path.
            if ((adView2.getAdType() == JioAdView.AD_TYPE.INSTREAM_AUDIO || adView2.getAdType() == JioAdView.AD_TYPE.INTERSTITIAL) && adView2.getAdObjects() != null) {
                setCompanionContainer(
                    (adView2.getAdObjects()!![0] as ViewGroup?), adView2.getAdObjects()!![1] as Constants.CompanionAdSize,
                    (adView2.getAdObjects()!![2] as Drawable?),
                    adView2.getAdObjects()!![3] as Drawable?
                )
            }
        } catch (exception: Exception) {

            // A wrong type or fewer than four objects throws here; the exception is only logged
            // and no container is set.
            log(adView2.getAdIdentifier() + ": Exception in setting container")
        }
    }

    fun incrementLocalShowAdCounter() {
        // A destroyed ad view leaves the stored counter untouched.
        if (adView2.getAdState() == JioAdView.AdState.DESTROYED) return
        val context = adView2.getContext()
        try {
            log(adView2.getAdIdentifier() + ": incrementLocalShowAdCounter")


            // sl and sh stay 0 when the header has no sequence, and optInt also yields 0 for
            // missing keys, so the expiry step below is skipped in that case.
            var sl = 0
            var sh = 0
            var hasAdseq = false
            val jioDataString = responseHeaders?.get(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(
                Locale.ROOT))
            if (!jioDataString.isNullOrEmpty()) {
                val jioData = JSONObject(jioDataString)
                // A top-level adseq in the jio data wins; the pod's app_zone adseq is consulted
                // only when multi-ad is off and no top-level adseq exists.
                if (jioData.has("adseq")) {
                    hasAdseq = true
                    val adseq = jioData.optString("adseq")
                    val adseqObj = JSONObject(adseq)
                    sl = adseqObj.optInt("sl")
                    sh = adseqObj.optInt("sh")
                } else if (!isMultiAdEnabled && jioData.has("pod")) {
                    val pod = jioData.optJSONObject("pod")
                    if (pod != null && pod.has("app_zone")) {
                        val appZone = JSONObject(pod.optString("app_zone"))
                        if (appZone.has("adseq")) {
                            hasAdseq = true
                            val adseq = appZone.optString("adseq")
                            val adseqObj = JSONObject(adseq)
                            sl = adseqObj.optInt("sl")
                            sh = adseqObj.optInt("sh")
                        }
                    }
                }
            } else {
                // Without a jio data header, a plain adseq header is used instead, holding the
                // same sl/sh JSON.
                if (responseHeaders?.containsKey("adseq") == true) {
                    hasAdseq = true
                    val adseq = responseHeaders?.get("adseq")
                    if (adseq != null) {
                        val adseqObj = JSONObject(adseq)
                        sl = adseqObj.optInt("sl")
                        sh = adseqObj.optInt("sh")
                    }
                }
            }

            // The counter is stored per ad identifier, so each ad spot keeps its own sequence
            // record in the ad_seq_and_blk_pref file.
            if (context != null && hasAdseq) {
                val key = "adspotSequenceLocal_${adView2.getAdIdentifier()}"
                val str: String = PrefsUtil.readPreference(context, "ad_seq_and_blk_pref", 0, "",key) as String
                // An empty stored value starts from a record with every count at zero and the
                // request cycle not completed.
                val localObj = JSONObject(if (TextUtils.isEmpty(str)) "{\"sl\":0,\"sk\":0,\"sh\":0,\"ad-request-cycle-completed\":false}" else str)
                val localShowCount = localObj.optInt("sh") + 1
                localObj.put("sh", localShowCount)

                log(
                    adView2.getAdIdentifier() + ": localShowCount= " + localShowCount + " and headerShowCount= " + sh
                )


                // Only the show that exactly reaches the header count stamps a deadline; for
                // example sh=3 and sl=5 makes the third show store now plus 300000 ms in sl. Later
                // shows leave sl alone.
                if (sh > 0 && localShowCount == sh && sl > 0) {
                    val localStorageTime = System.currentTimeMillis() + (sl * 60 * 1000)
                    localObj.put("sl", localStorageTime)
                }

                // The record is written back even when no deadline was set, so the incremented
                // show count always persists.
                PrefsUtil.writePreference(context, "ad_seq_and_blk_pref", 0, localObj.toString(),key)

                log(
                    adView2.getAdIdentifier() + ": local Ad sequence value after increment " + localObj
                )

            }
        } catch (e: Exception) {
            // Malformed JSON in any of the sequence values ends up here, and nothing is written.
            log(adView2.getAdIdentifier() + ": Exception in incrementLocalShowAdCounter: " + e.message)
        }


    }

    /**
     * Returns whether the ad data holds a non-empty inline list
     * or a non-empty custom inline JSON array
     */
    @Throws(JSONException::class)
    fun isAdPodEnabled(): Boolean {
        // An inline map that is present but holds only empty lists counts as no pod.
        var adInlineArray =
            adDataHolder?.multiAdResponse?.inlineAds?.isNotEmpty() == true && adDataHolder!!.multiAdResponse!!.inlineAds!!.values.any { inlineList ->
                inlineList.isNotEmpty()
            }

        if (!adInlineArray) {
            // Fall back to the custom inline JSON array
            val vidImpCustomInlines =
                adDataHolder?.let { it.multiAdResponse?.config?.vidImpCustomInlines }
            // A non-empty string that is not a JSON array throws JSONException, which this method
            // passes to its caller.
            adInlineArray = !TextUtils.isEmpty(vidImpCustomInlines) && JSONArray(
                vidImpCustomInlines
            ).length() > 0
        }
        return adInlineArray
    }


    fun configureRequestTimeouts() {
        // The pod position is 0 for JSON content, 1 when looping, and 2 for HTML or XHTML content
        // as decided by getAdController; otherwise it is left unchanged.
        val isJsonResponse = isJsonContentType()
        if (isJsonResponse) {
            adView2.setAdPodPosition(0)

        } else if (isLooping()) {
            adView2.setAdPodPosition(1)

        } else if (getAdController()) {
            adView2.setAdPodPosition(2)
        }
        getVolume()
        // Get timeouts from headers or fall back to defaults
        requestTimeout = responseHeaders?.let {
            // A header value of zero or less counts as absent; for example a header timeout of 0
            // falls back to adView2.getAdPodCount().
            HeaderParser.getRequestTimeout(it).takeIf { value -> value > 0 } ?: adView2.getAdPodCount()
        } ?: adView2.getAdPodCount()

        log(
            adView2.getAdIdentifier() + ": Request Timeout value from header or pub " + requestTimeout
        )

        mediaTimeout = responseHeaders?.let {
            // getMediaTimeout may return null, and a null or non-positive value falls back to
            // adView2.getVolume().
            val mediaTimeoutValue = HeaderParser.getMediaTimeout(it)?.takeIf { value -> value > 0 }
            mediaTimeoutValue ?: adView2.getVolume()
        } ?: adView2.getVolume()

        log(
            adView2.getAdIdentifier() + ": Media Timeout value considered " + mediaTimeout
        )


        val checkMediaCache = responseHeaders?.let { HeaderParser.getMediaCache(it) }
        // A media cache header of 1 forces ALL and -1 forces NONE; any other value, or no headers
        // at all, uses the ad view's media type, or NONE when that is null.
        mediaType = when {
            checkMediaCache == 1 -> {
                JioAds.MediaType.ALL
            }

            checkMediaCache == -1 -> JioAds.MediaType.NONE
            else -> {
                adView2.getMediaType() ?: JioAds.MediaType.NONE
            }
        }

        log(
            adView2.getAdIdentifier() + ": MediaCache value considered " + mediaType
        )
    }

    fun getSequence() {
        // Only interstitial ads are shown from here; every other ad type is passed to
        // getAdPriority.
        if (adView2.getAdType() == JioAdView.AD_TYPE.INTERSTITIAL) {
            if (isMediationEnabled) {
                // When mediation is enabled but mediationSelector is null, this branch shows
                // nothing.
                mediationSelector?.let {



                    if (adView2.getAdType() == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                        val vastMediationData: String? = responseHeaders?.

                        get("med")
                        if (!TextUtils.isEmpty(vastMediationData)) {
                            hasVideoAd(vastMediationData!!)
                        }
                    } else {
                        log(adView2.getAdIdentifier() + ": Showing interstitial ad")
                        mediationSelector?.showAd()
                    }
                }
            } else {
                // Without mediation, the show is handed to the data listener.
                adDataListener?.onShowAdView()
            }
        }
        else {
            getAdPriority()
        }
    }
    fun getAdController(): Boolean {

        // A Content-Type header that is present and non-empty decides the result on its own; the
        // jio data is not consulted then.
        if(responseHeaders!=null && responseHeaders!!.containsKey(Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(
                Locale.ROOT))
            && !TextUtils.isEmpty(responseHeaders!![Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(Locale.ROOT)])){


            // The checks are substring matches, so a value such as "text/html; charset=utf-8" also
            // returns true.
            return responseHeaders!![Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(Locale.ROOT)]!!.contains("text/html") ||
                    responseHeaders!![Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(Locale.ROOT)]!!.contains(
                        "application/xhtml+xml"
                    )
        }
        else{

        // With no usable header, the same key is looked up in the jio data; a null value there
        // yields false.
        val contentTypeValue: String? =
            getJioDataValue(Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(Locale.ROOT))
        return contentTypeValue?.contains("application/xhtml+xml") == true ||
                getJioDataValue(Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(Locale.ROOT))?.contains("text/html") == true
            }

    }

}
