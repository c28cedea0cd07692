/*
 * Prompt shown when leaving the virtual pad editor, offering to save padConfiguration.
 * onCreateDialog picks the title, message and button labels, using the alternate strings under
 * AppFlags.defaultShown, and blanks the message and hides the exit button when padConfiguration is
 * null. onClick stores the string in the session's SharedPreferences under "configuration" for
 * Save, broadcasts EXIT_TORLALIA_EDITOR for Save and Exit, and dismisses for every button. onKey
 * maps gamepad B to dismiss and A to clicking the focused button. session and padConfiguration
 * must be set before the dialog is created.
 */
package com.melbero.cgxlib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public final class SavePadDialogFragment extends DialogFragment implements
        View.OnClickListener, DialogInterface.OnKeyListener
{
    // Buttons
    public Button saveButton = null;
    public Button discardButton = null;
    public Button exitButton = null;

    /**
     * Supplies the preferences, the action intent and the context used for broadcasts; cleared in
     * onDismiss.
     */
    public CGXSession session = null;
    /**
     * Null means there are no changes: the title says so, the message is blank, the exit button is
     * hidden and Save writes nothing.
     */
    public String padConfiguration = null;

    /**
     * Public no-argument constructor needed for framework re-creation; inputs come through the
     * public fields.
     */
    public SavePadDialogFragment() {
    }

    // Dialog buttons
    @Override
    public void onClick(View v) {
        if (v == this.saveButton) {
            // With no configuration or no prefs, Save skips the write but still broadcasts the
            // exit.
            if (this.padConfiguration != null) {
                SharedPreferences preferences = this.session.config.prefs;
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("configuration", this.padConfiguration);
                    // commit() writes synchronously, so the preference is stored before the exit
                    // broadcast is sent.
                    editor.commit();
                }
            }
            Intent intent = this.session.newActionIntent(CGXSession.IntentAction.EXIT_TORLALIA_EDITOR);
            this.session.context.sendBroadcast(intent);
        } else if(v == this.exitButton){
            Intent intent = this.session.newActionIntent(CGXSession.IntentAction.EXIT_TORLALIA_EDITOR);
            this.session.context.sendBroadcast(intent);
        }
        // Every branch, including Discard, ends here; Discard only dismisses, with no write and no
        // broadcast.
        this.dismiss();
    }

    // Creating dialog
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Layout resolved by name in the host app's package.
        int resId = getResources().getIdentifier("cgxlib_dialog_savepad", "layout", getActivity().getPackageName());
        AlertDialog.Builder builder =  new AlertDialog.Builder(getActivity());

        View layout = getActivity().getLayoutInflater().inflate(resId, null);
        builder.setView(layout);

        // Initialize controls
        String title;
        String message;
        String discardButtonTitle;
        String saveButtonTitle;
        String exitButtonTitle;

        // AppFlags.defaultShown selects between two string sets for the message and the button
        // labels.
        if (AppFlags.defaultShown) {
            message = getString(R.string.cgxlib_save_pad_message_alt);
            discardButtonTitle = getString(R.string.cgxlib_discard_alt);
            saveButtonTitle = getString(R.string.cgxlib_save_alt);
            exitButtonTitle = getString(R.string.cgxlib_exit_editor_alt);
        } else {
            message = getString(R.string.cgxlib_save_pad_message);
            discardButtonTitle = getString(R.string.cgxlib_discard);
            saveButtonTitle = getString(R.string.cgxlib_save);
            exitButtonTitle = getString(R.string.cgxlib_exit_editor);
        }

        TextView t = (TextView)layout.findViewById(R.id.cgxlib_title);
        if (this.padConfiguration != null) {
            title = getString(R.string.cgxlib_save_changes);
        } else {
            title = getString(R.string.cgxlib_no_changes);
        }
        t.setText(title);

        t = (TextView)layout.findViewById(R.id.cgxlib_message);
        if (this.padConfiguration == null) {
            message = "";
        }
        t.setText(message);

        this.discardButton = (Button) layout.findViewById(R.id.cgxlib_discard);
        this.discardButton.setOnClickListener(this);
        this.discardButton.setText(discardButtonTitle);

        this.exitButton = (Button) layout.findViewById(R.id.cgxlib_exitEditor);
        this.exitButton.setVisibility(this.padConfiguration != null ? View.VISIBLE : View.GONE);
        this.exitButton.setOnClickListener(this);
        this.exitButton.setText(exitButtonTitle);

        this.saveButton = (Button) layout.findViewById(R.id.cgxlib_save);
        this.saveButton.setFocusable(true);
        this.saveButton.setFocusableInTouchMode(true);
        // Save takes initial focus, so a gamepad A press with no navigation saves.
        this.saveButton.requestFocus();
        this.saveButton.setOnClickListener(this);
        this.saveButton.setText(saveButtonTitle);

        // building and showing the dialog
        final Dialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  // build dialog without title
        dialog.setOnKeyListener(this);

        // On API 24 and later the window background is made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        }
        return dialog;
    }

    // Releases the session when the dialog goes away
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releases session and lets the fragment close. Any saving was already done in onClick.
        super.onDismiss(dialog);
        this.session = null;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int key, KeyEvent event) {
        KeyEvent keyEvent = event;
        // Unlike the config dialog, no PadProfile remapping is done here; raw key codes are
        // matched.
        switch(key){
            case KeyEvent.KEYCODE_BACK:
                // Back is left to the dialog's default handling, so nothing is saved or broadcast.
                return false;

            case KeyEvent.KEYCODE_BUTTON_B:
                if(keyEvent.getAction() == KeyEvent.ACTION_UP){
                    // B on release closes the dialog the way Discard does: nothing is saved or
                    // broadcast.
                    this.dismiss();
                }
                return true;

            case KeyEvent.KEYCODE_BUTTON_A:
                if(keyEvent.getAction() == KeyEvent.ACTION_UP){
                    // A clicks the focused button; the exit button cannot hold focus while it is
                    // hidden.
                    if(this.discardButton.hasFocus()){
                        this.discardButton.performClick();
                    } else if(this.saveButton.hasFocus()){
                        this.saveButton.performClick();
                    } else if(this.exitButton.hasFocus()){
                        this.exitButton.performClick();
                    }
                }
                return true;

            // Let the dialog handle focus navigation
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return false;

            default:
                // Any other key falls through to return true and is consumed.
                break;
        }
        return true;
    }
}
