/*
 * Stacks a transparent, full-size EditText under a row of digit boxes, one box per digit, with the
 * digit count read once from the length attribute (default 4). The text lives only in that field;
 * every edit redraws all the boxes from it and may report completion to the listener.
 */
package com.galsavik.jiogamestv.arena.utils

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ui.ArenaActionListener
import app.ui.OtpTextView2
import com.galsavik.jiogamestv.R

/**
 * The OTP entry of the arena mobile-link dialog: one OtpTextView2 box per digit over a hidden
 * number field that takes the remote's key input. The listener hears when all digits are in.
 */
class OtpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val boxes = ArrayList<OtpTextView2>()
    private val input = EditText(context)
    private var listener: ArenaActionListener? = null
    private val length: Int

    val otp: String?
        get() = input.text?.toString()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.OtpTextView)
        length = a.getInt(R.styleable.OtpTextView_length, 4)
        a.recycle()
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
        repeat(length) {
            val box = OtpTextView2(context, attrs)
            boxes.add(box)
            row.addView(box)
        }
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.filters = arrayOf(InputFilter.LengthFilter(length))
        // Alpha 0 hides the field while it stays focusable and keeps taking key input, which an
        // invisible or gone view would not do.
        input.alpha = 0f
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                showDigits(s?.toString() ?: "")
                // Fires each time the text reaches exactly length digits. With length 4, typing
                // the fourth digit fires it, and deleting a digit and then retyping fires it
                // again.
                if ((s?.length ?: 0) == length) listener?.onOTPComplete(s.toString())
            }
        })
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(row)
        showDigits("")
    }

    private fun showDigits(value: String) {
        boxes.forEachIndexed { i, box ->
            box.setText(value.getOrNull(i)?.toString() ?: "")
            // State 1 marks the box at index value.length, the next one to fill. For "12" in four
            // boxes, boxes 0 and 1 show digits, box 2 gets state 1 and box 3 gets state 0; once
            // all digits are in, no box is marked.
            box.setViewState(if (i == value.length) 1 else 0)
        }
    }

    fun setOtpListener(otpListener: ArenaActionListener?) {
        listener = otpListener
    }

    fun setOTP(value: String) {
        input.setText(value)
    }

    fun requestFocusOTP() {
        input.requestFocus()
    }
}
