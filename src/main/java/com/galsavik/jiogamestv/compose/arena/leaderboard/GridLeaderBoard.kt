/*
 * Shows a paged leaderboard as a six-column TV grid, with a loading view while the pager refreshes
 * and an empty-state screen when no rows are loaded. GridLeaderBoard reads the pager's refresh
 * state on each recomposition and stores the result in a remembered flag. From that flag and the
 * loaded snapshot it picks LoadingView, ErrorShimmer or the grid. Each grid cell is drawn by
 * LeaderboardGridItemView, which takes a FocusRequester from its caller so the grid can move focus
 * to the first card once. A card's look depends on its rank (badges for ranks 1 to 3), on whether
 * the row is the current user, and on its own focus state.
 */
package com.galsavik.jiogamestv.compose.arena.leaderboard

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.itemsIndexed
import androidx.tv.foundation.lazy.grid.rememberTvLazyGridState
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.compose.common.RoundedCornerTextLeaderRank
import com.galsavik.jiogamestv.compose.common.getActivity
import com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard.BadgeItem
import com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard.LoadingView
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import app.games.model.LeaderboardItem
import app.games.model.appendAkaToken

/**
 * Above the grid it shows gameName right-aligned and a centred heading. The empty screen's button
 * finishes the hosting activity found from the composition context; if getActivity yields null,
 * the click does nothing.
 */
@Composable
fun GridLeaderBoard(gameName: String, mListLeaderboardItem: LazyPagingItems<LeaderboardItem>) {
    val ctx = LocalContext.current
    // The when below overwrites this on every composition before it is read, so the flag always
    // mirrors the current refresh state rather than its starting value.
    val shouldShimmerBeVisible = remember {
        mutableStateOf(true)
    }
    // Only the refresh state is checked, so page appends never bring back the loading view. Both
    // Error and NotLoading take the content path, which means a failed first load with nothing
    // loaded ends on the empty screen.
    when (mListLeaderboardItem.loadState.refresh) {
        is LoadState.Error -> {
            Log.d("TAG", "CategoryPage: ")
            shouldShimmerBeVisible.value = false
        }
        is LoadState.Loading -> {
            shouldShimmerBeVisible.value = true
        }
        else -> {
            shouldShimmerBeVisible.value = false
        }
    }
    if (shouldShimmerBeVisible.value) {
        LoadingView()
    } else {
        // These are remembered only inside the non-loading branch. When a later refresh shows
        // LoadingView, they leave composition and are created fresh afterwards, so scroll position
        // resets and the first card takes focus again.
        val gridState = rememberTvLazyGridState()
        val initialFocusDone = remember { mutableStateOf(false) }
        // The check counts loaded items only, not placeholders, so a refresh that finished with
        // zero rows shows this screen.
        if (mListLeaderboardItem.itemSnapshotList.items.isEmpty())
            ErrorShimmer(
                title = "No Content Available!",
                description = "All available content will be displayed here",
                painterResource(R.drawable.error_category_list),
                false,
                "Go Home",
                onButtonClick ={
                    val activity = ctx.getActivity()
                    activity?.finish()
                })
        else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color(0xFF111111))
                    .padding(start = 44.dp, end = 44.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The end padding stacks with the column's own 44 dp, putting the name 88 dp in
                // from the right edge.
                Text(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp, end = 44.dp), text = "$gameName",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    textAlign = (TextAlign.End)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 28.dp, end = 44.dp),
                    text = "Leaderboard",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = jioboldfont,
                    textAlign = (TextAlign.Center)

                )
                Spacer(modifier = Modifier.height(12.dp))
                // With six fixed columns, 13 loaded rows fill two full rows and leave one card on
                // a third.
                TvLazyVerticalGrid(
                    columns = TvGridCells.Fixed(6),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 15.dp),
                ) {
                    // Cells are built from the current snapshot. Each cell also indexes
                    // mListLeaderboardItem, so scrolling to the end asks the pager for another page.
                    val data = mListLeaderboardItem.itemSnapshotList.items

                    // ind counts positions within the loaded items. Adding placeholdersBefore
                    // turns it into the pager's absolute index: with 20 placeholders before, cell
                    // 0 reads index 20. The returned value is discarded because only the read
                    // matters.
                    itemsIndexed(data) { ind, item ->
                        mListLeaderboardItem[ind + mListLeaderboardItem.itemSnapshotList.placeholdersBefore]
                        // Remembered per cell, so the requester lasts only while that cell stays
                        // composed. A cell that scrolls out and back gets a new one.
                        val focusRequester = remember {
                            FocusRequester()
                        }
                        Log.d(
                            "TAG",
                            "GridLeaderBoard: ${
                                item.profilePicUrl?.appendAkaToken(LocalContext.current)
                            }"
                        )

                        // Padding is applied before the card's fixed size, so each card asks for
                        // 164 by 185 dp including its 16 dp margin on every side.
                        LeaderboardGridItemView(
                            item = item,
                            padding = 16,
                            focusRequester = focusRequester
                        )
                        // Keyed on Unit, this runs once each time a cell enters composition. Only
                        // index 0 acts on it, and only the first time, so the first card takes
                        // focus when the grid appears.
                        LaunchedEffect(Unit) {
                            // Index 0 here means the first loaded item, which is not pager index 0
                            // when placeholders come before it.
                            if (ind == 0 && !initialFocusDone.value) {
                                initialFocusDone.value = true
                                focusRequester.requestFocus()
                            }
                        }
                    }

                }
            }
        }
    }
}

/**
 * Draws one leaderboard card. When no FocusRequester is passed, it remembers its own, which
 * nothing outside can use to request focus.
 */
@Composable
fun LeaderboardGridItemView(
    item: LeaderboardItem,
    padding: Int = 0,
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    // Local per card; it only switches the border between white and transparent.
    val isFocused = remember { mutableStateOf(false) }

    // Modifier order matters. The padding sits outside the focus target, background and border, so
    // those cover only the 132 by 153 dp card. onFocusChanged comes before focusRequester and
    // focusable so it observes that focusable node. clip comes last, so it clips the card's
    // children.
    Column(
        modifier = Modifier
            .padding(padding.dp)
            .width(132.dp)
            .height(153.dp)
            .onFocusChanged {
                // hasFocus is also true when focus sits inside the card, so the border stays white
                // in either case.
                isFocused.value =
                    it.isFocused || it.hasFocus
            }
            .focusRequester(focusRequester)
            .focusable()
            .background(
                color = if (item.isUser) Color(0xFF3C2E16) else Color(0xFF2B2B2B),
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                border = BorderStroke(
                    width = 3.dp,
                    color = if (isFocused.value) Color.White else Color.Transparent
                ),
                shape = MaterialTheme.shapes.medium
            )
            .clip(shape = RoundedCornerShape(12.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rank Badge
        Spacer(modifier = Modifier.height(6.dp))
        // Shows the rank with a leading hash, for example rank 7 as "#7". It is not clickable.
        RoundedCornerTextLeaderRank(
            text = "#${item.rank}",
            textColor = Color(0x80757575),
            isClickable = false,
            fontFamily = jioboldfont,
            onClick = {},
            fontSize = 9.sp,
            modifier = Modifier
                .width(30.dp)
                .height(20.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Avatar with Badge
        Box(modifier = Modifier.height(72.dp)) {
            // Ranks 1, 2 and 3 get a badge drawable and a coloured avatar ring. Every other rank,
            // including zero or negative, gets no badge and a transparent ring, so no ring is
            // seen.
            val (badgeIcon, badgeColor) = when (item.rank) {
                1 -> BadgeItem(
                    R.drawable.first_leader,
                    Color(0xFFFFD700)
                )

                2 -> BadgeItem(
                    R.drawable.second_leader,
                    Color(0xFFA1A1A1)
                )

                3 -> BadgeItem(
                    R.drawable.third_leader,
                    Color(0xFFF48F3E)
                )

                else -> BadgeItem(null, Color.Transparent)
            }

            // The memory and network caches are on and the disk cache is off, so an avatar evicted
            // from memory is fetched again. The border, then 5 dp of padding, then a 56 dp size
            // gives a 66 dp ring with a 5 dp gap around the circular image.
            AsyncImage(
                model = ImageRequest.Builder(context = LocalContext.current)
                    .data(
                        data = item.profilePicUrl?.appendAkaToken(LocalContext.current)
                    ).placeholder(com.galsavik.jiogamestv.R.drawable.default_card_bg)
                    .memoryCachePolicy(CachePolicy.ENABLED)

                    .diskCachePolicy(CachePolicy.DISABLED)

                    .networkCachePolicy(CachePolicy.ENABLED)
                    .build(),
                modifier = Modifier
                    .border(
                        2.dp, badgeColor, shape = CircleShape
                    )
                    .padding(5.dp)
                    .size(56.dp)
                    .clip(shape = CircleShape),
                placeholder = androidx.compose.ui.res.painterResource(id = com.galsavik.jiogamestv.R.drawable.default_card_bg),
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )

            // The badge is aligned to the bottom centre of the 72 dp box, so it overlaps the lower
            // edge of the avatar ring.
            if (badgeIcon != null) {
                Image(
                    painter = painterResource(id = badgeIcon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .align(Alignment.BottomCenter)
                        .size(27.dp),
                    contentScale = ContentScale.Fit
                )

            }
            // "You" pill
            if (item.isUser) {
                // This pill is also bottom-centred and drawn after the badge. For a user ranked 1
                // to 3, it therefore covers the badge.
                RoundedCornerTextLeaderRank(
                    text = "You",
                    backgroundColor = Color(0xFF2B2B2B),
                    textColor = Color(0xFFFBD187),
                    cornerRadius = 4.dp,
                    horizontalTextPadding = 2.dp,
                    fontFamily = jioboldfont,
                    onClick = {},
                    fontSize = 8.sp,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .width(22.dp)
                        .height(20.dp)
                )
            }
        }

        // A null player name shows as an empty line. maxLines of 1 keeps long names from pushing
        // the score out of the fixed-height card.
        Spacer(modifier = Modifier.height(12.dp))

        // Player name
        Text(
            text = item.player ?: "",
            color = Color.White,
            fontSize = 9.sp,
            fontFamily = jioboldfont,
            maxLines = 1,
            modifier = Modifier.padding(start = 10.dp, end = 10.dp)
        )
        // The score line follows the name directly, using a slightly translucent white to set it
        // apart from the name.
        Spacer(modifier = Modifier.height(2.dp))
        // Score
        Text(
            text = "Score: ${item.score}",
            color = Color(0xC7FFFFFF),
            fontSize = 9.sp,
            fontFamily = jioboldfont
        )
    }
}
