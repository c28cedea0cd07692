/*
 * Does for TriggerNameMap's four stick and trigger position constants what ButtonScaleMap does for
 * buttons.
 */
package app.gamepad;

import com.melbero.cgxlib.Config;

import java.util.HashMap;

/**
 * Maps each axis control's position setting to its scale setting.
 */
public final class TriggerScaleMap extends HashMap {
	/**
	 * A control missing here gets null from get.
	 */
	public TriggerScaleMap() {
		put(Config.TorlaLiaTypeIntArray.PadL, Config.TorlaLiaTypeFloat.PadLScale);
		put(Config.TorlaLiaTypeIntArray.PadR, Config.TorlaLiaTypeFloat.PadRScale);
		put(Config.TorlaLiaTypeIntArray.BtLTr, Config.TorlaLiaTypeFloat.BtLTrScale);
		put(Config.TorlaLiaTypeIntArray.BtRTr, Config.TorlaLiaTypeFloat.BtRTrScale);
	}
}
