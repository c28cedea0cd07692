/*
 * Network callback that resumes VMAP processing on JioAdView with the request values captured when
 * it was built. Success and error take the same path: the response, error code and headers are
 * ignored, and processVmapData gets the stored id, position, tag, URL, extra data and metadata.
 */
package com.galsavik.jioads.adinterfaces;

import com.galsavik.jioads.network.NetworkTaskListener;

import java.util.Map;

/**
 * Network callback for VMAP ad requests; on success or error it
 * forwards the stored request data to JioAdView for VMAP processing.
 */
public final class VmapResponseListener implements NetworkTaskListener {

    /**
     * These fields are final, so the callback sees the request exactly as it was when the listener
     * was built.
     */
    public final JioAdView adView;
    public final String adId;
    public final int adPosition;
    public final String adTag;
    public final String vastUrl;
    public final String extraData;
    public final JioAdsMetadata adsMetadata;

    public VmapResponseListener(JioAdView jioAdView, String adId, int adPosition, String adTag, String vastUrl, String extraData, JioAdsMetadata adsMetadata) {
        this.adView = jioAdView;
        this.adId = adId;
        this.adPosition = adPosition;
        this.adTag = adTag;
        this.vastUrl = vastUrl;
        this.extraData = extraData;
        this.adsMetadata = adsMetadata;
    }

    @Override // com.galsavik.jioads.network.NetworkTaskListener
    public void onError(int errorCode, Object response, Map headers) {
        JioAdView._access$processVmapData(this.adView, this.adId, this.adPosition, this.adTag, this.vastUrl, this.extraData, this.adsMetadata);
    }

    @Override // com.galsavik.jioads.network.NetworkTaskListener
    public void onSuccess(String response, Map headers) {
        JioAdView._access$processVmapData(this.adView, this.adId, this.adPosition, this.adTag, this.vastUrl, this.extraData, this.adsMetadata);
    }
}
