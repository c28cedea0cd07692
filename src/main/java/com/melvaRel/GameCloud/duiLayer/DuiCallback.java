package com.melvaRel.GameCloud.duiLayer;

/**
 * The host of the on-screen virtual controller (DUI): gets the input of its components and its
 * layout status, and gives the screen facts the layout needs.
 */
public interface DuiCallback {

    /** What the host's screen leaves for the layout. */
    class DuiInputConfig {
        public int navigationBarHeight;
        public boolean windowFullScreen;
        /** Extra size around a component that still reacts to touch. */
        public int reactImageSize;
        /** Whether that extra size is added to the height rather than the width. */
        public boolean extendHeight;
    }

    /** type: 1 button, 2 joystick, 3 navigator, 4 trigger; key: the mapped input. */
    void sendComponentEvent(int type, String key, int value, int x, int y, int triggerValue, String direction);

    void sendTouchEvent(String key, int event, int x, int y, int touchIndex);

    DuiInputConfig getInputConfig();

    /** 0 when the layout is ready, 1 when it failed. */
    void onLayoutStatus(int status);

    void onDuiDebugLog(String msg);
}
