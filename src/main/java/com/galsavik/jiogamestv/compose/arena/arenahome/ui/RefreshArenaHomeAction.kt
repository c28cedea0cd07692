/*
 * Wraps the arena home data fetch as a no-argument callback, used here for revalidation.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import com.galsavik.jiogamestv.arena.viewmodel.ArenaHomeViewModel

class RefreshArenaHomeAction(
    private val viewModel: ArenaHomeViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.fetchArenaHomeData()
    }
}
