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
 * The tournament's leaderboard that fragment/LeaderBoardDialogFragment shows over a finished arena game: the players'
 * ranks (GridLeaderBoard over the paged leaderboard), then Continue (back to the game) and Close (leave the game).
 */
@Composable
fun showLeaderBoard(
    isArena: Boolean,
    onCloseClick: () -> Unit,
    onContinueClick: () -> Unit,
    arenaItem: Tournaments?,
    lazyTournamentUsers: LazyPagingItems<LeaderboardItem>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(24.dp)
    ) {
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            GridLeaderBoard(arenaItem?.gameName ?: "", lazyTournamentUsers)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (isArena) {
                Button(onClick = onContinueClick) { Text("Continue") }
            }
            Button(onClick = onCloseClick) { Text("Close") }
        }
    }
}
