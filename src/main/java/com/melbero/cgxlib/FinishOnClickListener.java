/*
 * Dialog button handler that dismisses the dialog and then finishes the bench activity, which it
 * reaches through the held results runnable.
 */
package com.melbero.cgxlib;

import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
	public final ShowResultsRunnable owner;

	public FinishOnClickListener(ShowResultsRunnable showResultsRunnable) {
		owner = showResultsRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
		owner.bench.finish();
	}
}
