/*
 * Callback from the multi-ad cache selection that continues the controller's response handling. If
 * the controller's ad view is destroyed, it only logs (when logging is on) and stops. Otherwise it
 * passes the chosen model, entry and ad id to JioAdViewController.processMultiAdResponse. The
 * success flag is never read.
 */
package com.galsavik.jioads.controller;

import android.util.Log;

import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jioads.adinterfaces.JioAds;
import com.galsavik.jioads.audioplayer.AudioPlayerMessageUtils;
import com.galsavik.jioads.multiad.MultiAdSelectionCallback;
import com.galsavik.jioads.multiad.model.AdEntry;
import com.galsavik.jioads.multiad.model.MultiAdModel;

/**
 * MultiAdManager callback that, unless the ad view is destroyed, forwards the
 * selected cached ad to processMultiAdResponse().
 */
public final class AdCacheSelectionListener implements MultiAdSelectionCallback {

    public final JioAdViewController session;

    public AdCacheSelectionListener(JioAdViewController jioAdViewController) {
        this.session = jioAdViewController;
    }

    @Override
    public void onCacheSelected(boolean success, MultiAdModel multiAdModel, AdEntry adEntry, String selectedAdId) {
        // Checking the state first keeps a destroyed view from going on to process a selection.
        if (this.session.adView2.getAdState() == JioAdView.AdState.DESTROYED) {
            String message = AudioPlayerMessageUtils.format(this.session.adView2, new StringBuilder(), ": JioAdView state is destroyed so returning from selectFromAdCache() 2", "message");
            // Logging is skipped when the SDK log level is NONE; either way the method returns
            // without processing.
            if (JioAds.Companion.getInstance().getLogLevel$jio_ads_sdk_exo_2_18Location_21SsaiCommonVideoModuleCompanionNativeDynamicDisplayInstreamAudioInstreamVideoInterstitialMediationRetargetingCarouselRelease() != JioAds.LogLevel.NONE) {
                Log.d("merc", message);
                return;
            }
            return;
        }
        JioAdViewController.processMultiAdResponse(this.session, multiAdModel, adEntry, selectedAdId);
    }
}
