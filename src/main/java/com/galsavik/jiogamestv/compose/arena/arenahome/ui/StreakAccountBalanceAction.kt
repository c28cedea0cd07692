/*
 * Works as a no-argument callback that asks the streak view model to load the account balance.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import com.galsavik.jiogamestv.arena.viewmodel.StreakViewModel

/**
 * Requests the streak account balance.
 */
private class StreakAccountBalanceAction(
    private val viewModelStreak: StreakViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModelStreak.getAccountBalance()
    }
}
