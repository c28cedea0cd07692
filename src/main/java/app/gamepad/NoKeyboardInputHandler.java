package app.gamepad;

import android.content.Context;

import com.melbero.cgxlib.CGXSession;
import com.melbero.logs.LogsManager;

/**
 * Default inputs manager variant for setups without a keyboard
 */
public final class NoKeyboardInputHandler extends DefaultInputHandler {
	/**
	 * Adds only a log line; all input handling comes from DefaultInputHandler.
	 */
	public NoKeyboardInputHandler(Context applicationContext, CGXSession session) {
		super(applicationContext, session);

		LogsManager.LogDebug("Using no keyboard default inputs manager");
	}
}
