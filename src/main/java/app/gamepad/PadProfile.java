package app.gamepad;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The state of one game controller as the stream sends it: sticks (-32767..32767), triggers
 * (0..255) and the button mask, mapped from the controller's keys and axes by its profile.
 */
public abstract class PadProfile {

    public final int deviceId;
    /** The pad's slot (0..3), the first value of its SendXinput. */
    public int lastKeyCode;
    public int buttonMask;
    public float leftStickX;
    public float leftStickY;
    public float rightStickX;
    public float rightStickY;
    public float leftTrigger;
    public float rightTrigger;
    /** Set for a pad whose state must be sent again as neutral (a virtual pad, or one that went away). */
    public boolean dirty;

    protected PadProfile(int deviceId) {
        this.deviceId = deviceId;
    }

    public abstract int mapKeyCode(int keyCode);

    /** Updates the state from a key; true when it belongs to this pad. */
    public abstract boolean handleKeyEvent(int keyCode, KeyEvent event);

    /** Updates the state from the axes; true when anything changed. */
    public abstract boolean handleMotionEvent(MotionEvent event);

    public void reset() {
        buttonMask = 0;
        leftStickX = 0;
        leftStickY = 0;
        rightStickX = 0;
        rightStickY = 0;
        leftTrigger = 0;
        rightTrigger = 0;
    }

    /**
     * The profile for an input device: a game controller with a hat (D-pad as axes), one with
     * D-pad keys, or a TV remote; null for anything else.
     */
    public static PadProfile detectProfile(InputDevice device) {
        if (device == null) {
            return null;
        }
        int sources = device.getSources();
        if ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK) {
            if (device.getMotionRange(MotionEvent.AXIS_HAT_X) != null) {
                return new HatMotionState(device.getId());
            }
            return new KeyMotionState(device.getId());
        }
        if ((sources & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD) {
            return new RemoteControllerPad(device.getId());
        }
        return null;
    }
}
