/*
 * Builds the chat submenu from a layout and passes user actions to a ChatListener supplied by
 * whoever creates it. Confirm presses are recognised through MenuLayer.isConfirmKey. On the text
 * field a confirm opens the soft keyboard, and the keyboard's Done action closes it and moves
 * focus to the send button. A confirm on the send button hands the text to the listener, clears
 * the field and refocuses it. A switch row turns chat on or off and reports each change; its
 * position lives in a static field, so every new instance opens with the last chosen state, and
 * focus starts on that row.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.melvaRel.GameCloud.menuLayer.R;

public class ChatMenuView extends FrameLayout {

    /**
     * Callbacks for the owner; MenuLayer implements them by turning each call into a menu event
     * for its host.
     */
    interface ChatListener {

        void onSendMessage(String message);

        void onChatOn();

        void onChatOff();

    }

    /**
     * Shared by all instances and written only after the listener has been told, so a view built
     * later restores the switch to the user's last choice.
     */
    private static boolean chatSwitchOn = false;

    private final Context context;

    private final ChatListener listener;

    private final EditText inputField;

    private final Button sendButton;

    private final LinearLayout chatSwitchLayout;

    public ChatMenuView(Context context, ChatListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        // Attaching the layout to this FrameLayout makes its views children of this view, which
        // the findViewById lookups below and the setup calls depend on.
        LayoutInflater.from(context).inflate(
                R.layout.tv_menu_chat,
                this,
                true
        );

        inputField = (EditText) findViewById(R.id.input_edittext);
        sendButton = (Button) findViewById(R.id.send_button);
        chatSwitchLayout = (LinearLayout) findViewById(R.id.chat_switch_layout);

        setupInputListeners();
        setupSwitch();
        setupSendButton();

        chatSwitchLayout.requestFocus();
    }

    @TargetApi(3) // InputMethodManager
    private void setupInputListeners() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
        );

        inputField.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on the key release only and consumes it; any other key returns false so
                // D-pad navigation can still move focus out of the field.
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
                // Done closes the soft keyboard and puts focus on the send button, so the next
                // confirm press sends the text.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                    ChatMenuView.this.sendButton.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }

    private void setupSwitch() {
        final Switch switchView = (Switch) findViewById(R.id.menu_item_switch);
        switchView.setVisibility(VISIBLE);
        // The saved state is restored before the change listener is attached, so restoring it
        // fires no onChatOn or onChatOff callback.
        switchView.setChecked(chatSwitchOn);

        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    listener.onChatOn();
                } else {
                    listener.onChatOff();
                }

                chatSwitchOn = isChecked;
            }
        });

        final TextView titleView = (TextView) findViewById(R.id.menu_item_title);
        titleView.setText(context.getResources().getString(R.string.tv_menu_chat_switch_title));
        titleView.setVisibility(VISIBLE);

        chatSwitchLayout.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The confirm press is consumed on ACTION_DOWN so nothing else reacts to it. The
                // switch flips only on ACTION_UP, giving one toggle per press, and toggle() then
                // runs the change listener above.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        MenuLayer.isConfirmKey(keyCode)) {
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP &&
                        MenuLayer.isConfirmKey(keyCode)) {
                    switchView.toggle();
                    return true;
                }

                return false;
            }
        });

        chatSwitchLayout.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            @TargetApi(11)
            public void onFocusChange(View v, boolean hasFocus) {
                // Copies the row's focus into the title's selected state, so the title's look
                // follows focus.
                titleView.setSelected(hasFocus);
            }
        });
    }

    private void setupSendButton() {
        sendButton.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP &&
                        MenuLayer.isConfirmKey(keyCode)) {
                    // The text is passed on exactly as typed, including an empty string.
                    String message = inputField.getText().toString();

                    listener.onSendMessage(message);

                    inputField.setText("");
                    inputField.requestFocus();
                }
                // Returns false even after sending, so the key event is not consumed here.
                return false;
            }
        });
    }

}
