package com.melvaRel.GameCloud.ui;

/**
 * The resources of the game screen that the SDK's dialogs and layers use: button and title texts
 * in the current language (filled by UtilsRes.initGameResources) and the cursor image.
 */
public class GameActivityRes {

    /** OK */
    public static String STRING_OK;
    /** Cancel */
    public static String STRING_CANCEL;
    /** Retry */
    public static String STRING_RETRY;
    /** Yes */
    public static String STRING_YES;
    /** No */
    public static String STRING_NO;
    /** OK of the help dialog */
    public static String STRING_HELP_OK;
    /** OK of the information dialog */
    public static String STRING_INFO_OK;
    public static String STRING_WARNING;

    public static int cursorIcon;
}
