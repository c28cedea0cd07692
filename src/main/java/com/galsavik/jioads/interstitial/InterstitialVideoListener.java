/*
 * Passes playback pause and resume to the interstitial activity's native renderer and video
 * player. Each call handles the renderer first and then the player, with true, and skips either
 * one if it is null.
 */
package com.galsavik.jioads.interstitial;

import com.galsavik.jioads.common.PlaybackCallback;
import com.galsavik.jioads.native_.renderer.NativeAdViewRenderer;
import com.galsavik.jioads.videomodule.VideoPlayer;

/**
 * Forwards resume/pause callbacks to the InterstitialActivity's
 * NativeAdViewRenderer and VideoPlayer.
 */
public final class InterstitialVideoListener implements PlaybackCallback {

    public final InterstitialActivity activity;

    public InterstitialVideoListener(InterstitialActivity interstitialActivity) {
        this.activity = interstitialActivity;
    }

    @Override // com.galsavik.jioads.common.PlaybackCallback
    public void onPause() {
        // Both are read from the activity on each call, so a renderer or player attached after
        // this listener was made is still reached.
        NativeAdViewRenderer nativeAdViewRenderer = this.activity.nativeRenderer;
        if (nativeAdViewRenderer != null) {
            nativeAdViewRenderer.pause$jio_ads_sdk_exo_2_18Location_21SsaiCommonVideoModuleCompanionNativeDynamicDisplayInstreamAudioInstreamVideoInterstitialMediationRetargetingCarouselRelease();
        }
        VideoPlayer videoPlayer = this.activity.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.pause(true);
        }
    }

    @Override // com.galsavik.jioads.common.PlaybackCallback
    public void onResume() {
        // Resume uses the same order as pause, renderer before player, so both come back in a
        // matching sequence.
        NativeAdViewRenderer nativeAdViewRenderer = this.activity.nativeRenderer;
        if (nativeAdViewRenderer != null) {
            nativeAdViewRenderer.resume$jio_ads_sdk_exo_2_18Location_21SsaiCommonVideoModuleCompanionNativeDynamicDisplayInstreamAudioInstreamVideoInterstitialMediationRetargetingCarouselRelease();
        }
        VideoPlayer videoPlayer = this.activity.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.resume(true);
        }
    }
}
