package com.melbero.cgxlib.inputs;

import android.content.Intent;

import com.melbero.cgxlib.CGXSession;

import app.gamepad.DefaultInputHandler;

import java.util.TimerTask;

/**
 * Timed task that clears the long-press timer and broadcasts
 * the request to show the debug display configuration.
 */
public final class DisplayConfigTask extends TimerTask {

    public final DefaultInputHandler state;

    public DisplayConfigTask(DefaultInputHandler state_) {
        state = state_;
    }

    @Override public final void run() {
        // longPressTimer is cleared under timerLock so threads checking it under the lock see the
        // timer gone once this task fires.
        state.timerLock.lock();
        state.longPressTimer = null;
        state.timerLock.unlock();

        // The broadcast is sent after the lock is released.
        CGXSession session = state.cgxSession;
        Intent intent = session.newActionIntent(CGXSession.IntentAction.DISPLAY_CONFIG_DBG);
        session.context.sendBroadcast(intent);
    }

}
