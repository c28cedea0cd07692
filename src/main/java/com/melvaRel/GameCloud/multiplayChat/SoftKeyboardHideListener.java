/*
 * Callback for when the soft keyboard is hidden.
 */
package com.melvaRel.GameCloud.multiplayChat;

public interface SoftKeyboardHideListener {
    void onSoftKeyboardHide();
}
