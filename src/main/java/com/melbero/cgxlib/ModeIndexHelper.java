package com.melbero.cgxlib;

/**
 * The pad editor's control modes 1 to 3 as the case numbers 0 to 2.
 */
public final class ModeIndexHelper {
	public static int decrement(int mode) {
		return mode - 1;
	}
}
