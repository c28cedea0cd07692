/*
 * Shows a game's detail content by passing the game, the profile name and image from the detail
 * view model, and the nav controller to ShowGameContent.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail

@Composable
fun GameDetailContentRoute(
    gameDetail: GameDetail,
    gdViewModel: GamesDetailPageViewModel,
    navController: NavHostController
) {
    // A null profile name or image becomes an empty string.
    ShowGameContent(
        gameDetail,
        gdViewModel.getProfileName().orEmpty(),
        gdViewModel.getProfileImage().orEmpty(),
        navController
    )
}
