/*
 * Provides two navigation destinations for game details, and each wraps its body in
 * NoInternetScreen. GameDescriptionDestination hands the back-stack entry to GameDetailContent,
 * which decodes a JSON description passed as an argument. GameDetailDestination instead resolves a
 * game id and name, asks a Hilt-provided GamesDetailPageViewModel to load detail data, and
 * observes its detailpageresponse LiveData as Compose state. Each ApiResult emitted there picks
 * what is drawn: the detail route on success, an error view whose retry reloads into the same
 * LiveData, or a shimmer otherwise.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import connection.NoInternetScreen
import android.util.Log
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.common.data.ApiResult
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import com.galsavik.jiogamestv.compose.login.errorHandler
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.navigation.isGamePlay
import com.galsavik.jiogamestv.util.NetworkUtils

/**
 * Entrance to the Game-Description screen, wrapped in [NoInternetScreen].
 * [GameDetailContent] is the body.
 */
internal class GameDescriptionDestination(
    private val navController: NavHostController
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        NoInternetScreen(NoOpAction()) { GameDetailContent(entry, navController).invoke() }
    }
}

class GameDetailDestination(
    private val gameId: String,
    private val gameName: String,
    private val navController: NavHostController
){
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Route arguments win, and the constructor values fill in when an argument is absent
        // (through the elvis) or empty (through ifEmpty). Example: with no gameId argument and a
        // constructor gameId of "42", gameId1 becomes "42".
        NoInternetScreen(onRetry = {}, content = {
            val gameId = backStackEntry.arguments?.getString("gameId") ?: gameId
            val gameName = backStackEntry.arguments?.getString("gameName") ?: gameName
            val gameId1 = gameId.ifEmpty {
                // `this.gameId` reaches the constructor property, because the local val above
                // shadows it.
                this.gameId
            }
            val gameName1 = gameName.ifEmpty {
                this.gameName
            }
            Log.d("TAG", "navigationGraph:gameName1 " + gameName1)
            val viewModel: GamesDetailPageViewModel = hiltViewModel()
            LaunchedEffect(Unit) {
                // Keyed on Unit, this fetch starts once when the content enters composition, so
                // the recompositions triggered by each LiveData update do not request again.
                viewModel.getGamedetailPageData(gameId1)
            }
            val context = LocalContext.current

            val detailData = viewModel.detailpageresponse.observeAsState()
            when (detailData.value) {
                is ApiResult.Success -> {
                    val gameDetails: GameDetail? = detailData.value?.data
                    // A success that carries null data draws nothing in this branch.
                    if (gameDetails != null) {
                        Log.d("TAG", "navigationGraph: toMutableStateList recompose")
                        // Exposes the resolved game name through the isGamePlay composition local
                        // to everything composed inside the detail route.
                        val isGamePlay = isGamePlay.provides(gameName1)
                        CompositionLocalProvider(isGamePlay) {
                            GameDetailContentRoute(gameDetails, viewModel, navController)
                        }
                    }
                }

                is ApiResult.Error -> {
                    // Handle error
                    val errorMessage = detailData.value?.responseCode?.let { code ->
                        detailData.value?.message?.let { message ->
                            message.errorHandler(
                                detailData.value?.message ?: "", code
                            )
                        }
                    } ?: ""

                    // errorMessage is the errorHandler result only when both responseCode and
                    // message are non-null, and empty otherwise. Lost connectivity or a message
                    // containing "check network" selects the no-internet text and drawable. Any
                    // other error shows a generic title with that message and no icon.
                    val (title, description, icon) = when {
                        !NetworkUtils.isInternetConnected() || errorMessage.contains("check network") -> Triple(
                            "No Internet Connection",
                            "Check your internet connection and try again.",
                            painterResource(id = R.drawable.error_category_list)
                        )

                        else -> Triple(
                            "ERROR",
                            errorMessage,
                            null
                        )
                    }


                    ErrorShimmer(
                        title = title,
                        description = description,
                        painter = icon,
                        toShowButton = true,
                        buttontext = "Retry",
                        onButtonClick = {
                            gameId1?.let {
                                // Retry reruns the same load, and its result comes back through
                                // detailpageresponse to recompose this when block.
                                viewModel.getGamedetailPageData(it)
                            }
                        }
                    )
                }

                is ApiResult.Loading -> {
                    ShowGameDetailsShimmer()
                }

                else -> {
                    // Also covers a null state, such as before the LiveData holds any value.
                    ShowGameDetailsShimmer()
                }
            }

        })
    }
}
