/*
 * Sends Android key, generic-motion and touch events to handlers supplied by subclasses, choosing
 * each handler by the event's input source, and counts attached game controllers. The constructor
 * gets the InputManager and runs scanDevices, which also registers this object as a device
 * listener; stop removes that registration. The joystick branch of onGenericMotion and the
 * touchscreen branch of onTouchEvent cast this object to DefaultInputHandler, so any subclass that
 * can receive those events must extend it. Pad state reaches the session through SendXinput only
 * after a profile reports a change.
 */
package app.gamepad;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melbero.cgxlib.CGXSession;
import com.melbero.logs.LogsManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Common behaviour for all kind of inputs handler
 */
abstract public class BaseInputHandler implements InputManager.InputDeviceListener {

	public CGXSession	    cgxSession = null;
	public InputManager      inputManager = null;
	/**
	 * Reset to zero at the start of each scan, so it holds only the count from the latest
	 * scanDevices call.
	 */
	public int               controllerCount = 0;

	public ExecutorService	executor = null;
	public ReentrantLock		lock = null;
	public FutureTask		pendingTask = null;

	public BaseInputHandler(Context applicationContext, CGXSession session)
	{
		cgxSession = session;

		inputManager = (InputManager) applicationContext.getSystemService(Context.INPUT_SERVICE);
		controllerCount = 0;

		lock = new ReentrantLock();
		executor = Executors.newFixedThreadPool(1);

		scanDevices();
	}

	abstract public boolean handleKeyboardKey(int keyCode, KeyEvent event);

	abstract public boolean handleGamepadKey(int keyCode, KeyEvent event);

	abstract public boolean handleMotion(MotionEvent event, int width, int height);

	/**
	 * Scans all devices looking for game controllers
	 */
	public final void scanDevices() {
		int[] deviceIds;

		controllerCount = 0;
		deviceIds = inputManager.getInputDeviceIds();
		for (int i = 0; i < deviceIds.length; i++) {
			InputDevice dev = inputManager.getInputDevice(deviceIds[i]);

			// isEnabled exists only from API 27, so older systems also count disabled devices.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
				if (!dev.isEnabled())
					continue;
			}
			int sources = dev.getSources();
			// A device counts if its sources contain every bit of either the gamepad source or the
			// joystick source.
			if (((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD ||
					(sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK)) {

				// From API 29 built-in controllers are skipped; below that isExternal isn't
				// available, so every match counts.
				if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? dev.isExternal() : true) {
					LogsManager.LogDebug("Controller found (" + sources + "): " + dev.getName());
					controllerCount++;
				}
			}
		}

		inputManager.getInputDevice(0);
		// A null handler means the device callbacks arrive on the calling thread's looper.
		inputManager.registerInputDeviceListener(this, null);
	}

	/**
	 * Handles a key input
	 */
	public final boolean onKeyEvent(int keyCode, KeyEvent event)
	{
		// Mouse and keyboard are matched by exact source value. A mouse key event is reported as
		// handled but is not forwarded.
		if (event.getSource() == InputDevice.SOURCE_MOUSE) {
			return true;
		}
		else if (event.getSource() == InputDevice.SOURCE_KEYBOARD) {
			return handleKeyboardKey(keyCode, event);
		}
		else if ((event.getSource() & InputDevice.SOURCE_GAMEPAD) != 0 ||
				((event.getSource() & InputDevice.SOURCE_JOYSTICK) != 0)) {
			// Reached when any gamepad or joystick bit is set. This test accepts any overlapping
			// bit rather than an exact value, so a combined source that is not exactly the
			// keyboard value can arrive here.
			return handleGamepadKey(keyCode, event);
		}
		else
			return false;
	}

	/**
	 * Handles a motion even
	 */
	public final boolean onGenericMotion(MotionEvent ev, int touchSurfaceWidth, int touchSurfaceHeight) {

		if ((ev.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
			return handleMotion(ev, touchSurfaceWidth, touchSurfaceHeight);
		}

		// Only events whose source is exactly the joystick value reach a pad profile. findGamepad
		// looks the device up and registers it if it is new.
		if (ev.getSource() == InputDevice.SOURCE_JOYSTICK)
		{
		    PadProfile gpMapper = ((DefaultInputHandler)this).findGamepad(ev.getDeviceId());
		    // Unknown devices and cancelled gestures are left unhandled.
		    if (gpMapper == null || ev.getAction() == MotionEvent.ACTION_CANCEL)
		        return false;
		    // The session gets a packet only when the profile reports a change; the event counts
		    // as handled either way.
		    if (gpMapper.handleMotionEvent(ev))
                cgxSession.SendXinput(gpMapper.lastKeyCode,
                                      (int)gpMapper.leftStickX, (int)gpMapper.leftStickY,
                                      (int)gpMapper.rightStickX, (int)gpMapper.rightStickY,
                                      (int)gpMapper.leftTrigger, (int)gpMapper.rightTrigger,
                                      gpMapper.buttonMask);
            return true;
		}

		return false;
	}

	/**
	 * Frees resources
	 */
	public final void stop() {
		// Undoes the listener registration made in scanDevices; call it when input handling ends.
		inputManager.unregisterInputDeviceListener(this);
	}

	/**
	 * Handles a touch event
	 */
	public final boolean onTouchEvent(MotionEvent ev, int touchSurfaceWidth, int touchSurfaceHeight) {
		// Check if this event came from a mouse
		if ((ev.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
			return handleMotion(ev, touchSurfaceWidth, touchSurfaceHeight);
		}

		// Check if this event came from a touchscreen
		if ((ev.getSource() & InputDevice.SOURCE_TOUCHSCREEN) == InputDevice.SOURCE_TOUCHSCREEN) {
			// Touchscreen input needs the per-finger slot state kept by DefaultInputHandler.
			return ((DefaultInputHandler)this).sendTouch(ev, touchSurfaceWidth, touchSurfaceHeight);
		}

		return false;
	}

	@Override
	public final void finalize() throws Throwable
	{
		LogsManager.LogDebug("InputsManager::finalize end");
		super.finalize();
	}


}
