/*
 * Lets a span function that needs the item be called with just the scope and an index. It reads
 * the item from the list and passes it on with the same scope and index.
 */
package com.galsavik.jiogamestv.compose.arena.myContest

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**Indexed span */
class ItemsIndexedSpan(private val span: (LazyGridItemSpanScope, Int, Any?)-> GridItemSpan, private val items: List<Any?>): (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        val item = items[index]
        return span(scope, index, item)
    }
}
