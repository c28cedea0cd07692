/*
 * Posts the user's rating for a game through the view model, but only once a positive rating value
 * is selected. Before posting it raises the loading and submitting flags that the caller's screen
 * shares. It passes the review text, the selected value and the earlier rating id.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import com.galsavik.jiogamestv.models.rating.UserFeedback

/**
 * Rating submit handler
 */
class SubmitRating(
    private val selectedItem: MutableState<Int>,
    private val isLoading: MutableState<Boolean>,
    private val isSubmittingRating: MutableState<Boolean>,
    private val mGamesDetailPageViewModel: GamesDetailPageViewModel,
    private val gameId: Int,
    private val text: MutableState<TextFieldValue>,
    private val userFeedback: UserFeedback?
) : () -> Unit {
    override fun invoke() {
        // A value of 0 or less means no rating is chosen, so nothing happens; for example 0 is
        // skipped and 3 is posted.
        if (selectedItem.value > 0) {
            isLoading.value = true
            isSubmittingRating.value = true
            // When there is no earlier feedback, or it has no rating id, -1 is sent.
            val ratingid = userFeedback?.ratingId ?: -1
            mGamesDetailPageViewModel.postRating(
                gameId.toString(), "",
                text.value.text, selectedItem.value, ratingid
            )
        }
    }
}
