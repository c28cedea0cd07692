package com.melbero.cgxlib;

public final class StatsTextUpdater implements Runnable {
	public final ActivityStreamUI ui;

	public StatsTextUpdater(ActivityStreamUI activityStreamUI) {
		ui = activityStreamUI;
	}

	@Override
	public final void run() { ui.networkStatusText.setText(ui.statusMessage + "\n" + ui.session.Statistics() + '\n' + ui.pendingMessage); }
}
