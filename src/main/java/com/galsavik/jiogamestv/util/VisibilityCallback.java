/*
 * Listener with two events: a visibility change that carries the new state, and a separate hidden
 * notification.
 */
package com.galsavik.jiogamestv.util;

public interface VisibilityCallback {
    void onVisibilityChanged(boolean visible);
    void onHidden();
}
