package com.melbero.cgxlib;

/**
 * The library's build flags.
 */
public final class AppFlags {
	public static final boolean defaultOn = true;
	public static final boolean defaultOff = false;
	public static final boolean defaultTrue = true;
	public static final boolean defaultFalse = false;
	public static final boolean defaultDisabled = false;
	public static final boolean defaultSaved = false;
	/**
	 * Picks the alternate labels, palette and pad layout.
	 */
	public static final Boolean defaultShown = Boolean.FALSE;
	/**
	 * Whether a session always loads its config again.
	 */
	public static final Boolean defaultHidden = Boolean.FALSE;
}
