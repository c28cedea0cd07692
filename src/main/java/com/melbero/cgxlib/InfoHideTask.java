package com.melbero.cgxlib;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

/**
 * Hides the config dialog's version and stream info again once its time is up.
 */
public final class InfoHideTask extends TimerTask {
	public final ConfigDialogFragment dialog;

	public InfoHideTask(ConfigDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		Activity activity = dialog.getActivity();
		if (activity == null)
			return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.hideInfoTimer = null;
				dialog.infoShown = false;
				if (dialog.infoText != null)
					dialog.infoText.setVisibility(View.INVISIBLE);
			}
		});
	}
}
