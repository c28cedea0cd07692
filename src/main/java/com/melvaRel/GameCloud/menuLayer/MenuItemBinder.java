/*
 * Attaches listeners to menu item layouts so that each user action on an item is sent as a
 * MenuEvent through the MenuLayerPage.MenuLayerCallback given at construction, then optionally
 * reported to a per-item ItemCallback. The two public entry points branch on the item's UiType and
 * hand off to the private init methods; CUSTOM items are only logged. Switch items that have a sub
 * menu also expand or collapse their sub-item LinearLayout, using animations loaded by resource
 * name. Log lines go through the same layer callback and fall back to Android Log when it is null.
 */
package com.melvaRel.GameCloud.menuLayer;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvaRel.GameCloud.menu.MenuEventListener.MenuEvent;

public class MenuItemBinder {

    /**
     * Used only by logMessage, when there is no callback to log through.
     */
    private static final String TAG = "e";
    private Context context;
    /**
     * Receives every item event and log line; listeners read it through MenuItemBinder.this when
     * they fire, not when they are registered.
     */
    private MenuLayerPage.MenuLayerCallback callback;

    /**
     * Optional per-item hook, called after the event has gone to the layer callback: onItemOn for
     * a click, for every seekbar change and for a switch turned on; onItemOff only for a switch
     * turned off.
     */
    interface ItemCallback {
        /**
         * Callback function used after event of the specific item finish
         */
        void onItemOn();

        /**
         * Callback function used after event of the specific item finished, available only for SWITCH type menuItem
         */
        void onItemOff();
    }

    /**
     * Constructor of class MenuItemBinder
     *
     * @param callback MenuLayerCB, used to log message and trigger event using menuLayer
     * @param context  Base context of current application
     */
    public MenuItemBinder(MenuLayerPage.MenuLayerCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * initialize listeners of menuItem (handles DEFAULT, SWITCH and SEEKBAR)
     *
     * @param menuItem MenuItem user want to initialize listener
     */
    public void initListener(MenuItemData menuItem) {
        // Without a layout there is no view to attach to, so nothing is wired and the item stays
        // inert.
        if (menuItem.layout == null) {
            logMessage("initListener() forgot to init MenuItemData.layout");
            return;
        }

        MenuItemData.UiType uiType = menuItem.uiType;
        boolean hasSubMenu = menuItem.hasSubMenu;

        // The switch needs a non-null uiType; a null value in the public field would throw
        // NullPointerException here.
        switch (uiType) {
            case DEFAULT:
                initLayoutListener(menuItem, null);
                break;
            // No listener is attached to CUSTOM items, so the caller must wire their views itself.
            case CUSTOM:
                logMessage("initListener() uiType CUSTOM, should not handle event of custom view by initListener()");
                break;
            case SWITCH:
                // hasSubMenu defaults to true in MenuItemData, so switch items try to show or hide
                // a sub-item layout unless the flag is cleared; if that layout is missing,
                // showSubMenu only logs.
                initSwitchListener(menuItem, null, hasSubMenu);
                break;
            case SEEKBAR:
                initSeekbarListener(menuItem, null);
                break;
            default:
                logMessage("initListener() unrecognized uiType");
                break;
        }
    }

    /**
     * initialize listeners of menuItem (handles DEFAULT, SWITCH and SEEKBAR)
     *
     * @param menuItem menuItem user want to initialize listener
     * @param callback ItemCB, used to handle menuItem
     */
    public void initListenerWithCallback(MenuItemData menuItem, ItemCallback callback) {
        if (menuItem.layout == null) {
            logMessage("initListener() forgot to init MenuItemData.layout");
            return;
        }

        MenuItemData.UiType uiType = menuItem.uiType;
        boolean hasSubMenu = menuItem.hasSubMenu;

        // The same dispatch as initListener, except that the item callback is passed on; passing
        // null behaves exactly like initListener.
        switch (uiType) {
            case DEFAULT:
                initLayoutListener(menuItem, callback);
                break;
            case CUSTOM:
                logMessage("initListener() uiType CUSTOM, should not handle event of custom view by initListener()");
                break;
            case SWITCH:
                initSwitchListener(menuItem, callback, hasSubMenu);
                break;
            case SEEKBAR:
                initSeekbarListener(menuItem, callback);
                break;
            default:
                logMessage("initListener() unrecognized uiType");
                break;
        }
    }

    /**
     * Show sub menu linear layout with animation
     * @param menuItem MenuItem which submenu might be shown
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    private void showSubMenu(MenuItemData menuItem){
        logMessage("showSubMenuItem()");
        LinearLayout subMenuLayout = menuItem.getSubItemLayout();
        Animation expandAnim = ResourceHelper.loadAnimation(context, "menu_sub_item_expand");
        // Both checks run before the visibility changes, so a missing sub layout or animation
        // leaves the sub menu hidden rather than showing it without animation.
        if (subMenuLayout == null) {
            logMessage("showSubMenuItem() getLayoutForSubItem() return null");
            return;
        }
        if (expandAnim == null) {
            logMessage("showSubMenuItem() expandAnim is null");
            return;
        }
        // The layout must be visible before the expand animation starts, or the animation would
        // not be drawn.
        subMenuLayout.setVisibility(View.VISIBLE);
        subMenuLayout.startAnimation(expandAnim);
    }

    /**
     * Hide sub menu linear layout with animation
     * @param menuItem MenuItem which submenu might be hidden
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    private void hideSubMenu(MenuItemData menuItem){
        logMessage("hideSubMenuItem()");
        LinearLayout subMenuLayout = menuItem.getSubItemLayout();
        Animation collapseAnim = ResourceHelper.loadAnimation(context, "menu_sub_item_collapse");
        if (subMenuLayout == null) {
            logMessage("hideSubMenuItem() getLayoutForSubItem() return null");
            return;
        }
        if (collapseAnim == null) {
            logMessage("hideSubMenuItem() collapseAnim is null");
            return;
        }
        // GONE is applied only when the collapse animation ends, so the sub items stay on screen
        // while they animate out.
        collapseAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                subMenuLayout.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        subMenuLayout.startAnimation(collapseAnim);
    }

    /**
     * Initialize the listener of Seekbar
     *
     * @param menuItem menuItem user want to initialize listener
     * @param callback the item listener callback
     */
    private void initSeekbarListener(MenuItemData menuItem, final ItemCallback callback) {
        ConstraintLayout menuLayout = menuItem.layout;
        final MenuEvent event = menuItem.onEvent;
        // The seekbar is found inside the item layout by its id name; with no seekbar or no
        // onEvent, the item gets no listener.
        SeekBar seekbar = menuLayout.findViewById(ResourceHelper.getIdId(context, "menu_item_seekbar"));

        logMessage("initSeekbarListener() seekbar: " + seekbar + ", event: " + event);
        if (seekbar == null) {
            logMessage("initSeekbarListener() error, seekbar is null");
            return;
        }
        if (event == null) {
            logMessage("initSeekbarListener() error, event is null");
            return;
        }

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100 to get a fraction: progress 45 sends 0.45f. With a
                // bar max of 200, values reach 2.0f.
                float f = progress / 100f;
                // fromUser is not checked, so changes set from code also send the event.
                if (MenuItemBinder.this.callback == null) {
                    logMessage("onProgressChanged() mMenuEventCb is null");
                    return;
                }
                logMessage("onProgressChanged()");
                MenuItemBinder.this.callback.onEvent(event, f);
                // Here callback means the ItemCallback parameter, which hides the field; that is
                // why the layer callback above is reached through MenuItemBinder.this.
                if (callback != null) {
                    callback.onItemOn();
                }

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * Initialize listeners with view of menu item layout, use for DEFAULT layout
     *
     * @param menuItem menuItem user want to initialize listener
     * @param callback the item listener callback
     */
    private void initLayoutListener(MenuItemData menuItem, final ItemCallback callback) {
        ConstraintLayout menuLayout = menuItem.layout;
        final MenuEvent event = menuItem.onEvent;

        logMessage("initLayoutListener() layout: " + menuLayout + ", event: " + event);
        if (menuLayout == null) {
            logMessage("initLayoutListener() error, menuLayout is null");
            return;
        }
        if (event == null) {
            logMessage("initLayoutListener() error, event is null");
            return;
        }

        // The whole item layout takes the click, and each click sends onEvent with a null payload.
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MenuItemBinder.this.callback == null) {
                    logMessage("onClick() mMenuEventCb is null");
                    return;
                }
                logMessage("onClick()");
                MenuItemBinder.this.callback.onEvent(event, null);
                if (callback != null) {
                    callback.onItemOn();
                }
            }
        });
    }

    /**
     * Initialize listeners with view of menu item layout, use for TYPE_SWITCH layout
     *
     * @param menuItem      menuItem user want to initialize listener
     * @param itemCallback  the item listener callback
     */
    private void initSwitchListener(MenuItemData menuItem, final ItemCallback itemCallback, boolean hasSubMenu) {
        ConstraintLayout menuLayout = menuItem.layout;
        // Looked up as a plain Switch, so a CustomSwitch in the layout also matches;
        // FloatingMenuController.setSwitchCheckedByEvent needs a CustomSwitch to change the state
        // without firing this listener.
        Switch switchBtn = menuLayout.findViewById(ResourceHelper.getIdId(context, "menu_item_switch"));
        final MenuEvent buttonOnEvent = menuItem.onEvent;
        final MenuEvent buttonOffEvent = menuItem.offEvent;
        boolean initialChecked = menuItem.initialChecked;
        boolean clickable = menuItem.clickable;

        logMessage("initSwitchListener() switchView: " + switchBtn + ", onEvent: " + buttonOnEvent +
                   ", offEvent: " + buttonOffEvent);
        if (switchBtn == null) {
            logMessage("initSwitchListener() error, switchView is null");
            return;
        }
        if (buttonOnEvent == null) {
            logMessage("initSwitchListener() error, onEvent is null");
            return;
        }
        if (buttonOffEvent == null) {
            logMessage("initSwitchListener() error, offEvent is null");
            return;
        }
        // The initial state is set before this method attaches its listener, so setting it does
        // not send onEvent or offEvent.
        switchBtn.setChecked(initialChecked);
        switchBtn.setClickable(clickable);
        // A switch that is not clickable gets no listener and cannot be toggled by touch; it only
        // shows state that is set from code.
        if (clickable) {
            switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // In this method callback names the field, since the item hook parameter is
                    // named itemCallback.
                    if (callback == null) {
                        logMessage("onCheckedChanged() mMenuLayerCb is null");
                        return;
                    }

                    // For each toggle the sub menu animation starts first, then the layer event is
                    // sent, then the item hook is called.
                    if (isChecked) {
                        logMessage("onCheckedChanged() isChecked");
                        if (hasSubMenu) {
                            showSubMenu(menuItem);
                        }
                        MenuItemBinder.this.callback.onEvent(buttonOnEvent, null);
                        if (itemCallback != null) {
                            itemCallback.onItemOn();
                        }
                    } else {
                        logMessage("onCheckedChanged() is not checked");
                        if (hasSubMenu) {
                            hideSubMenu(menuItem);
                        }
                        MenuItemBinder.this.callback.onEvent(buttonOffEvent, null);
                        if (itemCallback != null) {
                            itemCallback.onItemOff();
                        }
                    }
                }
            });
        }
    }

    /**
     * MenuLayerCB of all log message, if callback is null logs tag "e"
     *
     * @param logMessage message that want to logs
     */
    private void logMessage(String logMessage) {
        // With no callback, a single fixed error line is written under TAG and the message itself
        // is dropped.
        if (callback == null) {
            Log.e(TAG, "menuItemListenerLog() callback object is null");
            return;
        }
        callback.onLog(logMessage);
    }
}
