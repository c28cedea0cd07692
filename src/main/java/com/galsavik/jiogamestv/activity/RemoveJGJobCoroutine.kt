/*
 * Suspends while the arena view model removes the JG token.
 */
package com.galsavik.jiogamestv.activity

suspend fun removeJGJob(activity: GameViewActivity) {
  activity.arenaViewModel.removeJGToken()
}
