/*
 * Timer callback that passes each tick to the UI thread as a BenchImageRunnable, because views may
 * only be changed there.
 */
package com.melbero.cgxlib;

import java.util.TimerTask;

public final class BenchImageTimerTask extends TimerTask {
	public final ActivityBench bench;

	public BenchImageTimerTask(ActivityBench activityBench){bench=activityBench;}

	@Override
	public final void run() {
		bench.runOnUiThread(new BenchImageRunnable(this));
	}
}
