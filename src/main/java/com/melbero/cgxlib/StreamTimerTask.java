package com.melbero.cgxlib;

import java.util.TimerTask;

public final class StreamTimerTask extends TimerTask {
	public final SessionActionReceiver owner;

	public StreamTimerTask(SessionActionReceiver exitPrompt) {
		owner = exitPrompt;
	}

	@Override
	public final void run() {
		owner.activity.runOnUiThread(new StatsTextUpdater(owner.activity));
	}
}
