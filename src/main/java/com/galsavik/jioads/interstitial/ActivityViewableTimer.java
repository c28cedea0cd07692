/*
 * One-shot timer for an interstitial's viewable impression. When it ends and the activity's ad
 * data is not DESTROYED, it logs the tracking URL and marks the viewable impression as fired. It
 * then passes the URL to the click handler's evaluateScript and clears the activity's reference to
 * this timer.
 */
package com.galsavik.jioads.interstitial;

import android.os.CountDownTimer;
import android.util.Log;

import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jioads.adinterfaces.JioAds;
import com.galsavik.jioads.adinterfaces.LogMessageAppender;
import com.galsavik.jioads.common.AdViewData;

/**
 * One-second timer that marks the viewable impression as fired and passes the
 * tracking url to the click handler, unless the ad was destroyed.
 */
public final class ActivityViewableTimer extends CountDownTimer {

    public final InterstitialActivity activity;
    public final String trackingUrl;

    public ActivityViewableTimer(InterstitialActivity interstitialActivity, String trackingUrl) {
        // Length and interval are both 1000 ms, so the impression is handled one second after
        // start.
        super(1000L, 1000L);
        this.activity = interstitialActivity;
        this.trackingUrl = trackingUrl;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        AdViewData adViewData = this.activity.adData;
        // With no ad data the state is null, which is not DESTROYED, so the impression still
        // fires.
        JioAdView.AdState adState = adViewData != null ? adViewData.getAdState() : null;
        JioAdView.AdState adState2 = JioAdView.AdState.DESTROYED;
        if (adState != adState2) {
            StringBuilder sb = new StringBuilder();
            AdViewData adViewData2 = this.activity.adData;
            String message = LogMessageAppender.format(sb.append(adViewData2 != null ? adViewData2.getAdIdentifier() : null).append(": ViewableImpression fired successfully: "), this.trackingUrl, "message");
            if (JioAds.Companion.getInstance().getLogLevel$jio_ads_sdk_exo_2_18Location_21SsaiCommonVideoModuleCompanionNativeDynamicDisplayInstreamAudioInstreamVideoInterstitialMediationRetargetingCarouselRelease() != JioAds.LogLevel.NONE) {
                Log.d("merc", message);
            }
            // The flag is set before the script runs, even if no click handler is attached.
            this.activity.viewableImpressionFired = true;
            WebViewClickHandler webViewClickHandler = this.activity.webViewClickHandler;
            if (webViewClickHandler != null) {
                webViewClickHandler.evaluateScript(this.trackingUrl);
            }
            // The field is cleared only on this path, so a destroyed ad leaves the activity's
            // reference in place.
            this.activity.activityViewableTimer = null;
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // No op
    }
}
