/*
 * Shows a right-edge dialog where the user picks one ratings filter from a fixed list and then
 * confirms or cancels with the D-pad. FilterRatingDialog holds the pending choice in local state.
 * It draws each option through FilterRadioButtonView, which reports clicks back through a
 * callback, and the choice leaves the dialog only when Apply is pressed. Cancel calls
 * onDismissRequest and never reports a value. When the content first composes, an effect moves
 * focus to the first option, whose row carries the matching FocusRequester.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating.allrating

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.RadioButton
import androidx.tv.material3.RadioButtonDefaults
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.toDp

/**
 * Draws one option as a fixed 150 by 28 dp row with a focus outline. The row does not own
 * selection: isSelected comes from the caller, and only the RadioButton's onClick reports a
 * choice, by handing the label to selectedFilterValue.
 */
@Composable
fun FilterRadioButtonView(
    modifier: Modifier,
    isSelected: Boolean,
    label: String,
    selectedFilterValue: (String) -> Unit,
) {
    // Each row keeps its own focus flag, and the flag only decides the border color.
    var isFocused by remember { mutableStateOf(false) }
    // Both states use the same 1.5 dp stroke, so moving focus changes only the outline color, from
    // transparent to light gray.
    val border = if (isFocused) BorderStroke(1.5.dp, Color.LightGray) else BorderStroke(1.5.dp, Color.Transparent)
    Row(
        modifier = Modifier
            .border(border, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .width(150.dp)
            .height(28.dp)
            .background(color = if (isSelected) Color(0xFF5A5A5A) else Color(0xFF2B2B2B))
            .onFocusChanged {
                // hasFocus is also true while a child, such as the RadioButton, holds focus, so
                // the row stays outlined when focus is inside it.
                isFocused = it.isFocused || it.hasFocus
            }
            .focusable()
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(12.dp))
        val radioButtonColors = RadioButtonDefaults.colors(Color(0xFF14B866))

        // The label string, not an index, is passed back, so the caller marks a row as selected by
        // comparing its stored value with each label.
        RadioButton(
            selected = isSelected,
            onClick = { selectedFilterValue.invoke(label) },
            modifier = Modifier
                .size(10.dp),
            colors = radioButtonColors
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The text takes the width left in the row: 150 minus the 12 dp spacer, the 10 dp radio
        // and the 10 dp spacer, which gives 118 dp.
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 9.sp,
            fontFamily = jiomediumfont
        )
    }
}

/**
 * Holds the pending choice locally and reports it only through filterSelected when Apply is
 * pressed. Cancel and outside dismissal go to onDismissRequest.
 */
@Composable
fun FilterRatingDialog(
    selectedfilter: String,
    onDismissRequest: () -> Unit,
    filterSelected: (String) -> Unit
) {
    // Attached only to the first option, so the launch effect can give that row the initial focus.
    var filterItemFocus: FocusRequester = remember { FocusRequester() }
    // Attached to the Cancel button.
    var focusRequester: FocusRequester = remember { FocusRequester() }
    // Seeded from selectedfilter once, because remember has no key. If the argument changes while
    // the dialog stays in composition, the pending choice is not reset. Option clicks overwrite
    // this value, and Apply reads it.
    var selectedValue by remember { mutableStateOf(selectedfilter) }
    // Set by the Cancel button's onFocusChanged. The flag swaps that button's border, background
    // and text colors.
    var isFocusCancel by remember { mutableStateOf(false) }
    // Works the same way for the Apply button.
    var isFocusApply by remember { mutableStateOf(false) }
    // Each label is both the text on screen and the value passed to filterSelected, so renaming an
    // entry changes what callers receive.
    val filtterOptions = remember {
        mutableListOf("Most Recent", "Most Relevant")
    }
    // With the platform default width turned off, the content can fill the window, so the panel
    // can be pinned to the top-end corner.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The Unit key makes this run only on first composition of the dialog content. It moves
        // D-pad focus to the first option when the dialog opens.
        LaunchedEffect(key1 = Unit) {
            // This request runs after the first composition, when the requester is already
            // attached to the first option's modifier chain.
            filterItemFocus.requestFocus()
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Transparent)
        ) {
            // The visible panel is 204 dp wide, full height, and inset 16 dp from the top and end
            // edges, with a near-black rounded background.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .width(204.dp)
                    .fillMaxHeight()
                    .background(
                        color = Color(0xFF111111),
                        shape = RoundedCornerShape(16.dp)
                    )
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 28.dp, end = 28.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(
                        text = "Filter",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = jioboldfont
                    )
                    Spacer(modifier = Modifier.height(50.dp))
                    // With two options, only index 0 gets filterItemFocus. The later rows get a
                    // plain Modifier.
                    filtterOptions.forEachIndexed { index, filtername ->
                        val editItemModifier = if (index == 0) Modifier.focusRequester(filterItemFocus) else Modifier
                        // Each click replaces selectedValue, so at most one label matches, and
                        // only that row draws as selected.
                        FilterRadioButtonView(
                            modifier = Modifier.then(editItemModifier),
                            isSelected = selectedValue == filtername,
                            label = filtername,
                            selectedFilterValue = {
                                selectedValue = it
                            }
                        )
                        // The spacer goes only between options. With size 2, index 0 gets one and
                        // index 1, the last, does not.
                        if (index != filtterOptions.size-1 ) {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                    // A fixed gap places the button row below the options. It is not anchored to
                    // the panel's bottom.
                    Spacer(modifier = Modifier.height(116.dp))
                    Row(
                        modifier = Modifier
                            .padding(bottom = 20.dp)
                            .height(30.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Cancel only calls onDismissRequest, and selectedValue is never passed to
                        // filterSelected on this path.
                        Button(
                            onClick = {
                                onDismissRequest()
                            },
                            enabled = true,
                            modifier = Modifier
                                .width(72.dp)
                                .height(30.dp)
                                .focusRequester(focusRequester)
                                .onFocusChanged { focusState ->
                                    isFocusCancel = focusState.isFocused
                                }
                                .border(
                                    BorderStroke(
                                        1.dp,
                                        if (!isFocusCancel) Color(0xFF5A5A5A) else Color.Transparent
                                    ),
                                    RoundedCornerShape(25.dp)
                                )
                                .clip(RoundedCornerShape(25.dp))
                                .background(
                                    color = if (isFocusCancel) Color(0xFF28B028) else Color(0xFF2B2B2B)
                                ),
                            contentPadding = PaddingValues(0.dp),
                            colors = ButtonDefaults.colors(containerColor = Color.Transparent)
                        ) {
                            // The colors invert with focus. Unfocused, the text is green on the
                            // dark background. Focused, it is black on the green background.
                            Text(
                                text = "Cancel",
                                modifier = Modifier.fillMaxWidth(),
                                color = if (!isFocusCancel) Color(0xFF28B028) else Color.Black,
                                fontSize = 8.sp,
                                fontFamily = jioboldfont,
                                textAlign = TextAlign.Center
                            )
                        }
                        Spacer(modifier = Modifier.width(12.toDp()))
                        // Apply passes the current selectedValue, which is still the initial
                        // selectedfilter if no option was clicked. It does not call
                        // onDismissRequest itself, so closing the dialog depends on how
                        // filterSelected is handled.
                        Button(
                            onClick = {
                                filterSelected(selectedValue)
                            },
                            enabled = true,
                            modifier = Modifier
                                .width(72.dp)
                                .height(30.dp)
                                .onFocusChanged { focusState ->
                                    isFocusApply = focusState.isFocused
                                }
                                .border(
                                    BorderStroke(
                                        1.dp,
                                        if (!isFocusApply) Color(0xFF5A5A5A) else Color.Transparent
                                    ),
                                    RoundedCornerShape(25.dp)
                                )
                                .clip(RoundedCornerShape(25.dp))
                                .background(
                                    color = if (isFocusApply) Color(0xFF28B028) else Color(0xFF2B2B2B)
                                ),
                            contentPadding = PaddingValues(0.dp),
                            colors = ButtonDefaults.colors(containerColor = Color.Transparent)
                        ) {
                            // Uses the same inverted color scheme as the Cancel label, driven by
                            // isFocusApply.
                            Text(
                                text = "Apply",
                                modifier = Modifier.fillMaxWidth(),
                                color = if (!isFocusApply) Color(0xFF28B028) else Color.Black,
                                fontSize = 8.sp,
                                fontFamily = jioboldfont,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }
}
