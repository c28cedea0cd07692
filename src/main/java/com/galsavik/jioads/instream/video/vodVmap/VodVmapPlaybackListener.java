/*
 * Passes playback pause and resume to the VOD VMAP loader's VideoPlayer, with true as the argument
 * each time.
 */
package com.galsavik.jioads.instream.video.vodVmap;

import com.galsavik.jioads.common.PlaybackCallback;
import com.galsavik.jioads.videomodule.VideoPlayer;

/**
 * Forwards resume/pause callbacks to the ad loader's VideoPlayer.
 */
public final class VodVmapPlaybackListener implements PlaybackCallback {

    public final VodVmapAdLoader adLoader;

    public VodVmapPlaybackListener(VodVmapAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override // com.galsavik.jioads.common.PlaybackCallback
    public void onPause() {
        // The player is read from the loader on each call, so it follows whatever player the
        // loader holds then; with no player the call does nothing.
        VideoPlayer videoPlayer = this.adLoader.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.pause(true);
        }
    }

    @Override // com.galsavik.jioads.common.PlaybackCallback
    public void onResume() {
        VideoPlayer videoPlayer = this.adLoader.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.resume(true);
        }
    }
}
