/*
 * Declares what callers can do with a video player: control its lifecycle, set and read the video
 * address, get the view to place in the UI, read playback position, length and state, change
 * volume and mute, show or hide controls, and load a playlist or items.
 */
package com.galsavik.jioads.videomodule.player;

import android.view.View;

import com.galsavik.jioads.videomodule.player.state.JioPlayerState;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls of a video player.
 */
public interface PlayerController {

    // Lifecycle control
    void start();
    void pause();
    void stop();
    void release();

    void setVideoUrl(String url);
    String getVideoUrl();

    // View access (UI layer)
    View getVideoView();

    // Playback status
    boolean isPlaying();
    int getCurrentPosition();
    int getDuration();

    JioPlayerState getPlayerState();

    void setVolume(Integer volume);

    Integer getVolume();


    void setMuted(boolean muted);

    void hideControls();

    void showControls();

    /**
     * The playlist and item lists are raw types, so the compiler checks no element type for them.
     */
    void setPlaylist(List playlist);

    void loadItems(ArrayList items, boolean flag);
}
