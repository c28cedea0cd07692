/*
 * Wraps the streak view model's account balance request as a no-argument callback, usable anywhere
 * a () -> Unit is expected.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import com.galsavik.jiogamestv.arena.viewmodel.StreakViewModel

class AccountBalanceAction(
    private val streakViewModel: StreakViewModel
) : Function0<Unit> {
    override fun invoke() {
        streakViewModel.getAccountBalance()
        }
}
