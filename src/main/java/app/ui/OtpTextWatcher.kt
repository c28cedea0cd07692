/*
 * Watches a text field and calls the listener's onSubmit when the text reaches a set length, but
 * only in mode 1. Every other mode ignores changes.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher

class OtpTextWatcher(
    private var mode: Int, otpSubmitListener: OtpSubmitListener
) : TextWatcher {
    private var listener: OtpSubmitListener = otpSubmitListener

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            // mobile number mode: submit once ten digits are entered
            1 -> {
                if (editable != null) {
                    // Fires on each edit that leaves exactly 10 characters. Deleting and retyping
                    // the last digit submits again, while pasting 11 characters never submits.
                    if (editable.length == 10) listener.onSubmit()
                }
            }

            else -> {}
        }
    }

    interface OtpSubmitListener {
        fun onSubmit()
    }
}
