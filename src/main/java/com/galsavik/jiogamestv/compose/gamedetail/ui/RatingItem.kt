/*
 * Draws the review and rating section of a game detail list as one TV lazy list item. It shows a
 * bold "Review & Rating" heading above a row that scrolls sideways, and the row's items come from
 * GameDetailRatingsContent. The class holds the detail state, game id, rating response, view
 * model, completion-message flag and selected feedback, and passes all six on unchanged. The
 * mutable states belong to the caller, so any writes made through them change the caller's state
 * directly.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyRow

import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.rating.Feedbacks
import com.galsavik.jiogamestv.models.rating.RatingResponse

/**
 * The constructor values are kept only to pass on to the ratings content each time invoke runs.
 */
class RatingItem(
    private val gameDetailState: MutableState<GameDetail>,
    private val gameId: MutableIntState,
    private val ratingResponse: RatingResponse,
    private val gdViewModel: GamesDetailPageViewModel,
    private val showCompleteMsg: MutableState<Boolean>,
    private val selectedFeedBack: MutableState<Feedbacks?>
) {
    @Composable
    operator fun invoke(
        item: TvLazyListItemScope
    ) {
        // Start padding of 44 dp indents the whole section. The heading is moved a further 4 dp
        // in, so the text starts 48 dp from the edge.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 44.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Review & Rating",
                modifier = Modifier.padding(start = 4.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = jioboldfont
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The content object is built with the six stored values and then called with this
            // row's scope as receiver, which adds its items to the row. End padding leaves 40 dp
            // after the row.
            TvLazyRow(
                modifier = Modifier.padding(end = 40.dp),
                content = {
                    GameDetailRatingsContent(
                        gameDetailState,
                        gameId,
                        ratingResponse,
                        gdViewModel,
                        showCompleteMsg,
                        selectedFeedBack
                    )(this)
                }
            )
        }
        // This spacer sits outside the Column, so the 30 dp gap comes after the section in the
        // surrounding layout instead of being added to its 10 dp bottom padding.
        Spacer(modifier = Modifier.height(30.dp))
    }
}
