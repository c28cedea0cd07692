/*
 * Handles a tournament tap by storing it as the selected tournament and then routing it. Enrolled
 * tournaments go to game play through the game launcher, and others go to the event details route
 * through the next launcher. Taps on other item types do nothing.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.games.model.Tournaments
import com.galsavik.jiogamestv.compose.common.SwitchScreens

internal class ArenaTournamentOpenLaunch(
    private val selectedTournaments: MutableState<Tournaments?>,
    private val context: Context,
    private val gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val nextLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (it is Tournaments) {
            // The selection is stored before either navigation starts.
            selectedTournaments.value = it
            if (it.enrolled == true){
                SwitchScreens.navigateToArenaGamePlay(context,it, gameLauncher)
            }else{
                SwitchScreens.navigateArenaChildActivity(context, "eventdetailspage?tornamentid=${it.tournamentId}", nextLauncher)
            }
        }
    }
}
