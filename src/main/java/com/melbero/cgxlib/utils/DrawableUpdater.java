package com.melbero.cgxlib.utils;

import android.graphics.drawable.Drawable;

/**
 * Task posted to the UI thread that sets the drawable
 * of the corresponding AnimateView instance.
 */
public final class DrawableUpdater implements Runnable {
    /**
     * Set before each post. One instance is reused for every frame.
     */
    public Drawable drawable_ = null;
    public final AnimateView view;

    public DrawableUpdater(AnimateView view_) {
        view = view_;
        drawable_ = null;
    }

    /**
     * Runs on the handler's thread and shows whatever drawable_ holds at that moment.
     */
    @Override public final void run() {
        view.setImageDrawable(drawable_);
    }

}
