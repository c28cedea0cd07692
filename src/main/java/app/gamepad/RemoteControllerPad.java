package app.gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A TV remote used as a controller: its D-pad and OK keys set the same bits as a game controller's
 * D-pad and A button. BACK is left to the screen, as for a keyboard (DefaultInputHandler), where it
 * opens the stream's config dialog.
 */
public final class RemoteControllerPad extends PadProfile {

    public RemoteControllerPad(int deviceId) {
        super(deviceId);
    }

    @Override
    public int mapKeyCode(int keyCode) {
        return keyCode;
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        int mask;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP: mask = 1; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: mask = 2; break;
            case KeyEvent.KEYCODE_DPAD_LEFT: mask = 4; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: mask = 8; break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER: mask = 4096; break;
            default: return false;
        }
        buttonMask = event.getAction() == KeyEvent.ACTION_DOWN ? buttonMask | mask : buttonMask & ~mask;
        return true;
    }

    @Override
    public boolean handleMotionEvent(MotionEvent event) {
        return false;
    }
}
