package com.melvaRel.GameCloud.ui.editText;

/**
 * Told of the edits typed in the edit-text layer that the game must receive as keys.
 */
public abstract class EditTextListener {

    /** BACKSPACE was typed. */
    public void onBackspace() {
    }
}
