/*
 * Sets a window's display-cutout mode by writing the value into the given LayoutParams.
 */
package com.galsavik.jioads.interstitial;

import android.view.WindowManager;

public final class LayoutParamsHelper {

    public static void setLayoutCutoutMode(WindowManager.LayoutParams layoutParams, int value) {
        layoutParams.layoutInDisplayCutoutMode = value;
    }
}
