/*
 * Declares the events a player reports to a listener: preparation, progress in milliseconds,
 * completion, error codes, buffering, ads, fullscreen changes and seeking.
 */
package com.galsavik.jioads.videomodule.player.callback;

public interface PlayerCallback {
    void onPrepared();
    void onProgress(long currentMs, long durationMs);
    void onCompletion();
    void onError(int errorCode);
    void onBufferingStart();
    void onBufferingEnd();
    void onAdStart();
    void onAdEnd();
    void onFullscreenChanged(boolean fullscreen);
    void onSeekStart();
    void onSeekEnd();
}
