/*
 * Shows one line of text, built from watch_nothing_found and a label the caller sets. The label is
 * read only in onViewCreated, so setFragmentLabel must be called before the view is created; a
 * later call leaves the shown text unchanged. Back is handled in the dialog's key listener rather
 * than by the default cancel.
 */
package com.example.jiolivsample

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.SimpleTextBinding

/**
 * Shown by a list page whose filter gave nothing to show: tells so under the page's label. Back
 * closes it and hands the key to the page's BackPressListener.
 */
class FilterDialogFragment : HiltBaseDialogFragment<SimpleTextBinding>() {

    interface BackPressListener {
        fun onDialogBackPressed()
    }

    var backPressListener: BackPressListener? = null
    /**
     * With no label set, the formatted message gets an empty string.
     */
    private var fragmentLabel: String = ""

    fun setFragmentLabel(label: String) {
        fragmentLabel = label
    }

    override fun inflateBinding(inflater: LayoutInflater): SimpleTextBinding {
        return SimpleTextBinding.inflate(inflater, null, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                // Called after dismiss; with no listener set, Back only closes the dialog.
                backPressListener?.onDialogBackPressed()
                true
            } else {
                false
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(R.string.watch_nothing_found, fragmentLabel)
    }
}
