/*
 * STAND-IN for the ad SDK's public listener (the ad SDK is not part of this project and ad services
 * are not rebuilt): the callbacks JioAdView calls as an ad is asked for, prepared, shown and closed.
 * An abstract class with empty callbacks, so the app overrides only those it needs; declared in Java
 * so that the app's overrides may take the views and errors as nullable or not.
 */
package com.galsavik.jioads.adinterfaces;

public abstract class JioAdListener {

    public void onAdPrepared(JioAdView adView) {
    }

    public void onAdFailedToLoad(JioAdView adView, JioAdError adError) {
    }

    public void onAdRender(JioAdView adView) {
    }

    public void onAdRefresh(JioAdView adView) {
    }

    public void onAdSkippable(JioAdView adView) {
    }

    public void onAdMediaStart(JioAdView adView) {
    }

    public void onAdMediaEnd(JioAdView adView) {
    }

    public void onAdMediaCollapse(JioAdView adView) {
    }

    public void onAdMediaExpand(JioAdView adView) {
    }

    /** mediaCompleted: the ad's media played to its end; rewardEligible: the viewer earned the reward. */
    public void onAdClosed(JioAdView adView, boolean mediaCompleted, boolean rewardEligible) {
    }
}
