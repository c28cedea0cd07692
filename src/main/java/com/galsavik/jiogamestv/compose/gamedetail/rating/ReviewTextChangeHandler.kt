/*
 * Text-change callback that accepts edits only up to 500 characters.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ReviewTextChangeHandler(
    private val text: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // A longer edit, such as a paste, is dropped whole, and the previous value stays.
        if (it.text.length <= 500) {
            text.value = it
        }
    }
}
