/*
 * A callback that asks the earn-crowns view model to reload the account balance each time it runs.
 */
package com.galsavik.jiogamestv.compose.arena

import com.galsavik.jiogamestv.compose.arena.earncrowns.EarnCrownsViewModel

class EarnCrownsBalanceAction(
    private val viewModel: EarnCrownsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getAccountBalance()
    }
}
