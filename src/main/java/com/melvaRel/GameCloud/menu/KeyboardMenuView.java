/*
 * Builds the keyboard submenu, made of a text field, a send button and a backspace icon, each
 * wired to a KeyboardListener supplied by its creator. A confirm on the field opens the soft
 * keyboard, and its Done action moves focus to send. A confirm on send passes the text on, clears
 * the field and refocuses it. Backspace edits the local field while it holds text and reports
 * onBackspace to the listener only once the field is empty. Focus starts in the text field.
 */
package com.melvaRel.GameCloud.menu;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvaRel.GameCloud.menuLayer.R;

public class KeyboardMenuView extends FrameLayout {

    /**
     * Callbacks for the owner; MenuLayer turns each into a keyboard menu event for its host.
     */
    interface KeyboardListener {

        void onSendMessage(String message);
        void onBackspace();

    }


    private final KeyboardListener listener;
    private final EditText inputField;
    private final Button sendButton;
    private final ImageView backspaceButton;

    public KeyboardMenuView(Context context, KeyboardListener listener) {
        super(context);

        this.listener = listener;

        // Inflated into this view, so the lookups below find the layout's children.
        LayoutInflater.from(context).inflate(
                R.layout.tv_menu_keyboard,
                this,
                true
        );

        inputField = (EditText) findViewById(R.id.input_edittext);
        backspaceButton = (ImageView) findViewById(R.id.backspace);
        sendButton = (Button) findViewById(R.id.send_button);



        setupInputListeners();
        setupSendButton();
        setupBackspace();

        inputField.requestFocus();
    }

    private void setupBackspace() {

        backspaceButton.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            @TargetApi(11) // setAlpha
            public void onFocusChange(View v, boolean hasFocus) {
                // Dims the backspace icon to 72% opacity while it lacks focus and makes it fully
                // opaque when focused.
                backspaceButton.setAlpha(hasFocus ? 1f : 0.72f);
            }
        });
        backspaceButton.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP &&
                        MenuLayer.isConfirmKey(keyCode)) {
                    // With text "abc" the length is 3 and delete(2, 3) removes the "c". With an
                    // empty field the press is forwarded as onBackspace instead.
                    int s = inputField.getText().length();
                    if(s==0)
                    {
                        listener.onBackspace();

                    }
                    else {
                        inputField.getText().delete(s-1,s);
                    }
                    // Clears the icon's selected state after every handled press.
                    backspaceButton.setSelected(false);

                }
                // Returns false in every case, so the key is never consumed here.
                return false;
            }
        });

    }

    @TargetApi(3) // InputMethodManager
    private void setupInputListeners() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
        );

        inputField.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The release of a confirm key opens the soft keyboard and is consumed; other keys
                // pass through for focus navigation.
                if (event.getAction() == KeyEvent.ACTION_UP &&
                        MenuLayer.isConfirmKey(keyCode) &&
                        inputMethodManager != null) {
                    inputMethodManager.showSoftInput(v, 0);
                    return true;
                }
                return false;
            }
        });

        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the soft keyboard and moves focus to the send button, so the next
                // confirm press sends.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                    KeyboardMenuView.this.sendButton.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }


    private void setupSendButton() {
        sendButton.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP &&
                        MenuLayer.isConfirmKey(keyCode)) {
                    // Sent as typed, even when empty; the field is then cleared for the next
                    // message.
                    String message = inputField.getText().toString();

                    listener.onSendMessage(message);

                    inputField.setText("");
                    inputField.requestFocus();
                }
                return false;
            }
        });
    }

}
