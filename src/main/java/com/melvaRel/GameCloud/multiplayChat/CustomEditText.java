/*
 * Key events are caught before the input method handles them, so BACK is seen while the soft
 * keyboard is still open.
 */
package com.melvaRel.GameCloud.multiplayChat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The chat room's message field, which tells a listener when BACK closes its soft keyboard.
 */
public class CustomEditText extends EditText {

    private SoftKeyboardHideListener softKeyboardHideListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoftKeyboardHideListener(SoftKeyboardHideListener listener) {
        softKeyboardHideListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release counts, so one BACK press calls the listener once; without a
        // listener nothing extra happens.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && softKeyboardHideListener != null) {
            softKeyboardHideListener.onSoftKeyboardHide();
        }
        // The event still goes on to the normal handling.
        return super.onKeyPreIme(keyCode, event);
    }
}
