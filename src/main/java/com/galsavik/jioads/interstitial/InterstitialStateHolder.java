/*
 * Holder of references to an interstitial's parts: VAST model, audio and video players, error
 * handler, interstitial controller, ad data, native renderer, companion holder, video callback and
 * click handler.
 */
package com.galsavik.jioads.interstitial;

import com.galsavik.jioads.common.AdHolder;
import com.galsavik.jioads.common.AdViewData;
import com.galsavik.jioads.controller.AdErrorHandler;
import com.galsavik.jioads.instream.audio.AudioController;
import com.galsavik.jioads.instreamads.vastparser.model.VastModel;
import com.galsavik.jioads.native_.renderer.NativeAdViewRenderer;
import com.galsavik.jioads.videomodule.VideoPlayer;
import com.galsavik.jioads.videomodule.callback.VideoCallback;

/**
 * Holder for the interstitial rendering modules, shared through a static
 * instance.
 */
public final class InterstitialStateHolder {

    /**
     * Static and not final, so all users share one holder and any code can replace it; it stays
     * null until assigned.
     */
    public static InterstitialStateHolder instance;

    public VastModel vastModel;
    public AudioController audioController;
    public AdErrorHandler controller;
    public InterstitialAdController interstitialController;
    public AdViewData adController;
    public NativeAdViewRenderer nativeRenderer;
    public VideoPlayer videoController;
    public AdHolder companionController;
    public VideoCallback callback;
    public WebViewClickHandler listener;
}
