package com.melvaRel.GameCloud.menu;

import android.widget.FrameLayout;

/**
 * An in-game menu drawn in the given container for its host.
 */
public abstract class BaseMenuLayer {

    protected final MenuEventListener host;
    protected final FrameLayout parent;

    protected BaseMenuLayer(MenuEventListener host, FrameLayout parent) {
        this.host = host;
        this.parent = parent;
    }

    /** Shows the layer and starts taking input. */
    public abstract void activate();

    /** Hides the layer and stops taking input. */
    public abstract void deactivate();

    public abstract void showMainMenu();

    public abstract void hideMenu();

    public void show() {
        activate();
    }

    public void close() {
        deactivate();
    }

    /** Lays the layer out again after the host's input changed (e.g. the keyboard came up). */
    public void refresh() {
        deactivate();
        activate();
    }
}
