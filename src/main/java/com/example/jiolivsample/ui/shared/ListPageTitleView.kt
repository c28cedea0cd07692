/*
 * A ConstraintLayout with a three-button panel and a message text, offered to Leanback as the
 * title view through TitleViewAdapter.Provider. Index 0, 1 and 2 mean secondButton, firstButton
 * and thirdButton in the buttons list, focusButton and updateBackgrounds alike. Up always goes to
 * secondButton, and right steps along the buttons list. Text colour follows focus only after
 * attachFocusListeners has been called, while selectButton records a choice and repaints the
 * backgrounds.
 */
package com.example.jiolivsample.ui.shared

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.leanback.widget.TitleViewAdapter
import com.example.jiolivsample.R
import app.ui.binding.ButtonPanelBinding

class ListPageTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TitleViewAdapter.Provider {

    val binding = ButtonPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This order is the index mapping for the whole view and the order used when right is pressed.
     */
    private val buttons = listOf(binding.secondButton, binding.firstButton, binding.thirdButton)

    /**
     * Only selectButton writes this, without a range check; updateBackgrounds treats any value
     * other than 1 or 2 like 0.
     */
    var selectedButton = 0
        private set

    /**
     * Only the title is acted on: it goes into messageText and makes contentLayout fully opaque,
     * while the search view, badge and visibility flags are ignored.
     */
    private val titleViewAdapter = object : TitleViewAdapter() {
        override fun getSearchAffordanceView(): View? = null
        override fun setBadgeDrawable(drawable: Drawable?) {}

        override fun setTitle(title: CharSequence?) {
            binding.messageText.text = title
            binding. contentLayout.alpha = 1f;
        }
        override fun updateComponentsVisibility(flags: Int) {}
    }

    override fun getTitleViewAdapter(): TitleViewAdapter = titleViewAdapter

    /**
     * Pressing right on firstButton (index 1) gives thirdButton; on thirdButton next is 3, out of
     * range, so the default search decides.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        return when (direction) {
            View.FOCUS_UP -> binding.secondButton
            View.FOCUS_RIGHT -> {
                getAdjacentButton(1) ?: super.focusSearch(focused, direction)
            }

            else -> super.focusSearch(focused, direction)
        }
    }

    private fun getAdjacentButton(offset: Int): Button? {
        // With no button focused this is -1, so an offset of 1 lands on index 0, secondButton.
        val index = buttons.indexOfFirst { it.isFocused }
        val next = index + offset
        return if (next in buttons.indices) buttons[next] else null
    }

    /**
     * Any index other than 0 or 1, negatives included, focuses thirdButton.
     */
    fun focusButton(index: Int) {
        when (index) {
            0 -> binding.secondButton.requestFocus()
            1 -> binding.firstButton.requestFocus()
            else -> binding.thirdButton.requestFocus()
        }
    }

    fun selectButton(index: Int) {
        selectedButton = index
        updateBackgrounds()
    }

    /**
     * Each listener ignores its arguments and recolours all three buttons; calling this replaces
     * any earlier focus listeners on them.
     */
    fun attachFocusListeners() {
        binding.firstButton.setOnFocusChangeListener { _, _ -> updateTextColors() }
        binding.secondButton.setOnFocusChangeListener { _, _ -> updateTextColors() }
        binding.thirdButton.setOnFocusChangeListener { _, _ -> updateTextColors() }
    }

    /**
     * All three are reset first so a button that lost focus goes back to the default colour; if
     * none is focused, all stay default.
     */
    private fun updateTextColors() {
        val defaultColor = context.getColor(R.color.defaultTextColor)
        val focusedColor = context.getColor(R.color.focusedTextColor)

        binding.secondButton.setTextColor(defaultColor)
        binding.thirdButton.setTextColor(defaultColor)
        binding.firstButton.setTextColor(defaultColor)

        when {
            binding.secondButton.isFocused -> binding.secondButton.setTextColor(focusedColor)
            binding.firstButton.isFocused -> binding.firstButton.setTextColor(focusedColor)
            binding.thirdButton.isFocused -> binding.thirdButton.setTextColor(focusedColor)
        }
    }

    private fun updateBackgrounds() {
        // In each branch, the button at the selected index gets default_background and the other
        // two get selected_background.
        when (selectedButton) {
            1 -> {
                binding.secondButton.background = ContextCompat.getDrawable(context, R.drawable.selected_background)
                binding.thirdButton.background = ContextCompat.getDrawable(context, R.drawable.selected_background)
                binding.firstButton.background = ContextCompat.getDrawable(context, R.drawable.default_background)
            }

            2 -> {
                binding.secondButton.background = ContextCompat.getDrawable(context, R.drawable.selected_background)
                binding.thirdButton.background = ContextCompat.getDrawable(context, R.drawable.default_background)
                binding.firstButton.background = ContextCompat.getDrawable(context, R.drawable.selected_background)
            }

            else -> {
                binding.secondButton.background = ContextCompat.getDrawable(context, R.drawable.default_background)
                binding.thirdButton.background = ContextCompat.getDrawable(context, R.drawable.selected_background)
                binding.firstButton.background = ContextCompat.getDrawable(context, R.drawable.selected_background)
            }
        }
    }

    /**
     * One listener serves all three buttons, so it must tell them apart by the view it is given.
     */
    fun setButtonClickListener(clickListener: OnClickListener) {
        buttons.forEach { it.setOnClickListener(clickListener) }
    }

    /**
     * Setting isVisible to false makes them GONE; nothing here shows them again.
     */
    fun hideButtons() {
        buttons.forEach { it.isVisible = false }
    }


}
