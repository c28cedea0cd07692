/*
 * Suspend block for LaunchedEffect that calls loadUserTransaction on the wallet view model inside
 * the effect's coroutine.
 */
package com.galsavik.jiogamestv.compose.arena

import com.galsavik.jiogamestv.arena.viewmodel.MyWalletViewModel
import kotlinx.coroutines.CoroutineScope

class ArenaChildActivityWalletLoadEffect(
    private val walletViewModel: MyWalletViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        walletViewModel.loadUserTransaction()
    }
}
