/*
 * Stores the given PrefHelper into an ExoPlayerView's analytics field by plain assignment.
 */
package com.example.jiolivsample.player_view;

import app.prefs.PrefHelper;

public final class ExoPlayerViewMembersInjector {
    public static void injectVideoComponent(ExoPlayerView instance, PrefHelper component) {
        instance.analytics = component;
    }
}
