/*
 * Builds an item key by passing an index and the tournament at that index to key.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import app.games.model.Tournaments

class CompletedItemKey(
    private val key: (Int, Tournaments) -> Any,
    private val items: List<Tournaments>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
