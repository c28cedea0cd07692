/*
 * STAND-IN for the ad SDK's entry point (the ad SDK is not part of this project and ad services are
 * not rebuilt): the app starts it once with its context and releases it on exit. The ads themselves
 * are asked for by JioAdView from the ad-server stand-in on this machine, and only while the SDK is
 * started: before init or after release an ad request fails at once (SDK_NOT_INITIALIZED).
 */
package com.galsavik.jioads.adinterfaces;

import android.content.Context;

public class JioAds {

    public enum MediaType { ALL }

    private static JioAds instance;

    private Context context;

    public static synchronized JioAds getInstance() {
        if (instance == null) {
            instance = new JioAds();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The stand-in mediates no other ad network, so there is nothing to switch off. */
    public void disableGooglePlayService(boolean disable) {
    }

    /** Whether init() has run and release() has not since. */
    public boolean isInitialized() {
        return context != null;
    }

    public void release() {
        context = null;
    }
}
