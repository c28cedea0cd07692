/*
 * Restart button handler for the benchmark results dialog. It dismisses the dialog, clears the
 * benchmark's stored results and resumes the benchmark, reached through the ShowResultsRunnable it
 * holds.
 */
package com.melbero.cgxlib;

import android.content.DialogInterface;

public final class ResultsRestartListener implements DialogInterface.OnClickListener {
    public final ShowResultsRunnable showResults;

    public ResultsRestartListener(ShowResultsRunnable s){
        this.showResults = s;
    }

    @Override
    public void onClick(DialogInterface dialog, int id){
        dialog.dismiss();
        showResults.bench.benchmark.ClearResults();
        showResults.bench.benchmark.Resume();
    }
}
