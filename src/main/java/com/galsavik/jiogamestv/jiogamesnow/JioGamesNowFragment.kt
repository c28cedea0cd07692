/*
 * Shows a leanback home screen made of a banner pager above a vertical list of card rows, and
 * turns focus, selection and clicks on those rows into analytics events and screen launches. On
 * view creation it sets up the row presenter, the rows adapter and the pager. It asks the view
 * model for home data unless the store name contains either of two values, then observes the
 * result; error codes 401, 403 and 404 send the user to login. The card-row builders stamp each
 * item with the row's ids, cap the row at nine items and append a more card, while menu rows keep
 * every item. Selection and clicks set rowPosition and itemPosition, which click analytics,
 * favourite updates and focus restoring in onResume all read. The first selection of row 1 fills
 * the banner list, and while more than one banner exists a Timer advances the pager every five
 * seconds through the main thread.
 */
package com.galsavik.jiogamestv.jiogamesnow

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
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
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.viewpager.widget.ViewPager
import app.common.data.ApiResult
import app.home.HomeRowsFragment
import app.home2.HomeNavigationCallback
import app.home2.HomeRowPresenter
import app.databinding.HomeFragmentBinding
import app.presenter.GameCardPresenter2
import app.presenter.HomeCardPresenterTypeFour
import app.presenter.HomeCardPresenterTypeOne
import app.presenter.HomeCardPresenterTypeSeven
import app.presenter.HomeCardPresenterTypeThree
import app.presenter.HomeCardPresenterTypeZero
import app.presenter.TypeTwoCardPresenter
import analytics.Tracker
import app.arena.ui.CardListRow
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.LibraryVerticalGridViewActivity
import com.galsavik.jiogamestv.activity.VerticalGridViewActivity
import com.galsavik.jiogamestv.adapter.BannerAdapter
import com.galsavik.jiogamestv.arena.view.EarnDailyBonusDialog
import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel
import com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.homepage.Categories
import com.galsavik.jiogamestv.models.homepage.CategoryModel
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.DetailsModels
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * Acts as both leanback listeners for its own rows fragment, as the card listener for type-seven
 * rows and as the click listener of the no-internet layout; the host browse fragment reaches it
 * through getMainFragmentAdapter.
 */
class JioGamesNowFragment() : JioGamesNowFragmentBase(), BrowseSupportFragment.MainFragmentAdapterProvider,
        OnItemViewSelectedListener, FlagListener, OnItemViewClickedListener, View.OnClickListener, HomeCardPresenterTypeSevenCardLisners,
         HomeNavigationCallback {

    val TAG = "JioGamesNowFragment"
    /**
     * Reads the lazily created view model on each access. The first access creates it scoped to
     * this fragment, so it must not be read before the fragment is attached.
     */
    internal val gamesViewModel: JioGamesNowViewModel
        get() {
            return viewModel.value
        }
    var preferenceManager: MyPreferenceManager? = null
        private set
    /**
     * True until the first DetailsModel or RecommendedGameItem selection. That first selection
     * only clears the flag and loads nothing; each later one calls loadBackground.
     */
    private var skipSelectionOpen = true

    /**
     * Set in onCreate. onCreate records a page view with this value and onStop passes the same
     * value to updateAnalyticsPVData, so both calls get one start time.
     */
    internal var startTimeMillis: Long = 0

    /**
     * Created in onAttach. Every click path calls it with ?., so nothing is logged while it is
     * null.
     */
    var analytics: Tracker? = null
        private set

    var binding: HomeFragmentBinding? = null
        private set

    /**
     * Holds the rows in display order. onItemSelected finds rowPosition by comparing row identity
     * against its entries, and updateFavourite reads the row at rowPosition back from it. It is
     * null until onViewCreated creates it, and addHomeRow returns early while it is null.
     */
    internal var rowsAdapter: ArrayObjectAdapter? = null
    var rowsFragment: RowsSupportFragment? = null
        private set

    /**
     * Created once per fragment instance and handed to the host browse fragment by
     * getMainFragmentAdapter.
     */
    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter(this@JioGamesNowFragment)
    private var loadingDialog: LoadingDialogFragment?= null

    /**
     * onPageSelected sets this to the page position plus one. The auto-advance recomputes it from
     * the pager's current item before use, so the pager's own item decides the next page.
     */
    var currentPage: Int = 1
    private var bannerTimer: Timer? = null
    /**
     * The first auto-advance fires 500 ms after the timer is scheduled, and then every 5000 ms.
     */
    private val BANNER_DELAY_MS = 500L
    private val BANNER_PERIOD_MS = 5000L
     /**
      * LoadBannersCoroutine replaces the contents of this list. startBannerTimer and the
      * auto-advance need more than one entry, and setPagerVisible won't show the pager while it is
      * empty.
      */
     val banners = ArrayList<DetailsModel>()
    var bannerAdapter: BannerAdapter? = null

     /**
      * Index in rowsAdapter of the last selected or clicked row. -1 means none, which makes
      * onResume focus the banner pager instead of the rows; reset sets it back to -1.
      */
     private var rowPosition: Int = -1

     /**
      * Index of the last selected item within its row. Analytics send it plus one, so the first
      * card is reported as 1.
      */
     private var itemPosition: Int = 0

    /**
     * Lets onItemSelected load the banners only once, the first time row 1 is selected.
     */
    private var firstSelection = true

     var listRowPresenter: HomeRowPresenter? = null
         private set

    /**
     * Set only when a DetailsModel is clicked through onItemClicked; onClick on the no-internet
     * layout replays handleItemClick with it. Before any such click it is null, and
     * handleItemClick does nothing for null.
     */
    private var selectedDetails: DetailsModel? = null
    private val arenaAuthViewModel: ArenaAuthViewModel by viewModels()
    private val viewModel: Lazy<JioGamesNowViewModel> = viewModels()
    private var ignoreNextSelection = false
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        return mainFragmentAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, " onAttach ")

        analytics = Tracker.create(
            activity, null,
            null)
    }

    override fun onFlagChanged(name: String?, enabled: Boolean) {

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The screen size is read once here and later sizes the Glide targets in loadBackground.
        // If activity is null, the metrics stay empty and both sizes stay 0.
        val displayMetrics = DisplayMetrics() 
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels
        
        preferenceManager = MyPreferenceManager.getInstance(activity)
        Log.d(TAG, "onCreate: TIMECHECK:Home api call:" + System.currentTimeMillis().toString())

        startTimeMillis = System.currentTimeMillis()
        // A separate tracker records the page-view start here; onStop updates that record with the
        // same startTimeMillis.
        val tracker = Tracker.create(
            activity, null,
            null
        )
        tracker.insertAnalyticsPVData(
            "pv",
            "cg",
            "",
            "",
            "n",
            startTimeMillis,
            0
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView")
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        // Looks up the rows fragment that the inflated layout places under home_list_view. If
        // nothing is found, rowsFragment stays null and every later rowsFragment?. call is
        // skipped, so no rows appear.
        rowsFragment =
            childFragmentManager.findFragmentById(R.id.home_list_view) as RowsSupportFragment?
        return binding?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView ${requireActivity().isFinishing()}")
        // Unbinds the view and drops the rows fragment reference; onCreateView sets up both again
        // if the view is recreated.
        binding?.unbind()

        rowsFragment = null


        // Removes the observer that observeHomeResponse registered with this view's lifecycle
        // owner. onViewCreated registers a new one for the next view.
        gamesViewModel.homePageData.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // With low-edge alignment and a 70 percent offset, the selected row is held 70 percent
        // down the grid. Near the start of the list, the first rows stay flush with the top
        // instead.
        rowsFragment?.verticalGridView?.setWindowAlignment(BaseGridView.WINDOW_ALIGN_LOW_EDGE)
        rowsFragment?.verticalGridView?.windowAlignmentOffset = 0
        rowsFragment?.verticalGridView?.windowAlignmentOffsetPercent = 70f
        Log.d(TAG, "onResume: rowPos" + rowPosition)
        // Focus is restored in this order. First comes an EarnDailyBonusDialog found under its
        // class-name tag, with its dialog showing and not being removed. Then the rows, if a row
        // was selected. Otherwise the banner pager.
        val earnDailyBonusDialog = childFragmentManager.findFragmentByTag(EarnDailyBonusDialog::class.toString()) as EarnDailyBonusDialog?

        if (earnDailyBonusDialog != null && earnDailyBonusDialog.getDialog()?.isShowing() == true && !earnDailyBonusDialog.isRemoving) {
            Log.d(TAG, "onResume: earnDailyBonusDialog is shown ")
            earnDailyBonusDialog.getView()?.requestFocus()
        } else {
            if (rowPosition >= 0) {
                rowsFragment?.verticalGridView?.requestFocus()
            } else {
                binding?.viewPager?.requestFocus()

            }
        }
    }

    override fun onStop() {
        Log.d(TAG, "onStop")
        val tracker = Tracker.create(
            activity, null,
            null
        )
        // Updates the page-view record opened in onCreate and stops the banner timer, so no pages
        // advance while stopped. onResume does not restart the timer; loadBackground does, when a
        // row-0 card is selected while the pager is visible.
        tracker.updateAnalyticsPVData(startTimeMillis)
        cancelBannerTimer()
        super.onStop()

    }

    /**
     * Scales only the page width: s = scale + |position| * (1 - scale). With scale 0.9, the
     * centred page (position 0) gets 0.9, a page half a step away gets 0.95, and pages one step
     * away get 1.0.
     */
    private fun applyPageScale(scale: Float, page: android.view.View, position: Float) {
        val s = scale + abs(position) * (1 - scale)
        page.scaleX = s
    }
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // Sets up one presenter for every row: small focus zoom, with shadows and the select
            // effect turned off. setPagerVisible later asks this same instance to update header
            // colours.
            listRowPresenter = HomeRowPresenter((FocusHighlight.ZOOM_FACTOR_SMALL))
            listRowPresenter!!.headerPresenter = HeaderRowPresenter()
            listRowPresenter!!.shadowEnabled = false
            listRowPresenter!!.selectEffectEnabled = false
            rowsAdapter = ArrayObjectAdapter(listRowPresenter)
            rowsFragment?.let {
                it.adapter = rowsAdapter
                it.onItemViewSelectedListener = this
                it.onItemViewClickedListener = this
            }
            // The no-internet layout is the retry target: a click calls onClick, which hides it
            // and replays the last clicked DetailsModel. If binding is null the !! throws, and the
            // catch below silently skips all remaining setup, including the observer registration.
            binding?.noInternet!!.rootLayout.setOnClickListener(this)
            // A negative page margin makes neighbouring banner pages overlap by 120 pixels. Four
            // pages on each side stay created while off screen.
            binding?.viewPager?.pageMargin = -120
            binding?.viewPager?.offscreenPageLimit = 4
            // The transformer runs for every page on each scroll step, with position relative to
            // the current page.
            binding?.viewPager?.setPageTransformer( /* reverseDrawingOrder = */false) { page, position -> applyPageScale( 0.9f, page, position) }
            binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Stores the newly selected page plus one; the timer-driven advance does not rely
                // on this value.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    currentPage++
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            // Does something here only if banners already holds more than one entry from an
            // earlier load. On a first view the list is empty and no timer is made.
            startBannerTimer()
            // The loading dialog and the fetch happen only when the store name contains neither
            // value. The observer below is registered either way.
            if (!Common.getStoreName(context).contains("ipsettopbox")
                    && !Common.getStoreName(context).contains("jmc20211")
            ) {
                loadingDialog = LoadingDialogFragment()
                loadingDialog?.show(childFragmentManager, LoadingDialogFragment::class.simpleName)
                gamesViewModel.fetchHomePageData()
            }
            observeHomeResponse()

        } catch (e: Exception) {
        }
    }

    /**
     * Despite its name, shows or hides the no-internet layout, not the banner pager.
     * handleItemClick shows it when offline and onClick hides it.
     */
    private fun setBannerVisible(show: Boolean) {
        if (show)
            binding?.noInternet?.rootLayout?.visibility = View.VISIBLE
        else
            binding?.noInternet?.rootLayout?.visibility = View.GONE
    }

    private fun observeHomeResponse() {
        // Observes with the view lifecycle owner, so results arrive only while the view is active
        // and stop once it is destroyed.
        gamesViewModel.homePageData.observe(viewLifecycleOwner) { result ->
            Log.d(TAG, " gamesHomeViewModel.homeresponse $result ")
            when (result) {
                is ApiResult.Success -> {
                    // A Success result dismisses the loading dialog and builds the rows on the main
                    // thread. Results that are neither Success nor Error change nothing here.
                    CoroutineScope(Dispatchers.Main).launch {subscribeObserverCoroutine(result)}
                }
                is ApiResult.Error -> {
                    // 401, 403 and 404 all leave this screen for login. Other error codes change
                    // nothing here, so the loading dialog is not dismissed on this path.
                    val errorCode = result.responseCode
                    if (errorCode == 401 || errorCode == 403 || errorCode == 404) {
                        Common.navigateToLoginAndExit(requireActivity())
                    }
                }
                else -> {
                }
            }
        }

    }


    /**
     * Creates at most one timer: a call while one exists does nothing, and with zero or one banner
     * none is made. The timer thread never touches views; each tick launches
     * ViewPagerAnimationCoroutine on the main dispatcher.
     */
    private fun startBannerTimer() {
        if (bannerTimer == null) {
            if (banners.size > 1){
                bannerTimer = Timer()
                bannerTimer!!.schedule(object : TimerTask() {
                    override fun run() {
                        CoroutineScope(Dispatchers.Main).launch {ViewPagerAnimationCoroutine().invoke()}
                    }
                }, BANNER_DELAY_MS, BANNER_PERIOD_MS)
            }
        }
    }
    /**
     * Routes a click by the item's type. More cards open VerticalGridViewActivity for the row's
     * category, game cards open GameDetailsActivity, and menu items open a category grid, the
     * library, or a favourites or downloads fragment. Each path logs one analytics event first,
     * using rowPosition and itemPosition from the last selection or click. When offline nothing
     * opens and the no-internet layout is shown instead. Data of any other type, or null, does
     * nothing.
     */
    private fun handleItemClick(data: Any?) {
        if (FormatUtils.isInternetConnected()) {
            if (data is DetailsModel) {
                val details = data
                if (details.isMoreCard) {
                    if (FormatUtils.isInternetConnected()) {
                        val data1 = data
                        if (data1 != null) {
                            if (activity != null) {
                                // The position is sent as "category name/row index" together with
                                // the item index plus one. With rowPosition 2 and itemPosition 0
                                // in a row named Action, this sends "Action/2" and "1".
                                analytics?.insertAnalyticsData(
                                    "Category Details Page",
                                    data1.game?.id.toString(),
                                    "gh_c_vm",
                                    "View More",
                                    "${data1.categories?.name}/$rowPosition",
                                    (itemPosition + 1).toString(),
                                    data1.element_id.toString(),
                                    "",
                                    "Categories",
                                    "cclk"
                                )
                                val intent = Intent(
                                    activity,
                                    VerticalGridViewActivity::class.java
                                )
                                // The category id and name come from the more card built by
                                // createCardRow, whose categories holds the row's element id and
                                // row title.
                                intent.putExtra("id", data1.categories?.id)
                                intent.putExtra("eref_id", data1.eref_id)
                                intent.putExtra("element_id", data1.element_id)
                                intent.putExtra("name", data1.categories?.name)
                                intent.putExtra("isJGN", true)
                                activity?.startActivity(intent)

                            }
                        }
                    } else {
                        setBannerVisible(true)
                    }
                } else {
                    if (data is DetailsModel) {
                        analytics?.insertAnalyticsData(
                            "Game details Page",
                            (data as DetailsModel).game?.id.toString(),
                            "gh_c_gi",
                            "Game Icon",
                            "${(data as DetailsModel).categories?.name}/$rowPosition",
                            (itemPosition + 1).toString(),
                            (data as DetailsModel).element_id.toString(),
                            "",
                            "Categories",
                            "cclk"
                        )
                        if (activity != null) {
                            val gamesHomeIntent = Intent(
                                activity,
                                GameDetailsActivity::class.java
                            )
                            // The whole clicked model goes as the "single" extra. It is a
                            // DetailsModel here and a RecommendedGameItem or RecentlyPlayed on the
                            // other paths, so the details screen receives whichever type was
                            // clicked.
                            gamesHomeIntent.putExtra("single", data)
                            gamesHomeIntent.putExtra("coming_from", "main")
                            gamesHomeIntent.putExtra("isJGN", true)
                            gamesHomeIntent.putExtra("element_id", (data as DetailsModel).element_id)
                            // Launched on the activity with request code 100, so the result is
                            // delivered to the host activity's onActivityResult, not to this
                            // fragment's.
                            if (activity != null) activity?.startActivityForResult(
                                gamesHomeIntent,
                                100
                            )
                        }
                    }
                }
            } else if (data is RecommendedGameItem) {
                if (data.isMoreCard) {
                    //ViewMore
                    analytics?.insertAnalyticsData(
                        "Category Details Page",
                        data.gameId.toString(),
                        "gh_c_vm",
                        "View More",
                        "${(data as RecommendedGameItem).categoryName}/$rowPosition",
                        (itemPosition + 1).toString(),
                        data.element_id.toString(),
                        "",
                        "Categories",
                        "cclk"
                    )
                    if (activity != null) {
                        val intent = Intent(
                            activity,
                            VerticalGridViewActivity::class.java
                        )
                        // The more card of a recommended row has no category, so a fixed id and
                        // the fixed title "Recommended Games" are sent.
                        intent.putExtra("id", 12312)
                        intent.putExtra("eref_id", data.eref_id)
                        intent.putExtra("name", "Recommended Games")
                        intent.putExtra("isJGN", true)
                        activity?.startActivity(intent)
                    }
                } else {
                    //open game details activity
                    if (data != null) {
                        analytics?.insertAnalyticsData(
                            "Game Details",
                            (data as RecommendedGameItem).gameId.toString(),
                            "gh_c_gi",
                            "Game Icon",
                            "${(data as RecommendedGameItem).categoryName}/$rowPosition",
                            (itemPosition + 1).toString(),
                            data.element_id.toString(),
                            "",
                            "Categories",
                            "cclk"
                        )
                        if (activity != null) {
                            val gamesHomeIntent = Intent(
                                activity,
                                GameDetailsActivity::class.java
                            )
                            gamesHomeIntent.putExtra("single", data)
                            gamesHomeIntent.putExtra("element_id", data.element_id)
                            gamesHomeIntent.putExtra("coming_from", "main")
                            gamesHomeIntent.putExtra("isJGN", true)
                            if (activity != null) activity?.startActivityForResult(
                                gamesHomeIntent,
                                100
                            )
                        }
                    }
                }
            } else if (data is RecentlyPlayed) {
                if (data.isMoreCard) {
                    //ViewMore
                    analytics?.insertAnalyticsData(
                        "Category Details Page",
                        "",
                        "gh_c_vm",
                        "View More",
                        "${(data as RecentlyPlayed).name}/$rowPosition",
                        (itemPosition + 1).toString(),
                        (data as RecentlyPlayed).element_id.toString(),
                        "",
                        "Categories",
                        "cclk"
                    )
                    if (activity != null) {
                        val intent = Intent(
                            activity,
                            VerticalGridViewActivity::class.java
                        )
                        // Relies on the more card built by createRecentlyPlayedRowInternal, whose
                        // first category entry had its id set to catId. A more card with null or
                        // empty categories throws here.
                        intent.putExtra(
                            "id",
                            (data as RecentlyPlayed).categories!![0].id
                        )
                        intent.putExtra("eref_id", (data as RecentlyPlayed).eref_id)
                        intent.putExtra("name", (data as RecentlyPlayed).mainTitle)
                        intent.putExtra("isJGN", true)
                        activity?.startActivity(intent)
                    }
                } else {
                    //open game details activity
                    if (data != null) {
                        analytics?.insertAnalyticsData(
                            "Game Details",
                            (data as RecentlyPlayed).id?.toString(),
                            "gh_c_gi",
                            "Game Icon",
                            "${(data as RecentlyPlayed).name}/$rowPosition",
                            (itemPosition + 1).toString(),
                            (data as RecentlyPlayed).element_id.toString(),
                            "",
                            "Categories",
                            "cclk"
                        )
                        if (activity != null) {
                            val gamesHomeIntent = Intent(
                                activity,
                                GameDetailsActivity::class.java
                            )
                            gamesHomeIntent.putExtra("single", data)
                            gamesHomeIntent.putExtra("element_id", (data as RecentlyPlayed).element_id)
                            gamesHomeIntent.putExtra("coming_from", "main")
                            gamesHomeIntent.putExtra("isJGN", true)
                            if (activity != null) activity?.startActivityForResult(
                                gamesHomeIntent,
                                100
                            )
                        }
                    }
                }
            } else if (data is HomeMenuItem) {
                val menuItem = data
                if (menuItem != null) {
                    // Menu item clicked
                    when (menuItem.type) {
                        // A null type means a plain category button, which opens the same grid a
                        // more card opens.
                        null -> {
                            // Opens VerticalGridViewActivity
                            analytics?.insertAnalyticsData(
                                "Category details Page",
                                "",
                                "gh_dcb",
                                "Dynamic category Buttons",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "cclk"
                            )
                            if (activity != null) {
                                val intent = Intent(
                                    activity,
                                    VerticalGridViewActivity::class.java
                                )
                                intent.putExtra("id", menuItem.id)
                                intent.putExtra("eref_id", menuItem.eref_id)
                                intent.putExtra("name", menuItem.name)
                                intent.putExtra("isJGN", true)
                                activity?.startActivity(intent)
                            }
                        }
                        // Opens the library grid. Unlike the other launches, it sends no isJGN
                        // extra.
                        HomeMenuType.Library -> {
                            analytics?.insertAnalyticsData(
                                "Categories Page",
                                "",
                                "gh_lib",
                                "Library",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "cclk"
                            )
                            if (activity != null) {
                                val intent = Intent(
                                    activity,
                                    LibraryVerticalGridViewActivity::class.java
                                )
                                intent.putExtra("id", menuItem.id)
                                intent.putExtra("eref_id", menuItem.eref_id)
                                intent.putExtra("name", menuItem.name)
                                activity?.startActivity(intent)
                            }
                        }
                        HomeMenuType.MyFavorites, HomeMenuType.MyDownloads -> {
                            // Opens the favourites / downloads list fragment
                            analytics?.insertAnalyticsData(
                                if (menuItem.type == HomeMenuType.MyFavorites) "Favourites Game List" else "Downloaded Games List",
                                "",
                                if (menuItem.type == HomeMenuType.MyFavorites) "gh_f" else "gh_md",
                                if (menuItem.type == HomeMenuType.MyFavorites) "My Favourites" else "My Downloads",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "cclk"
                            )
                            if (activity != null) {
                                val fm = parentFragmentManager
                                // type is non-null here because the branch matched MyFavorites or
                                // MyDownloads. The fragment is added through the parent fragment
                                // manager, so it covers the home container rather than this
                                // fragment's own children.
                                showMenuFragment(fm, menuItem.type!!)
                                ignoreNextSelection = true
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        } else {
            setBannerVisible(true)
        }
    }

    /**
     * Builds one card row. It stamps every item with the row's element and eref ids, keeps at most
     * nine items and appends a more card carrying the row title and element id. The stamping
     * changes the passed-in models themselves, so those same objects later carry the ids into
     * analytics and intents.
     */
    private fun createCardRow(details: List<DetailsModel>, categoryName: String, presenter: androidx.leanback.widget.Presenter, elemetId:Int, erefId:Int): androidx.leanback.widget.Row {
        for (data in details) {
            data.eref_id = erefId
            data.element_id = elemetId
        }

        val rowAdapter = ArrayObjectAdapter(presenter)
        if (presenter is HomeCardPresenterTypeSeven) {
            val detailsModels: MutableList<Any> = ArrayList()
            var j = 0
            var step = 0
            var i = j
            // Packs the type-seven row as alternating pair and single entries. An even step adds a
            // DetailsModels of details[i] and details[i+1]; an odd step adds details[i+1] alone.
            // With 6 items this gives pair(0,1), 2, pair(3,4), 5, then the more card. A last
            // unpaired item, or a single item, is added as a pair with null; with no items only
            // the more card is added.
            while (i < details.size - 1 || (step % 2 == 0 && i < details.size)) {
                // Caps the type-seven row at nine source items. With 20 items the loop adds
                // pair(0,1), 2, pair(3,4), 5, pair(6,7) and 8, then stops with i at 9.
                if (i == 9) {
                    break
                }
                if (step % 2 == 0) {
                    Log.d(TAG, "createCardRow:first ${i}")
                    detailsModels.add(DetailsModels(
                        if (details.size > i) details[i] else null,
                        if (details.size > i + 1) details[++i] else null))
                    Log.d(TAG, "createCardRow:first ${i}")

                } else {
                    detailsModels.add(details[++i])
                    i++
                }
                if (step == details.size) {
                    break
                } else {
                    step++
                }
            }

            // The id -1 only fills the constructor; handleItemClick recognises the more card by
            // isMoreCard.
            val moreModal = DetailsModel(-1)
            moreModal.isMoreCard = true
            moreModal.game?.name = "";
            moreModal.eref_id = erefId;
            moreModal.element_id = elemetId
            moreModal.categories = CategoryModel(name = categoryName, id = elemetId)
            detailsModels.add(moreModal)

            rowAdapter.addAll(0, detailsModels);
        } else {
            val rowItems: MutableList<Any> = ArrayList()

            // Other presenters get at most the first nine items. With 12 items, indices 0 to 8 are
            // kept and the more card becomes the tenth entry.
            if (details.size > 9) {
                rowItems.addAll(details.subList(0, 9))
            } else {
                rowItems.addAll(details)
            }

            val moreModal = DetailsModel(-1)
            moreModal.eref_id = erefId;
            moreModal.element_id = elemetId
            moreModal.isMoreCard = true
            moreModal.game?.name = "";
            moreModal.categories = CategoryModel(name = categoryName, id = elemetId)
            rowItems.add(moreModal)
            rowAdapter.addAll(0, rowItems);
        }
        val headerItem: HeaderItem = HeaderItem(categoryName)
        // Only GameCardPresenter2 rows carry a content description, taken from the response
        // description that addHomeRow passed to the presenter.
        if (presenter is GameCardPresenter2) {
            headerItem.setContentDescription(presenter.description);
        }
        return CardListRow(headerItem, rowAdapter)
    }

    /**
     * Menu rows keep every item, with no cap and no more card, after stamping the ids.
     * handleItemClick then routes their items by HomeMenuType.
     */
    internal fun createMenuRowInternal(details: ArrayList<HomeMenuItem>, categoryName: String, presenter: androidx.leanback.widget.Presenter, elemetId:Int, erefId:Int): androidx.leanback.widget.Row {
        for (data in details) {
            data.eref_id = erefId
            data.element_id = elemetId
        }

        val rowAdapter = ArrayObjectAdapter(presenter)
        val menuItems: MutableList<Any> = ArrayList()
        menuItems.addAll(details)
        rowAdapter.addAll(0, menuItems)

        val headerItem: HeaderItem = HeaderItem(categoryName)
        return CardListRow(headerItem, rowAdapter)
    }

    /**
     * Works like createCardRow without the pair packing, but the more card reuses the first item's
     * categories and sets the first entry's id to catId; handleItemClick sends that id to the
     * grid. The list must hold at least one item: an empty list makes menuItems[0] throw, and a
     * first item with null or empty categories throws at the id assignment.
     */
    internal fun createRecentlyPlayedRowInternal(details: List<RecentlyPlayed>, categoryName: String, presenter: androidx.leanback.widget.Presenter, elemetId:Int, erefId:Int, catId:Int): androidx.leanback.widget.Row {
        for (data in details) {
            data.eref_id = erefId
            data.element_id = elemetId
        }

        val rowAdapter = ArrayObjectAdapter(presenter)
        val menuItems: MutableList<Any> = ArrayList()
        if (details.size > 9) {
            menuItems.addAll(details.subList(0, 9))
        } else {
            menuItems.addAll(details)
        }
        val mapModel = RecentlyPlayed(eref_id = erefId)
        mapModel.isMoreCard = true
        mapModel.mainTitle = categoryName


        mapModel.element_id = elemetId
        val categoriesList  = (menuItems[0] as RecentlyPlayed).categories
        mapModel.categories = categoriesList
        (mapModel.categories!![0] as Categories).id = catId
        menuItems.add(mapModel)
        rowAdapter.addAll(0, menuItems);

        val headerItem: HeaderItem = HeaderItem(categoryName)
        return CardListRow(headerItem, rowAdapter)
    }

    /**
     * Recommended rows are capped at nine and get a more card carrying the eref and element ids.
     * When it is clicked, handleItemClick gives the grid a fixed id and title instead of a
     * category.
     */
    internal fun createRecommendedRowInternal(details: List<RecommendedGameItem>, categoryName: String, presenter: androidx.leanback.widget.Presenter, elemetId:Int, erefId:Int): androidx.leanback.widget.Row {
        for (data in details) {
            data.eref_id = erefId
            data.element_id = elemetId
        }

        val rowAdapter = ArrayObjectAdapter(presenter)
        val menuItems: MutableList<Any> = ArrayList()
        if (details.size > 9) {
            menuItems.addAll(details.subList(0, 9))
        } else {
            menuItems.addAll(details)
        }
        val mapModel = RecommendedGameItem(erefId, "", "", -1, "", "", null, true, false)

        mapModel.element_id = elemetId
        menuItems.add(mapModel)
        rowAdapter.addAll(0, menuItems);

        val headerItem: HeaderItem = HeaderItem(categoryName)
        return CardListRow(headerItem, rowAdapter)
    }
    /**
     * Records where focus is: rowPosition comes from an identity match in rowsAdapter and
     * itemPosition from an identity match inside the row. A row that isn't found leaves
     * rowPosition at its previous value. Any row from index 1 down hides the banner pager. The
     * first time row 1 is selected, banners are loaded from the view model's trailing games, or
     * from an empty list when it has none.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        Log.d(TAG, "onItemSelected: ")
        for (i in 0 until rowsAdapter!!.size()) {
            if (row === rowsAdapter!![i]) {
                rowPosition = i
                break
            }
        }
        if (row is ListRow) {
            for (i in 0 until row.adapter.size()) {
                if (row.adapter[i] === item) {
                    itemPosition = i
                    break
                }
            }
        }
        
        if (rowPosition >= 1) {
             setPagerVisible( false)
            }

        if (firstSelection && rowPosition == 1) {
            firstSelection = false
            loadBanners(gamesViewModel.getTrailingGames() ?: emptyList())
        }

        // Selecting the slider row's item, a HomeResponseModel of type slider, ends here. It
        // neither loads a background nor clears skipSelectionOpen.
        try {
            if (item is HomeResponseModel) {
                val homeResponseModel = item
                if (homeResponseModel.element_type == "slider") {
                    return
                }
            }
        } catch (e: Exception) {

        }
        if (item != null) {
            if (item is DetailsModel) {
                val data = item
                Log.d(TAG, "onItemSelected: " + data)
                    if (skipSelectionOpen) {
                        //skip background load
                        skipSelectionOpen = false
                    } else loadBackground(data)
            } else if (item is RecommendedGameItem) {
                val data = item
                Log.d(TAG, "onItemSelected: " + data)
                if (skipSelectionOpen) {
                    //skip background load
                    skipSelectionOpen = false
                } else loadBackground(data)
            }
        }

    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Clicks take rowPosition from the grid's selected position, or 0 if there is no grid,
        // rather than from the identity search in onItemSelected. itemPosition stays as the last
        // selection left it.
        rowPosition = rowsFragment?.verticalGridView?.selectedPosition ?: 0

        val data = rowsAdapter?.get(rowsFragment?.verticalGridView?.selectedPosition!!)
        // Only DetailsModel clicks are remembered for the retry layout; the other types are routed
        // without being stored.
        if (item is DetailsModel) {
            this.selectedDetails = item
            handleItemClick( item)
        } else if (item is RecommendedGameItem) {
            handleItemClick( item)
        } else if (item is RecentlyPlayed) {
            handleItemClick( item)
        } else if (item is HomeMenuItem) {
            handleItemClick( item)
        }
    }


    /**
     * Clears the selected row, so the next onResume focuses the banner pager instead of the rows.
     */
    override fun reset() {
        rowPosition = -1
    }

    override fun refresh() {
    }

    /**
     * Adds rather than replaces, so the home content stays underneath. The back stack entry lets
     * back navigation remove the added fragment, and the item type goes in under the "ItemType"
     * argument.
     */
    fun showMenuFragment(fragmentManager: FragmentManager, itemType: HomeMenuType) {

        val menuFragment = HomeRowsFragment()
        val args = Bundle()
        args.putSerializable("ItemType", itemType)
        menuFragment.arguments = args
        // Add to container and back stack
        fragmentManager.beginTransaction()
            .add(R.id.home_fragment_container, menuFragment, HomeRowsFragment::class.toString())
            .addToBackStack(null)
            .commit()
    }


     /**
      * Runs for each selection after the first. If the card is on row 0 while the pager is
      * visible, it restarts the banner timer; then it loads the card's icon through Glide, sized
      * to the screen measured in onCreate. DetailsModel cards whose banner is null, or the text
      * "null" in any case, return before both steps; RecommendedGameItem cards have no such check.
      * Any exception ends the call quietly.
      */
     fun loadBackground(data: Any?) {
        try {
            if (data is DetailsModel){
                if (data.banner == null || data.banner.equals("null", ignoreCase = true)) return
                if (activity != null && rowPosition == 0) {
                    if (binding?.viewPager!!.visibility == View.VISIBLE) startBannerTimer()
                }

                // The default banner background serves as both placeholder and error image, the
                // load uses disk cache ALL, and it is requested at LOW priority.
                val options = RequestOptions().placeholder(R.drawable.default_banner_bg).error(R.drawable.default_banner_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.LOW)

                Glide.with(requireActivity()).load(Uri.parse(data.icon)).diskCacheStrategy(DiskCacheStrategy.ALL).apply(options)
                    .into(object : SimpleTarget<Drawable>(screenWidth, screenHeight) {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            try {
                                activity
                            } catch (e: Exception) {
                            }
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            var aDrawable: Drawable? = null
                            aDrawable =activity?.let { ContextCompat.getDrawable(it, R.drawable.gradient_home_bg) }
                        }
                    })
                }
                else if (data is RecommendedGameItem){
                if (activity != null && rowPosition == 0) {
                    if (binding?.viewPager!!.visibility == View.VISIBLE) startBannerTimer()
                }

                val options = RequestOptions().placeholder(R.drawable.default_banner_bg).error(R.drawable.default_banner_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.LOW)

                Glide.with(requireActivity()).load(Uri.parse(data.icon)).diskCacheStrategy(DiskCacheStrategy.ALL).apply(options)
                    .into(object : SimpleTarget<Drawable>(screenWidth, screenHeight) {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            try {
                                activity
                            } catch (e: Exception) {
                            }
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {

                            var aDrawable: Drawable? = null
                            aDrawable =activity?.let { ContextCompat.getDrawable(it, R.drawable.gradient_home_bg) }
                        }
                    })
                }else{
                    if (activity == null) return
                }
        } catch (e: Exception) {
        }
    }

    /**
     * Posts the banner load to the main dispatcher; called from the main thread, it runs only
     * after the current selection callback returns.
     */
    private fun loadBanners(trailingGamesSnapshot: List<HomeResponseModel>) {
    
        CoroutineScope(Dispatchers.Main).launch { LoadBannersCoroutine(trailingGamesSnapshot).invoke() }
    }
    /**
     * Maps view_type to a card presenter and appends one row. Types 2 and 5 share
     * TypeTwoCardPresenter, 6 uses GameCardPresenter2 with the response's background image and
     * description, 7 passes this fragment as the card listener, and any other type falls back to
     * type zero. center is passed as the eref id. Nothing is added when details is null or empty,
     * or before rowsAdapter exists.
     */
    internal fun addHomeRow(homeResponseModel: HomeResponseModel, center: Int) {
        if (homeResponseModel.details.isNullOrEmpty()) return
        if (rowsAdapter == null) return
        try {
            when (homeResponseModel.view_type) {
                0 ->

                    rowsAdapter!!.add(
                        createCardRow(
                            homeResponseModel.details!!, homeResponseModel.element_name,
                            HomeCardPresenterTypeZero(binding!!.root.context), homeResponseModel.element_id.toInt(), center))

                1 ->
                    rowsAdapter!!.add(
                        createCardRow(
                            homeResponseModel.details!!, homeResponseModel.element_name,
                            HomeCardPresenterTypeOne(binding!!.root.context), homeResponseModel.element_id.toInt(), center))

                2 ->
                    rowsAdapter!!.add(
                        createCardRow(
                            homeResponseModel.details!!, homeResponseModel.element_name,
                            TypeTwoCardPresenter(binding!!.root.context), homeResponseModel.element_id.toInt(), center))

                3 -> rowsAdapter!!.add(
                    createCardRow(
                        homeResponseModel.details!!, homeResponseModel.element_name, HomeCardPresenterTypeThree(
                            binding!!.root.context
                        ), homeResponseModel.element_id.toInt(), center
                    )
                )
                4 -> rowsAdapter!!.add(
                    createCardRow(
                        homeResponseModel.details!!, homeResponseModel.element_name, HomeCardPresenterTypeFour(
                            binding!!.root.context
                        ), homeResponseModel.element_id.toInt(), center
                    )
                )
                5 -> rowsAdapter!!.add(
                    createCardRow(
                        homeResponseModel.details!!, homeResponseModel.element_name, TypeTwoCardPresenter(
                            binding!!.root.context
                        ), homeResponseModel.element_id.toInt(), center
                    )
                )
                6 ->
                    rowsAdapter!!.add(
                        createCardRow(
                            homeResponseModel.details!!, homeResponseModel.element_name,
                            GameCardPresenter2(activity, homeResponseModel.bg_image, homeResponseModel.description ?: ""), homeResponseModel.element_id.toInt(), center)
                    )
                // Clicks on type-seven cards come back through onItemClicked(DetailsModel) at the
                // end of this class.
                7 ->
                    rowsAdapter!!.add(createCardRow(homeResponseModel.details!!, homeResponseModel.element_name,
                        HomeCardPresenterTypeSeven(binding!!.root.context, this), homeResponseModel.element_id.toInt(), center))

                else -> rowsAdapter!!.add(createCardRow(homeResponseModel.details!!, homeResponseModel.element_name, HomeCardPresenterTypeZero(binding!!.root.context), homeResponseModel.element_id.toInt(), center))
            }
        } catch (e: Exception) {
            // Ignore errors while adding rows dynamically
        }
    }

    /**
     * Adds a slider row to the rows adapter
     */
    internal fun addSliderRowInternal(homeResponseModel: HomeResponseModel) {
        // The whole HomeResponseModel becomes the single item of a row with an empty header, and
        // onItemSelected returns early when that item is selected.
        if (homeResponseModel.details.isNullOrEmpty()) {
            return
        }

        val headerItem = HeaderItem("")
        val listRowAdapter =
            ArrayObjectAdapter(HomeSliderPresenterTypeFive(requireActivity()))
        listRowAdapter.add(homeResponseModel)
        rowsAdapter?.add(CardListRow(headerItem, listRowAdapter))
    }

    /**
     * Shows empty state when no data is available
     */
    internal fun showEmptyStateInternal() {
        // Reuses the no-internet layout for the empty state: its image is hidden, a gamepad icon
        // is shown on a transparent background, and the message text is replaced.
        binding?.noInternet?.rootLayout?.visibility = View.VISIBLE
        binding?.noInternet?.image?.visibility = View.GONE
        binding?.noInternet?.icon?.setBackgroundColor(Color.TRANSPARENT)
        binding?.noInternet?.icon?.setImageResource(R.drawable.arena_gamepad)
        binding?.noInternet?.message?.text = "No Games to Display !\n\nPlease try after some time or contact at helpdesk@mail.example"
    }

    /**
     * Only the no-internet layout registers this listener, so every click is a retry. The layout
     * is hidden and the last clicked DetailsModel is routed again; if still offline,
     * handleItemClick shows the layout again.
     */
    override fun onClick(view: android.view.View?) {
        setBannerVisible(false)
        handleItemClick( selectedDetails)
    }
    /**
     * Updates the favorite status of the item at the current row and item position
     * (the game of a DetailsModel or a RecommendedGameItem) and then notifies the
     * row adapter that all its items have changed, so the UI can refresh the
     * favorite indicator.
     *
     * @param isFav `true` to mark the item as favorite, `false` to unmark it.
     */
    fun updateFavourite(isFav: Boolean) {
        // Uses rowPosition and itemPosition as the last selection or click left them. With
        // rowPosition -1, or a row that isn't a CardListRow, the lookup throws and the catch
        // leaves everything unchanged. Items of other types are left as they are, but the whole
        // row is still notified.
        try {
            // Get current row
            val row = rowsAdapter?.get(rowPosition) as CardListRow

            // Get a current item and update the adapter
            if (row.adapter.get(itemPosition) != null) {
                if (row.adapter.get(itemPosition) is DetailsModel) {
                    val subRow = row.adapter.get(itemPosition) as DetailsModel
                    if (subRow.game != null)
                        subRow.game!!.is_fav = isFav
                } else if (row.adapter.get(itemPosition) is RecommendedGameItem) {
                    val subRow = row.adapter.get(itemPosition) as RecommendedGameItem
                    subRow.is_fav = isFav
                }
            }
            row.adapter.notifyItemRangeChanged(0, row.adapter.size())
        } catch (e: Exception) {
        }
    }

    /**
     * Nulling the field lets startBannerTimer create a new timer later; a cancelled
     * java.util.Timer cannot schedule tasks again.
     */
    fun cancelBannerTimer() {
        try {
            if (bannerTimer != null) {
                bannerTimer?.cancel()
                bannerTimer?.purge()
                bannerTimer = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Called on every auto-advance tick, so after the first call it does nothing.
     * dismissAllowingStateLoss does not throw if the fragment state was already saved.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }


    /**
     * Replaces banners with the details of the first slider entry in the snapshot; if there is no
     * slider or it has no details, the earlier banners stay. The pager gets the adapter only when
     * online and banners is non-empty; otherwise the pager is hidden. This class doesn't start the
     * timer; loadBackground does that later.
     */
    inner class LoadBannersCoroutine(
        private val trailingGamesSnapshot: List<HomeResponseModel>
    ) {

        fun invoke() {
             if (trailingGamesSnapshot.isNotEmpty()) {
                 trailingGamesSnapshot.find { it.element_type == "slider" }.apply {
                     var newBanners = this?.details
                     
                     if (newBanners != null) {
                         banners.clear()
                         banners.addAll(newBanners)
                     }
                 }
                if (FormatUtils.isInternetConnected()) {
                    if (banners.isNotEmpty()) {
                        // The adapter is created once with the banners list, and each later load
                        // reassigns that same adapter instance.
                        if (bannerAdapter == null) bannerAdapter = BannerAdapter(requireActivity(), banners)
                        binding?.viewPager?.adapter = bannerAdapter
                     } else {
                          setPagerVisible( false)
                    }
                } else {
                    setPagerVisible( false)
                }
            } else {
                 setPagerVisible( false)
            }
        }
    }

    /**
     * Moves the pager one page forward and wraps at the end. With 3 banners and the pager on item
     * 2, currentPage becomes 3, equals the size, wraps to 0, and the pager returns to the first
     * banner. Once the fragment is no longer added, only the loading dialog dismissal happens.
     */
    inner class ViewPagerAnimationCoroutine {

        fun invoke() {
            dismissLoadingDialog()
            if (isAdded) {
                binding?.viewPager?.let {
                    if (banners.size > 1) {
                        currentPage = it.getCurrentItem()
                        currentPage++
                        if (currentPage == banners.size) {
                            currentPage = 0
                        }
                        it.setCurrentItem(currentPage)
                    }
                }
            }
        }
    }
    /**
     * Logs the load finish time and dismisses the loading dialog; unlike dismissLoadingDialog, it
     * leaves the loadingDialog field set.
     */
    inner class SubscribeObserverCoroutine(
        private val result: ApiResult<*>
    ) {

        fun invoke() {
            Log.d(
                TAG, "TIMECHECK:HomeFrg Loadingtime:" + System.currentTimeMillis()
                    .toString()
            )
            loadingDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Showing needs both visible = true and at least one banner; otherwise the pager is hidden.
     * Showing moves focus to a showing EarnDailyBonusDialog or else to the pager, cancels
     * auto-advance, recolours row headers and removes the grid's top padding. Hiding sets a
     * 60-pixel top padding instead. A binding without a pager makes the cast throw, and then the
     * call does nothing.
     */
    fun setPagerVisible(visible: Boolean) {
        try {
            val pager = binding?.viewPager as ViewPager
            if (visible && !banners.isEmpty()) {
                pager.visibility = View.VISIBLE
                val earnDailyBonusDialog = childFragmentManager.findFragmentByTag(EarnDailyBonusDialog::class.toString()) as EarnDailyBonusDialog?

                if (earnDailyBonusDialog != null && earnDailyBonusDialog.getDialog()?.isShowing() == true && !earnDailyBonusDialog.isRemoving) {
                    earnDailyBonusDialog.getView()?.requestFocus()
                } else {
                    pager.requestFocus()
                }
                // The timer is cancelled even when the pager is shown; loadBackground restarts it
                // when a row-0 card is selected.
                cancelBannerTimer()
                listRowPresenter?.updateHeaderColor()

                rowsFragment?.let { fragment ->
                    fragment.verticalGridView?.setPadding(
                        fragment?.verticalGridView?.paddingLeft?:0, 0,
                        fragment.verticalGridView?.paddingRight?:0, fragment.verticalGridView?.paddingBottom?:0
                    )

                }

            } else {
                pager.visibility = View.GONE
                rowsFragment?.let { fragment ->
                    fragment.verticalGridView?.setPadding(
                        fragment.verticalGridView?.paddingLeft?:0, 60,
                        fragment.verticalGridView?.paddingRight?:0, fragment.verticalGridView?.paddingBottom?:0
                    )
                }
            }

        } catch (e: Exception) {
        }
    }
    /**
     * Clicks from type-seven cards land here. They are routed without updating rowPosition or
     * selectedDetails, so analytics use the last selection's positions and the retry layout won't
     * replay this card.
     */
    override fun onItemClicked(detailsModel: DetailsModel) {
        handleItemClick( detailsModel)
    }

    /**
     * Filled in onCreate from the display metrics and used as the Glide target size in
     * loadBackground; both are 0 until then.
     */
    private var screenHeight = 0
    private var screenWidth = 0
}
