/*
 * Interface that exposes one ad view's setup and live state to the code that works with it. It
 * covers identity and URLs, ad and video size, pod positions and counts, playback flags such as
 * paused, muted and buffering, the ad state, and the view, containers, context and controllers
 * tied to it. Setters let callers change the unit id, current ad id, tag and click URLs, cache
 * key, pod positions, ready and paused flags, delay and state. No behaviour is defined here, so
 * each implementation decides how these values are stored.
 */
package com.galsavik.jioads.common;

import android.content.Context;
import android.view.ViewGroup;

import com.galsavik.jioads.adinterfaces.JioAdListener;
import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jioads.adinterfaces.JioAds;
import com.galsavik.jioads.adinterfaces.JioAdsMetadata;
import com.galsavik.jioads.controller.AdErrorHandler;
import com.galsavik.jioads.controller.JioAdViewController;

import java.util.HashMap;
import java.util.List;

/**
 * Contract through which controllers and renderers read and update the
 * state of an ad view.
 */
public interface AdViewData {

    public String getAdIdentifier();

    /**
     * A raw HashMap, so keys and values come back untyped and callers must cast them.
     */
    public HashMap getExtraParams();

    public String getAdUrl();

    public boolean isFullscreen();

    public JioAdView.VideoPlayerViewType getVideoPlayerViewType();

    /**
     * The size getters return Integer, so a caller must check for null before unboxing or get a
     * NullPointerException.
     */
    public Integer getAdWidth();

    public Integer getAdHeight();

    public JioAdListener getAdListener();

    public Integer getBitrate();

    public JioAdView.AD_TYPE getAdType();

    public void setAdUnitId(String str);

    public int getAdIndex();

    public int[] getAdPodIndexes();

    public int getAdDurationSeconds();

    public Object[] getAdObjects();

    public boolean isPaused();

    public Integer getAdSlot();

    public JioAdView.AdPodVariant getAdPodVariant();

    public Integer getSkipOffset();

    public boolean isCompanionEnabled();

    public int getVolume();

    public boolean isReady();

    public String getAdLocation();

    public boolean getPlayWhenReady();

    public boolean isRendered();

    public String getAdTitle();

    public void setAdPodPosition(int position);

    public void setCurrentAdId(String str);

    public void setAdReady(boolean ready);

    public int[] getAdPodPositions();

    public void setAdPodPositions(int[] positions);

    public int getAdPodCount();

    public void setAdTagUrl(String str);

    /**
     * Returns a Boolean object, unlike most flags here, so null is possible and must be handled
     * before using it in a condition.
     */
    public Boolean isSkippable();

    public void setAdClickUrl(String str);

    public boolean isLooping();

    public boolean isMuted();

    public void setCacheKey(String str);

    public boolean isVisible();

    public int getRetryCount();

    public Integer getAdTimeout();

    public void resetAdState();

    public Boolean isAdPodEnabled();

    public List getAdPodList();

    public boolean isBuffering();

    public JioAdsMetadata getAdsMetadata();

    public ViewGroup getAdContainer();

    public JioAdView.AdState getAdState();

    public int getAdPlayCount();

    public void setDelay(long delay);

    public boolean isStarted();

    public void setPaused(boolean paused);

    public Boolean isClickable();

    public int getAdPodPosition();

    /**
     * The only setter for the ad state; the state getter is what other code checks for DESTROYED.
     */
    public void setAdState(JioAdView.AdState adState);

    public JioAdViewController getAdController();

    public Context getContext();

    public String getVastTag();

    public boolean isInstreamAd();

    public boolean isActive();

    public AdErrorHandler getPlayerController();

    public JioAdView.ORIENTATION_TYPE getOrientation();

    public boolean isDestroyed();

    public int getAdPriority();

    public Integer getVideoWidth();

    public JioAdView getJioAdView();

    public int getSequence();

    public ViewGroup getPlayerContainer();

    public Integer getVideoHeight();

    public int getAdCount();

    public JioAds.MediaType getMediaType();

    public JioAdView.VideoAdType getVideoAdType();

}
