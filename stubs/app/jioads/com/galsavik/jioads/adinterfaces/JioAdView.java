/*
 * STAND-IN for the ad SDK's public JioAdView (the ad SDK is not part of this project and ad services
 * are not rebuilt). cacheAd() asks the ad-server stand-in on this machine for an ad for the ad spot
 * (once JioAds is started; else it fails with SDK_NOT_INITIALIZED):
 *   GET http://ads.example/v1/ad?adspot=<id>&type=<AD_TYPE>[&pkg=..][&size=WxH][&<metadata>]
 * answered 200 with a tiny ad {"title", "durationSec", "clickUrl"?, "creative"?} that the server
 * builds from its data for the ad spot, or 204 "no ad" for a spot it has none for. It then calls the app's
 * JioAdListener on the main thread as the SDK does: onAdPrepared or onAdFailedToLoad; loadAd() shows
 * the ad (in getAdView() for native and instream ads, full screen for interstitials) with onAdRender
 * and onAdMediaStart, its media "plays" for durationSec, then onAdMediaEnd; closeAd() ends it with
 * onAdClosed(view, mediaCompleted, rewardEligible), rewardEligible only when the media completed.
 * No creative is downloaded or decoded: the ad shows its title in the container layout the app set
 * (in the view tagged NativeTitle, else in a text view of its own).
 */
package com.galsavik.jioads.adinterfaces;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JioAdView {

    public enum AD_TYPE { CUSTOM_NATIVE, INTERSTITIAL, INSTREAM_VIDEO }

    public enum AdState { NOT_REQUESTED, REQUESTED, PREPARED, STARTED, CLOSED, DESTROYED }

    static final String AD_SERVER = "http://ads.example/v1/ad";
    private static final String TAG = "JioAdView";
    /** Creative type of a video ad, as the app registers its interstitial containers (1, 6, 12). */
    private static final int CREATIVE_VIDEO = 1;
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor();

    private final Context context;
    private final String adspotId;
    private final AD_TYPE adType;
    private final FrameLayout adView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, Integer> interstitialContainers = new HashMap<>();
    private JioAdListener adListener;
    private AdState adState = AdState.NOT_REQUESTED;
    private int nativeContainer;
    private String imageSize;
    private String packageName;
    private Map<String, String> metaData;
    private JSONObject ad;
    private Dialog interstitial;
    private boolean mediaCompleted;

    public JioAdView(Context context, String adspotId, AD_TYPE adType) {
        this.context = context;
        this.adspotId = adspotId;
        this.adType = adType;
        this.adView = new FrameLayout(context);
    }

    public String getAdspotId() {
        return adspotId;
    }

    public AdState getAdState() {
        return adState;
    }

    /** The view that shows a native or instream ad once loadAd() is called; the app places it. */
    public FrameLayout getAdView() {
        return adView;
    }

    public JioAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(JioAdListener adListener) {
        this.adListener = adListener;
    }

    /** The stand-in downloads no media, so every caching mode behaves the same. */
    public void enableMediaCaching(JioAds.MediaType mediaType) {
    }

    public void setCustomNativeAdContainer(int layoutId) {
        nativeContainer = layoutId;
    }

    public void setCustomImageSize(int width, int height) {
        imageSize = width + "x" + height;
    }

    /** videoLayout is the frame of a video ad; containerLayout the container for creativeType. */
    public void setCustomInterstitialAdContainer(int videoLayout, int containerLayout, int creativeType) {
        interstitialContainers.put(creativeType, creativeType == CREATIVE_VIDEO ? videoLayout : containerLayout);
    }

    public void setMetaData(Map<String, String> metaData) {
        this.metaData = metaData;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** An interstitial of the stand-in is a plain window that never takes the remote's focus anyway. */
    public void disableFocus() {
    }

    /** The stand-in plays no media, so no player is chosen. */
    public void setExoPlayerEnabled(boolean enabled) {
    }

    public void cacheAd() {
        if (adState == AdState.REQUESTED || adState == AdState.PREPARED || adState == AdState.DESTROYED) {
            return;
        }
        adState = AdState.REQUESTED;
        if (!JioAds.getInstance().isInitialized()) {
            final JioAdError notStarted = new JioAdError(JioAdError.SDK_NOT_INITIALIZED, "JioAds.init was not called");
            main.post(() -> onAnswer(null, notStarted));
            return;
        }
        final String url = requestUrl();
        NETWORK.execute(() -> {
            JSONObject answer = null;
            JioAdError error;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    answer = new JSONObject(read(connection.getInputStream()));
                    error = null;
                } else {
                    error = new JioAdError(JioAdError.NO_FILL, "No ad for ad spot " + adspotId + " (HTTP " + code + ")");
                }
                connection.disconnect();
            } catch (Exception e) {
                error = new JioAdError(JioAdError.NETWORK_ERROR, String.valueOf(e));
            }
            final JSONObject served = answer;
            final JioAdError failure = error;
            main.post(() -> onAnswer(served, failure));
        });
    }

    private String requestUrl() {
        StringBuilder url = new StringBuilder(AD_SERVER).append("?adspot=").append(encode(adspotId))
                .append("&type=").append(adType.name());
        if (packageName != null) url.append("&pkg=").append(encode(packageName));
        if (imageSize != null) url.append("&size=").append(imageSize);
        if (metaData != null) {
            for (Map.Entry<String, String> e : metaData.entrySet()) {
                url.append('&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
        }
        return url.toString();
    }

    private void onAnswer(JSONObject served, JioAdError error) {
        if (adState != AdState.REQUESTED) {
            return;
        }
        if (served == null) {
            Log.d(TAG, adspotId + ": " + error);
            adState = AdState.NOT_REQUESTED;
            if (adListener != null) adListener.onAdFailedToLoad(this, error);
            return;
        }
        ad = served;
        adState = AdState.PREPARED;
        if (adListener != null) adListener.onAdPrepared(this);
    }

    public void loadAd() {
        if (adState != AdState.PREPARED) {
            return;
        }
        adState = AdState.STARTED;
        mediaCompleted = false;
        if (adType == AD_TYPE.INTERSTITIAL) {
            Integer layout = interstitialContainers.get(ad.optInt("creative", CREATIVE_VIDEO));
            FrameLayout frame = new FrameLayout(context);
            fill(frame, layout == null ? 0 : layout);
            interstitial = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            interstitial.setContentView(frame);
            // BACK on the remote closes the ad before its media has completed: no reward.
            interstitial.setOnCancelListener(d -> closeAd());
            interstitial.show();
        } else {
            adView.removeAllViews();
            fill(adView, nativeContainer);
        }
        if (adListener != null) adListener.onAdRender(this);
        if (adType == AD_TYPE.CUSTOM_NATIVE) {
            return;
        }
        if (adListener != null) adListener.onAdMediaStart(this);
        main.postDelayed(this::onMediaEnd, ad.optInt("durationSec", 0) * 1000L);
    }

    /** The container layout the app set, with the ad's title in its view tagged NativeTitle. */
    private void fill(ViewGroup frame, int layoutId) {
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, frame, true);
        }
        View title = frame.findViewWithTag("NativeTitle");
        if (!(title instanceof TextView)) {
            title = new TextView(context);
            frame.addView(title);
        }
        ((TextView) title).setText(ad.optString("title"));
    }

    private void onMediaEnd() {
        if (adState != AdState.STARTED) {
            return;
        }
        mediaCompleted = true;
        if (adListener != null) adListener.onAdMediaEnd(this);
        // An instream ad closes itself after its media; an interstitial waits for closeAd().
        if (adType == AD_TYPE.INSTREAM_VIDEO) {
            closeAd();
        }
    }

    public void closeAd() {
        if (adState != AdState.STARTED) {
            return;
        }
        adState = AdState.CLOSED;
        if (interstitial != null) {
            interstitial.setOnCancelListener(null);
            interstitial.dismiss();
            interstitial = null;
        }
        if (adListener != null) adListener.onAdClosed(this, mediaCompleted, mediaCompleted);
    }

    /** A click on a shown native ad opens the ad's click-through address, when it has one. */
    public void handleNativeAdClick() {
        if (adState != AdState.STARTED || ad.optString("clickUrl").isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.optString("clickUrl")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onDestroy() {
        main.removeCallbacksAndMessages(null);
        if (interstitial != null) {
            interstitial.dismiss();
            interstitial = null;
        }
        adView.removeAllViews();
        adListener = null;
        adState = AdState.DESTROYED;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
