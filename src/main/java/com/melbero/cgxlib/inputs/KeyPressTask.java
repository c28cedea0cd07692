/*
 * Runs once on its own thread: after a 300 ms pause it delivers an Escape key-up to the owner
 * handler while holding the owner's lock, then clears the owner's pendingTask.
 */
package com.melbero.cgxlib.inputs;

import android.view.KeyEvent;

import app.gamepad.BaseInputHandler;
import app.gamepad.NoKeyboardInputHandler;

/**
 * Task that waits briefly, then sends an Escape key-up event
 * to the owner input handler.
 */

public final class KeyPressTask implements Runnable {

    public final BaseInputHandler owner;

    public KeyPressTask(NoKeyboardInputHandler owner) {
        this.owner = owner;
    }

    @Override public final void run() {
        try {
            Thread.sleep(300);
            owner.lock.lock();

            final int gMode = KeyEvent.KEYCODE_ESCAPE;
            final KeyEvent event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ESCAPE);
            owner.handleKeyboardKey(gMode, event);
            // Cleared under the same lock as the key delivery, so other code holding that lock
            // sees both steps or neither.
            owner.pendingTask = null;
            owner.lock.unlock();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
