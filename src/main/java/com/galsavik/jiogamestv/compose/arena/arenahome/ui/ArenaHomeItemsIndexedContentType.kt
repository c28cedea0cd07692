package com.galsavik.jiogamestv.compose.arena.arenahome.ui

/**
 * Yields null for every index, whether the item is null or not. An out-of-range index still
 * throws.
 */
class ArenaHomeItemsIndexedContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // No content type is used; the item is only looked up
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
