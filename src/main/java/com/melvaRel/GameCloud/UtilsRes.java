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
        GameActivityRes.STRING_OK = context.getString(android.R.string.ok);
        GameActivityRes.STRING_CANCEL = context.getString(android.R.string.cancel);
        GameActivityRes.STRING_RETRY = context.getString(R.string.gamecloud_retry);
        GameActivityRes.STRING_YES = context.getString(android.R.string.yes);
        GameActivityRes.STRING_NO = context.getString(android.R.string.no);
        GameActivityRes.STRING_HELP_OK = GameActivityRes.STRING_OK;
        GameActivityRes.STRING_INFO_OK = GameActivityRes.STRING_OK;
        GameActivityRes.STRING_WARNING = context.getString(R.string.gamecloud_warning);
    }
}
