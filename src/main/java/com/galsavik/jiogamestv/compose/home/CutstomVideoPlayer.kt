/*
 * Plays one video URL in Compose through an ExoPlayer that exists only while isFocused is true. A
 * remember keyed on focus builds the player from a progressive media source, or holds null. A
 * DisposableEffect keyed on that player attaches a listener that turns playback states into ready,
 * buffering and loading flags and reports the end through videoEnded. A LaunchedEffect configures
 * and prepares the player, and an AndroidView hosts a PlayerView bound to whichever player is
 * current.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import kotlinx.coroutines.delay

@Composable
fun CustomVideoPlayer(
    isFocused: Boolean,
    videoUrl: String,
    modifier: Modifier,
    videoEnded: (Boolean) -> Unit
) {
    val isPlayerReady = remember { mutableStateOf(false) }
    val isBuffering = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(true) } // State for loader visibility
    val context = LocalContext.current

    // Each change of isFocused creates a new State holder, so losing focus yields null and
    // regaining it builds a fresh player; videoUrl is read only at that moment and is not a key.
    val exoPlayer = remember(isFocused) {
        mutableStateOf(
            if (isFocused) {
                // Instantiate the player only when focused
                val player = ExoPlayer.Builder(context).build().apply {
                    val httpDataSourceFactory = DefaultDataSource.Factory(context)
                    // The outer factory hands network reads to the inner DefaultDataSource.Factory
                    // given as its base.
                    val dataSourceFactory =
                        DefaultDataSource.Factory(context, httpDataSourceFactory)
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(videoUrl))

                    setMediaSource(mediaSource)
                }
                player
            } else {
                // Return null if not focused
                null
            }
        )
    }

    // Listen for playback state changes
    DisposableEffect(exoPlayer.value) {
        // The listener is added to the current player below and removed from that same instance in
        // onDispose, so switching players never leaves it attached to a stale one.
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                Log.d("HomePagination", "onPlaybackStateChanged: $state")
                // READY clears buffering and loading and marks the player ready; BUFFERING shows
                // the loader; ENDED clears ready so the isPlaying path below can set it again;
                // other states, such as IDLE, are ignored.
                when (state) {
                    Player.STATE_READY -> {
                        isBuffering.value = false
                        isPlayerReady.value = true
                        isLoading.value = false
                    }

                    Player.STATE_BUFFERING -> {
                        isBuffering.value = true
                        isLoading.value = true
                    }

                    Player.STATE_ENDED -> {
                        isPlayerReady.value = false
                        // With repeat mode set to off below, playback stops at the end, so this
                        // fires once per playthrough.
                        videoEnded(true)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                val errorCode = error.errorCode
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                Log.d("HomePagination", "onPlaybackStateChanged: $isPlaying")
                Log.d("HomePagination", "onPlaybackStateChanged: ${isPlayerReady.value}")
                Log.d("TAG", "onIsPlayingChanged: $videoUrl")
                Log.d("TAG", "onIsPlaying"+"Changed: ${(!isPlayerReady.value && isPlaying)}")
                // This covers playback starting before a READY callback has set the flag; once
                // ready is true, this branch does nothing.
                if (!isPlayerReady.value && isPlaying) {
                    isPlayerReady.value = true

                    isLoading.value = false
                }
            }
        }
        exoPlayer.value?.addListener(listener)
        // The lambda captured the State from the composition that created it, so on a focus change
        // it releases the outgoing player, not the newly built one.
        onDispose {
            exoPlayer.value?.removeListener(listener)
            exoPlayer.value?.release()
        }
    }

    // Adjust playback based on focus change
    LaunchedEffect(exoPlayer.value) {
        Log.d("TAG", "ExoPlayerWithThumbnail: " + "210" + "" + exoPlayer.value?.isPlaying)
        // isFocused comes from the composition that launched this effect, and the effect restarts
        // whenever the player value changes.
        if (isFocused) {
            exoPlayer.value?.let {
                Log.d("TAG", "ExoPlayerWithThumbnail: " + "215" + "" + exoPlayer.value?.isPlaying)
                // Prepare ExoPlayer and set playWhenReady
                it.playWhenReady = true // Start playing as soon as it's ready
                it.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                it.repeatMode = Player.REPEAT_MODE_OFF
                // prepare() starts loading the media source; playback begins on its own once the
                // player reaches READY, because playWhenReady was set just above.
                it.prepare()
                delay(500)
                // If a focus change cancels the coroutine during the 500 ms delay, this call is
                // skipped.
                exoPlayer.value?.play()
            }
        } else {
            // Keep ExoPlayer prepared but don't play when not focused
            exoPlayer.value?.playWhenReady = false
        }
    }
    Log.d("TAG", "ExoPlayerWithThumbnail: ")
    // AndroidView for ExoPlayer
    AndroidView(
        factory = {
            PlayerView(context).apply {

                hideController() // Hide player controls
                useController = false
                resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_FILL
                // The factory runs once per view, so it may bind null; the update block rebinds on
                // each recomposition so the view follows a newly created player.
                player = exoPlayer.value
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        },
        update = {
            it.player = exoPlayer.value
        },
        modifier = modifier
            .fillMaxSize()
    )

    // Clean up player when done
    DisposableEffect(Unit) {
        // Keyed on Unit, this runs only when the composable leaves composition and releases the
        // player current at that time.
        onDispose {
            exoPlayer.value?.release()
        }
    }
}
