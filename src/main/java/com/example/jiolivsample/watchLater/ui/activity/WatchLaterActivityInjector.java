/*
 * Declares the single call a component uses to inject a WatchLaterActivity's members.
 */
package com.example.jiolivsample.watchLater.ui.activity;

public interface WatchLaterActivityInjector {
    void injectWatchLaterActivity(WatchLaterActivity activity);
}
