package com.melbero.cgxlib;

/**
 * The large picture of the session's notification.
 */
public final class LayoutResIds {
	public static final int layoutId = R.drawable.ic_cloud_queue_black_24dp;
}
