/*
 * Holds four item renderers that each take an element and its index, ignore the index, and draw a
 * card only when the element has the expected model type, so elements of any other type draw
 * nothing.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.runtime.Composable
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.ArenaContestCardView
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.PoplarGames
import app.games.model.GameSummary
import app.games.model.Tournaments

// Shared composable lambdas of the arena home page.
internal object ComposableSingletonsArenaHomePage {
    /**
     * Tournaments elements become contest cards; lambda4 below does exactly the same.
     */
    internal val lambda1: @Composable (Any, Int) -> Unit = { tournament, _ ->
        if(tournament is Tournaments) {
            ArenaContestCardView(tournament = tournament)
        }
    }

    /**
     * lambda3 below is identical; both draw GameSummary entries with PoplarGames.
     */
    internal val lambda2: @Composable (Any, Int) -> Unit = { game, _ ->
       if( game is GameSummary)
       {
               PoplarGames(game = game)
       }
    }

    internal val lambda3: @Composable (Any, Int) -> Unit = { game, _ ->
        if( game is GameSummary)
        {
            PoplarGames(game = game)
        }
    }

    internal val lambda4: @Composable (Any, Int) -> Unit = { tournament, _ ->
        if(tournament is Tournaments) {
            ArenaContestCardView(tournament = tournament)
        }
    }
}
