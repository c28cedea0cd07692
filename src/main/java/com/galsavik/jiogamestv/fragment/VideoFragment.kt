/*
 * Plays one video stream in a Leanback video fragment backed by ExoPlayer, taking the URL from the
 * hosting activity's "videourl" intent extra. initializePlayer builds a player capped at SD
 * resolution with a tuned TS extractor, then wires it into Leanback transport controls through
 * LeanbackPlayerAdapter and PlaybackControlsGlue. playVideo loads and starts the stream. Above API
 * 24 the player is built in onCreate and kept across pauses. At 24 or below it is released on
 * pause and rebuilt on resume, which seeks back to the saved position.
 */
package com.galsavik.jiogamestv.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.app.VideoSupportFragmentGlueHost
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Util
import com.galsavik.jiogamestv.util.LeanbackPlayerAdapter
import com.galsavik.jiogamestv.util.PlaybackControlsGlue

class VideoFragment : VideoSupportFragment() {


    /**
     * Stays null until initializePlayer runs with an attached activity, and is replaced on each
     * rebuild.
     */
    private var player: ExoPlayer? = null

    /**
     * onPause reads this, so initializePlayer must already have run with an activity.
     */
    private lateinit var transportControlGlue: PlaybackControlsGlue<LeanbackPlayerAdapter>

    private var videoUrl = ""
    /**
     * Position in milliseconds, saved in onPause and restored by seekTo after a rebuild.
     */
    private var lastPosition: Long = 0

    class PlayerListener : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {


        }

        override fun onPlayerError(error: PlaybackException) {
        }
    }


    /**
     * Registers a [PlayerListener] on the current player.
     */
    private fun addPlayerListener() {
        // Each call registers a new instance, and playVideo calls this once per player build.
        player?.addListener(PlayerListener())
    }

    /**
     * Create the [ExoPlayer].
     */
    private fun initializePlayer() {

        if (activity != null) {
            val trackSelector = DefaultTrackSelector(requireActivity())
            // Track selection is capped to standard-definition video size.
            trackSelector.parameters = trackSelector.buildUponParameters()
                .setMaxVideoSizeSd().build()
            // These TS flags treat non-IDR frames as keyframes and have the reader detect access
            // units itself.
            val extractorsFactory = DefaultExtractorsFactory()
                .setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES or
                        DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS)

            val player = ExoPlayer.Builder(requireActivity())
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(DefaultMediaSourceFactory(requireActivity(), extractorsFactory))
                .build()
            val glueHost = VideoSupportFragmentGlueHost(this)
            val playerAdapter = LeanbackPlayerAdapter(requireActivity(), player, 100)
            transportControlGlue = PlaybackControlsGlue(activity, playerAdapter)
            transportControlGlue.host = glueHost
            transportControlGlue.isSeekEnabled = true
            // The glue starts playback once the adapter reports that it is prepared.
            transportControlGlue.playWhenPrepared()
            playerAdapter.setRepeatAction(2)

            // Assigned only after the glue is wired, so a non-null player always has controls
            // attached.
            this.player = player

        }
    }


    private fun playVideo(stream: String) {


        val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(stream))
        player?.apply {
            setMediaItem(mediaItem)

            prepare()
            playWhenReady = true
        }


        addPlayerListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("VideoFragment", "onCreate")
        // Read as a Serializable extra and cast to String.
        videoUrl = activity?.intent?.getSerializableExtra("videourl") as String

        // On newer APIs the player lives from onCreate to onDestroy, and the release in onPause is
        // skipped.
        if (Util.SDK_INT > 24) {
            initializePlayer()
            activity?.let {
                playVideo(videoUrl)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()


        player?.release()

    }

    override fun onPause() {
        super.onPause()
        Log.d("VideoFragment", "onpause")


        if (player != null) {
            // Saved before pausing so that a rebuild in onResume can seek back; the assertion
            // relies on the null check above.
            lastPosition = player?.currentPosition!!

            player?.playWhenReady = false
            Log.d("VideoFragment", "player?.playWhenReady = false $lastPosition")
        }



        // Keeps the transport controls' play state in step with the stopped player.
        if (transportControlGlue.isPlaying) {
            transportControlGlue.pause()
        }

        if (Util.SDK_INT <= 24) {
            // The field keeps this released instance, so onResume must rebuild on this path.
            player?.release()
        }
    }

    override fun onResume() {
        super.onResume()

        // For example, on API 24 a pause at 42000 ms saves lastPosition and releases the player.
        // Resume then builds a new player, plays videoUrl and seeks to 42000.
        if (Util.SDK_INT <= 24 || player == null) {
            Log.d("VideoFragment", "initializePlayer")

            initializePlayer()
            activity?.let {
                playVideo(videoUrl)
                player?.seekTo(lastPosition)
            }
        }


        // Resumes a player that was kept since onCreate on newer APIs.
        player?.playWhenReady = true
        Log.d("VideoFragment", " player?.playWhenReady = true")

    }

    override fun onStop() {

        // When the activity is finishing, the player is released here instead of waiting for
        // onDestroy.
        if (requireActivity().isFinishing) {
            player?.release()
        }
        super.onStop()
    }
}
