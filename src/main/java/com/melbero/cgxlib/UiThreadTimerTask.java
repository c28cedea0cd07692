/*
 * Timer task that, on each run, posts a ToggleImageVisibilityRunnable to the activity, so the view
 * change runs on the UI thread.
 */
package com.melbero.cgxlib;

import java.util.TimerTask;

public final class UiThreadTimerTask extends TimerTask {
    public final ActivityStreamUI activity;
    public UiThreadTimerTask(ActivityStreamUI activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ToggleImageVisibilityRunnable(this));
    }
}
