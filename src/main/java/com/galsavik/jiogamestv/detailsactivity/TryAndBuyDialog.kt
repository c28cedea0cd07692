/*
 * Dialog that offers a game's remaining free plays or a purchase. onViewCreated reads price,
 * free-play count and install flag from the fragment arguments, wires both buttons, and decides
 * what is shown and focused. Clicks and gamepad play keys reach the TryAndBuyListener set through
 * setTryAndBuyListener; events are dropped while it is null. The Play/Install button's label
 * doubles as state, read back by onClick and onKey. Focus swaps button text between black and
 * white, and onDestroy clears the listener and view references.
 */
package com.galsavik.jiogamestv.detailsactivity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.InputDevice
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.util.getViewColor

class TryAndBuyDialog : DialogFragment(), View.OnFocusChangeListener, View.OnClickListener,
    View.OnKeyListener {

    /**
     * Nullable so events are ignored until a listener is set; cleared again in onDestroy.
     */
    private var listener: TryAndBuyListener? = null
    private var installPlayButton: Button? = null
    private var buyButton: Button? = null
    private var freeTrialText: TextView? = null
    private var availableFreePlayCount = 0
    private var price: String = ""
    private var showInstallButton: Boolean = false
    /**
     * Set true on the first down event of a gamepad key (repeatCount 0) and reset only by a
     * non-gamepad centre or Enter key.
     */
    private var keyRepeated: Boolean = false
    /**
     * True when the latest gamepad key down on the play button was Space, DPAD centre or DEL.
     */
    private var playKeyPressed: Boolean = false

    interface TryAndBuyListener {
        /**
         * Defaults let the click path report a plain play without key details.
         */
        fun onPlayTryAndBuy(playKeyPressed: Boolean =false, keyRepeated: Boolean =false)
        fun onBuy()
        fun onInstall()
    }

    private fun dismissDialog() {
        dismiss()
    }

    fun setTryAndBuyListener(listener: TryAndBuyListener?) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_install_play->{
                // Compares against the literal label set in onViewCreated, so any other label
                // skips onInstall.
                if (installPlayButton?.text == "Install"){
                    listener?.onInstall()
                }
                // Both labels go on through the play flow; onInstall only records the Install
                // click. Gamepad play keys on Play are reported from onKey, which consumes them,
                // so they do not reach here.
                listener?.onPlayTryAndBuy(false, false)
                dismissDialog()
            }
            R.id.btn_buy->{
                // Buy is reported first, then the dialog closes.
                listener?.onBuy()
                dismissDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature has to run before content is added, which is why it sits here ahead of
        // inflation; the transparent background lets the layout's own shape show.
        dialog?.apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
        }

        return inflater.inflate(R.layout.dialog_try_and_buy, container, false)
    }

    /**
     * Dropping these references keeps the destroyed fragment from holding views or the caller's
     * listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        listener = null
        installPlayButton = null
        buyButton = null
        freeTrialText = null
    }

    /**
     * A focused button gets black text and an unfocused one white, so the focused choice stands
     * out on a TV remote.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
       when(v?.id){
           R.id.btn_install_play->{
               if (hasFocus) {
                   installPlayButton?.setTextColor(
                       installPlayButton?.getViewColor(R.color.black)!!
                   )
               } else {
                   installPlayButton?.setTextColor(
                       installPlayButton?.getViewColor(R.color.white)!!
                   )
               }

           }
           R.id.btn_buy->{
               if (hasFocus) {
                   buyButton?.setTextColor(
                       buyButton?.getViewColor(R.color.black)!!
                   )
               } else {
                   buyButton?.setTextColor(
                       buyButton?.getViewColor(R.color.white)!!
                   )
               }

           }
       }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only down events on the play button count; the key listener is attached to that button
        // alone.
        if (event != null && event.action == KeyEvent.ACTION_DOWN && v?.id==R.id.btn_install_play) {
            // The source is compared for exact equality, so only keyboard+gamepad, pure gamepad or
            // pure joystick match. A source with any extra bits falls to the else branch.
            if (event.source == (InputDevice.SOURCE_KEYBOARD or InputDevice.SOURCE_GAMEPAD) || event.source == InputDevice.SOURCE_GAMEPAD || event.source == InputDevice.SOURCE_JOYSTICK) {
                if (event.repeatCount == 0)
                    keyRepeated = true

                if (KeyEvent.KEYCODE_SPACE==keyCode || KeyEvent.KEYCODE_DPAD_CENTER==keyCode ||KeyEvent.KEYCODE_DEL==keyCode)
                    playKeyPressed = true
                else
                    playKeyPressed = false

                Log.d("TAG", "proceedToGamePlay:2640 $playKeyPressed")
                Log.d("TAG", "proceedToGamePlay:2640 ${KeyEvent.KEYCODE_SPACE==keyCode }")
                Log.d("TAG", "proceedToGamePlay:2640 ${KeyEvent.KEYCODE_DPAD_CENTER==keyCode }")
                // Only a Play label is consumed here; with Install the key goes on to normal
                // handling. Unlike the click path, this leaves the dialog open.
                if (playKeyPressed && installPlayButton?.text == "Play") {
                    listener?.onPlayTryAndBuy(playKeyPressed)
                    return true
                }
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                playKeyPressed = false
                keyRepeated = false
            }
        }

        // Returning false lets focus navigation and other keys behave normally.
        return false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        price = arguments?.getString("price") ?: ""
        // Missing arguments mean an empty price, zero free plays, which hides Play, and no Install
        // label.
        availableFreePlayCount = arguments?.getInt("availableFreePlayCount") ?: 0
        showInstallButton = arguments?.getBoolean("showInstallButton") ?: false


        installPlayButton = view.findViewById(R.id.btn_install_play)
        buyButton = view.findViewById(R.id.btn_buy)
        installPlayButton?.setOnClickListener(this)
        buyButton?.setOnClickListener(this)
        installPlayButton?.onFocusChangeListener = this
        buyButton?.onFocusChangeListener = this
        installPlayButton?.setOnKeyListener(this)
        freeTrialText = view.findViewById(R.id.free_trial_display)

        // Example: a count of 0 or less hides Play, shows the completed text and focuses Buy. A
        // count of 3 fills free_trails_left with "3" and focuses Play.
        if (availableFreePlayCount <= 0) {
            installPlayButton?.visibility = View.GONE
            freeTrialText?.text = getString(R.string.free_trails_completed)
            buyButton?.requestFocus()
        } else {
            installPlayButton?.visibility = View.VISIBLE
            freeTrialText?.text =
                getString(R.string.free_trails_left, availableFreePlayCount.toString())

            if (showInstallButton)
                installPlayButton?.text = "Install"
            else
                installPlayButton?.text = "Play"

            installPlayButton?.requestFocus()
        }
        // Example: price "99" gives "Buy @ Rs 99", and a missing price leaves "Buy @ Rs " with
        // nothing after it.
        buyButton?.text = "Buy @ Rs $price"
    }
}
