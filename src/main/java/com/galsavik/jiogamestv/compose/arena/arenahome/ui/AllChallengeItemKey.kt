/*
 * Lazy-grid key function that returns only the position index and ignores the task itself.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import app.games.model.Task2

internal object AllChallengeItemKey : (Int, Task2) -> Any {
    override fun invoke(
        index: Int,
        item: Task2
    ): Any {
        return index
    }
}
