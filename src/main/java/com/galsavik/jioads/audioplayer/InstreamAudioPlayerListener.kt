/*
 * Receives ExoPlayer events for an instream audio player and mirrors them into the controller's
 * state fields and callback. Most overrides only call the interface default or do nothing, so only
 * errors and playback-state changes have effects. Playback-state changes arrive through the older
 * two-argument onPlayerStateChanged callback, which moves the controller's currentState among its
 * idle, prepared and ended state objects and notifies playerCallback. The listener shares
 * currentState with the controller, so whether READY reports onPrepared depends on the state the
 * controller set beforehand.
 */
package com.galsavik.jioads.audioplayer

import android.util.Log

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.JioAds.LogLevel

/**
 * The controller's currentState, its state objects and playerCallback are read and written
 * directly by the handlers below; the listener keeps no state of its own.
 */
class InstreamAudioPlayerListener(val audioPlayer: AudioPlayerController) : Player.Listener {

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        super.onAvailableCommandsChanged(availableCommands)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
    }

    override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onPlaylistMetadataChanged(mediaMetadata)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        super.onPositionDiscontinuity(reason)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        super.onRepeatModeChanged(repeatMode)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        super.onSeekBackIncrementChanged(seekBackIncrementMs)
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        super.onShuffleModeEnabledChanged(shuffleModeEnabled)
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
    }

    override fun onCues(p0: CueGroup) {
        super.onCues(p0)
    }

    override fun onCues(cues: List<Cue>) {
        super.onCues(cues)
    }

    override fun onAudioAttributesChanged(p0: AudioAttributes) {
        super.onAudioAttributesChanged(p0)
    }

    override fun onAudioSessionIdChanged(p0: Int) {
        super.onAudioSessionIdChanged(p0)
    }

    override fun onDeviceInfoChanged(p0: DeviceInfo) {
        super.onDeviceInfoChanged(p0)
    }

    override fun onDeviceVolumeChanged(p0: Int, p1: Boolean) {
        super.onDeviceVolumeChanged(p0, p1)
    }

    override fun onLoadingChanged(p0: Boolean) {

    }

    /**
     * Moves the controller to errorState before notifying the callback, so a callback that reads
     * currentState already sees the error. It reports the PlaybackException's integer error code,
     * and sends nothing when playerCallback is null.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Logs only when the SDK log level is anything other than NONE; the same check guards
        // every log call in this listener.
        if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d("merc", "Exoplayer Error")
        audioPlayer.currentState = audioPlayer.errorState
        // The stack trace is printed whatever the log level is.
        error.printStackTrace()
        audioPlayer. apply {
            playerCallback?.onError(error.errorCode)
        }
    }

    override fun onTrackSelectionParametersChanged(p0: TrackSelectionParameters) {
        super.onTrackSelectionParametersChanged(p0)
    }

    override fun onVolumeChanged(p0: Float) {
        super.onVolumeChanged(p0)
    }

    override fun onPositionDiscontinuity(p0: Player.PositionInfo, p1: Player.PositionInfo, p2: Int) {
        super.onPositionDiscontinuity(p0, p1, p2)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    /**
     * playWhenReady is ignored, so a call that repeats the same playbackState with only a play or
     * pause change just repeats that state's branch.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // Resetting to idleState re-arms the READY branch, so onPrepared can be reported again
            // after the player returns to IDLE.
            Player.STATE_IDLE -> {
                if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d("merc", "Instream Audio ExoPlayer state is IDLE")
                audioPlayer.currentState = audioPlayer.idleState
            }
            // Buffering leaves currentState untouched, so a READY that follows a rebuffer during
            // playback finds a non-idle state and sends no second onPrepared.
            Player.STATE_BUFFERING -> {
            }

            Player.STATE_READY -> {
                if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d("merc", "Instream Audio ExoPlayer state is READY")
                audioPlayer.apply {
                    // Example: from idleState, READY sets preparedState and calls onPrepared once,
                    // and a later READY finds preparedState and does nothing. With no callback
                    // set, the state is not advanced, so a callback attached later still gets
                    // onPrepared on the next READY.
                    if (playerCallback != null && (currentState == idleState || currentState == preparingState)) {
                        currentState = preparedState
                        playerCallback?.onPrepared()
                    }
                }
            }

            Player.STATE_ENDED -> {
                if (JioAds.getInstance().logLevel != LogLevel.NONE) Log.d("merc", "Instream Audio ExoPlayer state ENDED")
                // ENDED sets endedState whatever the prior state was, then reports leaving
                // fullscreen and the completion if a callback is set.
                audioPlayer.currentState = audioPlayer.endedState
                audioPlayer.playerCallback?.onFullscreenChanged(false)
                audioPlayer.playerCallback?.onCompletion()
            }
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        super.onSurfaceSizeChanged(width, height)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
    }

}
