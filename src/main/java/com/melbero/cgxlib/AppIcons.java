package com.melbero.cgxlib;

/**
 * The icons of the session's notification, the gamepad manual's placeholder and the virtual pad
 * row of the config dialog.
 */
public final class AppIcons {
	public static final int smallIcon = R.drawable.ic_notification;
	public static final int gamepadPlaceholderIcon = R.drawable.ic_gamepad;
	public static final int torlaLiaSelected = R.drawable.ic_visible;
	public static final int torlaLiaNormal = R.drawable.ic_visible_off;
}
