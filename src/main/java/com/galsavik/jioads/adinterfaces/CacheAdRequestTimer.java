/*
 * Counts down a cache ad request for a JioAdView and checks the view's state once per second. Each
 * tick stops and clears the view's cacheAdRequestTimer field once the view is destroyed, or once
 * the ad is prepared, failed, or already loading or done. When time runs out it clears that field
 * too. Then, for a live view whose ad is neither loading nor done nor failed, it reports the
 * timeout to JioAdView.
 */
package com.galsavik.jioads.adinterfaces;

import android.os.CountDownTimer;
import android.util.Log;

/**
 * CountDownTimer for a cache ad request.
 * <p>
 * On finish it cancels itself and reports the timeout to JioAdView unless the
 * view is destroyed or the ad is already handled; while ticking it cancels
 * itself once the ad is prepared, failed or handled.
 */
public final class CacheAdRequestTimer extends CountDownTimer {

    public final JioAdView adView;

    public CacheAdRequestTimer(JioAdView jioAdView, long time) {
        super(time, 1000);
        this.adView = jioAdView;
    }

    @Override
    public void onFinish() {
        // Cancels whichever timer the view holds now, then nulls the field so later code does not
        // see a finished timer.
        if (this.adView.cacheAdRequestTimer != null) {
            this.adView.cacheAdRequestTimer.cancel();
        }
        this.adView.cacheAdRequestTimer = null;

        if (this.adView.getMAdState() != JioAdView.AdState.DESTROYED) {
            // An ad already loading or done needs no timeout report.
            if (this.adView.isAdLoadingOrDone()) {
                return;
            }

            // Taken together, these tests pass for every state except FAILED (DESTROYED is already
            // excluded), so a failed ad is not reported as timed out.
            if (this.adView.getMAdState() == JioAdView.AdState.REQUESTED || this.adView.getMAdState() == JioAdView.AdState.RECEIVED || this.adView.getMAdState() != JioAdView.AdState.FAILED) {
                JioAdView._access$handleCacheAdRequestTimeOut(this.adView);
                return;
            }
            return;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.adView.getMAdState() == JioAdView.AdState.DESTROYED) {
                if (this.adView.cacheAdRequestTimer != null) {
                    this.adView.cacheAdRequestTimer.cancel();
                }
            this.adView.cacheAdRequestTimer = null;
        } else {
            // The message is built even when logging is off; only Log.d depends on the log level.
            if (this.adView.getMAdState() == JioAdView.AdState.PREPARED || this.adView.getMAdState() == JioAdView.AdState.FAILED || this.adView.isAdLoadingOrDone()) {
                String message = LogMessageFormatter.format(adView, new StringBuilder(), ": canceling cacheAd request timer!", "message");
                if (JioAds.Companion.getInstance().getLogLevel$jio_ads_sdk_exo_2_18Location_21SsaiCommonVideoModuleCompanionNativeDynamicDisplayInstreamAudioInstreamVideoInterstitialMediationRetargetingCarouselRelease() != JioAds.LogLevel.NONE) {
                    Log.d("merc", message);
                }
                if (this.adView.cacheAdRequestTimer != null) {
                    this.adView.cacheAdRequestTimer.cancel();
                }
                this.adView.cacheAdRequestTimer = null;
            }
        }
    }
}
