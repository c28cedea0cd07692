package com.example.jiolivsample.player_view;

import prefs.PrefHelper;
import p6.a_2;

public final class ExoPlayerViewMembersInjector implements a_2<ExoPlayerView> {
    /**
     * Stores the PrefHelper in analytics. A null value is stored unchanged.
     */
    public static void injectVideoComponent(ExoPlayerView instance, PrefHelper component) {
        instance.analytics = component;
    }
}
