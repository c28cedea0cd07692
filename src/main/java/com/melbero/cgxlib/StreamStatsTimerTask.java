package com.melbero.cgxlib;

import java.util.TimerTask;

public final class StreamStatsTimerTask extends TimerTask {
	public final ActivityStreamUI ui;

	public StreamStatsTimerTask(ActivityStreamUI activityStreamUI) {
		ui = activityStreamUI;
	}

	@Override
	public final void run() {
		// Posts the stats refresh from the timer thread to the UI thread.
		ui.runOnUiThread(new StatsTextUpdater(ui));
	}
}
