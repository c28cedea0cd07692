/*
 * Reads the `gameDetails` string from the back-stack entry's arguments and parses it as JSON into
 * a GameDescription with Gson. It then shows the description page, whose back callback pops the
 * navigation stack.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDescriptionDetailsPage

/**
 * Renders the Game Description page from [entry]'s `gameDetails` JSON argument.
 */
internal class GameDetailContent(
    private val entry: NavBackStackEntry,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        val dataString = entry.arguments?.getString("gameDetails")
        Log.d("TAG", "navigationGraph: gameDetails $dataString")
        // A new Gson instance is built on every recomposition, and malformed JSON makes fromJson
        // throw.
        val data = Gson().fromJson(dataString, GameDescription::class.java)
        Log.d("TAG", "navigationGraph:data260 $data")
        GameDescriptionDetailsPage(data) { navController.popBackStack() }
    }
}
