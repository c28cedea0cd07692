/*
 * Pager adapter for a looping banner carousel: unless the list holds exactly one entry, the pager
 * sees Integer.MAX_VALUE pages, and each page position is mapped into bannerList with position %
 * size. Entries whose source is "jioads" become ad pages, where a JioAdView caches a custom native
 * ad and moves it into the card once it is prepared. All other entries become Glide-loaded image
 * pages whose click logs an analytics event and then dispatches on action_type to game details,
 * game launch, a category grid, or the browser. The adViews map links each ad page root to its
 * JioAdView so that destroyItem can destroy the ad when the pager drops the page. Reset and
 * refresh callbacks reach the host only after setViewPagerItemClick has been called; until then
 * the safe calls skip them.
 */
package com.galsavik.jiogamestv.adapter

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.activity.VerticalGridViewActivity
import com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.GamesModel
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.FormatUtils
import analytics.Tracker
import app.home2.HomeNavigationCallback
import app.databinding.BannerAdsItemBinding
import app.databinding.GameDetailsViewPagerItemBinding

class BannerAdapter(private val activity: FragmentActivity, val bannerList: ArrayList<DetailsModel>) :
    PagerAdapter() {
    /**
     * Holds only the most recently inflated image page; click handlers read their model from the
     * view's tag, not from this field.
     */
    private var bannerBinding: GameDetailsViewPagerItemBinding? = null
    /**
     * Most recent ad page binding; the ad listener captures its own local binding, so later pages
     * do not change what an earlier listener updates.
     */
    private var adBinding: BannerAdsItemBinding? = null
    /**
     * Counter advanced once per image page and wrapped to 0 after bannerList.size - 1, e.g. size 3
     * runs 0, 1, 2, 0; ad pages take their tag from this index rather than from position.
     */
    private var currentPosition = 0
    private var itemClickListener: HomeNavigationCallback? = null
    /**
     * List index of each ad page, appended every time one is instantiated, so the same index can
     * appear more than once as the carousel loops.
     */
    private val adPositions = ArrayList<Int>()
    /**
     * Keyed by the ad page root view, the same object the pager later passes to destroyItem.
     */
    private val adViews = HashMap<View, JioAdView>()

    /**
     * Image pages have no map entry, so remove returns null and nothing is destroyed for them.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        adViews.remove(`object` as View)?.onDestroy()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        // With an empty list, the modulo below would divide by zero, so a blank View is returned
        // without adding it to the container.
        if (bannerList.size == 0) return View(container.context)

        var view: View
        val inflater = LayoutInflater.from(container.context)

        // Maps the virtual pager position onto the list, e.g. size 4 and position 10 give index 2.
        val source = bannerList[position % bannerList.size].source
        val banner = bannerList[position % bannerList.size].banner
        Log.d(
            "kiran",
            " kiran instantiateItem ${position} ${source} ${banner} ${bannerList[position % bannerList.size].adspot_key}"
        )

        // Only an exact "jioads" source chooses the ad layout; every other value gets an image
        // page.
        val isAds = bannerList[position % bannerList.size].source == "jioads"

        if (isAds) {
            adPositions.add(position % bannerList.size)
            val adBinding = BannerAdsItemBinding.inflate(inflater, container, false)

            this.adBinding = adBinding


            container.addView(adBinding.root, 0)
            view = adBinding.root
            view.setOnFocusChangeListener { v, hasFocus ->
                applyFocusScale(v, hasFocus)
            }

            // The tag is read from currentPosition, not from the mapped position.
            view.tag = bannerList[currentPosition]

            val bannerAdView = JioAdView(
                adBinding.root.context,
                bannerList[position % bannerList.size].adspot_key,
                JioAdView.AD_TYPE.CUSTOM_NATIVE
            )
            // Registered before any loading, so destroyItem can find the ad even if it never
            // reaches onAdPrepared.
            adViews[adBinding.root] = bannerAdView
            bannerAdView.enableMediaCaching(JioAds.MediaType.ALL)

            bannerAdView.setAdListener(object : JioAdListener() {
                // Runs after cacheAd below has prepared the ad: the card is cleared, the ad's view
                // is added and shown, and only then is loadAd called to display it.
                override fun onAdPrepared(jioAdView: JioAdView?) {
                    adBinding.let {
                        it.cardView.removeAllViews()
                        it.cardView.addView(bannerAdView.adView)
                        it.cardView.visibility = View.VISIBLE

                        bannerAdView.loadAd()
                    }
                }

                override fun onAdRender(jioAdView: JioAdView?) {
                }

                override fun onAdClosed(jioAdView: JioAdView?, showErrorMsg: Boolean, isAdAlive: Boolean) {

                }

                // Destroys the ad and drops its map entry, so a later destroyItem for this page
                // finds nothing left to destroy.
                override fun onAdFailedToLoad(jioAdView: JioAdView?, adError: JioAdError?) {
                    jioAdView?.onDestroy()
                    bannerAdView.onDestroy()
                    adViews.remove(adBinding.root)
                    clearAdState()
                }

                override fun onAdMediaEnd(jioAdView: JioAdView?) {

                }
            })
            // The container layout and image size are set before cacheAd starts the request.
            bannerAdView.setCustomNativeAdContainer(R.layout.custom_banner_view)
            bannerAdView.setCustomImageSize(1920, 1080)
            bannerAdView.cacheAd()
        } else {
            bannerBinding = GameDetailsViewPagerItemBinding.inflate(inflater, container, false)
            container.addView(bannerBinding?.root, 0)
            view = bannerBinding!!.root
            // The same default drawable serves as both the placeholder and the error image;
            // results are disk-cached and loaded at high priority.
            val requestOptions =
                RequestOptions().placeholder(R.drawable.default_banner_bg)
                    .error(R.drawable.default_banner_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
            val imageView = bannerBinding!!.coverImage
            try {
                // A null image_url falls back to loading the default banner drawable directly.
                if (bannerList.isNotEmpty() && bannerList[position % bannerList.size].image_url != null) {
                    Glide.with(view.context).load(bannerList[position % bannerList.size].image_url)
                        .apply(requestOptions).into(imageView)
                } else {
                    Glide.with(view.context).load(R.drawable.default_banner_bg).apply(requestOptions)
                        .into(imageView)
                }
            } catch (e: java.lang.Exception) {
            }
            // The click handler reads this model back from the tag when deciding what to open.
            view.tag = bannerList[position % bannerList.size]
            // Uses the same values as applyFocusScale: 0.92 by 1.02 when focused, 0.9 by 1 when
            // not.
            view.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val scale = 0.92f

                    v.scaleX = scale
                    v.scaleY = 1.02F
                    v.postInvalidate()
                } else {
                    v.scaleX = 0.90.toFloat()
                    v.scaleY = 1.toFloat()

                    v.postInvalidate()
                }
            }

            view.setOnClickListener {
                // The host callback is reset before the action is handled.
                itemClickListener?.reset()

                val model: DetailsModel? = (view.tag as DetailsModel)
                Log.d("TAG", "instantiateItem: ${model?.action_type}")
                Log.d("TAG", "instantiateItem: ${model?.click_url}")
                // A null model or an action_type that no branch matches does nothing.
                when (model?.action_type) {
                    "game_detail" -> {
                        // Analytics fields fall back to null when games is empty; the position is
                        // 1-based, so list index 2 is logged as "3".
                        Tracker.create(activity, null, null).insertAnalyticsData(
                            "Game details Page",
                            if (model.games.isNotEmpty()) model.games[0].id.toString() else null,
                            "gh_s_gi",
                            "Game Icon",
                            if (model.games.isNotEmpty()) model.games[0].categories.name else null,
                            (position % bannerList.size + 1).toString(),
                            if (model.games.isNotEmpty()) model.games[0].categories.id.toString() else null,
                            "",
                            "Game details",
                            "clk"
                        )

                        // The event is logged even when there is no game to open.
                        if (model.games.isNotEmpty())
                            openGameDetails(model.games[0])
                    }

                    "game_launch" -> {
                        Tracker.create(activity, null, null).insertAnalyticsData(
                            "Game Play",
                            if (model.games.isNotEmpty()) model.games[0].id.toString() else null,
                            "gh_s_pl",
                            "Game Icon",
                            if (model.games.isNotEmpty()) model.games[0].categories.name else null,
                            (position % bannerList.size + 1).toString(),
                            if (model.games.isNotEmpty()) model.games[0].categories.id.toString() else null,
                            "",
                            "Game Play",
                            "clk"
                        )

                        if (model.games.isNotEmpty())
                            // Receives the 0-based list index, which launchGame logs as-is.
                            launchGame(model.games[0], position % bannerList.size)
                    }

                    "intent" -> {
                        Tracker.create(activity, null, null).insertAnalyticsData(
                            "Category Detail Pageg",
                            if (model.games.isNotEmpty()) model.games[0].id.toString() else null,
                            "gh_s_cd",
                            "Game Icon",
                            if (model.games.isNotEmpty()) model.games[0].categories.name else null,
                            (position % bannerList.size + 1).toString(),
                            if (model.games.isNotEmpty()) model.games[0].categories.id.toString() else null,
                            "",
                            "Category Page",
                            "clk"
                        )
                        model.click_url?.let {
                            // click_url must have the form "name/id" with a numeric id, e.g.
                            // "Racing/12" opens the grid with name "Racing" and id 12; any other
                            // number of slash-separated parts opens nothing.
                            val split = it.split("/")
                            if (split.size == 2) {
                                val intent: Intent =
                                    Intent(activity, VerticalGridViewActivity::class.java)
                                intent.putExtra("id", split[1].toInt())
                                intent.putExtra("name", split[0])
                                activity.startActivity(intent)
                            }
                        }
                    }

                    "webview", "ext_link" -> {
                        Tracker.create(activity, null, null).insertAnalyticsData(
                            "External webpage",
                            if (model.games.isNotEmpty()) model.games[0].id.toString() else null,
                            "gh_s_wv",
                            "Game Icon",
                            if (model.games.isNotEmpty()) model.games[0].categories.name else null,
                            (position % bannerList.size + 1).toString(),
                            if (model.games.isNotEmpty()) model.games[0].categories.id.toString() else null,
                            "",
                            "Game Webview",
                            "clk"
                        )
                        model.click_url?.let {
                            if (it.isNotEmpty()) {
                                // URLs containing this marker make the host refresh instead of
                                // opening a browser; an empty URL does nothing.
                                if (it.contains("jiogamesnow.stb.earlyaccess")) {
                                    itemClickListener?.refresh()
                                } else
                                    Common.openUrlInBrowser(activity, it)
                            }
                        }

                    }

                }
            }

            // Only image pages advance this counter, so ad pages do not move it.
            if (currentPosition >= (bannerList.size - 1)) {
                currentPosition = 0
            } else {
                currentPosition++
            }
        }
        return view
    }

    /**
     * Focused pages are drawn narrower (0.92) and slightly taller (1.02); unfocused pages return
     * to 0.9 by 1.
     */
    private fun applyFocusScale(focus: View, hasFocus: Boolean) {
        if (hasFocus) {
            focus.scaleX = 0.92f
            focus.scaleY = 1.02f
            focus.postInvalidate()
        } else {
            focus.scaleX = 0.9f
            focus.scaleY = 1f
            focus.postInvalidate()
        }
    }

    private fun clearAdState() {
    }

    /**
     * Supplies the reset and refresh callbacks used by image page clicks.
     */
    fun setViewPagerItemClick(mViewPagerItemClick: HomeNavigationCallback) {
        this.itemClickListener = mViewPagerItemClick
    }

    /**
     * HTML games need a connection: the play URL is live_play_url followed by
     * "index.html?AkaToken=" and the current CDN token, and the game activity starts for a result
     * with request code 2 before a "started" broadcast is sent. CLOUD games do nothing here.
     * NATIVE games launch their package if it is installed and otherwise open the details screen.
     * Any other platform does nothing.
     */
    private fun launchGame(model: GamesModel, bannerPosition: Int) {
        if (model.game_platform.equals("HTML", ignoreCase = true)) {
            if (FormatUtils.isInternetConnected()) {
                Tracker.create(activity, null, null).insertAnalyticsData(
                    "Category Details",
                    model.game.id.toString(),
                    "gh_s_gi",
                    "View More",
                    model.categories.name,
                    bannerPosition.toString(),
                    model.categories.id.toString(),
                    "",
                    "Categories",
                    "clk"
                )
                val gameIntent = Intent(activity, GameViewActivity::class.java)
                val url =
                    model.live_play_url + "index.html?AkaToken=" + SingletonData.getInstance()?.cdnToken?.cdn_token
                gameIntent.putExtra("gameId", model.game.id)
                gameIntent.putExtra("gameName", model.game.name)
                gameIntent.putExtra("gameStartTime", System.currentTimeMillis())
                gameIntent.putExtra("gamePlayUrl", url)
                gameIntent.putExtra("type", "game")
                gameIntent.putExtra("PACKAGE_NAME", model.package_name)
                activity.startActivityForResult(gameIntent, 2)
                Common.sendLaunchStateBroadcast(activity, model.id, "started")
            } else {
                Common.showConnectionError(activity)
            }
        } else if (model.game_platform.equals("CLOUD", ignoreCase = true)) {
            // Cloud games are not launched from the banner
        } else if (model.game_platform.equals("NATIVE", ignoreCase = true)) {
            if (Common.isPackageInstalled(activity, model.package_name)) {
                Common.launchApp(activity, model.package_name, model.game.id)
            } else {
                openGameDetails(model)
            }
        }
    }

    /**
     * The putExtra call compiles only because GamesModel is Serializable or Parcelable;
     * "coming_from" marks the slider as the source.
     */
    private fun openGameDetails(model: GamesModel) {
        val intent = Intent(activity, GameDetailsActivity::class.java)
        intent.putExtra("Single", model)
        intent.putExtra("coming_from", "slider")
        activity.startActivity(intent)
    }

    override fun getCount(): Int {
        // A single banner gives exactly one page, so it does not loop; any other size, including
        // zero, gives Integer.MAX_VALUE virtual pages, and the empty case is handled in
        // instantiateItem.
        return if (bannerList.size == 1)
            bannerList.size
        else
            Integer.MAX_VALUE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so identity with the view is
        // enough.
        return view == `object`
    }
}
