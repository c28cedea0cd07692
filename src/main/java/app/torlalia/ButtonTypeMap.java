/*
 * Maps each control name to the type code VirtualControl.create switches on: 0 builds a
 * DirectionalPad, 1 a TorlaLiaStick, 2 a TorlaLiaButton, 3 an AnalogStick and 4 a
 * DisplayConfigDebugPad.
 */
package app.torlalia;

import java.util.HashMap;

public final class ButtonTypeMap
extends HashMap<String, Integer> {

	public ButtonTypeMap() {

		//directional pad
		this.put("PadD", 0);

		final Integer axis = 1;
		this.put("PadL", axis);
		this.put("PadR", axis);

		//gamepad buttons
		final Integer button = 2;
		this.put("BtA", button);
		this.put("BtB", button);
		this.put("BtX", button);
		this.put("BtY", button);
		this.put("BtL", button);
		this.put("BtR", button);
		this.put("BtSelect", button);
		this.put("BtStart", button);
		this.put("BtEnter", button);
		this.put("BtEsc", button);
		this.put("BtL3", button);
		this.put("BtR3", button);

		//triggers
		final Integer trigger = 3;
		
		this.put("BtLTr", trigger);
		this.put("BtRTr", trigger);

		//settings button
		this.put("BtSettings", 4);

	}

}
