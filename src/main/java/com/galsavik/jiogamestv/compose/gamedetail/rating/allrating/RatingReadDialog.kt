/*
 * Shows one Feedbacks entry in a dialog as a fixed-width dark card: a row of five rating stars
 * with the update day at its right end, then the reviewer name, a divider and the review text.
 * Every nullable field falls back to a default, so a sparse entry still renders. Dismissal is left
 * to the caller through onDismissRequest.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating.allrating

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.gamedetail.rating.getDay
import java.text.ParseException
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.rating.Feedbacks
import com.galsavik.jiogamestv.util.toDp

@Composable
fun RatingReadDialog(
    feedbacks: Feedbacks,
    onDismissRequest: () -> Unit,
) {
    // Turning off the platform default width lets the Box's own width and padding set the dialog's
    // size instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier
                .padding(
                    32.toDp()
                )
                .width(832.toDp())
                .defaultMinSize(minHeight = 360.toDp())
                .background(Color(0xFF141414), shape = RoundedCornerShape(16.dp))
        ) {
            // Set from the column's focus callback, so it is true when the column itself or any of
            // its descendants holds focus.
            val isFocused = remember { mutableStateOf(false) }
            val isHighlighted = remember { mutableStateOf(false) }
            // The column is made focusable itself, so the dialog always has a focus target even
            // when the stars do not take focus.
            Column(
                Modifier
                    .padding(start = 10.dp)
                    .onFocusChanged { isFocused.value = it.isFocused || it.hasFocus }
                    .background(Color.Transparent)
                    .focusable()
                    .bringIntoViewIfChildrenAreFocused(),
            ) {
                Row(
                    modifier = Modifier.padding(
                        start = 10.dp,
                        top = 10.dp,
                        end = 10.dp,
                        bottom = 5.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Stars fill by position. With a rating of 3, stars 1 to 3 get the first tint
                    // and stars 4 and 5 get the second. A null rating counts as 0, so all five get
                    // the second tint, and any value of 5 or more tints all five with the first.
                    for (i in 1..5) {
                        val rating = feedbacks.rating ?: 0
                        val iconColor =
                            if (rating >= i) Color(0xFF5ACD94) else Color(0xFFA1A1A1)
                        // Each star is focusable and clickable with an empty handler, so D-pad
                        // focus can land on it but selecting it does nothing.
                        Image(
                            painter = painterResource(id = R.drawable.ic_rating),
                            contentDescription = "",
                            modifier = Modifier
                                .size(12.dp)
                                .focusable()
                                .clickable { },
                            colorFilter = ColorFilter.tint(
                                iconColor
                            ),
                        )
                    }
                    // The weighted spacer takes all leftover width in the row, which pushes the
                    // date text to the row's right end.
                    Spacer(modifier = Modifier.weight(1f))
                    // A null updatedAt is passed to getDay as an empty string. A ParseException
                    // from getDay leaves the date blank instead of crashing the dialog.
                    Text(
                        text =  try { getDay(feedbacks.updatedAt ?: "") } catch (e: ParseException) { "" },
                        modifier = Modifier.padding(
                            start = 10.dp,
                            bottom = 5.dp
                        ),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = jiomediumfont
                    )
                }
                Text(
                    text = feedbacks.userName ?: "",
                    modifier = Modifier.padding(
                        start = 10.dp,
                        bottom = 5.dp
                    ),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont
                )
                // Spans the column's full width, separating the header lines from the review body.
                Divider(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFA1A1A1))
                )
                // The review uses 8sp and sets no font family, so it renders in the default font,
                // unlike the header texts.
                Text(
                    text = feedbacks.review ?: "",
                    modifier = Modifier.padding(10.dp),
                    color = Color.White,
                    fontSize = 8.sp
                )
            }
        }
    }
}
