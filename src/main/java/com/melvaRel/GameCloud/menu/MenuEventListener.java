package com.melvaRel.GameCloud.menu;

/**
 * The host of the in-game menus: told of each menu event, with its payload (a message text, or null).
 */
public interface MenuEventListener {

    enum MenuEvent {
        MENU_DEFAULT,
        MENU_MAXIMUM,
        MENU_MINIMUM,
        LIVE_STREAM_ON,
        LIVE_STREAM_OFF,
        EDITOR_MODE_ON,
        EDITOR_MODE_OFF,
        VIRTUAL_CONTROLLER_ON,
        VIRTUAL_CONTROLLER_OFF,
        VIRTUAL_CONTROLLER_RESET_POSITION,
        VIRTUAL_CONTROLLER_COLOR,
        VIRTUAL_CONTROLLER_ALPHA,
        CLOCK_SYNC,
        KEYBOARD_ON,
        KEYBOARD_SEND_MESSAGE,
        KEYBOARD_SEND_BACKSPACE,
        QUIT_GAME,
        REMOTE_CONTROLLER_HOST,
        AUDIO_TEST,
        USER_GUIDE,
        MULTIPLAY_CHAT_ON,
        MULTIPLAY_CHAT_OFF,
        CHAT_SEND_MESSAGE,
        TOUCH_FEEDBACK_ON,
        TOUCH_FEEDBACK_OFF,
        SCALE_AND_DRAG_ON,
        SCALE_AND_DRAG_OFF
    }

    void onMenuEvent(MenuEvent event, Object obj);

    void onMenuDebugLog(String msg);
}
