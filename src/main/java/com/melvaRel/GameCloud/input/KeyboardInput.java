/*
 * Forwards keyboard key events to Entry.m_player.keyboardInput together with a modifier bitmask
 * that is kept across calls. Each send first updates the Ctrl, Alt, Shift and Caps Lock bits from
 * the key and then passes the state, so a modifier's own down event already carries its bit.
 * sendKeyEvent passes the Android key code with an inverted up flag, while sendKeyEventWithMapping
 * converts the code with toVirtualKey and passes the action unchanged. Both run under one lock, so
 * modifier updates and sends from different threads do not interleave.
 */
package com.melvaRel.GameCloud.input;

import android.view.KeyEvent;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;

public class KeyboardInput {
	private final static String TAG = "b";

	/**
	 * Bitmask of the MODIFIER_ values currently active, shared by both send methods.
	 */
	private static int modifierState = 0;
	/**
	 * Device id passed with every key; it is 0 until setDeviceId is called.
	 */
	private static int deviceId = 0;
	private static int MODIFIER_CTRL = 0x01;
	private static int MODIFIER_ALT = 0x02;
	private static int MODIFIER_SHIFT = 0x04;
	private static int MODIFIER_CAPS_LOCK = 0x08;
	/**
	 * Caps Lock toggles on each key down, so its bit follows this flag rather than whether the key
	 * is held.
	 */
	private static boolean capsLockOn = false;
	private final static Object lock = new Object();

	/**
	 * Turns a down flag into an up flag: 0 (up) gives 1, and any other value gives 0.
	 */
	private static int toUpFlag(int down) {
		if (down == 0) {
			return 1;
		}
		return 0;
	}

	// convert only English key
	private static int toVirtualKey(int universalCode) {
		// Ranges are mapped by offset: KEYCODE_5 gives 0x30 + 5 = 0x35, KEYCODE_C gives 0x41 + 2 =
		// 0x43, and F1..F12 give 0x70..0x7B.
		int virtualKey = universalCode;
		if (universalCode >= KeyEvent.KEYCODE_0 && universalCode <= KeyEvent.KEYCODE_9) {
			virtualKey = 0x30 + (universalCode - KeyEvent.KEYCODE_0);
		} else if (universalCode >= KeyEvent.KEYCODE_NUMPAD_0 &&
				universalCode <= KeyEvent.KEYCODE_NUMPAD_9) {
			virtualKey = 0x60 + (universalCode - KeyEvent.KEYCODE_NUMPAD_0);
		} else if (universalCode >= KeyEvent.KEYCODE_A && universalCode <= KeyEvent.KEYCODE_Z) {
			virtualKey = 0x41 + (universalCode - KeyEvent.KEYCODE_A);
		} else if (universalCode >= KeyEvent.KEYCODE_F1 && universalCode <= KeyEvent.KEYCODE_F12) {
			virtualKey = 0x70 + (universalCode - KeyEvent.KEYCODE_F1);
		} else if (universalCode == KeyEvent.KEYCODE_COMMA) {
			virtualKey = 0xBC;
		} else if (universalCode == KeyEvent.KEYCODE_PERIOD) {
			virtualKey = 0xBE;
		} else if (universalCode == KeyEvent.KEYCODE_ENTER) {
			virtualKey = 0x0D;
		} else if (universalCode == KeyEvent.KEYCODE_DEL) {
			virtualKey = 0x08;
		} else if (universalCode == KeyEvent.KEYCODE_TAB) {
			virtualKey = 0x09;
		} else if (universalCode == KeyEvent.KEYCODE_SPACE) {
			virtualKey = 0x20;
		} else if (universalCode == KeyEvent.KEYCODE_BREAK) {
			virtualKey = 0x13;
		} else if (universalCode == KeyEvent.KEYCODE_CAPS_LOCK) {
			virtualKey = 0x14;
		} else if (universalCode == KeyEvent.KEYCODE_ESCAPE) {
			virtualKey = 0x1B;
		} else if (universalCode == KeyEvent.KEYCODE_DPAD_UP) {
			virtualKey = 0x26;
		} else if (universalCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			virtualKey = 0x28;
		} else if (universalCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			virtualKey = 0x25;
		} else if (universalCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			virtualKey = 0x27;
		} else if (universalCode == KeyEvent.KEYCODE_PAGE_UP) {
			virtualKey = 0x21;
		} else if (universalCode == KeyEvent.KEYCODE_PAGE_DOWN) {
			virtualKey = 0x22;
		} else if (universalCode == KeyEvent.KEYCODE_MOVE_HOME) {
			virtualKey = 0x24;
		} else if (universalCode == KeyEvent.KEYCODE_MOVE_END) {
			virtualKey = 0x23;
		} else if (universalCode == KeyEvent.KEYCODE_INSERT) {
			virtualKey = 0x2D;
		} else if (universalCode == KeyEvent.KEYCODE_FORWARD_DEL) {
			virtualKey = 0x2E;
		} else if (universalCode == KeyEvent.KEYCODE_MINUS) {
			virtualKey = 0xBD;
		} else if (universalCode == KeyEvent.KEYCODE_EQUALS) {
			virtualKey = 0xBB;
		} else if (universalCode == KeyEvent.KEYCODE_LEFT_BRACKET) {
			virtualKey = 0xDB;
		} else if (universalCode == KeyEvent.KEYCODE_RIGHT_BRACKET) {
			virtualKey = 0xDD;
		} else if (universalCode == KeyEvent.KEYCODE_BACKSLASH) {
			virtualKey = 0xDC;
		} else if (universalCode == KeyEvent.KEYCODE_SEMICOLON) {
			virtualKey = 0xBA;
		} else if (universalCode == KeyEvent.KEYCODE_APOSTROPHE) {
			virtualKey = 0xDE;
		} else if (universalCode == KeyEvent.KEYCODE_SLASH) {
			virtualKey = 0xBF;
		} else if (universalCode == KeyEvent.KEYCODE_NUMPAD_DIVIDE) {
			virtualKey = 0x6F;
		} else if (universalCode == KeyEvent.KEYCODE_NUMPAD_MULTIPLY) {
			virtualKey = 0x6A;
		} else if (universalCode == KeyEvent.KEYCODE_NUMPAD_ADD) {
			virtualKey = 0x6B;
		} else if (universalCode == KeyEvent.KEYCODE_NUMPAD_SUBTRACT) {
			virtualKey = 0x6D;
		} else if (universalCode == KeyEvent.KEYCODE_NUM_LOCK) {
			virtualKey = 0x90;
		} else if (universalCode == KeyEvent.KEYCODE_SCROLL_LOCK) {
			virtualKey = 0x91;
		} else if (universalCode == KeyEvent.KEYCODE_ALT_LEFT) {
			virtualKey = 0xA4;
		} else if (universalCode == KeyEvent.KEYCODE_ALT_RIGHT) {
			virtualKey = 0xA5;
		} else if (universalCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
			virtualKey = 0xA0;
		} else if (universalCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
			virtualKey = 0xA1;
		} else if (universalCode == KeyEvent.KEYCODE_CTRL_LEFT) {
			virtualKey = 0xA2;
		} else if (universalCode == KeyEvent.KEYCODE_CTRL_RIGHT) {
			virtualKey = 0xA3;
		}

		// An unchanged value means no branch matched, so the code is reported as -1 (unmapped).
		if (virtualKey == universalCode) {
			virtualKey = -1;
		}

		return virtualKey;
	}


	public static void setDeviceId(int newDeviceId) {
		deviceId = newDeviceId;
	}

	// action is 1 for key down and 0 for key up
	private static void updateModifiers(int action, int keyCode) {
		// Actions other than 0 and 1 leave Ctrl, Alt and Shift as they are, and Caps Lock ignores
		// key up entirely.
		switch (keyCode) {
			case KeyEvent.KEYCODE_CTRL_LEFT:
			case KeyEvent.KEYCODE_CTRL_RIGHT:
				if (action == 1) {
					modifierState |= MODIFIER_CTRL;
				} else if (action == 0) {
					modifierState &= ~MODIFIER_CTRL;
				}
				break;

			case KeyEvent.KEYCODE_ALT_LEFT:
			case KeyEvent.KEYCODE_ALT_RIGHT:
				if (action == 1) {
					modifierState |= MODIFIER_ALT;
				} else if (action == 0) {
					modifierState &= ~MODIFIER_ALT;
				}
				break;

			case KeyEvent.KEYCODE_SHIFT_LEFT:
			case KeyEvent.KEYCODE_SHIFT_RIGHT:
				if (action == 1) {
					modifierState |= MODIFIER_SHIFT;
				} else if (action == 0) {
					modifierState &= ~MODIFIER_SHIFT;
				}
				break;

			case KeyEvent.KEYCODE_CAPS_LOCK:
				if (action == 1) {
					if (capsLockOn) {
						capsLockOn = false;
						modifierState &= ~MODIFIER_CAPS_LOCK;
					} else {
						capsLockOn = true;
						modifierState |= MODIFIER_CAPS_LOCK;
					}
				}
				break;
		}
	}

	/**
	 * Sends the unconverted Android key code, with toUpFlag turning action 1 into 0 and 0 into 1.
	 * While Entry.m_player is null, nothing is sent and the modifiers are not updated.
	 */
	public static void sendKeyEvent(int action, int keyCode) {
		synchronized (lock) {
			if (Entry.m_player != null) {
				updateModifiers(action, keyCode);
				Entry.m_player.keyboardInput(deviceId, keyCode, toUpFlag(action), modifierState);
			}
		}
	}

	/**
	 * Modifiers are updated before the conversion, so an unmapped key still changes them even
	 * though nothing is sent and false is returned. Returns true only when the event went to the
	 * player, and the action is passed without toUpFlag.
	 */
	public static boolean sendKeyEventWithMapping(int action, int keyCode) {
		synchronized (lock) {
			if (Entry.m_player != null) {
				updateModifiers(action, keyCode);
				int tempKeyCode = keyCode;
				keyCode = toVirtualKey(keyCode);
				if (keyCode == -1) {
					DebugLog.i(TAG, "keyboardEventWithMapping() keycode(" +
							tempKeyCode + ") mapping is invalid");
					return false;
				}
				Entry.m_player.keyboardInput(deviceId, keyCode, action, modifierState);
				return true;
			} else {
				DebugLog.e(TAG, "keyboardEventWithMapping() m_player is null");
			}
		}
		return false;
	}
}
