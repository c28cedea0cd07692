package com.melvaRel.GameCloud.ui;

/**
 * The resources of the game screen that the SDK's dialogs and layers use: button and title texts
 * in the current language (filled by UtilsRes.initGameResources) and the cursor image.
 */
public class GameActivityRes {

    /** OK */
    public static String i;
    /** Cancel */
    public static String h;
    /** Retry */
    public static String y;
    /** Yes */
    public static String A;
    /** No */
    public static String B;
    /** OK of the help dialog */
    public static String j;
    /** OK of the information dialog */
    public static String p;
    public static String STRING_WARNING;

    public static int cursorIcon;
}
