/*
 * Supplies two vertical spacer items, 16 dp and 12 dp, for a TV lazy list, and a renderer that
 * turns Tournaments elements into contest cards.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.ArenaContestCardView
import app.games.model.Tournaments

// Shared composable lambdas of the live tournaments list.
internal object ComposableSingletonsLiveTournaments {
    internal val lambda1: @Composable TvLazyListItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    internal val lambda2: @Composable TvLazyListItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(12.dp))
    }

    /**
     * The index argument is ignored, and elements of other types draw nothing.
     */
    internal val lambda3: @Composable (Any, Int) -> Unit = { tournament, _ ->
        if(tournament is Tournaments){
            ArenaContestCardView(tournament)
        }
    }
}
