/*
 * Rewrites the network status text as three lines, the status message, the session statistics and
 * the pending message, each read when the runnable runs.
 */
package com.melbero.cgxlib;

public final class StatsTextUpdater implements Runnable {
	public final ActivityStreamUI ui;

	public StatsTextUpdater(ActivityStreamUI activityStreamUI) {
		ui = activityStreamUI;
	}

	@Override
	public final void run() { ui.networkStatusText_.setText(ui.statusMessage_ + "\n" + ui.cgxSession_.Statistics() + '\n' + ui.pendingMessage_); }
}
