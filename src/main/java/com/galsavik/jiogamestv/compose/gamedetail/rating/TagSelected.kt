/*
 * Appends a chosen tag to the review text after a space, records it as the selected tag and moves
 * the cursor to the end.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Tag selection listener; appends the selected tag to the review text
 */
class TagSelected(
    private val text: MutableState<TextFieldValue>,
    private val selectedTag: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        val str = text.value.text + " " + it
        selectedTag.value = it
        // For example, "Fun" plus "Great" gives "Fun Great" with the cursor at 9.
        text.value = TextFieldValue(str, selection = TextRange(str.length))
    }
}
