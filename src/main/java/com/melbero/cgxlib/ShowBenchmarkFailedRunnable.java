/*
 * Builds and shows a non-cancelable "Benchmark failed" alert on the bench activity. Back and
 * outside touches cannot close it; only its Quit button can, and that finishes the activity.
 */
package com.melbero.cgxlib;

import android.app.AlertDialog;

public final class ShowBenchmarkFailedRunnable implements Runnable {
    public final ActivityBench bench;
    public ShowBenchmarkFailedRunnable(ActivityBench bench){
        this.bench = bench;
    }

    @Override
    public void run(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this.bench);
        builder.setMessage("Benchmark failed");
        builder.setTitle("Exit");
        builder.setCancelable(false);
        builder.setPositiveButton("Quit", new BenchmarkFailedExitListener(this));
        builder.create().show();
    }
}
