/*
 * Waits for removeTournamentJGJob to finish on this activity, then calls
 * arenaViewModel.validateJGAndArena with a TournamentReloadGameAction as its immediate argument.
 */
package com.galsavik.jiogamestv.activity

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun GameViewActivity.GameViewActivitySubscribeCoroutine() {
    coroutineScope {
        val j = async { removeTournamentJGJob(this@GameViewActivitySubscribeCoroutine) }
        j.await()
        arenaViewModel.validateJGAndArena(immediate = TournamentReloadGameAction(this@GameViewActivitySubscribeCoroutine))
    }
}
