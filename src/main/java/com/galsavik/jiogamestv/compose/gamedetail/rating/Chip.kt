/*
 * Draws one pill-shaped, clickable and focusable label whose border and fill show whether it is
 * selected and whether it holds focus. Focus is tracked inside the chip through onFocusChanged.
 * Selection comes only from the caller. On click, the chip reports its label through
 * onSelectionChanged and never changes isSelected itself, so the caller must recompose it with a
 * new value before the selected look appears.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun Chip(
    label: String,
    isSelected: Boolean,
    onSelectionChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Colors depend on selection and focus state
    val isFocused = remember { mutableStateOf(false) }
    // Selection outranks focus here: a selected chip keeps a white border whether or not it is
    // focused, and only an unselected, unfocused chip gets the dark default.
    val strokeColor = when {
        isSelected -> Color.White
        isFocused.value -> Color.White
        else -> Color(0xFF2B2B2B) // Default border color
    }

    // Branches are checked in order, so a selected chip that also has focus shows the green fill,
    // not the focused grey.
    val background = when {
        isSelected -> Color(0xFF28B028) // Selected background
        isFocused.value -> Color(0xFF2B2B2B) // Focused background
        else -> Color.Transparent
    }

    val textColor = when {
        isFocused.value -> Color.White
        else -> Color.White // Default text color
    }

    val path = remember { Path() }
    val pathSize = 2.dp
    val density = LocalDensity.current
    val strokeWidth = with(density) { pathSize.toPx() }

    // onFocusChanged sits before focusable, so it observes the focus target added after it and
    // sees this chip's own focus changes.
    Box(
        modifier = modifier
            .height(12.dp)
            .clip(RoundedCornerShape(50.dp))
            .border(
                width = 1.dp,
                color = strokeColor,
                shape = RoundedCornerShape(50.dp)
            )
            .background(color = background)
            .onFocusChanged { focusState ->
                isFocused.value = focusState.isFocused || focusState.hasFocus
            }
            .clickable {
                // The label is passed instead of a position, so chips with equal labels cannot be
                // told apart by the listener.
                onSelectionChanged(label)
            }
            .focusable(),
        contentAlignment = Alignment.TopStart
    ) {
        // align centres the text inside the box even though the box's contentAlignment is
        // TopStart.
        Text(
            text = label,
            modifier = Modifier
                .padding(start = 10.dp, top = 2.dp , end = 10.dp, bottom = 2.dp)
                .align(Alignment.Center),
            fontFamily = jiomediumfont,
            fontSize = 7.sp,
            color = textColor
        )
    }
}
