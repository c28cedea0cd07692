package com.melvaRel.GameCloud.menuLayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Inflates menu item layouts by type. Results are not attached to the root; the caller must add
 * them to a parent.
 */
public class MenuLayoutFactory {

    /**
     * Create layout difference according to menu item type
     *
     * @param uiType        Type of menu item: DEFAULT, SWITCH, SEEKBAR or CUSTOM
     * @param rootLayout    FrameLayout that menu pages attach to
     *
     * @return              A constraint layout object for menu item
     */
    public static ConstraintLayout createItemLayout(MenuItemData.UiType uiType, @NonNull FrameLayout rootLayout) {
        // A null uiType throws NullPointerException at the switch. An unmatched value leaves
        // fileName null, so null is returned instead of a layout.
        String fileName;
        switch (uiType) {
            case DEFAULT:
                fileName = "menu_item_default";
                break;
            case SWITCH:
                fileName = "menu_item_switch";
                break;
            case SEEKBAR:
                fileName = "menu_item_seekbar";
                break;
            case CUSTOM:
                fileName = "menu_item_custom";
                break;
            default:
                fileName = null;
                break;
        }
        return inflateLayout(fileName, rootLayout);
    }

    /**
     * Create layout of sub item
     *
     * @param uiType        Type of menu item: DEFAULT, SWITCH, SEEKBAR or CUSTOM
     * @param rootLayout    FrameLayout that menu pages attach to
     *
     * @return              A constraint layout object for menu item
     */
    public static ConstraintLayout createSubItemLayout(MenuItemData.UiType uiType, @NonNull FrameLayout rootLayout) {
        // Same mapping with the sub-item layout names. With no default branch, fileName keeps its
        // initial null for an unmatched value.
        String fileName = null;
        switch (uiType) {
            case DEFAULT:
                fileName = "menu_sub_item_default";
                break;
            case SWITCH:
                fileName = "menu_sub_item_switch";
                break;
            case SEEKBAR:
                fileName = "menu_sub_item_seekbar";
                break;
            case CUSTOM:
                fileName = "menu_sub_item_custom";
                break;
        }
        return inflateLayout(fileName, rootLayout);
    }

    /**
     * Inflate layout config from layout file
     *
     * @param fileName      name of layout config file (buildIn layout config file name)
     * @param rootLayout    FrameLayout that menu pages attach to
     *
     * @return              A constraint layout object for menu item
     */
    private static ConstraintLayout inflateLayout(String fileName, @NonNull FrameLayout rootLayout)
    {
        Context context = rootLayout.getContext();
        if (fileName != null) {
            // attachToRoot is false, so rootLayout only supplies layout params. The cast fails if
            // the layout file's root is not a ConstraintLayout.
            return (ConstraintLayout) LayoutInflater.from(context).
                    inflate(ResourceHelper.getLayoutId(context, fileName), rootLayout, false);
        }
        return null;
    }
}
