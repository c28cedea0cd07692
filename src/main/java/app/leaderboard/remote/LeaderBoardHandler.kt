package app.leaderboard.remote

import com.galsavik.jiogamestv.util.VoidCallback

/**
 * Callbacks for the results of leaderboard requests:
 * - onSuccess
 * - onError
 */
interface LeaderBoardHandler : VoidCallback {
    /**
     * The data is untyped; receivers cast it to what their request returns.
     */
    fun onSuccess(data: Any)
    fun onError()
}
