/*
 * Closes the bench activity's progress dialog when run, packaged as a Runnable for posting.
 */
package com.melbero.cgxlib;

public final class DismissBenchDialogRunnable implements Runnable {
	public final ActivityBench bench;

	public DismissBenchDialogRunnable(ActivityBench activityBench) {
		bench = activityBench;
	}

	@Override
	public final void run() {
		bench.progressDialog.dismiss();
	}
}
