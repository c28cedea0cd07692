/*
 * Feeds a ViewPager with banner pages and turns a click on a page into navigation plus an
 * analytics event. instantiateItem inflates a page, loads the banner image with Glide and stores
 * the banner's DetailsModel in the root view's tag. The click listener reads that tag back in
 * onItemClick, which branches on action_type. Game actions go through launchGame or
 * openGameDetails with the first entry of the banner's games list. The root view returned for a
 * page is also its key, which destroyItem and isViewFromObject rely on, and setPrimaryItem records
 * the visible page in currentView.
 */
package app.gamehome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import analytics.Tracker
import app.databinding.SliderItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.activity.VerticalGridViewActivity
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity
import com.galsavik.jiogamestv.models.CDNTokenModel
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.GamesModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.NetworkUtils
import org.json.JSONException

/**
 * Endless slider: with more than one banner the pager reports Int.MAX_VALUE pages, and each page
 * shows the banner at its position wrapped onto the list.
 */
class BannerPagerAdapter(activity: Context, bannerList: ArrayList<DetailsModel>) : PagerAdapter() {
    /**
     * Several branches cast this to Activity before opening a URL or starting a game, so it must
     * be an Activity when those actions run.
     */
    private val context: Context = activity
    /**
     * The adapter keeps the caller's list, and every modulo lookup reads its size at the time of
     * the call.
     */
    private val banners: ArrayList<DetailsModel> = bannerList

    /**
     * Holds only the most recently inflated page; earlier pages live on in the container, not in
     * this field.
     */
    private var binding: SliderItemBinding? = null
    /**
     * Set by setPrimaryItem to the page the pager treats as current; reading it before the first
     * call throws, because it is lateinit.
     */
    lateinit var currentView: View

    /**
     * banners must be non-empty here: the tag is set from banners[position % banners.size]
     * without a check.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): View {

        // attachToRoot is false because the view is added explicitly on the next step; index 0
        // puts it first among the container's children.
        val pageBinding = SliderItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        binding = pageBinding
        container.addView(binding?.root!!, 0)

        binding?.sliderCard!!.isFocusable = true

        // The same drawable is shown while loading and on failure; DiskCacheStrategy.ALL caches
        // both the source and the transformed image, and HIGH priority asks Glide to schedule this
        // load ahead of normal ones.
        val animationFromXmlFile =
            RequestOptions().placeholder(R.drawable.default_banner_bg)
                .error(R.drawable.default_banner_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
        val requestOptions = animationFromXmlFile as RequestOptions

        binding?.let {
            // The position is wrapped onto the list: with 3 banners, page 7 shows banners[7 % 3],
            // which is banners[1]. A null or empty image_url loads the default drawable instead.
            if (banners.isNotEmpty() && banners[position % banners.size].image_url?.isNotEmpty() == true) {
                Glide.with(binding?.root?.context!!)
                    .load(banners[position % banners.size].image_url)
                    .apply(requestOptions)
                    .into(it.sliderImage)

            } else {
                Glide.with(binding?.root?.context!!)
                    .load(R.drawable.default_banner_bg)
                    .apply(requestOptions)
                    .into(it.sliderImage)
            }
        }
        // onItemClick reads this tag, so each page carries its own banner even though the binding
        // field only holds the last page inflated.
        binding?.root!!.tag = banners[position % banners.size]
        binding?.root?.setOnClickListener { view -> onItemClick(view) }

        // Returned as the page key; isViewFromObject compares it with the view by equality.
        return binding?.root!!
    }

    private fun onItemClick(view: View) {
        // The listener is set only on roots that were tagged in instantiateItem, so the tag is
        // always a DetailsModel here.
        val bannerInfo = view.tag as DetailsModel
        Log.d("instantiateItem", "instantiateItem: ${bannerInfo}")
        // An action_type that matches no branch leads to no navigation and no analytics event.
        when (bannerInfo.action_type) {
            "intent" -> {
                context.let {
                    val trackInfoAnalytics = Tracker.getInstance(it, null, null)
                    // The slot sent is the clicked banner's index + 1; with 3 banners, clicking the
                    // third sends "3".
                    trackInfoAnalytics.insertAnalyticsData(
                        "Category Detail Pageg",
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games[0].id.toString() else null,
                        "gh_s_cd",
                        "Game Icon",
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games[0].categories.name else null,
                        (banners.indexOf(bannerInfo) + 1).toString(),
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games.get(0).categories.id.toString() else null,
                        "", "Category Page", "clk")
                }
                // click_url is read as two slash-separated parts, name then numeric id:
                // "Action/12" opens the grid with name "Action" and id 12. Any other part count
                // does nothing, and a non-numeric second part makes parseInt throw
                // NumberFormatException, which is not caught here.
                if (bannerInfo.click_url != null) {
                    val values = bannerInfo.click_url!!.split("/")
                    if (values.size == 2 && context != null) {
                        val intent = Intent(context, VerticalGridViewActivity::class.java)
                        intent.putExtra("id", Integer.parseInt(values[1]))
                        intent.putExtra("name", values[0])
                        context.startActivity(intent)
                    }
                }
            }
            "webview" -> {
                // The webview and ext_link branches behave alike: the browser opens only for a
                // non-empty click_url, and the same "gh_s_wv" event is logged either way.
                if (context != null) {
                    if (bannerInfo.click_url != null && bannerInfo.click_url!!.isNotEmpty()) Common.openUrlInBrowser(
                            context as Activity,
                        bannerInfo.click_url!!
                    )

                    Tracker.getInstance(context, null, null).insertAnalyticsData(
                        "External webpage",
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games[0].id.toString() else null,
                        "gh_s_wv",
                        "Game Icon",
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games[0].categories.name else null,
                        (banners.indexOf(bannerInfo) + 1).toString(),
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games.get(0).categories.id.toString() else null,
                        "", "Game Webview", "clk")


                }
            }
            "game_launch"->{
                context.let {
                    val trackInfoAnalytics = Tracker.getInstance(it, null, null)
                    trackInfoAnalytics.insertAnalyticsData(
                        "Game Play",
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games[0].id.toString() else null,
                        "gh_s_pl",
                        "Game Icon",
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games[0].categories.name else null,
                        (banners.indexOf(bannerInfo) + 1).toString(),
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games.get(0).categories.id.toString() else null,
                        "", "Game Play", "clk")
                }
                // Only the first game of the banner is launched; with an empty games list the
                // event is logged and nothing else happens.
                if(bannerInfo.games.isNotEmpty()) {
                    launchGame(bannerInfo.games[0])
                }
            }
            "game_detail"->{
                context.let {
                    val trackInfoAnalytics = Tracker.getInstance(it, null, null)
                    trackInfoAnalytics.insertAnalyticsData(
                        "Game details Page",
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games[0].id.toString() else null,
                        "gh_s_gi",
                        "Game Icon",
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games[0].categories.name else null,
                        (banners.indexOf(bannerInfo) + 1).toString(),
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games.get(0).categories.id.toString() else null,
                        "", "Game details", "clk")
                }
                // As with game_launch, only the first game is opened, and an empty list leaves
                // just the logged event.
                if(bannerInfo.games.isNotEmpty()) {
                    openGameDetails(bannerInfo.games[0])
                }
            }
            "ext_link"->{
                if (context != null) {
                    if (bannerInfo.click_url != null && bannerInfo.click_url!!.isNotEmpty()) {
                        Common.openUrlInBrowser(
                            context as Activity,
                            bannerInfo.click_url!!
                        )
                    }
                    Tracker.getInstance(context, null, null).insertAnalyticsData(
                        "External webpage",
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games[0].id.toString() else null,
                        "gh_s_wv",
                        "Game Icon",
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games[0].categories.name else null,
                        (banners.indexOf(bannerInfo) + 1).toString(),
                        if (bannerInfo.games.isNotEmpty()) bannerInfo.games.get(0).categories.id.toString() else null,
                        "", "Game Webview", "clk")
                }
            }
        }
    }

    /**
     * Dispatches on game_platform, ignoring case. HTML games open in GameViewActivity with a
     * token-bearing play URL when online. NATIVE games start the installed package or fall back to
     * the details screen.
     */
    private fun launchGame(
        game: GamesModel
    ) {
        if (game.game_platform.equals("HTML", ignoreCase = true)) {
            if (NetworkUtils.isInternetConnected()) {
                val intent = Intent(context, GameViewActivity::class.java)
                var gamePlayUrl = ""
                // A token cached in SingletonData is used first. Otherwise the token and its
                // expiry are read from preferences and stored in SingletonData, so later launches
                // skip this read.
                if (SingletonData.getInstance().cdnToken != null) {
                    gamePlayUrl =
                        game.live_play_url + "index.html?AkaToken=" + SingletonData.getInstance().cdnToken.cdn_token
                } else {
                    try {
                        val cdnToken = MyPreferenceManager.getInstance(ApplicationController.appContext!!).getString("cdn_token")
                        // The expiry is stored as a string. If it is not an integer, the
                        // NumberFormatException is caught below, nothing is cached, and
                        // gamePlayUrl keeps its initial value.
                        val expiryTime = Integer.parseInt(MyPreferenceManager.getInstance(ApplicationController.appContext!!).getString("cdn_token_expiry"))
                        SingletonData.getInstance().cdnToken = CDNTokenModel(expiryTime, cdnToken)
                        gamePlayUrl = game.live_play_url + "index.html?AkaToken=" + cdnToken
                    } catch (e: JSONException) {
                        Log.e("TAG", "checkForLivePlay: " + e.message)
                        e.printStackTrace()
                    } catch (e: NumberFormatException) {
                        Log.e("TAG", "checkForLivePlay: " + e.message)
                        e.printStackTrace()
                    }
                }


                intent.putExtra("gameName", game.game.name)
                intent.putExtra("gameId", game.game.id)
                intent.putExtra("gameStartTime", System.currentTimeMillis())
                intent.putExtra("gamePlayUrl", gamePlayUrl)
                intent.putExtra("type", "game")
                intent.putExtra("PACKAGE_NAME", game.package_name)
                (context as Activity).startActivityForResult(intent, 2)
                // The "started" broadcast goes out right after the activity start is requested,
                // keyed by game.id rather than game.game.id.
                Common.sendLaunchStateBroadcast(context, game.id, "started")

            } else {
                Common.showConnectionError(context)
            }

        } else if (game.game_platform.equals("CLOUD", ignoreCase = true)) {

        } else if (game.game_platform.equals("NATIVE", ignoreCase = true)) {
            // A missing package sends the user to the details screen instead of launching.
            if (Common.isPackageInstalled(context, game.package_name)) {
                Common.launchApp(context, game.package_name, game.game.id)
            } else {
                openGameDetails(game)
            }
        }

    }
    /**
     * Serves both game_detail banners and the NATIVE fallback. The model travels as the "Single"
     * extra, with coming_from set to "slider".
     */
    private fun openGameDetails(gamesModel : GamesModel){
        val intent = Intent(context, GameDetailsActivity::class.java)
        intent.putExtra("Single", gamesModel)
        intent.putExtra("coming_from", "slider")
        context?.let {context ->
            context.startActivity(intent)
        }

    }
    /**
     * Removes the exact view returned by instantiateItem, since that view is also the page key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Runs whenever the pager sets its primary page, so currentView follows the page the pager
        // treats as current.
        currentView = `object` as View
    }


    /**
     * A single banner gives one fixed page. Two or more banners report Int.MAX_VALUE pages, and
     * instantiateItem wraps each position back onto the list.
     */
    override fun getCount(): Int {
        return if (banners.size == 1) {
            banners.size
        } else Integer.MAX_VALUE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

}
