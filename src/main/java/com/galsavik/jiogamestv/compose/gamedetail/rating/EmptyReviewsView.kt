/*
 * Shows a bordered placeholder card for a game with no reviews and starts a two-step rating flow
 * from it. Clicking the card, when the game is playable, sets a remembered flag that shows the
 * rating dialog and calls the caller's onClick. The rating dialog's success callback swaps that
 * flag for a second one that shows a success dialog, and dismissing that dialog calls updateUi.
 * The border thickens and turns white while the card or its image holds focus.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.rating.UserFeedback

/**
 * gameId and userFeedback go unchanged to the rating dialog; isPlayable defaults to false, so a
 * caller that omits it gets a card whose click does nothing.
 */
@Composable
fun EmptyReviewsView(
    gameId: Int,
    userFeedback: UserFeedback?,
    onClick: () -> Unit,
    isPlayable: Boolean? = false,
    updateUi: () -> Unit,
){

    // Both dialog flags survive recomposition, so a dialog stays up until one of its callbacks
    // clears its flag.
    val showRatingDialog = remember {
        mutableStateOf(false)
    }
    val showRatingSuccessDialog = remember {
        mutableStateOf(false)
    }


    // On success the rating flag is cleared before the success flag is set, so the success dialog
    // replaces the rating dialog instead of stacking on it.
    if (showRatingDialog.value){
        RatingDailog(
            gameId,
            userFeedback,
            onDismissRequest ={
                showRatingDialog.value = false
            }, onSuccessDialog = {
                showRatingDialog.value = false
                showRatingSuccessDialog.value = true
            })
    }

    // updateUi runs only here, after a successful rating, not when the rating dialog is dismissed
    // without success.
    if (showRatingSuccessDialog.value){
        RatingSuccessDialog(onDismissRequest = {
            showRatingSuccessDialog.value = false
            updateUi()
        })
    }

    // Set from hasFocus as well as isFocused, so the highlight also shows while the focusable
    // image inside the card holds focus.
    var isFocused by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .width(416.dp)
            .height(172.dp)
                    .onFocusChanged { focusState ->
                        isFocused = focusState.isFocused || focusState.hasFocus
                    }
                    .border(
                        width = if (isFocused) 3.dp else 1.dp,
                        color = if (isFocused) Color.White else Color(0xFFA1A1A1),
                        shape = RoundedCornerShape(8.dp) // Adjust corner radius if needed
                    )
                    .background(Color.Transparent)
                        .clickable {
                            // A null isPlayable acts like false: comparing with true skips both
                            // opening the dialog and calling onClick.
                            if (isPlayable == true){
                                showRatingDialog.value = true
                                onClick()
                            }
                        }
                    .focusable(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally){
        Image(painter = painterResource(R.drawable.empty_reviews), contentDescription ="", modifier = Modifier
            .size(82.dp)
            .focusable()
            .clickable {})
        Spacer(modifier = Modifier.height(3.dp))
        Text(text = "This game hasn't received enough reviews to display. Be the first to write a review",
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = Color.White, fontSize = 12.sp, fontFamily = jiomediumfont, textAlign = TextAlign.Center)

    }

}
