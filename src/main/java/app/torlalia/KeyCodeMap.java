/*
 * Maps each control name to the code bindView stores as its view tag: gamepad buttons get Android
 * button key codes, Enter and Esc negated key codes, the pads -1 to -3, and the triggers -4 and
 * -5, which AnalogStick matches to pick its axis.
 */
package app.torlalia;

import android.view.KeyEvent;

import java.util.HashMap;

public final class KeyCodeMap
extends HashMap<String, Integer> {

	public KeyCodeMap() {
		
		this.put("PadD", -1);
		this.put("PadL", -2);
		this.put("PadR", -3);

		this.put("BtA", KeyEvent.KEYCODE_BUTTON_A);
		this.put("BtB", KeyEvent.KEYCODE_BUTTON_B);
		this.put("BtX", KeyEvent.KEYCODE_BUTTON_X);
		this.put("BtY", KeyEvent.KEYCODE_BUTTON_Y);

		this.put("BtL", KeyEvent.KEYCODE_BUTTON_L1);
		this.put("BtR", KeyEvent.KEYCODE_BUTTON_R1);
		this.put("BtSelect", KeyEvent.KEYCODE_BUTTON_SELECT);
		this.put("BtStart", KeyEvent.KEYCODE_BUTTON_START);
		this.put("BtEnter", -KeyEvent.KEYCODE_ENTER);
		this.put("BtEsc", -KeyEvent.KEYCODE_ESCAPE);
		this.put("BtL3", KeyEvent.KEYCODE_BUTTON_THUMBL);
		this.put("BtR3", KeyEvent.KEYCODE_BUTTON_THUMBR);

		this.put("BtLTr", 0xfffffffc);
		this.put("BtRTr", 0xfffffffb);
		this.put("BtSettings", 0);

	}

}
