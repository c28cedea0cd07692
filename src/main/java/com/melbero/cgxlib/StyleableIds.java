package com.melbero.cgxlib;

/**
 * AnimateView's attributes: autostart (modeNormal) and its animation definition (modeAlternate).
 */
public final class StyleableIds {
	public static final int[] attrIds = R.styleable.CgxlibAnimateView;
	public static final int modeNormal = R.styleable.CgxlibAnimateView_cgxlib_autostart;
	public static final int modeAlternate = R.styleable.CgxlibAnimateView_cgxlib_definition;
}
