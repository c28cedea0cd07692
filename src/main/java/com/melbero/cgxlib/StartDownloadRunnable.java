/*
 * Grants the bench download permission and then resumes the benchmark, so Resume runs with the
 * permission already granted.
 */
package com.melbero.cgxlib;

public final class StartDownloadRunnable implements Runnable {
	public final ActivityBench bench;

	public StartDownloadRunnable(ActivityBench activityBench) {
		bench = activityBench;
	}

	@Override
	public final void run() {
		bench.benchmark.DownloadPermission(true);
		bench.benchmark.Resume();
	}
}
