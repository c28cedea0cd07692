/*
 * Renders one leaderboard entry as a fixed-size 132 by 153 dp card that can take focus for remote
 * navigation, showing a rank pill, a round avatar, the player name and the score. Focus is tracked
 * in local state, and that state only switches the card's border between white and transparent. A
 * caller can pass its own FocusRequester to move focus onto a given card. Ranks 1 to 3 also get a
 * coloured ring and a medal badge over the avatar.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.RoundedCornerTextLeaderRank
import com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard.BadgeItem
import com.galsavik.jiogamestv.compose.theme.jioboldfont

import app.games.model.LeaderboardItem
import app.games.model.appendAkaToken

import coil.compose.AsyncImage

import coil.request.ImageRequest
import coil.request.CachePolicy

/**
 * The padding argument is a plain Int turned into dp and applied on every side. When no
 * FocusRequester is passed, a remembered one is used, so it stays the same object across
 * recompositions.
 */
@Composable
fun LeaderboardItemView(
    item: LeaderboardItem,
    padding: Int = 0,
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    // Set from both isFocused and hasFocus, so the border also lights when focus sits on a child
    // of the card.
    val isFocusedState = remember { mutableStateOf(false) }

    val cardWidth = 132.dp
    val cornerRadius = 12.dp
    val shape = RoundedCornerShape(cornerRadius)

    // onFocusChanged and focusRequester come before focusable so they attach to the focus target
    // that focusable creates. Clip comes last, so the avatar and text are cut to the rounded
    // corners drawn by the background and border.
    Column(
        modifier = Modifier
            .padding(padding.dp)
            .width(cardWidth)
            .height(153.dp)
            .onFocusChanged { isFocusedState.value = it.isFocused || it.hasFocus }
            .focusRequester(focusRequester) // Apply the external focusRequester
            .focusable() // Explicitly make this focusable
            .background(Color(0xFF2B2B2B), shape)
            .border(
                border = BorderStroke(
                    3.dp,
                    if (isFocusedState.value) Color.White else Color.Transparent
                ),
                shape = shape
            )
            .clip(shape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(6.dp))

        // Display only: isClickable is false and onClick does nothing. Rank 7, for example, shows
        // "#7".
        RoundedCornerTextLeaderRank(
            text = "#${item.rank}",
            backgroundColor = Color(0x80757575),
            isClickable = false,
            fontFamily = jioboldfont,
            onClick = {},
            fontSize = 9.sp,
            modifier = Modifier
                .width(30.dp)
                .height(20.dp)
        )

        Spacer(modifier = Modifier.height(8.dp))

        Box(modifier = Modifier.height(72.dp)) {

            // For example, rank 2 gives the second_leader drawable with a grey ring. Rank 5 gives
            // no icon and a transparent ring, so the avatar keeps the same size and position but
            // shows no visible ring.
            val (rankIcon, backgroundColor) = when (item.rank) {
                1 -> BadgeItem(R.drawable.first_leader, Color(0xFFFFD800))
                2 -> BadgeItem(R.drawable.second_leader, Color(0xFFA1A1A1))
                3 -> BadgeItem(R.drawable.third_leader, Color(0xFFF48F3E))
                else -> BadgeItem(null, Color.Transparent)
            }
            val context = LocalContext.current

            // The border is applied before the 5 dp padding, so a 66 dp ring encloses the 56 dp
            // circular avatar inside the 72 dp box. Disk caching is off, so once the image leaves
            // the memory cache it is fetched again over the network.
            AsyncImage(
                ImageRequest.Builder(context)
                    .data(item.profilePicUrl?.appendAkaToken(LocalContext.current))
                    .placeholder(R.drawable.default_card_bg)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .build(),
                placeholder = painterResource(id = R.drawable.default_card_bg),
                contentDescription = null,

                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .border(2.dp, backgroundColor, CircleShape)
                    .padding(5.dp)
                    .size(56.dp)
                    .clip(CircleShape)
            )
            // Drawn after the avatar inside the Box, so it sits on top of it at the bottom centre,
            // over the lower part of the ring.
            if (rankIcon != null) {
                Image(
                    painter = painterResource(id = rankIcon),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .size(27.dp),
                    contentScale = ContentScale.Fit
                )
            }

        }

        Spacer(modifier = Modifier.height(12.dp))

        // A null player name becomes an empty string, and maxLines = 1 keeps the card's fixed
        // height when a name is long.
        Text(
            modifier = Modifier.padding(start = 10.dp, end = 10.dp),
            text = item.player ?: "",
            color = Color.White, fontSize = 9.sp,
            fontFamily = jioboldfont,
            maxLines = 1
        )

        Spacer(modifier = Modifier.height(2.dp))

        Text(
            text = "Score: ${item.score}",
            color = Color(0xC7FFFFFF),
            fontSize = 9.sp,
            fontFamily = jioboldfont
        )
    }
}
