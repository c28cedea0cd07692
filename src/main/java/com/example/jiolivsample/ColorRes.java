package com.example.jiolivsample;

/**
 * The Watch module's colours by the names its code uses (R.color).
 */
public final class ColorRes {
    public static final int headerTextDefault = R.color.headerTextDefault;
    public static final int headerTextSelected = R.color.headerTextSelected;
    public static final int snackbar_background = R.color.snackbar_background;
    public static final int status_bar = R.color.status_bar;
}
