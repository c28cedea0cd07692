/*
 * A callback that asks the earn-crowns view model to reload the streak each time it runs.
 */
package com.galsavik.jiogamestv.compose.arena

import com.galsavik.jiogamestv.compose.arena.earncrowns.EarnCrownsViewModel

class EarnCrownsStreakAction(
    private val viewModel: EarnCrownsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getStreak()
    }
}
