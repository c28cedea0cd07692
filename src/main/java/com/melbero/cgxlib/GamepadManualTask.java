package com.melbero.cgxlib;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Polls the session for its gamepad manual while the config dialog shows the placeholder. Once the
 * manual is there, its image replaces the placeholder and the polling stops.
 */
public final class GamepadManualTask extends TimerTask {
	public final ConfigDialogFragment dialog;

	public GamepadManualTask(ConfigDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		CGXSession session = dialog.session;
		Activity activity = dialog.getActivity();
		if (session == null || activity == null)
			return;
		final GamepadManual manual = session.GamePadManual();
		if (manual == null)
			return;
		cancel();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				synchronized (manual) {
					dialog.gamepadImage.setImageBitmap(manual.image);
				}
			}
		});
	}
}
