/*
 * Plays an AnimateView's frame list on a background thread: each frame's drawable is handed to the
 * view's UI handler through one reused DrawableUpdater, and the next frame's drawable is loaded
 * while the current one is shown. A single-frame list is posted once and the thread ends; longer
 * lists loop until interrupted. The list must hold at least one frame, which AnimateView.Start
 * checks before creating this thread.
 */
package com.melbero.cgxlib.utils;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import locale.AnimationFrame;

/**
 * Thread that cycles through the frames of an AnimateView,
 * posting each drawable to the UI thread until interrupted.
 */

public final class AnimationThread extends Thread {
    public final AnimateView view;

    public AnimationThread(AnimateView view_) {
        super();
        view = view_;
    }

    @Override public final void run() {
        try {
            Drawable nextDrawable;
            TypedValue value = new TypedValue();
            value.density = TypedValue.DENSITY_DEFAULT;
            int currentDefinition = 0;
            int nextDefinition = 0;

            Drawable backupDrawable = view.getResources().getDrawable(
                view.animationDefinitions_.elementAt(currentDefinition).drawable);

            DrawableUpdater updater = new DrawableUpdater(view);

            if (view.animationDefinitions_.size() == 1) {
                // Send the first and only update to the activity
                updater.drawable_ = backupDrawable;
                view.uiHandler_.post(updater);

                return;
            }

            for (;;) {
                if (Thread.interrupted()) {
                    break;
                }

                // Send update to the activity
                updater.drawable_ = backupDrawable;
                view.uiHandler_.post(updater);

                // Calculate next backup drawable
                nextDefinition = (currentDefinition + 1) % view.animationDefinitions_.size();

                // Time spent loading the next drawable is subtracted from the current frame's
                // duration, e.g. a 300 ms frame with a 40 ms load sleeps 260 ms; a load that takes
                // longer than the duration skips the sleep.
                final long init_time = System.currentTimeMillis();

                // Rebuild backup drawable
                nextDrawable = view.getResources().getDrawable(
                    view.animationDefinitions_.elementAt(nextDefinition).drawable
                );

                final long end_time = System.currentTimeMillis();
                final long gap = end_time - init_time;

                if (gap < view.animationDefinitions_.elementAt(currentDefinition).duration)
                    Thread.sleep(view.animationDefinitions_.elementAt(currentDefinition).duration - gap);

                currentDefinition = nextDefinition;
                backupDrawable = nextDrawable;
            }
        }
        catch (InterruptedException e) {
            // Sets the interrupt flag again, since sleep clears it when it throws.
            interrupt();
        }

    }

}
