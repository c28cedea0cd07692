/*
 * Draws a fixed-size, focusable rating card that shows five stars tinted by the user's saved
 * rating, and runs a two-step dialog flow from it. Clicking the card opens RatingDailog; its
 * second callback closes it and opens RatingSuccessDialog, whose dismissal calls updateUi so the
 * caller can refresh. Dialog visibility is kept in remembered local state, which lasts across
 * recompositions but resets when the composable leaves composition.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.rating.UserFeedback

@Composable
fun EmptyRatingView(gameId: Int, userFeedback: UserFeedback?, onClick:() -> Unit, updateUi: () -> Unit) {
    // The shown callbacks never leave both flags true: the second RatingDailog callback clears
    // showRatingDialog before it sets showRatingSuccessDialog.
    var showRatingDialog by remember { mutableStateOf(false) }
    var showRatingSuccessDialog by remember { mutableStateOf(false) }
    if (showRatingDialog) {
        RatingDailog(
            gameId,
            userFeedback,
            { showRatingDialog = false },
            {
                showRatingDialog = false
                showRatingSuccessDialog = true
            }
        )
    }
    if (showRatingSuccessDialog) {
        RatingSuccessDialog({
            showRatingSuccessDialog = false
            // updateUi runs only after the success dialog is dismissed, not when the rating dialog
            // is closed through its first callback.
            updateUi.invoke()
        })
    }
    var isFocused by remember { mutableStateOf(false) }
    // onFocusChanged sits before focusable, so it sees the focus of that focusable node; isFocused
    // then switches the border between 3dp white and 1dp grey.
    val modifier =
        Modifier
            .width(128.dp)
            .height(172.dp)
            .onFocusChanged { focusState -> isFocused = focusState.isFocused || focusState.hasFocus }
            .border(
                width = if (isFocused) 3.dp else 1.dp,
                color = if (isFocused) Color(0xFFFFFFFF) else Color(0xFFA1A1A1),
                shape = RoundedCornerShape(8.dp)
            )
            .background(Color.Transparent)
            .clickable {
                // The dialog is opened before the caller's onClick runs, and both happen on every
                // click, even when a rating already exists.
                showRatingDialog = true
                onClick.invoke()
            }
            .focusable()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        val title = if (userFeedback != null) "Your Rating" else "Rate this game"
        Text(text = title, color = Color.White, fontSize = 12.sp, fontFamily = jiomediumfont)
        Spacer(modifier = Modifier.height(3.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The range 1 until 6 gives star indices 1 to 5.
            for (i in 1 until 6) {
                    // A star is green when the rating is at least its index, and null feedback
                    // counts as 0, so all stars stay grey; a rating of 3 turns stars 1 to 3 green
                    // and leaves 4 and 5 grey.
                    val tintColor = if((userFeedback?.rating ?: 0) >= i) Color(0xFF5ACD94) else Color(0xFFA1A1A1)
                    Image(
                        painterResource(id = R.drawable.ic_rating),
                        contentDescription = "",
                        modifier=Modifier
                            .size(12.dp)
                            .focusable()
                            .clickable { },
                        colorFilter = ColorFilter.tint(tintColor)
                    )
            }
        }
    }
}
