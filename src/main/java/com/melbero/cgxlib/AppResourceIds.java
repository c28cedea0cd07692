/*
 * Holds one resource identifier as a constant, assigned once in a static initializer.
 */
package com.melbero.cgxlib;

public final class AppResourceIds {
	public final static int configResourceId;

	static {
		configResourceId = 2131099729;
	}
}
