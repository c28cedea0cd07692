/*
 * Moves the stream activity from its loading state to the live surface, then marks the session as
 * not running and sets audio tracking inactive. The loading animator's timer and the animated view
 * are stopped and dropped, each behind a null check, so a second run skips them. When a gamepad
 * overlay exists, the code decides whether the on-screen pad stays visible, stores that choice in
 * the application config and reapplies the overlay layout.
 */
package com.melbero.cgxlib;

import android.view.View;

public final class StopStreamRunnable implements Runnable {
	public final SessionActionReceiver owner;

	public StopStreamRunnable(SessionActionReceiver exitPrompt) {
		owner = exitPrompt;
	}

	@Override
	public final void run() {
		ActivityStreamUI activity = owner.activity;

		activity.surfaceView_.setVisibility(View.VISIBLE);
		activity.statusText_.setVisibility(View.GONE);
        if (activity.loadingAnimator_.timer != null) {
            // cancel stops future ticks, purge drops cancelled tasks from the queue, and nulling
            // the field marks the animator as stopped.
            activity.loadingAnimator_.timer.cancel();
            activity.loadingAnimator_.timer.purge();
            activity.loadingAnimator_.timer = null;
        }
        if (activity.animateView_ != null) {
            activity.animateView_. setVisibility(View.GONE);
            activity.animateView_.Stop();
            activity.animateView_ = null;
        }
        if (activity.renderSurface != null) {
            CGXSession session = activity.cgxSession_;
            boolean vpadEnabled = session.isTorlaLiaEnabled();
            if (vpadEnabled) {
                // A connected controller hides the pad, except in Android cloud gaming.
                boolean hideOffGesture = session.inputHandler.controllerCount != 0 && !session.isCloudGamingClient();
                // For example, with one controller connected outside cloud gaming the pad is
                // turned off; with no controller it stays on.
                vpadEnabled &= !hideOffGesture;
            }
            Config extConfig = activity.cgxSession_.config.getExtra(Config.BaseTypeExtra.Application);
            if (extConfig != null)
                extConfig.SetBool(Config.ApplicationTypeBool.DisplayTorlaLia, vpadEnabled);
            // Resize/hide Gamepad Overlay
            String padData = activity.cgxSession_.config.prefs != null ? activity.cgxSession_.config.prefs.getString("configuration", "") : null;
            activity.renderSurface.applyLayout(padData, vpadEnabled ? View.VISIBLE : View.GONE);
        }
		// These two steps run whether or not an overlay exists.
		activity.cgxSession_.running = false;
		activity.cgxSession_.audioTracker.setActive(false);
	}
}
