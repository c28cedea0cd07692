package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/**
 * What the session reports about this device: its name, its kind and the UI mode it runs in.
 */
public final class ClientInfo {
	public String deviceName = "";
	/**
	 * 3 for a TV, 1 for any other device.
	 */
	public int deviceType = 1;
	public int uiMode = 0;
	/**
	 * The client's state as the session last set it; 3 makes the stream screen finish on pause.
	 */
	public int statusCode = 0;

	public ClientInfo(Context context) {
		deviceName = Build.MANUFACTURER + " " + Build.MODEL;
		uiMode = context.getResources().getConfiguration().uiMode;
		deviceType = GetDeviceType(uiMode) == 2 ? 3 : 1;
	}

	/**
	 * 2 for a television UI mode, 1 for any other.
	 */
	public static int GetDeviceType(int uiMode) {
		return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION ? 2 : 1;
	}
}
