package com.galsavik.jiogamestv.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.databinding.KeyboardLayoutBinding
import com.galsavik.jiogamestv.util.ActionCallback

/**
 * The on-screen keyboard of the leanback search screens (layout keyboard_layout): letter and digit
 * keys, space, delete and clear-all build the query shown in search_text; every change is handed to
 * the listener's onNamedAction, the mic button to onDismiss (voice search), and D-pad RIGHT on the
 * rightmost keys to onPrimaryAction (focus leaves the keyboard for the results).
 */
class CustomKeyboard : Fragment() {
    private var binding: KeyboardLayoutBinding? = null
    private var listener: ActionCallback? = null
    private val query = StringBuilder()

    fun setListener(listener: ActionCallback?) {
        this.listener = listener
    }

    /** Appends recognised or pasted text to the query (voice search results). */
    fun appendText(text: String) {
        query.append(text)
        onQueryChanged()
    }

    fun getText(): String = query.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = KeyboardLayoutBinding.inflate(inflater, container, false)
        binding = b
        val keys: List<Button> = listOf(
            b.keyA, b.keyB, b.keyC, b.keyD, b.keyE, b.keyF, b.keyG, b.keyH, b.keyI, b.keyJ, b.keyK, b.keyL, b.keyM,
            b.keyN, b.keyO, b.keyP, b.keyQ, b.keyR, b.keyS, b.keyT, b.keyU, b.keyV, b.keyW, b.keyX, b.keyY, b.keyZ,
            b.keyZero, b.keyOne, b.keyTwo, b.keyThree, b.keyFour, b.keyFive, b.keySix, b.keySeven, b.keyEight, b.keyNine
        )
        for ((key, character) in keys.zip(KEY_CHARACTERS.toList())) {
            key.setOnClickListener {
                query.append(character)
                onQueryChanged()
            }
            key.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_DOWN &&
                    key.focusSearch(View.FOCUS_RIGHT) == null) {
                    listener?.onPrimaryAction()
                    true
                } else false
            }
        }
        b.keySpaceItem.setOnClickListener {
            query.append(' ')
            onQueryChanged()
        }
        b.keyCancel.setOnClickListener {
            if (query.isNotEmpty()) {
                query.deleteCharAt(query.length - 1)
                onQueryChanged()
            }
        }
        b.clearAll.setOnClickListener {
            query.setLength(0)
            onQueryChanged()
        }
        b.micBtn.setOnClickListener { listener?.onDismiss() }
        return b.root
    }

    private fun onQueryChanged() {
        binding?.searchText?.text = query.toString()
        listener?.onNamedAction(query.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** The characters of the letter and digit keys, in the order of the keys above. */
        private const val KEY_CHARACTERS = "abcdefghijklmnopqrstuvwxyz0123456789"
    }
}
