/*
 * Suspends until the arena view model has removed the JG token.
 */
package com.galsavik.jiogamestv.activity

suspend fun removeTournamentJGJob( activity: GameViewActivity) {
  activity.arenaViewModel.removeJGToken()
}
