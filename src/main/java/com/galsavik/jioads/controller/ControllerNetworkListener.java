package com.galsavik.jioads.controller;

import com.galsavik.jioads.network.NetworkTaskListener;

import java.util.Map;

/**
 * Network callback for the controller; on success it also stores the
 * response in the controller.
 */
public final class ControllerNetworkListener implements NetworkTaskListener {

    public final JioAdViewController session;

    public ControllerNetworkListener(JioAdViewController jioAdViewController) {
        this.session = jioAdViewController;
    }

    /**
     * On error only isReady() is called, and adUnitId3 keeps its previous value.
     */
    @Override
    public void onError(int errorCode, Object response, Map map) {
        this.session.isReady();
    }

    @Override
    public void onSuccess(String response, Map headers) {
        this.session.isReady();
        // Stores the raw response body as received, after isReady() has been called.
        this.session.adUnitId3 = response;
    }
}
