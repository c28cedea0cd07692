/*
 * Shows a full-screen dialog with one browse button. Pressing it dismisses the dialog and then
 * reports true through the callback given to setResultCallback. With no callback set, the press
 * only dismisses.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.util.ResultCallback

class EarlyAccessPendingDialog : DialogFragment() {

    /**
     * Held only as a field, so it must be set again on any new instance of the dialog.
     */
    private var callback: ResultCallback<Boolean>? = null

    private fun onBrowseClick(view: View?) {
        // Only btn_browse is acted on. The callback runs after dismiss has been called.
        if (view?.id == R.id.btn_browse) {
            dismiss()
            callback?.onResult(true)
        }
    }

    fun setResultCallback(callback: ResultCallback<Boolean>?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This theme makes the dialog cover the whole screen with no title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_early_access_pending, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnBrowse: Button = view.findViewById(R.id.btn_browse)
        btnBrowse.setOnClickListener(this::onBrowseClick)
    }

}
