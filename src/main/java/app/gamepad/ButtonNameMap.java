/*
 * Registers fourteen pad controls by name, each name spelled like the Config.TorlaLiaTypeIntArray
 * constant it maps to. A name read from a layout thereby finds its position setting, and
 * ButtonScaleMap then turns that setting into a scale setting. The map is a raw HashMap, so
 * callers get Object back and must cast.
 */
package app.gamepad;

import com.melbero.cgxlib.Config;

import java.util.HashMap;

/**
 * Maps each virtual pad button name to its position setting in a TorlaLia layout config.
 */
public final class ButtonNameMap extends HashMap {
	/**
	 * Filled once at construction; looking up a name not listed here gives null.
	 */
	public ButtonNameMap() {
		put("PadD", Config.TorlaLiaTypeIntArray.PadD);
		put("BtA", Config.TorlaLiaTypeIntArray.BtA);
		put("BtB", Config.TorlaLiaTypeIntArray.BtB);
		put("BtX", Config.TorlaLiaTypeIntArray.BtX);
		put("BtY", Config.TorlaLiaTypeIntArray.BtY);
		put("BtL", Config.TorlaLiaTypeIntArray.BtL);
		put("BtR", Config.TorlaLiaTypeIntArray.BtR);
		put("BtSelect", Config.TorlaLiaTypeIntArray.BtSelect);
		put("BtStart", Config.TorlaLiaTypeIntArray.BtStart);
		put("BtEnter", Config.TorlaLiaTypeIntArray.BtEnter);
		put("BtEsc", Config.TorlaLiaTypeIntArray.BtEsc);
		put("BtL3", Config.TorlaLiaTypeIntArray.BtL3);
		put("BtR3", Config.TorlaLiaTypeIntArray.BtR3);
		put("BtSettings", Config.TorlaLiaTypeIntArray.BtSettings);
	}
}
