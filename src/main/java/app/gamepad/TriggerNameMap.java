package app.gamepad;

import com.melbero.cgxlib.Config;

import java.util.HashMap;

/**
 * Maps each virtual pad axis control (sticks and triggers) to its position setting in a TorlaLia
 * layout config.
 */
public final class TriggerNameMap extends HashMap {
	public TriggerNameMap() {
		put("PadL", Config.TorlaLiaTypeIntArray.PadL);
		put("PadR", Config.TorlaLiaTypeIntArray.PadR);
		put("BtLTr", Config.TorlaLiaTypeIntArray.BtLTr);
		put("BtRTr", Config.TorlaLiaTypeIntArray.BtRTr);
	}
}
