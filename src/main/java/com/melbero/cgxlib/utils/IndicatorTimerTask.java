package com.melbero.cgxlib.utils;

import java.util.TimerTask;

import locale.LoadingIndicator;

/**
 * Timed task that advances the animation of a loading indicator
 * on the UI thread.
 */

public final class IndicatorTimerTask extends TimerTask {

    public final LoadingIndicator indicator;

    public IndicatorTimerTask(LoadingIndicator indicator_) {
        super();
        indicator = indicator_;
    }

    @Override public final void run() {
        // The timer thread must not touch views, so a new tick is posted to the UI thread on every
        // run.
        indicator.activity.runOnUiThread(new IndicatorTick(this));
    }

}
