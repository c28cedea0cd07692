/*
 * Shows a list of parsed ads inside a JioAdView as a RecyclerView and fires the impression and
 * click trackers for them. loadAd parses the response into adList and imageMap and may prefetch
 * the images. It then posts renderAd to the main thread, which builds the adapter, the layout
 * manager, the scroll listener and the background colour, and adds the list to the ad view.
 * Impressions fire from the scroll listener once an item is more than half visible, and clicks
 * fire from the adapter's click callback. Both go through trackerStates, keyed by the URL as
 * written in the model, so a URL is sent again only if its last attempt failed. updateLayout can
 * run after rendering to rebuild the layout manager for the current orientation.
 */
package com.galsavik.jioads.xrayview.controller

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b5.ButtonState
import b6.PrismAdModel
import b6.PrismAdapter
import b6.PrismParser
import com.galsavik.jioads.R
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.util.Utility
import w5.ImageAsset
import y5.EventCallback
import y5.EventTracker
import y5.ImageLoader
import z4.AdError
import z4.JioAdView
import z5.Logs
import a5.ErrorReporter.ErrorPriority

/**
 * adSpotId, reportId and reportKey are read once here, so later changes on the ad view or listener
 * are not seen. context must be an Activity for loadAd and updateLayout, which cast it.
 */
internal class JioXrayAdViewController(jioAdView: JioAdView?, mContext: Context?, mJioAdViewListener: ButtonState?, imageSizes: IntArray?) {
    private var adView: JioAdView? = null
    private var context: Context?
    private val appContext: Context?
    private val listener: ButtonState?
    private val imageSizes: IntArray?
    var adCount = 0
        private set
    private var adList = ArrayList<PrismAdModel>()
    private var imageMap = HashMap<String, ImageAsset>()
    /**
     * Impression and click tracking share this map, so a URL that appears in both lists has one
     * state. A missing key means the URL was never attempted.
     */
    private var trackerStates: HashMap<String?, Int?>? = HashMap()
    private var currentUrl: String? = ""

    private val placeholder: String? = ""
    private val adSpotId: String?
    private val reportId: String?
    private val reportKey: String?
    private var orientation = 0
    /**
     * Null until renderAd inflates it. updateLayout returns early or skips its work while it is
     * null.
     */
    private var recyclerView: RecyclerView? = null

    private var isGrid = false
    private var isRendered = false

    init {
        adSpotId = jioAdView?.adSpotId
        reportId = mJioAdViewListener?.getReportId()
        reportKey = mJioAdViewListener?.getReportKey()
        adView = jioAdView
        context = mContext
        this.listener = mJioAdViewListener
        this.imageSizes = imageSizes
        // appContext and context hold the same object; neither is turned into an application
        // context.
        this.appContext = mContext
    }


    /**
     * Attached in renderAd. On every scroll it passes each position from the first to the last
     * visible item to trackImpressions, which decides per item whether its trackers fire. It does
     * nothing once the listener reports destroyed.
     */
    private val linearScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                listener?.let {
                    if (!it.isDestroyed()) {
                        // The cast throws if the manager is not a LinearLayoutManager.
                        // GridLayoutManager extends LinearLayoutManager, so grid layouts also
                        // pass.
                        val layoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        val firstVisiblePosition =
                            layoutManager.findFirstVisibleItemPosition()
                        val lastVisiblePosition =
                            layoutManager.findLastVisibleItemPosition()
                        val mRect = Rect()
                        val mResult =
                            recyclerView.getGlobalVisibleRect(mRect)
                        for (pos in firstVisiblePosition..lastVisiblePosition) {
                            trackImpressions(pos, layoutManager)
                        }
                    }
                }

            }
        }


    /**
     * Works like linearScrollListener but checks for GridLayoutManager first. Either branch gives
     * a LinearLayoutManager subtype, which has the visible-position finders.
     */
    private val layoutScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            listener?.let {
                if (!it.isDestroyed()) {
                    val layoutManager = if (recyclerView.layoutManager is GridLayoutManager) {
                        recyclerView.layoutManager as GridLayoutManager
                    } else {
                        recyclerView.layoutManager as LinearLayoutManager
                    }
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    val mRect = Rect()
                    val mResult = recyclerView.getGlobalVisibleRect(mRect)

                    for (pos in firstVisiblePosition..lastVisiblePosition) {
                        trackImpressions(pos, layoutManager)
                    }
                }
            }
        }

    }


    /**
     * Gives the share of the measured height that lies inside the local visible rect. Example: a
     * visible rect 250 high on a view measured at 400 gives 62.5. It returns 0.0 when
     * getLocalVisibleRect reports the view fully clipped. The division is Double, so a
     * measuredHeight of 0 gives Infinity or NaN instead of throwing, and NaN fails the > 50 check.
     */
    private fun visibleHeightPercent(view: View): Double {
        val rect = Rect()
        val isVisible = view.getLocalVisibleRect(rect)
        val percentVisible1 = rect.height().toDouble() / view.measuredHeight * 100
        return if (isVisible) {
            percentVisible1
        } else {
            0.0
        }
    }


    // Tracker states: 0 = pending, 1 = success, 2 = failed (retried on next sighting)
    private fun trackImpressions(position: Int, layoutManager: RecyclerView.LayoutManager) {
        // findViewByPosition returns null when no view is attached at that position, so such
        // positions are skipped until a later scroll.
        val view = layoutManager.findViewByPosition(position)
        if (view != null) {
            // Grid items and items in the vertical landscape list are measured by height, and
            // items in the horizontal portrait list by width. An item counts only when strictly
            // more than 50 percent of it is shown.
            if (isGrid) {

                if (visibleHeightPercent(view) > 50) {
                    for (impressionUrl in adList[position].impressionUrls) {

                        // A failed URL is reset to pending and sent again. The state is set to 0
                        // before the request, so scroll events that arrive while it is in flight
                        // find the key and skip the URL.
                        if (trackerStates?.get(impressionUrl) == 2) {

                            trackerStates?.put(impressionUrl, 0)
                            reportImpression(impressionUrl, position)
                        } else {

                            // A present key with state 0 or 1 means the request is in flight or
                            // already succeeded, so the URL is skipped. A null map turns this
                            // tracking off.
                            if (trackerStates == null || trackerStates!!.containsKey(impressionUrl)) continue

                            trackerStates?.put(impressionUrl, 0)
                            reportImpression(impressionUrl, position)
                        }
                    }
                }
            } else {
                // In portrait renderAd builds a horizontal list, where items move out of view
                // sideways, so the width share is what changes.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                    if (visibleWidthPercent(view) > 50) {
                        for (impressionUrl in adList[position].impressionUrls) {

                            if (trackerStates?.get(impressionUrl) == 2) {

                                trackerStates?.put(impressionUrl, 0)
                                reportImpression(impressionUrl, position)
                            } else {

                                if (trackerStates == null || trackerStates!!.containsKey(
                                        impressionUrl
                                    )
                                ) continue

                                trackerStates?.put(impressionUrl, 0)
                                reportImpression(impressionUrl, position)
                            }
                        }
                    }
                } else {
                    if (visibleHeightPercent(view) > 50) {
                        for (impressionUrl in adList[position].impressionUrls) {

                            if (trackerStates?.get(impressionUrl) == 2) {

                                trackerStates?.put(impressionUrl, 0)
                                reportImpression(impressionUrl, position)
                            } else {

                                if (trackerStates == null || trackerStates!!.containsKey(
                                        impressionUrl
                                    )
                                ) continue

                                trackerStates?.put(impressionUrl, 0)
                                reportImpression(impressionUrl, position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Width counterpart of visibleHeightPercent. Example: 180 visible pixels of a view measured at
     * 300 give 60.0, which passes the impression check.
     */
    private fun visibleWidthPercent(view: View): Double {
        val rect = Rect()
        val isVisible = view.getLocalVisibleRect(rect)
        val percentVisible1 = rect.width().toDouble() / view.measuredWidth * 100
        return if (isVisible) {
            percentVisible1
        } else {
            0.0
        }
    }


    /**
     * Expands the macros in the URL and sends it with EventTracker. The ccb value is computed once
     * per ad model and stored on it, so every tracker of that ad uses the same value. The
     * callbacks store 1 or 2 under the unexpanded url only while the listener is alive. If the
     * listener is destroyed, the state stays 0 and the URL is never sent again.
     */
    private fun reportImpression(url: String, pos: Int) {
        appContext?.let {

            // An empty URL is dropped without a request and keeps the 0 state that the caller set.
            if (!TextUtils.isEmpty(url)) {
                val ccb: String?
                val model = adList[pos]
                if (TextUtils.isEmpty(model.ccbString)) {
                    ccb = Utility.getCcbValue(context, adSpotId)
                    model.ccbString = ccb
                    adList[pos] = model
                } else ccb = model.ccbString
                val finalUrl = Utility.replaceMacros(
                    it,
                    url,
                    adSpotId,
                    ccb,
                    reportKey,
                    reportId,
                    adView?.metaData,
                    null,
                    adView?.adType,
                    "",
                    1,
                    false,
                    adView?.packageName,
                    listener?.getAdIdKey(adView?.adId),
                    adView,
                    false
                )
                Logs.logger.info(
                    "${adView!!.adSpotId}: Informing impression to server.Impression url = $finalUrl"
                )
                EventTracker(it)
                    .track(
                        0,
                        finalUrl?.trim { it <= ' ' },
                        null, null, 0,
                        object : EventCallback {
                            override fun onSuccess(response: String, bodyString: Map<String, String>) {

                                listener?.let {
                                    if (!it.isDestroyed()) {
                                        Logs.logger.info("Impression Url success")
                                        trackerStates?.put(url, 1)
                                    }
                                }

                            }


                            override fun onFailure(code: Int, data: Any?) {
                                listener?.let {
                                    if (!it.isDestroyed()) {
                                        Logs.logger.info("Impression Url failed")
                                        trackerStates?.put(url, 2)
                                    }
                                }

                            }
                        },
                        adView?.isTrackingEnabled, true
                    )
            }
        }


    }

    /**
     * Follows the same flow as reportImpression, with three differences: metaData is not passed,
     * the ad id argument is the literal "1", and the last flag is true. When adType is null
     * nothing is sent. The 0 state set by onAdClick then stays, so later clicks on that URL are
     * skipped.
     */
    private fun reportClick(clickUrl: String?, pos: Int) {
        var clickUrl = clickUrl
        val trackerKey = clickUrl
        if (appContext != null && clickUrl != null && !TextUtils.isEmpty(clickUrl)) {
            if (adView?.adType != null) {
                var ccb: String?
                val model = adList[pos]
                if (TextUtils.isEmpty(model.ccbString)) {
                    ccb = Utility.getCcbValue(context, adSpotId)
                    model.ccbString = ccb
                    adList[pos] = model
                } else ccb = model.ccbString
                // clickUrl is reassigned to the expanded URL here. The callbacks below store state
                // under the URL as written in the model.
                clickUrl = Utility.replaceMacros(
                    appContext,
                    clickUrl,
                    adSpotId,
                    ccb,
                    reportKey,
                    reportId,
                    null,
                    null,
                    adView?.adType,
                    "",
                    1,
                    false,
                    adView?.packageName,
                    "1",
                    adView,
                    true
                )
                Logs.logger.info("${adView!!.adSpotId}: Reporting click to server.Click url = $clickUrl")
                EventTracker(appContext)
                    .track(0,
                        (clickUrl)?.trim { it <= ' ' },
                        null, null, 0,
                        object : EventCallback {

                            override fun onSuccess(url: String, bodyString: Map<String, String>) {
                                listener?.let { listener ->
                                    if (!listener.isDestroyed()) {
                                        trackerStates?.put(
                                            trackerKey,
                                            1
                                        )
                                    }
                                }

                            }


                            override fun onFailure(code: Int, data: Any?) {
                                listener?.let { listener ->
                                    if (!listener.isDestroyed()) {
                                        trackerStates?.put(
                                            trackerKey,
                                            2
                                        )
                                    }
                                }

                            }
                        },
                        adView?.isTrackingEnabled, true
                    )
            }
        }
    }


    /**
     * Builds a key-to-URL map from the asset map, leaving out null assets, and passes it to
     * ImageLoader. The callback is an ImageLoadCallback, which ignores the results, so nothing
     * here uses the loaded images. appContext!! throws if no context was given.
     */
    private fun loadImages(map: HashMap<String, ImageAsset>) {
        listener?.let {
            if (!it.isDestroyed()) {
                val imagesMap: MutableMap<String, String> = HashMap()
                for (key in map.keys) {
                    val item = map[key]
                    item?.let { imagesMap[key] = it.url }
                }
                ImageLoader(
                    appContext!!,
                    imagesMap,
                    "",
                    "",
                    true,
                    JioAds.AssetType.IMAGE,
                    ImageLoadCallback(),
                    true,
                    ""
                ).load()
            }
        }
    }

    /**
     * context must be an Activity, or the cast throws. Returns early without changes in grid mode
     * if nothing has been rendered yet. Saves the current orientation for impression checks.
     */
    fun updateLayout() {

        orientation = (context as Activity).resources.configuration.orientation

        // Both orientation branches compute the same column count from the first image size.
        // imageWidth!! throws when imageSizes is null.
        if (isGrid) {
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {

                    val imageWidth = imageSizes?.get(0)
                    val isPackage =
                        Utility.isPackage(context, "com.galsavik.web", 4)
                    val count = Utility.calculateNoOfColumns(
                        (context as Activity),
                        imageWidth!!,
                        isPackage
                    )
                    Logs.logger.info("Count of columns $count")
                    val gridLayoutManager = GridLayoutManager(context, count)
                    // Returns without changing anything when renderAd has not yet created the
                    // list.
                    recyclerView ?: return
                    recyclerView!!.layoutManager = gridLayoutManager


                }
                Configuration.ORIENTATION_LANDSCAPE -> {

                    val imageWidth = imageSizes?.get(0)
                    val isPackage =
                        Utility.isPackage(context, "com.galsavik.web", 4)
                    val count = Utility.calculateNoOfColumns(
                        (context as Activity),
                        imageWidth!!,
                        isPackage
                    )
                    Logs.logger.info("Count of columns $count")

                    val gridLayoutManager = GridLayoutManager(context, count)
                    recyclerView ?: return
                    recyclerView!!.layoutManager = gridLayoutManager
                }
            }
        } else {
            // Rebuilds the manager the way renderAd chooses it, horizontal in portrait and
            // vertical in landscape. It leaves out renderAd's override that forces item width. Any
            // other orientation value leaves layoutParams null.
            var layoutParams: RelativeLayout.LayoutParams? = null
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {

                    recyclerView?.layoutManager = LinearLayoutManager(
                        context, LinearLayoutManager.HORIZONTAL, false
                    )
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )

                }
                Configuration.ORIENTATION_LANDSCAPE -> {

                    recyclerView?.layoutManager = LinearLayoutManager(
                        context, LinearLayoutManager.VERTICAL, false
                    )
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )

                }
            }

            recyclerView?.layoutParams = layoutParams

            // recyclerView is still a child of adView, and addView throws for a child that already
            // has a parent, so adView is cleared first. Clearing the parent also detaches adView
            // itself from its container.
            if (adView?.parent != null)
                (adView?.parent as ViewGroup).removeAllViews()
            adView?.removeAllViews()


            adView?.addView(recyclerView)

            // Fires after every non-grid layout update, not only after the first render.
            listener?.onRenderComplete()


        }

    }

    /**
     * Parses the response with imageSizes into ads and an image map, replacing any earlier ones,
     * then renders on the main looper. prismContainer is passed to renderAd's width parameter and
     * from there to PrismAdapter. The whole call is ignored once the listener is destroyed.
     */
    fun loadAd(response: String?, prismContainer: Int?) {
        listener?.let {
            if (!it.isDestroyed()) {

                // Resets the controller to list mode, so updateLayout takes its non-grid path
                // after a load.
                isGrid = false
                orientation = (context as Activity).resources.configuration.orientation
                val pair = PrismParser.parse(response, imageSizes)
                val pairList = pair.first
                val imagesMap = pair.second

                // pairList!! throws if the parser returns no list.
                adList = pairList!!

                imageMap = imagesMap

                if (pairList.size > 0) {
                    if (adView?.isPrismEnabled() == true) {
                        loadImages(imageMap)
                    }
                    // Posting keeps all view creation on the main thread even when loadAd is
                    // called from another thread. Rendering runs after this method returns.
                    val handler = Handler(Looper.getMainLooper())

                    handler.post { renderAd(this@JioXrayAdViewController, prismContainer) }
                } else {
                    Logs.logger.warn("No Ad in inventory")
                    val error = AdError.create(AdError.Type.ERROR_NOFILL)
                    error.setDescription("No Ad in Inventory")
                    listener?.reportError(
                        error, false, ErrorPriority.LOW, "",
                        "loadPrism", "JioXrayAdViewController", "No Ad in Inventory in XRAY"
                    )


                }
            }
        }
    }

    /**
     * controller supplies the context used for inflation, and width goes to PrismAdapter.
     * onRenderComplete is called before the list check, so it fires even when nothing is rendered.
     */
    private fun renderAd(controller: JioXrayAdViewController, width: Int?) {

        listener?.onRenderComplete()

        if (adList.size > 0 && appContext != null) {
            adCount = adList.size

            Logs.logger.info("Ad size is $adCount")

            // Index 0 is read as the image width and index 1 as the height. Both are null when
            // imageSizes is null.
            val iw = imageSizes?.get(0)
            val ih = imageSizes?.get(1)
            Logs.logger.info("Ad cached, rendering started, width = $iw, height = $ih")
            val prismRecyclerViewAdapter = PrismAdapter(
                adList,
                appContext,
                width,
                adView,
                listener,
                object : PrismAdapter.ClickListener {
                    override fun onAdClick(model: PrismAdModel, position: Int) {


                        // Uses the same state rules as trackImpressions: failed URLs are sent
                        // again, new ones are marked 0 and sent, and pending or successful ones
                        // are logged and skipped. Repeated taps therefore send each click URL
                        // once.
                        for (clickUrl in model.clickUrls) {

                            if (trackerStates?.get(clickUrl) == 2) {
                                trackerStates?.put(clickUrl, 0)
                                reportClick(clickUrl, position)
                            } else {
                                if (trackerStates == null || trackerStates!!.containsKey(clickUrl)) {
                                    Logs.logger.warn("click tracker already fired")
                                    continue
                                }
                                trackerStates?.put(clickUrl, 0)
                                reportClick(clickUrl, position)
                            }
                        }
                    }

                }, iw, ih,
                Utility.isPackage(context, "com.galsavik.web", 4)
            )


            // Inflated without a parent, so the layout params are set by hand below.
            recyclerView = LayoutInflater.from(controller.context).inflate(
                R.layout.layout_custom_recycler_view,
                null,
                false
            ) as RecyclerView

            // Both views are cleared before the new list is added, so a second render replaces the
            // first one instead of stacking on it.
            adView?.removeAllViews()

            if (adView?.parent != null)
                (adView?.parent as ViewGroup).removeAllViews()
            var layoutParams: RelativeLayout.LayoutParams? = null
            if (appContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                recyclerView?.layoutManager = object : LinearLayoutManager(
                    appContext,
                    LinearLayoutManager.HORIZONTAL, false
                ) {
                    // Forces every child's width to the image width and accepts any params, so
                    // items keep a fixed width in the horizontal list. iw!! throws here if
                    // imageSizes is null.
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {

                        lp?.let { it.width = iw!! }
                        return true
                    }
                }
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            } else {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

                recyclerView?.layoutManager = LinearLayoutManager(
                    appContext, LinearLayoutManager.VERTICAL, false
                )

            }

            recyclerView?.layoutParams = layoutParams

            recyclerView?.adapter = prismRecyclerViewAdapter

            // Children exist only after a layout pass, so the focus request and the accessibility
            // focus event are delayed by 100 ms. If no child exists yet, the safe calls do
            // nothing.
            recyclerView?.postDelayed(Runnable {
                recyclerView?.getChildAt(0)?.requestFocus()
                recyclerView
                    ?.getChildAt(0)
                    ?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }, 100)
            // The listener's cast to LinearLayoutManager holds for both managers set above.
            recyclerView?.addOnScrollListener(linearScrollListener)

            // Transparent is set first so that it stays when the night-mode value matches none of
            // the cases below.
            adView?.setBackgroundColor(Color.TRANSPARENT)


            // A television UI gets the same colour as night mode. Otherwise the colour follows the
            // night-mode bits, and undefined uses the day colour.
            when (Utility.getCurrentUIModeType(context)) {
                Configuration.UI_MODE_TYPE_TELEVISION -> adView?.setBackgroundColor(
                    Color.parseColor("#353535")
                )

                else -> {
                    val currentNightMode =
                        appContext.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
                    when (currentNightMode) {
                        Configuration.UI_MODE_NIGHT_NO -> adView?.setBackgroundColor(
                            Color.parseColor(
                                "#F5F5F5"
                            )
                        )

                        Configuration.UI_MODE_NIGHT_YES -> adView?.setBackgroundColor(
                            Color.parseColor(
                                "#353535"
                            )
                        )

                        Configuration.UI_MODE_NIGHT_UNDEFINED -> adView?.setBackgroundColor(
                            Color.parseColor(
                                "#F5F5F5"
                            )
                        )
                    }
                }
            }

            adView?.addView(recyclerView)

            isRendered = true

        } else {

            // Reached when adList is empty or appContext is null. onRenderComplete has already
            // been called by then.
            Logs.logger.warn("Ad is not cached")
        }

    }


}
