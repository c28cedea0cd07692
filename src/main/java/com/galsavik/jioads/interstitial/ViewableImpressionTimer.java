/*
 * Waits the given time, then fires the native renderer's viewable-impression tracker, but only if
 * the controller's ad view is not destroyed and is at ad index 0. It then marks the controller's
 * tracker as fired and calls stopViewableImpressionTimer on the controller.
 */
package com.galsavik.jioads.interstitial;

import android.os.CountDownTimer;

import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jioads.native_.renderer.NativeAdViewRenderer;

/**
 * Fires the viewable-impression tracker of the native renderer when the
 * countdown finishes, unless the ad was destroyed.
 */
public final class ViewableImpressionTimer extends CountDownTimer {

    public final InterstitialAdController controller;

    public ViewableImpressionTimer(InterstitialAdController interstitialAdController, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.controller = interstitialAdController;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // Any other ad index, or a destroyed view, leaves the tracker unfired and the timer not
        // stopped by the controller.
        if (this.controller.getIJioAdView().getAdState() != JioAdView.AdState.DESTROYED && this.controller.getIJioAdView().getAdIndex() == 0) {
            NativeAdViewRenderer nativeAdViewRenderer = this.controller.nativeAdRenderer;
            if (nativeAdViewRenderer != null) {
                nativeAdViewRenderer.fireViewableImpressionTracker$jio_ads_sdk_exo_2_18Location_21SsaiCommonVideoModuleCompanionNativeDynamicDisplayInstreamAudioInstreamVideoInterstitialMediationRetargetingCarouselRelease();
            }
            // The fired flag is set even when no renderer is attached.
            this.controller.viewableState.tracker.isFired = true;
            this.controller.stopViewableImpressionTimer$jio_ads_sdk_exo_2_18Location_21SsaiCommonVideoModuleCompanionNativeDynamicDisplayInstreamAudioInstreamVideoInterstitialMediationRetargetingCarouselRelease();
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }
}
