package com.melbero.cgxlib;

/**
 * The layouts the stream screen inflates. The pad editor has one layout, shown or hidden alike.
 */
public final class LayoutIds {
	public static final int activityLayout = R.layout.cgxlib_activity_stream;
	public static final int networkDialogLayout = R.layout.cgxlib_network_dialog;
	public static final int overlayLayout = R.layout.cgxlib_torlalia_overlay;
	public static final int controlsVisibleLayout = R.layout.cgxlib_torlalia_editor;
	public static final int controlsHiddenLayout = R.layout.cgxlib_torlalia_editor;
}
