/*
 * Makes a lazy-list key for each index by passing the index and its item to the given key
 * function.
 */
package com.galsavik.jiogamestv.compose.arena.leaderboard

internal class LeaderboardKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
