package analytics

import android.content.Context

/**
 * One installed (native) game that the patrol service watches while it runs: its package, its game
 * id and when the watch began. PatrolService keeps one per package and drops it when the game stops.
 */
class NativeGameAnalytics(context: Context, val packageName: String, val gameId: Int) {
    val startTime: Long = System.currentTimeMillis() / 1000

    init {
        // Its game session is recorded when the watch begins, as markGameOpen records an HTML5 game's.
        Tracker.create(context, null, null).createNativeGameSession(startTime, gameId.toString(), false)
    }

    override fun toString(): String = "NativeGameAnalytics(package=$packageName, gameId=$gameId, start=$startTime)"
}
