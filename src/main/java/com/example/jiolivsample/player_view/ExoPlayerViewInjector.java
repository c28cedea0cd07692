/*
 * Declares the single call a component uses to inject an ExoPlayerView's members.
 */
package com.example.jiolivsample.player_view;

public interface ExoPlayerViewInjector {
    void injectExoPlayerView(ExoPlayerView instance);

}
