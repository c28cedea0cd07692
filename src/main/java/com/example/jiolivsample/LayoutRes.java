package com.example.jiolivsample;

/**
 * The Watch module's layouts by the names its code uses (R.layout).
 */
public final class LayoutRes {
    public static final int banner = R.layout.banner;
    public static final int buttonPanel = R.layout.button_panel;
    public static final int cardItem = R.layout.card_item;
    public static final int chipFilter = R.layout.chip_filter;
    public static final int imageCaption = R.layout.image_caption;
    public static final int item_video_history = R.layout.item_video_history;
    public static final int largeVideoCard = R.layout.large_video_card;
    public static final int listPageTitle = R.layout.list_page_title_view;
    public static final int list_page_title_view = R.layout.list_page_title_view;
    public static final int playerControls = R.layout.player_controls;
    public static final int programDetail = R.layout.program_detail;
    public static final int progressList = R.layout.progress_list;
    public static final int recyclerLayout = R.layout.recycler_layout;
    public static final int simpleItem = R.layout.simple_item;
    public static final int simpleText = R.layout.simple_text;
    public static final int snackbar_view = R.layout.snackbar_view;
    public static final int staticCard = R.layout.static_card;
    public static final int textImageItem = R.layout.text_image_item;
    public static final int thumbnailItem = R.layout.thumbnail_item;
    public static final int titleView = R.layout.title_view;
}
