/*
 * A suspending wrapper around removeJGToken, so callers must run it from a coroutine.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel

private suspend fun removeJgJob3(viewModel: ArenaAuthViewModel) {
    viewModel.removeJGToken()
}
