/*
 * On a 401 response code, clears the stored JG token and then revalidates, passing a callback that
 * refetches the arena home data. Any other code, or a null response, does nothing.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.runtime.State
import app.common.data.ApiResult
import app.games.model.ArenaResponse
import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel
import com.galsavik.jiogamestv.arena.viewmodel.ArenaHomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.checkArenaAuth(
    response: State<ApiResult<ArenaResponse>?>,
    arenaAuthViewModel: ArenaAuthViewModel,
    viewModel: ArenaHomeViewModel,
) {
    response.value?.responseCode.let {
        if (it == 401) {
            // The removal is awaited so that it completes before validateJGAndArena is called.
            async {
                arenaAuthViewModel.removeJGToken()
            }.await()
            arenaAuthViewModel.validateJGAndArena(RefreshArenaHomeAction(viewModel))
        } else null
    }
}
