/*
 * Holds one LeaderBoardGridRepository2 for the life of the ViewModel and passes each fetch
 * straight to it; results come back through the given handler.
 */
package app.leaderboard.remote

import android.content.Context
import androidx.lifecycle.ViewModel

class LeaderBoardViewModel2 : ViewModel() {
    private val repository = LeaderBoardGridRepository2()

    fun fetchLeaderBoard(
        id: Int,
        context: Context,
        handler: LeaderBoardHandler
    ) {
        repository.fetchLeaderBoard(id, context, handler)
    }

    fun fetchProfile(
        context: Context,
        handler: LeaderBoardHandler
    ) {
        repository.fetchProfile(context, handler)
    }
}
