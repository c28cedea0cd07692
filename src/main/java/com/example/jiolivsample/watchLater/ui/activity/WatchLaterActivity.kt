/*
 * Shows the user's watch-later videos in a four-column grid and loads them page by page.
 * getVideoList asks the view model for a page of URIs at pageOffset. getVideoFromUri resolves
 * those URIs into Video objects, appends them to videos, and updateVideoList merges them with
 * VideoRepository's saved videos before handing the result to the adapter. isLoading blocks new
 * page requests while one is pending and stays true once the end is reached. The clear button
 * empties the list through the view model and resets the repository, and D-pad Up from the top
 * grid row returns focus to that button.
 */
package com.example.jiolivsample.watchLater.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.watchlater.adapter.WatchLaterAdapter
import com.example.jiolivsample.R
import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.watchLater.viewModel.WatchLaterViewModel
import app.common.CustomSnackbar
import app.common.VideoHelper
import app.common.VideoRepository
import app.ui.binding.ProgressListBinding
import app.network3.Result

import kotlinx.coroutines.launch

import analytics.AnalyticsTracker

import media.MediaManager
import app.session.SessionManager

class WatchLaterActivity : WatchLaterBaseActivity<ProgressListBinding>(), WatchLaterAdapter.VideoClickListener {
    lateinit var viewModel: WatchLaterViewModel
    /**
     * Offset of the current page; it moves in steps of 20 in onLoadMore and steps back by 20 on a
     * failed request.
     */
    private var pageOffset = 0
    /**
     * True while a page request is pending, and left true once the last page has been reached,
     * which stops onLoadMore from fetching more.
     */
    private var isLoading = false
    private val TAG  = "WatchLaterFragment"
    lateinit var mediaManager: MediaManager
    private lateinit var WatchLaterAdapter: WatchLaterAdapter
    private var lastFocusedPosition = -1
    /**
     * Every video resolved so far across all pages; its size is compared with totalVideoCount to
     * detect the end of the list.
     */
    private var videos: ArrayList<Video> = ArrayList()
    /**
     * Fixed when the activity is created so that trackScreenStart and trackScreenEnd report the
     * same session.
     */
    private val sessionId: String = System.currentTimeMillis().toString()
    private lateinit var videoHelper: SessionManager


    private fun getVideoFromUri(body: ResolveRequest) {
        lifecycleScope.launch {
            viewModel.resolveVideos(body).observe(this@WatchLaterActivity) { response ->
                when (response) {
                    is Result.Empty -> {

                    }

                    is Result.Success -> {
                        hideProgress()

                        // Videos are appended in the order of body.urls, not the order of the
                        // response map; a url with no entry in the response is skipped.
                        body.urls?.forEach { url ->
                            response.data?.data?.get(url)?.let { video ->
                                videos.add(video)
                            }
                        }

                        updateVideoList(videos, true)
                    }

                    is Result.Failure -> {
                        hideProgress()
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun getVideoList() {
        showProgress()
        isLoading = true
        lifecycleScope.launch {
            // isLoading is cleared on every emission, then set again below when no further page
            // should be requested.
            viewModel.getWatchLaterList(pageOffset).observe(this@WatchLaterActivity) { response ->
                isLoading = false
                when (response) {
                    is Result.Empty -> {

                    }

                    is Result.Success -> {
                        val urls = ArrayList<String>()
                        // An empty page marks the end, so isLoading stays true and onLoadMore will
                        // not fetch again. The empty view appears only if no earlier page loaded
                        // anything.
                        if (response.data?.data?.uris?.size == 0) {
                            isLoading = true
                            hideProgress()
                            if (videos.size == 0){
                                updateContentVisibility(isVisible = false)
                            }
                            return@observe
                        }
                        response.data?.data?.uris?.forEach { uri ->
                            urls.add(uri)
                        }
                        // Example: with totalVideoCount 45 and 40 videos already held, paging
                        // stays open; with 45 held, the next onLoadMore is blocked. The check uses
                        // the count from before this page is resolved.
                        if ((response.data?.data?.totalVideoCount
                                ?: 0).toInt() <= videos.size
                        ) {
                            isLoading = true
                        }
                        getVideoFromUri(ResolveRequest(urls = urls))
                    }

                    is Result.Failure -> {
                        // The failed page's offset is stepped back, so the next onLoadMore asks
                        // for that page again.
                        if (pageOffset > 0) pageOffset -= 20
                        hideProgress()
                        if (videos.size == 0){
                            updateContentVisibility(isVisible = false)
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun hideProgress(){
        binding.progressBar.visibility = View.GONE
    }

    @SuppressLint("WrongConstant")
    private fun setupClickListeners() {
        binding.apply {
            secondaryText.setOnClickListener { onClearClicked(this@WatchLaterActivity, it) }
        }
    }

    private fun onClearClicked(activity: WatchLaterActivity, it: View) {
        AnalyticsTracker.trackEvent("","","wwl_cl","Clear list","","","","","","")
        activity.viewModel.clearWatchLater().observe(activity) { response ->
            when(response){
                is Result.Empty -> {}
                is Result.Success -> onClearResult(activity)
                is Result.Failure -> {}
                else -> Unit
            }
        }
    }

    /**
     * Runs only after the clear succeeds; it empties both repository lists and switches the screen
     * to the empty view before showing the snackbar.
     */
    private fun onClearResult(activity: WatchLaterActivity){
        VideoRepository.setSavedVideos(ArrayList())
        VideoRepository.setTrendingVideos(listOf())
        activity.updateContentVisibility(false)
        CustomSnackbar.make(
            parent = activity.binding.rootLayout,
            duration = -1,
            message = activity.resources.getString(R.string.watchLaterCleared)
        ).show()
    }

    /**
     * Swaps the grid and clear button against the empty view as one state, so the two sides are
     * shown oppositely.
     */
    private fun updateContentVisibility(isVisible : Boolean){
        if (isVisible) {
            binding.apply {
                recyclerView.visibility = View.VISIBLE
                secondaryText.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            }
            return
        }
        binding.apply {
            recyclerView.visibility = View.GONE
            secondaryText.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * With isUpdate true and saved videos in the repository, the repository is cleared and the
     * list starts empty, so the grid shows just the accumulated videos. Otherwise the repository's
     * saved videos come first. Incoming videos already in that list, compared by equals, are
     * dropped before being appended.
     */
    private fun updateVideoList(videos: ArrayList<Video>, isUpdate : Boolean) {
        val videoList = ArrayList<Video>()
        if (isUpdate && VideoRepository.getSavedVideos().isNotEmpty()) {
            VideoRepository.setSavedVideos(ArrayList())
        } else {
            videoList.addAll(VideoRepository.getSavedVideos())
        }
        val listToAddTo  = videos.filter {video ->
            videoList.indexOf(video) < 0
        }
        videoList.addAll(listToAddTo)
        if (videoList.isEmpty()) {
            updateContentVisibility(false)
            return
        }
        // The view switches back to the list only if the empty view is currently shown, as happens
        // after a clear or an empty first page.
        val containerVisibility = binding.emptyView.visibility == View.VISIBLE
        if (containerVisibility){
            updateContentVisibility(true)
        }
        WatchLaterAdapter.setVideos(videoList)
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onVideoClicked(video: Video) {
        AnalyticsTracker.trackEvent(video.claimId,video.categoryDetails?.name,"wwl_vi","Video Icon",video.channelId,"",video.categoryDetails?.category_id,"","","")
        VideoHelper().openPlayer(this, video)
    }

    override fun onLoadMore(index: Int) {
        // Example: with 40 videos loaded, focusing index 21 requests the next page, but index 20
        // does not, since 40 / 2 is 20.
        if (index > videos.size / 2 && !isLoading) {
            pageOffset += 20
            getVideoList()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ProgressListBinding {
        return ProgressListBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // The view model must exist before getVideoList runs, and the adapter must be attached
         // before any result reaches updateVideoList.
         viewModel = ViewModelProvider(this).get(WatchLaterViewModel::class.java)
        videoHelper = SessionManager(this)
        binding.rootLayout.isFocusable = true
        binding.rootLayout.isFocusableInTouchMode = true
        binding.secondaryText.requestFocus()
        mediaManager = MediaManager(this)
        WatchLaterAdapter =
            WatchLaterAdapter(this, mediaManager, this)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = WatchLaterAdapter
        getVideoList()
        AnalyticsTracker.trackScreenStart("wwl","Watch Later", sessionId)
        setupClickListeners()
    }

    override fun onDestroy() {
        AnalyticsTracker.trackScreenEnd("Watch Later", sessionId)
        super.onDestroy()
    }


    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // lastFocusedPosition is recorded after the check on the previous key-up, so it holds the
        // position focus had before this press. Pressing Up from positions 0..3 moves focus to the
        // clear button instead of staying in the grid.
        if(keyCode == KeyEvent.KEYCODE_DPAD_UP && (lastFocusedPosition in 0..3)) {
            binding.secondaryText.requestFocus()
            return true
        }
        // Records the adapter position of the grid's focused child after the Up check; a position
        // outside 0..3 keeps the next Up press inside the grid.
        lastFocusedPosition = binding.recyclerView.getChildAdapterPosition(
            binding.recyclerView.focusedChild)
        return super.onKeyUp(keyCode, event)

    }

}
