/*
 * Dialog button handler that dismisses the dialog, cancels auxTimer_ so no further ticks fire, and
 * then finishes the activity.
 */
package com.melbero.cgxlib;

import android.content.DialogInterface;

public final class StopStreamOnClickListener implements DialogInterface.OnClickListener {
	public final SessionActionReceiver owner;

	public StopStreamOnClickListener(SessionActionReceiver exitPrompt) {
		owner = exitPrompt;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
		owner.activity.auxTimer_.cancel();
		owner.activity.finish();
	}
}
