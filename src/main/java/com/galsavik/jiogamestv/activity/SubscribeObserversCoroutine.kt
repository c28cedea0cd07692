/*
 * Removes the JG token, waits for that to finish, then validates JG and arena with a
 * score-submitting reload action.
 */
package com.galsavik.jiogamestv.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.subscribeObserversCoroutine(activity: GameViewActivity) {
  activity.apply {
    val removeJGJob = async { removeJGJob(activity) }
    removeJGJob.await()
    arenaViewModel.validateJGAndArena(immediate = ReloadGameAction(this))
  }
}
