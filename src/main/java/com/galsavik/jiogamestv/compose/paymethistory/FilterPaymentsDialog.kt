/*
 * Shows a payment-history filter panel for a TV remote and returns the user's confirmed choice.
 * FilterPaymetsDialog keeps a pending filter in local state, seeded from selectedfilter, and draws
 * one FilterRadioButtonView row per option. A row's radio click reports its label, which only
 * updates that pending state. The caller hears of the choice only when Apply passes the pending
 * value to filterSelected, while Cancel and dismissal call onDismissRequest. Focus flags on each
 * button and row set their borders, fills and text colours.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.runtime.LaunchedEffect
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.RadioButton
import androidx.tv.material3.RadioButtonDefaults
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.toDp

@Composable
fun FilterPaymetsDialog(
    selectedfilter : String,
    onDismissRequest: () -> Unit,
    filterSelected : (String) -> Unit
) {

    var filterItemFocus = remember { FocusRequester() }
    var cancelFocusRequester = remember { FocusRequester() }
    // remember has no key, so the pending value is seeded from selectedfilter once per time the
    // dialog enters composition; a later change to selectedfilter while the dialog stays shown
    // does not reset it.
    val selectedFilterValue = remember{ mutableStateOf(selectedfilter)}
    var isFocusCancel = remember { mutableStateOf(false) }
    var isFocusApply = remember { mutableStateOf(false) }
    // These strings are both what rows display and what filterSelected receives, and selection is
    // an exact equality test against them; a selectedfilter of "successful" in lower case matches
    // no row, so none appears selected until the user clicks one.
    val filterList = remember { listOf("All","Successful","Unsuccessful") }

    // Turning off the platform default width lets the dialog window span the screen, so the inner
    // panel can be pinned to the top-right corner instead of being centred at a fixed width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {

        // Runs once, when the dialog content first enters composition. It moves D-pad focus to the
        // first filter row, because only index 0 is given filterItemFocus below.
        LaunchedEffect(Unit) {
            filterItemFocus.requestFocus()
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {

            // The visible panel is 204dp wide with 16dp padding on every side, and fills the
            // remaining height at the top-right of the transparent full-screen Box.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .width(204.dp)
                    .fillMaxHeight()
                    .background(
                        Color(0xFF111111),
                        RoundedCornerShape(16.dp))
                    ,
                contentAlignment = Alignment.TopStart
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
                        fontFamily = jioboldfont,
                    )

                    Spacer(modifier = Modifier.height(50.dp))

                    // Only the first row gets filterItemFocus, which is the row the LaunchedEffect
                    // above focuses when the dialog opens.
                    filterList.forEachIndexed { index , item ->

                        val modifier = if (index == 0) Modifier.focusRequester(filterItemFocus)
                        else Modifier

                        FilterRadioButtonView(
                            modifier =modifier,
                            isSelected = selectedFilterValue.value == item,
                            item,
                            selectedFilterValue = { value ->
                                selectedFilterValue.value = value
                            }
                        )

                        // Spacers go only between rows: with three filters, indices 0 and 1 each
                        // add 16dp and index 2 adds none.
                        if(index != filterList.size - 1)
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    Spacer(modifier = Modifier.height(116.dp))


                    // The 30dp row holds Cancel then Apply, 72dp each, separated by a small gap.
                    Row(
                        modifier = Modifier
                            .padding(bottom = 20.dp)
                            .height(30.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        //cancel

                        Button(onClick = {
                            onDismissRequest()
                        },
                            modifier = Modifier
                                .width(72.dp)
                                .height(30.dp)
                                .focusRequester(cancelFocusRequester)
                        .onFocusChanged {
                            // This focus flag drives the whole Cancel look below: focused gives a
                            // green fill, a transparent border and black text; unfocused gives a
                            // dark fill, a grey border and green text. containerColor is
                            // transparent so the modifier background is the colour that shows.
                            isFocusCancel.value = it.isFocused
                        }
                            .border(BorderStroke(1.dp,
                                if(!isFocusCancel.value) Color(0xFF5A5A5A) else
                                    Color.Transparent),
                                RoundedCornerShape(25.dp))
                            .clip(RoundedCornerShape(25.dp))
                            .background(
                                when {
                                    isFocusCancel.value -> Color(0xFF28B028)
                                    else -> Color(0xFF2B2B2B)
                                }
                            ),
                            colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                            contentPadding = PaddingValues(0.dp) )
                        {
                            // The label colour is the inverse of the fill, so the text stays
                            // visible against both the green and the dark background.
                            Text(
                                "Cancel",
                                modifier = Modifier
                                    .fillMaxWidth(),
                                color = if(!isFocusCancel.value) Color(0xFF28B028) else Color.Black,
                                fontSize = 8.sp,

                                fontFamily = jioboldfont,
                                textAlign = TextAlign.Center)
                        }

                        Spacer(modifier = Modifier.width(12.toDp()))

                        //Apply

                        Button(onClick = {
                            filterSelected(selectedFilterValue.value)
                        },
                            modifier = Modifier
                                .width(72.dp)
                            .height(30.dp)
                            .onFocusChanged {
                                // Apply uses the same focus styling as Cancel. Its click only
                                // calls filterSelected with the pending value and does not call
                                // onDismissRequest, so the dialog stays on screen unless the
                                // caller's callback removes it from composition.
                                isFocusApply.value = it.isFocused
                            }
                                .border(BorderStroke(1.dp,
                                    if(!isFocusApply.value) Color(0xFF5A5A5A) else
                                        Color.Transparent),
                                    RoundedCornerShape(25.dp))
                                .clip(RoundedCornerShape(25.dp))
                                .background(
                                    when {
                                        isFocusApply.value -> Color(0xFF28B028)
                                        else -> Color(0xFF2B2B2B)
                                    }
                                ),
                            colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                            contentPadding = PaddingValues(0.dp) ) {
                            Text(
                                "Apply",
                                modifier = Modifier
                                    .fillMaxWidth(),
                                color = if(!isFocusApply.value) Color(0xFF28B028) else Color.Black,
                                fontSize = 8.sp,

                                fontFamily = jioboldfont,
                                textAlign = TextAlign.Center)
                        }

                    }
                }
            }
        }
    }
}


/**
 * Draws one selectable filter row. Selection comes from the caller as isSelected, focus is tracked
 * locally, and the chosen label goes back through selectedFilterValue.
 */
@Composable
fun FilterRadioButtonView(modifier : Modifier,
                          isSelected : Boolean,
                          label : String,
                          selectedFilterValue : (filterValue : String) -> Unit) {

    // This is kept per row, so each row shows its own focus border independently of the others.
    val isRadioButtonFocus = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .border(
                BorderStroke(
                    1.5.dp,
                    if (isRadioButtonFocus.value) Color.LightGray else Color.Transparent
                ),
                RoundedCornerShape(4.dp)
            )
            .clip(RoundedCornerShape(4.dp))
            .width(150.dp)
            .height(28.dp)
            .background(Color(if (isSelected) 0xFF5A5A5A  else 0xFF2B2B2B))
            .onFocusChanged {
                // Combining isFocused with hasFocus keeps the light border on when focus sits on
                // this Row or on a focusable child inside it, such as the RadioButton.
                isRadioButtonFocus.value = it.isFocused || it.hasFocus
            }
            .focusable()
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(12.dp))

        // This is the only place in the row that reports a choice; the Row is focusable but has no
        // click handler of its own, so selection changes only through this RadioButton's onClick.
        RadioButton(
            selected = isSelected,
            onClick = {
                selectedFilterValue(label)
            },
            modifier = Modifier.size(10.dp),
            colors = RadioButtonDefaults.colors(selectedColor = Color(0xFF14B866))
        )

        Spacer(modifier = Modifier.width(10.dp))

        // The label takes the remaining width of the 150dp row after the 12dp lead spacer, the
        // 10dp radio and the 10dp gap.
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 9.sp,
            fontFamily = jiomediumfont
        )
    }
}
