/*
 * Renders a TV leaderboard screen for one game from an ApiResult. A Success result is copied into
 * remembered state, and only that state drives the six-column grid of entries. The grid therefore
 * appears once data has arrived and stays on screen through later results. A Loading result draws
 * LoadingView, a shimmer skeleton with the same header spacing and grid shape. Focus moves to the
 * first entry once per screen, through a flag shared by all grid items.
 */
package com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyGridState
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.grid.itemsIndexed
import androidx.tv.foundation.lazy.grid.rememberTvLazyGridState
import androidx.tv.material3.Text

import app.common.data.ApiResult

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.leaderboards.LeaderBoardResponse

@Composable
fun FullLeaderboardScreen(response: ApiResult<LeaderBoardResponse>?,gameName:String) {

    // Holds the last successful response across recompositions. A later Loading, Error or null
    // value leaves it as it is, so a Loading after a Success draws the skeleton and the loaded
    // grid together.
    val responsedata = remember { mutableStateOf<LeaderBoardResponse?>(null) }
    when (response) {
        is ApiResult.Success -> {
            val data = (response as ApiResult.Success).data
            // Writing the state here triggers a recomposition, and the grid below then reads the
            // stored value.
            responsedata.value = data
        }

        is ApiResult.Loading -> {
            LoadingView()
        }

        is ApiResult.Error -> {
        }

        null -> {}
    }

    // Remembered so the scroll position survives recomposition, for example when a new response
    // replaces the data.
    val list : TvLazyGridState = rememberTvLazyGridState()
    // Shared by every grid item and kept outside the item scope. It stays true when entry 0
    // scrolls out and back in, so focus is not pulled back to the top.
    val initialFocusDone = remember { mutableStateOf(false) }

    val leaders = responsedata.value?.leaders

    // Nothing is drawn until a Success with non-null leaders has arrived. An empty list still
    // shows the header, title and an empty grid.
    if(leaders!=null) Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF111111))
            .padding(start=44.dp,top=0.dp, end=44.dp, bottom=0.dp)
        ,verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {

        // Right-aligned, and inset by 44 dp of its own end padding plus the 44 dp of the Column
        // padding.
        Text(gameName, modifier = Modifier
            .fillMaxWidth()
            .padding(start=0.dp,top=28.dp, end=44.dp, bottom=0.dp), color = Color.White, fontSize = 12.sp, fontFamily = jioboldfont, textAlign = TextAlign.End)

        Spacer(modifier = Modifier.height(16.dp))

        Title()

        Spacer(modifier = Modifier.height(12.dp))

        // With six fixed columns, 20 leaders fill four rows of 6, 6, 6 and 2.
        TvLazyVerticalGrid(columns = TvGridCells.Fixed(6), modifier = Modifier.fillMaxSize(), state = list, reverseLayout = false,   contentPadding = PaddingValues(horizontal = 8.dp, vertical = 15.dp)) {
            itemsIndexed(leaders) { index, itemResponse ->
                val focusRequester = remember { FocusRequester() }
                // Each item slot remembers its own FocusRequester, which the effect below uses for
                // entry 0.
                LeaderboardItemView(itemResponse,16,focusRequester)
                // Move focus to the first entry once it is shown
                LaunchedEffect(Unit) {
                    // LaunchedEffect(Unit) runs each time an item enters composition. Only the
                    // first entry asks for focus, and only the first time it is shown.
                    if (index == 0 && !initialFocusDone.value) {
                        focusRequester.requestFocus()
                        initialFocusDone.value = true
                    }
                }

            }
        }
    }
}


/**
 * Mirrors the loaded layout: an empty header text of the same height, a shimmer bar in place of
 * Title, and a grid of placeholder cards with the same columns and padding.
 */
@Composable
fun LoadingView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF111111))
            .padding(start=44.dp,top=0.dp, end=44.dp, bottom=0.dp)
        ,verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {

        // The empty string still takes one line of height, so the spacing below matches the loaded
        // screen.
        Text("", modifier = Modifier
            .fillMaxWidth()
            .padding(start=0.dp,top=28.dp, end=44.dp, bottom=0.dp), color = Color.White, fontSize = 12.sp, fontFamily = jioboldfont, textAlign = TextAlign.End)

        Spacer(modifier = Modifier.height(16.dp))

        // A 200 by 30 dp shimmer bar with no content stands in for the icon and title row.
        Row(
            modifier = Modifier
                .width(200.dp)
                .height(30.dp)
                .shimmerEffect(RoundedCornerShape(8.dp))
            , horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
        ) {

        }

        Spacer(modifier = Modifier.height(12.dp))

        TvLazyVerticalGrid(
            columns = TvGridCells.Fixed(6),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 15.dp)
        ) {
            // Sixteen placeholders across six columns give three rows of 6, 6 and 4.
            items(16) {
                LeaderboardItemLoading()
            }
        }
    }
}


/**
 * Centres a 16 dp icon and the 16 sp label, with a 10 dp gap between them.
 */
@Composable
private fun Title(){
    Row(modifier = Modifier
        .fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {


        Image(
            painter = painterResource(id = R.drawable.leaderboard),
            contentDescription = "",
            modifier = Modifier
                .size(16.dp)
            ,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text("Leaderboard", modifier = Modifier, color = Color.White, fontSize = 16.sp, fontFamily = jioboldfont, textAlign = TextAlign.Center )
    }
}

/**
 * Preview of the title row alone.
 */
@Preview
@Composable
private fun TitleP(){
    Title()
}

/**
 * Placeholder card of the same 132 by 153 dp size as a leaderboard entry.
 */
@Composable
private fun LeaderboardItemLoading() {
    // Padding comes before the size modifiers, so each card takes 148 by 169 dp of grid space, and
    // the shimmer covers only the inner 132 by 153 dp.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .width(132.dp)
            .height(153.dp)
            .shimmerEffect(RoundedCornerShape(12.dp))
    )
}
