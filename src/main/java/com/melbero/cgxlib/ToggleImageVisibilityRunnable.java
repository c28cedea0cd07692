/*
 * Flips the network icon between VISIBLE and GONE on each run, but only while networkBlinkTimer_
 * is set, so a run after that field is cleared changes nothing.
 */
package com.melbero.cgxlib;

import android.view.View;

public final class ToggleImageVisibilityRunnable implements Runnable {
	public final UiThreadTimerTask task;

	public ToggleImageVisibilityRunnable(UiThreadTimerTask uiThreadTimerTask) {
		task = uiThreadTimerTask;
	}

	@Override
	public final void run() {
		if (task.activity.networkBlinkTimer_ != null)
			task.activity.networkIcon_.setVisibility(task.activity.networkIcon_.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
