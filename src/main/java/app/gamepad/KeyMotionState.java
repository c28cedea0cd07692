/*
 * Keeps one gamepad's input state from Android events. handleKeyEvent turns key presses and
 * releases into bits of the inherited buttonMask, and handleMotionEvent rescales the sticks and
 * triggers and maps the hat to D-pad bits. Key codes come back unchanged from mapKeyCode. Here the
 * right stick comes from AXIS_RX and AXIS_RY, and the triggers come from AXIS_Z and AXIS_RZ. After
 * the first D-pad key event sets dpadPressed, which nothing here clears, the D-pad bits come only
 * from key events.
 */
package app.gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

public final class KeyMotionState extends PadProfile {
    // Set once a D-pad key is seen; the hat axes are then ignored in handleMotionEvent
    public boolean dpadPressed = false;

    public KeyMotionState(int deviceId) {
        super(deviceId);
    }

    @Override
    public final int mapKeyCode(int keyCode) {
        return keyCode;
    }

    @Override
    public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Unlisted key codes leave mask at 0, so a press or release changes nothing, yet true is
        // still returned.
        int mask = 0;
        switch (event.getKeyCode()) {
            // Bit layout: up 1, down 2, left 4, right 8. Bit 16 is shared by START, MENU and
            // BUTTON_10, and bit 32 by SELECT, BACK and BUTTON_9. Thumb clicks use 64 and 128,
            // shoulders 256 and 512, and face buttons 4096 to 32768. The numbered BUTTON_n keys
            // reuse these bits.
            case KeyEvent.KEYCODE_BACK:
                mask = 32;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                mask = 1;
                this.dpadPressed = true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                mask = 2;
                this.dpadPressed = true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                mask = 4;
                this.dpadPressed = true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                mask = 8;
                this.dpadPressed = true;
                break;
            case KeyEvent.KEYCODE_MENU:
                mask = 16;
                break;
            case KeyEvent.KEYCODE_BUTTON_A:
                mask = 4096;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                mask = 8192;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                mask = 16384;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                mask = 32768;
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                mask = 256;
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                mask = 512;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                mask = 64;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                mask = 128;
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                mask = 16;
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                mask = 32;
                break;
            case KeyEvent.KEYCODE_BUTTON_1:
                mask = 16384;
                break;
            case KeyEvent.KEYCODE_BUTTON_2:
                mask = 4096;
                break;
            case KeyEvent.KEYCODE_BUTTON_3:
                mask = 8192;
                break;
            case KeyEvent.KEYCODE_BUTTON_4:
                mask = 32768;
                break;
            case KeyEvent.KEYCODE_BUTTON_5:
                mask = 256;
                break;
            case KeyEvent.KEYCODE_BUTTON_6:
                mask = 512;
                break;
            case KeyEvent.KEYCODE_BUTTON_9:
                mask = 32;
                break;
            case KeyEvent.KEYCODE_BUTTON_10:
                mask = 16;
                break;
            case KeyEvent.KEYCODE_BUTTON_11:
                mask = 64;
                break;
            case KeyEvent.KEYCODE_BUTTON_12:
                mask = 128;
                break;
        }
        // A down event ORs the bit in; a release or any other action masks it out with ~mask. For
        // example, with buttonMask 4608 (A plus R1), releasing R1 leaves 4096.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            this.buttonMask = mask | this.buttonMask;
        } else {
            this.buttonMask = (~mask) & this.buttonMask;
        }
        return true;
    }

    @Override
    public final boolean handleMotionEvent(MotionEvent event) {
        // Snapshot of the state before this event, compared at the end to decide the return value.
        float oldLx = this.leftStickX;
        float oldLy = this.leftStickY;
        float oldRx = this.rightStickX;
        float oldRy = this.rightStickY;
        float oldLt = this.leftTrigger;
        float oldRt = this.rightTrigger;
        int oldButtonMask = this.buttonMask;
        this.leftStickX = event.getAxisValue(MotionEvent.AXIS_X);
        // Readings under 0.125 in magnitude are zeroed, then scaled by 32767, so -1.0 gives -32767
        // and 0.25 gives 8191.75.
        if (Math.abs(this.leftStickX) < 0.125f) {
            this.leftStickX = 0.0f;
        }
        this.leftStickX *= 32767.0f;
        // Negated so that pushing the stick up yields a positive value.
        this.leftStickY = -event.getAxisValue(MotionEvent.AXIS_Y);
        if (Math.abs(this.leftStickY) < 0.125f) {
            this.leftStickY = 0.0f;
        }
        this.leftStickY *= 32767.0f;
        this.rightStickX = event.getAxisValue(MotionEvent.AXIS_RX);
        if (Math.abs(this.rightStickX) < 0.125f) {
            this.rightStickX = 0.0f;
        }
        this.rightStickX *= 32767.0f;
        this.rightStickY = -event.getAxisValue(MotionEvent.AXIS_RY);
        if (Math.abs(this.rightStickY) < 0.125f) {
            this.rightStickY = 0.0f;
        }
        this.rightStickY *= 32767.0f;
        this.leftTrigger = event.getAxisValue(MotionEvent.AXIS_Z);
        // Unlike the sticks, no Math.abs is applied here: anything below 0.125, negatives
        // included, becomes 0. The 0..1 range then scales to 0..255, so 1.0 gives 255.
        if (this.leftTrigger < 0.125f) {
            this.leftTrigger = 0.0f;
        }
        this.leftTrigger *= 255.0f;
        this.rightTrigger = event.getAxisValue(MotionEvent.AXIS_RZ);
        if (this.rightTrigger < 0.125f) {
            this.rightTrigger = 0.0f;
        }
        this.rightTrigger *= 255.0f;
        // Skipped once a D-pad key has been seen. A hat reading past 0.99 in either direction sets
        // one direction bit, and a reading in between clears both bits of that axis. For example,
        // HAT_Y at -1.0 sets up (1), and 0 clears 1 and 2.
        if (!this.dpadPressed) {
            if (event.getAxisValue(MotionEvent.AXIS_HAT_X) < -0.99d) {
                this.buttonMask |= 4;
            } else if (event.getAxisValue(MotionEvent.AXIS_HAT_X) > 0.99d) {
                this.buttonMask |= 8;
            } else {
                this.buttonMask &= -5;
                this.buttonMask &= -9;
            }
            if (event.getAxisValue(MotionEvent.AXIS_HAT_Y) < -0.99d) {
                this.buttonMask |= 1;
            } else if (event.getAxisValue(MotionEvent.AXIS_HAT_Y) > 0.99d) {
                this.buttonMask |= 2;
            } else {
                // -2 and -3 are ~1 and ~2.
                this.buttonMask &= -2;
                this.buttonMask &= -3;
            }
        }
        // True only when a stick, a trigger or the button mask differs from its snapshot, compared
        // with exact equality.
        return (oldLx == this.leftStickX && oldLy == this.leftStickY && oldRx == this.rightStickX && oldRy == this.rightStickY && oldLt == this.leftTrigger && oldRt == this.rightTrigger && oldButtonMask == this.buttonMask) ? false : true;
    }
}
