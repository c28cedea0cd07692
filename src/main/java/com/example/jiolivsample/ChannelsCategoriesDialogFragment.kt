/*
 * Shows a dialog with a channels item and a categories item; clicking either one starts
 * MyWatchActivity with a bundle that describes that page. Both click handlers read the element ids
 * when the click happens, and the back key calls the optional back listener before dismissing.
 * Left and right keys switch which item is focusable.
 */
package com.example.jiolivsample

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.CardItemBinding

class ChannelsCategoriesDialogFragment : HiltBaseFragment<CardItemBinding>() {

    /**
     * Both ids stay empty until setElementIds runs. Each is read only when its item is clicked, so
     * setting them after the view is created still takes effect.
     */
    private var channelElementId: String = ""
    private var categoriesElementId: String = ""

    /**
     * Optional: when it is null, the back key still dismisses the dialog but notifies no one.
     */
    private var onBackClickListener: OnBackClickListener? = null

    interface OnBackClickListener {
        fun onBack()
    }

    override fun inflateBinding(inflater: LayoutInflater): CardItemBinding {
        return CardItemBinding.inflate(inflater)
    }

    fun setElementIds(channelElementId: String, categoriesElementId: String) {
        this.channelElementId = channelElementId
        this.categoriesElementId = categoriesElementId
    }

    fun setOnBackClickListener(onBackClicked: OnBackClickListener) {
        this.onBackClickListener = onBackClicked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, so it is called here and
        // not later.
        setStyle(STYLE_NORMAL, R.style.dialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { dialogInterface, keyCode, event ->
            handleDialogKey(this@ChannelsCategoriesDialogFragment, dialog, dialogInterface, keyCode, event)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Channels starts out focusable, which is the same state a left key press leaves behind.
        binding.channelsItem.isFocusable = true

        binding.channelsItem.setOnClickListener {
            openChannelsPage(this@ChannelsCategoriesDialogFragment, it)
        }

        binding.categoriesItem.setOnClickListener {
            openCategoriesPage(this@ChannelsCategoriesDialogFragment, it)
        }

    }

    // Back closes the dialog; left/right moves focus between the two items.
    private fun handleDialogKey(
        fragment: ChannelsCategoriesDialogFragment,
        dialog: Dialog,
        dialogInterface: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The listener is told before the dismiss, so it runs while the dialog is still
                // showing.
                fragment.onBackClickListener?.onBack()
                dialog.dismiss()
                true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Only one item is focusable at a time: left keeps channels focusable and right
                // keeps categories focusable.
                fragment.binding.categoriesItem.isFocusable = false
                fragment.binding.channelsItem.isFocusable = true
                true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                fragment.binding.channelsItem.isFocusable = false
                fragment.binding.categoriesItem.isFocusable = true
                true
            }
            else -> false
        }
    }

    private fun openChannelsPage(fragment: ChannelsCategoriesDialogFragment, view: View) {
        val bundle = Bundle()
        bundle.putString("fragment_name", "Channels")
        bundle.putString("fragment_location", "element_item")
        bundle.putString("fragment_id", fragment.channelElementId)
        bundle.putString("fragment_label", "Top Streamers")
        // All four page settings travel together as one nested Bundle under the fragment_details
        // extra, not as separate intent extras.
        val intent = Intent(fragment.requireActivity(), MyWatchActivity::class.java)
        intent.putExtra("fragment_details", bundle)
        fragment.startActivity(intent)
    }

    /**
     * Works like openChannelsPage; only the name, the id taken from categoriesElementId and the
     * label differ.
     */
    private fun openCategoriesPage(fragment: ChannelsCategoriesDialogFragment, view: View) {
        val bundle = Bundle()
        bundle.putString("fragment_name", "Categories")
        bundle.putString("fragment_location", "element_item")
        bundle.putString("fragment_id", fragment.categoriesElementId)
        bundle.putString("fragment_label", "Popular Categories")
        val intent = Intent(fragment.requireActivity(), MyWatchActivity::class.java)
        intent.putExtra("fragment_details", bundle)
        fragment.startActivity(intent)
    }

}
