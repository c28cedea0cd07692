/*
 * Builds a date-of-birth entry row from three text fields for day, month and year, each holding
 * its text in local state. Each keystroke is filtered, and focus moves forward when a field fills
 * or back when it is emptied. The fields are seeded from dateTriple only on first composition. At
 * the end of every composition the three strings are parsed (empty gives 0) and passed to
 * onDateChanged. Private helpers set upper bounds for day and month and draw the separator between
 * fields.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import java.text.DecimalFormat
import java.text.Format

/**
 * Preview with an all-null date, so all three fields start empty; the callback ignores its values.
 */
@Preview
@Composable
fun DOBPreview() {
    DateOfBirthInput(
        Triple<Int?, Int?, Int?>(null, null, null),
        Triple(FocusRequester(), FocusRequester(), FocusRequester()),
        FocusRequester()
    ) { _, _, _ -> }
}

@Composable
fun DateOfBirthInput(
    dateTriple: Triple<Int?, Int?, Int?>,
    focusRequesters: Triple<FocusRequester, FocusRequester, FocusRequester>,
    downFocusRequester: FocusRequester,
    onDateChanged: (Int, Int, Int) -> Unit
) {
    // Pads to at least two digits, so 5 becomes "05" and 12 stays "12"; only day and month use it.
    val nf: Format = DecimalFormat("00")

    // remember has no key, so a different dateTriple passed later does not replace what was typed;
    // null gives "".
    var day by remember { mutableStateOf(dateTriple.first?.let { nf.format(it) } ?: "") }
    var month by remember { mutableStateOf(dateTriple.second?.let { nf.format(it) } ?: "") }
    // The year is not padded: 2001 gives "2001" and null gives "".
    var year by remember { mutableStateOf(dateTriple.third?.toString() ?: "") }
    // The same instance is passed to all three fields.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .background(color = Color(0xFF2B2B2B), shape = RoundedCornerShape(4.dp))
            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 0.dp)
            .height(36.dp)
            .width(260.dp)
    ) {
        Text(
            text = "Date of Birth",
            color = Color(0xC7FFFFFF),
            style = TextStyle(color = Color(0xC7FFFFFF), fontSize = 7.sp, fontFamily = jiomediumfont)
        )

        Row(modifier = Modifier.width(280.dp), verticalAlignment = Alignment.Top) {
            // Input is kept only when it is at most two characters and isValidDay accepts it.
            // Building the value with TextRange(day.length) keeps the cursor at the end. Typing
            // "4" becomes "04" and jumps to month. Typing "3" waits, "31" is kept and "32" is
            // dropped. The focus check runs even when input is dropped, so a full day moves focus
            // on any keystroke.
            DateInputTextField(label = "dd",
                value =TextFieldValue(day,selection = TextRange(day.length)),
                onValueChange = {
                    if (it.length <= 2 && isValidDay(it)) {
                        day = it
                        // A single digit that cannot start a two-digit day is zero-padded
                        if (day.length == 1 && (day.toIntOrNull() ?: 0) > 3) {
                            day = "0$day"
                        }
                    }
                    if(day.length>=2) focusRequesters.second.requestFocus()
                },
                focusRequester = focusRequesters.first,
                downFocusRequester = downFocusRequester,
                interactionSource = interactionSource,
                focusProperties = {
                    down=downFocusRequester
                    right=focusRequesters.second
                    next=focusRequesters.second
                })
            verticalDivider()

            // Month keeps at most two characters up to 12, so "13" is dropped. "1" waits for a
            // second digit.
            DateInputTextField(label = "mm",
                value =TextFieldValue(month,selection = TextRange(month.length)),
                onValueChange = {
                    if (it.length <= 2 && isValidMonth(it)) {
                        month = it
                        // Digits 2 to 9 are padded, for example "5" becomes "05". "1" stays
                        // single so a second digit can follow.
                        if (month.length == 1 && (month.toIntOrNull() ?: 0) > 1) {
                            month = "0$month"
                        }
                    }
                    if(month.length>=2){
                        // Two characters means the month is complete, so focus goes on to the
                        // year.
                        focusRequesters.third.requestFocus()
                    }else if(month.isEmpty()){
                        // Clearing the month sends focus back to the day field so the user can
                        // keep deleting there.
                        focusRequesters.first.requestFocus()
                    }
                },
                focusRequester = focusRequesters.second,
                downFocusRequester = downFocusRequester,
                interactionSource = interactionSource,
                focusProperties = {
                    down=downFocusRequester
                    left=focusRequesters.first
                    right=focusRequesters.third
                    next=focusRequesters.third
                })
            verticalDivider()

            // The year has only a length limit of four characters and no range check on its value.
            DateInputTextField(label = "yyyy",
                value = TextFieldValue(year,selection = TextRange(year.length)),
                onValueChange = {
                    if (it.length <= 4) {
                        year = it
                    }
                    if(year.length>=4){
                        // A full year leaves the row by the same target as the next focus
                        // property.
                        downFocusRequester.requestFocus()
                    }else if (year.isEmpty()){
                        // Clearing the year sends focus back to the month field.
                        focusRequesters.second.requestFocus()
                    }
                },
                focusRequester = focusRequesters.third,
                downFocusRequester = downFocusRequester,
                interactionSource = interactionSource,
                focusProperties = {
                    down=downFocusRequester
                    left=focusRequesters.second
                    next=downFocusRequester
                })
            // The calendar icon is decorative: it has an empty contentDescription and no click
            // handling.
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_calendar_green),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(12.dp)
            )
        }


    }
    // An empty or partial field parses to 0 here. For example, day "07" gives 7 and month "" gives
    // 0.
    val dayInt = day.toIntOrNull() ?: 0
    val monthInt = month.toIntOrNull() ?: 0
    val yearInt = year.toIntOrNull() ?: 0
    // This runs on each recomposition of the function, not only after edits, so the callback may
    // receive the same date repeatedly and zeros for unfilled parts.
    onDateChanged(dayInt, monthInt, yearInt)
}

/**
 * Returns true for anything that does not parse, including empty text, so deleting is always
 * allowed; only an upper bound of 31 is checked.
 */
private fun isValidDay(dayOfMonth: String): Boolean {
    val day: Int? = dayOfMonth.toIntOrNull()
    return (day == null || day <= 31)
}

/**
 * Same rule as isValidDay with an upper bound of 12.
 */
private fun isValidMonth(monthOfYear: String): Boolean {
    val month: Int? = monthOfYear.toIntOrNull()
    return (month == null || month <= 12)
}

/**
 * Lays out a 4dp gap, an 8dp by 18dp divider image and another 4dp gap inside the parent Row.
 */
@Composable
private fun verticalDivider() {
    Spacer(modifier = Modifier
        .padding(top = 40.dp)
        .width(4.dp))
    Image(painter = painterResource(id = R.drawable.vertical_divider),
        contentDescription = "",
        modifier = Modifier
            .width(8.dp)
            .height(18.dp))
    Spacer(modifier = Modifier.width(4.dp))
}
