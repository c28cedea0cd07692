/*
 * Draws a dark rounded box for choosing a gender, showing the chosen option in white or a gray
 * placeholder, plus an arrow that reflects whether the menu is open. Remembered local state tracks
 * whether the menu is open and whether the box has focus, and focus switches on a white border.
 * Picking an item writes it into params.selectedOptionText, closes the menu and passes the value
 * to selectedGender. The menu opens and closes through the box's own expand callback and through
 * its click handler.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.compose.theme.jioboldfont

/**
 * The caller supplies the options, the menu background colour and the initial open state through
 * params, and selectedGender is called with the chosen text after every pick.
 */
@ExperimentalMaterialApi
@Composable
fun GenderDropDownMenuComponent(
    modifier: Modifier,
    params: DropDownMenuParameter,
    lable: String = "Gender",
    selectedGender: (String) -> Unit
) {
    // This is seeded from params.expanded only on the first composition, because remember has no
    // key, so later changes to params.expanded are ignored.
    var expanded by remember {
        mutableStateOf(params.expanded)
    }

    // Set in onFocusChanged to true when the box itself or any child holds focus.
    var isFocused by remember {
        mutableStateOf(false)
    }

    // Expanded state as of this composition, so touch and click handlers set the same value.
    val wasExpanded = expanded

    // When unfocused, a zero-width transparent stroke keeps the border modifier in the chain
    // without drawing anything, so only focus changes the outline.
    val border = if (!isFocused) {
        BorderStroke(0.dp, Color.Transparent)
    } else {
        BorderStroke(2.dp, Color.White)
    }

    // Clip comes before border and background so both stay inside the 5.dp rounded shape, and
    // onFocusChanged sits before focusable so it observes that node's focus.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = it
        },
        modifier = modifier
            .padding(top = 2.dp)
            .clip(RoundedCornerShape(5.dp))
            .border(border, shape = RoundedCornerShape(5.dp))
            .background(Color(0xFF2B2B2B))
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused || focusState.hasFocus
            }
            .clickable {
                // For example, on a tap on the closed box, wasExpanded is false, onExpandedChange
                // sets true, and this also sets !false = true, so the menu stays open instead of
                // toggling back shut.
                expanded = !wasExpanded
            }
            .focusable()
    ){

        // The 34.dp minimum height keeps the box the same height when only the placeholder row is
        // shown.
        Column(
            modifier = Modifier
                .defaultMinSize(minHeight = 34.dp)
                .clipToBounds(),
            verticalArrangement = Arrangement.Center
        ) {

            // The label is shown above the value only once an option has been chosen
            if (params.selectedOptionText.isNotEmpty()) {
                Text(
                    lable,
                    modifier = Modifier,
                    color = colorResource(id = R.color.white),
                    fontSize = 7.sp,
                    fontFamily = jioboldfont,
                    maxLines = 1
                )
                // This spacer only adds padding, leaving a small gap between the label and the
                // value.
                Spacer(Modifier.padding(start = 4.dp, top = 2.dp))
            }

            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically) {

                // weight(1f) takes the remaining row width so the arrow icon stays pinned at the
                // right end.
                Text(
                    if (params.selectedOptionText.isNotEmpty()) params.selectedOptionText else "Select Gender",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.W600,
                    fontFamily = jioboldfont,
                    style = TextStyle(
                        color = if (params.selectedOptionText.isNotEmpty()) Color.White else Color.Gray.copy(alpha = 0.7f),
                        fontSize = 9.sp
                    )
                )
                // The arrow points up while the menu is open and down while it is closed.
                Icon(
                    if(!expanded)Icons.Default.KeyboardArrowDown else
                        Icons.Default.KeyboardArrowUp,
                    contentDescription = "",
                    modifier = Modifier.padding(end = 10.dp).size(12.dp),
                    tint = Color.White
                )
            }
        }

        // Dismissing by tapping outside only closes the menu and leaves the current selection
        // unchanged.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            modifier = Modifier.background(params.backgroundColor)
        ){
            // Items are drawn one per option in list order, and an empty options list gives an
            // empty menu.
            params.options.forEach { selectionOption ->
                DropdownMenuItem(
                    onClick = {
                        params.selectedOptionText = selectionOption
                        expanded = false
                        selectedGender(params.selectedOptionText)
                    },
                    modifier = Modifier
                        .height(24.dp)
                        .background(params.backgroundColor)
                ) {
                    Text(
                        text = selectionOption,
                        color = Color.Black,
                        fontSize = 7.sp,
                        fontFamily = jiomediumfont
                    )
                }
            }
        }

    }

}
