/*
 * Adapts a two-argument key function into an index-only one by passing the item at that index.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

class CouponKeyLambda(private val key: (Int, Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
