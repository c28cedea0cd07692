package com.example.jiolivsample;

/**
 * The Watch module's styles by the names its code uses (R.style).
 */
public final class StyleIds {
    public static final int chip_text_appearance = R.style.chip_text_appearance;
    public static final int dialogStyle = R.style.dialogStyle;
}
