package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.BlurTransformation
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailScreen
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsImageWrapperV2
import com.galsavik.jiogamestv.compose.gamedetail.ui.GamesMetaItemShimmer
import com.galsavik.jiogamestv.compose.models.GameDetail

import l.a

import v.i

@Composable
internal fun ShowGameContent(
    gameDetail: GameDetail,
    profileName: String,
    profileImage: String,
    navController: NavHostController
) {
    // Starts true so the blurred backdrop shows at once; GameDetailScreen turns it off through
    // onContentStatusChange, leaving only the 0xFF111111 base.
    val isBackgroundVisible = remember { mutableStateOf(true) }
    val request = i.a(LocalContext.current)
        .d(GameDetailsImageWrapperV2.getGameDetailsBg(gameDetail))
        .z(listOf(BlurTransformation(15, 1f)))
        .a()
    Box(
        modifier = Modifier
            .background(color = Color(0xFF111111)),
        contentAlignment = Alignment.TopStart
    ) {
        // When false, the backdrop and gradient leave the composition entirely rather than being
        // hidden, so they are rebuilt when shown again.
        if (isBackgroundVisible.value) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Asynchronously loaded, blurred game background
                a(
                    request,
                    "game details bg",
                    Modifier
                        .fillMaxSize()
                        .blur(
                            15.dp, 15.dp
                        ),
                    contentScale = ContentScale.FillBounds
                )
                // Drawn after the background image so the gradient sits over the blurred art.
                Image(
                    painter = painterResource(id = R.drawable.gamedetails_gradient),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        // Declared last in the Box so it draws above the backdrop layers.
        GameDetailScreen(
            gameData = gameDetail,
            profilePicture = profileImage,
            profileName = profileName,
            navHostController = navController,
            onContentStatusChange = {
                isBackgroundVisible.value = it
            })
    }
}

@Composable
private fun ShowGameDetailsError() {
}

@Composable
@Preview
internal fun ShowGameDetailsShimmer() {
    GamesMetaItemShimmer()
}

@Composable
internal fun navigationGraph(
    navController: NavHostController,
    gameId: String,
    gameName: String,
    destination: String
) {
    // destination must match one of the routes registered below, or NavHost has no start screen to
    // show.
    NavHost(navController = navController, startDestination = destination) {
        composable(
            route = DetailPageScreens.DetailMainPage.route,
            arguments = listOf(
                navArgument("gameId") {
                    type = NavType.StringType
                    // Empty default lets the main page open when no gameId is supplied.
                    defaultValue = ""
                },
                navArgument("gameName") {})
        ) {
            // Uses the gameId and gameName passed into navigationGraph, not the back stack
            // arguments; the lambda opens the full leaderboard.
            detailMainPageView(gameId, gameName, navController) {
                navController.navigate(
                    route = DetailPageScreens.AllLeaderBoard.route
                )
            }
        }

        composable(
            route = DetailPageScreens.ScreenShotsPage.route,
            arguments = listOf(
                navArgument("screenshotData") { type = VideoData.VideoDataType() },
                navArgument("selectedScreenshot") { type = NavType.IntType }
            ),
            deepLinks = listOf(navDeepLink { uriPattern = screenShotUriPattern })
        ) {
            ScreenShotsView(navController)
        }

        composable(
            route = DetailPageScreens.GameDescriptionDetailPage.route,
            arguments = listOf(navArgument("gameDetails") { type = GameDetail.GameDetailType() }),
            deepLinks = listOf(navDeepLink { uriPattern = aboutGameDeepLinkPattern })
        ) {
            GameDescriptionDetailPage(navController)
        }

        composable(
            route = DetailPageScreens.PlayVideoScreen.route,
            arguments = listOf(navArgument("urlString") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = playVideoDeepLinkPattern })
        ) {
            VideoPlayerScreen(navController)
        }
        composable(
            route = DetailPageScreens.AllLeaderBoard.route,
            deepLinks = listOf(navDeepLink { uriPattern = AllLeaderboardUriPattern })
        ) {
            // Also reads the captured gameId and gameName, so a deep link here still shows the
            // values given to navigationGraph.
            AllLeaderBoard(gameName, gameId)
        }
        // Only mobilenumber is declared; plan appears in the route with no declared type, and the
        // raw arguments bundle goes to the screen.
        composable(
            route = "MobileNumberOtpScreen?mobilenumber={mobilenumber}&plan={plan}",
            arguments = listOf(navArgument("mobilenumber") { type = NavType.StringType })
        ) { backStackEntry ->
            MobileNumberOtpScreen(navController, backStackEntry.arguments)
        }
        composable(
            route = "EmailOtpScreen?email={email}&plan={plan}",
            arguments = listOf(navArgument("email") { type = NavType.StringType })
        ) { backStackEntry ->
            EmailOtpScreen(navController, backStackEntry.arguments)
        }
    }
}
