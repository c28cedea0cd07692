/*
 * Shows a frameless dialog with a transparent window background that plays an animated GIF from
 * the raw resources through Glide. The view binding is created in onCreateView, used in
 * onViewCreated to start the GIF, and released in onDestroyView, so it is only valid between those
 * calls. The other lifecycle overrides only log.
 */
package com.galsavik.jiogamestv.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import app.databinding.LoadingDialogBinding
import com.bumptech.glide.Glide
import com.galsavik.jiogamestv.R

class LoadingDialogFragment : DialogFragment() {

    private val tag = "LoadingDialog"

    private var _binding: LoadingDialogBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because the dialog style must be set before the dialog is created.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(tag, "onCreateView: ")
        _binding = LoadingDialogBinding.inflate(inflater, container, false)
        // dialog is null when the fragment is not shown as a dialog, so the window setup is
        // skipped then.
        dialog?.let {
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(tag, "onDestroyView: ")
        // clearMemory empties Glide's whole memory cache, not only this GIF; it runs before
        // _binding is cleared because it needs the image view's context.
        _binding?.loadingImage?.let { Glide.get(it.context).clearMemory() }
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        Log.d(tag, "onStart: ")
        dialog
    }

    override fun onStop() {
        super.onStop()
        Log.d(tag, "onStop: ")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(tag, "onViewCreated: ")
        // onViewCreated follows onCreateView, so the binding is set and the non-null assertions
        // hold here.
        Glide.with(_binding?.loadingImage?.context!!).asGif()
            .load(R.raw.loading)
            .into(_binding?.loadingImage!!)
    }

}
