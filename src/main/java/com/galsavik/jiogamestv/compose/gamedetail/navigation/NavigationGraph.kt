/*
 * Builds the game detail area's Compose UI: ShowGameContent layers a blurred background image and
 * a gradient under GameDetailScreen, and navigationGraph sets up a NavHost whose routes pass each
 * back stack entry to a destination object. The background layer depends on a remembered flag that
 * GameDetailScreen sets through its focus callback. navigationGraph starts at the caller's
 * destination string, which must equal one of the route patterns registered in it. The main page
 * and leaderboard take gameId and gameName from navigationGraph's parameters, not from route
 * arguments.
 */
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

import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
internal fun ShowGameContent(
    gameDetail: GameDetail,
    profileName: String,
    profileImage: String,
    navController: NavHostController
) {
    // remember keeps this flag across recompositions; it starts true, so the background shows on
    // first display until GameDetailScreen reports false.
    val isBackgroundVisible = remember { mutableStateOf(true) }
    // The request applies BlurTransformation(15, 1f) to the loaded image, and the AsyncImage below
    // also adds its own 15.dp blur modifier.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(GameDetailsImageWrapperV2.getGameDetailsBg(gameDetail))
        .transformations(listOf(BlurTransformation(15, 1f)))
        .build()
    // The dark fill shows wherever the image layer is absent, for example while the flag is false.
    Box(
        modifier = Modifier
            .background(color = Color(0xFF111111)),
        contentAlignment = Alignment.TopStart
    ) {
        // When the flag is false, both the image and the gradient leave composition instead of
        // being drawn transparently.
        if (isBackgroundVisible.value) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Asynchronously loaded, blurred game background
                AsyncImage(
                    request,
                    "game details bg",
                    Modifier
                        .fillMaxSize()
                        .blur(
                            15.dp, 15.dp
                        ),
                    contentScale = ContentScale.FillBounds
                )
                // Declared after the AsyncImage, so the gradient is drawn on top of the blurred
                // picture.
                Image(
                    painter = painterResource(id = R.drawable.gamedetails_gradient),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        // Composed last, so the detail content sits above the background; its Boolean callback
        // value is written straight into the flag.
        GameDetailScreen(
            gameDetail = gameDetail,
            profileImage = profileImage,
            profileName = profileName,
            navController = navController,
            onFocuseGamesMetaItem = {
                isBackgroundVisible.value = it
            })
    }
}

@Composable
private fun ShowGameDetailsError() {
}

/**
 * Takes no parameters, so the preview tool can render the shimmer placeholder alone.
 */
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
    // startDestination is chosen by the caller, so this graph can open on any of the routes below.
    NavHost(navController = navController, startDestination = destination) {
        composable(
            route = DetailPageScreens.DetailMainPage.route,
            arguments = listOf(
                navArgument("gameId") {
                    // The argument is read as a string, and the empty default lets the route match
                    // when gameId is omitted.
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("gameName") {})
        ) {
            // The destination object is built from the captured parameters and then invoked with
            // this composable's scope receiver and its back stack entry.
            GameDetailDestination(gameId, gameName, navController)(this, it)
        }

        composable(
            route = DetailPageScreens.ScreenShotsPage.route,
            arguments = listOf(
                navArgument("screenshotData", NavigationGraphArgumentConfig),
                navArgument("selectedScreenshot", DefaultStringArgument())
            ),
            deepLinks = listOf(navDeepLink(DeepLinkBuilder))
        ) {
            // Unlike the other routes, this destination takes the back stack entry in its
            // constructor and is invoked with no arguments.
            ScreenshotDestination(it, navController)()
        }

        composable(
            route = DetailPageScreens.GameDescriptionDetailPage.route,
            arguments = listOf(navArgument("gameDetails", GameDetailArgument)),
            deepLinks = listOf(navDeepLink(GameDetailDeepLink))
        ) {
            GameDescriptionDestination(navController)(this, it)
        }

        composable(
            route = DetailPageScreens.PlayVideoScreen.route,
            arguments = listOf(navArgument("urlString", EmptyStringArgument())),
            deepLinks = listOf(navDeepLink(VideoPlayerDeepLink))
        ) {
            // Calling invoke explicitly is the same as the call syntax used by the other routes.
            VideoPlayerDestination(navController).invoke(this, it)
        }
        composable(
            route = DetailPageScreens.AllLeaderBoard.route,
            deepLinks = listOf(navDeepLink(NavigationGraphDeepLinkConfig))
        ) {
            // This route declares no arguments; note that gameName is passed before gameId here.
            LeaderboardDestination(gameName, gameId)(this, it)
        }
        // Only mobilenumber is declared as an argument; plan appears in the pattern but has no
        // navArgument entry.
        composable(
            route = "MobileNumberOtpScreen?mobilenumber={mobilenumber}&plan={plan}",
            arguments = listOf(navArgument("mobilenumber") { type = NavType.StringType })
        ) { backStackEntry ->
            MobileNumberOtpRoute(navController)(this, backStackEntry)
        }
        // Same layout as the mobile OTP route, with email as the only declared argument.
        composable(
            route = "EmailOtpScreen?email={email}&plan={plan}",
            arguments = listOf(navArgument("email") { type = NavType.StringType })
        ) { backStackEntry ->
            EmailOtpRoute(navController)(this, backStackEntry)
        }
    }
}
