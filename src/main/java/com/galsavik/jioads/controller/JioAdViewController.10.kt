/*
 * Builds the parameter JSON for an ad request and records frequency-cap counts for a shown
 * campaign. fillRequestParams copies non-null fields from the request info, response info and
 * multi-ad config arguments, then from the SDK config and primary-response multi-ad config held in
 * adDataHolder. addFcapCount hands cap data to FcapManager. It reads that data from the response
 * headers when the ad is not a jiffy ad, and from campaign entries stored in adDataHolder when it
 * is. responseHeaders and adDataHolder must therefore be set before either method is called, or
 * those sources are skipped.
 */
package com.galsavik.jioads.controller

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.galsavik.jioads.adinterfaces.ErrorMessageBuilder
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.JioAdsLoader
import com.galsavik.jioads.common.AdDataHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.LogMessageBuilder
import com.galsavik.jioads.instreamads.vmapbuilder.VmapResponseListeners
import com.galsavik.jioads.multiad.FcapManager
import com.galsavik.jioads.multiad.model.AdEntry
import com.galsavik.jioads.multiad.model.AdRequestInfo
import com.galsavik.jioads.multiad.model.AdResponseInfo
import com.galsavik.jioads.multiad.model.MultiAdConfig
import com.galsavik.jioads.network.AdNetworkClient
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.Constants
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Per-ad-view controller state; adView supplies the context, state and identifier used for cap
 * counting, and adConfig.exInfo.isJiffy picks the cap-count source.
 */
internal class JioAdViewController(val adView: AdViewData, val adConfig: AdConfig) {

    var listener: NetworkTaskListener? = null
    /**
     * Looked up with lowercase, Locale.ROOT keys, so a header only matches here if it is stored
     * under its lowercase name.
     */
    var responseHeaders: Map<String, String>? = null
    var adResponseParam: String? = null
    lateinit var adsLoader: JioAdsLoader
    var networkClient: AdNetworkClient? = null
    var mediaTimeout = 0
    var teValue: String? = null

    var mediaType: JioAds.MediaType? = null
    /**
     * Source of sdkConfig and primaryResponse for request params, and of the primary and secondary
     * campaign lists for jiffy cap counts; when null those parts are skipped.
     */
    var adDataHolder: AdDataHolder? = null
    var isMultiAdEnabled: Boolean = false
    var responseArray: JSONArray? = null
    var vmapResponseListeners: VmapResponseListeners? = null

    /**
     * Each source is optional, and any null field is left out of the JSON. Keys written later
     * replace earlier ones. adseq, adrt, nwhit and plr from the primary response win over the
     * multiAdConfig argument: argument adrt "a" and primary adrt "b" end as "b". The JSONException
     * comes from JSONObject.put.
     */
    @Throws(JSONException::class)
    fun fillRequestParams(
        adRequestInfo: AdRequestInfo?,
        adResponseInfo: AdResponseInfo?,
        multiAdConfig: MultiAdConfig?,
        jsonObject: JSONObject
    ) {

        // Maps the content type code to a MIME type under the lowercased Content_Type header key.
        // Codes "1" and "3" give application/xml, "0" gives application/json, "2" gives text/html,
        // and any other code adds nothing. The key is force-unwrapped, so a null header key throws
        // here.
        adRequestInfo?.let { requestInfo ->
            requestInfo.contentTypeCode?.let { requestInfoContentTypeCode ->
                when {
                    "1".equals(requestInfoContentTypeCode, ignoreCase = true) -> {
                        jsonObject.put(Constants.HeaderKeys.Content_Type.key!!.lowercase(
                            Locale.ROOT
                        ), "application/xml")
                    }
                    "0".equals(requestInfo.contentTypeCode, ignoreCase = true) -> {
                        jsonObject.put(Constants.HeaderKeys.Content_Type.key!!.lowercase(
                            Locale.ROOT
                        ), "application/json")
                    }
                    "2".equals(requestInfo.contentTypeCode, ignoreCase = true) -> {
                        jsonObject.put(Constants.HeaderKeys.Content_Type.key!!.lowercase(
                            Locale.ROOT
                        ), "text/html")
                    }
                    "3".equals(requestInfo.contentTypeCode, ignoreCase = true) -> {
                        jsonObject.put(Constants.HeaderKeys.Content_Type.key!!.lowercase(
                            Locale.ROOT
                        ), "application/xml")
                    }
                }
            }
            //Ad Request Params
            requestInfo.cid?.let { requestInfoCid -> jsonObject.put("cid", requestInfoCid) }
            requestInfo.adr?.let { requestInfoAdr -> jsonObject.put("adr", requestInfoAdr) }
            requestInfo.vd?.let { requestInfoVd -> jsonObject.put("vd", requestInfoVd) }
            requestInfo.mdc?.let { requestInfoMdc -> jsonObject.put("mdc", requestInfoMdc) }
            requestInfo.skd?.let { requestInfoSkd -> jsonObject.put("skd", requestInfoSkd) }
            requestInfo.vce?.let { requestInfoVce -> jsonObject.put("vce", requestInfoVce) }
            requestInfo.fbk?.let { requestInfoFbk -> jsonObject.put("fbk", requestInfoFbk) }
            requestInfo.ao?.let { requestInfoAo -> jsonObject.put("ao", requestInfoAo) }
            requestInfo.im?.let { requestInfoIm -> jsonObject.put("im", requestInfoIm) }
            requestInfo.vim?.let { requestInfoVim -> jsonObject.put("vim", requestInfoVim) }
            requestInfo.inl?.let { requestInfoInl -> jsonObject.put("inl", requestInfoInl) }
            requestInfo.wh?.let { requestInfoWh -> jsonObject.put("wh", requestInfoWh) }
            requestInfo.streamLevelAdRequested?.let { requestInfoStreamLevelAdRequested -> jsonObject.put("strm", requestInfoStreamLevelAdRequested) }
            requestInfo.originalAdIdAtRequestTime?.let { requestInfoOriginalAdIdAtRequestTime -> jsonObject.put("oia", requestInfoOriginalAdIdAtRequestTime) }
            requestInfo.masterInlineAdId?.let { requestInfoMasterInlineAdId -> jsonObject.put("mim", requestInfoMasterInlineAdId) }
        }

        //Ad Response Params
        adResponseInfo?.let { responseInfo ->
            responseInfo.fcr?.let { responseInfoFcr -> jsonObject.put("fcr", responseInfoFcr) }
            responseInfo.eValue?.let { responseInfoEValue -> jsonObject.put("e", responseInfoEValue) }
            responseInfo.aci?.let { responseInfoAci -> jsonObject.put("aci", responseInfoAci) }
        }

        //Multi Ad Config
        multiAdConfig?.let { multiAdConfigExt ->
            multiAdConfigExt.adrt?.let { multiAdConfigExtAdrt -> jsonObject.put("adrt", multiAdConfigExtAdrt) }
            multiAdConfigExt.at?.let { multiAdConfigExtAt -> jsonObject.put("at", multiAdConfigExtAt) }
            multiAdConfigExt.ma?.let { multiAdConfigExtMa -> jsonObject.put("ma", multiAdConfigExtMa) }
            multiAdConfigExt.fre?.let { multiAdConfigExtFre -> jsonObject.put("fre", multiAdConfigExtFre) }
            multiAdConfigExt.mdt?.let { multiAdConfigExtMdt -> jsonObject.put("mdt", multiAdConfigExtMdt) }
            // Unlike the other fields, med is put only when non-empty, so an empty string leaves
            // the key absent instead of writing "".
            multiAdConfigExt.med?.takeIf { !TextUtils.isEmpty(it) }?.let {
                jsonObject.put(
                    "med",
                    multiAdConfigExt.med
                )
            }
            multiAdConfigExt.nwhit?.let { multiAdConfigExtNwhit -> jsonObject.put("nwhit", multiAdConfigExtNwhit) }
            multiAdConfigExt.plr?.let { multiAdConfigExtPlr -> jsonObject.put("plr", multiAdConfigExtPlr) }
            multiAdConfigExt.pmnd?.let { multiAdConfigExtPmnd -> jsonObject.put("pmnd", multiAdConfigExtPmnd) }
            multiAdConfigExt.pmxd?.let { multiAdConfigExtPmxd -> jsonObject.put("pmxd", multiAdConfigExtPmxd) }
            multiAdConfigExt.pod?.let { multiAdConfigExtPod -> jsonObject.put("pod", multiAdConfigExtPod) }
            multiAdConfigExt.podc?.let { multiAdConfigExtPodc -> jsonObject.put("podc", multiAdConfigExtPodc) }
            multiAdConfigExt.rwin?.let { multiAdConfigExtRwin -> jsonObject.put("rwin", multiAdConfigExtRwin) }
            multiAdConfigExt.vr?.let { multiAdConfigExtVr -> jsonObject.put("vr", multiAdConfigExtVr) }
           multiAdConfigExt.adseq?.let { multiAdConfigExtAdseq -> jsonObject.put("adseq", multiAdConfigExtAdseq) }
        }

        // SDK-level flags are added after the per-request values and do not share keys with them,
        // so nothing above is overwritten here.
        adDataHolder?.sdkConfig?.let { sdkConfigExt ->
            sdkConfigExt.ae?.let { sdkConfigExtAe -> jsonObject.put("ae", sdkConfigExtAe) }
            sdkConfigExt.ls?.let { sdkConfigExtLs -> jsonObject.put("ls", sdkConfigExtLs) }
            sdkConfigExt.csl?.let { sdkConfigExtCsl -> jsonObject.put("csl", sdkConfigExtCsl) }
            sdkConfigExt.loc?.let { sdkConfigExtLoc -> jsonObject.put("loc", sdkConfigExtLoc) }
        }

        // Shadows the multiAdConfig parameter. Because this block runs last, its four keys
        // override the same keys written from the argument above.
        val multiAdConfig = adDataHolder?.primaryResponse?.multiAdConfig

        multiAdConfig?.let { multiAdConfigExt ->
            multiAdConfigExt.adseq?.let { multiAdConfigExtAdseq -> jsonObject.put("adseq", multiAdConfigExtAdseq) }
            multiAdConfigExt.adrt?.let { multiAdConfigExtAdrt -> jsonObject.put("adrt", multiAdConfigExtAdrt) }
            multiAdConfigExt.nwhit?.let { multiAdConfigExtNwhit -> jsonObject.put("nwhit", multiAdConfigExtNwhit) }
            multiAdConfigExt.plr?.let { multiAdConfigExtPlr -> jsonObject.put("plr", multiAdConfigExtPlr) }
        }

    }
    /**
     * Log output is built first and happens even for a destroyed view. Only then does the method
     * return early for DESTROYED. The non-jiffy header path and the jiffy campaign path are
     * exclusive through isJiffy. key must be non-null whenever a count is recorded, because it is
     * force-unwrapped at each addCount call.
     */
    fun addFcapCount(campaignId: String?, key: String?) {
        val keyMessage = LogMessageBuilder.build(
            adView, StringBuilder(), ": Inside addFCAPCount.keykey=", key, "message"
        )
        // Debug logging is gated on the SDK log level, so with LogLevel.NONE nothing is written.
        if(JioAds.getInstance().getLogLevel()!=JioAds.LogLevel.NONE){
            Log.d("merc", keyMessage)
        }

        val campaignMessage = LogMessageBuilder.build(
            adView, StringBuilder(), ": Inside addFCAPCount.campaignId=", campaignId, "message"
        )
        if(JioAds.getInstance().getLogLevel()!=JioAds.LogLevel.NONE){
            Log.d("merc", campaignMessage)
        }
        if (adView.getAdState() == JioAdView.AdState.DESTROYED) {
            return
        }
        val mContext: Context = adView.getContext()
        if (!adConfig.exInfo.isJiffy) {
            // Only runs when a JIO_DATA header was received. A null value becomes "", which
            // JSONObject rejects with an exception caught by the outer handler.
            if (responseHeaders != null && responseHeaders!!.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader!!.lowercase(Locale.ROOT))) {
                val headerJioJsonString: String? =
                    getJioDataValue(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader!!.lowercase(
                        Locale.ROOT))
                try {
                    val headerJioJsonObject = JSONObject(headerJioJsonString?:"")
                    // An "fcr" entry takes precedence over "pod". Its value is a string holding
                    // JSON, so it is parsed a second time. The campaign id recorded comes from
                    // that inner object, not from the campaignId argument.
                    if (headerJioJsonObject.has("fcr")) {
                        val fcrJsonString = headerJioJsonObject.getString("fcr")
                        try {
                            val fcrJsonObject = JSONObject(fcrJsonString)
                            if (fcrJsonObject.has("campaignid")) {
                                val headerCampaignId = fcrJsonObject.getString("campaignid")
                                // A count is added only with a non-empty header campaignid and a
                                // mod.fcr object. Otherwise the header is ignored without logging.
                                if (!headerCampaignId.isNullOrEmpty()
                                    && fcrJsonObject.has("mod") && fcrJsonObject.getJSONObject("mod")
                                        .has("fcr")
                                ) {
                                    //Save the json object for summary counts
                                    val modJsonObject: JSONObject =
                                        fcrJsonObject.getJSONObject("mod").getJSONObject("fcr")
                                    val fcapManager = FcapManager(mContext)
                                    fcapManager.addCount(
                                        adView.getAdIdentifier(),
                                        headerCampaignId,
                                        modJsonObject.toString(),
                                        key!!
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // Parse failures of the nested fcr string are logged here and do not
                            // reach the outer handler.
                            val errorMessage =
                                "Exception in addFCAPCountToManager JioAdViewController " + Utility.printStacktrace(
                                    e
                                )
                            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                                Log.e("merc", errorMessage)
                            }
                        }
                    } else if(headerJioJsonObject.has("pod")){
                        if(campaignId!=null){
                            val podObject = headerJioJsonObject.getJSONObject("pod")
                            if(podObject.has("cmps") && podObject.getJSONObject("cmps").has(campaignId)){
                                val campObj = podObject.getJSONObject("cmps").getJSONObject(campaignId)
                                if(campObj.has("fcr")){
                                    val fcrJsonString = campObj.getString("fcr")
                                    val fcrJsonObject = JSONObject(fcrJsonString)
                                    if(fcrJsonObject.has("mod")){
                                        val modJsonObject = fcrJsonObject.getJSONObject("mod")
                                        if(modJsonObject.has("fcr")){
                                            val fcapManager = FcapManager(mContext)
                                            fcapManager.addCount(
                                                adView.getAdIdentifier(),
                                                campaignId,
                                                modJsonObject.getJSONObject("fcr").toString(),
                                                key!!
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Covers the header parse and the whole pod branch. Any malformed or missing
                    // nested object there is logged, and no count is recorded.
                    val errorMessage = ErrorMessageBuilder.build(
                        Utility, e, StringBuilder("Exception in addFCAPCountToManager JioAdViewController "),
                        "message"
                    )
                    if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                        Log.e("merc", errorMessage)
                    }
                }
            }
        }
        // jiffy flow with a non-empty campaignId
        if ((adConfig.exInfo.isJiffy && !TextUtils.isEmpty(campaignId))) {
            var jiffyCampaignDetails: AdEntry? = null
            // Searches the primary response's campaigns first. The secondary response is searched
            // only when the primary list is null or yields no entry.
            if (adDataHolder?.primaryResponse?.campaigns != null) {
                jiffyCampaignDetails = findCampaignEntry(
                    adDataHolder?.primaryResponse?.campaigns!!,
                    campaignId!!
                )
            }
            if (jiffyCampaignDetails == null) {
                if(adDataHolder?.secondaryResponse?.campaigns != null) {
                    jiffyCampaignDetails =
                        findCampaignEntry(adDataHolder?.secondaryResponse?.campaigns!!, campaignId!!)
                }
            }
            if (jiffyCampaignDetails != null) {
                //save this json object for summary counts
                val fcrJsonString: String? = jiffyCampaignDetails.responseInfo?.fcr
                // The campaign's fcr string is stored as-is, without parsing. Null or empty fcr
                // records nothing.
                if (!TextUtils.isEmpty(fcrJsonString)) {
                    val fcapManager = FcapManager(mContext)
                    fcapManager.addCount(
                        adView.getAdIdentifier(),
                        campaignId!!,
                        java.lang.String.valueOf(fcrJsonString),
                        key!!
                    )
                }
            }
        }
    }
}
