package com.melbero.cgxlib.inputs;

/**
 * Task that decrements the pending layout counter and,
 * once it reaches 0, reloads the virtual pad configuration.
 */
public final class CountdownTask implements Runnable {

    public final TorlaLiaController target;

    public CountdownTask(TorlaLiaController target_) {
        target = target_;
    }

    @Override public final void run() {
        // Only the run that brings the counter to exactly 0 reloads the configuration. Earlier
        // runs only count down.
        if (--target.pendingLayouts == 0) {
            target.loadConfiguration(null);
            target.restoreSavedConfiguration();
            target.selectFirstVisible();
        }
    }

}
