package com.melbero.cgxlib;

import java.util.TimerTask;

public final class ShowDialogTimerTask extends TimerTask {
	public final ExitPrompt owner;

	public ShowDialogTimerTask(ExitPrompt exitPrompt) {
		owner = exitPrompt;
	}

	@Override
	public final void run() {
		owner.activity.runOnUiThread(new DismissDialogAndFinish(this));
	}
}
