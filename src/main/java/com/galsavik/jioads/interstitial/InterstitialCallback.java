/*
 * Events an interstitial reports to its owner: received ad URL, error with codes, click, named
 * tracking event and touch event.
 */
package com.galsavik.jioads.interstitial;

import com.galsavik.jioads.utils.Constants;

public interface InterstitialCallback {

    public void onAdUrlReceived(String trackingUrl);

    public void onAdError(int errorCode, String errorMsg, String internalErrorCode);

    public void onAdClick();

    public void onAdTrackingEvent(String eventName);

    public void onAdTouchEvent(Constants.AdTouchEvents event);
}
