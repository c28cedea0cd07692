/*
 * Shows a fixed prefix in front of text field input without storing it in the field's value, and
 * checks phone numbers. PrefixTransformation passes each filter call to PrefixFilter, which builds
 * the shown text and maps cursor offsets between the raw and shown positions.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

// Visual transformation that shows the prefix in front of the entered text
class PrefixTransformation(val prefix: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return PrefixFilter(text, prefix)
    }
}

fun PrefixFilter(number: AnnotatedString, prefix: String): TransformedText {

    val prefixLength = prefix.length
    val newText = prefix + number.text
    val phoneNumberOffsetTranslator = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            return offset + prefixLength
        }

        override fun transformedToOriginal(offset: Int): Int {
            // Offsets that fall inside the prefix map to the start of the input: with a
            // 4-character prefix, 2 maps to 0 and 6 maps to 2.
            if (offset < prefixLength) return 0
            return offset - prefixLength
        }
    }
    return TransformedText(AnnotatedString(newText), phoneNumberOffsetTranslator)
}

fun isValidPhoneNumber(phoneNo: String?): Boolean {

    if (phoneNo?.length == 10) {

        // Accepts only ten-digit strings that start with 6 to 9; null fails the length check
        // above.
        if (phoneNo[0] == '8' || phoneNo[0] == '9' || phoneNo[0] == '7' || phoneNo[0] == '6') {
            return phoneNo.all { Character.isDigit(it) }
        } else
            return false
    } else
        return false
}
