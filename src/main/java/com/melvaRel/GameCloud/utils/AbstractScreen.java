package com.melvaRel.GameCloud.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.melvaRel.GameCloud.utils.context.AppContextHolder;

/**
 * The sizes of the screen the game is shown on: the display area the app may use, and the whole
 * screen (which also holds the system bars).
 */
public class AbstractScreen {

    private static AbstractScreen gameScreen;

    private final int displayWidth;
    private final int displayHeight;
    private final int screenWidth;
    private final int screenHeight;

    private AbstractScreen(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        displayHeight = size.y;
        display.getRealSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
    }

    /** Measures the screen of the given activity and keeps it for later calls. */
    public static synchronized AbstractScreen getNewGameScreen(Activity activity) {
        gameScreen = new AbstractScreen(activity);
        return gameScreen;
    }

    /** The screen last measured, or the one of the activity in front. */
    public static synchronized AbstractScreen getNewGameScreen() {
        if (gameScreen == null) {
            gameScreen = new AbstractScreen(AppContextHolder.getViewContext());
        }
        return gameScreen;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
