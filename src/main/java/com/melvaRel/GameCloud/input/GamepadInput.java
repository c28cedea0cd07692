/*
 * Translates Android key and motion events from a gamepad into named inputs for the cloud game
 * player held in Entry.m_player. A layout loaded by loadLayout supplies the property table that
 * getButtonName uses to turn each key code into a mapped name, and a null layout, an unknown code
 * or an empty mapping makes the input be skipped. Button presses go to buttonInput, analog
 * triggers to triggerInput and sticks to joystickInput. Each is tagged with the static
 * playerIndex, or with the caller's device in dispatchInput. onMotionEvent keeps the last reported
 * trigger, stick and d-pad state in static fields, so a release or return to centre is sent once
 * when an axis falls back inside the dead zone.
 */
package com.melvaRel.GameCloud.input;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.duiLayer.ControlSpec;
import com.melvaRel.GameCloud.duiLayer.LayoutParser;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.context.AppContextHolder;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class GamepadInput {
	/**
	 * onKeyDown and the d-pad code send ACTION_PRESS (1) for a press and a literal 0 for a
	 * release.
	 */
	private static final int ACTION_PRESS = 1;
	private static final int ACTION_HOLD = 2;
	private static final int ACTION_RELEASE = 3;
	private static final int ACTION_REPEAT = 4;

	/**
	 * Player slot used by the key and motion handlers; dispatchInput ignores it and uses its own
	 * device argument. It is 0 until setPlayerIndex is called.
	 */
	private static int playerIndex = 0;

	private static final int MAX_PLAYERS = 4;
	/**
	 * Parsed layout whose properties map names such as ANDROID_GAMEPAD_A to the names sent to the
	 * player. It stays null until loadLayout succeeds, and while it is null getButtonName returns
	 * null for every code, so no input is forwarded.
	 */
	private static ControlSpec layout;

	/**
	 * -1 means no pressed value is being reported. Any other value is the last raw trigger reading
	 * above the dead zone, which makes one release (0) be sent when the reading drops back.
	 */
	private static float lastLeftTrigger = -1;
	private static float lastRightTrigger = -1;
	/**
	 * Last stick positions on the 0..255 scale, with 127 as centre; onMotionEvent sends a recentre
	 * only when these differ from 127.
	 */
	private static int lastLeftStickX = 127;
	private static int lastLeftStickY = 127;
	private static int lastRightStickX = 127;
	private static int lastRightStickY = 127;
	/**
	 * Mapped name of the d-pad direction currently held on each axis, or null; onMotionEvent
	 * guards them with horizontalLock and verticalLock.
	 */
	private static String dpadHorizontalKey = null;
	private static String dpadVerticalKey = null;

	private final static String TAG = "a";

	/**
	 * Asks the player for a new slot and returns it, or -1 when Entry.m_player is not yet set. The
	 * index is not stored here, so setPlayerIndex must be called for the key and motion handlers
	 * to use it.
	 */
	public static int registerGamepad() {
		if(Entry.m_player != null) {
			int ret = Entry.m_player.getNewPlayerIndex("AndroidDefaultJoystick");
			DebugLog.i(TAG, "registerGamepad ret: " + ret);

			return ret;
		} else {
			DebugLog.i(TAG, "registerGamepad Entry still not init");
		}
		return -1;
	}

	public static final int STICK_KIND = 3;
	public static final int BUTTON_KIND = 6;
	public static final int TRIGGER_KIND = 9;
	/**
	 * Picks the player call in dispatchInput: the two analog trigger codes are triggers, the two
	 * stick codes are sticks, and every other code, including the trigger buttons, is a button.
	 */
	private static int getInputKind(int keyCode) {
		switch (keyCode) {
			case KEY_LEFT_TRIGGER:
			case KEY_RIGHT_TRIGGER:
				return TRIGGER_KIND;

			case KEY_LEFT_STICK:
			case KEY_RIGHT_STICK:
				return STICK_KIND;
		}
		return BUTTON_KIND;
	}

	/**
	 * Returns the layout's mapped name for a key code, or null when no layout or properties are
	 * loaded or the code has no case below. Android's gamepad codes and this class's KEY_
	 * constants share a layout key, so KEYCODE_BUTTON_A and KEY_A both look up ANDROID_GAMEPAD_A.
	 * The value may itself be null or empty when the layout lacks or blanks that entry, and
	 * callers treat both as disabled.
	 */
	public static String getButtonName(int keyCode) {
		if (layout == null || layout.properties == null) return null;
		String ret = "";

		switch (keyCode) {
			case KeyEvent.KEYCODE_BUTTON_X:
			case KEY_X:
				ret = "ANDROID_GAMEPAD_X";
				break;

			case KeyEvent.KEYCODE_BUTTON_A:
			case KEY_A:
				ret = "ANDROID_GAMEPAD_A";
				break;

			case KeyEvent.KEYCODE_BUTTON_B:
			case KEY_B:
				ret = "ANDROID_GAMEPAD_B";
				break;

			case KeyEvent.KEYCODE_BUTTON_Y:
			case KEY_Y:
				ret = "ANDROID_GAMEPAD_Y";
				break;

			case KeyEvent.KEYCODE_BUTTON_L1:
			case KEY_LEFT_BUMPER:
				ret = "ANDROID_GAMEPAD_LEFT_BUMPER";
				break;

			case KeyEvent.KEYCODE_BUTTON_R1:
			case KEY_RIGHT_BUMPER:
				ret = "ANDROID_GAMEPAD_RIGHT_BUMPER";
				break;

			case KeyEvent.KEYCODE_BUTTON_L2:
			case KEY_LEFT_TRIGGER_BUTTON:
				ret = "ANDROID_GAMEPAD_LEFT_TRIGGER_BUTTON";
				break;

			case KeyEvent.KEYCODE_BUTTON_R2:
			case KEY_RIGHT_TRIGGER_BUTTON:
				ret = "ANDROID_GAMEPAD_RIGHT_TRIGGER_BUTTON";
				break;

			// KEYCODE_BACK here and KEYCODE_MENU below are also routed as the gamepad back and
			// start buttons.
			case KeyEvent.KEYCODE_BUTTON_SELECT:
			case KEY_BACK:
			case KeyEvent.KEYCODE_BACK:
				ret = "ANDROID_GAMEPAD_BACK";
				break;

			case KeyEvent.KEYCODE_BUTTON_START:
			case KEY_START:
			case KeyEvent.KEYCODE_MENU:
				ret = "ANDROID_GAMEPAD_START";
				break;

			case KeyEvent.KEYCODE_BUTTON_THUMBL:
			case KEY_LEFT_STICK_BUTTON:
				ret = "ANDROID_GAMEPAD_LEFT_STICK_BUTTON";
				break;

			case KeyEvent.KEYCODE_BUTTON_THUMBR:
			case KEY_RIGHT_STICK_BUTTON:
				ret = "ANDROID_GAMEPAD_RIGHT_STICK_BUTTON";
				break;

			// The d-pad, trigger and stick names have no Android key code case; onMotionEvent
			// reaches them through the KEY_ constants.
			case KEY_DPAD_LEFT:
				ret = "ANDROID_GAMEPAD_DIRECTPAD_LEFT";
				break;

			case KEY_DPAD_UP:
				ret = "ANDROID_GAMEPAD_DIRECTPAD_UP";
				break;

			case KEY_DPAD_RIGHT:
				ret = "ANDROID_GAMEPAD_DIRECTPAD_RIGHT";
				break;

			case KEY_DPAD_DOWN:
				ret = "ANDROID_GAMEPAD_DIRECTPAD_DOWN";
				break;

			case KEY_LEFT_TRIGGER:
				ret = "ANDROID_GAMEPAD_LEFT_TRIGGER";
				break;

			case KEY_RIGHT_TRIGGER:
				ret = "ANDROID_GAMEPAD_RIGHT_TRIGGER";
				break;

			case KEY_LEFT_STICK:
				ret = "ANDROID_GAMEPAD_LEFT_STICK";
				break;

			case KEY_RIGHT_STICK:
				ret = "ANDROID_GAMEPAD_RIGHT_STICK";
				break;

			default:
				return null;
		}

		return layout.properties.get(ret);
	}

	private static String toHexString(int keyCode) {
		return "0x" + Integer.toHexString(keyCode).toUpperCase();
	}

	public static void setPlayerIndex(int index) {
		playerIndex = index;
	}

	/**
	 * The parameter shadows the static playerIndex, which this call leaves unchanged.
	 */
	public static void unregisterGamepad(int playerIndex) {
		if(Entry.m_player != null) {
			Entry.m_player.removePlayer(playerIndex);
			DebugLog.i(TAG, "unregisterGamepad index: " + playerIndex);
		} else {
			DebugLog.i(TAG, "unregisterGamepad Entry still not init");
		}
	}

	/**
	 * Flips dispatchInput's action: 0 becomes 1 and every other value becomes 0, so buttonInput
	 * receives the opposite of what the caller passed.
	 */
	private static int invertAction(int action) {
		if (action == 0) {
			return 1;
		}
		return 0;
	}

	/**
	 * Removes slots 0 to MAX_PLAYERS-1 (0..3) whether or not they were registered, and does
	 * nothing while there is no player.
	 */
	public static void unregisterAllGamepads() {
		for (int i = 0; i < MAX_PLAYERS; ++i) {
			if(Entry.m_player != null) {
				Entry.m_player.removePlayer(i);
			}
		}
	}

	/**
	 * Each stick's X and Y are written together under that stick's own lock, so the pair changes
	 * as one.
	 */
	private static final Object leftStickLock = new Object();
	private static final Object rightStickLock = new Object();
	private static void setLeftStick(int newX, int newY) {
		synchronized (leftStickLock) {
			lastLeftStickX = newX;
			lastLeftStickY = newY;
		}
	}

	private static void setRightStick(int newX, int newY) {
		synchronized (rightStickLock) {
			lastRightStickX = newX;
			lastRightStickY = newY;
		}
	}

	/**
	 * Forwards an already decoded input for the given device. A stick sends x and y and also
	 * records them as that stick's last position, so a later onMotionEvent inside the dead zone
	 * sends a recentre. A trigger sends value, and any other code is a button whose action is
	 * inverted by invertAction. Unmapped or disabled codes are dropped.
	 */
	public static void dispatchInput(int device, int keyCode, int action, int x, int y, int value){
		if (Entry.m_player != null) {
			final String mappedKey = getButtonName(keyCode);
			if (mappedKey == null || mappedKey.length() == 0) {
				// The button was not mapped, or was explicitly disabled
				return;
			}
			if (getInputKind(keyCode) == STICK_KIND && Entry.m_player != null) {
				Entry.m_player.joystickInput(device, mappedKey, x, y);
				if (keyCode == KEY_LEFT_STICK) {
					setLeftStick(x,y);
				} else if (keyCode == KEY_RIGHT_STICK) {
					setRightStick(x,y);
				}
				return;
			} else if (getInputKind(keyCode) == TRIGGER_KIND && Entry.m_player != null) {
				Entry.m_player.triggerInput(device, mappedKey, value);
				return;
			} else if (Entry.m_player != null) {
				Entry.m_player.buttonInput(device, mappedKey, invertAction(action), x,y);
			}
		}
	}

	/**
	 * Sends a release (0) for a mapped button under the static playerIndex. It returns false in
	 * every path, including when the key was sent.
	 */
	public static boolean onKeyUp(int keyCode, KeyEvent event) {
		final String mappedKey = getButtonName(keyCode);
		if (mappedKey == null || mappedKey.length() == 0) {
			// The button was not mapped, or was explicitly disabled
			return false;
		}
		if(Entry.m_player != null) {
			Entry.m_player.buttonInput(playerIndex, mappedKey, 0, 0,0);
		}

		return false;
	}

	/**
	 * Codes looked up alongside Android's own codes. getInputKind and onMotionEvent rely on the
	 * analog triggers being 0xff03 and 0xff04 and the sticks being 184 and 185.
	 */
	public final static int KEY_X = 136;
	public final static int KEY_A = 137;
	public final static int KEY_B = 138;
	public final static int KEY_Y = 139;
	public final static int KEY_LEFT_BUMPER = 140;
	public final static int KEY_RIGHT_BUMPER = 141;
	public final static int KEY_LEFT_TRIGGER_BUTTON = 142;
	public final static int KEY_RIGHT_TRIGGER_BUTTON = 143;
	public final static int KEY_LEFT_TRIGGER = 0xff03;
	public final static int KEY_RIGHT_TRIGGER = 0xff04;
	public final static int KEY_BACK = 151;
	public final static int KEY_START = 152;
	public final static int KEY_LEFT_STICK_BUTTON = 153;
	public final static int KEY_RIGHT_STICK_BUTTON = 154;
	public final static int KEY_DPAD_LEFT = 155;
	public final static int KEY_DPAD_UP = 156;
	public final static int KEY_DPAD_RIGHT = 157;
	public final static int KEY_DPAD_DOWN = 158;
	public final static int KEY_LEFT_STICK = 184;
	public final static int KEY_RIGHT_STICK = 185;

	/**
	 * Only the first parsed layout is used. Any exception, such as an empty result list, is
	 * logged and leaves the previous layout in place.
	 */
	public static void loadLayout(String layoutName) {
		DebugLog.i(TAG, "GamepadInput layout = " + layoutName);
		List list = LayoutParser.getLayoutList2(AppContextHolder.getContext(),null,layoutName);
		try {
			layout = (ControlSpec)list.get(0);
			if (layout.properties != null) {
				Set<Map.Entry<String, String>> set = layout.properties.entrySet();

				for (Map.Entry<String, String> entry : set) {
					DebugLog.i(TAG, "GamepadInput mapto contains : " + "\"" + entry.getKey() + "\" : \"" + entry.getValue() + "\"");
				}
			}
		}
		catch (Exception e) {
			DebugLog.i(TAG, "GamepadInput loadLayout failed for " + layoutName + ": " + e);
		}
	}

	/**
	 * Sends ACTION_PRESS for a mapped button. Like onKeyUp, it returns false whether or not
	 * anything was sent.
	 */
	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		final String mappedKey = getButtonName(keyCode);
		if (mappedKey == null || mappedKey.length() == 0) {
			// The button was not mapped, or was explicitly disabled
			return false;
		}
		if(Entry.m_player != null) {
			Entry.m_player.buttonInput(playerIndex, mappedKey, ACTION_PRESS, 0,0);
		}

		return false;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public static boolean onMotionEvent(MotionEvent event) {
		// Reads every axis once per event: HAT_X and HAT_Y as the d-pad, X and Y as the left
		// stick, Z and RZ as the right stick, and BRAKE and GAS as the left and right triggers.
		final float dpadX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
		final float dpadY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
		final float sX = event.getAxisValue(MotionEvent.AXIS_X);
		final float sY = event.getAxisValue(MotionEvent.AXIS_Y);
		final float scX = event.getAxisValue(MotionEvent.AXIS_Z);
		final float scY = event.getAxisValue(MotionEvent.AXIS_RZ);
		final float l2 = event.getAxisValue(MotionEvent.AXIS_BRAKE);
		final float r2 = event.getAxisValue(MotionEvent.AXIS_GAS);

		double v;
		// A trigger above DEAD_ZONE is scaled from 0..1 to 0..255 and sent on every event; for
		// example 0.5 gives (int)127.5 = 127 and 1.0 gives 255. Below the dead zone one 0 is sent
		// and the sentinel is reset to -1, so later idle events send nothing.
		if ((v = l2) > DEAD_ZONE) {
			lastLeftTrigger = l2;
			final String mappedKey = getButtonName(KEY_LEFT_TRIGGER);
			if (mappedKey == null || mappedKey.length() == 0) {
				// The button was not mapped, or was explicitly disabled
			} else if(Entry.m_player != null) {
				Entry.m_player.triggerInput(playerIndex, mappedKey, (int)(v * 255));
			}
		} else if (lastLeftTrigger != -1) {
			lastLeftTrigger = -1;
			final String mappedKey = getButtonName(KEY_LEFT_TRIGGER);
			if (mappedKey == null || mappedKey.length() == 0) {
				// The button was not mapped, or was explicitly disabled
			} else if(Entry.m_player != null) {
				Entry.m_player.triggerInput(playerIndex, mappedKey, 0);
			}
		}
		// The right trigger follows the same rule on the GAS axis.
		if ((v = r2) > DEAD_ZONE) {
			lastRightTrigger = r2;
			final String mappedKey = getButtonName(KEY_RIGHT_TRIGGER);
			if (mappedKey == null || mappedKey.length() == 0) {
				// The button was not mapped, or was explicitly disabled
			} else if(Entry.m_player != null) {
				Entry.m_player.triggerInput(playerIndex, mappedKey, (int)(v * 255));
			}
		} else if (lastRightTrigger != -1) {
			lastRightTrigger = -1;
			final String mappedKey = getButtonName(KEY_RIGHT_TRIGGER);
			if (mappedKey == null || mappedKey.length() == 0) {
				// The button was not mapped, or was explicitly disabled
			} else if(Entry.m_player != null) {
				Entry.m_player.triggerInput(playerIndex, mappedKey, 0);
			}
		}

		String mappedKey;
		// Positive HAT_X is right. A stored left mapping is released first, then right is pressed
		// and stored, and the press is repeated on every event while the hat is held.
		if (dpadX > 0) {
			synchronized (horizontalLock) {
				if (dpadHorizontalKey != null && dpadHorizontalKey.length() != 0 &&
						dpadHorizontalKey.equals(getButtonName(KEY_DPAD_LEFT))) {
					if(Entry.m_player != null) {
						Entry.m_player.buttonInput(playerIndex, dpadHorizontalKey, 0, 0, 0);
					}
				}
				mappedKey = getButtonName(KEY_DPAD_RIGHT);
				if (mappedKey == null || mappedKey.length() == 0) {
					// The button was not mapped, or was explicitly disabled
				} else if(Entry.m_player != null) {
					Entry.m_player.buttonInput(playerIndex, mappedKey, ACTION_PRESS, 0, 0);
					dpadHorizontalKey = mappedKey;
				}
			}
		} else if (dpadX < 0) {
			synchronized (horizontalLock) {
				if (dpadHorizontalKey != null && dpadHorizontalKey.length() != 0 &&
						dpadHorizontalKey.equals(getButtonName(KEY_DPAD_RIGHT))) {
					if(Entry.m_player != null) {
						Entry.m_player.buttonInput(playerIndex, dpadHorizontalKey, 0, 0, 0);
					}
				}
				mappedKey = getButtonName(KEY_DPAD_LEFT);
				if (mappedKey == null || mappedKey.length() == 0) {
					// The button was not mapped, or was explicitly disabled
				} else if(Entry.m_player != null) {
					Entry.m_player.buttonInput(playerIndex, mappedKey, ACTION_PRESS, 0, 0);
					dpadHorizontalKey = mappedKey;
				}
			}
		} else if (dpadX == 0) {
			// A centred axis releases whatever direction is stored. The key is cleared only when
			// the player exists, so without one the release is tried again on a later event.
			synchronized (horizontalLock) {
				if (dpadHorizontalKey != null) {
					if(Entry.m_player != null) {
						Entry.m_player.buttonInput(playerIndex, dpadHorizontalKey, 0, 0, 0);
						dpadHorizontalKey = null;
					}
				}
			}
		}
		// On Android's hat Y axis positive is down and negative is up, so dpadY > 0 presses the
		// down mapping after releasing a held up.
		if (dpadY > 0) {
			synchronized (verticalLock) {
				if (dpadVerticalKey != null && dpadVerticalKey.length() != 0 &&
						dpadVerticalKey.equals(getButtonName(KEY_DPAD_UP))) {
					if(Entry.m_player != null) {
						Entry.m_player.buttonInput(playerIndex, dpadVerticalKey, 0, 0, 0);
					}
				}
				mappedKey = getButtonName(KEY_DPAD_DOWN);
				if (mappedKey == null || mappedKey.length() == 0) {
					// The button was not mapped, or was explicitly disabled
				} else if(Entry.m_player != null) {
					Entry.m_player.buttonInput(playerIndex, mappedKey, ACTION_PRESS, 0, 0);
					dpadVerticalKey = mappedKey;
				}
			}
		} else if (dpadY < 0) {
			synchronized (verticalLock) {
				if (dpadVerticalKey != null && dpadVerticalKey.length() != 0 &&
						dpadVerticalKey.equals(getButtonName(KEY_DPAD_DOWN))) {
					if(Entry.m_player != null) {
						Entry.m_player.buttonInput(playerIndex, dpadVerticalKey, 0, 0, 0);
					}
				}
				mappedKey = getButtonName(KEY_DPAD_UP);
				if (mappedKey == null || mappedKey.length() == 0) {
					// The button was not mapped, or was explicitly disabled
				} else if(Entry.m_player != null) {
					Entry.m_player.buttonInput(playerIndex, mappedKey, ACTION_PRESS, 0, 0);
					dpadVerticalKey = mappedKey;
				}
			}
		} else if (dpadY == 0) {
			synchronized (verticalLock) {
				if (dpadVerticalKey != null) {
					if(Entry.m_player != null) {
						Entry.m_player.buttonInput(playerIndex, dpadVerticalKey, 0, 0, 0);
						dpadVerticalKey = null;
					}
				}
			}
		}

		// 127 is the centre position of a stick axis
		int xv = 127;
		int yv = 127;

		// A stick is active when either axis leaves the dead zone, and an axis still inside it
		// stays at 127. Negative values scale by 127 and positive ones by 128, giving 0..255: -1.0
		// gives 0, -0.5 gives (int)-63.5 = -63 + 127 = 64, 0.5 gives 64 + 127 = 191, and 1.0 gives
		// 255. The position is recorded even when the stick is unmapped.
		if (Math.abs(sX) > DEAD_ZONE || Math.abs(sY) > DEAD_ZONE) {
			if ((v = sX) < -DEAD_ZONE) {
				xv = (int)(v * 127) + 127;
			}
			else if ((v = sX) > DEAD_ZONE) {
				xv = (int)(v * 128) + 127;
			}

			if ((v = sY) < -DEAD_ZONE) {
				yv = (int)(v * 127) + 127;
			}
			else if ((v = sY) > DEAD_ZONE) {
				yv = (int)(v * 128) + 127;
			}
			setLeftStick(xv, yv);
			final String mappedKey2 = getButtonName(KEY_LEFT_STICK);
			if (mappedKey2 == null || mappedKey2.length() == 0) {
				// The button was not mapped, or was explicitly disabled
			} else if (Entry.m_player != null) {
				Entry.m_player.joystickInput(playerIndex, mappedKey2, xv, yv);
			}
		} else if (lastLeftStickX != 127 || lastLeftStickY != 127) {
			final String mappedKey2 = getButtonName(KEY_LEFT_STICK);
			if (mappedKey2 == null ||mappedKey2.length() == 0) {
				// The button was not mapped, or was explicitly disabled
			} else if (Entry.m_player != null) {
				Entry.m_player.joystickInput(playerIndex, mappedKey2, 127, 127);
			}
			setLeftStick(127, 127);
		}

		// Reset before the right stick, which repeats the left-stick rules on the Z and RZ axes.
		xv = 127;
		yv = 127;

		if (Math.abs(scX) > DEAD_ZONE || Math.abs(scY) > DEAD_ZONE) {
			if ((v = scX) < -DEAD_ZONE) {
				xv = (int)(v * 127) + 127;
			}
			else if ((v = scX) > DEAD_ZONE) {
				xv = (int)(v * 128) + 127;
			}

			if ((v = scY) < -DEAD_ZONE) {
				yv = (int)(v * 127) + 127;
			}
			else if ((v = scY) > DEAD_ZONE) {
				yv = (int)(v * 128) + 127;
			}
			setRightStick(xv, yv);
			final String mappedKey2 = getButtonName(KEY_RIGHT_STICK);
			if (mappedKey2 == null || mappedKey2.length() == 0) {
				// The button was not mapped, or was explicitly disabled
			} else if (Entry.m_player != null) {
				Entry.m_player.joystickInput(playerIndex, mappedKey2, xv, yv);
			}
		} else if (lastRightStickX != 127 || lastRightStickY != 127) {
			final String mappedKey2 = getButtonName(KEY_RIGHT_STICK);
			if (mappedKey2 == null ||mappedKey2.length() == 0) {
				// The button was not mapped, or was explicitly disabled
			} else if (Entry.m_player != null) {
				Entry.m_player.joystickInput(playerIndex, mappedKey2, 127, 127);
			}
			setRightStick(127, 127);
		}

		// Returns true in every path, even when nothing was mapped or sent.
		return true;
	}

	/**
	 * An axis magnitude at or below 0.2 counts as rest for both triggers and every stick axis.
	 */
	private final static double DEAD_ZONE = 0.2;
	private final static int NONE = 0;

	/**
	 * Serialise, per axis, the d-pad press and release and the stored key in onMotionEvent.
	 */
	private static final Object horizontalLock = new Object();
	private static final Object verticalLock = new Object();
}
