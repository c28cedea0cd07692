/*
 * Bundles a dropdown menu's mutable state: its option labels, whether it is open, the selected
 * text and its background color.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.ui.graphics.Color

data class DropDownMenuParameter(
    var options: List<String>,
    var expanded: Boolean,
    var selectedOptionText: String,
    var backgroundColor: Color,
)
