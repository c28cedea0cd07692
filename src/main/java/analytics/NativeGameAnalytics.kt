package analytics

import android.content.Context

/**
 * The analytics of one native (APK) game while the patrol service watches it: its game session is recorded when the
 * watch starts (the patrol's START for the game's package), like markGameOpen for an HTML5 game.
 */
class NativeGameAnalytics(context: Context, val packageName: String, val gameId: Int) {

    val startTime: Long = System.currentTimeMillis() / 1000

    init {
        Tracker.create(context, null, null).createNativeGameSession(startTime, gameId.toString(), false)
    }

    override fun toString(): String = "NativeGameAnalytics(packageName=$packageName, gameId=$gameId, startTime=$startTime)"
}
