/*
 * Keyed by the same fourteen position constants that ButtonNameMap yields, so a button name
 * resolves in two lookups: name to position setting there, then position setting to scale setting
 * here. Each scale constant is the position name with Scale appended, as in BtA to BtAScale.
 */
package app.gamepad;

import com.melbero.cgxlib.Config;

import java.util.HashMap;

/**
 * Maps each button's position setting to its scale setting.
 */
public final class ButtonScaleMap extends HashMap {
	/**
	 * A button added to ButtonNameMap needs a matching entry here, or its scale lookup returns
	 * null while its position still resolves.
	 */
	public ButtonScaleMap() {
		put(Config.TorlaLiaTypeIntArray.PadD, Config.TorlaLiaTypeFloat.PadDScale);
		put(Config.TorlaLiaTypeIntArray.BtA, Config.TorlaLiaTypeFloat.BtAScale);
		put(Config.TorlaLiaTypeIntArray.BtB, Config.TorlaLiaTypeFloat.BtBScale);
		put(Config.TorlaLiaTypeIntArray.BtX, Config.TorlaLiaTypeFloat.BtXScale);
		put(Config.TorlaLiaTypeIntArray.BtY, Config.TorlaLiaTypeFloat.BtYScale);
		put(Config.TorlaLiaTypeIntArray.BtL, Config.TorlaLiaTypeFloat.BtLScale);
		put(Config.TorlaLiaTypeIntArray.BtR, Config.TorlaLiaTypeFloat.BtRScale);
		put(Config.TorlaLiaTypeIntArray.BtSelect, Config.TorlaLiaTypeFloat.BtSelectScale);
		put(Config.TorlaLiaTypeIntArray.BtStart, Config.TorlaLiaTypeFloat.BtStartScale);
		put(Config.TorlaLiaTypeIntArray.BtEnter, Config.TorlaLiaTypeFloat.BtEnterScale);
		put(Config.TorlaLiaTypeIntArray.BtEsc, Config.TorlaLiaTypeFloat.BtEscScale);
		put(Config.TorlaLiaTypeIntArray.BtL3, Config.TorlaLiaTypeFloat.BtL3Scale);
		put(Config.TorlaLiaTypeIntArray.BtR3, Config.TorlaLiaTypeFloat.BtR3Scale);
		put(Config.TorlaLiaTypeIntArray.BtSettings, Config.TorlaLiaTypeFloat.BtSettingsScale);
	}
}
