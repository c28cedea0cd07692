/*
 * Plays one video inside a Compose layout by hosting an ExoPlayer in a PlayerView, building the
 * player only while the item is focused. The player is rebuilt whenever isFocused changes, and a
 * listener bound to that player copies its playback state into remembered flags. Playback starts
 * only after the host lifecycle has resumed, which the lifecycle callbacks signal through
 * isResumed, and it halts on pause or stop. After playback has been ready for 1300 ms the
 * isPlayingVideo callback fires, and reaching the end of the media reports videoEnded(true).
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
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
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.galsavik.jiogamestv.compose.analytics.DisposableEffectWithLifecycle
import kotlinx.coroutines.delay

@Composable
fun CustomVideoPlayer(isFocused: Boolean, videoUrl: String, onClick: () -> Unit = {},isPlayingVideo:()->Unit={},videoEnded:(Boolean)->Unit){
    Log.d("HomePagination", "CustomVideoPlayer: ${videoUrl}")
    // These flags survive recomposition, and isPlayerReady is the one that another effect uses as
    // its key.
    val isPlayerReady = remember { mutableStateOf(false) }
    val isBuffering = remember { mutableStateOf(false) }
    val isResumed = remember { mutableStateOf(false) }
    val isLoading = remember {mutableStateOf(true) }

    val context = LocalContext.current
    // Keyed on isFocused, so gaining focus builds a fresh player for videoUrl and losing focus
    // yields null; videoUrl is not a key, so a new URL with unchanged focus keeps the existing
    // media.
    val exoPlayer = remember(isFocused ) {
        if (isFocused) {
            ExoPlayer.Builder(context).build().apply {
                val dataSourceFactory = DefaultDataSource.Factory(context)
                // The second factory takes the first as its base, and the progressive source reads
                // the single URL through it.
                val cacheDataSourceFactory = DefaultDataSource.Factory(context, dataSourceFactory)

                val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(videoUrl))

                setMediaSource(mediaSource)
            }
        }else{
            null
        }
    }

    // Keyed on the player, so each rebuilt player gets its own listener and the previous one is
    // detached on dispose; when the player is null nothing is attached.
    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                Log.d("HomePagination", "onPlaybackStateChanged: ${isPlaying}")
                Log.d("HomePagination", "onPlaybackStateChanged: ${isPlayerReady.value}")
                Log.d("TAG", "onIsPlayingChanged: ${videoUrl}")
                Log.d("TAG", "onIsPlayingChanged: ${!isPlayerReady.value && isPlaying}")

                // Only the first switch to playing sets these flags, and later pauses and resumes
                // leave them set.
                if (!isPlayerReady.value && isPlaying) {
                    isPlayerReady.value = true
                    isLoading.value=false
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                Log.d("HomePagination", "onPlaybackStateChanged: ${playbackState}")
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        isBuffering.value = true
                        isLoading.value=true
                    }
                    Player.STATE_READY ->{
                        isBuffering.value = false
                            isPlayerReady.value = true
                       isLoading.value=false

                    }
                    // Clearing readiness at the end lets a later STATE_READY restart the delayed
                    // effect; because repeat is off, the end is reached once per preparation.
                    Player.STATE_ENDED -> {
                        isPlayerReady.value = false
                        videoEnded(true)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                when (error.errorCode) {
                    PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                    }
                }
            }

        }
        exoPlayer?.addListener(listener)
        onDispose {
            exoPlayer?.removeListener(listener)
        }
    }

    // Re-runs when the player is rebuilt or isResumed changes, so preparation happens only after
    // onResume has set isResumed; any other combination only turns playWhenReady off.
    LaunchedEffect(exoPlayer,isResumed.value) {
        Log.d("TAG", "ExoPlayerWithThumbnail: 210${exoPlayer?.isPlaying}")
        if (isFocused && isResumed.value) {

            exoPlayer?.let { exo ->
                Log.d("TAG", "ExoPlayerWithThumbnail: 215${exoPlayer.isPlaying}")
                exo.playWhenReady = true
                exo.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                exo.repeatMode = Player.REPEAT_MODE_OFF
                exo.prepare()
                exoPlayer?.play()
            }
        } else {
            exoPlayer?.playWhenReady = false
        }
    }

    // Restarted whenever readiness changes, so if it drops back to false within 1300 ms the
    // coroutine is cancelled and isPlayingVideo is not called.
    LaunchedEffect(key1 = isPlayerReady.value) {

        if(isPlayerReady.value)
        {
            delay(1300)
            isPlayingVideo()

        }
    }

    Log.d("TAG", "ExoPlayerWithThumbnail: ")
    // The factory runs once, so the PlayerView keeps the player that existed when it was created,
    // and taps anywhere on it go to onClick.
    AndroidView(
        modifier = Modifier
            .fillMaxSize()
            .clickable (onClick = onClick),
        factory = {
            PlayerView(context).apply {
                hideController()
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                player = exoPlayer
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        }
    )
    // Release the player when the composable is disposed
    DisposableEffect(Unit) {
        onDispose {
            exoPlayer?.release()
        }
    }


    // onResume lets the start effect run, onPause and onStop halt playback, and onDestroy clears
    // the media items.
    DisposableEffectWithLifecycle(
        onCreate={

        },
        onResume = {

            isResumed.value=true
        },
        onPause={
            Log.d("TAG", "ExoPlayerWithThumbnail: 340 onPause")
            isResumed.value=false

            exoPlayer?.playWhenReady=false
            exoPlayer?.pause()
        },
        onStop={
            Log.d("TAG", "ExoPlayerWithThumbnail: 345 onStop")
            exoPlayer?.pause()
            exoPlayer?.playWhenReady=false

        },
        onDestroy = {
            Log.d("TAG", "ExoPlayerWithThumbnail: 349 onDestroy")
            exoPlayer?.clearMediaItems()
        },
        onAny = {

        }
    )
}
