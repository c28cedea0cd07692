/*
 * Runnable that delays a companion load: it keeps a CompanionManager, ad id, companion URL and
 * callback, and run() passes all four to the static CompanionManager.loadCompanion.
 */
package com.galsavik.jioads.companionads;

import com.galsavik.jioads.adinterfaces.AdCallback;

/**
 * Runnable that passes the stored ad id and companion url to
 * CompanionManager.loadCompanion.
 */
public final class CompanionBindTask implements Runnable {
    public final CompanionManager companionManager;
    public final String adId;
    public final String companionUrl;
    public final AdCallback adCallback;

    public CompanionBindTask(CompanionManager companionManager, String adId, String companionUrl, AdCallback adCallback) {
        this.companionManager = companionManager;
        this.adId = adId;
        this.companionUrl = companionUrl;
        this.adCallback = adCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The values are final, so each run loads the same companion with the same callback.
        CompanionManager.loadCompanion(this.companionManager, this.adId, this.companionUrl, this.adCallback);
    }
}
