package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

/**
 * Key lambda for `itemsIndexed`: builds the key from the index and the
 * item found at that index in [items].
 */
class ItemsIndexedKeyAction(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * items[p1] throws IndexOutOfBoundsException when p1 is outside items.
     */
    override fun invoke(p1: Int): Any? = key(p1, items[p1])
}
