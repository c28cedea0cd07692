package app.compat

import app.support.ThrowableSupport

/**
 * Compatibility wrapper around [ThrowableSupport] for apps which may
 * run on older versions of Android.
 */
public open class ThrowableCompat : ThrowableSupport() {
    override fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ): Unit {
        // Throwable.addSuppressed is available from API 19.
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    /**
     * Returns whether the SDK version is at least [sdkVer]. If the SDK
     * version is unknown, it is treated as new enough.
     */
    private fun isSdkAtLeast(sdkVer: Int): Boolean {
        return SdkIntHolder.SDK_INT == null || SdkIntHolder.SDK_INT>= sdkVer
    }

    private object SdkIntHolder {
        /**
         * Read by reflection so this loads without android.os.Build. Missing or non-positive
         * values become null.
         */
        val SDK_INT: Int? = run {
            try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")[null] as? Int
            } catch (e: Throwable) {
                null
            }.takeIf { it != null && it > 0 }
        }
    }
}
