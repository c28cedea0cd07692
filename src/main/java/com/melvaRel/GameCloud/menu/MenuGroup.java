package com.melvaRel.GameCloud.menu;

/**
 * A titled group of menu entries.
 */
public class MenuGroup {

    public enum MenuItemType { CHAT, TWITCH, KEYBOARD, QUIT, QUIT_CONFIRM, BACK }

    /** One entry: an action, or a switch when hasToggle. */
    public static class MenuItem2 {
        public MenuItemType type;
        public String title;
        public String description;
        public int iconRes;
        public boolean hasToggle;
        public boolean checked;
    }

    public String title;
    public MenuItem2[] items = new MenuItem2[0];
}
