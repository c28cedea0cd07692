/*
 * Callback that submits the activity's current game id and score.
 */
package com.galsavik.jiogamestv.activity

internal class ReloadGameAction(private val activity: GameViewActivity) : () -> Unit {
  override fun invoke() {
    activity.submitScore(activity.gameId, activity.score)
  }

}
