package com.example.jiolivsample;

/**
 * The Watch module's animations by the names its code uses (R.anim).
 */
public final class AnimRes {
    public static final int scale_in_item = R.anim.scale_in_item;
    public static final int scale_out_item = R.anim.scale_out_item;
}
