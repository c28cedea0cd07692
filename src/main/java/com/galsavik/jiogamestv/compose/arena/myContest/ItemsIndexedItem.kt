/*
 * Reads the item at an index, casts it to Tournaments and calls drawItem with it and the index
 * only when it is non-null.
 */
package com.galsavik.jiogamestv.compose.arena.myContest

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.games.model.Tournaments

/**Indexed item */
class ItemsIndexedItem(
    private val items: List<Any?>,
    private val drawItem: @Composable (Tournaments?, Int)-> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // An index outside the list throws, and a non-null item of another type fails the cast.
        val item = items[index]
        (item as Tournaments?)?.let {
            drawItem(it, index)
        }
    }
}
