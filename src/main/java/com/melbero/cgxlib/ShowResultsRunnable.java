package com.melbero.cgxlib;

import android.app.AlertDialog;

/**
 * Results dialog that cannot be cancelled, so Quit or Restart must be chosen.
 */
public final class ShowResultsRunnable implements Runnable {
    public final ActivityBench bench;
    public ShowResultsRunnable(ActivityBench bench){
        this.bench = bench;
    }

    @Override
    public void run(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this.bench);
        builder.setMessage(bench.benchmark.Results());
        builder.setTitle("Results");
        builder.setCancelable(false);
        builder.setPositiveButton("Quit", new FinishOnClickListener(this));
        builder.setNegativeButton("Restart", new ResultsRestartListener(this));
        // The dialog is built only on the first run. Later runs show that same dialog again, with the new results.
        if(null == bench.dialog){
            bench.dialog = builder.create();
        }
        bench.dialog.setMessage(bench.benchmark.Results());
        bench.dialog.show();
    }
}
