/*
 * Shows an "All Games" screen for TV from an API result held in a State. ArenaAllGames reads the
 * current ApiResult during each composition, copies successful data into a remembered list and
 * sets a loading flag. The flag picks between a shimmer skeleton (AllGamesLoadingView) and a
 * six-column grid of GameItem cards. Each card draws a white border while it has focus and passes
 * its game to the click callback. Focus starts on the first card through a per-item
 * FocusRequester.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.grid.itemsIndexed
import androidx.tv.foundation.lazy.grid.rememberTvLazyGridState
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import app.common.data.ApiResult
import app.games.model.GameDetails2
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import com.galsavik.jiogamestv.compose.theme.jioboldfont

import coil.compose.AsyncImage

import coil.request.ImageRequest

@Composable
fun AllGamesLoadingView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(0xFF111111))
            .padding(start = 44.dp, end = 44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty text uses the same padding, size and font as the "All Games" header, so it
        // fills the header row without showing a title.
        Text(
            text = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp, end = 44.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontFamily = jioboldfont,
            textAlign = TextAlign.End
        )

        Spacer(modifier = Modifier.height(16.dp))


        // The Row has no children; it exists only to draw a 200x30 dp shimmering bar where a title
        // would sit.
        Row(
            modifier = Modifier
                .width(200.dp)
                .height(30.dp)
                .shimmerEffect(RoundedCornerShape(8.dp)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
        }
        Spacer(modifier = Modifier.height(12.dp))
        TvLazyVerticalGrid(
            columns = TvGridCells.Fixed(6),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 15.dp)
        ) {
            // Sixteen skeleton cells in six fixed columns fill rows of 6, 6 and 4.
            items(count = 16, itemContent = ComposableSingletonsArenaAllGames.lambda1)

        }

    }
}

@Composable
fun ArenaAllGames(
    response: State<ApiResult<List<GameDetails2>>?>,
    navigateToLiveTornaments: (GameDetails2) -> Unit,
) {
    // The list is kept across recompositions, and changes to it recompose the grid that reads it.
    val allGames = remember { mutableStateListOf<GameDetails2>() }
    var loading = remember { mutableStateOf(false) }

    // This runs during composition each time the response changes. A null value hits the else
    // branch and leaves both the flag and the list as they were. On Error the list is not cleared,
    // so the grid keeps the last successful games, or stays empty if there were none.
    when (response.value) {
        is ApiResult.Success -> {
            loading.value = false
            // If a Success carries null data, the old list stays. Otherwise its contents are
            // replaced on every recomposition that sees this Success.
            response.value?.data?.let {

                allGames.clear()
                allGames.addAll(it)
            }
        }

        is ApiResult.Error -> {
            loading.value = false
        }

        is ApiResult.Loading -> {
            loading.value = true
        }
        else -> {}
    }

    // The flag is written and read in the same composition, so a Loading result shows the skeleton
    // right away.
    if (loading.value) {
        AllGamesLoadingView()
    } else {
        // This state is remembered inside the non-loading branch. When loading shows the skeleton,
        // the state is dropped, and the grid starts again from the top.
        val state = rememberTvLazyGridState()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(0xFF111111))
                .padding(start = 44.dp, end = 44.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "All Games",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp, end = 44.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.End
            )

            Spacer(modifier = Modifier.height(12.dp))


            TvLazyVerticalGrid(
                columns = TvGridCells.Fixed(6),
                modifier = Modifier
                    .fillMaxSize(),
                state = state,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // No key is supplied, so items are identified by their position in the list.
                itemsIndexed(allGames) { index, item ->
                    val game = item
                    // Each cell gets its own requester, but only the one at index 0 is ever used
                    // to request focus.
                    val requester = remember {
                        FocusRequester()
                    }
                    GameItem(game, requester, navigateToLiveTornaments)
                    // With a Unit key, the effect runs once each time the cell enters composition.
                    // Focus therefore goes to the first card when the grid first appears, and
                    // again if that card is scrolled out and back in.
                    LaunchedEffect(key1 = Unit, block = {
                        if (index == 0) {
                            requester.requestFocus()
                        }
                    })

                }

            }

        }
    }


}


@Composable
fun GameItem(
    game: GameDetails2,
    requester: FocusRequester = remember { FocusRequester() },
    onClick: (GameDetails2) -> Unit,
) {

    var isFocused by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .width(128.dp)
            .height(171.dp)
            .onFocusChanged {
                // hasFocus is also true when focus sits on a descendant, so the border shows in
                // either case.
                isFocused = it.isFocused || it.hasFocus

            }
            .focusRequester(requester)
            .border(
                BorderStroke(
                    width = 3.dp,
                    color = if (isFocused) Color.White else Color.Transparent
                ),
                shape = MaterialTheme.shapes.medium
            )
            .clickable { onClick(game) }
            .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The same drawable is given both as the request placeholder and as the painter
        // placeholder, so it shows while the thumbnail loads.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(game.portraitThumbnail)
                .placeholder(R.drawable.default_card_bg) // placeholder
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.drawable.default_card_bg),
            contentScale = ContentScale.FillBounds
        )
        // A half-transparent grey strip, 32 dp high, is laid over the bottom of the image for the
        // name.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .width(128.dp)
                .height(32.dp)
                .background(Color(0x80595959), shape = RoundedCornerShape(0.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null name renders as empty text. At the full card width, centered text is centered
            // across the whole card.
            androidx.compose.material3.Text(
                text = game.name ?: "",
                modifier = Modifier.width(128.dp),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(350),
                    fontFamily = FontFamily(
                        Font(R.font.jiotype_medium)
                    ),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                )
            )
        }

    }

}
