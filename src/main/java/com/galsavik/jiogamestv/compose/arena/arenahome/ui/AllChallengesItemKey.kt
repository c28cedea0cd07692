/*
 * Adapts a key function that takes an index and a Task2 into an index-only key lookup over items.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import app.games.model.Task2

class AllChallengesItemKey(private val key: (Int, Task2) -> Any, private val items: List<Task2>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
