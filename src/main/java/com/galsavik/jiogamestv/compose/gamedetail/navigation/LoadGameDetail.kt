/*
 * Loads the game detail page data for the id held in a mutable reference, and does nothing when
 * that id is null.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import kotlin.jvm.internal.Ref

suspend fun loadGameDetail(
    gameId: Ref.ObjectRef<String?>,
    gdViewModel: GamesDetailPageViewModel
) {
    gameId.element?.let { gdViewModel.getGamedetailPageData(it) }
}
