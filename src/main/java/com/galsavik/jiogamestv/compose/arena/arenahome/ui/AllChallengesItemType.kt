/*
 * Returns null as the content type for each index after reading items at that index.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import app.games.model.Task2

class AllChallengesItemType(private val items: List<Task2>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
