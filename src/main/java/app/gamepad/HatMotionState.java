package app.gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Same mapping as KeyMotionState except for the right stick and trigger axes read in
 * handleMotionEvent.
 */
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
        int mask = 0;
        switch (event.getKeyCode()) {
            case 4:
                mask = 32;
                break;
            case 19:
                mask = 1;
                this.dpadPressed = true;
                break;
            case 20:
                mask = 2;
                this.dpadPressed = true;
                break;
            case 21:
                mask = 4;
                this.dpadPressed = true;
                break;
            case 22:
                mask = 8;
                this.dpadPressed = true;
                break;
            case 82:
                mask = 16;
                break;
            case 96:
                mask = 4096;
                break;
            case 97:
                mask = 8192;
                break;
            case 99:
                mask = 16384;
                break;
            case 100:
                mask = 32768;
                break;
            case 102:
                mask = 256;
                break;
            case 103:
                mask = 512;
                break;
            case 106:
                mask = 64;
                break;
            case 107:
                mask = 128;
                break;
            case 108:
                mask = 16;
                break;
            case 109:
                mask = 32;
                break;
            // Generic KEYCODE_BUTTON_n codes reuse the named buttons' bits, e.g. BUTTON_2 (189)
            // sets 4096 like BUTTON_A (96).
            case 188:
                mask = 16384;
                break;
            case 189:
                mask = 4096;
                break;
            case 190:
                mask = 8192;
                break;
            case 191:
                mask = 32768;
                break;
            case 192:
                mask = 256;
                break;
            case 193:
                mask = 512;
                break;
            case 196:
                mask = 32;
                break;
            case 197:
                mask = 16;
                break;
            case 198:
                mask = 64;
                break;
            case 199:
                mask = 128;
                break;
        }
        if (event.getAction() == 0) {
            this.buttonMask = mask | this.buttonMask;
        } else {
            this.buttonMask = (~mask) & this.buttonMask;
        }
        return true;
    }

    @Override
    public final boolean handleMotionEvent(MotionEvent event) {
        float oldLx = this.leftStickX;
        float oldLy = this.leftStickY;
        float oldRx = this.rightStickX;
        float oldRy = this.rightStickY;
        float oldLt = this.leftTrigger;
        float oldRt = this.rightTrigger;
        int oldButtonMask = this.buttonMask;
        this.leftStickX = event.getAxisValue(0);
        // Readings under 0.125 in magnitude snap to 0, then scale to the signed 16-bit range: 1.0
        // gives 32767.
        if (Math.abs(this.leftStickX) < 0.125f) {
            this.leftStickX = 0.0f;
        }
        this.leftStickX *= 32767.0f;
        // Negated because Android Y axes grow downward.
        this.leftStickY = -event.getAxisValue(1);
        if (Math.abs(this.leftStickY) < 0.125f) {
            this.leftStickY = 0.0f;
        }
        this.leftStickY *= 32767.0f;
        // The right stick comes from AXIS_Z (11) and AXIS_RZ (14) here, not RX/RY.
        this.rightStickX = event.getAxisValue(11);
        if (Math.abs(this.rightStickX) < 0.125f) {
            this.rightStickX = 0.0f;
        }
        this.rightStickX *= 32767.0f;
        this.rightStickY = -event.getAxisValue(14);
        if (Math.abs(this.rightStickY) < 0.125f) {
            this.rightStickY = 0.0f;
        }
        this.rightStickY *= 32767.0f;
        // If AXIS_LTRIGGER (17) reads exactly 0, this falls back to AXIS_BRAKE (23). The right
        // trigger likewise falls back from 18 to AXIS_GAS (22). Values under 0.125 become 0, and
        // 1.0 scales to 255.
        this.leftTrigger = event.getAxisValue(event.getAxisValue(17) == 0.0f ? 23 : 17);
        if (this.leftTrigger < 0.125f) {
            this.leftTrigger = 0.0f;
        }
        this.leftTrigger *= 255.0f;
        this.rightTrigger = event.getAxisValue(event.getAxisValue(18) == 0.0f ? 22 : 18);
        if (this.rightTrigger < 0.125f) {
            this.rightTrigger = 0.0f;
        }
        this.rightTrigger *= 255.0f;
        if (!this.dpadPressed) {
            // Hat X (axis 15) counts only past 0.99: left sets bit 4, right bit 8. Centred clears
            // both (-5 is ~4, -9 is ~8).
            if (event.getAxisValue(15) < -0.99d) {
                this.buttonMask |= 4;
            } else if (event.getAxisValue(15) > 0.99d) {
                this.buttonMask |= 8;
            } else {
                this.buttonMask &= -5;
                this.buttonMask &= -9;
            }
            // Hat Y (axis 16): up sets bit 1, down bit 2. Centred clears both.
            if (event.getAxisValue(16) < -0.99d) {
                this.buttonMask |= 1;
            } else if (event.getAxisValue(16) > 0.99d) {
                this.buttonMask |= 2;
            } else {
                this.buttonMask &= -2;
                this.buttonMask &= -3;
            }
        }
        return (oldLx == this.leftStickX && oldLy == this.leftStickY && oldRx == this.rightStickX && oldRy == this.rightStickY && oldLt == this.leftTrigger && oldRt == this.rightTrigger && oldButtonMask == this.buttonMask) ? false : true;
    }
}
