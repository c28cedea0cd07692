/*
 * Adapts a span function that takes the scope, an index and a Task2 into the two-argument span
 * lambda a grid expects, looking up the task in items by index.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.tv.foundation.lazy.grid.TvGridItemSpan
import androidx.tv.foundation.lazy.grid.TvLazyGridItemSpanScope

import app.games.model.Task2

class AllChallengesItemSpan(private val span: (TvLazyGridItemSpanScope, Int, Task2) -> TvGridItemSpan, private val items: List<Task2>) :
    (TvLazyGridItemSpanScope, Int) -> TvGridItemSpan {
    override fun invoke(scope: TvLazyGridItemSpanScope, index: Int): TvGridItemSpan {
        return span.invoke(scope, index, items[index])
    }
}
