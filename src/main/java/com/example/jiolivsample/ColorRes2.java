package com.example.jiolivsample;

/**
 * The Watch module's colours by the names its code uses (R.color).
 */
public final class ColorRes2 {
    public static final int backgroundColor = R.color.backgroundColor;
    public static final int defaultTextColor = R.color.defaultTextColor;
    public static final int focusedTextColor = R.color.focusedTextColor;
    public static final int focused_text = R.color.focused_text;
    public static final int inactiveIconTint = R.color.inactiveIconTint;
    public static final int unfocused_text = R.color.unfocused_text;
}
