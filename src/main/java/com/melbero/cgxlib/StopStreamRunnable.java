package com.melbero.cgxlib;

import android.view.View;

/**
 * Switches from the loading screen to the stream surface and stops the loading animation. It sets
 * the gamepad overlay's final visibility, then marks the session not running with audio inactive.
 */
public final class StopStreamRunnable implements Runnable {
	public final ExitPrompt owner;

	public StopStreamRunnable(ExitPrompt exitPrompt) {
		owner = exitPrompt;
	}

	@Override
	public final void run() {
		ActivityStreamUI activity = owner.activity;

		activity.surfaceView.setVisibility(View.VISIBLE);
		activity.statusText.setVisibility(View.GONE);
        // Each reference is nulled after stopping, so a repeated run skips it.
        if (activity.loadingAnimator.timer != null) {
            activity.loadingAnimator.timer.cancel();
            activity.loadingAnimator.timer.purge();
            activity.loadingAnimator.timer = null;
        }
        if (activity.animateView != null) {
            activity.animateView. setVisibility(View.GONE);
            activity.animateView.Stop();
            activity.animateView = null;
        }
        if (activity.renderSurface != null) {
            CGXSession session = activity.session;
            boolean vpadEnabled = session.isTorlaLiaEnabled();
            if (vpadEnabled) {
                // A non-zero buttonAsAxis hides the pad, except in Android cloud gaming.
                boolean hideOffGesture = session.torlaLia.buttonAsAxis != 0 && !session.isCloudGamingClient();
                vpadEnabled &= !hideOffGesture;
            }
            Config extConfig = activity.session.config.getExtra(Config.BaseTypeExtra.Application);
            if (extConfig != null)
                extConfig.SetBool(Config.ApplicationTypeBool.DisplayTorlaLia, vpadEnabled);
            // Resize/hide Gamepad Overlay
            String padData = activity.session.config.prefs != null ? activity.session.config.prefs.getString("configuration", "") : null;
            activity.renderSurface.applyLayout(padData, vpadEnabled ? View.VISIBLE : View.GONE);
        }
		activity.session.running = false;
		activity.session.audioTracker.setActive(false);
	}
}
