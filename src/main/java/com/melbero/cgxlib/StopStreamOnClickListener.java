package com.melbero.cgxlib;

import android.content.DialogInterface;

public final class StopStreamOnClickListener implements DialogInterface.OnClickListener {
	public final ExitPrompt owner;

	public StopStreamOnClickListener(ExitPrompt exitPrompt) {
		owner = exitPrompt;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
		// Cancels auxTimer before finishing so its tasks stop posting to a closing activity.
		owner.activity.auxTimer.cancel();
		owner.activity.finish();
	}
}
