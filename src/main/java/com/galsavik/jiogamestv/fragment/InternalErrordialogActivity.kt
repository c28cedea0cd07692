package com.galsavik.jiogamestv.fragment

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.galsavik.jiogamestv.R

/**
 * The internal-error screen that Common.showInternalError opens: the error message in a dialog;
 * OK or BACK closes it and returns to the screen below.
 */
class InternalErrordialogActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setMessage(R.string.error_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }
}
