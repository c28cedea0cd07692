/*
 * Draws an overlay menu over a parent layout, showing a hint line while it is closed and a stack
 * of menu views once open. While closed, key handling either opens the main menu at once (A or
 * MENU from a D-pad source) or runs a two-second progress animation that opens it on completion; a
 * key reaching handleGamepadKey can cancel that animation. The open menu nests each submenu inside
 * the view of its parent menu, with currentMenu pointing at the top of the stack. Back presses pop
 * one level, or close everything when pressed on the main menu. Item actions, toggles and the chat
 * and keyboard callbacks all become MenuEvent calls on the host, and activate and deactivate gate
 * input and the device listener that keeps the hint matched to gamepad presence.
 */
package com.melvaRel.GameCloud.menu;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvaRel.GameCloud.menu.BaseMenuLayer;
import com.melvaRel.GameCloud.menu.MenuEventListener;
import com.melvaRel.GameCloud.menu.MenuEventListener.MenuEvent;
import com.melvaRel.GameCloud.menu.MenuLayerConfig;
import com.melvaRel.GameCloud.menu.ChatMenuView.ChatListener;
import com.melvaRel.GameCloud.menu.KeyboardMenuView.KeyboardListener;
import com.melvaRel.GameCloud.menu.MenuGroup.MenuItem2;
import com.melvaRel.GameCloud.menu.MenuGroup.MenuItemType;
import com.melvaRel.GameCloud.menu.MenuListView.MenuActionListener;
import com.melvaRel.GameCloud.menuLayer.R;

import java.util.ArrayList;

public class MenuLayer extends BaseMenuLayer {

    /**
     * Length of the expand animation; a full run fills the progress bar over 2000 ms.
     */
    private static final int ANIMATION_DURATION_MS = 2000;

    private static boolean pendingInit = false;


    /**
     * Hold information about whether a stream is running
     */
    private static boolean streamLive = false;

    /**
     * The context of the parent layout
     */
    private final Context context;

    /**
     * A reference to the object holding this view, for callbacks
     */
    private final MenuEventListener host;

    /**
     * The overall layout
     */
    private final FrameLayout rootView;

    /**
     * The message that is displayed when the menu is not open
     */
    private final TextView messageText;

    /**
     * The parent of the progress bar
     */
    private final FrameLayout progressLayout;

    /**
     * The progress bar that is shown when the menu is being expanded
     */
    private final ProgressBar progressBar;

    /**
     * The menu itself
     */
    private final LinearLayout menuContainer;

    /**
     * The main menu container layout
     */
    private final FrameLayout menuLayout;

    /**
     * Whether the menu is open
     */
    public boolean menuOpen = false;



    /**
     * Whether the menu can handle input
     */
    private boolean inputEnabled = true;

    /**
     * The animator used when the menu is expanding
     */
    private ValueAnimator expandAnimator;

    /**
     * The currently displayed menu layout
     */
    private FrameLayout currentMenu;

    private MenuLayerConfig settings = null;


    /**
     * Reflect whether some menu items are enabled.
     */
    public boolean chatEnabled;
    public boolean twitchEnabled;
    public boolean keyboardEnabled;
    public boolean expandEnabled;
    public boolean quitEnabled;

    /**
     * Listening to status changes on input devices.
     */
    private final InputManager.InputDeviceListener inputDeviceListener = new InputManager.InputDeviceListener() {
        // Every device event, whatever the id, simply recomputes the hint text.
        @Override
        public void onInputDeviceAdded(int deviceId) {
            updateControllerMessage();
        }

        @Override
        public void onInputDeviceChanged(int deviceId) {
            updateControllerMessage();
        }

        @Override
        public void onInputDeviceRemoved(int deviceId) {
            updateControllerMessage();
        }
    };

    private final InputManager inputManager;


    @TargetApi(16) // InputManager
    public MenuLayer(MenuEventListener hostActivity, FrameLayout parent, MenuLayerConfig config) {
        super(hostActivity,parent);
        this.host = hostActivity;
        context = parent.getContext();
        inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // The overlay is attached to parent, so its views are then looked up through parent and
        // rootView.
        inflater.inflate(R.layout.tv_menu_layer, parent, true);

        rootView = (FrameLayout) parent.findViewById(R.id.tv_menu_root_view);
        messageText = (TextView) rootView.findViewById(R.id.tv_menu_message_textView);
        progressLayout = (FrameLayout) rootView.findViewById(R.id.progress_layout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        menuContainer = (LinearLayout) rootView.findViewById(R.id.menu_container);
        menuLayout = (FrameLayout) rootView.findViewById(R.id.menu_layout);

        this.settings = config;

        // The static flags are reset on every construction, so a new layer starts with the stream
        // toggle unchecked.
        pendingInit = false;

        streamLive = false;

        // Copies config into the enable flags. config must not be null, and the flags have to be
        // set before any menu is built.
        loadSettings();

        updateControllerMessage();

        // Built after the view lookups because the animation's end value is the progress bar's
        // maximum. The device listener is registered later, in activate.
        setupExpandAnimator();
    }

    /**
     * Uses currentMenu's window token; handleGamepadKey calls this only while menuOpen is set.
     */
    @TargetApi(3) // InputMethodManager
    private void hideKeyboard() {
        ((InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE
        )).hideSoftInputFromWindow(currentMenu.getWindowToken(), 0);
    }

    /**
     * Scans every device id and stops at the first one isGamepad accepts; returns false when none
     * match.
     */
    @TargetApi(16) // InputManager.getInputDeviceIds
    private boolean hasGamepadConnected() {
        for (int i : inputManager.getInputDeviceIds()) {
            if (isGamepad(inputManager.getInputDevice(i))) {
                return true;
            }
        }
        return false;
    }

    // A device counts as a gamepad when it is both a gamepad and a joystick and has a vendor id
    @TargetApi(19) // getVendorId
    private boolean isGamepad(InputDevice device) {
        // Both bits must be present: a device reporting only SOURCE_GAMEPAD masks to a value
        // without the joystick bit and is rejected.
        final int gamepadSources = InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK;
        return ((device.getSources() & gamepadSources) == gamepadSources) &&
                device.getVendorId() != 0;
    }

    /**
     * Infers the soft keyboard from the gap between the root view's height and the visible window
     * frame. For example, a root 1080 pixels tall with a 700-pixel visible frame leaves 380, which
     * is above the 100-pixel threshold, so the keyboard counts as shown. A gap of 100 or less does
     * not count.
     */
    @TargetApi(3) // getWindowVisibleDisplayFrame
    private boolean isSoftKeyboardVisible() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        int screenHeight = rootView.getHeight();
        int keypadHeight = screenHeight - r.height();

        return keypadHeight > 100;
    }

    private void handleBack() {
        // Nothing is shown yet while the main menu is still pending after the expand bar.
        if (currentMenu == null) {
            return;
        }
        // The main menu sits directly in menuLayout, so back from there closes the whole menu. Any
        // deeper view was added inside its parent menu by replaceMenu and is popped one level.
        if (currentMenu.getParent() == menuLayout) {
            hideMenu();
        } else {
            hideCurrentMenu();
            showParentMenu();
        }
    }

    /**
     * Pops the top view; its parent, the menu it was pushed onto, becomes currentMenu again.
     */
    private void hideCurrentMenu() {
        final Animation fadeOut = AnimationUtils.loadAnimation(
                context,
                R.anim.tv_menu_item_back_fade_out_animation
        );
        currentMenu.startAnimation(fadeOut);
        FrameLayout grandparent = (FrameLayout) currentMenu.getParent();
        grandparent.removeView(currentMenu);
        currentMenu = grandparent;
    }

    private void showParentMenu() {
        final Animation fadeIn = AnimationUtils.loadAnimation(
                context,
                R.anim.tv_menu_item_back_fade_in_animation
        );
        currentMenu.startAnimation(fadeIn);

        // Re-shows the list that replaceMenu hid and focuses the item whose tag onAction stored on
        // this menu before pushing the submenu. If no view carries that tag, findViewWithTag
        // returns null, the call throws inside the try, and the exception is only printed.
        LinearLayout list = (LinearLayout) currentMenu.findViewById(R.id.menu_list);
        list.setVisibility(View.VISIBLE);
        try {
            list.findViewWithTag(currentMenu.getTag()).requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(16) // registerInputDeviceListener
    private void registerDeviceListener() {
        // A null handler delivers the device callbacks on the calling thread's looper.
        inputManager.registerInputDeviceListener(inputDeviceListener, null);
    }

    /**
     * Picks the controller hint when any gamepad is connected and the remote hint otherwise. It
     * runs at construction and on every device change while active.
     */
    private void updateControllerMessage() {
        if (hasGamepadConnected()) {
            messageText.setText(context.getResources().getString(
                    R.string.tv_menu_expand_message_controller
            ));
        } else {
            messageText.setText(context.getResources().getString(
                    R.string.tv_menu_expand_message_remote
            ));
        }
    }

    @TargetApi(11) // addListener()
    private void setupExpandAnimator() {
        // Runs from 0 to the bar's maximum over ANIMATION_DURATION_MS, and each frame copies the
        // current value into the bar.
        expandAnimator = ValueAnimator.ofInt(0, progressBar.getMax());
        expandAnimator.setDuration(ANIMATION_DURATION_MS);
        expandAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Each run starts by showing the bar empty.
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A run that finishes at 100 opens the menu. A run stopped by cancel() also
                // arrives in onAnimationEnd, and with a smaller value it only hides the bar.
                if ((int) expandAnimator.getAnimatedValue() == 100) {
                    // menuOpen is set at once, but the main menu appears 100 ms later. For that
                    // moment key handling treats the menu as open while currentMenu is still null.
                    menuOpen = true;

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showMainMenu();
                            progressLayout.setVisibility(View.INVISIBLE);
                        }
                    }, 100);
                } else {
                    progressLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                progressBar.setProgress(progress);
            }
        });
    }

    @Override
    public void activate() {
        // Pairs with deactivate: input is accepted and device changes are tracked only between the
        // two calls.
        inputEnabled = true;
        rootView.setVisibility(View.VISIBLE);
        registerDeviceListener();
    }

    @Override
    public void deactivate() {
        inputEnabled = false;
        // Hides the overlay entirely and makes both key handlers return false at once.
        rootView.setVisibility(View.GONE);
        unregisterDeviceListener();
    }

    @Override
    public void showMainMenu() {

        final Animation fadeIn = AnimationUtils.loadAnimation(
                context,
                R.anim.tv_menu_item_fade_in_animation
        );
        menuOpen = true;

        this.messageText.setVisibility(View.GONE);
        // Drops any menu stack left behind by hideMenu, so each opening starts from a freshly
        // built main menu.
        menuLayout.removeAllViews();

        // Clears any fade-out still attached from hideMenu before the fade-in starts.
        menuContainer.clearAnimation();
        menuContainer.setVisibility(View.VISIBLE);
        menuContainer.startAnimation(fadeIn);

        MenuListView mainMenu = new MenuListView(context, buildMainMenu(), createMenuListener());
        currentMenu = mainMenu;
        menuLayout.addView(mainMenu);

        // Reports MENU_MAXIMUM to the host each time the main menu is shown.
        host.onMenuEvent(MenuEvent.MENU_MAXIMUM, null);
    }

    @Override
    public void hideMenu() {
        final Animation fadeOut = AnimationUtils.loadAnimation(
                context,
                R.anim.tv_menu_fade_out_animation
        );
        // Clearing currentMenu makes handleBack do nothing until the menu is shown again. The menu
        // views stay inside menuLayout until showMainMenu removes them.
        menuOpen = false;
        currentMenu = null;

        messageText.setVisibility(View.VISIBLE);

        menuContainer.startAnimation(fadeOut);
        menuContainer.setVisibility(View.GONE);

        host.onMenuEvent(MenuEvent.MENU_MINIMUM, null);
    }


    /**
     * Pushes view onto the stack: the current list is hidden and faded, and view becomes a child
     * of the current menu, which is how hideCurrentMenu later finds its parent.
     */
    private void replaceMenu(FrameLayout view) {
        View list = currentMenu.findViewById(R.id.menu_list);
        list.setVisibility(View.GONE);
        list.startAnimation(AnimationUtils.loadAnimation(
                context,
                R.anim.tv_menu_item_fade_out_animation
        ));
        currentMenu.addView(view);
        currentMenu = view;
        currentMenu.startAnimation(AnimationUtils.loadAnimation(
                context,
                R.anim.tv_menu_item_fade_in_animation
        ));
    }

    private void unregisterDeviceListener() {
        inputManager.unregisterInputDeviceListener(inputDeviceListener);
    }

    /**
     * Each chat callback becomes one host event; a sent message travels as the event's extra,
     * while the switch events carry none.
     */
    private ChatListener createChatListener() {
        return new ChatListener() {
            @Override
            public void onSendMessage(String message) {
                host.onMenuEvent(MenuEvent.CHAT_SEND_MESSAGE, message);
            }

            @Override
            public void onChatOn() {
                host.onMenuEvent(MenuEvent.MULTIPLAY_CHAT_ON, null);
            }

            @Override
            public void onChatOff() {
                host.onMenuEvent(MenuEvent.MULTIPLAY_CHAT_OFF, null);
            }
        };
    }

    /**
     * Keyboard sends, and backspaces on an empty field, become host events, with the text
     * travelling as the extra.
     */
    private KeyboardListener createKeyboardListener() {
        return new KeyboardListener() {
            @Override
            public void onSendMessage(String message) {
                host.onMenuEvent(MenuEvent.KEYBOARD_SEND_MESSAGE, message);
            }

            @Override
            public void onBackspace() {
                host.onMenuEvent(MenuEvent.KEYBOARD_SEND_BACKSPACE, null);
            }
        };
    }

    private MenuActionListener createMenuListener() {
        return new MenuActionListener() {

            @Override
            public void onAction(MenuItemType menuItem, Object extra) {
                // A null item type is ignored.
                if (menuItem == null)
                    return;

                // Types with no case here, such as the stream item, do nothing in onAction;
                // toggles arrive through onToggle instead.
                switch (menuItem) {
                    case CHAT:
                        // The item's extra is stored as the current menu's tag before pushing, so
                        // showParentMenu can refocus the same item on return.
                        currentMenu.setTag(extra);
                        replaceMenu(new ChatMenuView(context, createChatListener()));
                        break;

                    case KEYBOARD:
                        currentMenu.setTag(extra);
                        replaceMenu(new KeyboardMenuView(context, createKeyboardListener()));
                        break;

                    case QUIT:
                        currentMenu.setTag(extra);
                        replaceMenu(new MenuListView(context, buildQuitMenu(), createMenuListener()));
                        break;

                    case QUIT_CONFIRM:
                        // The menu is closed before the host is told to quit.
                        hideMenu();
                        host.onMenuEvent(MenuEvent.QUIT_GAME,null);
                        break;

                    case BACK:
                        handleBack();
                        break;
                }
            }

            @Override
            public void onToggle(MenuItemType menuItem, boolean state) {
                // Only the stream item reacts. Its state is kept in the static streamLive, which
                // buildMainMenu reads to show the toggle checked next time, and the host gets
                // LIVE_STREAM_ON or LIVE_STREAM_OFF.
                if (menuItem == MenuItemType.TWITCH) {
                    if (state) {
                        streamLive = true;

                        host.onMenuEvent(MenuEvent.LIVE_STREAM_ON,null);
                    } else {
                        streamLive = false;

                        host.onMenuEvent(MenuEvent.LIVE_STREAM_OFF,null);
                    }
                }
            }

        };
    }



    /**
     * Reads the public enable flags on every call, so changes to them show the next time the main
     * menu opens. Items appear in a fixed order (chat, stream, keyboard, quit), disabled ones are
     * skipped, and all of them go in one group.
     */
    private MenuGroup[] buildMainMenu() {

        ArrayList<MenuGroup> menuGroups = new ArrayList<MenuGroup>();
        ArrayList<MenuItem2> firstMenu = new ArrayList<MenuItem2>();


        if(chatEnabled)
        {
            MenuItem2 chat = new MenuItem2();
            chat.type = MenuItemType.CHAT;
            chat.title = context.getResources().getString(R.string.tv_menu_chat_title);
            chat.iconRes = R.drawable.ic_menu_multiplay_message;
            firstMenu.add(chat);
        }

        if(twitchEnabled)
        {
            MenuItem2 twitch = new MenuItem2();
            twitch.type = MenuItemType.TWITCH;
            twitch.title = context.getResources().getString(R.string.tv_menu_twitch_title);
            twitch.description = context.getResources().getString(R.string.tv_menu_twitch_description);
            // Reflects the last toggle made in this layer.
            twitch.checked = streamLive;
            twitch.hasToggle = true;
            twitch.iconRes = R.drawable.ic_menu_stream;
            firstMenu.add(twitch);
        }

        if(keyboardEnabled)
        {
            MenuItem2 keyboard = new MenuItem2();
            keyboard.type = MenuItemType.KEYBOARD;
            keyboard.title = context.getResources().getString(R.string.tv_menu_keyboard_title);
            keyboard.iconRes = R.drawable.ic_menu_keyboard;
            firstMenu.add(keyboard);

        }

        if(quitEnabled)
        {
            MenuItem2 quit = new MenuItem2();
            quit.type = MenuItemType.QUIT;
            quit.title = context.getResources().getString(R.string.tv_menu_quit_title);
            quit.iconRes = R.drawable.ic_menu_quit;
            firstMenu.add(quit);
        }


        {
            // With every flag false no group is added, and the main menu receives an empty array.
            if(firstMenu.size() > 0)
            {
                MenuGroup firstGroup = new MenuGroup();
                firstGroup.title = context.getResources().getString(R.string.tv_menu_layout_title);
                firstGroup.items = firstMenu.toArray(new MenuItem2[0]);

                menuGroups.add(firstGroup);
            }
        }

        return menuGroups.toArray(new MenuGroup[0]);

    }


    /**
     * One group with the confirm item first and back second; choosing them reaches onAction as
     * QUIT_CONFIRM or BACK.
     */
    private MenuGroup[] buildQuitMenu()
    {
        MenuItem2 quit = new MenuItem2();
        quit.type = MenuItemType.QUIT_CONFIRM;
        quit.title = context.getResources().getString(R.string.tv_menu_quit_confirm_title);

        MenuItem2 back = new MenuItem2();
        back.type = MenuItemType.BACK;
        back.title = context.getResources().getString(R.string.tv_menu_back_title);


        MenuGroup firstGroup = new MenuGroup();
        firstGroup.title = context.getResources().getString(R.string.tv_menu_quit_layout_title);
        firstGroup.items = new MenuItem2[]{quit,back};

        return new MenuGroup[] {firstGroup};
    }



   /**
    * Copies four flags from the config; buildMainMenu reads these fields, not settings.
    */
   private void loadSettings() {
        chatEnabled = settings.chatEnabled;
        twitchEnabled = settings.twitchEnabled;
        keyboardEnabled = settings.keyboardEnabled;
        quitEnabled = settings.quitEnabled;

   }

    /**
     * Accepts the gamepad A button, the keyboard A key and the D-pad center.
     */
    public static boolean isConfirmKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BUTTON_A ||
                keyCode == KeyEvent.KEYCODE_A ||
                keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
    }

    /**
     * Accepts the gamepad B button, the system back key and the keyboard B key.
     */
    public static boolean isBackKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BUTTON_B ||
                keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_B;
    }



    /**
     * While open, a back key first closes a visible soft keyboard; otherwise handleBack is posted
     * to the UI thread, and either way the key is consumed. Other keys return false even with the
     * menu open. While closed, A, START or MENU cancel a running expand animation on the UI thread
     * without consuming the key. The runOnUiThread calls need the context to be an Activity.
     */
    @TargetApi(11) // isRunning()
    public boolean handleGamepadKey(int keyCode) {
        if (!inputEnabled) {
            return false;
        }

        if (menuOpen) {
            if (isBackKey(keyCode)) {
                if (isSoftKeyboardVisible()) {
                    hideKeyboard();
                    return true;
                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleBack();
                        }
                    });
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_BUTTON_START || keyCode == KeyEvent.KEYCODE_MENU) {
            if (expandAnimator != null && expandAnimator.isRunning()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        expandAnimator.cancel();
                    }
                });
            }
        }
        return false;
    }

    /**
     * While open, confirm and back keys are consumed here without any action. While closed, the
     * D-pad test comes first: MENU from a D-pad source opens the main menu at once, while MENU
     * from any other source falls to the next branch. That branch starts the expand animation
     * unless it is already running, and starting it still returns false.
     */
    @TargetApi(11) // isRunning
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (!inputEnabled) {
            return false;
        }

        if (menuOpen) {
            if (isConfirmKey(keyCode) || isBackKey(keyCode)) {
                return true;
            }
        } else if ((keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_MENU) && (event.getSource() & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD) {
            showMainMenu();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_START || keyCode == KeyEvent.KEYCODE_MENU) {
            if (expandAnimator.isRunning() == false) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        expandAnimator.start();
                    }
                });
            }
        }

        return false;
    }
}
