/*
 * Turns Android mouse MotionEvents into mouseInput calls on the cloud game player. Each call
 * passes a hex code string and a button or scroll value. onLeftButton scales view coordinates to
 * the remote screen size and stores them as the cursor. onScroll and onRightButton then report at
 * that stored cursor. onRelativeEvent sends raw event coordinates instead, and gives
 * allButtonsMask where the other handlers give displayId.
 */
package com.melvaRel.GameCloud.input;

import android.annotation.TargetApi;
import android.view.MotionEvent;

import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;

public class MouseInput {

    private static final String logTag = "d";
    /**
     * Set through setDeviceId and shared by every handler. It stays 0 until that is called.
     */
    private static int deviceId;
    /**
     * These values are bit flags: left 1, right 2, middle 4, extra 8, scroll up 16, scroll down
     * 32. allButtonsMask is 192, i.e. bits 64 and 128.
     */
    public static int buttonUp = 0;
    public static int buttonLeft = 1;
    public static int buttonRight = 2;
    public static int buttonMiddle = 4;
    public static int buttonExtra = 8;
    public static int scrollUp = 16;
    public static int scrollDown = 32;
    public static int allButtonsMask = 192;
    public static int displayId = 0;

    /**
     * The view size and the remote screen size give the scale factors in onLeftButton. They are
     * equal by default, which gives a factor of 1.
     */
    public static float viewWidth = 1280;
    public static float viewHeight = 720;
    public static float screenWidth = 1280;
    public static float screenHeight = 720;

    /**
     * This only gates onLeftButton. Scroll, right-button and relative events are still sent.
     */
    public static boolean inputBlocked;
    private static float cursorX;
    private static float cursorY;
    public static boolean enabled = true;

    public static void setDeviceId(int src) {
        deviceId = src;
    }

    @TargetApi(12)
    public static void onScroll(MotionEvent event) {
        // Scroll events report at the cursor last set by onLeftButton, not at the event's own
        // position.
        DebugLog.i(logTag, ("MouseScroll action = " + event.getAction() + ", x = " + cursorX + ", y = " + cursorY));
        if (Entry.m_player != null) {
            if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                // A negative vertical axis value is sent as scroll down, code "0x0B" with value
                // 32. Zero and positive values are sent as scroll up.
                if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                    Entry.m_player.mouseInput(deviceId, "0x0B", displayId, (int) cursorX, (int) cursorY, scrollDown);
                } else {
                    Entry.m_player.mouseInput(deviceId, "0x0A", displayId, (int) cursorX, (int) cursorY, scrollUp);
                }
            }
        }
    }

    @TargetApi(14)
    public static void onLeftButton(MotionEvent event) {
        // Example: with viewWidth 640 and screenWidth 1280, a touch at x 100 becomes 200. The
        // coordinates are cast to int when sent.
        float x = event.getX(event.getActionIndex()) * (screenWidth / viewWidth);
        float y = event.getY(event.getActionIndex()) * (screenHeight / viewHeight);
        cursorX = x;
        cursorY = y;
        DebugLog.i(logTag, "MouseLeft action = " + event.getAction() + ", x = " + x + ", y = " + y);

        if (Entry.m_player != null && inputBlocked == false) {
            if (event.getAction() == MotionEvent.ACTION_DOWN ||
                    event.getAction() == MotionEvent.ACTION_MOVE ||
                    event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                // Press or drag reports the left button as held.
                Entry.m_player.mouseInput(deviceId, "0x01", displayId, (int) x, (int) y, buttonLeft);
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL ||
                    event.getAction() == MotionEvent.ACTION_POINTER_UP ||
                    event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                // Hover moves are sent as button-up, so cursor motion with no button pressed still
                // updates the remote position.
                Entry.m_player.mouseInput(deviceId, "0x00", displayId, (int) x, (int) y, buttonUp);
            }
        }
    }

    /**
     * Action 0 is a press and 1 is a release. Any other value is only logged.
     */
    public static void onRightButton(int action) {
        float x = cursorX;
        float y = cursorY;
        DebugLog.i(logTag, "MouseRight action = " + action + ", x = " + x + ", y = " + y);
        CloudGamePlayer player = Entry.m_player;
        if (player != null) {
            if (action == 0) {
                player.mouseInput(deviceId, "0x02", displayId, (int) x, (int) y, buttonRight);
            } else if (action == 1) {
                player.mouseInput(deviceId, "0x00", displayId, (int) x, (int) y, buttonUp);
            }
        }
    }

    @TargetApi(12)
    public static void onRelativeEvent(MotionEvent event) {
        // The coordinates are sent unscaled and do not update cursorX or cursorY.
        float x = event.getX();
        float y = event.getY();

        DebugLog.i(logTag, ("MouseRelative action = " + event.getAction() + ", x = " + x + ", y = " + y));

        if (Entry.m_player != null) {

            // Only a down reports the left button as pressed. A move is sent with buttonUp.
            if (event.getAction() == MotionEvent.ACTION_DOWN ||
                    event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                Entry.m_player.mouseInput(deviceId, "0x01", allButtonsMask, (int) x, (int) y, buttonLeft);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE ||
                    event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_POINTER_UP ||
                    event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                Entry.m_player.mouseInput(deviceId, "0x00", allButtonsMask, (int) x, (int) y, buttonUp);
            } else if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f)
                    Entry.m_player.mouseInput(deviceId, "0x0B", allButtonsMask, (int) cursorX, (int) cursorY, scrollDown);
                else
                    Entry.m_player.mouseInput(deviceId, "0x0A", allButtonsMask, (int) cursorX, (int) cursorY, scrollUp);
            }
        }
    }


}
