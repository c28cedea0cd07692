/*
 * Adds a game's ratings section to a TV lazy list each time the object is invoked with a
 * TvLazyListScope. Construction captures the game state, game id, rating response, view model and
 * two mutable states shared with the caller. Each call adds content in a fixed order: an optional
 * rating prompt, a header, the rating summary, a footer, then either feedback comments or an
 * empty-reviews view. Rating callbacks ask the view model to reload ratings for the current game
 * id.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.tv.foundation.lazy.list.TvLazyListScope
import com.galsavik.jiogamestv.compose.gamedetail.rating.AllRatingView
import com.galsavik.jiogamestv.compose.gamedetail.rating.EmptyRatingView
import com.galsavik.jiogamestv.compose.gamedetail.rating.EmptyReviewsView
import com.galsavik.jiogamestv.compose.gamedetail.rating.RatingCommentsView
import com.galsavik.jiogamestv.compose.gamedetail.rating.SeeAllRatingView
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.models.rating.Feedbacks
import com.galsavik.jiogamestv.models.rating.RatingResponse

/**
 * Implementing a function type lets an instance be passed wherever a list-building lambda on
 * TvLazyListScope is expected.
 */
internal class GameDetailRatingsContent(
    gameDetailState: MutableState<GameDetail>,
    gameId: MutableIntState,
    response: RatingResponse,
    gdViewModel: GamesDetailPageViewModel,
    showCompleteMsg: MutableState<Boolean>,
    selectedFeedBack: MutableState<Feedbacks?>,
) : (TvLazyListScope) -> Unit {
    private val gameDetailState = gameDetailState;
    private val gameId = gameId
    private val response = response;
    private val gdViewModel = gdViewModel;
    private val showCompleteMsg = showCompleteMsg;
    private val selectedFeedBack = selectedFeedBack;
    override fun invoke(scope: TvLazyListScope) {
        scope.run {

            // A null subscription or null flag counts as not playable and hides the prompt.
            if (gameDetailState.value.userSubscription?.isPlayable == true) {
                item {
                    // The first callback does nothing; the second refetches ratings, passing the
                    // id as a string.
                    EmptyRatingView(gameId.intValue, response.userFeedback, {}, {
                        gdViewModel.getRating(gameId.intValue.toString())
                    })
                }
            }
            defaultRatingHeaderView()
            item {
                AllRatingView(response.percentile, response.netRating)
            }

            defaultRatingFooterView()
            item {
                // All comments are composed inside this single list item rather than as separate
                // lazy items.
                if (!response.feedbacks.isNullOrEmpty()) {
                    response.feedbacks?.let { feedbacks ->
                        var filteredList: MutableList<Feedbacks> = feedbacks

                        // Show at most five comments followed by a "See More" entry
                        if (feedbacks.size > 4) {
                            // The check is size > 4, so five feedbacks give five comments plus the
                            // link, while four give four comments and no link.
                            filteredList = feedbacks.subList(0, 5).toMutableList()
                            filteredList.add(Feedbacks(title = "See More"))
                        }
                        Log.d("TAG", "GameDetailScreen: ${filteredList.size}")
                        filteredList.forEachIndexed { _, item ->
                            if (item.title == "See More") {
                                SeeAllRatingView(gameId.intValue)
                            } else {
                                // A click stores the chosen feedback and sets the flag, both in
                                // states owned by the caller.
                                RatingCommentsView(Modifier, feedbacks = item) { selectedFeedback ->
                                    showCompleteMsg.value = true
                                    selectedFeedBack.value = selectedFeedback
                                }
                            }
                        }
                    }
                } else {
                    // Shown when feedbacks is null or empty; the playable flag is passed through
                    // and may be null.
                    EmptyReviewsView(gameId.intValue, response.userFeedback,
                        {},
                        gameDetailState.value.userSubscription?.isPlayable
                    ) {
                        gdViewModel.getRating(gameId.intValue.toString())
                    }
                }
            }

        }
    }
}
