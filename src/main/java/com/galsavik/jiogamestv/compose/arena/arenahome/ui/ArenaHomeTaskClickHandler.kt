/*
 * Reacts to a click on a task card in one of three ways. An item that is not a Task2 with a taskId
 * opens the all-challenges page through nextLauncher, but only when the challenge has a
 * challengeId. A playable task is first stored in selectedTask. If it is already completed, a
 * toast says so. Otherwise the game-play screen starts through gameLauncher with the challenge's
 * slot and challenge ids.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.games.model.ShowcaseContent
import app.games.model.Task2
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.common.SwitchScreens

internal class ArenaHomeTaskClickHandler(
    private val selectedTask: MutableState<Task2?>,
    private val context: Context,
    private val gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val showcaseContent: ShowcaseContent,
    private val nextLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (Any) -> Unit {
    override fun invoke(task: Any) {
        run {
            // Anything that is not a playable task opens the full challenge list
            if (task !is Task2 || task.taskId == null) {
                showcaseContent.challenge?.challengeId?.let { challengeId ->
                    SwitchScreens.navigateArenaChildActivity(
                        context,
                        ArenaScreens.AllChallengePage.extraData(challengeId),
                        nextLauncher
                    )
                }
                return@run
            }

            // This is set before the completed check, so completed tasks are selected too.
            selectedTask.value = task
            if (task.completed == true) {
                Toast.makeText(
                    context,
                    "The challenge has already been completed, and gratification has been achieved. Thank you for participating once again.",
                    Toast.LENGTH_SHORT
                ).show()
                return@run
            }

            // A missing challenge or id is passed on as -1 and does not stop the launch.
            val slotId = showcaseContent.challenge?.slotId ?: -1
            val challengeId = showcaseContent.challenge?.challengeId ?: -1
            SwitchScreens.navigateToArenaGamePlay(
                context,
                task,
                gameLauncher,
                slotId,
                challengeId
            )
        }
    }
}
