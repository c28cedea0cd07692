/*
 * Connects an ExoPlayer Player to Leanback's PlayerAdapter so that a playback glue can drive it.
 * Commands such as play, pause and seek go straight to the player. Player events arrive at the
 * inner PlayerListener and are forwarded as Leanback Callback notifications. When the host is a
 * SurfaceHolderGlueHost, the same listener also receives surface events, and the adapter counts as
 * prepared only while a surface exists. While progress updating is enabled, position updates come
 * from re-posting this Runnable on a handler.
 */
package com.galsavik.jiogamestv.util;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;
import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.media.SurfaceHolderGlueHost;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.galsavik.jiogamestv.R;

public final class LeanbackPlayerAdapter extends PlayerAdapter implements Runnable {

    private final Context context;
    private final Player player;
    private final int progressIntervalMs;
    private final Handler handler;
    private final PlayerListener listener;

    @Nullable
    private ErrorMessageProvider<? super PlaybackException> errorMessageProvider;
    @Nullable
    private SurfaceHolderGlueHost glueHost;

    /**
     * This flag tracks whether the host's surface exists; isPrepared consults it only while
     * glueHost is set.
     */
    private boolean surfaceAttached;
    /**
     * Holds the prepared value last reported to the callback, so onPreparedStateChanged fires only
     * on real transitions. It starts as false.
     */
    private boolean lastPrepared;

    static {
        // Runs once when the class loads and adds this module's name to the list of modules
        // ExoPlayer reports.
        ExoPlayerLibraryInfo.registerModule("goog.exo.leanback");
    }


    public LeanbackPlayerAdapter(Context context, Player player, int progressIntervalMs) {
        this.context = context;
        this.player = player;
        this.progressIntervalMs = progressIntervalMs;
        // Progress ticks run on the constructing thread's looper, or on the main looper if that
        // thread has none.
        handler = Util.createHandlerForCurrentOrMainLooper();
        listener = new PlayerListener();
    }

    /**
     * For example, with a surface attached, a move from IDLE to BUFFERING flips isPrepared from
     * false to true and sends one onPreparedStateChanged. Later calls while prepared send nothing.
     */
    private void updatePreparedState(Callback callback) {
        boolean isPrepared = isPrepared();
        if (lastPrepared != isPrepared) {
            lastPrepared = isPrepared;
            callback.onPreparedStateChanged(this);
        }
    }

    private static void clearSurfaceCallback(SurfaceHolderGlueHost surfaceHolderGlueHost) {
        surfaceHolderGlueHost.setSurfaceHolderCallback(null);
    }

    /**
     * Reports the prepared change, the play state, and the buffering flag, which is true only in
     * STATE_BUFFERING. It also reports completion when the state is ENDED.
     */
    void dispatchPlayerState() {
        @Player.State int state = player.getPlaybackState();
        Callback callback = getCallback();
        updatePreparedState(callback);
        callback.onPlayStateChanged(this);
        callback.onBufferingStateChanged(this, state == Player.STATE_BUFFERING);

        if (state == Player.STATE_ENDED) {
            callback.onPlayCompleted(this);
        }
    }

    void updateSurface(@Nullable Surface surface) {
        // The flag is set before updatePreparedState because isPrepared reads it. Passing null
        // detaches video output from the player.
        surfaceAttached = surface != null;
        player.setVideoSurface(surface);
        updatePreparedState(getCallback());
    }

    // PlayerAdapter overrides.
    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public long getCurrentPosition() {
        @Player.State int state = player.getPlaybackState();
        // The callback receives -1, meaning unknown, while the player is idle.
        return state == Player.STATE_IDLE ? -1 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long durationMs = player.getDuration();
        // C.TIME_UNSET marks an unknown duration, for example before media is loaded, and Leanback
        // receives -1 instead.
        return durationMs == C.TIME_UNSET ? -1 : durationMs;
    }

    @Override
    public boolean isPlaying() {
        // A buffering player whose playWhenReady is set counts as playing, while idle or ended
        // never does.
        @Player.State int state = player.getPlaybackState();
        return state != Player.STATE_IDLE
                && state != Player.STATE_ENDED
                && player.getPlayWhenReady();
    }

    @Override
    public boolean isPrepared() {
        // Without a surface host, any non-idle state counts as prepared; with one, a surface must
        // also be attached.
        return player.getPlaybackState() != Player.STATE_IDLE
                && (glueHost == null || surfaceAttached);
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost host) {
        if (host instanceof SurfaceHolderGlueHost) {
            glueHost = (SurfaceHolderGlueHost) host;
            glueHost.setSurfaceHolderCallback(listener);
        }
        // The current state is pushed before the listener is registered, so the glue starts in
        // step with the player.
        dispatchPlayerState();
        player.addListener(listener);
    }

    @Override
    public void onDetachedFromHost() {
        // The listener is removed first so no player event reaches the callback during teardown.
        // Teardown then reports buffering as off, the play state, and a prepared state computed
        // with no host.
        player.removeListener(listener);
        if (glueHost != null) {
            clearSurfaceCallback(glueHost);
            glueHost = null;
        }
        surfaceAttached = false;
        Callback callback = getCallback();
        callback.onBufferingStateChanged(this, false);
        callback.onPlayStateChanged(this);
        updatePreparedState(callback);
    }

    @Override
    public void pause() {
        // If play/pause is not currently available, nothing happens and no callback is sent.
        if (player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            player.pause();
            getCallback().onPlayStateChanged(this);
        }
    }

    @Override
    public void play() {
        // An idle player is prepared first, and an ended one is rewound to the default position of
        // its current item, so play after completion starts over.
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekToDefaultPosition(player.getCurrentMediaItemIndex());
        }

        if (player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            player.play();
            getCallback().onPlayStateChanged(this);
        }
    }

    @Override
    public void run() {
        // Each tick reports both positions and then schedules itself again. The loop continues
        // until setProgressUpdatingEnabled(false) removes it.
        Callback callback = getCallback();
        callback.onCurrentPositionChanged(this);
        callback.onBufferedPositionChanged(this);
        handler.postDelayed(this, progressIntervalMs);
    }

    @Override
    public void seekTo(long positionMs) {
        // Seeks only within the current media item, with positionMs given in milliseconds.
        player.seekTo(player.getCurrentMediaItemIndex(), positionMs);
    }

    @Override
    public void setProgressUpdatingEnabled(boolean enabled) {
        // Removing pending posts first keeps at most one loop running, even when enabling is
        // requested twice.
        handler.removeCallbacks(this);
        if (enabled) {
            handler.post(this);
        }
    }

    private final class PlayerListener implements Player.Listener, SurfaceHolder.Callback {

        // Player.Listener overrides.

        @Override
        public void onEvents(Player player, Player.Events events) {
            Player.Listener.super.onEvents(player, events);
        }

        @Override
        public void onPlaybackStateChanged(@Player.State int playbackState) {
            dispatchPlayerState();
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition,
                @Player.DiscontinuityReason int reason) {
            Callback callback = getCallback();
            // A seek or item change moves the position between ticks, so both positions are
            // reported right away.
            callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
            callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
        }

        @Override
        public void onTimelineChanged(Timeline timeline,
                @Player.TimelineChangeReason int reason) {
            Callback callback = getCallback();
            // A new timeline can change the duration, so the duration is reported along with both
            // positions.
            callback.onDurationChanged(LeanbackPlayerAdapter.this);
            callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
            callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
        }

        @Override
        public void onPlayerError(PlaybackException exception) {
            Callback callback = getCallback();
            if (errorMessageProvider != null) {
                Pair<Integer, String> errorMessage = errorMessageProvider
                        .getErrorMessage(exception);
                callback.onError(LeanbackPlayerAdapter.this,
                        errorMessage.first, errorMessage.second);
            } else {
                // With no provider set, the message comes from the lb_media_player_error string,
                // formatted with the error code and 0.
                callback.onError(LeanbackPlayerAdapter.this,
                        exception.errorCode,
                        context.getString(R.string.lb_media_player_error, exception.errorCode, 0));
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // Width is scaled by the pixel aspect ratio to give the display width. For example,
            // 720 wide with a ratio of 1.422 gives round(1023.84) = 1024.
            int width = Math.round((float) videoSize.width * videoSize.pixelWidthHeightRatio);
            getCallback().onVideoSizeChanged(LeanbackPlayerAdapter.this, width, videoSize.height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            updateSurface(surfaceHolder.getSurface());
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format,
                int width, int height) {
            // Do nothing.
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // When the surface is destroyed it is detached from the player, and isPrepared becomes
            // false again while a host is attached.
            updateSurface(null);
        }
    }
}
