/*
 * A number-input field whose text is drawn transparent, with no cursor, background or text
 * selection. Any selection that is not at the very end of the text is moved back there.
 */
package app.ui

import android.content.Context
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText

@Suppress("DEPRECATION")
class NonEditableEditText(context: Context) : AppCompatEditText(context) {
    init {
        configure( context)
    }

    private fun configure(context: Context) {
        isCursorVisible = false
        setTextColor(context.resources.getColor(android.R.color.transparent))
        setBackgroundDrawable(null)
        inputType = InputType.TYPE_CLASS_NUMBER
        setSelectAllOnFocus(false)
        setTextIsSelectable(false)
    }
    // keeps the cursor pinned to the end of the text
    public override fun onSelectionChanged(start: Int, end: Int) {
        text?.let {
            // After setSelection moves the caret, this method is called again with both ends at
            // the length. Only that call reaches super.
            if (start != it.length || end != it.length) {
                setSelection(it.length, it.length)
                return
            }
        }
        super.onSelectionChanged(start, end)
    }
}
