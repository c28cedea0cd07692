package com.melvaRel.GameCloud.performance;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device details reported once when the SDK starts (its text is the DEVICE_INFO event).
 */
public class PerformanceLogger {

    private final String info;

    public PerformanceLogger(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info = "brand=" + Build.BRAND + ", model=" + Build.MODEL + ", sdk=" + Build.VERSION.SDK_INT
                + ", abi=" + Build.SUPPORTED_ABIS[0] + ", screen=" + metrics.widthPixels + "x" + metrics.heightPixels
                + ", dpi=" + metrics.densityDpi;
    }

    @Override
    public String toString() {
        return info;
    }
}
