/*
 * Submits the activity's current game id and score only when the result is true, and always
 * returns true.
 */
package com.galsavik.jiogamestv.activity

import com.galsavik.jiogamestv.util.ResultCallback

 class BooleanResultCallback(private val activity: GameViewActivity): ResultCallback<Boolean> {
  override fun onResult(result: Boolean): Boolean {
    if (result) activity.submitScore(activity.gameId, activity.score)
    return true
  }

}
