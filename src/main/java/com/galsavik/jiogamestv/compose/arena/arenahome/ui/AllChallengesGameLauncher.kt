/*
 * Handles the result of a launched game activity: on RESULT_OK with intent data, it logs the game
 * id and records a game-close event through Tracker using the app context.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.activity.result.ActivityResult

import analytics.Tracker

import com.galsavik.jiogamestv.controller.ApplicationController

object AllChallengesGameLauncher : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        Log.d("TAG", "EventDetailPage: result$result")
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            Log.d("TournamentDetailsFragment", "gameId:" + result.data?.getIntExtra("gameId", 0))
            val context: Context = ApplicationController.getAppContext()!!
            // The id is read again from the "gameId" extra with default 0, so a missing extra is
            // reported as "0".
            Tracker.create(context, null, null)
                .markGameClose("${result.data?.getIntExtra("gameId", 0)}")
        }
    }
}
