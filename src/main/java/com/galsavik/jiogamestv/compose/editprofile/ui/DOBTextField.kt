/*
 * A date-of-birth entry field that keeps one digit string in a BasicTextField and, on every edit,
 * splits it by position into day (characters 0–2), month (2–4) and year (4 onward). Day and month
 * are kept only if they pass the range checks, and the parsed integers go out through
 * onDateChanged. The decoration box never calls the inner text field, so only three CharView
 * slots, dividers and a calendar icon are drawn. The highlighted slot comes from
 * focussedFieldIndex, which the change callback sets and a D-pad-right handler moves after
 * zero-padding a single-digit day or month. All of this is remembered state shared by the
 * callback, the key handler and the decoration.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import android.util.Log
import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import java.text.DecimalFormat

/**
 * Draws one date slot with its label and an underline; when focused, the text is fully white and
 * the underline white, otherwise the text is half-transparent and the underline gray.
 */
@Composable
private fun CharView(
    index: Int,
    text: String,
    isFocussed: Boolean
) {
    // An empty slot shows a placeholder chosen by position: 0 gives "dd", 1 gives "mm", and any
    // other index gives "yyyy".
    val char = if (text.isEmpty()) {
        if (index == 0) "dd" else if (index == 1) "mm" else "yyyy"
    } else {
        text
    }

    Column(
        modifier = Modifier
            .width(65.dp)
            .height(18.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = char,
            modifier = Modifier
                .padding(top = 2.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            color = when (isFocussed) {
                true -> Color.White
                else -> Color.White.copy(alpha = 0.5f)
            },
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 8.sp,
                fontFamily = jiomediumfont,
            )
        )

        Divider(
            modifier = Modifier
                .padding(top = 5.dp)
                .width(65.dp)
                .height(1.dp)
                .background(color = if (isFocussed) Color.White else Color.Gray)
        )
    }
}


@Composable
fun DOBTextField(
    modifier: Modifier = Modifier,
    dateTriple: Triple<Int?, Int?, Int?>,
    nextFocusRequester: FocusRequester,
    isTextFieldFocussed: Boolean,
    onDateChanged: (dayOfMonth: Int, monthOfYear: Int, currentYear: Int) -> Unit,
) {
    // Pads prefilled day and month to two digits (5 becomes "05") so that the positional slicing
    // in onValueChange lines up; the year is not padded.
    val format = DecimalFormat("00")
    var day by remember { mutableStateOf(dateTriple.first?.let { format.format(it) } ?: "") }
    var month by remember { mutableStateOf(dateTriple.second?.let { format.format(it) } ?: "") }
    var year by remember { mutableStateOf((dateTriple.third?.toString()) ?: "") }
    // Built once from the initial values and never recomputed; it only seeds the text value and
    // the starting slot.
    val fullText by remember { mutableStateOf("$day$month$year") }

    // Places the cursor at the end of the prefilled text so typing continues from there.
    var dateTextValue by remember { mutableStateOf(TextFieldValue(fullText, TextRange(fullText.length))) }

    // Picks the starting slot from the prefilled length: "" gives 0, "05" gives 1, and "0512" or
    // longer gives 2.
    val focussedFieldIndex = remember {
        mutableIntStateOf(
            when {
                fullText.length < 2 -> 0
                fullText.length < 4 -> 1
                else -> 2
            }
        )
    }


    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done,
    )


    val keyboardActions = KeyboardActions(
        onDone = {
            nextFocusRequester.requestFocus()
        }
    )

    val brush = Brush.verticalGradient(
        listOf(
            Color(0xFF2193B0),
            Color(0xFF6DD5ED),
        )
    )


    BasicTextField(
        value = dateTextValue,
        onValueChange = {

            dateTextValue = it
            val newFullText = it.text
            val newDay: String
            val newMonth: String
            val newYear: String


            // day filter
            newDay = if (newFullText.length >= 2) {
                focussedFieldIndex.intValue = 1  //as now cursor will be in month text field
                newFullText.substring(startIndex = 0, endIndex = 2)
            } else {
                focussedFieldIndex.intValue = 0  //as now cursor will be in day text field
                newFullText
            }
            if (newDay != day) {
                // A day above 31 is rejected, so day keeps its previous value while dateTextValue
                // already holds the new text. For example, typing "4" then "5" leaves day as "4".
                if (isValidDay(newDay)) {
                    day = newDay
                }
            }

            // month filter
            newMonth = if (newFullText.length > 4) {
                // The slot moves to year only when there are more than four characters. With
                // exactly "0512", day is "05", month is "12" and the slot stays 1 from the day
                // branch.
                focussedFieldIndex.intValue = 2  //as now cursor will be in year text field

                newFullText.substring(startIndex = 2, endIndex = 4)
            } else if (newFullText.length > 2) {
                // A partially typed month is taken as is, so "051" gives month "1".
                newFullText.substring(startIndex = 2)
            } else {
                ""
            }
            if (newMonth != month) {
                if (isValidMonth(newMonth)) {
                    month = newMonth
                }
            }

            // year filter
            newYear = if (newFullText.length > 4) {
                // Everything after the fourth character is the year, so "0512199" gives "199".
                newFullText.substring(startIndex = 4)
            } else {
                ""
            }
            if (newYear.length <= 4) {
                // A year longer than four characters is ignored and the previous year stays. After
                // this step, any empty or non-numeric part is reported to onDateChanged as 0, so
                // typing only "12" reports (12, 0, 0).
                year = newYear
            }


            val dayTemp = day.toIntOrNull() ?: 0
            val monthTemp = month.toIntOrNull() ?: 0
            val yearTemp = year.toIntOrNull() ?: 0

            onDateChanged(
                dayTemp,
                monthTemp,
                yearTemp,
            )

            Log.d(
                "EditProfileActivity",
                "DOBTextField: onValueChanged\nTextFieldValue: ${it.text} Selection:${it.selection}"
            )
            Log.d(
                "EditProfileActivity",
                "DOBTextField: onValueChanged\nday: $day \tmonth:$month \tyear:$year"
            )
        },
        modifier = modifier
            .onKeyEvent { keyEvent ->
                var isKeyEventConsumed = false
                // Only the key-down of D-pad right is handled; returning true stops the event from
                // going on to other handlers.
                if (keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {

                    when (focussedFieldIndex.intValue) {
                        0 -> {
                            // if dd is being inputted
                            if (day.isNotEmpty()) {
                                // A single-digit day is padded, so "7" becomes "07". If the day
                                // already has two digits, the event is still consumed below.
                                if (day.length == 1) {
                                    day = "0$day"
                                    // Replaces the whole text with just the padded day and puts
                                    // the cursor at position 2, so the next digit goes into the
                                    // month.
                                    dateTextValue = TextFieldValue(day, TextRange(day.length))
                                    focussedFieldIndex.intValue = 1  //as now cursor will be in month text field
                                }
                                isKeyEventConsumed = true
                            }
                        }

                        1 -> {
                            // if mm is being inputted
                            if (month.length == 1) {
                                month = "0$month"
                                // Rebuilds the text as day plus padded month, so "12" and "3"
                                // become "1203" with the cursor at 4, ready for the year.
                                dateTextValue = TextFieldValue(
                                    "$day$month", TextRange(
                                        ("$day$month").length
                                    )
                                )
                                focussedFieldIndex.intValue = 2  //as now cursor will be in year text field
                                // The event is consumed only when the month had one digit;
                                // otherwise the key passes on. Slot 2 (year) is never handled
                                // here.
                                isKeyEventConsumed = true
                            }

                        }
                    }


                }

                isKeyEventConsumed
            },
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Draws the slots in day, month, year order, with a divider only after the first
                // two.
                repeat(3) { index ->

                    val char = when (index) {
                        0 -> day
                        1 -> month
                        else -> year
                    }


                    //if isTextFieldFocussed is true
                    // and focussedFieldIndex is focussing at this field then highlight the divider
                    val isFocussed = ((isTextFieldFocussed) && (focussedFieldIndex.intValue == index))

                    // A slot is highlighted only when the whole field has focus and
                    // focussedFieldIndex points at this slot.
                    CharView(
                        index = index,
                        text = char,
                        isFocussed = isFocussed
                    )

                    if (index < 2) {
                        verticalDivider()
                    }
                }

                // calendar icon
                Spacer(modifier = Modifier.width(10.dp))

                // The calendar icon is decorative, with an empty content description.
                Image(
                    painter = painterResource(id = R.drawable.ic_calendar_green),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                )
            }
        },
        cursorBrush = brush,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptions,
    )
}

/**
 * Shows the field empty (all parts null) and focused, with a fresh FocusRequester and a no-op
 * callback.
 */
@Preview
@Composable
fun DateTextFieldPreview() {
    Column(
        modifier = Modifier
            .width(272.dp)
            .height(36.dp)
            .background(
                color = Color(0xFF2B2B2B),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Date of Birth",
            modifier = Modifier.padding(bottom = 2.dp),
            color = Color(0xFFDADCE0),
            style = TextStyle(
                color = Color(0xC7FFFFFF),
                fontSize = 7.sp,
                fontFamily = jiomediumfont
            )
        )
        DOBTextField(
            modifier = Modifier,
            dateTriple = Triple(null, null, null),
            nextFocusRequester = FocusRequester(),
            isTextFieldFocussed = true,
            onDateChanged = { _, _, _ ->

            }
        )
    }
}


/**
 * Only an upper bound of 31 is checked. Empty or non-numeric input returns true, which lets a
 * backspace that clears the day be accepted.
 */
private fun isValidDay(dayOfMonth: String): Boolean {
    val day = dayOfMonth.toIntOrNull()
    return if (day != null) {
        (day <= 31)
    } else
        true
}


/**
 * Same rule as isValidDay with an upper bound of 12, so a partial "1" or an empty month passes.
 */
private fun isValidMonth(monthOfYear: String): Boolean {
    val month = monthOfYear.toIntOrNull()
    return if (month != null) {
        (month <= 12)
    } else
        true
}

/**
 * Draws the divider image with 4dp of space on each side, 16dp wide in total.
 */
@Composable
private fun verticalDivider() {
    Spacer(modifier = Modifier.width(4.dp))

    Image(
        painter = painterResource(id = R.drawable.vertical_divider),
        contentDescription = "",
        modifier = Modifier
            .width(8.dp)
            .height(18.dp)
    )

    Spacer(modifier = Modifier.width(4.dp))
}
