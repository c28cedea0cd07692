package utils

import android.content.Context
import android.telephony.TelephonyManager

/**
 * Device-level settings the app reads about the TV: the kids-mode switch set by the profile
 * change broadcast, and the telecom circle sent with the login request.
 */
object DimenUtils {

    @Volatile
    var kidsMode: Boolean = false
        private set

    /**
     * Switches the app into (or out of) kids mode.
     */
    fun isKidsMode(enabled: Boolean) {
        kidsMode = enabled
    }

    /**
     * The telecom circle (network operator) of the device, empty when the TV has none.
     */
    fun getTelecomCircle(context: Context?): String {
        val telephonyManager =
            context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.networkOperatorName ?: ""
    }
}
