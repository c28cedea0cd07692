/*
 * Shows a paged four-column grid of watch history, or of favourites when the intent flag is set,
 * on a screen driven by D-pad keys. onCreate sets up the layout and starts getVideoList. Each
 * history page yields URIs, which getVideoFromUri resolves into Video objects. These build up in
 * videos and are merged with VideoRepository's watched list before they reach the adapter.
 * isLoading, pageToken and videos are shared by these callbacks, and the clear button empties the
 * list on the server and, for history, in the repository.
 */
package com.example.jiolivsample.history.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.network3.Result
import app.ui.binding.RecyclerLayoutBinding
import app.common.VideoHelper
import app.common.CustomSnackbar
import app.common.VideoRepository
import analytics.AnalyticsTracker
import media.MediaManager
import app.session.SessionManager
import com.example.jiolivsample.R
import com.example.jiolivsample.history.model.HistoryDeleteAllResponseModel
import com.example.jiolivsample.history.model.HistoryListResponseModel
import com.example.jiolivsample.history.viewModel.HistoryViewModel
import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.player_view.model.VideoClaimModel
import history.adapter.VideoHistoryAdapter
import kotlinx.coroutines.launch

class HistoryActivity : HistoryBaseActivity<RecyclerLayoutBinding>(), VideoHistoryAdapter.OnVideoClickListener {

    private lateinit var viewModel: HistoryViewModel
    /**
     * Paging cursor passed to getHistory; it starts empty for the first page and is replaced from
     * each page's next link.
     */
    private var pageToken: String = ""
    private lateinit var mediaController: SessionManager
    private lateinit var historyAdapter: VideoHistoryAdapter
    /**
     * Blocks overlapping page requests. It also stays true once an empty page arrives, so
     * onListScrolled never requests again after that.
     */
    private var isLoading = false
    lateinit var mediaManager: MediaManager
    private var isFavouritePage = false
    private val tag = "HistoryFragment"
    /**
     * Adapter position of the grid item focused after the last key release, or -1 before any is
     * recorded; onKeyUp reads it.
     */
    private var lastFocusedPosition = -1
    /**
     * Every video resolved so far across all pages; its size also serves as the offset sent with
     * each history request.
     */
    private var videos: ArrayList<Video> = arrayListOf<Video>()
    /**
     * Built once per activity instance so that the page-open and page-close analytics events share
     * the same id.
     */
    private val sessionId = System.currentTimeMillis().toString()


    /**
     * Resolves a batch of history URIs into full Video claims and passes each result, with the
     * request, to handleVideoResult.
     */
    private fun getVideoFromUri(data: ResolveRequest) {
        lifecycleScope.launch {
            viewModel.getVideoClain(data).observe(this@HistoryActivity) {

                handleVideoResult(data, it)
            }
        }
    }


    /**
     * Requests the page after pageToken. isLoading is set before the call so that scrolling cannot
     * start a second request until handleHistoryResult clears it.
     */
    private fun getVideoList() {
        showProgressBar()
        isLoading = true
        lifecycleScope.launch {
            viewModel.getHistory(pageToken, videos.size, isFavouritePage)
                .observe(this@HistoryActivity) { result ->
                    handleHistoryResult(result)
                }
        }
    }

    private fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }


    private fun setupListeners() {
        binding.title.setOnClickListener {
            onClearClicked(it)
        }
    }

    /**
     * Logs the clear action, then asks the view model to clear history or favourites, depending on
     * which page this is.
     */
    private fun onClearClicked(view: View) {
        AnalyticsTracker.logEvent(
            "", "", "whis_cl", "Clear list", "", "", "", "", "", ""
        )
        viewModel.clearHistory(isFavouritePage)
            .observe(this) { result ->
                onClearResult(result)
            }

    }

    /**
     * On success the grid is swapped for the empty view. For history only, the repository's
     * watched and featured lists are also emptied before the matching snackbar appears. Failure
     * and Empty change nothing on screen.
     */
    private fun onClearResult(result: Result<HistoryDeleteAllResponseModel>) {
        when (result) {
            is Result.Success -> {
                updateListVisibility(false)
                if (!isFavouritePage) {
                    VideoRepository.setWatchedVideos(arrayListOf())
                    VideoRepository.setFeaturedVideos(emptyList())
                    CustomSnackbar.make(
                        binding.rootLayout,
                        -1,
                        resources.getString(R.string.historyCleared)
                    ).show()
                } else {
                    CustomSnackbar.make(
                        binding.rootLayout,
                        -1,
                        resources.getString(R.string.favouritesCleared)
                    )
                        .show()
                }
            }

            is Result.Failure -> {

            }

            is Result.Empty -> {
            }
        }
    }


    /**
     * Switches between the grid with its clear button and the empty-state view. On the favourites
     * page the icon is shown only together with the empty view.
     */
    private fun updateListVisibility(showList: Boolean) {
        if (showList) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.title.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE

            if (isFavouritePage) {
                binding.icon.visibility = View.GONE
            }
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.title.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE

            if (isFavouritePage) {
                binding.icon.visibility = View.VISIBLE
            }
        }

    }


    /**
     * Builds the adapter's list. It starts from the repository's watched videos and appends only
     * the incoming videos that are not already present, using equals. For example, with repository
     * [A], input [A, B] and isInitialLoad false, the grid gets [A, B]. When isInitialLoad is true
     * and the repository is non-empty, the repository is cleared and the grid starts from the
     * input alone.
     */
    private fun updateVideoList(videoList: ArrayList<Video>, isInitialLoad: Boolean) {
        val watchedList = ArrayList<Video>()
        if (isInitialLoad && VideoRepository.getWatchedVideos().isNotEmpty()) {
            VideoRepository.setWatchedVideos(arrayListOf<Video>())
        } else {
            watchedList.addAll(VideoRepository.getWatchedVideos())
        }
        // Only append videos that are not already in the list
        val newVideoList = ArrayList<Video>()
        var exists: Int
        for (video in videoList) {
            exists = watchedList.indexOf(video)
            if (exists < 0) {
                newVideoList.add(video)
            }
        }
        watchedList.addAll(newVideoList)
        if (watchedList.isEmpty()) {
            updateListVisibility(false)
        } else {
            // Only reverts the empty state if it is showing, so an already visible grid is not
            // toggled again.
            if (binding.emptyView.visibility == View.VISIBLE) {
                updateListVisibility(true)
            }
            historyAdapter.setVideos(watchedList)
        }
    }

    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }


    /**
     * Logs the click with the claim id, category name, channel id and category id, then opens the
     * player for this video.
     */
    override fun onVideoClick(video: Video) {
        val id = video.claimId
        val streamtype = video.categoryDetails?.name
        val publisherId = video.channelId
        val streamLength = ""
        val thumbnail = video.categoryDetails?.category_id
        AnalyticsTracker.logEvent(
            id, streamtype, "whis_vi", "Video Icon",
            publisherId, streamLength, thumbnail, "", "", ""
        )
        VideoHelper().openPlayer(this, video)

    }


    /**
     * Loads the next page once more than half of the loaded videos are visible. For example, with
     * 20 videos, 11 visible items triggers a load and 10 does not.
     */
    fun onListScrolled(visibleItemCount: Int) {
        if (visibleItemCount > videos.size / 2 && !isLoading) {
            getVideoList()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): RecyclerLayoutBinding {
        return RecyclerLayoutBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaController = SessionManager(this)
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        // Defaults to history when the extra is absent. The favourites page replaces the button
        // and empty-state texts below.
        isFavouritePage = intent.getBooleanExtra("isFavouritePage", false)
        if (isFavouritePage) {
            binding.title.text = getString(R.string.clearFavourites)
            binding.statusText.text = getString(R.string.noFavouritesTitle)
            binding.caption.text = getString(R.string.noFavouritesMessage)
        }
        AnalyticsTracker.logPageOpen("whis","History Page", sessionId)
        binding.rootLayout.isFocusable = true
        binding.rootLayout.isFocusableInTouchMode = true
        // Starts focus on the clear button so that D-pad navigation has a defined start point.
        binding.title.requestFocus()
        mediaManager = MediaManager(this)
        historyAdapter = VideoHistoryAdapter(this, mediaManager, this, isFavouritePage)
        // Four columns, which is why positions 0 to 3 count as the top row in onKeyUp.
        val layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = historyAdapter

        getVideoList()

        setupListeners()
    }

    override fun onDestroy() {
        AnalyticsTracker.logPageClose("History Page", sessionId)
        super.onDestroy()
    }

    /**
     * Position 0 to 3 is the first row of the four-column grid, so pressing up there sends focus
     * to the clear button. For every other key release, the focused child's adapter position is
     * recorded for the next check.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Moving up from the first grid row returns focus to the top button
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && lastFocusedPosition in 0..3) {
            binding.title.requestFocus()
            return true
        }

        lastFocusedPosition =
            binding.recyclerView.getChildAdapterPosition(binding.recyclerView.focusedChild)

        return super.onKeyUp(keyCode, event)
    }


    /**
     * Looks up each requested URI in the response's data map, in request order, and appends the
     * hits to videos. On the history page, the accumulated list also becomes the repository's
     * featured videos. The grid is then rebuilt, always with isInitialLoad set to true.
     */
    private fun handleVideoResult(data: ResolveRequest, result: Result<VideoClaimModel>) {
        when (result) {
            is Result.Success -> {
                hideProgressBar()
                for (codec in data.urls) {
                    val video: Video? =
                        (result.data as VideoClaimModel?)?.data?.get(codec)
                    if (video != null) videos.add(video)
                }
                if (!isFavouritePage) {
                    VideoRepository.setFeaturedVideos(videos)
                }
                updateVideoList(videos, true)
            }

            is Result.Failure -> {
                hideProgressBar()
            }

            is Result.Empty -> {
            }
        }
    }

    /**
     * Clears isLoading first so that later scrolling can page again, unless a branch below sets it
     * back.
     */
    private fun handleHistoryResult(result: Result<HistoryListResponseModel>) {
        isLoading = false

        when (result) {
            is Result.Success -> {
                var videoUrls = ArrayList<String>()
                // An empty page means there is nothing more to load
                if ((result.data as HistoryListResponseModel?)?.data?.data?.size == 0) {
                    // Marks the end of the list. Because isLoading stays true, no further pages
                    // are requested.
                    isLoading = true
                    hideProgressBar()
                    if (videos.size == 0) {
                        updateListVisibility(false)
                    }
                    return
                } else {
                    (result.data as HistoryListResponseModel?)?.data?.data?.forEach { item ->
                        item.uri?.let { uri ->
                            videoUrls.add(uri)
                        }
                    }

                    // A null item list skips the empty-page branch above; it counts as zero here,
                    // which also stops paging.
                    val size = (result.data as HistoryListResponseModel?)?.data?.data?.size ?: 0
                    if (size == 0) {
                        isLoading = true
                    }
                    getVideoFromUri(ResolveRequest(videoUrls))

                    // The next page token is the part of the next link after '='
                    val next = (result.data as HistoryListResponseModel?)?.data?.next
                    val idx = next?.indexOf("=") ?: -1
                    // For example, a next value of "page=3" yields "3". A null next yields an
                    // empty token, and a value without '=' gives index -1, so the whole string is
                    // kept.
                    pageToken = next?.substring(idx + 1) ?: ""
                }
            }

            is Result.Failure -> {
                hideProgressBar()
                if (videos.size == 0) {
                    updateListVisibility(false)
                }
            }

            is Result.Empty -> {
            }
        }

    }


}
