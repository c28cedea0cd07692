/*
 * Renders one review card in a game's rating section: a row of five tinted stars with a
 * relative-date label, then the reviewer name, a divider and the review text in ExpandingText. The
 * card tracks whether it or anything inside it has focus, and uses that to choose its border
 * style. Clicking the card passes its feedbacks object to the selectedFeedbacks callback. getDay
 * turns a timestamp into a label such as "3 days ago" by counting elapsed milliseconds. isToday
 * and isYesterday compare calendar year and day-of-year instead, and each helper builds its own
 * SimpleDateFormat with the same pattern.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.rating.Feedbacks

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

@Composable
fun RatingCommentsView(
    modifier: Modifier = Modifier,
    feedbacks: Feedbacks,
    selectedFeedbacks: (Feedbacks) -> Unit = {}
) {
    // Changing this causes recomposition, which redraws the border as 3dp white when focused or
    // 1dp grey otherwise.
    var isFocused by remember { mutableStateOf(false) }
    var expanded by remember { mutableStateOf(false) }

    // The card is 272dp wide and at least 172dp tall. Clicking it hands the whole feedbacks object
    // to selectedFeedbacks, whose default does nothing.
    Column(
            modifier
                .padding(start = 10.dp)
                .width(272.dp)
                .defaultMinSize(minHeight = 172.dp)
                .onFocusChanged {
                    // hasFocus is included because each star image is itself focusable, so focus
                    // resting on a star keeps the card highlighted.
                    isFocused = it.isFocused || it.hasFocus
                }
                .border(
                    width = if (isFocused) 3.dp else 1.dp, // set stroke thickness here
                    color = if (isFocused) Color.White else Color(0xFFA1A1A1),
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    Color.Transparent
                )
                .clickable { selectedFeedbacks.invoke(feedbacks) }
                .focusable()
                .bringIntoViewIfChildrenAreFocused(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {

            // Star index it runs 0..4, and star it is green when rating >= it + 1. A rating of 3
            // lights the first three stars; a null rating counts as 0 and leaves all five grey.
            repeat(5) {

                val isSet: Boolean = ((feedbacks.rating ?: 0) >= (it + 1))
                val tintColor = if (isSet) Color(0xFF5ACD94) else Color(0xFFA1A1A1)

                Image(
                    modifier = Modifier
                        .size(12.dp)
                        .focusable()
                        .clickable {},
                    painter = painterResource(id = R.drawable.ic_rating),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(tintColor),
                )

            }

            // The weighted spacer takes the leftover width, which pushes the date label to the
            // right end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // getDay throws ParseException when updatedAt is missing or malformed; the catch here
            // turns that into an empty label.
            Text(
                modifier = Modifier.padding(start = 10.dp, bottom = 5.dp),
                text = try { getDay(feedbacks.updatedAt ?: "") } catch (e: ParseException) { "" },
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = jiomediumfont
            )

        }

        // A null userName shows as blank text.
        Text(
            modifier = Modifier.padding(start = 10.dp, bottom = 5.dp),
            text = feedbacks.userName ?: "",
            color = Color.White,
            fontSize = 12.sp,
            fontFamily = jiomediumfont
        )

        Divider(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFA1A1A1))
        )

        ExpandingText(
            Modifier.padding(10.dp),
            isExpand = expanded,
            feedbacks.review ?: ""
        )

    }

}

fun getDate() {
}

fun getDay(givenDateTimeString: String): String {

    // The pattern carries no zone, so the text is read in the device's default time zone.
    // parse(String) needs only a leading match, so trailing text after the seconds is ignored.
    val givenFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    val givenDate = givenFormat.parse(givenDateTimeString)

    val currentCalendar = Calendar.getInstance()
    val givenCalendar = Calendar.getInstance().apply {
        time = givenDate
    }

    // toDays truncates, so this counts whole 24-hour periods rather than calendar days. A review
    // posted at 23:00 and viewed at 09:00 next morning is 10 hours old, giving 0 and "Today".
    val timeDiffMillis = currentCalendar.timeInMillis - givenCalendar.timeInMillis

    val days = TimeUnit.MILLISECONDS.toDays(timeDiffMillis)

    return when {
        days == 0L -> {
            "Today"
        }

        days == 1L -> {
            "Yesterday"
        }

        // Past dates reach this branch only when days is 2 to 6, so 3 gives "3 days ago".
        days < 7L -> {
            "$days day${if (days != 1L) "s" else ""} ago"
        }

        days < 30L -> {
            // Integer division: 10 days gives 1 week, and 29 days gives 4 weeks.
            val weeks = days / 7L
            "$weeks week${if (weeks != 1L) "s" else ""} ago"
        }

        days < 365L -> {
            // Months are counted as 30 days: 45 days gives "1 month ago" and 364 days gives "12
            // months ago".
            val months = days / 30L
            "$months month${if (months != 1L) "s" else ""} ago"
        }

        else -> {
            // Years are counted as 365 days, so 800 days gives "2 years ago".
            val years = days / 365L
            "$years year${if (years != 1L) "s" else ""} ago"
        }
    }
}

/**
 * Unlike getDay, this matches calendar year and day-of-year in the default zone. A 23:00 timestamp
 * checked at 09:00 the next day returns false even though fewer than 24 hours have passed.
 */
@Throws(ParseException::class)
fun isToday(givenDateTimeString: String): Boolean {
    val givenFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    val givenDate = givenFormat.parse(givenDateTimeString)

    val currentCalendar = Calendar.getInstance()
    val givenCalendar = Calendar.getInstance().apply {
        time = givenDate
    }

    return currentCalendar.get(Calendar.YEAR) == givenCalendar.get(Calendar.YEAR) &&
            currentCalendar.get(Calendar.DAY_OF_YEAR) == givenCalendar.get(Calendar.DAY_OF_YEAR)
}

@Throws(ParseException::class)
fun isYesterday(givenDateTimeString: String): Boolean {
    val givenFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    val givenDate = givenFormat.parse(givenDateTimeString)

    val yesterdayCalendar = Calendar.getInstance()
    // Calendar.add carries across the year boundary, so on January 1 this becomes December 31 of
    // the previous year, and the YEAR check below still matches.
    yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1)
    val yesterdayDate = yesterdayCalendar.time

    val givenCalendar = Calendar.getInstance().apply {
        time = givenDate
    }

    val yesterdayCalendarFormatted = Calendar.getInstance().apply {
        time = yesterdayDate
    }

    return givenCalendar.get(Calendar.YEAR) == yesterdayCalendarFormatted.get(Calendar.YEAR) &&
            givenCalendar.get(Calendar.DAY_OF_YEAR) == yesterdayCalendarFormatted.get(Calendar.DAY_OF_YEAR)
}
