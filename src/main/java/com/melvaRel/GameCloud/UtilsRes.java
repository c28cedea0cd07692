package com.melvaRel.GameCloud;

import android.content.Context;

import com.galsavik.jiogamestv.R;
import com.melvaRel.GameCloud.ui.GameActivityRes;
import com.melvaRel.GameCloud.utils.context.AppContextHolder;

/**
 * Fills the SDK's resource holders from the app's resources.
 */
public class UtilsRes {

    /** The resource ids, once the SDK is started. */
    public static void initAppResources() {
        GameActivityRes.cursorIcon = R.drawable.gamecloud_cursor;
        initGameResources();
    }

    /** The game environment: the texts of the game screen in the language now set. */
    public static void initGameEnvironment() {
        initGameResources();
    }

    /** The texts of the game screen, again after the language may have changed. */
    public static void initGameResources() {
        Context context = AppContextHolder.getViewContext();
        GameActivityRes.i = context.getString(android.R.string.ok);
        GameActivityRes.h = context.getString(android.R.string.cancel);
        GameActivityRes.y = context.getString(R.string.gamecloud_retry);
        GameActivityRes.A = context.getString(android.R.string.yes);
        GameActivityRes.B = context.getString(android.R.string.no);
        GameActivityRes.j = GameActivityRes.i;
        GameActivityRes.p = GameActivityRes.i;
        GameActivityRes.STRING_WARNING = context.getString(R.string.gamecloud_warning);
    }
}
