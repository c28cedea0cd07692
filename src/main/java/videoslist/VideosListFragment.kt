/*
 * Shows a paged grid of videos that plays the chosen one in ExoPlayerView and loads more as the
 * selection moves down. The view model's uiState feeds subscribeObservers. With pageOffset at 0 a
 * result replaces the grid through setVideos, and otherwise appendVideos adds it. The videos list
 * mirrors the adapter's order, so indexOf gives the card's position for paging and analytics. The
 * loading flag and pageOffset are shared by the selection listener, the filter buttons and the
 * collector, which together keep one page request in flight at a time.
 */
package videoslist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.Result
import app.tv.presenter.VideoCardPresenter
import com.example.jiolivsample.CategoryGridPresenter
import com.example.jiolivsample.R
import com.example.jiolivsample.FilterDialogFragment
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.player_view.ExoPlayerView
import com.example.jiolivsample.ui.shared.ListPageTitleView
import com.example.jiolivsample.ui.videoslist.VideosListViewModel
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import listing.ListingHelper
import java.io.Serializable

class VideosListFragment : BaseListFragment() , FilterDialogFragment.BackPressListener {
    private var elementType: String? = null
    private lateinit var viewModel: VideosListViewModel
    private lateinit var backgroundManager: BackgroundManager
    /**
     * Offset of the last requested page, and it moves in steps of pageSize.
     */
    private var pageOffset = 0
    /**
     * Set when a next page is requested and cleared on the next uiState emission, so repeated
     * selections do not request the same page twice.
     */
    private var loading = false
    private var fragmentLabel = ""
    private var videos = arrayListOf<Video>()
    private var pageSize = 20
    private var adapter = ArrayObjectAdapter()
    private var sortLabel = "Popular"
    /**
     * Fixed once per fragment instance, so the page, page-view and click events of one visit share
     * the same id.
     */
    private val sessionId = System.currentTimeMillis().toString()

    companion object {
        private const val TAG = "VideosListFragment"
        private const val CARD_WIDTH = 300
        private const val CARD_HEIGHT = 200
        private const val BANNER_HEIGHT = 200
        private const val GRID_COLUMNS = 4
        private const val LIVE_STREAMS_TITLE = "Live Streams"
        private const val TOP_VIDEOS_TITLE = "Top Videos"
    }

    private fun setupItemClick() {
        setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            onVideoItemClicked(itemViewHolder, item, rowViewHolder, row)
        }
    }

    private fun onVideoItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // i is the card's position in videos, and it is -1 if the item is not found there. Click
        // analytics are sent only when the title equals one of the two constants.
        if (item is Video) {
            val i = videos.indexOf(item)
            if (title == TOP_VIDEOS_TITLE){
                AnalyticsTracker.trackClick("", "", "wtv_vi", "Video Icon", item.title, i.toString(), sortLabel, "", "", "")
            }else if (title == LIVE_STREAMS_TITLE){
                AnalyticsTracker.trackClick("", "", "wls_vi", "Video Icon", item.title, i.toString(), sortLabel, "", "", "")
            }
            val intent = Intent(requireActivity(), ExoPlayerView::class.java)
            // The cast throws at runtime unless Video implements Serializable.
            intent.putExtra("Video Details", item as Serializable)
            startActivity(intent)

        }
    }

    private fun setVideos(videoList: List<Video>) {


        // A fresh adapter replaces the old one, and videos is reset to match it.
        adapter = ArrayObjectAdapter(VideoCardPresenter()).also {
            it.addAll(0, videoList)
        }
        setAdapter(adapter)

        videos.clear()
        videos.addAll(videoList)
        setOnItemViewSelectedListener(object : View.OnScrollChangeListener,
            OnItemViewSelectedListener {
            override fun onScrollChange(
                v: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {

            }

            override fun onItemSelected(
                itemViewHolder: Presenter.ViewHolder?,
                item: Any?,
                rowViewHolder: RowPresenter.ViewHolder?,
                row: Row?
            ) {
                titleView.visibility = View.VISIBLE
                if (item is Video) {
                    // Load the next page once the selection passes the middle of the list
                    if (videos.indexOf(item) > videos.size / 2 && !loading) {
                        loading = true
                        pageOffset += pageSize
                        viewModel.setOffset(pageOffset.toString())
                    }
                }
            }
        })

        // ListingHelper.reset relies on the setup call made in onCreate.
        ListingHelper.reset()

    }

    private fun onFilterClicked(view: View) {

        // Resetting to 0 makes the next successful result go through setVideos, so the newly
        // sorted list replaces the grid instead of being appended.
        pageOffset = 0
        viewModel.setOffset(pageOffset.toString())
        when (view.id) {
            R.id.last_updated_btn -> {
                sortLabel = "Recent"
                // The short codes "mr", "mv" and "pp" pick the sort, and selectButton indexes 2, 1
                // and 0 mark the matching button.
                viewModel.pageTrigger.value = "mr"
                if (title == TOP_VIDEOS_TITLE){
                    AnalyticsTracker.trackClick("", "", "wtv_f_p", sortLabel, "", "", "", "", "Filter", "")
                }
                (titleView as ListPageTitleView).selectButton(2)
            }
            R.id.most_viewed_btn -> {
                sortLabel = "Most Viewed"
                viewModel.pageTrigger.value = "mv"
                if (title == TOP_VIDEOS_TITLE){
                    AnalyticsTracker.trackClick("", "", "wtv_f_mv", sortLabel, "", "", "", "", "Filter", "")
                }
                (titleView as ListPageTitleView).selectButton(1)

            }
            else -> {
                sortLabel = "Popular"
                viewModel.pageTrigger.value = "pp"
                if (title == TOP_VIDEOS_TITLE){
                    AnalyticsTracker.trackClick("", "", "wtv_f_r", sortLabel, "", "", "", "", "Filter", "")
                }
                (titleView as ListPageTitleView).selectButton(0)
            }
        }
    }

    private fun setupGridPresenter() {
        setGridPresenter(CategoryGridPresenter(3, false).apply {
            numberOfColumns = GRID_COLUMNS
            setShadowEnabled(false)
        })
    }

    private fun showFilterDialog() {
        FilterDialogFragment().apply {
            val bundle = Bundle()
            arguments = bundle

            show(
                this@VideosListFragment.requireActivity().supportFragmentManager,
                FilterDialogFragment::class.java.simpleName
            )
                // The dialog cannot be cancelled, so a back press reaches this fragment through
                // backPressListener, and onDialogBackPressed forwards it to the activity.
                this.backPressListener = this@VideosListFragment
            this.setFragmentLabel(this@VideosListFragment.fragmentLabel)
            this.isCancelable = false

        }
    }

    private fun subscribeObservers() {
        lifecycleScope.launch {
            // Collection starts each time the fragment reaches STARTED and is cancelled when it
            // stops, so results that arrive while stopped are not rendered.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { videosListUiState ->
                    // A failed page steps the offset back, so the next selection requests it again.
                    if (videosListUiState is Result.Error && loading && pageOffset > 0) pageOffset -= pageSize
                    // Cleared on every emission, Loading included, before the state is inspected.
                    loading = false
                    when (videosListUiState) {

                        is Result.Success -> {
                            if (videosListUiState.data.isNotEmpty()) {
                                if (pageOffset == 0) {
                                    setVideos(videosListUiState.data)
                                } else {
                                    appendVideos(videosListUiState.data)
                                }
                            } else if (videos.size == 0) {
                                showFilterDialog()
                            }
                        }

                        is Result.Loading -> {
                        }
                        else -> {
                            // Any Error result opens the filter dialog, whatever the offset.
                            showFilterDialog()
                        }
                    }
                }
            }
        }
    }

    private fun appendVideos(videoList: List<Video>) {
        // Items are added to videos and to the adapter in the same order, so positions in the two
        // stay aligned.
        videos.addAll(videoList)
        videoList.forEach {
            adapter.add(it)
        }
        setAdapter(adapter)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any result arrives, since setVideos calls ListingHelper.reset.
        ListingHelper.setup(requireContext())

        setupItemClick()
        setupGridPresenter()

    }
    override fun onDestroy() {

        // Sets the title again from elementType and records a page view before the fragment is
        // torn down, using the same sessionId as the earlier trackPage call.
        if (elementType == resources.getString(R.string.liveStreamsType)){
            title = LIVE_STREAMS_TITLE
            AnalyticsTracker.trackPageView("Live Streams Page",sessionId)
        }else if (elementType == resources.getString(R.string.topVideosType)){
            title = TOP_VIDEOS_TITLE

            AnalyticsTracker.trackPageView("Top Videos Page",sessionId)
        }else if (elementType == resources.getString(R.string.videosType)){
            title = TOP_VIDEOS_TITLE
            AnalyticsTracker.trackPageView("Top Videos Page",sessionId)
        }
        super.onDestroy()

    }

    override fun onDialogBackPressed() {
        requireActivity().onBackPressed()
    }

    override fun onInflateTitleView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must produce a ListPageTitleView, because titleView is cast to that type
        // throughout this class.
        return inflater?.inflate(R.layout.list_page_title_view, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Created before subscribeObservers runs, since both the collector and the paging listener
        // use viewModel.
        viewModel = ViewModelProvider(this)[VideosListViewModel::class.java]

        val elementId = arguments?.getString("element_id")
        val tabId = arguments?.getString("tab_id")
        fragmentLabel = arguments?.getString("fragment_label") ?: ""
        elementType = arguments?.getString("element_type") ?: ""
        if (elementType == resources.getString(R.string.liveStreamsType)){
            title = LIVE_STREAMS_TITLE
            AnalyticsTracker.trackPage("wls","Live Streams Page",sessionId)
        }else if (elementType == resources.getString(R.string.topVideosType)){
            title = TOP_VIDEOS_TITLE
            AnalyticsTracker.trackPage("wtv","Top Videos Page",sessionId)
        }else if (elementType == resources.getString(R.string.videosType)){
            title = TOP_VIDEOS_TITLE
            AnalyticsTracker.trackPage("wtv","Top Videos Page",sessionId)
        }
        backgroundManager = BackgroundManager.getInstance(requireActivity()).apply {
            if (!isAttached)
                attach(requireActivity().window)
        }
        // These writes only happen when a saved-state bundle was passed in, and a null bundle
        // skips them.
        savedInstanceState?.putString("element_id", elementId)
        savedInstanceState?.putString("tab_id", tabId)
        super.onViewCreated(view, savedInstanceState)

        // Starts collecting only after super.onViewCreated has run.
        subscribeObservers()
        (titleView as ListPageTitleView).attachFocusListeners()
        view.setBackgroundResource(R.drawable.list_background)
        (titleView as ListPageTitleView).setButtonClickListener {
            onFilterClicked(it)
        }
        // This overrides the title chosen from elementType above, so from here on only the label
        // check below can change it.
        title = TOP_VIDEOS_TITLE
        // Example: the label "Live TV" matches the case-insensitive "live" check, hides the filter
        // buttons and sets the title to "Live Streams". The label "All Streams" matches the
        // case-sensitive "Streams" check and keeps "All Streams" as its title, which equals
        // neither constant, so its clicks are not tracked.
        if (fragmentLabel.startsWith("live",true) || fragmentLabel.contains("Streams")){

            (titleView as ListPageTitleView).findViewById<Button>(R.id.last_updated_btn).visibility = View.GONE
            (titleView as ListPageTitleView).findViewById<Button>(R.id.most_viewed_btn).visibility=View.GONE
            (titleView as ListPageTitleView).findViewById<Button>(R.id.popularButton).visibility =View.GONE
            title = fragmentLabel
          if (fragmentLabel.startsWith("live",true)){
            title = LIVE_STREAMS_TITLE
          }
        }
    }
}
