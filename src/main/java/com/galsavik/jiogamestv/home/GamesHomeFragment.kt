/*
 * Builds and runs a TV home screen made of Leanback rows. Home sections from GamesHomeViewModel
 * become card rows in cardRowsAdapter, which the child RowsSupportFragment shows below a banner
 * ViewPager. onViewCreated wires the row presenter, adapter, listeners and pager, shows a loading
 * dialog, requests the home data and passes each successful result to SubscribeCollector. The row
 * builders below append one row per section, and the remaining sections arrive through
 * loadHomeRows once the second row is first selected. Selection updates the shared rowPosition and
 * columnPosition and swaps the activity background; clicks route by item type and action_type to a
 * game launch, a details page, a category grid or a menu fragment, each logged to Tracker.
 */
package com.galsavik.jiogamestv.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.viewpager.widget.ViewPager

import analytics.Tracker
import app.presenter.GameCardPresenter2
import app.presenter.HomeCardPresenterSliderTypeNine
import app.presenter.HomeCardPresenterTypeFour
import app.presenter.HomeCardPresenterTypeMenu
import app.presenter.HomeCardPresenterTypeOne
import app.presenter.HomeCardPresenterTypeSeven
import app.presenter.HomeCardPresenterTypeThree
import app.presenter.HomeCardPresenterTypeZero
import app.presenter.SliderElevenPresenter
import app.presenter.SliderEightPresenter
import app.presenter.TypeTwoCardPresenter
import app.arena.ui.CardListRow
import app.databinding.HomeFragmentBinding
import app.home.HomeRowsFragment
import app.home2.HomeNavigationCallback
import app.home2.HomeNavigationFragment
import app.home2.HomeRowPresenter
import app.common.data.ApiResult
import com.bumptech.glide.request.RequestOptions
import toast.ToastUtils
import com.bumptech.glide.request.transition.Transition

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.activity.LibraryVerticalGridViewActivity
import com.galsavik.jiogamestv.activity.MainActivity
import com.galsavik.jiogamestv.activity.VerticalGridViewActivity
import com.galsavik.jiogamestv.adapter.BannerAdapter
import com.galsavik.jiogamestv.arena.view.EarnDailyBonusDialog
import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.JioGamesNowEarlyAccessActivity
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.homepage.Categories
import com.galsavik.jiogamestv.models.homepage.CategoryModel
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.DetailsModels
import com.galsavik.jiogamestv.models.homepage.GamesModel
import com.galsavik.jiogamestv.models.homepage.HomeCardPresenterTypeSevenCardLisners
import com.galsavik.jiogamestv.models.homepage.HomeMenuItem
import com.galsavik.jiogamestv.models.homepage.HomeMenuType
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.presenter.HomeSliderPresenterTypeFive
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.HeaderRowPresenter
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import database2.MainFragmentDBSource

import java.util.Timer
import java.util.TimerTask

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as a BrowseSupportFragment page through mainFragmentAdapter and as the selection and
 * click listener of its child rows. Type-seven cards call back into onItemClicked(DetailsModel),
 * while refresh and reset are overrides called from outside this class.
 */
class GamesHomeFragment : GamesHomeFragmentBase(), BrowseSupportFragment.MainFragmentAdapterProvider,
    OnItemViewSelectedListener, FlagListener, OnItemViewClickedListener, View.OnClickListener,
    HomeCardPresenterTypeSevenCardLisners, HomeNavigationCallback {

    /**
     * Set in onCreate, where the same value is logged as the page-view start; onStop passes it to
     * updateAnalyticsPVData, so both calls refer to one page view.
     */
    internal var startTimeMillis = 0L
    /**
     * Set to true right after openItemDetails adds the favourites or downloads menu fragment.
     */
    private var returnedFromChild = false

    /**
     * Last DetailsModel clicked in onItemClicked. onClick replays it through openItemDetails after
     * a retry on the no-internet view; while it is null that replay matches no branch and does
     * nothing.
     */
    private var selectedModel: DetailsModel? = null
    /**
     * Created in onViewCreated; until then addCardRow returns early and addTypedRow drops its row.
     * Rows are only appended, so an index into this adapter is the rowPosition used by
     * onItemSelected and updateFavoriteState.
     */
    internal var cardRowsAdapter: ArrayObjectAdapter? = null
    /**
     * Looked up from the child fragment manager in onCreateView and cleared in onDestroyView;
     * every use in this class goes through ?. so it tolerates the null gap between views.
     */
    var rowsFragment: RowsSupportFragment? = null
        private set
    var preferenceManager: MyPreferenceManager? = null
        private set
    var analytics: Tracker? = null
        private set
    /**
     * Inflated in onCreateView and set to null in onDestroyView. The binding getter throws while
     * it is null, whereas this property can be checked with ?.
     */
    var homeFragmentBinding: HomeFragmentBinding? = null
        private set
    private var loadingDialog: LoadingDialogFragment? = null

    /**
     * Non-null only while auto-scroll is scheduled. viewpagerAnimation creates a timer only when
     * this is null, and hideBannerTimer cancels and clears it, so this field never holds more than
     * one timer.
     */
    private var bannerTimer: Timer? = null
    /**
     * loadAds inserts each prepared ad item into its bannerList and notifies it; while this is
     * null those inserts are skipped.
     */
    var bannerAdapter: BannerAdapter? = null
    /**
     * Zero-based index of the selected item within its row, found in onItemSelected. The click
     * analytics in openItemDetails and onItemClicked add 1 to it, and updateFavoriteState uses it
     * to find the card to change.
     */
    private var columnPosition = 0
    /**
     * Built in onViewCreated before cardRowsAdapter, which takes it as the presenter for every
     * row; setLoadingVisible asks it to recolour the headers.
     */
    var rowPresenter: HomeRowPresenter? = null
        private set
    val logTag = "GamesHomeFragment"

    /**
     * Returned from getMainFragmentAdapter so a BrowseSupportFragment can host this fragment as
     * its main content.
     */
    private val mainFragmentAdapter: BrowseSupportFragment.MainFragmentAdapter<*> =
        BrowseSupportFragment.MainFragmentAdapter(this)
    override fun getMainFragmentAdapter() = mainFragmentAdapter
    /**
     * Scoped to this fragment by viewModels(); it supplies homeData, the deferred tail of the home
     * list and earlyAccessStatus.
     */
    internal val gamesViewModel: GamesHomeViewModel by viewModels()
    private val arenaViewModel: ArenaAuthViewModel by viewModels()
    /**
     * Starts true, so the first DetailsModel or RecommendedGameItem selection only flips it to
     * false and leaves the background alone; every later selection calls loadBackground.
     */
    private var skipNextOpen = true
    /**
     * Page the timer moves to next. onPageSelected stores the selected page plus one, and each
     * tick wraps it to 0 once it reaches bannerItems.size: with three banners and page 2 selected
     * it becomes 3, so the next tick shows page 0.
     */
    var bannerPosition = 1
    /**
     * The first auto-scroll tick fires this many milliseconds after the timer starts;
     * autoScrollPeriod is the gap between the later ticks.
     */
    private val autoScrollDelay = 500L
    private val autoScrollPeriod = 5000L
    /**
     * Banner data used across the class: viewpagerAnimation needs more than one item before it
     * starts the timer, setLoadingVisible shows the pager only when the list is non-empty, and
     * onItemClicked reports columnPosition modulo its size.
     */
    val bannerItems = ArrayList<DetailsModel>()
    /**
     * -1 means no row has been selected yet or reset() was called, and onResume then focuses the
     * banner pager instead of the rows grid. onItemSelected sets it to the index of the selected
     * row.
     */
    var rowPosition: Int = -1
        private set
    private val binding get() = homeFragmentBinding!!
    /**
     * Stays true until the row at index 1 is first selected. onItemSelected then clears it and
     * appends the deferred rows, so that happens once per fragment instance.
     */
    private var initialLoadPending = true
    /**
     * The rows are added on a new main-dispatcher coroutine, so they land after the current
     * main-thread work rather than inside this call. Each section passes 0 as addCardRow's second
     * argument, and buildDetailsRow stores that 0 as the eref_id of every card in these rows.
     */
    internal fun loadHomeRows(list: List<HomeResponseModel>) {
        CoroutineScope(Dispatchers.Main).launch {
            // Add a row for each home section
            list.forEach { homeData ->
                addCardRow(homeData, 0)
            }
        }
    }
    /**
     * Starts a game according to game_platform, compared without regard to case. HTML games need a
     * connection: they are logged, opened in GameViewActivity with a URL built from live_play_url,
     * and saved as recently played. NATIVE games start only when their package is installed.
     */
    private fun launchGame(model: GamesModel) {
        if (model.game_platform.equals("HTML", true)) {
            if (FormatUtils.isInternetConnected()) {
                Tracker.getInstance(activity, null, null).insertAnalyticsData(
                    "Category Details",
                    (model.game.id).toString(),
                    "gh_s_gi", "View More",
                    model.categories.name, (columnPosition).toString(),
                    "${model.categories.id}", "", "Categories", "clk"
                )
                val intent = Intent(activity, GameViewActivity::class.java)
                // The URL is live_play_url followed by index.html and the cdnToken value as a
                // query parameter. If the singleton or its token is null, string concatenation
                // inserts the text "null" in its place.
                val gamePlayUrl =
                    model.live_play_url + "index.html?AkaToken=" + SingletonData.getInstance()?.cdnToken?.cdn_token
                intent.putExtra("gameId", model.game.id)
                intent.putExtra("gameName", model.game.name)
                intent.putExtra("gameStartTime", System.currentTimeMillis())
                intent.putExtra("gamePlayUrl", gamePlayUrl)
                intent.putExtra("type", "game")
                intent.putExtra("PACKAGE_NAME", model.package_name)
                // Started from the activity, so the result for request code 2 is delivered to the
                // activity's onActivityResult rather than to this fragment.
                activity?.startActivityForResult(intent, 2)
                activity?.let {
                    // model.id is saved as recently played right after the launch, using a new
                    // MainFragmentDBSource for each call.
                    RecentlyPlayedHelper.saveRecentlyPlayed(
                        model.id, it, MainFragmentDBSource()
                    )
                }
            } else {
                // Without a connection only the connection error is shown; no analytics entry is
                // written and nothing is launched.
                Common.showConnectionError(activity)
            }
        } else if (model.game_platform.equals("CLOUD", true)) {
        } else if (model.game_platform.equals("NATIVE", true)) {
            if (activity != null) {
                // Launches only if the package is installed; a missing package gives no message
                // here.
                if (Common.isPackageInstalled(requireActivity(), model.package_name) && activity != null) {
                    Common.launchApp(requireActivity(), model.package_name, model.game.id)
                }
            }
        }
    }

    /**
     * Opens the screen for a clicked or replayed item, chosen by its runtime type; null and
     * unlisted types do nothing, and when offline only the no-internet overlay appears. The three
     * game-card model types each have two cases. A "more" card opens VerticalGridViewActivity for
     * the whole category, and a normal card opens GameDetailsActivity for request code 100 with
     * the item in the "single" extra. Every path logs a click whose row label is
     * "name/rowPosition" and whose column is one-based.
     */
    private fun openItemDetails(selected: Any?) {
        if (FormatUtils.isInternetConnected()) {
            when (selected) {
                is DetailsModel -> {
                    if (selected.isMoreCard) {
                        if (FormatUtils.isInternetConnected()) {
                            activity?.let {
                                // The row label joins the category name and rowPosition, and the
                                // column is one-based: the third card of row 4 in a category named
                                // A is logged as "A/4" and "3".
                                analytics?.insertAnalyticsData(
                                    "Category Details Page",
                                    (selected.game?.id).toString(),
                                    "gh_c_vm", "View More",
                                    "${selected.categories?.name}/${rowPosition}", (columnPosition + 1).toString(),
                                    "${selected.element_id}", "", "Categories", "clk"
                                )
                                // buildDetailsRow builds this more card's categories from the
                                // row's element id and title, and those are the id and name the
                                // grid opens with.
                                val intent = Intent(
                                    it,
                                    VerticalGridViewActivity::class.java
                                )
                                intent.putExtra("id", selected.categories?.id)
                                intent.putExtra("eref_id", selected.eref_id)
                                intent.putExtra("element_id", selected.element_id)
                                intent.putExtra("name", selected.categories?.name)
                                it.startActivity(intent)
                            }
                        } else {
                            setNoInternetVisible(true)
                        }
                    } else {
                        analytics?.insertAnalyticsData(
                            "Game details Page",
                            (selected.game?.id).toString(),
                            "gh_c_gi", "Game Icon",
                            "${selected.categories?.name}/${rowPosition}", (columnPosition + 1).toString(),
                            "${selected.element_id}", "", "Categories", "clk"
                        )
                        activity?.let {
                            val intent = Intent(
                                it,
                                GameDetailsActivity::class.java
                            )
                            intent.putExtra("single", selected)
                            intent.putExtra("coming_from", "main")
                            intent.putExtra("element_id", selected.element_id)
                            // Request code 100 is shared by all three detail paths in this method,
                            // and the activity, not this fragment, receives the result.
                            it.startActivityForResult(
                                intent,
                                100
                            )
                        }
                    }
                }
                is RecommendedGameItem -> {
                    if (selected.isMoreCard) {
                        analytics?.insertAnalyticsData(
                            "Category Details Page",
                            (selected.gameId).toString(),
                            "gh_c_vm", "View More",
                            "${selected.categoryName}/${rowPosition}", (columnPosition + 1).toString(),
                            "${selected.element_id}", "", "Categories", "clk"
                        )
                        activity?.let {
                            val intent = Intent(
                                it,
                                VerticalGridViewActivity::class.java
                            )
                            // The recommended more card always opens the grid with the fixed id
                            // 12312 and the name "Recommended Games", whatever row it came from.
                            intent.putExtra("id", 12312)
                            intent.putExtra("eref_id", selected.eref_id)
                            intent.putExtra("name", "Recommended Games")
                            it.startActivity(intent)
                        }
                    } else {
                        analytics?.insertAnalyticsData(
                            "Game Details",
                            (selected.gameId).toString(),
                            "gh_c_gi", "Game Icon",
                            "${selected.categoryName}/${rowPosition}", (columnPosition + 1).toString(),
                            "${selected.element_id}", "", "Categories", "clk"
                        )
                        activity?.let {
                            val intent = Intent(
                                it,
                                GameDetailsActivity::class.java
                            )
                            intent.putExtra("single", selected)
                            intent.putExtra("element_id", selected.element_id)
                            intent.putExtra("coming_from", "main")
                            it.startActivityForResult(
                                intent,
                                100
                            )
                        }
                    }
                }
                is RecentlyPlayed -> {
                    if (selected.isMoreCard) {
                        analytics?.insertAnalyticsData(
                            "Category Details Page",
                            "",
                            "gh_c_vm", "View More",
                            "${selected.name}/${rowPosition}", (columnPosition + 1).toString(),
                            "${selected.element_id}", "", "Categories", "clk"
                        )
                        activity?.let {
                            val intent = Intent(
                                it,
                                VerticalGridViewActivity::class.java
                            )
                            // The id comes from the first entry of categories, which
                            // buildRecentlyPlayedRow set to cat_id for the more card. The cast
                            // fails unless that entry is a Categories.
                            intent.putExtra(
                                "id",
                                ((selected.categories[0]) as Categories).id
                            )
                            intent.putExtra("eref_id", selected.eref_id)
                            // mainTitle was set to the row title when buildRecentlyPlayedRow made
                            // this card.
                            intent.putExtra("name", selected.mainTitle)
                            it.startActivity(intent)
                        }
                    } else {
                        analytics?.insertAnalyticsData(
                            "Game Details",
                            (selected.id)?.toString(),
                            "gh_c_gi", "Game Icon",
                            "${selected.name}/$rowPosition", (columnPosition + 1).toString(),
                            "${selected.element_id}", "", "Categories", "clk"
                        )
                        activity?.let {
                            val intent = Intent(
                                it,
                                GameDetailsActivity::class.java
                            )
                            intent.putExtra("single", selected)
                            intent.putExtra("element_id", selected.element_id)
                            intent.putExtra("coming_from", "main")
                            it.startActivityForResult(
                                intent,
                                100
                            )
                        }
                    }
                }
                is HomeMenuItem -> {
                    // For menu buttons, a null type opens a category grid and Library opens
                    // LibraryVerticalGridViewActivity. MyFavorites or MyDownloads add
                    // HomeRowsFragment on top of this screen, and any other type does nothing.
                    if (selected.type == null) {
                        analytics?.insertAnalyticsData(
                            "Category details Page",
                            "",
                            "gh_dcb", "Dynamic category Buttons",
                            "", "", "", "", "", "clk"
                        )
                        activity?.let {
                            val intent = Intent(
                                it,
                                VerticalGridViewActivity::class.java
                            )
                            intent.putExtra("id", selected.id)
                            intent.putExtra("eref_id", selected.eref_id)
                            intent.putExtra("name", selected.name)
                            it.startActivity(intent)
                        }
                    } else if (selected.type == HomeMenuType.Library) {
                        analytics?.insertAnalyticsData(
                            "Categories Page",
                            "",
                            "gh_lib", "Library",
                            "", "", "", "", "", "clk"
                        )
                        activity?.let {
                            val intent = Intent(
                                it,
                                LibraryVerticalGridViewActivity::class.java
                            )
                            intent.putExtra("id", selected.id)
                            intent.putExtra("eref_id", selected.eref_id)
                            intent.putExtra("name", selected.name)
                            it.startActivity(intent)
                        }
                    } else {
                        if (selected.type == HomeMenuType.MyFavorites || selected.type == HomeMenuType.MyDownloads) {
                            // One call covers both menu types, choosing the page name, event code
                            // and label by whether the type is MyFavorites.
                            analytics?.insertAnalyticsData(
                                if (selected.type == HomeMenuType.MyFavorites) "Favourites Game List" else "Downloaded Games List",
                                "",
                                if (selected.type == HomeMenuType.MyFavorites) "gh_f" else "gh_md", if (selected.type == HomeMenuType.MyFavorites) "My Favourites" else "My Downloads",
                                "", "", "", "", "", "clk"
                            )
                                activity?.let {
                                    // The menu fragment goes through parentFragmentManager rather
                                    // than childFragmentManager, so it is added beside this
                                    // fragment and not inside it.
                                    showMenuFragment(parentFragmentManager, selected.type)
                                    returnedFromChild = true
                                }

                        }
                    }
                }
            }
        } else {
            // The overlay stays up until onClick hides it and retries with selectedModel.
            setNoInternetVisible(true)
        }
    }

    private fun scalePage(scale: Float, page: View, position: Float) {
        // Pages shrink toward the centre. With scale = 0.9 the centred page (position 0) gets scaleX
        // 0.9 and a page one step away (position ±1) gets 1.0. Only the horizontal axis is scaled.
        val scaleFactor = scale + abs(position) * (1 - scale)
        // Pages further out keep growing: position 2 gives 0.9 + 2 × 0.1 = 1.1. Pages between the
        // centre and ±1 get factors between 0.9 and 1.0.
        page.scaleX = scaleFactor
    }

    /**
     * Does nothing once the view is destroyed, because each step uses ?. on homeFragmentBinding.
     */
    private fun setNoInternetVisible(show: Boolean) {
        if (show) {
            homeFragmentBinding?.noInternet?.rootLayout?.visibility = View.VISIBLE
        } else {
            homeFragmentBinding?.noInternet?.rootLayout?.visibility = View.GONE
        }
    }

    /**
     * Registered with viewLifecycleOwner, so results arrive only while the view exists, and a
     * recreated view registers again. A Success is passed to SubscribeCollector on a new
     * main-dispatcher coroutine. An Error with code 401, 403 or 404 calls
     * Common.navigateToLoginAndExit; other errors and Loading are ignored.
     */
    private fun observeHomeState() {
        gamesViewModel.homeData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        SubscribeCollector(this@GamesHomeFragment, result).collect()
                    }
                }

                is ApiResult.Error -> {
                    when (result.responseCode) {
                        401, 403, 404 -> {
                            Common.navigateToLoginAndExit(requireActivity())
                        }
                    }
                }

                is ApiResult.Loading -> { }
            }
        }
    }

    /**
     * Starts the banner auto-scroll unless a timer already exists or there are fewer than two
     * banners. The TimerTask runs on the Timer's own thread, so each tick launches a
     * main-dispatcher coroutine before touching the pager. Once the view is destroyed, a tick does
     * nothing.
     */
    private fun viewpagerAnimation() {
        if (bannerTimer == null && bannerItems.size > 1) {
            bannerTimer = Timer().apply {
                schedule(
                    object : TimerTask() {
                        override fun run() {
                            CoroutineScope(Dispatchers.Main).launch {
                                homeFragmentBinding?.viewPager?.let { pager ->
                                    if (bannerPosition >= bannerItems.size) bannerPosition = 0
                                    // Scrolls with animation; the onPageSelected call that follows
                                    // sets bannerPosition for the next tick.
                                    pager.setCurrentItem(bannerPosition, true)
                                }
                            }
                        }
                    },
                    autoScrollDelay,
                    autoScrollPeriod
                )
            }
        }
    }
    /**
     * Turns one home section into a card row, choosing the card presenter by view_type. Types 0 to
     * 7 each name a presenter, 2 and 5 share TypeTwoCardPresenter, and any other value falls back
     * to the type-zero presenter. Sections with no details, or calls made before cardRowsAdapter
     * exists, add nothing. buildDetailsRow stores the second argument i as each card's eref_id.
     * Any exception is logged and the section is skipped.
     */
    internal fun addCardRow(model: HomeResponseModel, i: Int) {
        if (model.details.isNullOrEmpty() || cardRowsAdapter == null) return
        try {
            when (model.view_type) {
                0 -> cardRowsAdapter!!.add(
                    buildDetailsRow(
                        model.details!!,
                        model.element_name,
                        HomeCardPresenterTypeZero(homeFragmentBinding!!.root.context),
                        model.element_id.toInt(),
                        i
                    )
                )

                1 -> cardRowsAdapter!!.add(
                    buildDetailsRow(
                        model.details!!,
                        model.element_name,
                        HomeCardPresenterTypeOne(homeFragmentBinding!!.root.context),
                        model.element_id.toInt(),
                        i
                    )
                )

                2 -> cardRowsAdapter!!.add(
                    buildDetailsRow(
                        model.details!!,
                        model.element_name,
                        TypeTwoCardPresenter(homeFragmentBinding!!.root.context),
                        model.element_id.toInt(), i
                    )
                )

                3 -> cardRowsAdapter!!.add(
                    buildDetailsRow(
                        model.details!!,
                        model.element_name,
                        HomeCardPresenterTypeThree(homeFragmentBinding!!.root.context),
                        model.element_id.toInt(), i
                    )
                )

                4 -> cardRowsAdapter!!.add(
                    buildDetailsRow(
                        model.details!!,
                        model.element_name,
                        HomeCardPresenterTypeFour(homeFragmentBinding!!.root.context),
                        model.element_id.toInt(), i
                    )
                )

                5 -> cardRowsAdapter!!.add(
                    buildDetailsRow(
                        model.details!!, model.element_name,
                        TypeTwoCardPresenter(homeFragmentBinding!!.root.context),
                        model.element_id.toInt(),
                        i
                    )
                )

                // Type 6 passes the section's bg_image and its description (empty when null);
                // buildDetailsRow copies that description onto the header's contentDescription.
                6 -> cardRowsAdapter!!.add(
                    buildDetailsRow(
                        model.details!!,
                        model.element_name,
                        GameCardPresenter2(activity, model.bg_image, model.description ?: ""),
                        model.element_id.toInt(),
                        i
                    )
                )

                // Type 7 passes this fragment as the card listener, so those cards report clicks
                // through onItemClicked(DetailsModel).
                7 -> cardRowsAdapter!!.add(
                    buildDetailsRow(
                        model.details!!, model.element_name,
                        HomeCardPresenterTypeSeven(homeFragmentBinding!!.root.context, this),
                        model.element_id.toInt(), i
                    )
                )

                else -> cardRowsAdapter!!.add(
                    buildDetailsRow(
                        model.details!!, model.element_name,
                        HomeCardPresenterTypeZero(homeFragmentBinding!!.root.context),
                        model.element_id.toInt(), i
                    )
                )
            }
        } catch (e: Exception) {
            Log.d(logTag, "$e")
        }
    }

    /**
     * Builds a slider or menu row for view types 8 to 11, each with its own presenter over the
     * section's details, after giving every detail the section's eref_id and element_id. Any other
     * type becomes a single-item row that holds the whole HomeResponseModel under an empty header,
     * drawn by HomeSliderPresenterTypeFive. Empty details return before anything is built. Most
     * branches call requireActivity, which throws when the fragment is detached.
     */
    internal fun addTypedRow(model: HomeResponseModel) {
        val categoryModel = model.details
        if (categoryModel.isNullOrEmpty()) return
        for (item in categoryModel) {
            item.eref_id = model.eref_id
            item.element_id = model.element_id.toInt()
        }
        val (header, adapter) = when (model.view_type) {
            8 -> {
                val _adapter = ArrayObjectAdapter(SliderEightPresenter(requireActivity()))
                _adapter.addAll(0, categoryModel)
                HeaderItem(model.element_name) to _adapter
            }

            9 -> {
                val presenter = HomeCardPresenterSliderTypeNine(requireActivity())
                val _adapter = ArrayObjectAdapter(presenter)
                _adapter.addAll(0, categoryModel)
                HeaderItem(model.element_name) to _adapter
            }

            10 -> {
                val presenter = HomeCardPresenterTypeMenu(activity)
                val _adapter = ArrayObjectAdapter(presenter)
                _adapter.addAll(0, categoryModel)
                HeaderItem(model.element_name) to _adapter
            }

            11 -> {
                val presenter = SliderElevenPresenter(requireActivity())
                val _adapter = ArrayObjectAdapter(presenter)
                _adapter.addAll(0, categoryModel)
                HeaderItem(model.element_name) to _adapter
            }

            else -> {
                val presenter = HomeSliderPresenterTypeFive(requireActivity())
                val _adapter = ArrayObjectAdapter(presenter)
                // Here the whole section is the item, not its details; onItemSelected recognises
                // such an item by its type and an element_type of "slider".
                _adapter.add(model)
                HeaderItem("") to _adapter
            }
        }
        // The row is dropped when cardRowsAdapter is still null.
        cardRowsAdapter?.add(CardListRow(header, adapter))
    }

    /**
     * Reuses the no-internet layout as an empty-state screen: it shows the layout, hides its icon,
     * puts the gamepad image on a transparent background and replaces the message text.
     */
    internal fun showEmptyState() {
        homeFragmentBinding?.noInternet?.rootLayout?.visibility = View.VISIBLE
        homeFragmentBinding?.noInternet?.icon?.visibility = View.GONE
        homeFragmentBinding?.noInternet?.image?.setBackgroundColor(Color.TRANSPARENT)
        homeFragmentBinding?.noInternet?.image?.setImageResource(R.drawable.arena_gamepad)
        homeFragmentBinding?.noInternet?.message?.text =
            "No Games to Display !\n\nPlease try after some time or contact at help@support.example"
    }

    /**
     * Makes one card row from a section. Every card gets eref_id and elementId, at most nine cards
     * are shown, and a "more" card that opens the full category is appended last. Type-seven rows
     * pack the cards into alternating pairs and singles instead of a plain list. For a
     * GameCardPresenter2 the header also carries that presenter's description as its
     * contentDescription.
     */
    private fun buildDetailsRow(
        dataModel: List<DetailsModel>,
        title: String,
        presenter: Presenter,
        elementId: Int, eref_id: Int
    ): Row {
        for (item in dataModel) {
            item.eref_id = eref_id
            item.element_id = elementId
        }
        val adapter = ArrayObjectAdapter(presenter)
        val limitedData = mutableListOf<Any>()

        when (presenter) {
            is HomeCardPresenterTypeSeven -> {
                val newSize = dataModel.size
                var counter = 0
                // Trace with ten cards: even passes take two cards and leave i on the second one,
                // and odd passes take the next card and step past it. That gives pair(0,1), 2,
                // pair(3,4), 5, pair(6,7), 8; i is then 9 and the loop stops, so nine cards fill
                // six slots.
                var i = 0
                // Alternate between paired cards and single cards
                while (i < dataModel.size - (counter % 2) && i != 9) {
                    if (counter % 2 == 0) {
                        Log.d(logTag, "createCardRow:first $i")
                        val first = if (dataModel.size > i) dataModel[i] else null
                        // When the cards run out, the pair is padded with null. Four cards give
                        // pair(0,1), 2, pair(3,null), and then the odd pass fails its i < size - 1
                        // test.
                        val second = if (dataModel.size > i + 1) dataModel[++i] else null

                        limitedData.add(DetailsModels(first, second))
                        Log.d(logTag, "createCardRow:first $i")
                    } else {
                        // ++i steps past the second card of the previous pair, which i still
                        // points at, and the i++ that follows moves past this single card.
                        limitedData.add(dataModel[++i])
                        i++
                    }
                    if (counter == newSize) break
                    counter++
                }
                // The more card is a DetailsModel with id -1. openItemDetails recognises it by
                // isMoreCard and reads its categories to open the grid; game?.name is set only if
                // the constructor supplies a game.
                val moreCard = DetailsModel(-1).apply {
                    isMoreCard = true
                    game?.name = ""
                    this.eref_id = eref_id
                    this.element_id = elementId
                    this.categories = CategoryModel(elementId, title)
                }
                limitedData.add(moreCard)
                adapter.addAll(0, limitedData)
            }

            else -> {
                // Other presenters take the first nine cards in order, so a section of twelve
                // shows cards 0 to 8 and then the more card.
                if (dataModel.size > 9) {
                    limitedData.addAll(dataModel.subList(0, 9))
                } else {
                    limitedData.addAll(dataModel)
                }

                val moreCard = DetailsModel(-1).apply {
                    this.eref_id = eref_id
                    this.element_id = elementId
                    isMoreCard = true
                    game?.name = ""
                    this.categories = CategoryModel(elementId, title)
                }

                limitedData.add(moreCard)
                adapter.addAll(0, limitedData)
            }
        }

        // Both branches end here: the header carries the section title, and the row is a
        // CardListRow over the filled adapter.
        return HeaderItem(title).apply {
            if (presenter is GameCardPresenter2) {
                contentDescription = presenter.description
            }
        }.let { header -> CardListRow(header, adapter) }
    }

    /**
     * Builds a menu row with every item and no cap or more card, after stamping each item with
     * eref_id and elementId. openItemDetails passes eref_id on when a menu button is clicked.
     */
    internal fun buildMenuRow(
        categories: ArrayList<HomeMenuItem>,
        title: String,
        presenter: Presenter,
        elementId: Int, eref_id: Int
    ): Row {

        for (item in categories) {
            item.eref_id = eref_id
            item.element_id = elementId
        }
        val adapter = ArrayObjectAdapter(presenter)
        val list = ArrayList<Any>()
        list.addAll(categories)
        adapter.addAll(0, list)
        return HeaderItem(title).let { header -> CardListRow(header, adapter) }
    }

    /**
     * Builds the recently played row. Every game gets eref_id and elementId, at most nine are
     * listed, and a RecentlyPlayed more card follows. The more card takes the title as mainTitle
     * and the first listed game's categories, with cat_id written into the first entry;
     * openItemDetails later opens the grid from these. An empty list makes list[0] throw, so at
     * least one game is required.
     */
    internal fun buildRecentlyPlayedRow(
        categories: List<RecentlyPlayed>,
        title: String,
        presenter: Presenter,
        elementId: Int, eref_id: Int, cat_id: Int
    ): Row {
        for (item in categories) {
            item.eref_id = eref_id
            item.element_id = elementId
        }
        val adapter = ArrayObjectAdapter(presenter)
        val list = ArrayList<Any>()
        if (categories.size > 9)
            list.addAll(categories.subList(0, 9))
        else
            list.addAll(categories)

        val moreCard = RecentlyPlayed(eref_id).apply {
            this.isMoreCard = true
            this.mainTitle = title
            this.element_id = elementId
            this.categories = (list[0] as RecentlyPlayed).categories
            (this.categories[0] as Categories).id = cat_id
        }
        list.add(moreCard)
        adapter.addAll(0, list)
        return HeaderItem(title).let { header -> CardListRow(header, adapter) }
    }

    /**
     * Builds the recommended row: it stamps eref_id and elementId, keeps at most nine games and
     * appends a RecommendedGameItem made from eref_id and fixed placeholder values as the more
     * card. openItemDetails opens a fixed grid for that card.
     */
    internal fun buildRecommendedRow(
        categories: List<RecommendedGameItem>,
        title: String,
        presenter: Presenter,
        elementId: Int, eref_id: Int
    ): Row {
        for (item in categories) {
            item.eref_id = eref_id
            item.element_id = elementId
        }
        val adapter = ArrayObjectAdapter(presenter)
        val list = ArrayList<Any>()
        if (categories.size > 9)
            list.addAll(categories.subList(0, 9))
        else
            list.addAll(categories)
        val moreCard =
            RecommendedGameItem(eref_id, "", "", -1, "", "", null, true, false).apply {
                this.element_id = elementId
            }
        list.add(moreCard)
        adapter.addAll(0, list)
        return HeaderItem(title).let { header -> CardListRow(header, adapter) }
    }

    /**
     * Shows the favourites or downloads list by adding HomeRowsFragment into
     * home_fragment_container, with the menu type in its "ItemType" argument. add keeps this
     * fragment underneath, and the back-stack entry lets Back remove the new one.
     */
    fun showMenuFragment(fragmentManager: FragmentManager, itemType: HomeMenuType) {
        val fragment = HomeRowsFragment()
        val bundle = Bundle()
        bundle.putSerializable("ItemType", itemType)
        fragment.arguments = bundle

        fragmentManager.beginTransaction()
            .add(R.id.home_fragment_container, fragment, HomeRowsFragment::class.toString())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Routes a click on a card. rowPosition is first taken from the grid's selected row, so the
     * analytics and updateFavoriteState see the clicked row. DetailsModel cards follow their
     * action_type, the other three model types go straight to openItemDetails, and anything else
     * is ignored.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?, rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        rowPosition = rowsFragment?.verticalGridView?.selectedPosition ?: 0
        cardRowsAdapter?.let { adapter ->
            val index = rowsFragment?.verticalGridView?.selectedPosition
            adapter.get(index!!)
        }

        if (item is DetailsModel) {
            selectedModel = item
            // A card without its own game borrows game and categories from its first games entry.
            // This changes the card object held in the row adapter.
            if (selectedModel!!.game == null && selectedModel!!.games.isNotEmpty()) {
                selectedModel!!.game = selectedModel!!.games[0].game
                selectedModel!!.categories = selectedModel!!.games[0].categories
            } else
                selectedModel = item

            // A missing or empty action_type falls back to openItemDetails; an unknown non-empty
            // one does nothing.
            if (selectedModel?.action_type != null && selectedModel?.action_type!!.isNotEmpty()) {
                when (selectedModel?.action_type) {
                    "ext_link", "webview" -> {
                        // The reported position is one-based and wraps at the banner count: with
                        // five banners and columnPosition 7 it is 7 % 5 + 1 = "3", and with no
                        // banners it is columnPosition + 1. The id and category fields come from
                        // games[0] cast to GamesModel, and they are null when games is empty.
                        Tracker.getInstance(activity, null, null).insertAnalyticsData(
                            "External webpage",
                            if (selectedModel!!.games.isNotEmpty()) (selectedModel!!.games[0] as GamesModel).id.toString() else null,
                            "gh_s_wv", "Game Icon",
                            if (selectedModel!!.games.isNotEmpty()) (selectedModel!!.games[0] as GamesModel).categories.name else null,
                            "${(if (bannerItems.isEmpty()) columnPosition else columnPosition.rem(bannerItems.size)) + 1}",
                            if (selectedModel!!.games.isNotEmpty()) "" + (selectedModel!!.games[0] as GamesModel).categories.id else null,
                            "", "Game Webview", "clk"
                        )
                        // Only a non-empty click_url is opened in the browser; the click is logged
                        // either way.
                        if (selectedModel?.click_url != null && selectedModel!!.click_url!!.isNotEmpty()) {
                            activity?.let { activity ->
                                Common.openUrlInBrowser(
                                    activity,
                                    selectedModel?.click_url!!
                                )
                            }
                        }
                    }
                    "game_launch" -> {
                        Tracker.getInstance(activity, null, null).insertAnalyticsData(
                            "Game Play",
                            if (selectedModel!!.games.isNotEmpty()) (selectedModel!!.games[0] as GamesModel).id.toString() else null,
                            "gh_s_pl", "Game Icon",
                            if (selectedModel!!.games.isNotEmpty()) (selectedModel!!.games[0] as GamesModel).categories.name else null,
                            "${(if (bannerItems.isEmpty()) columnPosition else columnPosition.rem(bannerItems.size)) + 1}",
                            if (selectedModel!!.games.isNotEmpty()) "" + (selectedModel!!.games[0] as GamesModel).categories.id else null,
                            "", "Game Play", "clk"
                        )
                        // The first game is launched only when games is non-empty.
                        if (selectedModel!!.games.isNotEmpty()) {
                            launchGame(selectedModel!!.games[0] as GamesModel)
                        }
                    }
                    "game_detail" -> {
                        openItemDetails(item)
                    }
                    "intent" -> {
                        Tracker.getInstance(activity, null, null).insertAnalyticsData(
                            "Category Detail Pageg",
                            if (selectedModel!!.games.isNotEmpty()) (selectedModel!!.games[0] as GamesModel).id.toString() else null,
                            "gh_s_cd", "Game Icon",
                            if (selectedModel!!.games.isNotEmpty()) (selectedModel!!.games[0] as GamesModel).categories.name else null,
                            "${(if (bannerItems.isEmpty()) columnPosition else columnPosition.rem(bannerItems.size)) + 1}",
                            if (selectedModel!!.games.isNotEmpty()) "" + (selectedModel!!.games[0] as GamesModel).categories.id else null,
                            "", "Category Page", "clk"
                        )
                        // click_url is read as "id/name" with an optional third part holding
                        // "gtf=". For "12/Action/gtf=3" the grid opens with id 12, name "Action"
                        // and gtf 3. A first part that is not a number throws
                        // NumberFormatException, and fewer than two parts open nothing.
                        if (selectedModel?.click_url != null) {
                            val data = selectedModel?.click_url!!.split("/")
                            if (data.size >= 2) {
                                val intent = Intent(
                                    activity,
                                    VerticalGridViewActivity::class.java
                                )
                                intent.putExtra("id", data[0].toInt())
                                intent.putExtra("name", data[1])
                                intent.putExtra("eref_id", selectedModel!!.eref_id)
                                // gtf is added only when there are exactly three parts and the
                                // third contains "gtf".
                                if (data.size == 3 && data[2].contains("gtf")) {
                                    intent.putExtra("gtf", data[2].replace("gtf=", "").toInt())
                                }
                                activity?.startActivity(intent)
                            }
                        }
                    }
                    else -> {
                    }
                }
            } else {
                openItemDetails(item)
            }
        } else if (item is RecommendedGameItem) {
            openItemDetails(item)
        } else if (item is RecentlyPlayed) {
            openItemDetails(item)
        } else if (item is HomeMenuItem) {
            openItemDetails(item)
        }
    }

    /**
     * Tracks focus and reacts to it. rowPosition and columnPosition are found by identity against
     * the adapters, so a row or item that is not found leaves the old value. Selecting any row
     * after the first hides the banner pager, and selecting row 1 for the first time loads the
     * deferred sections. A slider section item resets the background to the gradient; DetailsModel
     * and RecommendedGameItem cards are written to shared fields on MainFragment and change the
     * background.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?, rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        Log.d(logTag, "onItemSelected: ")
        // Requires cardRowsAdapter to exist, since a selection that arrives before onViewCreated
        // builds it throws here, outside the try below.
        for (i in 0 until cardRowsAdapter!!.size()) {
            if (row === cardRowsAdapter!!.get(i)) {
                rowPosition = i
                break
            }
        }

        // Only ListRow rows update the column; for other rows columnPosition keeps its previous
        // value.
        if (row is ListRow) {
            for (i in 0 until row.adapter.size()) {
                if (row.adapter.get(i) === item) {
                    columnPosition = i
                    break
                }
            }
        }

        // Row 0 leaves the pager alone here; every later row hides it and gives the grid a top
        // padding of 60.
        if (rowPosition >= 1) {
            setLoadingVisible(false)
        }

        // Load the remaining rows once the second row is selected
        if (initialLoadPending && rowPosition == 1) {
            initialLoadPending = false
            // A null tail adds nothing, and since the flag is already cleared it is not requested
            // again.
            gamesViewModel.getHomeListTail()?.let { loadHomeRows(it) }
        }

        try {
            // The slider section item returns early, so the MainFragment fields below are not
            // updated for it.
            if (item is HomeResponseModel && item.element_type == "slider") {
                if (activity != null) {
                    (activity as MainActivity).getActivityBinding()?.let { section ->
                        section.backgroundImage?.background = ContextCompat.getDrawable(
                            ApplicationController.getAppContext()!!,
                            R.drawable.gradient_home_bg
                        )
                    }
                }
                return
            }
        } catch (e: Exception) {
            Log.d(logTag, "$e")
        }

        if (item != null) {
            if (item is DetailsModel) {
                Log.d(logTag, "onItemSelected: $item")
                // These shared MainFragment fields receive the selected card, its id, its
                // platform, its package name and the section "main".
                MainFragment.pendingEntranceData = item
                MainFragment.searchFocused = true
                MainFragment.lastSelectedIndex = item.id
                try {
                    MainFragment.userName = item.game_platform
                    MainFragment.pendingDataString = item.package_name
                    MainFragment.selectedSection = "main"
                } catch (ex: Exception) {
                    Log.d(logTag, "$ex")
                }
                // The first card selection only clears skipNextOpen; from the second one on, the
                // background follows the card.
                if (skipNextOpen)
                    skipNextOpen = false
                else
                    loadBackground(item)
            } else if (item is RecommendedGameItem) {
                Log.d(logTag, "onItemSelected: $item")
                MainFragment.pendingEntranceData = item
                MainFragment.searchFocused = true
                MainFragment.lastSelectedIndex = item.gameId
                MainFragment.selectedSection = "main"
                if (skipNextOpen)
                    skipNextOpen = false
                else
                    loadBackground(item)
            }
        }
    }

    /**
     * Shows or hides the banner pager above the rows. With load true and at least one banner, it
     * shows the pager and the activity background, gives focus, cancels the auto-scroll timer,
     * recolours the headers and sets the grid's top padding to 0. Otherwise the pager is hidden
     * and the grid gets a top padding of 60. A missing binding makes the cast throw, which is only
     * logged.
     */
    fun setLoadingVisible(load: Boolean) {
        try {
            val showBackground = homeFragmentBinding?.viewPager as ViewPager
            if (load && bannerItems.isNotEmpty()) {
                showBackground.visibility = View.VISIBLE
                activity?.let { mainActivity ->
                    (mainActivity as MainActivity).getActivityBinding()?.let { section ->
                        section.backgroundImage?.visibility = View.VISIBLE
                    }
                    (mainActivity as MainActivity).getActivityBinding()?.let { section ->
                        section.backgroundImage?.background = ContextCompat.getDrawable(mainActivity, R.drawable.gradient_home_bg)
                    }
                }
                // Focus goes to the daily-bonus dialog's view while its dialog is showing and the
                // fragment is not being removed. Otherwise it goes to the pager.
                val earnDailyBonusDialog =
                    childFragmentManager.findFragmentByTag(EarnDailyBonusDialog::class.toString()) as EarnDailyBonusDialog?
                if (earnDailyBonusDialog != null && earnDailyBonusDialog.dialog?.isShowing == true && !earnDailyBonusDialog.isRemoving)
                    earnDailyBonusDialog.view?.requestFocus()
                else
                    showBackground.requestFocus()
                // The timer is stopped here; loadBackground starts it again when a row-0 card is
                // selected while the pager is visible.
                hideBannerTimer()
                rowPresenter?.updateHeaderColor()
                // Only the top padding changes; the left, right and bottom paddings are read back
                // from the same grid.
                rowsFragment?.verticalGridView?.let {
                    it.setPadding(
                        rowsFragment?.verticalGridView?.paddingLeft!!, 0,
                        rowsFragment?.verticalGridView?.paddingRight!!,
                        rowsFragment?.verticalGridView?.paddingBottom!!
                    )
                }
            } else {
                activity?.let { mainActivity ->
                    (mainActivity as MainActivity).getActivityBinding()?.let { section ->
                        section.backgroundImage?.visibility = View.VISIBLE
                    }
                }
                showBackground.visibility = View.GONE
                rowsFragment?.verticalGridView?.let {
                    it.setPadding(
                        rowsFragment?.verticalGridView?.paddingLeft!!, 60,
                        rowsFragment?.verticalGridView?.paddingRight!!,
                        rowsFragment?.verticalGridView?.paddingBottom!!
                    )
                }
            }
        } catch (e: Exception) {
            Log.d(logTag, "$e")
        }
    }

    /**
     * Works whether or not a timer exists. cancel stops future ticks, purge removes cancelled
     * tasks, and clearing the field lets the next viewpagerAnimation call create a new timer.
     */
    fun hideBannerTimer() {
        try {
            bannerTimer?.cancel()
            bannerTimer?.purge()
            bannerTimer = null
        } catch (e: Exception) {
            Log.d(logTag, "$e")
        }
    }

    /**
     * Sets the activity background for a focused card: the card's icon drawn under the home
     * gradient, or just the gradient for any other item. When the focused row is 0 and the pager
     * is visible, it also restarts the banner auto-scroll. Everything runs inside a try, so a
     * missing activity or binding is only logged.
     */
    fun loadBackground(item: Any?) {
        try {
            when (item) {
                is DetailsModel -> {
                    // Proceeds only for a card whose banner is not null; a null banner leaves the
                    // background unchanged.
                    if (item.banner != null || "null".equals(item.banner, true)) {
                        if (activity != null) {
                            if (rowPosition == 0) {
                                val showBackground = homeFragmentBinding?.viewPager
                                if (showBackground!!.visibility == View.VISIBLE) {
                                    (activity as MainActivity).getActivityBinding()?.let { section ->
                                        section.backgroundImage?.visibility = View.VISIBLE
                                    }
                                    viewpagerAnimation()
                                }
                            }
                        }
                        // The placeholder and the error image are both default_banner_bg, and the
                        // icon is cached on disk in all forms and loaded at low priority.
                        val requestOptions =
                            RequestOptions()
                                .placeholder(R.drawable.default_banner_bg)
                                .error(R.drawable.default_banner_bg).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.LOW)
                        // The target asks Glide for the icon at the screen size stored on
                        // MainFragment, screenWidth by screenHeightValue.
                        Glide.with(requireActivity())
                            .load(Uri.parse(item.icon)).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(requestOptions)
                            .into(object :
                                SimpleTarget<Drawable>(
                                    MainFragment.screenWidth,
                                    MainFragment.screenHeightValue
                                ) {
                                override fun onResourceReady(
                                    drawable: Drawable,
                                    transition: Transition<in Drawable>?,
                                ) {
                                    // LayerDrawable draws its layers in array order, so the
                                    // gradient is painted over the icon. The activity check
                                    // matters because the callback can arrive after this fragment
                                    // is detached.
                                    activity?.let { mainActivity ->
                                        val layers = arrayOf(
                                            drawable,
                                            ContextCompat.getDrawable(
                                                mainActivity,
                                                R.drawable.gradient_home_bg
                                            )
                                        )
                                        (mainActivity as MainActivity).getActivityBinding()?.let { section ->
                                            section.backgroundImage?.background = LayerDrawable(layers)
                                        }
                                    }
                                }

                                // A failed load falls back to the gradient alone, as the else
                                // branch does for other items.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    try {
                                        activity?.let { mainActivity ->
                                            (mainActivity as MainActivity).getActivityBinding()?.let { section ->
                                                section.backgroundImage?.background = ContextCompat.getDrawable(
                                                    ApplicationController.getAppContext()!!,
                                                    R.drawable.gradient_home_bg
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        Log.d(logTag, "$e")
                                    }
                                }
                            })
                    }
                }

                is RecommendedGameItem -> {
                    // Works like the DetailsModel case but with no banner check, so every
                    // recommended card changes the background.
                    if (activity != null) {
                        if (rowPosition == 0) {
                            val showBackground = homeFragmentBinding?.viewPager
                            if (showBackground!!.visibility == View.VISIBLE) {
                                (activity as MainActivity).getActivityBinding()?.let { section ->
                                    section.backgroundImage?.visibility = View.VISIBLE
                                }
                                viewpagerAnimation()
                            }
                        }
                    }
                    val requestOptions =
                        RequestOptions()
                            .placeholder(R.drawable.default_banner_bg)
                            .error(R.drawable.default_banner_bg).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.LOW)
                    Glide.with(requireActivity())
                        .load(Uri.parse(item.icon))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(requestOptions)
                        .into(object :
                            SimpleTarget<Drawable>(
                                MainFragment.screenWidth,
                                MainFragment.screenHeightValue
                            ) {
                            override fun onResourceReady(
                                drawable: Drawable,
                                transition: Transition<in Drawable>?,
                            ) {
                                activity?.let { mainActivity ->
                                    val layers = arrayOf(
                                        drawable,
                                        ContextCompat.getDrawable(
                                            mainActivity,
                                            R.drawable.gradient_home_bg
                                        )
                                    )
                                    (mainActivity as MainActivity).getActivityBinding()?.let { section ->
                                        section.backgroundImage?.background = LayerDrawable(layers)
                                    }
                                }
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                try {
                                    activity?.let { mainActivity ->
                                        (mainActivity as MainActivity).getActivityBinding()?.let { section ->
                                            section.backgroundImage?.background = ContextCompat.getDrawable(
                                                ApplicationController.getAppContext()!!,
                                                R.drawable.gradient_home_bg
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.d(logTag, "$e")
                                }
                            }
                        })

                }
                else -> {
                    // Any other item, including null, resets the background to the gradient.
                    if (activity != null) {
                        (activity as MainActivity).getActivityBinding()?.let { section ->
                            section.backgroundImage?.let {
                                it.background = ContextCompat.getDrawable(
                                    ApplicationController.getAppContext()!!,
                                    R.drawable.gradient_home_bg
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.d(logTag, "$e")
        }
    }
    //---------------------------------------Ads--------------------------------
    suspend fun loadAds(listItems: ArrayList<DetailsModel>) {
        Log.d(logTag, "checkAds: ${listItems.size}")
        // For each banner item, an ad view is created for its adspot_key and asked to cache a
        // custom native ad. An item joins bannerAdapter's list only once its ad is prepared, so an
        // ad that fails never appears. When the fragment is detached there is no ad view, and
        // every call on it is skipped.
        for (b in listItems) {
            val jioAdView = activity?.let {
                JioAdView(
                    it,
                    b.adspot_key,
                    JioAdView.AD_TYPE.CUSTOM_NATIVE
                )
            }
            jioAdView?.enableMediaCaching(JioAds.MediaType.ALL)
            jioAdView?.setAdListener(object : JioAdListener() {
                override fun onAdClosed(
                    adView: JioAdView,
                    isVideoAd: Boolean,
                    isRewardAvailable: Boolean
                ) {
                    Log.d(logTag, "onAdClosed: ")
                }

                override fun onAdFailedToLoad(adView: JioAdView, jioAdError: JioAdError) {
                    Log.d(logTag, "onAdFailedToLoad: $b")
                }

                override fun onAdMediaEnd(adView: JioAdView) {
                    Log.d(logTag, "onAdPrepared: ")
                }

                override fun onAdPrepared(adView: JioAdView?) {
                    Log.d(logTag, "onAdPrepared: ${b.order - 1} ")
                    Log.d(logTag, adView?.adState?.name ?: "")
                    // order is one-based: with three banners already in the list, order 2 inserts
                    // at index 1, while order 6 is past the end and is appended.
                    if (b.order - 1 < (bannerAdapter?.bannerList?.size ?: 0)) {
                        bannerAdapter?.bannerList?.add(b.order - 1, b)
                    } else {
                        bannerAdapter?.bannerList?.add(b)
                    }
                    // The list is copied, emptied with one notify, then refilled from the copy
                    // with a second notify, so the adapter rebinds every page starting from an
                    // empty state.
                    val all = bannerAdapter?.bannerList?.let { ArrayList(it) }
                    bannerAdapter?.bannerList?.clear()
                    bannerAdapter?.notifyDataSetChanged()
                    all?.let { it1 -> bannerAdapter?.bannerList?.addAll(it1) }
                    bannerAdapter?.notifyDataSetChanged()
                }

                override fun onAdRender(adView: JioAdView) {
                    Log.d(logTag, "onAdRender: ")
                }
            })
            // The ad is rendered into the custom_banner_view layout at the fixed image size set on
            // the next line.
            jioAdView?.setCustomNativeAdContainer(R.layout.custom_banner_view)
            jioAdView?.setCustomImageSize(1720, 476)
            // Loading starts here; the item reaches the banner list only from onAdPrepared above.
            jioAdView?.cacheAd()
        }
    }

    /**
     * dismissAllowingStateLoss lets this run after the state is saved, as it does from onPause.
     * Clearing the field turns a second call into a no-op.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /**
     * The tracker is fetched once the fragment is attached, so openItemDetails can log through
     * analytics; before that, those calls are skipped by ?.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(logTag, " onAttach ")
        analytics = Tracker.getInstance(activity, null, null)
    }

    /**
     * In this class the only view given this listener is the no-internet overlay: a click hides it
     * and retries the last clicked card.
     */
    override fun onClick(v: View?) {
        setNoInternetVisible(false)
        openItemDetails(selectedModel)
    }

    /**
     * Records the page start time and logs a page-view entry for the home screen with it; onStop
     * updates the same entry using this time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceManager = MyPreferenceManager.getInstance(activity)
        Log.d(logTag, "onCreate: TIMECHECK:Home api call:" + System.currentTimeMillis())
        startTimeMillis = System.currentTimeMillis()
        Tracker.getInstance(activity, null, null).insertAnalyticsPVData(
            "pv", "gh", "", "", "n", startTimeMillis, 0
        )
    }

    /**
     * The child RowsSupportFragment is looked up by home_list_view right after inflation. If it is
     * absent, rowsFragment stays null and no rows are shown.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Log.d(logTag, "onCreateView")
        homeFragmentBinding = HomeFragmentBinding.inflate(inflater, container, false)
        rowsFragment = childFragmentManager.findFragmentById(R.id.home_list_view) as RowsSupportFragment?
        return binding.root
    }

    /**
     * Drops every view reference so nothing points at the destroyed view, and removes the homeData
     * observer; a new view registers again in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(logTag, "onDestroyView " + requireActivity().isFinishing)
        homeFragmentBinding = null
        loadingDialog = null
        rowsFragment = null
        gamesViewModel.homeData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Closes the loading dialog when the screen pauses; any error is only logged.
     */
    override fun onPause() {
        super.onPause()
        try {
            dismissLoadingDialog()
        } catch (e: Exception) {
            Log.d(logTag, "$e")
        }
    }

    /**
     * On every resume, sets the grid's window alignment to the low edge with offset 0 and 70
     * percent, then restores focus. A showing daily-bonus dialog comes first, then the rows grid
     * once a row has been selected, and otherwise the banner pager.
     */
    override fun onResume() {
        super.onResume()
        rowsFragment?.verticalGridView?.setWindowAlignment(BaseGridView.WINDOW_ALIGN_LOW_EDGE)
        rowsFragment?.verticalGridView?.setWindowAlignmentOffset(0)
        rowsFragment?.verticalGridView?.setWindowAlignmentOffsetPercent(70f)
        Log.d(logTag, "onResume: rowPos$rowPosition")
        val earnDailyBonusDialog =
            childFragmentManager.findFragmentByTag(EarnDailyBonusDialog::class.toString()) as EarnDailyBonusDialog?
        if (earnDailyBonusDialog != null && earnDailyBonusDialog.dialog?.isShowing == true && !earnDailyBonusDialog.isRemoving) {
            Log.d(logTag, "onResume: earnDailyBonusDialog is shown ")
            earnDailyBonusDialog.view?.requestFocus()
        } else if (rowPosition >= 0) {
            rowsFragment?.verticalGridView?.requestFocus()
        } else {
            homeFragmentBinding?.viewPager?.requestFocus()
        }
    }

    /**
     * Updates the page-view entry started in onCreate and stops the banner auto-scroll before the
     * fragment stops; a later loadBackground on row 0 can start it again.
     */
    override fun onStop() {
        Log.d(logTag, "onStop")
        Tracker.getInstance(activity, null, null).updateAnalyticsPVData(startTimeMillis)
        // Stop the banner slider timer
        hideBannerTimer()
        super.onStop()
    }

    /**
     * Sets up the screen in this order: the row presenter, the row adapter attached to
     * rowsFragment with this fragment as selection and click listener, the no-internet click
     * handler, the banner pager, auto-scroll, the parent's margins and profile, and then the home
     * data request and its observer. The grandparent fragment must be a MainFragment. Any
     * exception is only logged and skips the remaining steps, including the data request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            rowPresenter = HomeRowPresenter(1)
            rowPresenter?.apply {
                headerPresenter = HeaderRowPresenter()
                setShadowEnabled(false)
                selectEffectEnabled = false
            }

            // The adapter must exist before observeHomeState delivers data, since addCardRow drops
            // sections while it is null.
            cardRowsAdapter = ArrayObjectAdapter(rowPresenter)
            rowsFragment?.let {
                it.adapter = cardRowsAdapter
                it.onItemViewSelectedListener = this
                it.onItemViewClickedListener = this
            }

            // Retry when the no-internet view is clicked
            homeFragmentBinding?.noInternet!!.rootLayout.setOnClickListener(this)

            // Configure ViewPager
            homeFragmentBinding?.viewPager?.apply {
                // A negative page margin makes neighbouring banners overlap the current one, and
                // four pages are kept alive on each side of it.
                pageMargin = -120
                offscreenPageLimit = 4
                // scalePage with 0.9 scales each page horizontally, so the centred banner is the
                // narrowest.
                setPageTransformer(false) { page, position ->
                    scalePage(0.9f, page, position)
                }
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // The selected page plus one becomes the timer's next page, so a manual swipe
                    // also changes where auto-scroll continues.
                    override fun onPageSelected(position: Int) {
                        bannerPosition = position
                        bannerPosition = bannerPosition + 1
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }

            // Start banner auto-scroll
            viewpagerAnimation()

            // Update scale frame margins
            ((parentFragment as HomeNavigationFragment?)?.parentFragment as MainFragment).updateScaleFrameMargins()
            ((parentFragment as HomeNavigationFragment?)?.parentFragment as MainFragment).setProfileVisible(true)
            // Fetch home data unless the device model is one of these boxes
            if (!Common.deviceModel.contains("ipsettopbox")) {
                // On the matching models, neither the loading dialog nor the request is made here,
                // though observeHomeState still registers below.
                if (!Common.deviceModel.contains("jmc20211")) {
                    loadingDialog = LoadingDialogFragment()
                    // The dialog lives in the child fragment manager; dismissLoadingDialog closes
                    // it, and onPause calls that.
                    loadingDialog?.show(
                        childFragmentManager,
                        LoadingDialogFragment::class.simpleName
                    )
                    gamesViewModel.fetchHomePageData()
                }
            }
            // Registered after the request is made; LiveData still delivers its latest value once
            // the observer becomes active.
            observeHomeState()
            if (activity != null) {
                // The home gradient is set both as the image and as the background of the
                // activity's backgroundImage.
                if (activity is MainActivity) {
                    (activity as MainActivity).getActivityBinding()!!.backgroundImage.setImageResource(R.drawable.gradient_home_bg)
                    (activity as MainActivity).getActivityBinding()?.let { section ->
                        section.backgroundImage?.background = ContextCompat.getDrawable(
                            ApplicationController.getAppContext()!!,
                            R.drawable.gradient_home_bg
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Log.d(logTag, "$e")
        }
    }

    /**
     * Changes the favourite flag of the card at rowPosition and columnPosition, whichever of the
     * two game models it is, then rebinds the whole row. With rowPosition 2 and columnPosition 4,
     * the fifth item of the third row changes. A row that is not a CardListRow, or a rowPosition
     * of -1, throws inside the try and is only logged.
     */
    fun updateFavoriteState(isFav: Boolean) {
        try {
            val item: Any? = cardRowsAdapter?.get(rowPosition)
            val itemsModel = item as CardListRow
            if (itemsModel.adapter[columnPosition] != null) {
                if (itemsModel.adapter[columnPosition] is DetailsModel) {
                    val model = itemsModel.adapter[columnPosition] as DetailsModel
                    model.game?.is_fav = isFav
                } else if (itemsModel.adapter[columnPosition] is RecommendedGameItem) {
                    val model = itemsModel.adapter[columnPosition] as RecommendedGameItem
                    model.is_fav = isFav
                }
            }
            // Notifying the range from 0 to the row's size makes every card in the row rebind, not
            // just the changed one.
            itemsModel.adapter.notifyItemRangeChanged(0, itemsModel.adapter.size())
        } catch (e: Exception) {
            Log.d(logTag, "$e")
        }
    }

    /**
     * Fetches the early-access status and acts on the first value delivered. pending or approved
     * selects MainFragment's cloud beta row, and rejected, removed or notfound open
     * JioGamesNowEarlyAccessActivity. Other statuses do nothing, and a reply without "status"
     * shows a toast. Errors are ignored.
     */
    override fun refresh() {
        gamesViewModel.earlyAccessStatus.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    Log.d(logTag, " onJioGamesNowEarlyAccessBannerClick $result ")
                    if (result.data?.has("status") == true) {
                        val status = result.data["status"].asString
                        when (status) {
                            "pending", "approved" -> {
                                ((parentFragment as HomeNavigationFragment?)?.parentFragment as MainFragment).selectCloudBetaRow()
                            }

                            "rejected", "removed", "notfound" -> {
                                activity?.let {
                                    startActivity(
                                        Intent(
                                            it,
                                            JioGamesNowEarlyAccessActivity::class.java
                                        )
                                    )
                                }
                            }

                            else -> {
                                // do nothing
                            }
                        }
                    } else {
                        ToastUtils.show(
                            requireContext(),
                            "Status not found. Please try after some time"
                        )
                    }
                }

                is ApiResult.Error -> {}
                else -> {}
            }
            // Every observer of earlyAccessStatus is removed after the first value delivered,
            // whatever its kind, so each refresh handles one value.
            gamesViewModel.earlyAccessStatus.removeObservers(viewLifecycleOwner)
        }
        gamesViewModel.fetchJioGamesNowEarlyAccessStatus()
    }

    /**
     * Makes onResume focus the banner pager instead of the rows grid until a row is selected
     * again.
     */
    override fun reset() {
        rowPosition = -1
    }

    override fun onFlagChanged(s: String?, isFilterClicked: Boolean) {

    }

    /**
     * Clicks from type-seven cards go straight to openItemDetails and skip the action_type
     * handling in the other onItemClicked.
     */
    override fun onItemClicked(detailsModel: DetailsModel) {
        openItemDetails(detailsModel)
    }
}
