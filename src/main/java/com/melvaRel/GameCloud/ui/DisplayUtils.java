/*
 * Reads system bar sizes and works out display state for the activity held by AppContextHolder.
 * Bar heights are platform "android" dimen resources looked up by name through the application
 * context. hasNavigationBar compares the usable display size from AbstractScreen with its full
 * screen size along the axis the bar takes. getStatusBarOffset reports the status bar height only
 * when that check finds a bar. Nothing is cached, so each call queries resources again.
 */
package com.melvaRel.GameCloud.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Window;

import com.melvaRel.GameCloud.utils.AbstractScreen;
import com.melvaRel.GameCloud.utils.context.AppContextHolder;

public class DisplayUtils {
    private static Context getAppContext() {
        return AppContextHolder.getContext();
    }

    /**
     * Yields 0 whenever hasNavigationBar is false, so callers subtract nothing in that case.
     */
    public static int getStatusBarOffset() {
        return hasNavigationBar() ? getStatusBarHeight() : 0;
    }

    public static int getNavigationBarHeight() {
        Resources res = getAppContext().getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    public static int getStatusBarHeight() {
        Resources res = getAppContext().getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * The bar counts as present only when the display plus the bar height is still short of the
     * screen. For example, in portrait a display height of 1920 plus a bar height of 126 gives
     * 2046, which is less than a screen height of 2160, so the result is true.
     */
    public static boolean hasNavigationBar() {
        boolean hasNaviBar = false;
        AbstractScreen screenManager = AbstractScreen.getNewGameScreen();
        int navigationBarHeight = getNavigationBarHeight();
        Context activity = AppContextHolder.getActivity();
        if (activity != null && activity.getResources().getConfiguration().orientation == 1) { // Screen is portrait, eg. vertical
            if (screenManager.getDisplayHeight() + navigationBarHeight < screenManager.getScreenHeight()) {
                hasNaviBar = true;
            }
        } else { // Screen is landscape, eg. horizontal, or no activity is available
            // Widths are compared here because in landscape the bar takes width rather than
            // height.
            if (screenManager.getDisplayWidth() + navigationBarHeight < screenManager.getScreenWidth()) {
                hasNaviBar = true;
            }
        }
        return hasNaviBar;
    }

    public static boolean isWindowFullScreen() {
        boolean result = false;
        Activity activity = AppContextHolder.getActivity();
        if (activity != null) {
            Rect rect = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Only the right edge of the visible frame is checked against the display width. Equal
            // means the frame spans the full width; with no activity the result stays false.
            if (metrics.widthPixels == rect.right) {
                result = true;
            }
        }
        return result;
    }
}
