/*
 * Declares the single call a component uses to inject a HistoryActivity's members.
 */
package com.example.jiolivsample.history.ui.activity;

public interface HistoryActivityInjector {
    void injectHistoryActivity(HistoryActivity activity);
}
