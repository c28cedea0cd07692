/*
 * Renders a state picker as a dark, rounded field whose drop-down lists the StateModel options
 * supplied in params. Focus on the field, or on anything inside it, draws a white border. Tapping
 * the field flips a locally remembered expanded flag that drives both the arrow icon and the menu.
 * Choosing an item writes its name into params.selectedOptionText, closes the menu and hands the
 * chosen StateModel to the selectedState callback. A non-empty selectedOptionText also turns on a
 * small label above the value.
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
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.StateModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StateDropDownMenuComponent(
    modifier: Modifier,
    params: StateDropDownMenuParameter,
    lable: String = "State",
    selectedState: (StateModel) -> Unit

) {
    // remember has no key, so params.expanded only seeds the flag on first composition; later
    // changes to params.expanded are ignored, and from then on only taps, dismissal and item
    // clicks change it.
    var expanded by remember { mutableStateOf(params.expanded) }
    var isFocused by remember {
        mutableStateOf(false)
    }
    // When unfocused, a zero-width transparent stroke is drawn, so gaining focus only changes the
    // border's look.
    val borderColor = if (!isFocused)
        BorderStroke(0.dp, Color.Transparent)
    else BorderStroke(2.dp, Color.White)
    val rounderCorner: RoundedCornerShape = RoundedCornerShape(5.dp)
    // The box's onExpandedChange and the clickable modifier below both invert expanded rather than
    // set it to a fixed value.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = !expanded },
        modifier = modifier
            .padding(top = 2.dp)
            .clip(rounderCorner)
            .border(borderColor, rounderCorner)
            .background(Color(0xFF2B2B2B))
            .onFocusChanged {
                // hasFocus keeps the border lit while focus sits on a child of the box, not only
                // on the box itself.
                isFocused = it.isFocused || it.hasFocus
            }
            .clickable { expanded = !expanded }
            .focusable()
    ) {
        Column(modifier = modifier
            .padding(start = 10.dp)
            .defaultMinSize(minHeight = 34.dp)
            .clipToBounds(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The label line appears only after a state has been chosen. While the text is empty,
            // the field shows just the grey "Select State" placeholder.
            if (params.selectedOptionText.isNotEmpty()) {
                Text(
                    text = lable,
                    modifier = Modifier,
                    color = colorResource(id = R.color.white),
                    fontSize = 7.sp,
                    fontFamily = jioboldfont,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.padding(start = 4.dp, top = 2.dp))
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the text take the free width, which keeps the arrow icon pinned
                // to the right edge.
                Text(
                    text = if (params.selectedOptionText.isNotEmpty()) {
                        params.selectedOptionText
                    } else {
                        "Select State"
                    },
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = if (params.selectedOptionText.isNotEmpty()) {
                            Color.White
                        } else {
                            Color.Gray.copy(alpha = 0.7f)
                        },
                        fontSize = 9.sp
                    ),
                    fontWeight = FontWeight.W600,
                    fontFamily = jioboldfont
                )

                Icon(
                    imageVector = if (expanded) {
                        Icons.Filled.KeyboardArrowUp
                    } else {
                        Icons.Filled.KeyboardArrowDown
                    },
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(12.dp),
                    tint = Color.White
                )

            }


        }

        // The menu is anchored to the enclosing ExposedDropdownMenuBox. A tap outside it calls
        // onDismissRequest, which sets expanded to false rather than toggling it.
        ExposedDropdownMenu(
            modifier = Modifier
                .background(params.backgroundColor),
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Items appear in the order of params.options, and an empty list gives an empty menu.
            params.options.forEach { selectionOption ->
                DropdownMenuItem(
                    onClick = {
                        params.selectedOptionText = selectionOption.name
                        expanded = false
                        selectedState(selectionOption)
                    },
                    modifier = Modifier
                        .height(24.dp)
                        .background(params.backgroundColor)
                ) {
                    // Item text is black, drawn on params.backgroundColor, with each row held to a
                    // 24dp height.
                    Text(
                        text = selectionOption.name, color = Color.Black,
                        fontSize = 7.sp,
                        fontFamily = jiomediumfont
                    )
                }
            }
        }


    }


}
