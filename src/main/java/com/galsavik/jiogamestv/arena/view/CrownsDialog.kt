/*
 * Shows a frameless dialog with a crown balance, read from the "Balance" argument, and one
 * earnMore control. The binding is inflated in onCreateView, wired in onViewCreated and cleared in
 * onDestroyView, so it is only usable between those calls. Clicking earnMore calls the
 * CrownsListener given to setListener, if any, and then dismisses the dialog.
 */
package com.galsavik.jiogamestv.arena.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import com.galsavik.jiogamestv.R
import app.databinding.JoinNoCrownsDialogBinding

@StabilityInferred(parameters = 0)
class CrownsDialog : DialogFragment() {

    interface CrownsListener {
        fun onDismiss()
    }

    private var _binding: JoinNoCrownsDialogBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView has set the
     * backing field to null.
     */
    private val binding get() = _binding!!
    private var listener: CrownsListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = JoinNoCrownsDialogBinding.inflate(inflater, container, false)
        dialog?.apply {
            // requestFeature has to run before the window's content is set, and the DialogFragment
            // sets that content only after onCreateView returns.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(
                ColorDrawable(resources.getColor(R.color.dialog_background))
            )
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments exist but lack "Balance", getInt returns 0 and the label reads "0 Crowns".
        // With no arguments at all, the label keeps its layout text.
        arguments?.getInt("Balance")?.let { crowns -> binding.crownBal.text = "$crowns Crowns" }

        binding.earnMore.apply {
            setOnFocusChangeListener { focusedView, hasFocus ->
                handleFocusChange(focusedView, hasFocus)
            }
            setOnClickListener { view ->
                handleDismissClick(view)
            }
        }
    }

    private fun handleFocusChange(view: View, hasFocus: Boolean) {
        val color = if (hasFocus) view.context.resources.getColor(R.color.menu_passive_element) else view.context.resources.getColor(R.color.white)
        binding.earnMore.setTextColor(color)
    }

    private fun handleDismissClick(view: View) {
        listener?.onDismiss()
        dismiss()
    }

    fun setListener(value: CrownsListener?) {
        listener = value
    }
}
