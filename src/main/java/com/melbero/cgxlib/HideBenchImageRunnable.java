/*
 * Takes the bench image out of layout by setting it to GONE, which, unlike INVISIBLE, also frees
 * its space.
 */
package com.melbero.cgxlib;

import android.view.View;

public final class HideBenchImageRunnable implements Runnable {
	public final ActivityBench bench;

	public HideBenchImageRunnable(ActivityBench activityBench) {
		bench = activityBench;
	}

	@Override
	public final void run() {
		bench.imageView.setVisibility(View.GONE);
	}
}
