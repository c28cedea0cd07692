/*
 * Adapts a two-argument key function to an index-only lookup by passing items[index] with the
 * index.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

class CouponsSectionKeyLambda(
    private val key: Function2<Int, String, Any>,
    private val items: List<String>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
