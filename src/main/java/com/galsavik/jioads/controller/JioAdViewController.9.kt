/*
 * Drives one ad view's instream flow: it fills in and sends per-pod reporting urls after errors,
 * records the audio companion container and passes it to the data listener, turns a parsed VMAP
 * document into a VodVmapAdLoader that prepares the preroll, and decides before ads run whether
 * the master config must be fetched again. reportAdError, processVmapResponse and
 * requestMasterConfig do nothing once the view's state is DESTROYED. The reporting values
 * adReqUrl, adResUrl and fillStatus are shared across calls, so a report whose error title falls
 * in no category reuses the previous values. The companion object keeps a process-wide, two-level
 * cache of ad data, keyed first by ad unit id and then by type.
 */
package com.galsavik.jioads.controller

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdEvent
import com.galsavik.jioads.adinterfaces.JioAdView.AdState
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.JioAds.LogLevel
import com.galsavik.jioads.adinterfaces.JioAdsMetadata
import com.galsavik.jioads.adinterfaces.JioVmapAdsLoader
import com.galsavik.jioads.instreamads.vmapbuilder.VmapResponseListeners
import com.galsavik.jioads.multiad.MasterConfigStore
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.Constants.CompanionAdSize
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.common.AdDataHolder
import com.galsavik.jioads.common.AdDataListener
import com.galsavik.jioads.instream.video.vodVmap.VodVmapAdLoader
import com.galsavik.jioads.instreamads.vmapParser.model.VmapDocument
import com.galsavik.jioads.location.LocationFetcher
import com.galsavik.jioads.network.AdNetworkClient
import com.galsavik.jioads.util.PrefsUtil
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray

/**
 * placementId and noFillStatus are the two possible fill-status values written into reporting
 * urls. adConfig supplies the multi-ad switch and the request cookies, and it is handed on to each
 * VodVmapAdLoader.
 */
internal class JioAdViewController(
    private val adView: AdViewData,
    private val adListener: AdController,
    private val placementId: String,
    private val noFillStatus: String,
    private val adConfig: ControllerConfig
) {
    /**
     * Copied, along with isHeaderSet, into each VodVmapAdLoader built by processVmapResponse.
     */
    private var autoPlayEnabled = false
    /**
     * Last companion container accepted by setCompanionContainer. Together with adTag (the width
     * part) and adUnitId2 (the height part), it lets a repeated call with the same container id
     * and size be skipped.
     */
    private var adContainer: ViewGroup? = null
    private var adTag: String? = null
    private var companionImage: Drawable? = null
    private var backgroundDrawable: Drawable? = null
    private var adRequestHelper: AdRequestHelper? = null

    private var responseArray: JSONArray? = null
    private var vmapController: VodVmapAdLoader? = null
    /**
     * Created on the first report that needs it and reused for every later report.
     */
    private var networkClient: AdNetworkClient? = null

    private var adUnitId2: String? = null
    private var isHeaderSet = false
    private var adDataHolder: AdDataHolder? = null
    private var adDataListener: AdDataListener? = null
    private var isMultiAdEnabled = false
    private var vmapResponseListeners: VmapResponseListeners? = null
    private var exoAvailable = false

    // Values substituted into the reporting urls; they persist between reports
    private var adReqUrl: String? = null
    private var adResUrl: String? = null
    private var fillStatus: String? = null

    /**
     * Sends one reporting request per pod url in the multi-ad response, after filling in the
     * adreqs, adres and fs keys. Nothing is sent when the view is destroyed, or when adDataHolder,
     * its multi-ad response or its pods are null. adMediaUrlList is used as a count; minus
     * bannerLength, it gives the adres value on error.
     */
    fun reportAdError(
        adMediaUrlList: Int,
        bannerLength: Int,
        errorTitle: String?,
        adsCallNeeded: Boolean
    ) {
        if (adView.getAdState() != AdState.DESTROYED) {
            val context = adView.getContext()
            if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d(
                "merc",
                "${adView.getAdIdentifier()}: Inside adReportingToServer: ErrorTitle= $errorTitle"
            )
            // b4surl is the pod's url template, and the substitution values are worked out again
            // inside the loop for each pod.
            adDataHolder?.multiAdResponse?.pods?.forEach { b4surl ->
                if (!adView.isCached()) {
                    setErrorFlags(errorTitle)
                } else {
                    if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d(
                        "merc",
                        "${adView.getAdIdentifier()}: Reporting To Server for VMAP"
                    )
                    if (adsCallNeeded) {
                        // Example: adMediaUrlList 5 and bannerLength 2 give adResInt 3, so an SDK
                        // or delivery error yields adreqs 5, adres 3 and fs placementId. With
                        // bannerLength 5, adres is 0 and fs is noFillStatus.
                        val adResInt = adMediaUrlList - bannerLength
                        // An empty or null error title counts as a full fill: both counts are the
                        // whole adMediaUrlList and fs is placementId.
                        if (TextUtils.isEmpty(errorTitle)) {
                            adReqUrl = adMediaUrlList.toString()
                            adResUrl = adMediaUrlList.toString()
                            fillStatus = placementId
                        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isSDKError(errorTitle!!)) {
                            adReqUrl = adMediaUrlList.toString()
                            adResUrl = adResInt.toString()
                            fillStatus =
                                if (adResInt > 0) placementId else noFillStatus
                        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isDeliveryError(
                                errorTitle!!
                            )
                        ) {
                            adReqUrl = adMediaUrlList.toString()
                            adResUrl = adResInt.toString()
                            fillStatus =
                                if (adResInt > 0) placementId else noFillStatus
                        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isApplicationError(
                                errorTitle!!
                            )
                        ) {
                            // Application errors use adResInt for both counts, so the example
                            // above gives adreqs 3 and adres 3. A title that matches none of the
                            // three categories leaves the previous values in place.
                            adReqUrl = adResInt.toString()
                            adResUrl = adResInt.toString()
                            fillStatus =
                                if (adResInt > 0) placementId else noFillStatus
                        }
                    } else {
                        // Pod count of the active response, else of the multi-ad response
                        var podConfig = adDataHolder?.activeMultiAdResponse?.config
                        // Only a null podCount falls back to the multi-ad config; a podCount of 0
                        // on the active response is kept.
                        if (podConfig?.podCount == null) {
                            podConfig = adDataHolder?.multiAdResponse?.config
                        }
                        // A missing pod count is treated as 0. Only an explicit podCount of 1 with
                        // multi-ad enabled takes the pod branch; anything else goes to
                        // setErrorFlags.
                        if ((podConfig?.podCount ?: 0) == 1 && adConfig.isMultiAdEnabled()
                        ) {
                            if (JioAds.getInstance().logLevel != LogLevel.NONE) {
                                Log.d(
                                    "merc",
                                    "${adView.getAdIdentifier()} POD is Enabled"
                                )
                            }
                            val podcount = getMultiAdProperty("podc")
                            // getMultiAdProperty must return a non-null value here, because the !!
                            // throws NullPointerException otherwise. The branches then mirror the
                            // ones above, with podcount in place of adMediaUrlList.
                            val adResInt = podcount!! - bannerLength
                            if (TextUtils.isEmpty(errorTitle)) {
                                adReqUrl = podcount.toString()
                                adResUrl = podcount.toString()
                                fillStatus = placementId
                            } else if (!TextUtils.isEmpty(errorTitle) && Utility.isSDKError(errorTitle!!)) {
                                adReqUrl = podcount.toString()
                                adResUrl = adResInt.toString()
                                fillStatus =
                                    if (adResInt > 0) placementId else noFillStatus
                            } else if (!TextUtils.isEmpty(errorTitle) && Utility.isDeliveryError(
                                    errorTitle!!
                                )
                            ) {
                                adReqUrl = podcount.toString()
                                adResUrl = adResInt.toString()
                                fillStatus =
                                    if (adResInt > 0) placementId else noFillStatus
                            } else if (!TextUtils.isEmpty(errorTitle) && Utility.isApplicationError(
                                    errorTitle!!
                                )
                            ) {
                                adReqUrl = adResInt.toString()
                                adResUrl = adResInt.toString()
                                fillStatus =
                                    if (adResInt > 0) placementId else noFillStatus
                            }
                        } else {
                            if (JioAds.getInstance().logLevel != LogLevel.NONE) {
                                Log.d(
                                    "merc",
                                    "${adView.getAdIdentifier()} POD is Disabled"
                                )
                            }
                            setErrorFlags(errorTitle)
                        }
                    }
                }
                // Keys are replaced in the order adreqs, adres, fs, each through
                // Utility.replaceKey with the same final true argument.
                val replacedUrl = Utility.replaceKey(
                    Utility.replaceKey(
                        Utility.replaceKey(b4surl, "adreqs", adReqUrl, true),
                        "adres", adResUrl, true
                    ),
                    "fs", fillStatus, true
                )
                if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d(
                    "merc",
                    "${adView.getAdIdentifier()} replaced url for reporting $replacedUrl"
                )
                if (networkClient == null) {
                    networkClient =
                        AdNetworkClient(context)
                }
                // The request carries the user agent header only when the view has a context, plus
                // the request cookies from adConfig.
                networkClient!!.sendRequest(
                    0,
                    replacedUrl,
                    null,
                    if (context != null) Utility.getUserAgentHeader(context) else null,
                    0,
                    null,
                    adConfig.requestParams.requestCookies()
                )
            }
        }
    }

    /**
     * Takes the size as a width-x-height string; for example, "300x250" is split into "300" and
     * "250". A size string without an "x" makes companionSize[1] throw, and non-numeric parts make
     * toInt throw when they are passed to the listener.
     */
    fun setCompanionContainer(
        vgcompanion: ViewGroup?,
        containerSize: CompanionAdSize,
        companionImage: Drawable?,
        backgroundImage: Drawable?
    ) {
        val companionSize =
            containerSize.getCompanionAdSize().split("x").toTypedArray()
        val createCompanionWidth = companionSize[0]
        val createCompanionHeight = companionSize[1]
        if (JioAds.getInstance().logLevel != LogLevel.NONE) {
            Log.d(
                "merc", StringBuilder().append(adView.getAdIdentifier())
                    .append(": setInstreamAudioAdContainer is called by pub.companionAd Width: ")
                    .append(adContainer).append(" and companionAd Height: ")
                    .append(if (adContainer != null) adContainer!!.id else null).toString()
            )
        }
        // Skipped only when the stored container is non-null with the same id and both size
        // strings match. A null vgcompanion never matches, so it is always stored.
        if (adContainer != null && adContainer!!.id == vgcompanion?.id && adTag == createCompanionWidth && adUnitId2 == createCompanionHeight) {
            if (JioAds.getInstance().logLevel != LogLevel.NONE) {
                Log.d("merc", "Audio companion Container & size params already set")
            }
        } else {
            if (JioAds.getInstance().logLevel != LogLevel.NONE) {
                Log.d(
                    "merc", StringBuilder().append(adView.getAdIdentifier())
                        .append(": setInstreamAudioAdContainer is called by pub.companionAd Width: ")
                        .append(createCompanionWidth).append(" and companionAd Height: ")
                        .append(createCompanionHeight)
                        .toString()
                )
            }
            // The container and images are stored before the listener call, so the next call
            // compares against these values even when adDataListener is null.
            adContainer = vgcompanion
            adTag = createCompanionWidth
            adUnitId2 = createCompanionHeight
            this.companionImage = companionImage
            backgroundDrawable = backgroundImage
            adDataListener?.setAudioCompanionContainer(
                vgcompanion,
                createCompanionWidth.toInt(),
                createCompanionHeight.toInt(),
                companionImage,
                backgroundImage
            )
        }
    }

    /**
     * Builds a fresh VodVmapAdLoader for the document on each call, replacing any previous one in
     * vmapController. It then either starts preroll preparation or tells the listener to resume
     * content.
     */
    fun processVmapResponse(
        vmap: VmapDocument,
        mediaCount: Int,
        jioVmapListener: JioVmapAdsLoader.JioVmapListener?,
        vmapAdTagUrl: String?,
        vmapAspectRatio: String?,
        vmapVolume: String?,
        vmapSystemExitControl: JioAdsMetadata?
    ) {
        if (adView.getAdState() == AdState.DESTROYED) {
            return
        }
        val context = adView.getContext()
        vmapController = VodVmapAdLoader(
            adView,
            adListener,
            adConfig,
            jioVmapListener,
            vmap,
            vmapSystemExitControl?.getAdMetadata(context),
            mediaCount,
            vmapAdTagUrl,
            vmapAspectRatio,
            vmapVolume
        ).apply {
            this.isAutoPlayEnabled = this@JioAdViewController.autoPlayEnabled
            this.isHeaderSet = this@JioAdViewController.isHeaderSet
        }
        // Keys are the cue-point names of the VMAP ad breaks; only "start" is acted on here.
        val keys = vmap.adBreaks.keys.toList()
        if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d(
            "merc",
            "${adView.getAdIdentifier()}: Cue Points detected: ${keys.joinToString { it }}"
        )
        if (keys.contains("start")) {
            vmapController?.apply {
                // The start break is read again from the loader's own vmapDocument, and
                // preparation begins at index 0 with that break's adSource.
                currentAdPosition = prerollPosition
                vmapDocument?.adBreaks?.containsKey("start")?.let {
                    if (it) {
                        vmapDocument?.adBreaks?.get("start")?.let {
                            val startCue = it
                            if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d(
                                "merc",
                                "vmap: Starting preparation of preroll ad"
                            )
                            startPrerollAdPreparation(
                                0,
                                "start",
                                startCue.adSource
                            )
                        }
                    }
                }

            }
        } else {
            if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d(
                "merc",
                "${adView.getAdIdentifier()}: Preroll Ads not available in vmap"
            )
            // With no start cue, CONTENT_RESUME_REQUESTED is sent at once, so the content is not
            // held waiting for a preroll.
            jioVmapListener?.onJioVmapEvent(
                JioAdEvent(
                    JioAdEvent.AdEventType.CONTENT_RESUME_REQUESTED
                ), null
            )
        }
    }

    fun requestMasterConfig(responseListener: VmapResponseListeners?) {
        // Stored before the destroyed check, so the listener is kept even when the call returns
        // early.
        vmapResponseListeners = responseListener
        if (adView.getAdState() == AdState.DESTROYED) {
            return
        }
        val context = adView.getContext() ?: return
        val fiboTimerDelay = MasterConfigStore.isMasterConfigFiboTimerRunning(context, adView.getAdIdentifier())
        // A non-negative value means a fibo timer is running for this view. The delay is handed to
        // the view, and nothing else in this method runs.
        if (fiboTimerDelay >= 0) {
            adView.setDelay(fiboTimerDelay)
        } else {
            // Location is fetched in every UI mode except television.
            if (Utility.getCurrentUIModeType(context) != Configuration.UI_MODE_TYPE_TELEVISION) {
                val locationFetcher = LocationFetcher(context)
                locationFetcher.fetchLocation()
            }
            adDataListener?.onCacheAd()
            val masterConfigExpiryKey = getAdTitle()
            // fetchMasterConfig is true only when getAdTitle returns a non-null key and no fibo
            // timer state for that key reports running. A null title gives false and goes straight
            // to proceedWithAds.
            val fetchMasterConfig = masterConfigExpiryKey?.let {
                MasterConfigStore.fiboTimerStates?.get(it)?.isFiboTimerRunning != true
            } ?: false
            if (fetchMasterConfig) {
                // A key already in the fetch queue means a fetch is in progress. In that case this
                // call also goes through getRetryCount instead of checking the expiry.
                if (MasterConfigStore.masterConfigFetchQueue?.containsKey(getAdTitle() ?: "") != true) {
                    /**
                     * Before making call we now need to check whether it is expired or not.
                     */
                    val currentTime = System.currentTimeMillis()
                    val key = "master_config_expiry_".plus(getAdTitle() ?: "")
                    // The stored expiry defaults to -1L, which the next checks treat as no saved
                    // master config.
                    val masterConfigExpiryTV = PrefsUtil.getPreference(
                        context,
                        "master_config_pref",
                        3,
                        -1L,
                        key
                    ) as Long
                    if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d(
                        "merc",
                        "${adView.getAdIdentifier()}: Current time: $currentTime and master config Expiry time: $masterConfigExpiryTV"
                    )
                    // Example: with a stored expiry of 1500 and a current time of 1000, ads
                    // proceed. A current time of 1500 or later, or a stored -1, goes through
                    // getRetryCount.
                    if (masterConfigExpiryTV == -1L) {
                        if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d(
                            "merc",
                            "${adView.getAdIdentifier()}: Master config doesn't exist"
                        )
                        getRetryCount()
                    } else if (currentTime >= masterConfigExpiryTV) {
                        if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d(
                            "merc",
                            "${adView.getAdIdentifier()}: Master config expired"
                        )
                        getRetryCount()
                    } else {
                        proceedWithAds()
                    }
                } else {
                    if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d(
                        "merc",
                        "${adView.getAdIdentifier()}: MasterConfig fetching is already in progress so adding into queue"
                    )
                    getRetryCount()
                }
            } else {
                if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d(
                    "merc",
                    "${adView.getAdIdentifier()}: Fibo timer is running, not fetching master config again, proceeding."
                )
                proceedWithAds()
            }
        }
    }

    companion object {
        /**
         * Cached ad data per ad unit id.
         */
        var adCacheMap: HashMap<String?, Any?>? = null
        /**
         * Creates the outer map on first use and reuses an existing inner map for the unit.
         * Entries of other types are kept, while an entry of the same type is overwritten. A null
         * adUnitId is ignored; a null type throws at type!!.
         */
        fun addAdCache(adUnitId: String?, type: String?, obj: Any) {
            if (adUnitId == null) return

            if (adCacheMap == null) adCacheMap = HashMap()

            adCacheMap?.let {
                val localAdCache: ConcurrentHashMap<String, Any> =
                    if (it.containsKey(adUnitId)) {
                        // The stored value is cast to ConcurrentHashMap<String, Any>, so a value
                        // of any other kind under this unit id makes the cast throw.
                        it[adUnitId] as ConcurrentHashMap<String, Any>
                    } else {
                        ConcurrentHashMap()
                    }
                localAdCache[type!!] = obj
                it[adUnitId] = localAdCache
            }
        }

        /**
         * Drops every type cached for the unit at once; vmapCompanionTag only names the callback
         * in the log. When the unit or the map is missing, nothing happens.
         */
        fun deleteAdCache(adUnitId: String?, vmapCompanionTag: String) {
            if (adUnitId == null || adCacheMap == null || !adCacheMap!!.containsKey(adUnitId)) return

            if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d(
                "merc",
                "Ad cache deleted in remove $vmapCompanionTag companion callback."
            )
            // After the remove, the key is absent, so the containsKey checks in both methods treat
            // the unit as uncached.
            adCacheMap!![adUnitId] = null
            adCacheMap!!.remove(adUnitId)
        }
    }
}
