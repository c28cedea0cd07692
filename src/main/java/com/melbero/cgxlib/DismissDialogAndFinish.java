/*
 * Posted to the UI thread by ShowDialogTimerTask, it closes the activity's exit dialog and then
 * finishes the activity, reaching both through the task's owner.
 */
package com.melbero.cgxlib;

public final class DismissDialogAndFinish implements Runnable {
	public final ShowDialogTimerTask owner;

	public DismissDialogAndFinish(ShowDialogTimerTask showDialogTimerTask) {
		owner = showDialogTimerTask;
	}

	@Override
	public final void run() {
		owner.owner.activity.exitDialog_.dismiss();
		owner.owner.activity.finish();
	}
}
