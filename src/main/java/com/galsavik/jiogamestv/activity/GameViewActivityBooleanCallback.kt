package com.galsavik.jiogamestv.activity

import com.galsavik.jiogamestv.util.ResultCallback

class GameViewActivityBooleanCallback(activity: GameViewActivity) : ResultCallback<Boolean> {

    private val activity: GameViewActivity = activity
    /**
     * The score is submitted only when result is true. The callback returns true in every case.
     */
    override fun onResult(result: Boolean): Boolean {
        if (result) {
            activity.submitScore(
                activity.gameId,
                activity.score
            )
        }
        return true
    }
}
