package com.melbero.cgxlib.utils;

import locale.LoadingIndicator;

/**
 * Task that updates the text of the corresponding LoadingIndicator
 * instance. It pads the dots with spaces so the indicator is always
 * the same width.
 */
public final class IndicatorTick implements Runnable {

    public final IndicatorTimerTask task;

    public IndicatorTick(IndicatorTimerTask task_) {
        task = task_;
    }

    /**
     * Runs on the UI thread because it changes the TextView.
     */
    @Override public final void run() {
        task.indicator.textView.setText(task.indicator.baseText);
        // With dotCount 2 this shows the text followed by two dots and a space. The count cycles 0
        // to 3, then back to 0.
        for (int i = 0; i < 3; i++) {
            task.indicator.textView.append(i < task.indicator.dotCount? "." : " ");
        }
        if (++task.indicator.dotCount > 3) {
            task.indicator.dotCount = 0;
        }
    }

}
