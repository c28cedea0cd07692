package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DateTransformation : VisualTransformation {
  override fun filter(text: AnnotatedString): TransformedText {
    // Changes only what is displayed; the field's value stays as typed.
    return dateFilter(text);
  }
}
