/*
 * Runs each leaderboard or profile request of LeaderboardRemoteDataSource in its own coroutine on
 * Dispatchers.IO, so both fetch methods return at once and results reach the caller only through
 * the handler. All launches share one scope tied to job.
 */
package app.leaderboard.remote

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class LeaderBoardGridRepository2 {
    private val service: LeaderboardRemoteDataSource = LeaderboardRemoteDataSource()
    private val supervisorJob = SupervisorJob()
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    fun fetchLeaderBoard(
        id: Int,
        context: Context,
        handler: LeaderBoardHandler
    ) {
        scope.launch {
            service.fetchLeaderBoard(id, context, handler)
        }

    }

    fun fetchProfile(
        context: Context,
        handler: LeaderBoardHandler
    ) {
        scope.launch {
            service.fetchProfile(context, handler)
        }
    }
}
