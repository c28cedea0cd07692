/*
 * Quit button handler for the benchmark-failed alert: it finishes the ActivityBench held by the
 * ShowBenchmarkFailedRunnable that built the alert.
 */
package com.melbero.cgxlib;

import android.content.DialogInterface;

public final class BenchmarkFailedExitListener implements DialogInterface.OnClickListener {
    public final ShowBenchmarkFailedRunnable benchFailed;
    public BenchmarkFailedExitListener(ShowBenchmarkFailedRunnable showBenchFailed){
        this.benchFailed = showBenchFailed;
    }

    @Override
    public void onClick(DialogInterface i, int id){
        this.benchFailed.bench.finish();
    }
}
