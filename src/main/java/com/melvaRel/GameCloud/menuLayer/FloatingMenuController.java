package com.melvaRel.GameCloud.menuLayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.melvaRel.GameCloud.menu.BaseMenuLayer;
import com.melvaRel.GameCloud.menu.MenuEventListener;
import com.melvaRel.GameCloud.menu.MenuEventListener.MenuEvent;
import com.melvaRel.GameCloud.menu.MenuLayerConfig;

/**
 * Floating setting icon on rootLayout that opens and closes MenuLayerPage. In confirm mode a tap
 * instead sends the event that ends the current mode. The icon and page exist only after
 * rootLayout has a non-zero size; until then the null-guarded methods do nothing.
 */
public class FloatingMenuController extends BaseMenuLayer
{
    private static final String TAG = MenuLayerPage.class.getSimpleName();

    /**origin size of root layout*/
    private int rootWidth = 0;
    private int rootHeight = 0;
    /**menu setting icon*/
    private ImageView settingIcon = null;
    /**
     * Fixed by the constructor used; selects initCustomIcon or initDefaultIcon.
     */
    private final boolean customIcon;
    /**
     * Set only by initDefaultIcon, so it stays 0 for a custom icon. It bounds the vertical snap in
     * snapIconToEdge.
     */
    private int iconBackgroundSize = 0;
    /**mIsMenuSettingIconCanDrag: check if current menu icon can drag or not*/
    private boolean dragEnabled = false;
    /**Value SCALE: scale factor of background currently 1.25*/
    private static final float SCALE = 1.25F;

    private final MenuEventListener callback;
    private final FrameLayout rootLayout;
    private final Context context;
    private final MenuLayerConfig layerConfig;
    private final MenuIconStyle iconStyle;
    /**Value functionMode: function mode of current setting icon represent, can be DEFAULT or CONFIRM*/
    private MenuPageCallback.FunctionMode functionMode = MenuPageCallback.FunctionMode.FUNCTION_MODE_DEFAULT;
    /**Value mMenuLayerPage: menu pages object handled by MenuLayerPage class*/
    private MenuLayerPage menuLayerPage = null;
    /**mCurrentEvent: store the event when menu opened*/
    private MenuEvent currentEvent = MenuEvent.MENU_DEFAULT;

    /**
     * MenuPageCB: Used to provide callback from MenuLayerPage class to handle setting icon
     */
    interface MenuPageCallback {
        enum FunctionMode {
            FUNCTION_MODE_DEFAULT,
            FUNCTION_MODE_CONFIRM
        }

        /**
         * Callback of page close triggered by back pressed button
         */
        void onPageClose();
        /**
         * Callback of on page mode change
         *
         * @param newFunctionMode       changed function mode
         * @param currentMenuEvent      event when the page change
         */
        void onPageModeChanged(FunctionMode newFunctionMode, MenuEvent currentMenuEvent);
    }

    /**
     * Specify of MenuPageCB in MenuPageCB here
     */
    private final MenuPageCallback pageCallback = new MenuPageCallback() {
        // Shows the icon again after maximum() hid it.
        @Override
        public void onPageClose() {
            logMessage("onMenuPageClose()");
            settingIcon.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageModeChanged(FunctionMode newFunctionMode, MenuEvent currentMenuEvent) {
            logMessage("onMenuPageModeChange() functionMode: " + newFunctionMode + ", event: " + currentMenuEvent);

            // Mode and image change only for the two known modes, but currentEvent is stored in
            // every case.
            if (newFunctionMode == FunctionMode.FUNCTION_MODE_DEFAULT) {
                functionMode = newFunctionMode;
                settingIcon.setImageResource(iconStyle.defaultImageRes);
            } else if (newFunctionMode == FunctionMode.FUNCTION_MODE_CONFIRM) {
                functionMode = newFunctionMode;
                settingIcon.setImageResource(iconStyle.confirmImageRes);

                // Confirm mode: minimize the menu page
                minimum();
            } else {
                logMessage("setFunctionMode() error, functionMode: " + newFunctionMode);
            }
            currentEvent = currentMenuEvent;
        }
    };

    /**
     * OnLongClickListener: set mMenuSettingIconCanDrag to true
     **/
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The long press arms dragging only if the style allows it. It still returns true to
            // consume the long press, so no click follows.
            if(iconStyle.draggable) {
                dragEnabled = true;
            }
            logMessage("mMenuSettingIcon.onLongClick() triggered, isMenuSettingIconCanDrag set to true");
            return true;
        }
    };

    /**
     * OnTouchListener: set mMenuSettingIcon position
     **/
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event) {
            logMessage("mMenuSettingIcon.onTouch() triggered");
            // While dragging, DOWN and MOVE follow the finger. Any other action, such as UP or
            // CANCEL, ends the drag and snaps the icon.
            if (dragEnabled && settingIcon != null) {
                if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
                    logMessage("mMenuSettingIcon.onTouch() drag is enable, current touch event is up, " +
                            "move mMenuSettingIcon to edge of screen");
                    dragEnabled = false;
                    if (functionMode == MenuPageCallback.FunctionMode.FUNCTION_MODE_DEFAULT) {
                        settingIcon.setImageResource(iconStyle.defaultImageRes);
                    }
                    snapIconToEdge();
                } else {
                    logMessage("mMenuSettingIcon.onTouch() drag is enable, current touch event is down, " +
                            "move mMenuSettingIcon by user touch position");
                    // Raw screen coordinates place the icon's top-left corner at the touch point.
                    settingIcon.setX(event.getRawX());
                    settingIcon.setY(event.getRawY());
                }
                return true; // Return true, drag event won't trigger other listener
            } else if (functionMode == MenuPageCallback.FunctionMode.FUNCTION_MODE_DEFAULT){
                // The pressed image shows only in default mode, so the confirm image is never
                // replaced here.
                if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
                    settingIcon.setImageResource(iconStyle.defaultImageRes);
                } else {
                    settingIcon.setImageResource(iconStyle.pressedImageRes);
                    logMessage("mMenuSettingIcon.onTouch() triggered, touch event down would be ignore");
                }
            }
            return false; // Return false, check listener triggered in release of mMenuSettingIcon
        }
    };

    /**
     * OnClickListener: maximum or minimum menu or trigger event
     **/
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // A missing page counts as not maximized, so the tap calls maximum().
            if (functionMode == MenuPageCallback.FunctionMode.FUNCTION_MODE_DEFAULT) {
                if (menuLayerPage != null && menuLayerPage.isMaximum()) {
                    minimum();
                } else {
                    maximum();
                }
            } else if (functionMode == MenuPageCallback.FunctionMode.FUNCTION_MODE_CONFIRM) {
                logMessage("mMenuSettingIcon.onTouch() function mode is confirm mode, switch back to default");
                settingIcon.setImageResource(iconStyle.defaultImageRes);
                // Derived from currentEvent, e.g. EDITOR_MODE_ON sends EDITOR_MODE_OFF; the mode
                // is reset to default afterwards.
                MenuEvent eventOnConfirmMode = getConfirmModeEvent();
                if (callback == null) {
                    logMessage("menu_item_quit_game onClick() mMenuLayerCb is null");
                } else {
                    callback.onMenuEvent(eventOnConfirmMode, null);
                }
                functionMode = MenuPageCallback.FunctionMode.FUNCTION_MODE_DEFAULT;
            }
        }
    };

    /**
     * Constructor of class FloatingMenuController, a controller of customized floating window
     *
     * @param callback      The callback through which the MenuLayer can transmit event of menu functionality
     * @param rootLayout    The parent layout of whole menu layer, normally use root layout of Activity
     * @param layerConfig   The config class to store information used to initialize menu layer
     * @param iconStyle     The style class to store information of because of icon is customized
     */
    public FloatingMenuController(@NonNull MenuEventListener callback,
                                  @NonNull FrameLayout rootLayout,
                                  @NonNull MenuLayerConfig layerConfig,
                                  @NonNull MenuIconStyle iconStyle) {
        super(callback, rootLayout);
        this.callback = callback;
        this.rootLayout = rootLayout;
        this.context = rootLayout.getContext();
        this.layerConfig = layerConfig;
        this.iconStyle = iconStyle;
        // The icon itself is created later, once rootLayout has been measured.
        customIcon = true;

        listenForLayoutSize();
    }

    /**
     * Constructor of class FloatingMenuController, a controller of customized floating window
     *
     * @param callback      The callback through which the MenuLayer can transmit event of menu functionality
     * @param rootLayout    The parent layout of whole menu layer, normally use root layout of Activity
     * @param layerConfig   The config class to store information used to initialize menu layer
     */
    public FloatingMenuController(@NonNull MenuEventListener callback,
                                  @NonNull FrameLayout rootLayout,
                                  @NonNull MenuLayerConfig layerConfig) {
        super(callback, rootLayout);
        this.callback = callback;
        this.rootLayout = rootLayout;
        this.context = rootLayout.getContext();
        this.layerConfig = layerConfig;
        this.iconStyle = new MenuIconStyle();
        customIcon = false;

        listenForLayoutSize();
    }

    /**
     * Add listener for root layout layout to obtain width and height after layout processing result
     */
    private void listenForLayoutSize() {
        // The listener stays registered until both dimensions are non-zero. After that it is
        // removed, so the icon and page are created only once.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
               // Skip work on an observer that is no longer alive, where calling it would throw.
               if (rootLayout.getViewTreeObserver().isAlive()) {
                    try {
                        rootWidth = rootLayout.getWidth();
                        rootHeight = rootLayout.getHeight();
                        logMessage("MenuLayer() mRootLayoutWidth: " + rootWidth + ", mRootLayoutHeight: " + rootHeight);
                        if (rootWidth == 0 || rootHeight == 0) {
                            logMessage("MenuLayer() currently cannot get size of layout, just wait for next onGlobalLayout() been called");
                            return;
                        }
                        // Remove the listener first, so a layout pass caused by adding the icon
                        // cannot create a second icon and page.
                        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if(customIcon){
                            initCustomIcon(iconStyle);
                        } else {
                            initDefaultIcon();
                        }
                        menuLayerPage = new MenuLayerPage(callback, pageCallback, rootLayout, layerConfig);
                    } catch (Exception e) {
                        // Errors are only logged. The listener is already removed by then, so
                        // nothing is retried and the icon or page may stay null.
                        logMessage("MenuLayer() exception: " + e);
                    }
                }
            }
        });
    }

    /**
     * Initialize default style setting icon ASAP if user did not assign it by customized setting icon
     */
    private void initDefaultIcon() {
        logMessage("initMenuSettingIcon()");
        // getDimension returns pixels; the cast truncates the fraction.
        int iconSize = (int) context.getResources().getDimension(ResourceHelper.getDimenId(context, "menu_setting_icon_size"));
        // Example: a 40px icon gives a 50px circle background with 5px padding on each side, so
        // the image keeps its 40px size.
        int backgroundSize = (int) (iconSize * SCALE);
        int padding = (backgroundSize - iconSize) / 2;
        logMessage("initMenuSettingIcon() iconSize: " + iconSize + ", iconBackgroundSize: " + backgroundSize +
                ", iconPaddingSize: " + padding);
        iconBackgroundSize = backgroundSize;
        settingIcon = new ImageView(context);
        settingIcon.setX(0);
        settingIcon.setY(0);
        settingIcon.setLayoutParams(new FrameLayout.LayoutParams(backgroundSize, backgroundSize));
        settingIcon.setPadding(padding, padding, padding, padding);
        settingIcon.setImageResource(iconStyle.defaultImageRes);
        settingIcon.setBackgroundResource(R.drawable.ic_menu_setting_bg_circle);
        settingIcon.setVisibility(View.VISIBLE);
        settingIcon.setFocusable(false);
        settingIcon.setOnLongClickListener(longClickListener);
        settingIcon.setOnTouchListener(touchListener);
        settingIcon.setOnClickListener(clickListener);
        rootLayout.addView(settingIcon);
    }

    /**
     * Initialize setting icon ASAP if user assign it by customized setting icon
     *
     * @param iconStyle     The style class to store information of because of icon is customized
     */
    private void initCustomIcon(@NonNull MenuIconStyle iconStyle) {
        logMessage("initMenuSettingIcon() with custom menuIcon");
        // The custom icon takes its params from the style and gets no circle background.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconStyle.width, iconStyle.height);
        layoutParams.gravity = iconStyle.gravity;
        layoutParams.topMargin = iconStyle.topMargin;
        layoutParams.bottomMargin = iconStyle.bottomMargin;
        layoutParams.leftMargin = iconStyle.leftMargin;
        layoutParams.rightMargin = iconStyle.rightMargin;
        settingIcon = new ImageView(context);
        settingIcon.setX(0);
        settingIcon.setY(0);
        settingIcon.setLayoutParams(layoutParams);
        settingIcon.setImageResource(iconStyle.defaultImageRes);
        settingIcon.setVisibility(View.VISIBLE);
        settingIcon.setFocusable(false);
        settingIcon.setOnLongClickListener(longClickListener);
        settingIcon.setOnTouchListener(touchListener);
        settingIcon.setOnClickListener(clickListener);
        rootLayout.addView(settingIcon);
    }

    /**
     * Get assign event while user change setFunctionMode
     *
     * @return      MenuEvent according to CurrentMenuEvent
     */
    private MenuEvent getConfirmModeEvent() {
        logMessage("getEventOnConfirmMode() mCurrentEvent: " + currentEvent);
        // Only these two ON events have matching OFF events; anything else sends MENU_DEFAULT.
        switch (currentEvent) {
            case EDITOR_MODE_ON:
                return MenuEvent.EDITOR_MODE_OFF;
            case SCALE_AND_DRAG_ON:
                return MenuEvent.SCALE_AND_DRAG_OFF;
            default:
                return MenuEvent.MENU_DEFAULT;
        }
    }

    /**
     * Maximum menu page
     */
    @Override
    public void maximum() {
        logMessage("maximum()");
        if (menuLayerPage != null) {
            menuLayerPage.maximize();
        }
        // The icon stays hidden while the page is open; onPageClose or minimum() shows it again.
        if (settingIcon != null) {
            // hide mMenuSettingIcon
            settingIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Minimize menu page
     */
    @Override
    public void minimum() {
        logMessage("minimum()");
        if (menuLayerPage != null) {
            menuLayerPage.minimize();
        }
        if (settingIcon != null) {
            settingIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Open floating menu
     */
    @Override
    public void enable() {
        // Does nothing until the layout callback has created the icon.
        if (settingIcon == null) {
            logMessage("enable() error, mMenuSettingIcon is null");
            return;
        }
        logMessage("enable()");
        if (settingIcon != null) {
            settingIcon.setVisibility(View.VISIBLE); // show mMenuSettingIcon
        }
    }

    public void setSwitchCheckedByEvent(MenuEvent event) {
        if (menuLayerPage == null) {
            logMessage("setSwitchCheckedByEvent() mMenuLayerPage is not ready");
            return;
        }
        logMessage("setSwitchCheckedByEvent() event: " + event);
        // The switch state comes from the enum name suffix: EDITOR_MODE_ON checks, EDITOR_MODE_OFF
        // unchecks, and other names are ignored.
        String eventName = event.name();
        Switch switchView = menuLayerPage.getSwitchByEvent(event);
        boolean checked;
        if (eventName.endsWith("_ON")) {
            checked = true;
        } else if (eventName.endsWith("_OFF")) {
            checked = false;
        } else {
            logMessage("setSwitchCheckedByEvent() current event is not switch event (event name doesn't end with ON or OFF)");
            return;
        }
        if (switchView != null) {
            // Only CustomSwitch can change state without firing its listener. A plain Switch is
            // left unchanged, so no menu event is sent again.
            if (switchView instanceof CustomSwitch) {
                ((CustomSwitch)switchView).setCheckedWithoutEvent(checked);
            } else {
                logMessage("setSwitchCheckedByEvent() please use CustomSwitch instead of Switch");
            }
        } else {
            logMessage("setSwitchCheckedByEvent() cannot find corresponding switch by event");
        }
    }

    /**
     * Close floating menu
     */
    @Override
    public void disable() {
        if (settingIcon == null) {
            logMessage("disable() error, mMenuSettingIcon is null");
            return;
        }
        logMessage("disable()");
        if (settingIcon != null) {
            // Minimize first so the page is not left open once the icon is gone.
            minimum();
            settingIcon.setVisibility(View.GONE); // dismiss mMenuSettingIcon
        }
    }

    /**
     * To move setting icon to edge of root layout
     */
    private void snapIconToEdge() {
        if (settingIcon == null) {
            logMessage("setMenuSettingIconPosition() mMenuSettingIcon is null");
            return;
        }

        // Snap to the nearer side. Example: with a root width of 1080 and a 50px icon, x 500 goes
        // to 0 and x 600 goes to 1030.
        if (settingIcon.getX() < (rootWidth / 2.0f)) {
            logMessage("setMenuSettingIconPosition() menu icon on left");
            settingIcon.animate().translationX(0);
        } else {
            logMessage("setMenuSettingIconPosition() menu icon on right");
            settingIcon.animate().translationX(rootWidth - settingIcon.getLayoutParams().width);
        }
        // Y is only clamped to 0..rootHeight - icon height and kept in between. Example:
        // height 1920 and size 50 move y 1900 to 1870.
        int iconHeight = customIcon ? settingIcon.getHeight() : iconBackgroundSize;
        if (settingIcon.getY() < 0) {
            logMessage("setMenuSettingIconPosition() menu icon on top");
            settingIcon.animate().translationY(0);
        } else if (settingIcon.getY() > (rootHeight - iconHeight)) {
            logMessage("setMenuSettingIconPosition() menu icon on bottom");
            settingIcon.animate().y(rootHeight - iconHeight);
        }
    }
    /**
     * MenuLayerCB of all log message, if callback is null logs with the MenuLayerPage tag
     *
     * @param logMessage A message that want to logs
     */
    private void logMessage(String logMessage) {
        // Without a callback the message is dropped; only a fixed error line is written.
        if (callback == null) {
            Log.e(TAG, "menuDebugLog() callback object is null");
            return;
        }
        callback.onDebugLog(logMessage);
    }
}
