package com.galsavik.jiogamestv.compose.arena.mytournaments

import app.games.model.Tournaments

// All items share one content type.
class CompletedItemContentType(
    private val items: List<Tournaments>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read throws for an out-of-range index, and its value is discarded.
        items[index]
        return null
    }
}
