/*
 * Suspends while the auth view model removes the stored JG token.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel

private suspend fun removeJGTokenJob3(arenaAuthViewModel: ArenaAuthViewModel) {
    arenaAuthViewModel.removeJGToken()
}
