/*
 * Shows a screen for recently played games that switches between a loading spinner, an empty-list
 * message and a grid, based on an ApiResult of RecentlyPlayedRespose. MyListPage reads the
 * result's variant on each composition to set a loading flag and the list to show. The games
 * themselves are drawn by VericalGridView. MyListView draws a given list in the same grid, inside
 * a scrollable column with a gradient background.
 */
package com.galsavik.jiogamestv.compose.mylist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.common.VericalGridView
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayedRespose
import app.common.data.ApiResult

@Composable
fun MyListPage(
    navController: NavHostController,
    title: String = "Instant Games",
    response: ApiResult<RecentlyPlayedRespose>,
) {
    // rememberSaveable supplies only an empty starting list, and this local var is reassigned from
    // the response on each composition. So an Error, or a Success whose results are null, leaves
    // it empty.
    var list: List<RecentlyPlayed>? = rememberSaveable {
        ArrayList<RecentlyPlayed>()
    }
    // Starts true, so the spinner shows until a Success or Error response arrives.
    var isLoading by remember {
        mutableStateOf(true)
    }
    // The flag is set during composition from the current variant. A later Loading response brings
    // the spinner back.
    when (response) {
        is ApiResult.Success -> {
            isLoading = false
            val it = response.data?.results
            it?.let { it1 -> list = it1 }
        }

        is ApiResult.Error -> {
            isLoading = false
        }

        is ApiResult.Loading -> {
            isLoading = true
        }
    }


    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        } else {
            // For example, a Success with results = [] or null, or any Error, lands here and shows
            // the message instead of an empty grid.
            if (list != null && list.isEmpty()) {
                Text(
                    text = "No Games Found",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 32.sp,
                    fontFamily = jioboldfont
                )
            } else {
                // The trailing lambda passed to the grid is empty.
                list?.let { VericalGridView(items = it) { } }
            }
        }

    }

}

@Composable
fun MyListView(saveHomeResponse: List<RecentlyPlayed>) {
    // A linear gradient spreads its three colors at 0, 0.5 and 1. The first two stops are equal,
    // so the first half is one solid color that then fades to the last.
    Column(
        modifier = Modifier
            .padding(top = 0.dp, bottom = 10.dp)
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color(0xFFFA151515),
                        Color(0xFFFA151515),
                        Color(0xFF000000)
                    )
                )
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VericalGridView(
            items = saveHomeResponse
        ) { }
    }
}
