/*
 * Wraps a StreakViewModel in a no-argument callback that asks it for the account balance on each
 * call.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import com.galsavik.jiogamestv.arena.viewmodel.StreakViewModel

internal class EventDetailLoadBalance6(
    private val viewModel: StreakViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getAccountBalance()
    }
}
