/*
 * Translates Android gamepad key and motion events into numeric button codes and forwards them to
 * an Entry, using one of four player slots per physical device. initialize must run first: it
 * stores the Entry, clears all four slots on the Entry side, allocates the per-slot state arrays
 * and registers a device listener. Each event is mapped to a slot by its device's descriptor
 * through getPlayerIndex2, which registers unseen devices with the Entry and records their
 * descriptor. Motion handling keeps the last sent trigger, D-pad and stick state per slot, so a
 * release is sent once when an input returns to rest. When the system reports a removed device,
 * checkDeviceConnections frees each slot whose descriptor no longer matches a connected device.
 */
package gamepad;

import android.content.Context;
import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;

public class GamepadHandler {
    private static final String TAG = "a";
    private static Entry gamepadEntry;
    /**
     * Guards deviceDescriptors and the reallocation of the state arrays; slot lookup, slot release
     * and initialize all take it.
     */
    private static final Object LOCK = new Object();

    /**
     * Only a value of 0 makes getPlayerIndex2 look up or register a slot; any other value is
     * returned as the player index for every device. initialize resets it to 0.
     */
    private static int fallbackIndex;

    /**
     * Descriptor of the device bound to each of the four slots, or an empty string for a free
     * slot; null until initialize runs with a non-null Entry.
     */
    private static String[] deviceDescriptors;
    /**
     * Per slot, the D-pad code currently held on the horizontal axis (and, below, the vertical
     * axis), or 0 when none is held, so the matching release can be sent later.
     */
    private static int[] dpadHorizontalKeys;
    private static int[] dpadVerticalKeys;
    /**
     * Last trigger value above the threshold per slot, or -1 once a release has been sent; -1 is
     * the resting state.
     */
    private static float[] leftTriggerValues;
    private static float[] rightTriggerValues;

    /**
     * Listener registered by the latest initialize, replaced on each call.
     */
    private static InputManager.InputDeviceListener deviceListener;

    /**
     * Last stick coordinate sent per slot and axis, or -1 when that axis sits inside the dead
     * zone; while either of a pair is not -1, a centring release is still owed. These are not
     * reset by initialize.
     */
    private static int[] leftStickX = new int[]{-1, -1, -1, -1};
    private static int[] leftStickY = new int[]{-1, -1, -1, -1};
    private static int[] rightStickX = new int[]{-1, -1, -1, -1};
    private static int[] rightStickY = new int[]{-1, -1, -1, -1};

    /**
     * Numeric codes sent to the Entry for each gamepad input; the code, not the constant name, is
     * what customGamepadEvent receives.
     */
    private enum GamepadButton {
        UBGC_GAMEPAD_BUTTON_X(136),
        UBGC_GAMEPAD_BUTTON_A(137),
        UBGC_GAMEPAD_BUTTON_B(138),
        UBGC_GAMEPAD_BUTTON_Y(139),

        UBGC_GAMEPAD_LEFT_BUMPER(140),
        UBGC_GAMEPAD_RIGHT_BUMPER(141),

        UBGC_GAMEPAD_LEFT_TRIGGER_BUTTON(142),
        UBGC_GAMEPAD_RIGHT_TRIGGER_BUTTON(143),

        /**
         * Analog trigger codes, distinct from the digital L2 and R2 codes above; handleMotionEvent
         * sends them with the pressure scaled to 0..255 as the last argument.
         */
        UBGC_GAMEPAD_LEFT_TRIGGER(65283),
        UBGC_GAMEPAD_RIGHT_TRIGGER(65284),

        UBGC_GAMEPAD_BACK(151),
        UBGC_GAMEPAD_START(152),
        UBGC_GAMEPAD_LEFT_STICK_BUTTON(153),
        UBGC_GAMEPAD_RIGHT_STICK_BUTTON(154),

        UBGC_GAMEPAD_DIRECTPAD_LEFT(155),
        UBGC_GAMEPAD_DIRECTPAD_UP(156),
        UBGC_GAMEPAD_DIRECTPAD_RIGHT(157),
        UBGC_GAMEPAD_DIRECTPAD_DOWN(158),

        /**
         * Stick codes carry the position in the fourth and fifth arguments of customGamepadEvent
         * rather than a separate code per direction.
         */
        UBGC_GAMEPAD_LEFT_STICK(184),
        UBGC_GAMEPAD_RIGHT_STICK(185);

        private final int code;

        GamepadButton(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Frees each occupied slot whose descriptor matches none of the currently connected devices,
     * clearing it locally and unregistering that index on the Entry. Returns early if initialize
     * has not yet built the four-slot array.
     */
    private static void checkDeviceConnections() {
        if (deviceDescriptors == null || deviceDescriptors.length != 4) {
            DebugLog.d(TAG, "checkGamepadDeviceId something wrong, skip check");
            return;
        }

        synchronized (LOCK) {
            try {
                int[] ids = InputDevice.getDeviceIds();
                for (int i = 0; i < 4; ++i) {
                    // Empty slots have nothing to verify.
                    if (deviceDescriptors[i].length() == 0) {
                        continue;
                    }

                    boolean isValid = false;
                    for (int id : ids) {
                        // A device whose lookup throws, for example one gone between getDeviceIds
                        // and getDevice, is skipped rather than ending the scan.
                        try {
                            InputDevice inputDevice = InputDevice.getDevice(id);
                            String descriptor = inputDevice.getDescriptor();
                            if (deviceDescriptors[i].equals(descriptor)) {
                                isValid = true;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Clearing the descriptor lets getPlayerIndex2 claim this slot again when the
                    // Entry next hands out this index.
                    if (!isValid) {
                        DebugLog.i(TAG, "device " + i + " " + deviceDescriptors[i] + " is not alive");
                        deviceDescriptors[i] = "";
                        gamepadEntry.customUnregisterGamepad(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the slot index for a device descriptor, registering the device with the Entry on
     * first sight. Every failure path yields slot 0: array not built, null or empty descriptor,
     * registration failure, or a registration index whose slot is already held. Example: with
     * slots {"d1","","",""}, a new descriptor "d2" triggers customRegisterGamepad; if it returns
     * 1, slot 1 becomes "d2" and 1 is returned, and later events from "d2" find it in the loop.
     */
    private static int getPlayerIndex2(String deviceDescriptor) {
        int playerIndex = fallbackIndex;
        if (playerIndex == 0) {
            synchronized (LOCK) {
                if (deviceDescriptors == null || deviceDescriptors.length != 4) {
                    return 0;
                }

                if (deviceDescriptor == null || deviceDescriptor.length() == 0) {
                    return 0;
                }

                // A known device keeps its slot; this returns before registering again.
                for (int i = 0; i < 4; i++) {
                    if (deviceDescriptors[i].equals(deviceDescriptor))
                        return i;
                }

                playerIndex = gamepadEntry.customRegisterGamepad();
                if (playerIndex >= 0) {
                    DebugLog.i(TAG, "customRegisterGamepad index: " + playerIndex + ", device: " + deviceDescriptor);
                    // The slot is claimed only if it is still free locally, so an index the Entry
                    // hands out while a descriptor is still recorded there falls back to 0 instead
                    // of overwriting it.
                    if (deviceDescriptors[playerIndex].length() == 0) {
                        deviceDescriptors[playerIndex] = deviceDescriptor;
                        return playerIndex;
                    }
                } else {
                    DebugLog.i(TAG, "customRegisterGamepad index is invalid");
                }
                // slot already taken or registration failed
                playerIndex = 0;
            }
        }

        // Reached only for a non-zero fallbackIndex or after the register-then-fall-back-to-0
        // path; the other returns inside the lock skip this log.
        DebugLog.i(TAG, "getPlayerIndex() playerIndex: " + playerIndex);
        return playerIndex;
    }

    /**
     * Maps Android gamepad key codes to Entry button codes and forwards press and release with the
     * event's own action. Returns true only when the Entry accepts the event, so unmapped keys,
     * non-gamepad devices, a missing Entry or a failed device query all return false and leave the
     * key to the caller's default handling.
     */
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        int buttonCode = 0;
        if (gamepadEntry == null) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                buttonCode = GamepadButton.UBGC_GAMEPAD_BUTTON_A.getCode();
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                buttonCode = GamepadButton.UBGC_GAMEPAD_BUTTON_B.getCode();
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                buttonCode = GamepadButton.UBGC_GAMEPAD_BUTTON_X.getCode();
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                buttonCode = GamepadButton.UBGC_GAMEPAD_BUTTON_Y.getCode();
                break;

            // SELECT and the system BACK key both map to the same BACK code, just as START and
            // MENU both map to START.
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                buttonCode = GamepadButton.UBGC_GAMEPAD_BACK.getCode();
                break;

            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_MENU:
                buttonCode = GamepadButton.UBGC_GAMEPAD_START.getCode();
                break;

            case KeyEvent.KEYCODE_BACK:
                buttonCode = GamepadButton.UBGC_GAMEPAD_BACK.getCode();
                break;

            case KeyEvent.KEYCODE_BUTTON_L1:
                buttonCode = GamepadButton.UBGC_GAMEPAD_LEFT_BUMPER.getCode();
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                buttonCode = GamepadButton.UBGC_GAMEPAD_RIGHT_BUMPER.getCode();
                break;

            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                buttonCode = GamepadButton.UBGC_GAMEPAD_LEFT_STICK_BUTTON.getCode();
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                buttonCode = GamepadButton.UBGC_GAMEPAD_RIGHT_STICK_BUTTON.getCode();
                break;

            // L2 and R2 as keys send the digital trigger-button codes; analog trigger travel
            // arrives through handleMotionEvent instead.
            case KeyEvent.KEYCODE_BUTTON_L2:
                buttonCode = GamepadButton.UBGC_GAMEPAD_LEFT_TRIGGER_BUTTON.getCode();
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                buttonCode = GamepadButton.UBGC_GAMEPAD_RIGHT_TRIGGER_BUTTON.getCode();
                break;
        }

        if (buttonCode > 0) {
            InputDevice inputDevice = event.getDevice();
            // The device's sources must contain all bits of SOURCE_GAMEPAD; otherwise, or if the
            // device is null and the call throws, the key is not forwarded.
            try {
                if ((inputDevice.getSources() & InputDevice.SOURCE_GAMEPAD) !=
                        InputDevice.SOURCE_GAMEPAD) {
                    DebugLog.i(TAG, "debug not a gamepad, ignore it");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // The slot is resolved only here, after the gamepad check, so the first forwarded
            // press from a new gamepad is what registers it with the Entry.
            if (gamepadEntry.customGamepadEvent(
                    getPlayerIndex2(inputDevice.getDescriptor()),
                    buttonCode, event.getAction(), 0, 0, 0)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Converts one joystick motion event into trigger, D-pad and stick events for the device's
     * slot, comparing against the stored per-slot state to choose between press and release. Any
     * exception ends processing silently, including the one thrown when initialize has not built
     * the state arrays or when the device is null.
     */
    public static void handleMotionEvent(MotionEvent event) {

        try {
            float dpadHorizontal = event.getAxisValue(MotionEvent.AXIS_HAT_X);
            float dpadVertical = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
            float analogX = event.getAxisValue(MotionEvent.AXIS_X);
            float analogY = event.getAxisValue(MotionEvent.AXIS_Y);
            float analogRX = event.getAxisValue(MotionEvent.AXIS_Z);
            float analogRY = event.getAxisValue(MotionEvent.AXIS_RZ);
            float triggerLeft = event.getAxisValue(MotionEvent.AXIS_BRAKE);
            float triggerRight = event.getAxisValue(MotionEvent.AXIS_GAS);

            InputDevice inputDevice = event.getDevice();

            if ((inputDevice.getSources() & InputDevice.SOURCE_GAMEPAD) !=
                    InputDevice.SOURCE_GAMEPAD) {
                DebugLog.i(TAG, "debug not a gamepad, ignore it");
                return;
            }

            // The slot is resolved after the gamepad check, so motion from a non-gamepad device
            // never registers a slot.
            int playerIndex = getPlayerIndex2(inputDevice.getDescriptor());
            // Above 0.2 the trigger counts as pressed, and its value is resent on each event
            // scaled to 0..255: 0.5 gives (int)127.5 = 127 and 1.0 gives 255. At or below 0.2 one
            // release is sent, and the -1 marker stops further releases.
            if (triggerLeft > 0.2f) { // hard code 0.2 currently
                gamepadEntry.customGamepadEvent(
                        playerIndex, GamepadButton.UBGC_GAMEPAD_LEFT_TRIGGER.getCode(),
                        KeyEvent.ACTION_DOWN, 0, 0, (int) (triggerLeft * 255.0));
                leftTriggerValues[playerIndex] = triggerLeft;
            } else if (leftTriggerValues[playerIndex] != -1f) {
                gamepadEntry.customGamepadEvent(
                        playerIndex, GamepadButton.UBGC_GAMEPAD_LEFT_TRIGGER.getCode(),
                        KeyEvent.ACTION_UP, 0, 0, 0);
                leftTriggerValues[playerIndex] = -1f;
            }

            if (triggerRight > 0.2f) { // hard code 0.2 currently
                gamepadEntry.customGamepadEvent(
                        playerIndex, GamepadButton.UBGC_GAMEPAD_RIGHT_TRIGGER.getCode(),
                        KeyEvent.ACTION_DOWN, 0, 0, (int) (triggerRight * 255.0));
                rightTriggerValues[playerIndex] = triggerRight;
            } else if (rightTriggerValues[playerIndex] != -1f) {
                gamepadEntry.customGamepadEvent(
                        playerIndex, GamepadButton.UBGC_GAMEPAD_RIGHT_TRIGGER.getCode(),
                        KeyEvent.ACTION_UP, 0, 0, 0);
                rightTriggerValues[playerIndex] = -1f;
            }

            // HAT_X is positive for right and negative for left. Switching straight from left to
            // right releases left before pressing right; while the direction is held, each event
            // resends the press.
            if (dpadHorizontal > 0f) {
                if (dpadHorizontalKeys[playerIndex] == GamepadButton.UBGC_GAMEPAD_DIRECTPAD_LEFT.getCode()) {
                    gamepadEntry.customGamepadEvent(playerIndex, dpadHorizontalKeys[playerIndex],
                            KeyEvent.ACTION_UP, 0, 0, 0);
                }
                gamepadEntry.customGamepadEvent(playerIndex, GamepadButton.UBGC_GAMEPAD_DIRECTPAD_RIGHT.getCode(),
                        KeyEvent.ACTION_DOWN, 0, 0, 0);
                dpadHorizontalKeys[playerIndex] = GamepadButton.UBGC_GAMEPAD_DIRECTPAD_RIGHT.getCode();
            } else if (dpadHorizontal < 0f) {
                if (dpadHorizontalKeys[playerIndex] == GamepadButton.UBGC_GAMEPAD_DIRECTPAD_RIGHT.getCode()) {
                    gamepadEntry.customGamepadEvent(playerIndex, dpadHorizontalKeys[playerIndex],
                            KeyEvent.ACTION_UP, 0, 0, 0);
                }
                gamepadEntry.customGamepadEvent(playerIndex, GamepadButton.UBGC_GAMEPAD_DIRECTPAD_LEFT.getCode(),
                        KeyEvent.ACTION_DOWN, 0, 0, 0);
                dpadHorizontalKeys[playerIndex] = GamepadButton.UBGC_GAMEPAD_DIRECTPAD_LEFT.getCode();
            } else if (dpadHorizontal == 0f) {
                if (dpadHorizontalKeys[playerIndex] != 0) {
                    gamepadEntry.customGamepadEvent(playerIndex, dpadHorizontalKeys[playerIndex],
                            KeyEvent.ACTION_UP, 0, 0, 0);
                    dpadHorizontalKeys[playerIndex] = 0;
                }
            }

            // HAT_Y is positive for down and negative for up, so positive values press
            // DIRECTPAD_DOWN after releasing a held UP.
            if (dpadVertical > 0f) {
                if (dpadVerticalKeys[playerIndex] == GamepadButton.UBGC_GAMEPAD_DIRECTPAD_UP.getCode()) {
                    gamepadEntry.customGamepadEvent(playerIndex, dpadVerticalKeys[playerIndex],
                            KeyEvent.ACTION_UP, 0, 0, 0);
                }
                gamepadEntry.customGamepadEvent(playerIndex, GamepadButton.UBGC_GAMEPAD_DIRECTPAD_DOWN.getCode(),
                        KeyEvent.ACTION_DOWN, 0, 0, 0);
                dpadVerticalKeys[playerIndex] = GamepadButton.UBGC_GAMEPAD_DIRECTPAD_DOWN.getCode();
            } else if (dpadVertical < 0f) {
                if (dpadVerticalKeys[playerIndex] == GamepadButton.UBGC_GAMEPAD_DIRECTPAD_DOWN.getCode()) {
                    gamepadEntry.customGamepadEvent(playerIndex, dpadVerticalKeys[playerIndex],
                            KeyEvent.ACTION_UP, 0, 0, 0);
                }
                gamepadEntry.customGamepadEvent(playerIndex, GamepadButton.UBGC_GAMEPAD_DIRECTPAD_UP.getCode(),
                        KeyEvent.ACTION_DOWN, 0, 0, 0);
                dpadVerticalKeys[playerIndex] = GamepadButton.UBGC_GAMEPAD_DIRECTPAD_UP.getCode();
            } else if (dpadVertical == 0f) {
                if (dpadVerticalKeys[playerIndex] != 0) {
                    gamepadEntry.customGamepadEvent(playerIndex, dpadVerticalKeys[playerIndex],
                            KeyEvent.ACTION_UP, 0, 0, 0);
                    dpadVerticalKeys[playerIndex] = 0;
                }
            }

            // A stick is active when either axis leaves the 0.2 dead zone. Each axis maps to
            // 0..255 with 127 as centre: negative values scale by 127 and positive by 128, so -1.0
            // gives 0, -0.5 gives 127 + (int)-63.5 = 64, and 1.0 gives 255. An axis still inside
            // the dead zone is sent as 127 and stored as -1.
            if (Math.abs(analogX) > 0.2f || Math.abs(analogY) > 0.2f) { // hard code 0.2 currently
                int deltaX = 127, deltaY = 127;
                if (analogX < -0.2f) {
                    deltaX = 127 + (int) (127 * analogX);
                    leftStickX[playerIndex] = deltaX;
                } else if (analogX > 0.2f) {
                    deltaX = 127 + (int) (128 * analogX);
                    leftStickX[playerIndex] = deltaX;
                } else {
                    leftStickX[playerIndex] = -1;
                }

                if (analogY < -0.2f) {
                    deltaY = 127 + (int) (127 * analogY);
                    leftStickY[playerIndex] = deltaY;
                } else if (analogY > 0.2f) {
                    deltaY = 127 + (int) (128 * analogY);
                    leftStickY[playerIndex] = deltaY;
                } else {
                    leftStickY[playerIndex] = -1;
                }

                gamepadEntry.customGamepadEvent(
                        playerIndex, GamepadButton.UBGC_GAMEPAD_LEFT_STICK.getCode(), KeyEvent.ACTION_DOWN,
                        deltaX, deltaY, 0);
            } else if (leftStickX[playerIndex] != -1 || leftStickY[playerIndex] != -1) {
                // Once both axes are inside the dead zone, a single centred release at 127,127 is
                // sent, and the -1 markers prevent repeats.
                gamepadEntry.customGamepadEvent(playerIndex, GamepadButton.UBGC_GAMEPAD_LEFT_STICK.getCode(),
                        KeyEvent.ACTION_UP, 127, 127, 0);
                leftStickX[playerIndex] = -1;
                leftStickY[playerIndex] = -1;
            }

            // The right stick uses AXIS_Z and AXIS_RZ with the same dead zone and 0..255 mapping
            // as the left stick.
            if (Math.abs(analogRX) > 0.2f || Math.abs(analogRY) > 0.2f) { // hard code 0.2 currently
                int deltaX = 127, deltaY = 127;
                if (analogRX < -0.2f) {
                    deltaX = 127 + (int) (127 * analogRX);
                    rightStickX[playerIndex] = deltaX;
                } else if (analogRX > 0.2f) {
                    deltaX = 127 + (int) (128 * analogRX);
                    rightStickX[playerIndex] = deltaX;
                } else {
                    rightStickX[playerIndex] = -1;
                }

                if (analogRY < -0.2f) {
                    deltaY = 127 + (int) (127 * analogRY);
                    rightStickY[playerIndex] = deltaY;
                } else if (analogRY > 0.2f) {
                    deltaY = 127 + (int) (128 * analogRY);
                    rightStickY[playerIndex] = deltaY;
                } else {
                    rightStickY[playerIndex] = -1;
                }

                gamepadEntry.customGamepadEvent(
                        playerIndex, GamepadButton.UBGC_GAMEPAD_RIGHT_STICK.getCode(), KeyEvent.ACTION_DOWN,
                        deltaX, deltaY, 0);
            } else if (rightStickX[playerIndex] != -1 || rightStickY[playerIndex] != -1) {
                gamepadEntry.customGamepadEvent(playerIndex, GamepadButton.UBGC_GAMEPAD_RIGHT_STICK.getCode(),
                        KeyEvent.ACTION_UP, 127, 127, 0);
                rightStickX[playerIndex] = -1;
                rightStickY[playerIndex] = -1;
            }
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * Binds the handler to an Entry, resets the slot state, then replaces the device listener. A
     * null Entry leaves gamepadEntry null, so handleKeyEvent returns false, and keeps any previous
     * arrays. A null context or missing InputManager skips listener setup entirely.
     */
    public static void initialize(Entry entry, Context context) {
        gamepadEntry = entry;
        fallbackIndex = 0;
        if (gamepadEntry != null) {
            // Unregistering all four indices on the Entry keeps its view in step with the empty
            // descriptor array built next.
            gamepadEntry.customUnregisterGamepad(0);
            gamepadEntry.customUnregisterGamepad(1);
            gamepadEntry.customUnregisterGamepad(2);
            gamepadEntry.customUnregisterGamepad(3);

            synchronized (LOCK) {
                deviceDescriptors = new String[]{"", "", "", ""};
                dpadHorizontalKeys = new int[]{0, 0, 0, 0};
                dpadVerticalKeys = new int[]{0, 0, 0, 0};
                leftTriggerValues = new float[]{-1f, -1f, -1f, -1f};
                rightTriggerValues = new float[]{-1f, -1f, -1f, -1f};
            }
        }

        if (context != null) {
            InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
            if (inputManager != null) {
                inputManager.getInputDeviceIds();
                // Removing the previous listener keeps at most one registered, so repeated
                // initialize calls do not run checkDeviceConnections several times per removal.
                if (deviceListener != null) {
                    inputManager.unregisterInputDeviceListener(deviceListener);
                }
                deviceListener =
                        new InputManager.InputDeviceListener() {
                            @Override
                            public void onInputDeviceAdded(int i) {
                                DebugLog.d(getTag(), "onInputDeviceAdded: " + i);
                            }

                            @Override
                            public void onInputDeviceChanged(int i) {
                                DebugLog.d(getTag(), "InputDeviceChanged: " + i);
                            }

                            @Override
                            public void onInputDeviceRemoved(int i) {
                                // Only removals matter here: added devices are registered on their
                                // first event through getPlayerIndex2.
                                DebugLog.d(getTag(), "InputDeviceRemoved: " + i);
                                checkDeviceConnections();
                            }
                        };
                // A null handler makes the callbacks run on the calling thread's looper.
                inputManager.registerInputDeviceListener(deviceListener, null);
            }
        }
    }
}
