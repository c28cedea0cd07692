/*
 * Opens a game detail page from whichever launch extras are present and works out a game id and
 * name from them, along with analytics values. It then draws a navigation graph that starts on the
 * main detail screen. The page id, tid, element id, recommendation flag and the latest analytics
 * timestamp are handed to all screens in the graph as composition locals. A remembered Long state
 * carries the timestamp from the page-view callback into those locals.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import androidx.navigation.compose.rememberNavController
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.compose.gamedetail.navigation.DetailPageScreens
import com.galsavik.jiogamestv.compose.gamedetail.navigation.navigationGraph
import com.galsavik.jiogamestv.compose.navigation.PID
import com.galsavik.jiogamestv.compose.navigation.TID
import com.galsavik.jiogamestv.compose.navigation.anylitcsLatestTimeStamp
import com.galsavik.jiogamestv.compose.navigation.elementid
import com.galsavik.jiogamestv.compose.navigation.isRecommended
import com.galsavik.jiogamestv.models.homepage.GamesModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * A top-level public constant, so other files can import it.
 */
const val TAG = "GameDetailsComposeActivity"

@AndroidEntryPoint
class GameDetailsComposeActivity : Hilt_GameDetailsComposeActivity() {
    companion object {
        /**
         * Lives in the companion, so every instance of this activity shares it and other code can
         * read it without an activity reference.
         */
        var isItRecommendedGame: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("onNewIntent", "onCreate: GameDetailsComposeActivity")
        super.onCreate(savedInstanceState)
        setContent {
            // Starts at 0L, so screens in the graph read 0 as the timestamp until the page-view
            // callback writes a value.
            val state = remember {
                mutableStateOf(0L)
            }
            val mNavController = rememberNavController()
            // These are plain locals rather than remembered state, so each recomposition of this
            // block works them out again from the intent.
            var gameId: String? = null
            var gameName: String? = null
            var tid = "109".toInt()
            var elementId = -1
            var pid = "gd"
            var isRecommendation = false
            // The branches are checked in order and only the first match runs: a serialized game
            // model, then gameId with gameName, then a voice-assistant launch, then gameId alone.
            if (intent.hasExtra("gameItem")) {
                // The safe cast gives null when the extra is not a GamesModel, which leads to the
                // error screen below.
                val gameModel = intent.getSerializableExtra("gameItem") as? GamesModel
                Log.d("GamedetailActivity", gameModel.toString())
                if (gameModel != null) {
                    gameId = gameModel.game.id.toString()
                    gameName = gameModel.game.name.toString()
                } else {
                    // gameId stays null on this path, so the navigation graph further down is
                    // never composed and this screen is all that shows. Its button finishes the
                    // activity.
                    ErrorShimmer(
                        title = "Page Not Found",
                        description = "The page you are looking for is no longer available",
                        painter = painterResource(
                            id = R.drawable.error_category_list
                        ),
                        toShowButton = true,
                        buttontext = "Go Home",
                        onButtonClick = {
                            this@GameDetailsComposeActivity.finish()
                        }
                    )
                }
            } else if (intent.hasExtra("gameId") && intent.hasExtra("gameName")) {
                gameId = intent.getStringExtra("gameId")
                gameName = intent.getStringExtra("gameName")
            } else if (intent.hasExtra("VOICE_ASSISTANT")) {
                Log.d(
                    "GameDetailsComposeActivity",
                    "onCreateView: coming from voice assistant"
                )
                // Get Game ID from intent
                gameId = if (intent.extras!!.containsKey("VOICE_ASSISTANT")) {
                    // Here gameId is read as an Int extra and turned into a string, unlike the
                    // string reads in the other branches.
                    if (intent.extras!!.containsKey("gameId")) {
                        intent.getIntExtra("gameId", 0).toString()

                    } else null
                } else {
                    null
                }
            } else if (intent.hasExtra("gameId")) {
                // gameName stays null on this path and becomes an empty string through orEmpty
                // further down.
                gameId = intent.getStringExtra("gameId")
            }
            Log.d("GameDetailsComposeActivity 83", gameId.toString())
            if (intent.hasExtra("pid")) {
                Log.d(
                    "TAG", "insertAnalyticsPVData: gamedetailpage " + intent.getStringExtra(
                        "pid"
                    )
                )
                // getStringExtra can return null even when the key exists, for example when the
                // value is not a string, so "gd" is used again as the fallback.
                pid = intent.getStringExtra("pid") ?: "gd"

            }
            if (intent.hasExtra("tid")) {
                // If the extra holds something other than an Int, getIntExtra returns the default
                // 109.
                tid = intent.getIntExtra("tid", "109".toInt())
            }
            if (intent.hasExtra("element_id")) {
                elementId = intent.getIntExtra("element_id", -1)
            }
            Log.d("GameDetailsComposeActivity 95", gameId.toString())
            if (intent.hasExtra("isRecommended")) {
                isRecommendation =
                    intent.getBooleanExtra("isRecommended", false)
            }
            // pid is the only value taken from the intent here. Each result written to state shows
            // up to the graph as anylitcsLatestTimeStamp.
            analiticsPageView(pid, "", "", "n", result = {
                state.value = it

            })
            // This reads the "isRecommendation" extra, which is a separate key from the
            // "isRecommended" extra used for the composition local. It is rewritten every time
            // this block composes.
            isItRecommendedGame = intent.getBooleanExtra("isRecommendation", false)
            Log.d("GameDetailsComposeActivity 104", gameId.toString())

            // When no branch produced an id, nothing below is composed.
            if (gameId != null) {
                CompositionLocalProvider(
                    anylitcsLatestTimeStamp provides state.value,
                    elementid provides elementId,
                    PID provides pid,
                    isRecommended provides isRecommendation,
                    TID provides tid
                ) {
                    // A null gameName is passed as "" to both the graph and the start screen's
                    // extra data.
                    navigationGraph(
                        mNavController, gameId, gameName.orEmpty(),
                        DetailPageScreens.DetailMainPage.extraData(
                            gameId, gameName.orEmpty()
                        )
                    )
                }
            }
        }
    }

}
