package com.galsavik.jioads.interstitial;

import com.galsavik.jioads.common.AdClickCallback;

/**
 * Relays click events from the click handler to the interstitial callback.
 */
public final class InterstitialClickListener implements AdClickCallback {

    public final WebViewClickHandler owner;

    public InterstitialClickListener(WebViewClickHandler webViewClickHandler) {
        this.owner = webViewClickHandler;
    }

    @Override
    public void onClick() {
        this.owner.callbacks.onAdClick();
    }

    /**
     * Cancelled clicks are not forwarded to the interstitial callbacks.
     */
    @Override
    public void onClickCancelled() {

    }
}
