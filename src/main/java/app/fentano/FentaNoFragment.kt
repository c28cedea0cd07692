/*
 * Hosts a TV browse screen whose rows come from the showcase view model and open players, detail
 * pages and library screens on click. onViewCreated creates the view models, observes the rows and
 * status flags, then loads the app configuration, which starts the showcase long poll. Row lists
 * feed bindRows: the first non-empty list builds the adapter, and later lists wait in rows until
 * focus returns to the first item of a row. Selection and click listeners route items by type
 * (Video, encoded String, ViewAll, Channel, Category), and each click sends an analytics event
 * before navigating.
 */
package app.fentano

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import app.common.AppConfig
import app.common.VideoHelper
import app.leanback.JioWatchListener
import app.leanback.PageType
import app.leanback.RowHeaderPresenter2
import app.network3.Result
import com.example.jiolivsample.R
import com.example.jiolivsample.MyWatchActivity
import com.example.jiolivsample.appconfig.AppConfigViewModel
import com.example.jiolivsample.appconfig.view.MaintenanceActivity
import com.example.jiolivsample.history.ui.activity.HistoryActivity
import com.example.jiolivsample.history.viewModel.HistoryViewModel
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.model.ViewAll
import com.example.jiolivsample.model.showcaseConfig.CategoryListElement
import com.example.jiolivsample.model.showcaseConfig.ChannelListElement
import com.example.jiolivsample.ui.showcase.ShowcaseViewModel
import com.example.jiolivsample.watchLater.ui.activity.WatchLaterActivity
import com.example.jiolivsample.watchLater.viewModel.WatchLaterViewModel
import config.env.AppEnvironment
import listing.ListingHelper
import mapping.PositionProvider
import app.prefs.PrefHelper
import java.util.Locale

class FentaNoFragment : BaseBrowseFragment() {
    // Declare viewmodels
    private lateinit var viewModel: ShowcaseViewModel
    private lateinit var configViewModel: AppConfigViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var watchLaterViewModel: WatchLaterViewModel
    /**
     * Latest row list received after the adapter already exists; it is applied only by
     * refreshRows.
     */
    private var rows: List<Any>? = null
    /**
     * Set by any non-empty row update and cleared when the pending rows are applied, so one update
     * triggers at most one refresh.
     */
    private var rowsPending = false
    private var watchListener: JioWatchListener? = null
    lateinit var prefHelper: PrefHelper

    /**
     * Passed to every long-poll call; nothing in this class sets it to anything but false.
     */
    private var autoRefresh: Boolean = false

    private val tag: String = FentaNoFragment::class.java.simpleName

    /**
     * Element ids of the last channel and category list elements seen in a row update, forwarded
     * to MyWatchActivity from static-row clicks.
     */
    private var channelElementId: String = ""
    private var categoriesElementId: String = ""
    /**
     * Id part of the last focused static-row item, handed to the adapter when it is first built.
     */
    private var selectedRowId: String = ""

    private var rowPresenter: RowHeaderPresenter2 = RowHeaderPresenter2()
    /**
     * True while the focused row's selected position is 0; it gates deferred refreshes and
     * left-key focus hand-off.
     */
    private var firstItemSelected: Boolean = true
    /**
     * Creation time in milliseconds, shared by the screen entry and exit analytics events so they
     * can be paired.
     */
    private val sessionId = "${System.currentTimeMillis()}"

    private fun observeRows() {
        viewModel.rows.observe(viewLifecycleOwner) { showcaseRow ->
            onRowsChanged(showcaseRow)
        }
    }

    private fun onRowsChanged(showcaseRow: List<PositionProvider>) {
        // The flag is set inside the loop, so an empty list leaves it unchanged, and for repeated
        // element types the last id wins.
        showcaseRow.forEach { any ->
            rowsPending = true
            when (any) {
                is ChannelListElement -> channelElementId = any.element_id
                is CategoryListElement -> categoriesElementId = any.element_id
            }
        }
        bindRows(showcaseRow)
        // ListingHelper is reset only once real rows have arrived and it reports pending.
        if (showcaseRow.isNotEmpty() && ListingHelper.isPending()) {
            ListingHelper.reset()
        }
    }

    private fun registerListeners() {
        // Both listeners are assigned from onCreate, before super.onCreate runs.
        onItemViewSelectedListener =
            OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
                onItemSelected(itemViewHolder, item, rowViewHolder, row)
            }
        onItemViewClickedListener =
            OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
                onItemClicked(itemViewHolder, item, rowViewHolder, row)
            }
    }

    private fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?, item: Any?,
        rowViewHolder: RowPresenter.ViewHolder, row: Any
    ) {
        // The adapter here is the row's own item adapter, not the fragment-level rows adapter used
        // below via this.adapter.
        val adapter = (row as ListRow).adapter
        rowPresenter.selectHolder(rowViewHolder)
        rowViewHolder as ListRowPresenter.ViewHolder
        val selectedPosition = rowViewHolder.selectedPosition
        firstItemSelected = selectedPosition == 0
        // Deferred rows are applied only when focus sits on the first item, so the list is not
        // rebuilt under an item the user is scrolled to.
        if (selectedPosition == 0 && ((this.adapter != null) && (rows != null)) && rowsPending) {
            rowsPending = false
            refreshRows()
        }
        if ((item is Video) && adapter is LoopingArrayAdapter) {
            (this.adapter as ShowcaseRowsAdapter).setStaticRowFocus(false, "")
            // realSize is the number of distinct videos; the looping adapter exposes more
            // positions than that.
            val realSize = adapter.getRealSize()
            val recyclerView = rowViewHolder.gridView
            val layoutManager = recyclerView.layoutManager
            // Wrap the looping row around so it appears endless
            if (selectedPosition != 2 && selectedPosition % realSize == 2) {
                layoutManager?.scrollToPosition(2)
            } else if (selectedPosition == 1) {
                layoutManager?.scrollToPosition(realSize + 1)
            }
        } else if (item is String) {
            // Static-row items are strings of the form id#type#name; only the id part marks focus.
            selectedRowId = item.substringBefore("#")
            (this.adapter as ShowcaseRowsAdapter).setStaticRowFocus(true, item.substringBefore("#"))
        } else {
            (this.adapter as ShowcaseRowsAdapter).setStaticRowFocus(false, "")
        }
    }

    private fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?, item: Any?,
        rowViewHolder: RowPresenter.ViewHolder, row: Any?
    ) {
        val pos = (rowViewHolder as ListRowPresenter.ViewHolder).selectedPosition
        row as ListRow
        // The row header name picks the analytics event; matching is case-insensitive and any
        // unlisted header is reported as Sliders.
        val category: String = row.headerItem?.name ?: ""
        if (item is Video) {
            val video = (item as? Video)
            if (category.equals("Live", true)) {
                AnalyticsTracker.trackClick(
                    video?.claimId,
                    video?.categoryDetails?.name,
                    "wh_tls_vi",
                    "Video Icon",
                    video?.channelId,
                    "$pos",
                    video?.categoryDetails?.category_id,
                    "",
                    "Top Live Streams",
                    ""
                )
            } else if (category.equals("Top Streams", true)) {
                AnalyticsTracker.trackClick(
                    video?.claimId,
                    video?.categoryDetails?.name,
                    "wh_ts_vi",
                    "Video Icon",
                    video?.channelId,
                    "$pos",
                    video?.categoryDetails?.category_id,
                    "",
                    "Top Streams",
                    ""
                )
            } else if (category.equals("Featured Videos", true)) {
                AnalyticsTracker.trackClick(
                    video?.claimId,
                    video?.categoryDetails?.name,
                    "wh_fv_vi",
                    "Video Icon",
                    video?.channelId,
                    "$pos",
                    video?.categoryDetails?.category_id,
                    "",
                    "Featured Videos",
                    ""
                )
            } else {
                AnalyticsTracker.trackClick(
                    video?.claimId,
                    video?.categoryDetails?.name,
                    "wh_s_vi",
                    "Video Icon",
                    video?.channelId,
                    "$pos",
                    video?.categoryDetails?.category_id,
                    "",
                    "Sliders",
                    ""
                )
            }
            // item is already known to be a Video here, so the non-null assertion holds.
            showVideoDetails(video!!)
        } else if (item is String) {
            // Needs at least two '#' separators, since indexes 0 to 2 are read; fewer parts throw.
            val elementDetails = item.split("#")
            val elementId = elementDetails[0]
            val elementType = elementDetails[1]
            val elementName = elementDetails[2]
            // The id is lowercased before comparison, so the string resources must be lowercase to
            // match; both favorite spellings open favourites.
            if (elementId.lowercase(Locale.ROOT) == (resources.getString(R.string.history))) {
                callHistory()
            } else if (elementId.lowercase(Locale.ROOT) == (resources.getString(R.string.watchLater))) {
                callWatchLater()
            } else if (elementId.lowercase(Locale.ROOT) == "favorite") {
                callFavourites()
            } else if (elementId.lowercase(Locale.ROOT) == "favourites") {
                callFavourites()
            } else {
                // Any other static item opens MyWatchActivity, passing its id, type, name and the
                // remembered channel and category element ids.
                val bundle = Bundle()
                bundle.putString("fragment_name", elementId)
                bundle.putString("fragment_location", "static_row")
                bundle.putString("fragment_id", elementType)
                bundle.putString("fragment_label", elementName)
                bundle.putString("channel_element_id", channelElementId)
                bundle.putString("categories_element_id", categoriesElementId)
                val intent = Intent(requireActivity(), MyWatchActivity::class.java)
                intent.putExtra("fragment_details", bundle)
                // The same bundle is attached under two extra keys.
                intent.putExtra("element_name", bundle)

                startActivity(intent)
            }
        } else if (item is ViewAll) {
            // ViewAll passes its element type as fragment_name and uses the row header as the
            // label.
            val dataBundle = Bundle()
            dataBundle.putString("fragment_name", item.element_type)
            dataBundle.putString("fragment_location", "element_item")
            dataBundle.putString("fragment_id", item.element_id)
            dataBundle.putString("fragment_label", row.headerItem.name)
            val intent = Intent(
                requireActivity(),
                MyWatchActivity::class.java
            )
            intent.putExtra("fragment_details", dataBundle)
            startActivity(intent)
        } else if (item is Channel) {
            AnalyticsTracker.trackClick(
                "",
                "",
                "wh_tsmr_smri",
                "Streamer Icon",
                item.user_id,
                "$pos",
                "",
                "",
                "Top Streamers",
                ""
            )
            // Channels open by claim id, while their analytics event carries the user id.
            openDetailsPage(item.claim_id, PageType.ChannelPage)
        } else if (item is Category) {
            AnalyticsTracker.trackClick(
                "",
                "",
                "wh_pc_ci",
                "Category/Game Icon",
                "",
                "$pos",
                item.category_id,
                "",
                "Popular Categories",
                ""
            )
            openDetailsPage(item.category_id, PageType.CategoryPage)
        }
    }

    private fun observeAuthState() {
        // These observers use the view lifecycle as owner, so they end with the fragment's view.
        viewModel.loading.observe(viewLifecycleOwner) {
            // A true loading value is treated as an authentication error and reported to the watch
            // listener.
            onAuthStateChanged(it)
        }
        viewModel.refreshing.observe(viewLifecycleOwner) {
            // A true refreshing value triggers handling of the launch arguments.
            onNavigationRequested(it)
        }
    }

    private fun onAuthStateChanged(it: Boolean?) {
        if (it == true) {
            watchListener?.onAuthError()
        }
    }

    private fun onNavigationRequested(it: Boolean?) {
        if (it == true) {
            // Resetting to false keeps LiveData from redelivering true to a later observer and
            // running the launch navigation again.
            viewModel.refreshing.postValue(false)
            handleLaunchArguments()
        }
    }

    private fun observeVideoSelection() {
        viewModel.videoData.observe(viewLifecycleOwner) {
            onVideoSelected(it)
        }
    }

    private fun onVideoSelected(it: Video?) {
        if (it != null) {
            // Clearing the value keeps a redelivered video from reopening the player when the
            // observer re-attaches.
            viewModel.videoData.postValue(null)
            showVideoDetails(it)
        }
    }

    private fun loadAppConfig() {
        try {
            // The poll starts before the config result arrives and is started again once it does,
            // whether the fetch succeeds or fails.
            viewModel.longPollShowcaseTemplate(autoRefresh)
            configViewModel.fetchAppConfiguration(true, prefHelper)
                .observe(this) { result ->
                    onConfigResult(result)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onConfigResult(it: Result<*>?) {
        when (it) {
            is Result.Success -> {
                // With maintenance enabled the host activity is finished, so the showcase poll is
                // not restarted.
                if (prefHelper.isMaintenanceEnabled) {
                    startActivity(Intent(requireActivity(), MaintenanceActivity::class.java))
                    requireActivity().finish()
                } else {
                    viewModel.longPollShowcaseTemplate(autoRefresh)
                }
            }

            is Result.Failure -> {
                viewModel.longPollShowcaseTemplate(autoRefresh)
            }

            else -> {

            }
        }
    }

    private fun onKeyIntercepted(event: KeyEvent?): Boolean {
        // Pressing left on the first item hands focus back to the host
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (firstItemSelected) {
                // Only a left press on the first item moves focus out of this fragment to the
                // host.
                watchListener?.removeFocusFromJioWatch()
            }
        }
        // Returning false never consumes the key, so the grid still handles it normally.
        return false
    }

    private fun initViewModels() {
        // All four view models are scoped to this fragment and must exist before any observer or
        // lifecycle callback reads them.
        viewModel = ViewModelProvider(this)[ShowcaseViewModel::class.java]
        configViewModel = ViewModelProvider(this)[AppConfigViewModel::class.java]
        historyViewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
        watchLaterViewModel = ViewModelProvider(this)[WatchLaterViewModel::class.java]
    }

    private fun bindRows(rowsList: List<Any>) {
        rowPresenter.shadowEnabled = false
        rowPresenter.selectEffectEnabled = false
        // An empty list never builds the adapter, so the screen stays empty until a non-empty list
        // arrives; once built, new lists are only stored.
        if (adapter == null) {
            if (rowsList.size > 0) {
                adapter = ShowcaseRowsAdapter(rowsList, rowPresenter, selectedRowId)
            }
        } else {
            rows = rowsList
        }
    }

    private fun handleLaunchArguments() {
        // Without a navigation_type argument nothing happens.
        val it = arguments?.getString("navigation_type") ?: return
        val id = arguments?.getString("id") ?: ""
        val videoId = arguments?.getString("video_claim_id") ?: ""
        Log.d(tag, it)
        // PageType.valueOf throws IllegalArgumentException when the argument is not exactly an
        // enum constant name.
        when (PageType.valueOf(it)) {
            PageType.History -> {
                callHistory()
            }

            PageType.Favourites -> {
                callFavourites()
            }

            PageType.WatchLater -> {
                callWatchLater()
            }

            else -> {
                // Non-video page types with an id open a details page; otherwise a video claim id
                // fetches the video, whose arrival opens the player through onVideoSelected.
                if (PageType.valueOf(it) != PageType.Video && id.isNotEmpty()) {
                    openDetailsPage(id, PageType.valueOf(it))
                } else if (videoId.isNotEmpty()) {
                    observeVideoSelection()
                    viewModel.fetchVideoByUri(videoId)
                }
            }
        }
    }

    private fun callFavourites() {
        // Sends the same event code and label as callHistory; the extra flag tells HistoryActivity
        // to show favourites.
        AnalyticsTracker.trackClick(
            "", "", "wh_f_h", "History", "", "4", "", "",
            "Filter Option",
            ""
        )
        val intent = Intent(requireActivity(), HistoryActivity::class.java)
        intent.putExtra("isFavouritePage", true)
        startActivity(intent)
    }

    private fun callHistory() {
        AnalyticsTracker.trackClick(
            "",
            "",
            "wh_f_h",
            "History",
            "",
            "4",
            "",
            "",
            "Filter Option",
            ""
        )
        startActivity(Intent(requireActivity(), HistoryActivity::class.java))
    }

    private fun callWatchLater() {
        startActivity(Intent(requireActivity(), WatchLaterActivity::class.java))
    }

    private fun openDetailsPage(categoryId: String, pageType: PageType) {
        val bundle = Bundle()
        // The page type name picks the fragment, and the id is used as both fragment id and label.
        bundle.putString("fragment_name", pageType.name)
        bundle.putString("fragment_location", "element_item")
        bundle.putString("fragment_id", categoryId)
        bundle.putString("fragment_label", categoryId)
        val intent = Intent(
            requireActivity(),
            MyWatchActivity::class.java
        )
        intent.putExtra("fragment_details", bundle)
        startActivity(intent)
    }

    private fun showVideoDetails(video: Video) {

        VideoHelper().openPlayer(requireActivity(), video)
    }

    private fun refreshRows() {
        // Applies the stored rows only while the first item is focused; the adapter must be a
        // ShowcaseRowsAdapter, which bindRows guarantees.
        if (firstItemSelected) {
            if (rows != null)
                (adapter as ShowcaseRowsAdapter).refreshRows(rows ?: emptyList())
        }
    }

    fun setWatchListener(onJioWatchListener: JioWatchListener) {
        this.watchListener = onJioWatchListener
        // The listener is also registered with AnalyticsTracker, so analytics events can reach the
        // host.
        AnalyticsTracker.setListener(onJioWatchListener)
    }

    fun setBaseUrlEnvironment(baseUrlEnv: AppEnvironment) {
        // Writes the shared AppConfig base and socket URLs, so the choice affects every later
        // reader; an unlisted environment leaves both unchanged.
        if (baseUrlEnv == AppEnvironment.STAGE) {
            AppConfig.baseUrl = "https://stage.backend.example/api/"
            AppConfig.socketUrl = "wss://stage.backend.example/chat"
        } else if (baseUrlEnv == AppEnvironment.PROD) {
            AppConfig.baseUrl = "https://prod.backend.example/api/"
            AppConfig.socketUrl = "wss://prod.backend.example/chat"
        } else if (baseUrlEnv == AppEnvironment.DEV) {
            AppConfig.baseUrl = "https://dev.backend.example/api/"
            AppConfig.socketUrl = "wss://dev.backend.example/chat"
        }
    }

    fun requestFocusOnContent() {
        view?.requestFocus()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Registering before super.onCreate lets the listeners be in place when the browse
        // fragment sets up its rows.
        registerListeners()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Closes the analytics screen session opened in onViewCreated, using the same sessionId.
        AnalyticsTracker.trackScreenExit("Watch Home Page", sessionId)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops the showcase fetch while the screen is not visible; onResume restarts it.
        viewModel.cancelFetch()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only when a job exists and was cancelled, so a first resume before any fetch
        // starts nothing here.
        if (viewModel.fetchJob != null) {
            if (viewModel.fetchJob?.isCancelled == true) {
                viewModel.fetchShowCase()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The plain color is set first, and the drawable set after super.onViewCreated replaces
        // it.
        view.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.backgroundColor
            )
        )
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundResource(R.drawable.background_drawable)
        // View models must be created before the observers below and before loadAppConfig use
        // them.
        initViewModels()
        observeRows()
        try {
            // Any exception from observing or loading config is logged, and setup continues so
            // focus and key handling still install.
            observeAuthState()
            loadAppConfig()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        view.requestFocus()
        setUpKeyInterceptListener()

        // analytics
        AnalyticsTracker.trackScreenEntry("wh", "Watch Home Page", sessionId)
    }

    fun setUpKeyInterceptListener() {
        // verticalGridView is only available once the view exists, so this must run from
        // onViewCreated or later.
        verticalGridView.setOnKeyInterceptListener { event: KeyEvent? ->
            onKeyIntercepted(event)
        }
    }
}
