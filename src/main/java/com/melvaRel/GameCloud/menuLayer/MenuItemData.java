package com.melvaRel.GameCloud.menuLayer;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvaRel.GameCloud.menu.MenuEventListener.MenuEvent;

import java.util.ArrayList;

/**
 * Plain data for one menu entry. Listeners in MenuItemBinder skip the item while layout is still
 * null.
 */
public class MenuItemData {
    /**
     * Each type maps to its own layout file in MenuLayoutFactory; CUSTOM items get no listeners
     * from MenuItemBinder.
     */
    public enum UiType {
        DEFAULT,
        SWITCH,
        SEEKBAR,
        CUSTOM
    }
    /**Value uiType: specify style of this menu item, example: DEFAULT, SWITCH, SEEKBAR or CUSTOM*/
    public UiType uiType = UiType.DEFAULT;
    /**Value depth: depth of this item in hierarchy of menu (default value: 0)*/
    public int depth = 0;
    /**Value label: text display on menu item ui (default value: empty string)*/
    public String label = "";
    /**Value initialChecked: specify switch is initially checked (default value: false)*/
    public boolean initialChecked = false;
    /**Value clickable: specify menu item is clickable (default value: true)*/
    public boolean clickable = true;
    /**Value hasSubMenu: specify if this item has sub menu (default value: true)*/
    public boolean hasSubMenu = true;
    /**Value onEvent: event to trigger when this item is clicked/selected/etc according to it's uiType*/
    public MenuEvent onEvent;
    /**Value offEvent: event to trigger when this item is de-clicked, available only for SWITCH type of menuItem*/
    public MenuEvent offEvent;
    /**Value layout: Used to store layout after created from MenuLayoutFactory*/
    public ConstraintLayout layout = null;
    /**Value subItems: to store all subItem data of this item*/
    public ArrayList<MenuItemData> subItems = null;

    /**
     * Get subItemLayout.
     *
     * @return          A linearLayout contains subItems
     */
    public LinearLayout getSubItemLayout() {
        // Returns null while layout is unset, or when the inflated layout has no view with the id
        // "sub_item".
        if (layout != null) {
            return layout.findViewById(ResourceHelper.getIdId(layout.getContext(), "sub_item"));
        }
        return null;
    }
}
