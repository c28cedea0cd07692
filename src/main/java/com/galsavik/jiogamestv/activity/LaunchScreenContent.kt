/*
 * Shows the challenge launch screen only for a non-null task. The prize currency type is the
 * challenge type, or an empty string when absent.
 */
package com.galsavik.jiogamestv.activity

import androidx.compose.runtime.Composable
import app.games.model.Task2
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.NewChallengeLaunchScreen

class LaunchScreenContent(private val task: Task2?) {
    @Composable
    operator fun invoke(){
        task?.let {
            NewChallengeLaunchScreen(
                it,
                challengeType = task.prize?.currencyType ?: "",

                )
        }
    }
}
