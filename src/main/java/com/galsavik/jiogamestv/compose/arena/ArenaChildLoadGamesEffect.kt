/*
 * Suspending wrapper that asks ArenaGameListViewModel to fetch the game list; the all-games route
 * calls it from a LaunchedEffect.
 */
package com.galsavik.jiogamestv.compose.arena

import com.galsavik.jiogamestv.arena.viewmodel.ArenaGameListViewModel

internal class ArenaChildLoadGamesEffect(private val viewModel: ArenaGameListViewModel) {
    suspend operator fun invoke() {
        viewModel.fetchGameList()
    }
}
