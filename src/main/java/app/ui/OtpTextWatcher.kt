package app.ui

import android.text.Editable
import android.text.TextWatcher

class OtpTextWatcher(
    private var mode: Int, otpSubmitListener: OtpSubmitListener
) : TextWatcher {
    private var listener: OtpSubmitListener = otpSubmitListener

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            // mobile number mode: submit once ten digits are entered
            1 -> {
                if (editable != null) {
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
