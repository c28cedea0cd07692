/*
 * Asks the user to confirm spending crowns to join a tournament, in a frameless dialog whose
 * message and button text come from the "Balance" argument. Views are inflated in onCreateView,
 * then filled and wired in onViewCreated. Focus changes on joinButton swap its text color. A click
 * on joinButton notifies the JoinListener given to setListener, if any, and then dismisses the
 * dialog.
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
import app.databinding.JoinCrownsDialogBinding

@StabilityInferred(parameters = 0)
class JoinCrowdsDialog : DialogFragment() {

    interface JoinListener {
        fun onConfirm()
    }

    /**
     * lateinit, so reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var joincrowsBinding: JoinCrownsDialogBinding
    private var listener: JoinListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        joincrowsBinding = JoinCrownsDialogBinding.inflate(inflater, container, false)
        dialog?.apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(
                ColorDrawable(resources.getColor(R.color.dialog_background))
            )
        }

        return joincrowsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Example: a Balance of 50 gives "Do you wish to spend 50 crowns to participate in this
        // tournament?" and a button reading "Join @ 50". If the key is missing but arguments
        // exist, both texts show 0.
        arguments?.getInt("Balance")?.let { crowns ->
            joincrowsBinding.apply {
                message.text = "Do you wish to spend $crowns crowns to participate in this tournament?"
                joinButton.text = "Join @ $crowns"
            }
        }

        setupButtonListeners()
    }

    private fun setupButtonListeners() {
        joincrowsBinding.joinButton
            .apply {
                setOnFocusChangeListener { focusedView, hasFocus ->
                    handleFocusChange(focusedView, hasFocus)
                }
                setOnClickListener { view ->
                    handleJoinClick(view)
                }
            }
    }

    private fun handleFocusChange(view: View, hasFocus: Boolean) {
        // Focused shows menu_passive_element and unfocused shows white, so the text color follows
        // D-pad focus on every change.
        val color =
            if (hasFocus) view.context.resources.getColor(R.color.menu_passive_element)
            else view.context.resources.getColor(R.color.white)
        joincrowsBinding.joinButton.setTextColor(color)
    }

    private fun handleJoinClick(view: View) {
        // The listener runs before dismiss(), while the fragment is still attached.
        listener?.onConfirm()
        dismiss()
    }

    fun setListener(listener: JoinListener?) {
        this.listener = listener
    }
}
