/*
 * Shows a raw digit string as a date while typing. DateTransformation hands the text to
 * dateFilter, which builds both the slashed display string and an offset mapping, so the stored
 * value stays plain digits.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DateTransformation : VisualTransformation {
  override fun filter(text: AnnotatedString): TransformedText {
    return dateFilter(text);
  }
}

/**
 * Shows up to 8 typed digits as dd/mm/yyyy (slashes after the day and the month); the cursor keeps
 * its place across the inserted slashes.
 */
private fun dateFilter(text: AnnotatedString): TransformedText {
  // Only display is capped at 8 characters; any extra input stays in the underlying text.
  val trimmed = if (text.text.length >= 8) text.text.substring(0..7) else text.text
  var out = ""
  for (i in trimmed.indices) {
    out += trimmed[i]
    if (i == 1 || i == 3) out += "/"
  }
  val dateOffsetTranslator = object : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
      // Typed "1203" with offset 4 maps to 6, the end of "12/03/".
      val mapped = if (offset <= 1) offset else if (offset <= 3) offset + 1 else offset + 2
      return mapped.coerceIn(0, out.length)
    }

    override fun transformedToOriginal(offset: Int): Int {
      // Transformed offset 3, just after the first slash, maps back to 2.
      val mapped = if (offset <= 2) offset else if (offset <= 5) offset - 1 else offset - 2
      return mapped.coerceIn(0, trimmed.length)
    }
  }
  return TransformedText(AnnotatedString(out), dateOffsetTranslator)
}
