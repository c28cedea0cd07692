/*
 * Turns Android input into session calls. Keyboard keys become SendKeyboard3 codes, mouse motion
 * becomes normalized positions with button-change flags, touches become a five-slot state array,
 * and gamepad events pass through per-device PadProfile objects that feed SendXinput. findGamepad
 * registers each pad on its first event, either into one of four numbered slots or, for remote
 * controllers, into a separate list; gamepadLock guards both, and onInputDeviceRemoved frees them.
 * Holding back or select together with start for three seconds fires a DisplayConfigTask through
 * updateLongPress. The touch and mouse fields keep state between events, so each result depends on
 * the events before it.
 */
package app.gamepad;

import android.content.Context;
import android.os.Build;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melbero.cgxlib.CGXSession;
import com.melbero.cgxlib.inputs.DisplayConfigTask;
import com.melbero.logs.LogsManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Base class to manage multiple inputs devices (gamepads ,keyboards, mice, touch screen, ...)
 */
public abstract class DefaultInputHandler extends BaseInputHandler {

	/**
	 * Counts events for each finger since it was lifted, stopping at 15. A value of -1 marks a
	 * slot never lifted, which becomes 0 on the first event.
	 */
	public final int[]		touchFrameCounts = { -1, -1, -1, -1, -1 };
	/**
	 * Five slots of three floats each: a state code in the low four bits with the age from
	 * touchFrameCounts above it, then x and y normalized to 0..1. The codes are 4 at start and
	 * after an up has been sent, 2 on down, 1 on move and 0 on up.
	 */
	public final float[]		touchState =  new float[] {
			4,0f,0f,
			4,0f,0f,
			4,0f,0f,
			4,0f,0f,
			4,0f,0f };

	/**
	 * Returned by findGamepad for device id -1. It is only created on API 30 with the device type
	 * checked in the constructor, and stays null otherwise.
	 */
	public HatMotionState		fallbackPad = null;
	/**
	 * Four slots for regular pads. findGamepad stores a pad's index here in its lastKeyCode, which
	 * is then passed as the first argument to SendXinput.
	 */
	public final PadProfile[] 		gamepads = { null, null, null, null };
	/**
	 * Holds remote-controller profiles, which take no numbered slot.
	 */
	public final ArrayList			extraGamepads = new ArrayList<PadProfile>();
	public ReentrantLock	gamepadLock = null;
	/**
	 * Non-null only while a long-press countdown is pending; read and written under timerLock.
	 */
	public volatile Timer	longPressTimer = null;
	public final ReentrantLock	timerLock = new ReentrantLock();
	public boolean			backPressed = false;
	public boolean			menuPressed = false;

	/**
	 * Last cursor position as a fraction of the surface size, reused by scroll events, which carry
	 * no new position.
	 */
	public float	lastMouseX = 0;
	public float	lastMouseY = 0;
	/**
	 * Button bitmask from the previous mouse event, compared with the current one to detect
	 * presses and releases.
	 */
	public int		lastButtonState = 0;

	public DefaultInputHandler(Context applicationContext, CGXSession session) {

		super(applicationContext, session);

		LogsManager.LogDebug("Using default inputs manager");

		gamepadLock = new ReentrantLock();
		Executors.newFixedThreadPool(1);
		
		if (Build.VERSION.SDK_INT == 30 && cgxSession.getClientInfo().deviceType == 3) {
			// Special workaround for Android 11 with issues
			LogsManager.LogInfo("Gamepad workaround for Android 11 with issues");
			fallbackPad = new HatMotionState(0);
			fallbackPad.reset();
		}
	}

	@Override
	public final boolean handleKeyboardKey(int keyCode, KeyEvent event) {
		// Back and volume keys are reported as unhandled, so they are never sent to the session.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LogsManager.LogDebug("ManageKeyboard return false");
			return false;
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
					keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
					keyCode == KeyEvent.KEYCODE_VOLUME_MUTE)
		{
			return false;
		}
		// The Android key code itself is sent, cast to char. ACTION_DOWN counts as pressed and any
		// other action as released.
		cgxSession.SendKeyboard3((char)keyCode, event.getAction() == KeyEvent.ACTION_DOWN ? true : false, 0);
		return true;

	}

	@Override
	public final boolean handleGamepadKey(int keyCode, KeyEvent event) {
		// The long-press check sees the raw key code when no profile exists, and the profile's
		// mapped code otherwise.
		PadProfile gpMapper = findGamepad(event.getDeviceId());
		if (gpMapper == null)
		{
			updateLongPress(keyCode, event);
			return false;
		}

		updateLongPress(gpMapper.mapKeyCode(keyCode), event);
		boolean handled = gpMapper.handleKeyEvent(keyCode, event);
		if (handled) {
			cgxSession.SendXinput(gpMapper.lastKeyCode,
					(int) gpMapper.leftStickX, (int) gpMapper.leftStickY,
					(int) gpMapper.rightStickX, (int) gpMapper.rightStickY,
					(int) gpMapper.leftTrigger, (int) gpMapper.rightTrigger,
					gpMapper.buttonMask);
		}

		return handled;
	}

	/**
	 * Sends mouse moves, button changes and wheel scrolls
	 */
	@Override
	public final boolean handleMotion(MotionEvent event, int width, int height) {
		if (event.getActionMasked() == MotionEvent.ACTION_HOVER_ENTER ||
				event.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT)
			return false;

		if (event.getActionMasked() == MotionEvent.ACTION_SCROLL) {
			// The vertical scroll axis is scaled by 128, so a value of 1.0 sends 128 and -0.5
			// sends -64, together with the last known position.
			int wheel = (int) (event.getAxisValue(MotionEvent.AXIS_VSCROLL) * 128.0F);
			cgxSession.SendMouseData(lastMouseX, lastMouseY, 1024, wheel);
			return true;
		}

		int buttonState = event.getButtonState();
		// The position is divided by the surface size, so a pointer at x 960 on a 1920-wide
		// surface sends 0.5.
		lastMouseX = event.getX() / width;
		lastMouseY = event.getY() / height;

		// a positive change means a button was released, which doubles the flag
		int change = lastButtonState - buttonState;
		int flags = 0;
		if (change != 0) {
			// Only a change in a single button maps to a flag: Android's primary, secondary,
			// tertiary and back bits 1, 2, 4 and 8 give 1, 4, 16 and 4. Releasing the primary
			// button (state 1 to 0, change 1) sends 2, and pressing it sends 1. If two buttons
			// change at once, for example change 3, the flag is 0 and only the position is sent.
			switch (Math.abs(change)) {
				case 1:
					flags = 1;
					break;
				case 2:
					flags = 4;
					break;
				case 4:
					flags = 16;
					break;
				case 8:
					flags = 4;
					break;
				default:
					flags = 0;
			}
			if (change > 0)
				flags *= 2;
		}
		// Saved before sending so the next event compares against this one.
		lastButtonState = buttonState;
		cgxSession.SendMouseData(lastMouseX, lastMouseY, flags, 0);
		return true;
	}

	/**
	 * Send an touchevent
	 */
	boolean sendTouch(MotionEvent ev, int touchSurfaceWidth, int touchSurfaceHeight) {

		int fingerID;
		float x, y;

		// Down and up events read only the pointer that triggered the action; move events read
		// every pointer below.
		x = ev.getX(ev.getActionIndex());
		y = ev.getY(ev.getActionIndex());
		fingerID = ev.getPointerId(ev.getActionIndex());

		// slots in state 0 are reset to state 4
		for (int i=0; i<5; i++)
		{
			// A slot whose up was sent on the previous event goes back to code 4, so each up is
			// reported only once.
			if (((int)touchState[i*3] & 0xf) == 0)
				touchState[i*3] = 4;
		}

		switch (ev.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// Pointer ids of 5 or more have no slot and are ignored. Coordinates are clamped
				// to 0..1.
				if (fingerID < 5) {
					touchState[fingerID * 3] = 2;
					touchState[fingerID * 3 + 1] = x / touchSurfaceWidth;
					touchState[fingerID * 3 + 1] = touchState[fingerID * 3 + 1] < 0 ? 0 : (touchState[fingerID * 3 + 1] > 1 ? 1 : touchState[fingerID * 3 + 1]);
					touchState[fingerID * 3 + 2] = y / touchSurfaceHeight;
					touchState[fingerID * 3 + 2] = touchState[fingerID * 3 + 2] < 0 ? 0 : (touchState[fingerID * 3 + 2] > 1 ? 1 : touchState[fingerID * 3 + 2]);
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				if (fingerID < 5) {
					// Restarting the age at 0 here makes it 1 after the ageing loop below.
					touchFrameCounts[fingerID] = 0;
					touchState[fingerID * 3] = 0;
					touchState[fingerID * 3 + 1] = x / touchSurfaceWidth;
					touchState[fingerID * 3 + 1] = touchState[fingerID * 3 + 1] < 0 ? 0 : (touchState[fingerID * 3 + 1] > 1 ? 1 : touchState[fingerID * 3 + 1]);
					touchState[fingerID * 3 + 2] = y / touchSurfaceHeight;
					touchState[fingerID * 3 + 2] = touchState[fingerID * 3 + 2] < 0 ? 0 : (touchState[fingerID * 3 + 2] > 1 ? 1 : touchState[fingerID * 3 + 2]);
				}
				break;

			// MOVE
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < Math.min(ev.getPointerCount(), 5); ++i) {
					fingerID = ev.getPointerId(i);
					if (fingerID < 5) {
						touchState[fingerID * 3] = 1;
						touchState[fingerID * 3 + 1] = ev.getX(i) / touchSurfaceWidth;
						touchState[fingerID * 3 + 1] = touchState[fingerID * 3 + 1] < 0 ? 0 : (touchState[fingerID * 3 + 1] > 1 ? 1 : touchState[fingerID * 3 + 1]);
						touchState[fingerID * 3 + 2] = ev.getY(i) / touchSurfaceHeight;
						touchState[fingerID * 3 + 2] = touchState[fingerID * 3 + 2] < 0 ? 0 : (touchState[fingerID * 3 + 2] > 1 ? 1 : touchState[fingerID * 3 + 2]);
					}
				}
				break;

			default:
				LogsManager.LogDebug("Unknown touch action: " + ev.getActionMasked() + " on " + ev.getActionIndex());
				// Unknown actions send nothing, but the reset of finished slots above has already
				// been applied.
				return false;
		}

		// apply ageing flags
		for (int i = 0; i < 5; ++i) {
			// Worked example: a lifted finger gets age 1 and code 0, stored as 0 + (1 << 4) = 16.
			// On the next event its code resets to 4 and its age becomes 2, giving 4 + 32 = 36.
			if (touchFrameCounts[i] < 15)
				touchFrameCounts[i]++;
			touchState[i * 3] = ((int)touchState[i * 3] & 0xf) + (touchFrameCounts[i] << 4);
		}

		// All five slots are sent on every event, including slots with no contact.
		cgxSession.SendTouchEvent(touchState, 5);

		return true;
	}

	/**
	 * Finds the specified gamepads
	 * @param deviceID - Identifier of the device
	 * @return	The profile of the gamepad, NULL if not found
	 */
	public final PadProfile findGamepad(int deviceID) {
		PadProfile		gp;
		InputDevice		input_device;

		// Every return path below releases the lock, so any new exit must do the same.
		gamepadLock.lock();

		// Id -1 returns fallbackPad, which may be null.
		if (deviceID == -1)
		{
			gamepadLock.unlock();
			return fallbackPad;
		}

		for (int i = 0; i < 4; i++)
		{
			if (gamepads[i] == null)
				continue;

			if (gamepads[i].deviceId == deviceID)
			{
				gamepadLock.unlock();
				return gamepads[i];
			}
		}

		for (PadProfile pad: (ArrayList<PadProfile>)extraGamepads)
		{
			if (pad.deviceId == deviceID)
			{
				gamepadLock.unlock();
				return pad;
			}
		}

		// If not found, try to detect it
		input_device = inputManager.getInputDevice(deviceID);
		// A device id seen for the first time is detected here; a null profile means the device is
		// not a recognized pad.
		gp = PadProfile.detectProfile(input_device);
		if (gp == null)
		{
			gamepadLock.unlock();
			return null;
		}

		if (!(gp instanceof RemoteControllerPad))
		{
			// The first free slot is used. If all four are taken, the profile is returned without
			// being stored, so it is detected again on that device's next event.
			for (int i = 0; i < 4; i++)
			{
				if (gamepads[i] == null)
				{
					gp.lastKeyCode = i;
					gamepads[i] = gp;
					gamepadLock.unlock();

					String deviceName;
					// The device is fetched again only for the log name; if it is gone, the
					// profile is marked dirty.
					InputDevice inputDevice = inputManager.getInputDevice(deviceID);
					if (inputDevice != null) {
						deviceName = inputDevice.getName();
					} else {
						gp.dirty = true;
						deviceName = "Virtual Pad";
					}

					LogsManager.LogDebug("Registered as " + i + " device " + deviceName);
					return gp;
				}
			}
		}
		else
		{
			// Remote controller
			gp.lastKeyCode = 0;
			// Remote profiles get index 0 and are kept in the extra list.
			extraGamepads.add(gp);
		}

		gamepadLock.unlock();
		return gp;
	}

	/**
	 * Starts the timer when back/select and start are held together, cancels it otherwise
	 */
	public final void updateLongPress(int keycode, KeyEvent event) {

		// The held flags change only on the first event of a press, so auto-repeat events don't
		// alter them. The timer check below still runs on every call.
		if (event.getRepeatCount() == 0) {
			if (keycode == KeyEvent.KEYCODE_BACK || keycode == KeyEvent.KEYCODE_BUTTON_SELECT)
				backPressed = event.getAction() == KeyEvent.ACTION_DOWN;
			else if (keycode == KeyEvent.KEYCODE_BUTTON_START)
				menuPressed = event.getAction() == KeyEvent.ACTION_DOWN;
		}

		if (backPressed && menuPressed) {
			timerLock.lock();
			if (longPressTimer == null)
			{
				// Scheduled only once while both buttons stay held; later events find the timer
				// already set. DisplayConfigTask runs after 3000 ms.
				longPressTimer = new Timer();
				longPressTimer.schedule(new DisplayConfigTask(this), 3000);
			}
			timerLock.unlock();
		} else	{
			timerLock.lock();
			if (longPressTimer != null)
			{
				// Releasing either button before the delay ends cancels the pending task.
				longPressTimer.cancel();
				longPressTimer = null;
			}
			timerLock.unlock();
		}
	}

	@Override
	public final void onInputDeviceAdded(int deviceId) {
		LogsManager.LogDebug("onInputDeviceAdded " + deviceId);

		// This method only logs; findGamepad registers pads later, when the device sends its first
		// event.
		InputDevice dev = InputDevice.getDevice(deviceId);
		if (dev != null)
			LogsManager.LogDebug(" device " + dev.getVendorId()+"/"+dev.getProductId() + ": "+ dev.getName());
		else
			LogsManager.LogError("Device added is null !");
	}

	@Override
	public final void onInputDeviceChanged(int deviceId) {
		LogsManager.LogDebug("onInputDeviceChanged " + deviceId);
	}

	@Override
	public final void onInputDeviceRemoved(int deviceId) {
		LogsManager.LogDebug("onInputDeviceRemoved " + deviceId);
		gamepadLock.lock();
		// Every slot holding this id is cleared.
		for (int i = 0; i < 4; i++)
		{
			if (gamepads[i] == null)
				continue;
			if (gamepads[i].deviceId == deviceId)
				gamepads[i] = null;
		}

		for (PadProfile pad:(ArrayList<PadProfile>)extraGamepads)
		{
			if (pad.deviceId == deviceId)
			{
				extraGamepads.remove(pad);
				// Stopping after the first match avoids changing the list while the for-each loop
				// is still iterating it, which would throw ConcurrentModificationException.
				break;
			}
		}

		gamepadLock.unlock();
	}

}
