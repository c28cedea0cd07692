/*
 * Starts play for a game, and separately offers a post-play rating dialog. HandleGamePlay first
 * notifies the GamePlayViewModel, then branches on the game's platform string. HTML opens the game
 * view screen. CLOUD stores the game id in preferences and runs CloudGameLauncher. NATIVE records
 * a tracking session and a recently played entry, then launches the installed package.
 * getControlbackFromCloudGamePlay is a standalone function: it loads a config from the same view
 * model off the main thread and shows a rating dialog when that config and the stored preferences
 * allow it.
 */
package com.galsavik.jiogamestv.compose.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import analytics.Tracker
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsComposeActivity
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsImageWrapperV2
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamePlayViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.jiogamesnow.feedback.PostGamePlayRatingDialog
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import database2.MainFragmentDBSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The body runs on each composition; the HTML navigation, the CLOUD launch and the NATIVE tracking
 * and launch are keyed to run once while they stay composed.
 */
@Composable
fun HandleGamePlay(
    context: Context,
    gameDetails: GameDetail,
    gamePlayViewModel: GamePlayViewModel,
    gamePlayLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    tracker: Tracker,
) {
    Log.d("TAG", "HandleGamePlay: ${gameDetails.game.gamePlatform}")
    gamePlayViewModel.run {
        // A null game id becomes -1 here and in every branch below.
        handleGamePlay(gameDetails.game.id ?: -1, false)
    }
    // Any other platform value, including null, gets only the log line and the view model call.
    when (gameDetails.game.gamePlatform) {
        "HTML" -> {
            LaunchedEffect(Unit) {
                // Passes the detail background as the main image, and the landscape icon or plain
                // icon as the fallback.
                SwitchScreens.navigateToGameViewActivity(
                    context = context,
                    launcher = gamePlayLauncher,
                    gameId = gameDetails.game.id ?: -1,
                    gameName = gameDetails.game.name,
                    packageName = gameDetails.game.jsonMemberPackage,
                    livePlayUrl = gameDetails.game.livePlayUrl ?: "",
                    gameImage = GameDetailsImageWrapperV2.getGameDetailsBg(
                        gameDetails
                    ),
                    fallbackImage = GameDetailsImageWrapperV2.getLandScape(
                        gameDetails.game.availableIconSizes,
                        gameDetails.game.icon ?: ""
                    )
                )
            }
        }

        "CLOUD" -> {
            // This write sits outside the effect, so it repeats on every recomposition while the
            // platform is CLOUD.
            MyPreferenceManager.getInstance(context)
                .putInt("gameId", gameDetails.game.id ?: -1)

            LaunchedEffect(Unit) {
                // Nothing is launched when livePlayUrl is null.
                gameDetails.game.livePlayUrl?.let {
                    val cloudGameLauncher = CloudGameLauncher(
                        context = context,
                        gameId = gameDetails.game.id ?: -1,
                        gameName = gameDetails.game.name ?: "",
                        livePlayUrl = gameDetails.game.livePlayUrl ?: "",
                        ageRating = gameDetails.game.ageRating,
                        ip_type = gameDetails.ipType,
                        gamePlayLauncher = gamePlayLauncher,
                        gamePlayViewModel = gamePlayViewModel
                    )
                    cloudGameLauncher.launchCloudGame()
                }
            }
        }

        "NATIVE" -> {
            LaunchedEffect(Unit) {
                // Start time is passed in whole seconds, e.g. 1,700,000,000,500 ms becomes
                // 1,700,000,000.
                tracker.createNativeGameSession(
                    System.currentTimeMillis() / 1000,
                    gameDetails.game?.id.toString(),
                    GameDetailsComposeActivity.isItRecommendedGame
                )
                // The game id is force-unwrapped here, so this step needs a non-null id, unlike
                // the -1 fallback used elsewhere.
                RecentlyPlayedHelper.saveRecentlyPlayed(
                    gameDetails.game?.id!!,
                    context,
                    MainFragmentDBSource()
                )            }
            // This launch sits in its own effect, so it also runs once while composed.
            LaunchedEffect(Unit) {
                Common.launchApp(
                    context,
                    gameDetails.game.jsonMemberPackage ?: "",
                    gameDetails.game.id ?: -1
                )
            }
        }
    }
}

/**
 * Loads a config on Dispatchers.Default, then switches to the main thread. There it shows a
 * cancelable PostGamePlayRatingDialog only if four checks pass: the context resolves to an
 * Activity, the config has gamePlayFeedback, isShow is true, and Common.shouldShowFeedback agrees.
 * The coroutine runs in a fresh scope, so it is not tied to any screen lifecycle.
 */
fun getControlbackFromCloudGamePlay(
    gameId: Int, context: Context,
    gamePlayViewModel: GamePlayViewModel,
    gp: String?,
    cloudGameSessionID: String?,
    enable_MQTT: Boolean

) {
    // This outer catch covers only starting the coroutine; errors in the main-thread block are
    // caught and logged by the inner try.
    try {
        CoroutineScope(Dispatchers.Default).launch {
            val jioGamesCloudHandler = gamePlayViewModel.getWelreVelConfig()
            withContext(Dispatchers.Main) {
                try {
                    val mActivity: Activity? = context.getActivity()
                    if (mActivity != null && jioGamesCloudHandler != null && jioGamesCloudHandler.gamePlayFeedback != null && jioGamesCloudHandler.gamePlayFeedback?.isShow == true) {
                        val mPrefs: MyPreferenceManager =
                            MyPreferenceManager.getInstance(mActivity)
                        if (Common.shouldShowFeedback(
                                mPrefs,
                                jioGamesCloudHandler.gamePlayFeedback!!
                            )
                        ) {

                            // These session values are written onto the feedback object before it
                            // goes to the dialog, so the dialog receives this game's id, gp,
                            // session id and MQTT flag.
                            jioGamesCloudHandler.gamePlayFeedback!!.gameId = gameId
                            jioGamesCloudHandler.gamePlayFeedback!!.gp = gp
                            jioGamesCloudHandler.gamePlayFeedback!!.cloudGameSessionID = cloudGameSessionID
                            jioGamesCloudHandler.gamePlayFeedback!!.enable_MQTT = enable_MQTT
                            val dialog: PostGamePlayRatingDialog =
                                PostGamePlayRatingDialog(
                                    context,
                                    mActivity,
                                    jioGamesCloudHandler.gamePlayFeedback!!
                                )
                            dialog.setCancelable(true)
                            dialog.show()
                        }
                    }
                } catch (e: Exception) {
                        Log.d("PlayButton-c", "" + e.localizedMessage)

                }
            }
        }
    } catch (e: Exception) {
        Log.d("PlayButton-c", "" + e.localizedMessage)

    }
}
