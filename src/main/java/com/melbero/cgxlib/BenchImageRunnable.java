/*
 * Runs on the UI thread and steps the bench activity's image through its preset resources, one per
 * call, using the activity's shared counter as the position.
 */
package com.melbero.cgxlib;

import android.view.View;
import android.widget.FrameLayout;

public final class BenchImageRunnable implements Runnable {
    public final BenchImageTimerTask task;

	public BenchImageRunnable(BenchImageTimerTask benchImageTimerTask) {
		task = benchImageTimerTask;
	}

	@Override
	public final void run() {
        // The image moves only at the start of each pass, when the counter is zero, to a random
        // top and left margin within the screen; for example a height of 1000 and a random value
        // of 0.25 gives a top margin of 250.
        if (task.bench.counter == 0) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) task.bench.imageView.getLayoutParams();
			layoutParams.topMargin = (int) (Math.random() * task.bench.screenHeight);
			layoutParams.leftMargin = (int) (Math.random() * task.bench.screenWidth);
			task.bench.imageView.requestLayout();
        }
        task.bench.imageView.setVisibility(View.VISIBLE);
        task.bench.imageView.setImageResource(task.bench.presetValues[task.bench.counter]);
        task.bench.counter++;
        // Wraps to zero after the last preset, so the next call starts a new pass at a new
        // position.
        if (task.bench.counter >= task.bench.presetValues.length) task.bench.counter = 0;
	}
}
