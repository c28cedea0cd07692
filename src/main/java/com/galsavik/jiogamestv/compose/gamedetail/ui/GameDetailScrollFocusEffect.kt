package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.tv.foundation.lazy.list.TvLazyListState
import kotlinx.coroutines.delay

internal class GameDetailScrollFocusEffect(
    private val scrollState: TvLazyListState,
    private val buttonsRowFocus: FocusRequester,
) {
    suspend operator fun invoke() {
        // Focus the buttons row only while the list is still scrolled to the very top.
        if (
            scrollState.firstVisibleItemIndex == 0 &&
            scrollState.firstVisibleItemScrollOffset == 0
        ) {
            // The pause gives the buttons row time to be placed before focus is requested.
            delay(300L)
            buttonsRowFocus.requestFocus()
        }
    }
}
