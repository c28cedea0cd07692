/*
 * Handles a launched game's activity result. Only a RESULT_OK result that carries data is acted
 * on: it logs the gameId extra and reports the game's close through a newly created Tracker.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import android.app.Activity.RESULT_OK
import android.util.Log
import androidx.activity.result.ActivityResult
import analytics.Tracker
import com.galsavik.jiogamestv.controller.ApplicationController

internal object GameLauncherResult : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        Log.d("TAG", "EventDetailPage: result$result")
        if (result.resultCode == RESULT_OK && result.data != null) {
            Log.d(
                "TournamentDetailsFragment",
                "gameId:" + result.data?.getIntExtra("gameId", 0)
            )
            // The app context is force-unwrapped, so a null context throws here, and a missing
            // gameId extra is reported as "0".
            Tracker.create(ApplicationController.getAppContext()!!, null, null)
                .markGameClose("" + result.data?.getIntExtra("gameId", 0))
        }
    }
}
