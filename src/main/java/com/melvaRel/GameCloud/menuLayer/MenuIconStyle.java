package com.melvaRel.GameCloud.menuLayer;

import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * This class provide style customize for menu setting icon.
 * If no style set to baseMenuLayer, use default style
 */
public class MenuIconStyle {
    /**defaultImageRes: image draw for default function mode */
    public int defaultImageRes = R.drawable.ic_menu_setting_off;
    /**pressedImageRes: image draw for default function mode while button is pressed down */
    public int pressedImageRes = defaultImageRes;
    /**confirmImageRes: image draw for confirm function mode */
    public int confirmImageRes = R.drawable.ic_menu_confirm;
    /**
     * Layout params, such as layout_width, layout_height ...
     */
    public int width = FrameLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Size and margin fields are only applied when the controller is built with a custom style;
     * the default icon takes its size from a dimension resource.
     */
    public int height = FrameLayout.LayoutParams.WRAP_CONTENT;
    public int topMargin = 0;
    public int bottomMargin = 0;
    public int leftMargin = 0;
    public int rightMargin = 0;
    /**
     * Anchors the icon to the top-left corner before margins apply.
     */
    public int gravity = Gravity.START | Gravity.TOP;
    /**Value draggable: specify icon draggable, set true to be able to (default value: true)*/
    public boolean draggable = true;
}
