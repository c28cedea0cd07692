package com.melbero.cgxlib;

public final class UpdateDownloadProgressRunnable implements Runnable {
    public final DownloadProgressTask task;

	public UpdateDownloadProgressRunnable(DownloadProgressTask downloadProgressTask) {
		task = downloadProgressTask;
	}

	@Override
	public final void run() {
		int currentSize = (int) task.bench.benchmark.DownloadCurrentSize();
		int max = (int) task.bench.benchmark.DownloadSize();
		// A zero size becomes 1 so the ratio below never divides by zero.
		if (max == 0) max = 1;
		task.bench.firstProgressBar.setProgress(currentSize);
		task.bench.firstProgressBar.setMax(max);
		int progress = task.bench.secondProgressBar.getProgress();
		// Rounds down to the current step's multiple of 10, adds 1, then adds up to 8 for the
		// download fraction so the result stays within the current step.
		// For example, 47 at half done becomes 40 + 1 + 5 = 46.
		progress /= 10;
		progress *= 10;
		progress++;
		progress += Math.min((int) (((float) currentSize / (float) max) * 10.0f), 8);
		task.bench.secondProgressBar.setProgress(progress);
	}
}
