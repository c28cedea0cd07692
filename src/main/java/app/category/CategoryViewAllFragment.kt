/*
 * Shows a four-column Leanback grid of videos for one section of a category page, choosing which
 * list of each loaded CategoryPageGrid to show by matching the header_title argument against three
 * fixed titles. onViewCreated reads the arguments, and subscribeObservers resets the paging state
 * and collects CategoryPageViewModel.state while the view is started. Each Success merges new
 * videos into the shared videos list and rebuilds the adapter. Selecting an item past the midpoint
 * asks the view model for the next page, and isLoadingMore blocks repeat requests until the next
 * state arrives.
 */
package app.category

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.Result
import listing.ListingHelper
import app.tv.presenter.VideoCardPresenter
import categorypage.CategoryPageGrid
import channel.viewall.ChannelPageFragment
import com.example.jiolivsample.CategoryGridPresenter
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.player_view.ExoPlayerView
import com.example.jiolivsample.ui.category.CategoryPageViewModel
import com.example.jiolivsample.ui.shared.ListPageTitleView
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * A fragment listing the videos of one category row, chosen by the header title and loaded page by page.
 */
@AndroidEntryPoint
class CategoryViewAllFragment : HiltVerticalGridSupportFragment() {

    companion object {
        private val TAG = "VideosListFragment"

        private val DEBOUNCE_MS = 300
        private val ROW_HEIGHT = 200
        private val ROW_PADDING = 200
        /**
         * Applied as the grid's column count in setupGridPresenter, overriding whatever the
         * presenter constructor set.
         */
        private val COLUMN_COUNT = 4
    }

    /**
     * Set in onViewCreated from type.toString(), so a missing element_type argument becomes the
     * text "null"; reading it before onViewCreated throws because it is lateinit.
     */
    private lateinit var elementType: String
    /**
     * Decides which list appendVideos reads; if the argument is missing it stays empty, so no list
     * matches and the title is left unset.
     */
    private var headerTitle: String = ""
    private var categoryId: String = ""

    private lateinit var viewAllModel: CategoryPageViewModel

    private lateinit var backgroundManager: BackgroundManager

    /**
     * Start index of the last page requested; it moves in steps of pageSize, so after two extra
     * pages it is 40.
     */
    private var offset = 0
    private var pageSize = 20
    private var isLoadingMore = false
    /**
     * Accumulates every page shown so far; appendVideos skips videos already present, using
     * equals.
     */
    private var videos = arrayListOf<Video>()

    private fun setupListeners() {
        // A new Bundle is built for every click, so keys from earlier clicks do not reach the
        // arguments of later pages.
        onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            val bundle = Bundle()
            onItemClicked(bundle, itemViewHolder, item, rowViewHolder, row)
        }

        setOnItemViewSelectedListener(object : OnItemViewSelectedListener, View.OnScrollChangeListener {
            // The title view is made visible on every selection, before the paging check and for
            // any item type.
            override fun onItemSelected(p0: Presenter.ViewHolder?, item: Any?, p2: RowPresenter.ViewHolder?, p3: Row?) {
                titleView.isVisible = true
                if (item !is Video) return
                // Load the next page once the selection passes the middle of the list
                if (videos.indexOf(item) > videos.size / 2 && !isLoadingMore) {
                    // The guard is set before the request and is cleared by the next emission
                    // collected in subscribeObservers.
                    isLoadingMore = true
                    offset += pageSize
                    viewAllModel.updateData(offset.toString())
                }
            }
            override fun onScrollChange(
                view: View?, scrollX: Int, scrollY: Int,
                oldScrollX: Int, oldScrollY: Int
            ) {
            }
        })
    }

    private fun onItemClicked(
        args: Bundle,
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Items of any other type are ignored. A Video is cast to Serializable and passed to
        // ExoPlayerView under the key "Video Details".
        when (item) {
            is Video -> startActivity(Intent(requireActivity(), ExoPlayerView::class.java).also { it.putExtra("Video Details", item as Serializable) })
            is Channel -> { args.putString("claim_id", item.claim_id); navigateTo(ChannelPageFragment(), args) }
            is Category -> { args.putString("category_id", item.category_id); navigateTo(CategoryPageFragment(), args) }
        }
    }

    /**
     * Merges the newly loaded page into videos, then shows the whole accumulated list. Each
     * contains check scans the full list, so merging grows with the number of videos already
     * loaded.
     */
    private fun appendVideos(grid: CategoryPageGrid) {
        when {
            // Titles are matched ignoring case, so "popular videos" selects grid.videos; a null
            // list in the chosen branch adds nothing.
            headerTitle.equals("Top Streams", true) -> {
                grid.previousLives?.let { list ->
                    list.forEach { video -> if (!videos.contains(video)) videos.add(video) }
                }
            }
            headerTitle.equals("Popular Videos", true) -> {
                grid.videos?.let { list ->
                    list.forEach { video -> if (!videos.contains(video)) videos.add(video) }
                }
            }
            headerTitle.equals("Popular Live Streams", true) -> {
                grid.lives?.let { list ->
                    list.forEach { video -> if (!videos.contains(video)) videos.add(video) }
                }
            }
        }
        // A new adapter replaces the old one on every success rather than appending, so the grid
        // always shows all pages from index 0.
        adapter = ArrayObjectAdapter(VideoCardPresenter()).also { adapter ->
            adapter.addAll(0, videos)
        }
        if (headerTitle.isNotEmpty()) {
            title = headerTitle
        }
        ListingHelper.complete()
    }

    private fun onLoadError() {
        // Load failures are currently ignored
    }

    private fun navigateTo(fragment: Fragment, bundle: Bundle) {
        fragment.arguments = bundle
        // The target replaces the container's fragment and is added to the back stack under a name
        // built from the bundle's text form, so Back returns to this grid.
        parentFragmentManager.beginTransaction()
            .replace(R.id.main_frame_browse_error, fragment).addToBackStack("navigateTo$bundle").commit()
    }

    private fun setupGridPresenter() {
        // numberOfColumns and shadowEnabled are set after construction and take effect on the
        // presenter assigned to the grid.
        val horizontalGridPresenter = CategoryGridPresenter(3, false).apply {
            numberOfColumns = COLUMN_COUNT
            shadowEnabled = false
        }
        gridPresenter = horizontalGridPresenter
    }

    private fun subscribeObservers(type: String?) {
        // Paging restarts from zero each time the view is created, even though the view model is
        // kept across view recreation.
        videos = arrayListOf()
        offset = 0
        viewAllModel.setOffset("0")
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again when it returns,
            // so it ends with the view lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewAllModel.state.collect { result ->
                    // A failed page steps the offset back, so the next selection requests it again.
                    if (result is Result.Error && isLoadingMore && offset > 0) offset -= pageSize
                    // The guard is cleared on any emission, Loading included, so a Loading state
                    // also allows the next page request.
                    isLoadingMore = false
                    when (result) {
                        is Result.Loading -> { /* loading indicator */ }
                        is Result.Success -> appendVideos(result.data)
                        is Result.Error -> onLoadError()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ListingHelper.prepare(requireContext())
        super.onCreate(savedInstanceState)
        // The isAttached check stops the fragment from attaching BackgroundManager again when the
        // activity window already has it attached.
        backgroundManager = BackgroundManager.getInstance(requireActivity()).apply {
            if (!isAttached) attach(requireActivity().window)
            setThemeDrawableResourceId(R.drawable.fragment_bg)
        }
        // Listeners and the grid presenter are set in onCreate, before super.onViewCreated builds
        // the grid that uses them.
        setupListeners()
        setupGridPresenter()
    }

    /**
     * Inflates a custom title layout; onViewCreated relies on it by casting titleView to
     * ListPageTitleView.
     */
    override fun onInflateTitleView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?) =
        inflater?.inflate(R.layout.list_page_title_view, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewAllModel = ViewModelProvider(this).get(CategoryPageViewModel::class.java)
        val type = arguments?.getString("element_type")
        headerTitle = arguments?.getString("header_title").orEmpty()
        categoryId = arguments?.getString("category_id").orEmpty()
        savedInstanceState?.putString("category_id", categoryId)
        savedInstanceState?.putString("element_type", type)
        elementType = type.toString()
        (titleView as ListPageTitleView).hideButtons()
        super.onViewCreated(view, savedInstanceState)
        subscribeObservers(type)
    }
}
