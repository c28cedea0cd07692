/*
 * Asks the detail view model to load the rating for the id held in gameId. The id is read at each
 * call and passed as text.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.runtime.MutableIntState
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel

internal class GameDetailRatingRefresh(
    private val gdViewModel: GamesDetailPageViewModel,
    private val gameId: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        gdViewModel.getRating(gameId.intValue.toString())
    }
}
