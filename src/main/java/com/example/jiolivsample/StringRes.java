package com.example.jiolivsample;

/**
 * The Watch module's strings by the names its code uses (R.string).
 */
public final class StringRes {
    public static final int categoryCount = R.string.categoryCount;
    public static final int clearFavourites = R.string.clearFavourites;
    public static final int favouritesCleared = R.string.favouritesCleared;
    public static final int followers_count = R.string.followers_count;
    public static final int following = R.string.following;
    public static final int history = R.string.history;
    public static final int historyCleared = R.string.historyCleared;
    public static final int liveStreamsType = R.string.liveStreamsType;
    public static final int noFavouritesMessage = R.string.noFavouritesMessage;
    public static final int noFavouritesTitle = R.string.noFavouritesTitle;
    public static final int preferences_name = R.string.preferences_name;
    public static final int subscriberCount = R.string.subscriberCount;
    public static final int topVideosType = R.string.topVideosType;
    public static final int videosType = R.string.videosType;
    public static final int views_count = R.string.views_count;
    public static final int watchLater = R.string.watchLater;
    public static final int watchLaterCleared = R.string.watchLaterCleared;
}
