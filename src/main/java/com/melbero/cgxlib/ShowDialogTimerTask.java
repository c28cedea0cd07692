/*
 * Timer callback that posts DismissDialogAndFinish to the activity's UI thread to close the exit
 * dialog and finish the activity.
 */
package com.melbero.cgxlib;

import java.util.TimerTask;

public final class ShowDialogTimerTask extends TimerTask {
	public final SessionActionReceiver owner;

	public ShowDialogTimerTask(SessionActionReceiver exitPrompt) {
		owner = exitPrompt;
	}

	@Override
	public final void run() {
		owner.activity.runOnUiThread(new DismissDialogAndFinish(this));
	}
}
