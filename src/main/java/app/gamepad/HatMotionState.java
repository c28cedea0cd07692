/*
 * Tracks one gamepad's state from Android input events. Key events set or clear bits in the
 * inherited buttonMask, and motion events refresh the stick, trigger and hat values. Key codes
 * pass through mapKeyCode unchanged. The right stick is read from AXIS_Z and AXIS_RZ, and each
 * trigger falls back to AXIS_BRAKE or AXIS_GAS when its trigger axis reads exactly zero. Once
 * handleKeyEvent sees a D-pad key, dpadPressed stays true (nothing here clears it), and the hat
 * axes stop touching bits 1, 2, 4 and 8.
 */
package app.gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

public final class HatMotionState extends PadProfile {
    // Set once a D-pad key is seen; the hat axes are then ignored in handleMotionEvent
    public boolean dpadPressed = false;

    public HatMotionState(int deviceId) {
        super(deviceId);
    }

    @Override
    public final int mapKeyCode(int keyCode) {
        return keyCode;
    }

    @Override
    public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Key codes not listed keep mask at 0, so the update below leaves buttonMask unchanged
        // while the event is still reported as handled.
        int mask = 0;
        switch (event.getKeyCode()) {
            // Several keys share a bit: BACK, SELECT and BUTTON_9 all map to 32, and MENU, START
            // and BUTTON_10 all map to 16. BUTTON_1 to BUTTON_6 reuse the bits of X, A, B, Y, L1
            // and R1, and BUTTON_11 and BUTTON_12 reuse the thumb-click bits.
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
        // ACTION_DOWN sets the bit and any other action clears it. For example, a mask of 4096 on
        // a down event turns buttonMask 0 into 4096, and the matching up event turns it back to 0.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            this.buttonMask = mask | this.buttonMask;
        } else {
            this.buttonMask = (~mask) & this.buttonMask;
        }
        return true;
    }

    @Override
    public final boolean handleMotionEvent(MotionEvent event) {
        // The previous values are kept so the return value can report whether this event changed
        // anything.
        float oldLx = this.leftStickX;
        float oldLy = this.leftStickY;
        float oldRx = this.rightStickX;
        float oldRy = this.rightStickY;
        float oldLt = this.leftTrigger;
        float oldRt = this.rightTrigger;
        int oldButtonMask = this.buttonMask;
        this.leftStickX = event.getAxisValue(MotionEvent.AXIS_X);
        // Dead zone: magnitudes below 0.125 become zero before scaling to the signed 16-bit range,
        // so 0.1 gives 0 and 0.5 gives 16383.5.
        if (Math.abs(this.leftStickX) < 0.125f) {
            this.leftStickX = 0.0f;
        }
        this.leftStickX *= 32767.0f;
        // Android reports Y growing downward; negating the value makes up positive.
        this.leftStickY = -event.getAxisValue(MotionEvent.AXIS_Y);
        if (Math.abs(this.leftStickY) < 0.125f) {
            this.leftStickY = 0.0f;
        }
        this.leftStickY *= 32767.0f;
        this.rightStickX = event.getAxisValue(MotionEvent.AXIS_Z);
        if (Math.abs(this.rightStickX) < 0.125f) {
            this.rightStickX = 0.0f;
        }
        this.rightStickX *= 32767.0f;
        this.rightStickY = -event.getAxisValue(MotionEvent.AXIS_RZ);
        if (Math.abs(this.rightStickY) < 0.125f) {
            this.rightStickY = 0.0f;
        }
        this.rightStickY *= 32767.0f;
        this.leftTrigger = event.getAxisValue(event.getAxisValue(MotionEvent.AXIS_LTRIGGER) == 0.0f ? MotionEvent.AXIS_BRAKE : MotionEvent.AXIS_LTRIGGER);
        // Triggers use a one-sided threshold and scale to 0..255, so 0.5 becomes 127.5 and any
        // negative reading becomes 0.
        if (this.leftTrigger < 0.125f) {
            this.leftTrigger = 0.0f;
        }
        this.leftTrigger *= 255.0f;
        this.rightTrigger = event.getAxisValue(event.getAxisValue(MotionEvent.AXIS_RTRIGGER) == 0.0f ? MotionEvent.AXIS_GAS : MotionEvent.AXIS_RTRIGGER);
        if (this.rightTrigger < 0.125f) {
            this.rightTrigger = 0.0f;
        }
        this.rightTrigger *= 255.0f;
        // A hat value beyond 0.99 in either direction counts as pressed. On X, below -0.99 sets
        // left (4), above 0.99 sets right (8), and anything between clears both. On Y, a negative
        // value sets up (1) and a positive value sets down (2).
        if (!this.dpadPressed) {
            if (event.getAxisValue(MotionEvent.AXIS_HAT_X) < -0.99d) {
                this.buttonMask |= 4;
            } else if (event.getAxisValue(MotionEvent.AXIS_HAT_X) > 0.99d) {
                this.buttonMask |= 8;
            } else {
                // -5 and -9 are ~4 and ~8, so only the left and right bits are cleared.
                this.buttonMask &= -5;
                this.buttonMask &= -9;
            }
            if (event.getAxisValue(MotionEvent.AXIS_HAT_Y) < -0.99d) {
                this.buttonMask |= 1;
            } else if (event.getAxisValue(MotionEvent.AXIS_HAT_Y) > 0.99d) {
                this.buttonMask |= 2;
            } else {
                this.buttonMask &= -2;
                this.buttonMask &= -3;
            }
        }
        // Uses exact float equality, so any change in a scaled value, however small, makes this
        // return true.
        return (oldLx == this.leftStickX && oldLy == this.leftStickY && oldRx == this.rightStickX && oldRy == this.rightStickY && oldLt == this.leftTrigger && oldRt == this.rightTrigger && oldButtonMask == this.buttonMask) ? false : true;
    }
}
