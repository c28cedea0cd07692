/*
 * Opens a tapped tournament. It first becomes the shared selection. An enrolled tournament then
 * launches game play through the game launcher, and any other opens the event details route
 * through the next launcher. Items that are not Tournaments are ignored.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.games.model.Tournaments
import com.galsavik.jiogamestv.compose.common.SwitchScreens

internal class ArenaTournamentNavigateLaunch(
    private val selectedTournaments: MutableState<Tournaments?>,
    private val context: Context,
    private val gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val nextLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (it is Tournaments) {
            selectedTournaments.value = it
            // A null enrolled flag counts as not enrolled and leads to the details page.
            if (it.enrolled == true){
                SwitchScreens.navigateToArenaGamePlay(context,it, gameLauncher)
            }else{
                SwitchScreens.navigateArenaChildActivity(context, "eventdetailspage?tornamentid=${it.tournamentId}", nextLauncher)
            }
        }
    }
}
