package com.melvaRel.GameCloud.ui.editText;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A layer over the game that brings up the soft keyboard when the game asks for text input, and
 * passes BACKSPACE on to its listener.
 */
public class EditTextLayer extends FrameLayout {

    private final EditText editText;
    private EditTextListener listener;

    public EditTextLayer(Context context) {
        super(context);
        editText = new EditText(context);
        editText.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && listener != null) {
                listener.onBackspace();
                return true;
            }
            return false;
        });
        addView(editText);
    }

    public void setEdittextEventListener(EditTextListener listener) {
        this.listener = listener;
    }

    public void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
