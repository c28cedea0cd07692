package com.example.jiolivsample;

/**
 * The Watch module's drawables by the names its code uses (R.drawable).
 */
public final class DrawableRes {
    public static final int badgeBackground = R.drawable.badge_background;
    public static final int categoryPlaceholder = R.drawable.category_placeholder;
    public static final int channelPlaceholder = R.drawable.channel_placeholder;
    public static final int fragmentBackground = R.drawable.fragment_background;
    public static final int liveBackground = R.drawable.live_background;
    public static final int placeholder = R.drawable.placeholder;
    public static final int viewAllCategoryIcon = R.drawable.view_all_category_icon;
    public static final int viewAllChannelIcon = R.drawable.view_all_channel_icon;
}
