/*
 * Draws one card in the task row. A Task2 with a non-null taskId gets its own card along with the
 * challenge type. Anything else shows a summary of the showcase challenge: end time, title,
 * description, icon and the completed value. Missing challenge fields fall back to 0 or to empty
 * text.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.runtime.Composable
import app.games.model.ShowcaseContent
import app.games.model.Task2
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.ArenaCronRushCardView
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.ArenaCronRushCardView1

internal class ArenaHomeTaskCardContent(
    private val showcaseContent: ShowcaseContent,
    private val completedValue: String,
) {
    @Composable
    operator fun invoke(task: Any, index: Int) {
        if (task is Task2 && task.taskId != null) {
            ArenaCronRushCardView(task, showcaseContent.challengeType.orEmpty())
        } else {
            // Summary card of the challenge itself
            ArenaCronRushCardView1(
                endTime = showcaseContent.challenge?.endTime ?: 0,
                title = showcaseContent.challenge?.title.orEmpty(),
                description = showcaseContent.challenge?.description.orEmpty(),
                icon = showcaseContent.challenge?.icon.orEmpty(),
                completedValue = completedValue
            )
        }
    }
}
