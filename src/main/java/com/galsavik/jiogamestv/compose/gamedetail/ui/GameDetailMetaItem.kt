/*
 * Renders the top metadata block of the game detail list. Once the block enters composition, it
 * moves focus to the block's buttons row, but only if the list is still at the very top. One focus
 * requester is created here and passed to both GamesMetaItem and GameDetailScrollFocusEffect, and
 * that shared requester links the two.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyListState
import com.galsavik.jiogamestv.compose.models.GameDetail

internal class GameDetailMetaItem(
    private val gameId: MutableIntState,
    private val navController: NavHostController,
    private val retryPayment: MutableState<Boolean>,
    private val isRated: MutableState<Boolean>,
    private val ratingValue: MutableState<Double>,
    private val onFocuseGamesMetaItem: (Boolean) -> Unit,
    private val scrollState: TvLazyListState,
    private val gameDetail: MutableState<GameDetail>,
    private val shouldShowTopBar: State<Boolean>,
) {
    @Composable
    fun invoke(item: TvLazyListItemScope) {
        // Remembered values inside this group belong to this key, so the focus requester and the
        // effect are created again when the key changes.
        key(gameId) {
            val buttonsRowFocus = remember { FocusRequester() }

            // The state values are read here, so this item recomposes when any of them change. The
            // retry callback is remembered, so the same instance is passed for as long as
            // retryPayment stays the same holder.
            GamesMetaItem(
                gameDetail = gameDetail.value,
                navController = navController,
                buttonsRowFocus = buttonsRowFocus,
                shouldShowTopBar = shouldShowTopBar.value,
                showRetryUi = remember(retryPayment) { GameDetailRetryPaymentCallback(retryPayment) },
                isRated = isRated.value,
                ratingValue = ratingValue.value.toString(),
                onFocuseGamesMetaItem = onFocuseGamesMetaItem,
            )

            val scrollFocusEffect =
                remember(scrollState, buttonsRowFocus) {
                    GameDetailScrollFocusEffect(scrollState, buttonsRowFocus)
                }
            // The constant key makes the effect start once when this group enters composition, not
            // on each recomposition. It checks the scroll position first and waits 300 ms before
            // requesting focus, and it is cancelled if the group leaves composition before then.
            LaunchedEffect("") {
                scrollFocusEffect()
            }
        }
    }
}
