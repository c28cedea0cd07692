/*
 * Timer tick that posts an UpdateDownloadProgressRunnable to the bench activity's UI thread to
 * refresh the download progress bars.
 */
package com.melbero.cgxlib;

import java.util.TimerTask;

public final class DownloadProgressTask extends TimerTask {
    public final ActivityBench bench;

	public DownloadProgressTask(ActivityBench activityBench) {
		bench = activityBench;
	}

	@Override
	public final void run() {
		bench.runOnUiThread(new UpdateDownloadProgressRunnable(this));
	}
}
