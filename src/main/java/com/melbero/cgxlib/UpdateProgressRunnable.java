/*
 * Clears the download bar, sets the step bar to the given step out of the total, both scaled by
 * 10, and shows the dialog; step 3 of 5 gives 30 of 50.
 */
package com.melbero.cgxlib;

public final class UpdateProgressRunnable implements Runnable {
	public final int progressSteps;
	public final int maxSteps;
	public final ActivityBench bench;

	public UpdateProgressRunnable(ActivityBench activityBench, int i, int i1) {
		bench = activityBench;
		progressSteps = i;
		maxSteps = i1;
	}

	@Override
	public final void run() {
		bench.firstProgressBar.setProgress(0);
		bench.firstProgressBar.setMax(0);
		bench.secondProgressBar.setProgress(progressSteps * 10);
		bench.secondProgressBar.setMax(maxSteps * 10);
		bench.progressDialog.show();
	}
}
