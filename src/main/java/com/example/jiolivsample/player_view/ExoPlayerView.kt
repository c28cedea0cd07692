/*
 * Drives one playback screen. onCreate reads the Video and wires the buttons and both adapters.
 * initPlayer then starts ExoPlayer, and loadVideoState fires the view-model requests whose
 * LiveData results set the like state, the watch-later state and the related list. Each track
 * change refills the quality list, and a quality pick goes to VideoHelper with the current
 * position. initPlayer reads resolutionKey and currentTime back from the intent. isLiked and
 * isInWatchLater follow the last successful server reply, and watchStart carries the start of the
 * next history span from one onStop to the next.
 */
package com.example.jiolivsample.player_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.VideoHelper
import app.network3.Result
import app.prefs.PrefHelper
import app.ui.binding.ExoPlayerViewBinding
import app.video.ui.VideoAdapter
import com.example.jiolivsample.R
import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.player_view.model.RegisterViewCountRequestBody
import com.example.jiolivsample.player_view.viewmodel.ExoPlayerViewModel
import com.example.jiolivsample.ui.following.FollowingViewModel
import com.example.jiolivsample.ui.shared.com.example.jiolivsample.history.model.AddToHistoryJsonData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import media.MediaManager
import kotlinx.coroutines.launch
import ui.quality.QualityAdapter

/**
 * Plays the video handed in the "Video Details" extra (a Video) on ExoPlayer 2, with the
 * channel's follow button, like, watch later, report, a quality menu and the related videos. It
 * registers the view on start and adds the watched span to the history when it stops.
 */
class ExoPlayerView : HiltBasePlayerView<ExoPlayerViewBinding>(), QualityAdapter.OnItemClickListener,
    VideoAdapter.VideoItemListener, VideoHelper.ReportClickListener {

    lateinit var analytics: PrefHelper
    lateinit var videoDetails: Video
    lateinit var followingViewModel: FollowingViewModel

    /**
     * The claim ids of the followed channels, filled by FollowingListEmitter.
     */
    var qualityLabels: ArrayList<String>? = null

    private lateinit var viewModel: ExoPlayerViewModel
    private var player: ExoPlayer? = null
    private var isLiked = false
    private var isInWatchLater = false
    /**
     * In seconds: onStop divides the millisecond position by 1000.0 and stores it here, so each
     * stop records only the part watched since the previous stop.
     */
    private var watchStart = 0.0
    /**
     * Keyed by label and kept in insertion order, for example "720p" to "720"; tracks of the same
     * height collapse into one entry.
     */
    private val videoResolutions = LinkedHashMap<String, String>()
    private val qualityAdapter = QualityAdapter(this)
    private lateinit var relatedAdapter: VideoAdapter

    override fun inflateBinding(inflater: LayoutInflater): ExoPlayerViewBinding {
        return ExoPlayerViewBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-Video extra throws here, so every caller must send it.
        videoDetails = intent.getSerializableExtra("Video Details") as Video
        viewModel = ViewModelProvider(this)[ExoPlayerViewModel::class.java]
        followingViewModel = ViewModelProvider(this)[FollowingViewModel::class.java]

        val controls = binding.playerControls
        controls.videoTitle.text = videoDetails.title ?: videoDetails.name
        controls.channelInfo.channelName.text = videoDetails.signingChannel.title
        controls.qualityList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        controls.qualityList.adapter = qualityAdapter
        relatedAdapter = VideoAdapter(this, MediaManager(this), this)
        controls.relatedList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        controls.relatedList.adapter = relatedAdapter

        controls.likeButton.setOnClickListener { likeVideo() }
        controls.watchLaterButton.setOnClickListener { toggleWatchLater() }
        controls.reportButton.setOnClickListener { VideoHelper().showReportDialog(this, this) }
        controls.qualityButton.setOnClickListener {
            controls.qualityList.visibility =
                if (controls.qualityList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        controls.channelInfo.followButton.setOnClickListener { toggleFollow() }

        initPlayer()
        loadVideoState()
        lifecycleScope.launch {
            // The block is cancelled when the activity falls below STARTED and runs again each
            // time it returns, so the following list reloads after every return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadFollowingList(this@ExoPlayerView)
            }
        }
    }

    private fun initPlayer() {
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        binding.playerView.player = exoPlayer
        exoPlayer.addListener(object : Player.Listener {
            override fun onTracksChanged(tracks: Tracks) {
                showQualities(tracks)
            }
        })
        exoPlayer.setMediaItem(MediaItem.fromUri(VideoHelper().buildMediaUri(videoDetails.videoStreamUrl)))
        val resolutionKey = intent.getStringExtra("resolutionKey")
        if (!resolutionKey.isNullOrEmpty()) {
            // "720p" caps the video height at 720. A key that does not parse, such as "auto",
            // gives Int.MAX_VALUE, which means no cap.
            val height = resolutionKey.removeSuffix("p").toIntOrNull() ?: Int.MAX_VALUE
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                .setMaxVideoSize(Int.MAX_VALUE, height).build()
            // The start position is read only when a resolution key is present; otherwise playback
            // starts at 0.
            exoPlayer.seekTo(intent.getLongExtra("currentTime", 0L))
        }
        // Set before prepare so playback begins as soon as enough is buffered.
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
    }

    private fun showQualities(tracks: Tracks) {
        // Cleared on every track change so heights from an earlier track set do not linger.
        videoResolutions.clear()
        tracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }.forEach { group ->
            for (i in 0 until group.length) {
                val height = group.getTrackFormat(i).height
                // Unknown heights (zero or negative) are skipped. Heights 1080, 720 and 720 give
                // the two entries "1080p" and "720p".
                if (height > 0) videoResolutions["${height}p"] = height.toString()
            }
        }
        qualityAdapter.setVideoResolutions(videoResolutions)
    }

    private fun loadVideoState() {
        val claimId = videoDetails.claimId
        viewModel.registerViewCount(RegisterViewCountRequestBody(claimId)).observe(this, PlaybackStateObserver<Any>())
        viewModel.checkIsVideoLiked(claimId).observe(this) { result ->
            if (result is Result.Success) setLiked(result.data.data.liked == true)
        }
        viewModel.checkWatchLater(claimId).observe(this) { result ->
            if (result is Result.Success) setInWatchLater(result.data.data?.status == true)
        }
        viewModel.getRelatedContent(claimId).observe(this) { result ->
            val uris = (result as? Result.Success)?.data?.data ?: return@observe
            if (uris.isEmpty()) return@observe
            // Each new value of the related list starts another resolve request with its own
            // observer.
            viewModel.getVideoClain(ResolveRequest(uris)).observe(this) { resolved ->
                val videos = (resolved as? Result.Success)?.data?.data ?: return@observe
                // Order follows uris, and URIs missing from the reply are dropped: uris a, b, c
                // resolving to a and c show a, c.
                relatedAdapter.setItems(ArrayList(uris.mapNotNull { videos[it] }))
            }
        }
    }

    private fun setLiked(liked: Boolean) {
        isLiked = liked
        binding.playerControls.likeButton.setText(if (liked) R.string.watch_liked else R.string.watch_like)
    }

    private fun setInWatchLater(inList: Boolean) {
        isInWatchLater = inList
        binding.playerControls.watchLaterButton.setText(
            if (inList) R.string.watch_in_watch_later else R.string.watch_watch_later
        )
    }

    private fun likeVideo() {
        // Asks for the opposite of the current state, but the button changes only on Success and
        // takes the server's liked value.
        viewModel.likeTheVideo(videoDetails.claimId, videoDetails.name, !isLiked).observe(this) { result ->
            if (result is Result.Success) setLiked(result.data.data.liked == true)
        }
    }

    private fun toggleWatchLater() {
        val request = if (isInWatchLater) {
            viewModel.removeFromWatchLater(WATCH_LATER, videoDetails.claimId)
        } else {
            viewModel.addToWatchLater(WATCH_LATER, videoDetails.claimId)
        }
        request.observe(this) { result ->
            if (result is Result.Success && result.data.success) setInWatchLater(!isInWatchLater)
        }
    }

    private fun toggleFollow() {
        val followButton = binding.playerControls.channelInfo.followButton
        // A null list counts as not following. The value is captured before the request, so the
        // branch below follows the state at click time.
        val following = qualityLabels?.contains(videoDetails.channelId) == true
        viewModel.subscribeChannel(videoDetails.channelId, !following, "channel").observe(this) { result ->
            if (result !is Result.Success) return@observe
            if (following) {
                qualityLabels?.remove(videoDetails.channelId)
                followButton.setText(R.string.watch_follow)
                followButton.background = ContextCompat.getDrawable(this, R.drawable.follow_background)
            } else {
                // The list is created on the first follow if the following list has not loaded
                // yet.
                if (qualityLabels == null) qualityLabels = ArrayList()
                qualityLabels?.add(videoDetails.channelId)
                followButton.text = getString(R.string.following)
                followButton.background = ContextCompat.getDrawable(this, R.drawable.bg_following)
            }
        }
    }

    override fun onReportReasonSelected(reportReason: String) {
        viewModel.postReport(videoDetails.claimId, reportReason, "video").observe(this, PlaybackErrorObserver<Any>())
    }

    override fun onItemClick(position: Int, bitRate: String) {
        // player is null only after onDestroy, and then the position passed on is null.
        VideoHelper().relaunchPlayer(this, intent, videoDetails, player?.currentPosition, bitRate)
    }

    override fun onVideoSelected(position: Int, video: Video) {
        VideoHelper().openPlayer(this, video)
        // Finishing keeps the old player screen off the back stack once the new video opens.
        finish()
    }

    override fun onItemFocused(position: Int) {}

    override fun onStop() {
        super.onStop()
        // With no player, nothing is paused or added to the history.
        val exoPlayer = player ?: return
        exoPlayer.pause()
        // Milliseconds to seconds: 95,500 becomes 95.5, giving the span from watchStart to 95.5.
        val watchEnd = exoPlayer.currentPosition / 1000.0
        viewModel.addVideoToHistory(
            videoDetails.claimId, videoDetails.name, listOf(AddToHistoryJsonData(watchStart, watchEnd))
        // observed forever: in onStop this activity is no longer started, so an observer bound to it stays
        // inactive and the liveData call (the history add) would never run
        ).observeForever(PlaybackReadyObserver<Any>())
        // The next stop records from this point, so no stretch is counted twice.
        watchStart = watchEnd
    }

    override fun onDestroy() {
        player?.release()
        // Cleared so a later onItemClick passes a null position and onStop skips its work instead
        // of touching a released player.
        player = null
        super.onDestroy()
    }

    private companion object {
        /**
         * The list name passed both when adding to and when removing from watch later.
         */
        const val WATCH_LATER = "Watch Later"
    }
}
