package com.melbero.cgxlib;

/**
 * The theme of the stream screen's dialogs.
 */
public final class ThemeIds {
	public static final int dialogTheme = R.style.CgxlibDialog;
	public static final int alertDialogTheme = R.style.CgxlibDialog;
}
