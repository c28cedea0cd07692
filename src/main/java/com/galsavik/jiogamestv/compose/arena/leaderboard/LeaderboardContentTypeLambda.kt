/*
 * Gives a leaderboard list a content type for each index, and that type is always null.
 */
package com.galsavik.jiogamestv.compose.arena.leaderboard

internal class LeaderboardContentTypeLambda(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The value is discarded, so this lookup only makes an out-of-range index throw.
        items[index]
        return null
    }
}
