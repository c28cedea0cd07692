package com.galsavik.jiogamestv.compose.arena.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.games.model.LeaderboardItem
import app.games.model.Tournaments

/**
 * The tournament's leaderboard shown over an arena game when it ends (LeaderBoardDialogFragment):
 * the paged board of GridLeaderBoard with Close (leave the game) and Continue buttons.
 */
@Composable
fun showLeaderBoard(
    isArena: Boolean,
    onCloseClick: () -> Unit,
    onContinueClick: () -> Unit,
    tournament: Tournaments,
    items: LazyPagingItems<LeaderboardItem>
) {
    Column(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        Box(modifier = Modifier.weight(1f)) {
            // Arena results show the tournament's title; otherwise the game's name heads the board.
            GridLeaderBoard(if (isArena) tournament.title ?: "" else tournament.gameName ?: "", items)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, androidx.compose.ui.Alignment.CenterHorizontally)
        ) {
            Button(onClick = onCloseClick) { Text("Close") }
            Button(onClick = onContinueClick) { Text("Continue") }
        }
    }
}
