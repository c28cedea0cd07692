package com.example.jiolivsample;

/**
 * The Watch module's drawables by the names its code uses (R.drawable).
 */
public final class DrawableRes2 {
    public static final int backgroundDrawable = R.drawable.background_drawable;
    public static final int bgFollowing = R.drawable.bg_following;
    public static final int defaultBackground = R.drawable.default_background;
    public static final int default_channel_thumbnail = R.drawable.default_channel_thumbnail;
    public static final int default_video_thumbnail = R.drawable.default_video_thumbnail;
    public static final int follow_background = R.drawable.follow_background;
    public static final int following_background = R.drawable.following_background;
    public static final int fragmentBackground = R.drawable.fragment_background;
    public static final int fragment_bg = R.drawable.fragment_bg;
    public static final int listBackground = R.drawable.list_background;
    public static final int placeholder = R.drawable.placeholder;
    public static final int selectedBackground = R.drawable.selected_background;
    public static final int viewAllCard = R.drawable.view_all_card;
}
